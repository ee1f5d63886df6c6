/*
 * Declares an empty class with no fields or methods.
 */
package com.branelix.youpin.bean.ExcelBean;

public class ColTitle {

}
