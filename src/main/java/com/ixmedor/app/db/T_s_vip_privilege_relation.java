/*
 * A join row linking one VIP level to one privilege. A level with three privileges therefore has
 * three rows.
 */
package com.ixmedor.app.db;

/**
 * Which privilege a VIP level has (template table t_s_vip_privilege_relation).
 */
public class T_s_vip_privilege_relation {

    private Long id;
    /**
     * Both links are boxed Longs and can be null when unset. Compare them with equals, not ==.
     */
    private Long vip_id;
    private Long privilege_id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVip_id() {
        return vip_id;
    }

    public void setVip_id(Long vip_id) {
        this.vip_id = vip_id;
    }

    public Long getPrivilege_id() {
        return privilege_id;
    }

    public void setPrivilege_id(Long privilege_id) {
        this.privilege_id = privilege_id;
    }
}
