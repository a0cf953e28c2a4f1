/*
 * Request body of os, android_id, key and session_id strings. It has no getters, so only
 * reflection can read them.
 */
package com.allelia.sharon_mtc.model;

public class VersionReq {

    private String os;
    private String android_id;
    private String key;
    private String session_id;

    public VersionReq(String os, String android_id, String key, String session_id) {
        this.os = os;
        this.android_id = android_id;
        this.key = key;
        this.session_id = session_id;
    }
}
