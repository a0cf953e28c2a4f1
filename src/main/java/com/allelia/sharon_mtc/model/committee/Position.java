/*
 * Groups a list of CommitteeMember entries under an id and name; pos_sort_order is a String, so
 * ordering numerically means parsing it first.
 */
package com.allelia.sharon_mtc.model.committee;

import java.util.List;

public class Position {
    private String id;
    private String name;
    private String pos_sort_order;
    private List<CommitteeMember> member;

    public String getPos_sort_order() {
        return pos_sort_order;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CommitteeMember> getMember() {
        return member;
    }
}
