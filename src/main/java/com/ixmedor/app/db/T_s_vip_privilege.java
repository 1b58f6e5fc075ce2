/*
 * Data holder for one privilege row: a boxed id and a name, with plain getters and setters.
 */
package com.ixmedor.app.db;

/**
 * A VIP privilege (template table t_s_vip_privilege).
 */
public class T_s_vip_privilege {

    private Long id;
    private String name;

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
}
