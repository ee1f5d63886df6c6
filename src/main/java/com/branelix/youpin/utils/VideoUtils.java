package com.branelix.youpin.utils;

/**
 * 商品视频的辅助类；GoodsTopFragment只持有它的字段，不调用任何方法
 */
public class VideoUtils {
}
