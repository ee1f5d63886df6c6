/*
 * Serves as the base class that gives CityModel and ProvinceModel their name and sort fields.
 */
package com.branelix.youpin.bean.RegionsBean;

/** 区/县 */
public class DistrictModel {

    private String area_name;
    /**
     * sort is text, so string comparison puts "10" before "9".
     */
    private String sort;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
