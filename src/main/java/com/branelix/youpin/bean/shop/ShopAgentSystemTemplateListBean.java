/*
 * Carries one agent price template between Android components as a Parcelable. writeToParcel
 * flattens the seven text fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Because fields are read by position, adding,
 * removing or reordering a field must change both methods together, or values land in the wrong
 * fields. Plain getters and setters give access after unpacking.
 */
package com.branelix.youpin.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 代理价格模板。temp_type 是模板类型，price_rate_one..four 是四级代理的加价（数字文本）。
 * Parcelable：写入与读取的字段顺序必须一致。
 */
public class ShopAgentSystemTemplateListBean implements Parcelable {

    private String id;
    private String name;
    private String temp_type;
    private String price_rate_one;
    private String price_rate_two;
    private String price_rate_three;
    private String price_rate_four;

    /**
     * No-argument constructor for building an empty template and filling it with setters. Every
     * field starts null.
     */
    public ShopAgentSystemTemplateListBean() {
    }

    /**
     * Reads each string in the exact order writeToParcel wrote it. A null written by writeString
     * comes back as null.
     */
    protected ShopAgentSystemTemplateListBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        temp_type = in.readString();
        price_rate_one = in.readString();
        price_rate_two = in.readString();
        price_rate_three = in.readString();
        price_rate_four = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, name, temp_type, then the four price rates from one to four. The
        // constructor above mirrors this order.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(temp_type);
        dest.writeString(price_rate_one);
        dest.writeString(price_rate_two);
        dest.writeString(price_rate_three);
        dest.writeString(price_rate_four);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances, and createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<ShopAgentSystemTemplateListBean> CREATOR = new Creator<ShopAgentSystemTemplateListBean>() {
        @Override
        public ShopAgentSystemTemplateListBean createFromParcel(Parcel in) {
            return new ShopAgentSystemTemplateListBean(in);
        }

        @Override
        public ShopAgentSystemTemplateListBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the platform expects
            // for typed arrays.
            return new ShopAgentSystemTemplateListBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemp_type() {
        return temp_type;
    }

    public void setTemp_type(String temp_type) {
        this.temp_type = temp_type;
    }

    public String getPrice_rate_one() {
        return price_rate_one;
    }

    public void setPrice_rate_one(String price_rate_one) {
        this.price_rate_one = price_rate_one;
    }

    public String getPrice_rate_two() {
        return price_rate_two;
    }

    public void setPrice_rate_two(String price_rate_two) {
        this.price_rate_two = price_rate_two;
    }

    public String getPrice_rate_three() {
        return price_rate_three;
    }

    public void setPrice_rate_three(String price_rate_three) {
        this.price_rate_three = price_rate_three;
    }

    public String getPrice_rate_four() {
        return price_rate_four;
    }

    public void setPrice_rate_four(String price_rate_four) {
        this.price_rate_four = price_rate_four;
    }
}
