/*
 * An immutable pair of an id and a name; since equals is not overridden, two beans are equal only
 * if they are the same object.
 */
package com.rae.widget.dialog.model;

/**
 * One choice of a filter: its id and the name shown.
 */
public class FilterParamsBean {
    private final String id;
    private final String name;

    public FilterParamsBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
