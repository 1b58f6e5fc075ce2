/*
 * Data holder for one name/value setting row, with getters and setters that only store and return.
 */
package com.ixmedor.app.db;

/**
 * A named setting (template table t_s_config), e.g. name igame_rank_size with its value.
 */
public class T_s_config {

    private Long id;
    private String name;
    /**
     * Always a string, so a numeric setting has to be parsed by whoever reads it.
     */
    private String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
