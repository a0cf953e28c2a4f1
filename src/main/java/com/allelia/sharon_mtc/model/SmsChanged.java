/*
 * Immutable pair of message text and sender string, set in the constructor and read through getMsg
 * and getFrom.
 */
package com.allelia.sharon_mtc.model;

public class SmsChanged {

    public String getMsg() {
        return Msg;
    }

    public String getFrom() {
        return From;
    }

    private String Msg;
    private String From;

    public SmsChanged(String msg, String from) {
        this.Msg = msg;
        this.From = from;
    }
}
