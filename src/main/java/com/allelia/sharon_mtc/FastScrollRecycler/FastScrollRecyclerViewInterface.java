package com.allelia.sharon_mtc.FastScrollRecycler;

import java.util.HashMap;

/**
 * An adapter shown in a FastScrollRecyclerView: maps each index letter to the position of its
 * first row.
 */
public interface FastScrollRecyclerViewInterface {
    HashMap<String, Integer> getMapIndex();
}
