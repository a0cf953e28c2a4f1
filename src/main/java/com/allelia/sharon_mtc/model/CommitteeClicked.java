/*
 * Immutable value carrying three ints, parent, child and flag, fixed at construction and exposed
 * through getters. The class itself gives no meaning to their values.
 */
package com.allelia.sharon_mtc.model;

public class CommitteeClicked {
    private int parent;
    private int child;
    private int flag;

    public CommitteeClicked(int parent, int child, int flag) {
        this.parent = parent;
        this.child = child;
        this.flag = flag;
    }

    public int getParent() {
        return parent;
    }

    public int getFlag() {
        return flag;
    }

    public int getChild() {
        return child;
    }
}
