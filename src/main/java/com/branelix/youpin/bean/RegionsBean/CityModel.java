package com.branelix.youpin.bean.RegionsBean;

import java.util.List;

/** 市 */
public class CityModel {

    private String area_name;
    private String sort;
    private List<DistrictModel> areas;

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

    public List<DistrictModel> getAreas() {
        return areas;
    }

    public void setAreas(List<DistrictModel> areas) {
        this.areas = areas;
    }
}
