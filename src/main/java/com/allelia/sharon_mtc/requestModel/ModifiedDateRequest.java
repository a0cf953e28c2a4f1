package com.allelia.sharon_mtc.requestModel;

/**
 * Request body of the modified-date check, sent with the session of the logged-in user.
 */
public class ModifiedDateRequest {
    private String os;
    private String session_id;
    private String key;

    public ModifiedDateRequest(String os, String session_id, String key) {
        this.os = os;
        this.session_id = session_id;
        this.key = key;
    }
}
