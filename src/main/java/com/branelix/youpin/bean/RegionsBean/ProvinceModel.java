package com.branelix.youpin.bean.RegionsBean;

import java.util.List;

/** 省 */
public class ProvinceModel {

    private String area_name;
    private String sort;
    private List<CityModel> citys;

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

    public List<CityModel> getCitys() {
        return citys;
    }

    public void setCitys(List<CityModel> citys) {
        this.citys = citys;
    }
}
