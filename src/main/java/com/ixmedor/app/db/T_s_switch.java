/*
 * Data holder for one switch row: an id and a hide flag. The existing comment gives the meaning of
 * switch 1.
 */
package com.ixmedor.app.db;

/**
 * A feature switch (template table t_s_switch); switch 1 hides the fourth tab.
 */
public class T_s_switch {

    private Long id;
    /**
     * A primitive boolean, so a switch that was never set reads false, which means not hidden.
     */
    private boolean hide;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
