/*
 * Member record built either by its ten-argument constructor or by fromCursor, which reads one
 * database row by column name. The record never changes after construction. Its address is not a
 * single stored column but one string joined with commas from four columns.
 */
package com.allelia.sharon_mtc.model;

import android.database.Cursor;

/**
 * Read-only member record with ten String fields, all set by the constructor.
 */
public class ParishMemberData {

    private String hof_id;
    private String name;
    private String photo_url;
    private String prayer_group;
    private String prayer_group_id;
    private String internalId;
    private String blood_group;
    private String address;
    private String family_name;
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getAddress() {
        return address;
    }

    public String getInternalId() {
        return internalId;
    }

    public String getPrayer_group_id() {
        return prayer_group_id;
    }

    public String getHof_id() {
        return hof_id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getPrayer_group() {
        return prayer_group;
    }

    public String getBlood_group() {
        return blood_group;
    }

    /**
     * fromCursor fills the sixth argument, internalId, from the family_id column. The member's own
     * id column goes into hof_id instead, so internalId holds that family_id value.
     */
    public ParishMemberData(String hof_id, String name, String photo_url, String prayer_group, String prayer_group_id, String internalId, String blood_group, String address, String family_name, String mobile) {
        this.hof_id = hof_id;
        this.name = name;
        this.photo_url = photo_url;
        this.prayer_group = prayer_group;
        this.prayer_group_id = prayer_group_id;
        this.internalId = internalId;
        this.blood_group = blood_group;
        this.address = address;
        this.family_name = family_name;
        this.mobile = mobile;
    }

    /**
     * Builds the record from a MEMBERS row, as the directory and ex-member lists read it.
     */
    public static ParishMemberData fromCursor(Cursor c) {
        // Reads whichever row the cursor currently points at, so the caller must position it
        // first, and each column index is looked up by name on every call. The address is built
        // with plain String concatenation, so a null column shows up as the text null. For
        // example, address1 "A", a null address2, city "C" and pincode "9" give "A,null,C,9". An
        // empty address2 would instead give "A,,C,9".
        return new ParishMemberData(
                c.getString(c.getColumnIndex("id")),
                c.getString(c.getColumnIndex("name")),
                c.getString(c.getColumnIndex("image")),
                c.getString(c.getColumnIndex("prayer_group")),
                c.getString(c.getColumnIndex("prayer_group_id")),
                c.getString(c.getColumnIndex("family_id")),
                c.getString(c.getColumnIndex("blood_group")),
                c.getString(c.getColumnIndex("address1"))+","+ c.getString(c.getColumnIndex("address2"))+","
                        + c.getString(c.getColumnIndex("city"))+"," + c.getString(c.getColumnIndex("pincode")),
                c.getString(c.getColumnIndex("family_name")),
                c.getString(c.getColumnIndex("mobile"))
        );
    }
}
