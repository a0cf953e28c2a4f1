/*
 * Immutable holder for one anniversary entry: seven strings set once through the constructor and
 * read back through getters. There are no setters or checks, so a null argument comes back as
 * null.
 */
package com.allelia.sharon_mtc.model;

public class AnniversaryViewData {
    private String id;
    private String hof_id;
    private String name;
    private String image;
    private String prayer_group;
    private String phone;
    private String telephone;

    /**
     * All seven parameters are Strings taken by position, so swapping phone and telephone at a
     * call site still compiles but mixes up the two numbers.
     */
    public AnniversaryViewData(String id, String hof_id, String name,
                               String image, String prayer_group,String phone,String telephone) {

        this.id = id;
        this.hof_id = hof_id;
        this.name = name;
        this.image = image;
        this.prayer_group = prayer_group;
        this.phone=phone;
        this.telephone=telephone;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getHof_id() {
        return hof_id;
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    public String getPrayer_group() {
        return prayer_group;
    }

    public String getImage() {
        return image;
    }

    public String getPhone() {
        return phone;
    }
}
