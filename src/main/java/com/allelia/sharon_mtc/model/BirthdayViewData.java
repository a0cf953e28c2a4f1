/*
 * Immutable holder for one birthday entry. It keeps nine strings, including relation and hof_name
 * alongside the person's own details. The constructor stores each value as given, and the getters
 * return it unchanged with no checks.
 */
package com.allelia.sharon_mtc.model;

public class BirthdayViewData {
    private String id;
    private String hof_id;
    private String name;
    private String image;
    private String relation;
    private String hof_name;
    private String phone;
    private String telephone;
    private String prayerGroup;

    /**
     * Nine String parameters in a fixed order ending with prayerGroup. Neighbours such as name and
     * hof_name, or phone and telephone, can be swapped at a call site without a compile error.
     */
    public BirthdayViewData(String id, String hof_id, String name,
                            String image, String relation, String hof_name,String phone,String telephone,String prayerGroup) {

        this.id = id;
        this.hof_id = hof_id;
        this.name = name;
        this.image = image;
        this.relation = relation;
        this.hof_name = hof_name;
        this.phone=phone;
        this.telephone=telephone;
        this.prayerGroup=prayerGroup;
    }

    public String getPrayerGroup() {
        return prayerGroup;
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

    public String getRelation() {
        return relation;
    }

    public String getImage() {
        return image;
    }

    public String getHof_name() {
        return hof_name;
    }

    public String getPhone() {

        return phone;
    }

}
