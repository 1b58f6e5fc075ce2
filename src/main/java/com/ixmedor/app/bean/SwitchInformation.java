package com.ixmedor.app.bean;

/**
 * A feature switch (t_s_switch).
 */
public class SwitchInformation {
    private boolean hide;

    public boolean isHide() {
        return hide;
    }
}
