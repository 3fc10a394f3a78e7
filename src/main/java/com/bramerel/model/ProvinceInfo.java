/*
 * Mutable province entry holding its name and its list of CityInfo; the list is stored and
 * returned as given, without copying.
 */
package com.bramerel.model;

import java.util.List;

/**
 * 省份及其城市
 */
public class ProvinceInfo {
    private String name;
    private List<CityInfo> cityInfos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityInfo> getCityInfos() {
        return cityInfos;
    }

    public void setCityInfos(List<CityInfo> cityInfos) {
        this.cityInfos = cityInfos;
    }
}
