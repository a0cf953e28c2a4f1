/*
 * Wraps a category name and its member rows as a Parent for the expandable-list library, which
 * calls getChildList for the rows under the header and isInitiallyExpanded to decide whether they
 * start open.
 */
package com.allelia.sharon_mtc.expandrecyclerview;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * One committee category and its members, expandable in the committee list.
 */
public class CommitteeCategory implements Parent<CommitteeMemberData> {

    private String categoryName;
    private ArrayList<CommitteeMemberData> children;
    private boolean initiallyExpanded;

    public CommitteeCategory(String categoryName, ArrayList<CommitteeMemberData> children, boolean initiallyExpanded) {
        this.categoryName = categoryName;
        // The list is stored by reference, not copied, so later changes to it show through
        // getChildList.
        this.children = children;
        this.initiallyExpanded = initiallyExpanded;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public List<CommitteeMemberData> getChildList() {
        return children;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return initiallyExpanded;
    }
}
