/*
 * Holds icon, name and price, which are fixed at construction because the class has no setters.
 */
package com.branelix.youpin.bean;

public class Shop1111Entity {
    private String icon;
    private String name;
    private String price;

    /**
     * The argument order is name, icon, price: ("a", "b", "c") gives name "a", icon "b" and price
     * "c".
     */
    public Shop1111Entity(String name, String icon, String price) {
        this.icon = icon;
        this.name = name;
        this.price = price;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
