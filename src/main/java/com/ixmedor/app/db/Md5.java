/*
 * Holds one checksum string for each template table, with one field per table named after that
 * table, plus a row id. Every field is null until a setter fills it, so a row built before any
 * download carries only nulls. The getters and setters only store and return what they are given;
 * nothing here checks, trims or compares a checksum.
 */
package com.ixmedor.app.db;

/**
 * The checksum of each template table as last downloaded; one row, pinned to id 100 by
 * SplashActivity.
 */
public class Md5 {

    /**
     * Boxed Long, so a row that has not been given an id reads null rather than 0.
     */
    private Long id;
    /**
     * Ten checksum fields follow, one for each template table class in this package. Each is kept
     * exactly as set and is neither parsed nor checked for length or format.
     */
    private String t_s_quest;
    private String t_s_quest_condition;
    private String t_s_switch;
    private String t_s_achievement;
    private String t_s_vip;
    private String t_s_vip_privilege;
    private String t_s_vip_privilege_relation;
    private String t_s_config;
    private String t_s_district;
    /**
     * A table added to the template set needs its own field and getter/setter pair here to have a
     * checksum kept.
     */
    private String t_s_exchange_calendar;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getT_s_quest() {
        return t_s_quest;
    }

    public void setT_s_quest(String t_s_quest) {
        this.t_s_quest = t_s_quest;
    }

    public String getT_s_quest_condition() {
        return t_s_quest_condition;
    }

    public void setT_s_quest_condition(String t_s_quest_condition) {
        this.t_s_quest_condition = t_s_quest_condition;
    }

    public String getT_s_switch() {
        return t_s_switch;
    }

    public void setT_s_switch(String t_s_switch) {
        this.t_s_switch = t_s_switch;
    }

    public String getT_s_achievement() {
        return t_s_achievement;
    }

    public void setT_s_achievement(String t_s_achievement) {
        this.t_s_achievement = t_s_achievement;
    }

    public String getT_s_vip() {
        return t_s_vip;
    }

    public void setT_s_vip(String t_s_vip) {
        this.t_s_vip = t_s_vip;
    }

    public String getT_s_vip_privilege() {
        return t_s_vip_privilege;
    }

    public void setT_s_vip_privilege(String t_s_vip_privilege) {
        this.t_s_vip_privilege = t_s_vip_privilege;
    }

    public String getT_s_vip_privilege_relation() {
        return t_s_vip_privilege_relation;
    }

    public void setT_s_vip_privilege_relation(String t_s_vip_privilege_relation) {
        this.t_s_vip_privilege_relation = t_s_vip_privilege_relation;
    }

    public String getT_s_config() {
        return t_s_config;
    }

    public void setT_s_config(String t_s_config) {
        this.t_s_config = t_s_config;
    }

    public String getT_s_district() {
        return t_s_district;
    }

    public void setT_s_district(String t_s_district) {
        this.t_s_district = t_s_district;
    }

    public String getT_s_exchange_calendar() {
        return t_s_exchange_calendar;
    }

    public void setT_s_exchange_calendar(String t_s_exchange_calendar) {
        this.t_s_exchange_calendar = t_s_exchange_calendar;
    }
}
