/*
 * Holds sender, receiver, message and key strings, with no getters to read them back.
 */
package com.allelia.sharon_mtc.model;

public class ContactRequest {

    private String key;
    private String receiver;
    private String sender;
    private String message;

    public ContactRequest(String sender, String receiver, String message, String key) {
        this.key = key;
        this.sender = sender;
        this.receiver = receiver;
        this.message = message;
    }

    /**
     * This three-argument form leaves receiver null. Both constructors take sender before message
     * and key last.
     */
    public ContactRequest(String sender, String message, String key) {
        this.key = key;
        this.sender = sender;
        this.message = message;
    }
}
