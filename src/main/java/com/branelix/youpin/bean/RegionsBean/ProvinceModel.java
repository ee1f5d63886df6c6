/*
 * Sits at the top of the region tree, since its city list leads to CityModel and from there to
 * district lists.
 */
package com.branelix.youpin.bean.RegionsBean;

import java.util.List;

/** 省：名称和排序同区/县，再加下属市 */
public class ProvinceModel extends DistrictModel {

    private List<CityModel> citys;

    public List<CityModel> getCitys() {
        return citys;
    }

    public void setCitys(List<CityModel> citys) {
        this.citys = citys;
    }
}
