package com.melreria.melreria.entity;

/**
 * A Chinese school of the school list: its name and level.
 */
public class ChinaSchoolBean {
    private String name;
    private String school_level;

    public String getName() {
        return name;
    }

    public String getSchool_level() {
        return school_level;
    }
}
