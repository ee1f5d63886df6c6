package com.branelix.youpin.bean.circle;

/** 月收益明细 */
public class CircleDetailsMonthprofitBean extends CircleDetailsDayprofitBean {
}
