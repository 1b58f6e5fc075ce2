/*
 * Data holder for one district row: id, name, parent id and suffix. Rows form a tree through
 * parent_id.
 */
package com.ixmedor.app.db;

/**
 * A province, city or county of the address picker (template table t_s_district); provinces
 * have parent_id 0.
 */
public class T_s_district {

    private Long id;
    private String name;
    /**
     * An int while id is a Long, so matching children to a parent's id needs a conversion. An
     * unset parent_id reads 0, the same as a province.
     */
    private int parent_id;
    private String suffix;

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

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
