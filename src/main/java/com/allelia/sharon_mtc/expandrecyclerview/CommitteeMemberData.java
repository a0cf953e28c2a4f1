package com.allelia.sharon_mtc.expandrecyclerview;

/**
 * A committee member row. CommitteeMembers passes the member's two phones as the 2nd value
 * (COMMITTEE committee_mem_phone, server phone1) and the 10th (committee_mem_phone1, server
 * phone2); they come back as getCommittee_mem_phone1 and getCommittee_mem_phone2. The 3rd value
 * (always "" there), the emails and the 11th (the directory telephone) are not kept: the screen
 * reads none of them.
 */
public class CommitteeMemberData {

    private String committee_mem_name;
    private String committee_mem_phone1;
    private String committee_mem_position;
    private String mem_id;
    private String hof_id;
    private String image;
    private String committee_mem_phone2;

    public CommitteeMemberData(String committee_mem_name, String committee_mem_phone1, String unused,
                               String committee_mem_email1, String committee_mem_email2, String committee_mem_position,
                               String mem_id, String hof_id, String image, String committee_mem_phone2, String telephone) {
        this.committee_mem_name = committee_mem_name;
        this.committee_mem_phone1 = committee_mem_phone1;
        this.committee_mem_position = committee_mem_position;
        this.mem_id = mem_id;
        this.hof_id = hof_id;
        this.image = image;
        this.committee_mem_phone2 = committee_mem_phone2;
    }

    public String getCommittee_mem_name() {
        return committee_mem_name;
    }

    public String getCommittee_mem_position() {
        return committee_mem_position;
    }

    public String getMem_id() {
        return mem_id;
    }

    public String getHof_id() {
        return hof_id;
    }

    public String getImage() {
        return image;
    }

    public String getCommittee_mem_phone1() {
        return committee_mem_phone1;
    }

    public String getCommittee_mem_phone2() {
        return committee_mem_phone2;
    }
}
