/*
 * Read-only holder for one committee member, with all fields kept as strings and no setters.
 */
package com.allelia.sharon_mtc.model.committee;

public class CommitteeMember {
    private String id;
    private String name;
    private String phone1;
    private String phone2;
    private String email1;
    private String email2;
    /**
     * Kept as text, so a string comparison would put "10" before "9".
     */
    private String sort_order;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getEmail1() {
        return email1;
    }

    public String getEmail2() {
        return email2;
    }

    public String getSort_order() {
        return sort_order;
    }
}
