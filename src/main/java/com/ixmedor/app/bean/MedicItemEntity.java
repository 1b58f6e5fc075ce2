/*
 * Describes one cell of the medal grid: its id, type, name, icon and description, plus the value
 * the medal needs and the value the user has reached. Every field except type has a plain getter,
 * and every field has a setter, so the grid code builds each cell by setting fields one by one. A
 * cell whose id is -2 stands for a section title rather than a medal.
 */
package com.ixmedor.app.bean;

/**
 * A medal (or a section title) of the medal grid.
 */
public class MedicItemEntity {
    /**
     * -2 marks a section title.
     */
    private long id;
    private int type;
    private String name;
    private String icon;
    private String description;
    /**
     * The value the medal needs.
     */
    private int currentvalue;
    /**
     * The user's value.
     */
    private int userValue;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCurrentvalue() {
        return currentvalue;
    }

    public void setCurrentvalue(int currentvalue) {
        this.currentvalue = currentvalue;
    }

    public int getUserValue() {
        return userValue;
    }

    public void setUserValue(int userValue) {
        this.userValue = userValue;
    }
}
