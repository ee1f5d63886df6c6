/*
 * Declares an empty class; it holds no data and adds no behaviour.
 */
package com.branelix.youpin.bean;

public class ShareGoodsBean {
}
