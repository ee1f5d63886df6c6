/*
 * Adds a list of district entries to the inherited name and sort, forming the middle level between
 * ProvinceModel and DistrictModel.
 */
package com.branelix.youpin.bean.RegionsBean;

import java.util.List;

/** 市：区/县的名称和排序，再加下属区/县 */
public class CityModel extends DistrictModel {

    private List<DistrictModel> areas;

    public List<DistrictModel> getAreas() {
        return areas;
    }

    public void setAreas(List<DistrictModel> areas) {
        this.areas = areas;
    }
}
