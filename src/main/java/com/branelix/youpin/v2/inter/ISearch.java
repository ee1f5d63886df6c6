/*
 * Single-method contract that receives the keyword to search for.
 */
package com.branelix.youpin.v2.inter;

public interface ISearch {
    void search(String keyword);
}
