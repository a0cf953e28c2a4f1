/*
 * Immutable record of one family member with eleven string fields, filled once by the constructor
 * and read through plain getters. Nothing is validated, parsed or formatted, so dates, blood group
 * and phone values come back exactly as they were passed in.
 */
package com.allelia.sharon_mtc.model;

public class FamilyViewData {
    private String family_mem_name;
    private String relation;
    private String mobile1;
    private String telephone;
    private String dob;
    private String bloodgroup;
    private String wedding;
    private String profession;
    private String family_name;
    private String home_parish;
    private String relation_id;

    /**
     * The constructor takes relation before family_mem_name, the reverse of the field order. All
     * eleven parameters are Strings, so a caller that swaps any two positions still compiles and
     * stores the values in the wrong fields.
     */
    public FamilyViewData(String relation, String family_mem_name,
                          String mobile1, String telephone, String dob, String bloodgroup,
                          String wedding, String profession, String family_name, String home_parish, String relation_id) {

        this.relation = relation;
        this.family_mem_name = family_mem_name;
        this.mobile1 = mobile1;
        this.telephone = telephone;
        // dob and wedding are kept as raw text. No date parsing happens here, so any format check
        // falls to whoever reads them.
        this.dob = dob;
        this.bloodgroup = bloodgroup;
        this.wedding = wedding;
        this.profession = profession;
        this.family_name = family_name;
        this.home_parish = home_parish;
        this.relation_id = relation_id;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getHome_parish() {
        return home_parish;
    }

    public String getProfession() {
        return profession;
    }

    public String getDob() {
        return dob;
    }

    public String getBloodgroup() {
        return bloodgroup;
    }

    public String getWedding() {
        return wedding;
    }

    public String getMobile1() {
        return mobile1;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getRelation() {
        return relation;
    }

    public String getFamily_mem_name() {
        return family_mem_name;
    }
}
