/*
 * Carries one record of text fields, every one a String, including id, last_modified and
 * del_status, and exposes them read-only through getters. No constructor or setter assigns them,
 * so each stays null until something fills it by reflection.
 */
package com.allelia.sharon_mtc.model.achen_message;

public class Messages {

    private String vicar;
    private String diocesan_message;
    private String metropolitan_message;
    private String vicar_schedule;
    private String assistant_vicar;
    private String id;
    /**
     * Kept as text rather than a boolean or number, so any check on it must compare strings.
     */
    private String del_status;
    private String last_modified;


    public String getMetropolitan_message() {
        return metropolitan_message;
    }

    public String getDiocesan_message() {
        return diocesan_message;
    }

    public String getAssistant_vicar() {
        return assistant_vicar;
    }

    public String getId() {
        return id;
    }

    public String getVicar() {
        return vicar;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getDel_status() {
        return del_status;
    }

    public String getVicar_schedule() {
        return vicar_schedule;
    }
}
