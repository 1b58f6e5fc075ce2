/*
 * A district row with setters for id, name and suffix; getPickerViewText supplies the label that
 * the address picker shows.
 */
package com.ixmedor.app.bean;

/**
 * District row (province, city or county) of the address picker; parent_id 0 marks a province.
 */
public class AdressBean {
    private int id;
    private String name;
    /**
     * An Integer rather than an int, so a missing parent_id stays null instead of becoming 0.
     */
    private Integer parent_id;
    private String suffix;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Text shown in the address picker: the name with its suffix, if any.
     */
    public String getPickerViewText() {
        // The name "Pudong" with the suffix "District" gives "PudongDistrict", with no space
        // between them. A null suffix gives the bare name.
        return name + (suffix == null ? "" : suffix);
    }
}
