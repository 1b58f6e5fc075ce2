package com.ixmedor.app.bean;

/**
 * A name/value row of the config table (t_s_config).
 */
public class ListModelInfo {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
