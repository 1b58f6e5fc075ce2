/*
 * Data holder for one medal row: a name, a description, an icon string, an int type and five int
 * thresholds, with getters and setters that only store and return values.
 */
package com.ixmedor.app.db;

/**
 * A medal with its five thresholds (template table t_s_achievement); description is a format
 * string for one threshold.
 */
public class T_s_achievement {

    private Long id;
    private String name;
    private String description;
    private String icon;
    /**
     * An int, so an unset type reads 0 rather than null.
     */
    private int type;
    /**
     * The five thresholds are separate fields, not an array. Code that picks a threshold by level
     * has to branch over getValue1 to getValue5. Any threshold left unset reads 0.
     */
    private int value1;
    private int value2;
    private int value3;
    private int value4;
    private int value5;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public int getValue3() {
        return value3;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    public int getValue4() {
        return value4;
    }

    public void setValue4(int value4) {
        this.value4 = value4;
    }

    public int getValue5() {
        return value5;
    }

    public void setValue5(int value5) {
        this.value5 = value5;
    }
}
