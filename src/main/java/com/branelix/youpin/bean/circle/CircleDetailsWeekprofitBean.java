package com.branelix.youpin.bean.circle;

/** 周收益明细 */
public class CircleDetailsWeekprofitBean extends CircleDetailsDayprofitBean {
}
