package com.allelia.sharon_mtc.model.login;

/**
 * Request body asking the server to send an OTP to a mobile number.
 */
public class MobileVerificationReq {
    private String os;
    private String key;
    private String mobile_no;

    public MobileVerificationReq(String os, String key, String mobile_no) {
        this.os = os;
        this.key = key;
        this.mobile_no = mobile_no;
    }
}
