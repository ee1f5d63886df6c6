/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.branelix.youpin.bean;

public class PostPaidBean {
}
