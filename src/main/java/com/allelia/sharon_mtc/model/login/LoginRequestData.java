/*
 * Fixed at construction and has no getters. It repeats MobileVerificationReq's os, key and
 * mobile_no and adds fcm_id and otp_code.
 */
package com.allelia.sharon_mtc.model.login;

/**
 * Request body of the OTP login.
 */
public class LoginRequestData {
    private String os;
    private String key;
    private String mobile_no;
    private String fcm_id;
    private String otp_code;

    public LoginRequestData(String os, String key, String mobile_no, String fcm_id, String otp_code) {
        this.os = os;
        this.key = key;
        this.mobile_no = mobile_no;
        this.fcm_id = fcm_id;
        this.otp_code = otp_code;
    }
}
