/*
 * Read-only holder for one committee, with a sort order kept as text and its Position entries.
 * There are no setters, so every field stays null unless filled by reflection.
 */
package com.allelia.sharon_mtc.model.committee;

import java.util.List;

public class Commitee {
    private String id;
    private String name;
    private String message;
    private String cat_sort_order;
    private List<Position> positions;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getCat_sort_order() {
        return cat_sort_order;
    }

    public List<Position> getPositions() {
        return positions;
    }
}
