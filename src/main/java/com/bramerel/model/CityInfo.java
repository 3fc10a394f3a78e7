/*
 * Mutable city entry holding its own name and its province's name, linked by name rather than by a
 * ProvinceInfo reference.
 */
package com.bramerel.model;

/**
 * 城市，province 为所属省份名称
 */
public class CityInfo {
    private String name;
    private String province;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
