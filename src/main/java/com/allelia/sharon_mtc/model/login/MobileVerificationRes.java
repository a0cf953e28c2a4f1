/*
 * Reply to an OTP send request, with status kept as a string beside a message.
 */
package com.allelia.sharon_mtc.model.login;

public class MobileVerificationRes {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
