package com.allelia.sharon_mtc.util;

import java.util.ArrayList;

/**
 * Holds the prayer-group ids ticked in the directory filter.
 */
public class Singleton {
    private static Singleton instance;

    public ArrayList<String> filterData = new ArrayList<>();

    public static synchronized Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }
}
