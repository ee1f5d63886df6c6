/*
 * A product card that can be passed between Android components. It has plain getters and setters
 * for six strings and an int, plus Parcelable support that writes and reads those seven fields in
 * one fixed order.
 */
package com.branelix.youpin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SwipeCardBean implements Parcelable {
    private String id;
    private String name;
    private String img;
    private String sell_price;
    private String market_price;
    private String share;
    /**
     * An int, so 0 when unset; it is written with writeInt and read back with readInt.
     */
    private int is_favorite;

    /**
     * Must be declared explicitly, because the Parcel constructor removes the implicit no-argument
     * one.
     */
    public SwipeCardBean() {
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    /**
     * The read order must mirror writeToParcel exactly: id, name, img, sell_price, market_price,
     * share, then is_favorite. A field added to one method but not the other makes every later
     * read take the wrong value.
     */
    protected SwipeCardBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        img = in.readString();
        sell_price = in.readString();
        market_price = in.readString();
        share = in.readString();
        is_favorite = in.readInt();
    }

    /**
     * Null strings come back as null after the round trip; the flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(sell_price);
        dest.writeString(market_price);
        dest.writeString(share);
        dest.writeInt(is_favorite);
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name when unparceling. newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Creator<SwipeCardBean> CREATOR = new Creator<SwipeCardBean>() {
        @Override
        public SwipeCardBean createFromParcel(Parcel in) {
            return new SwipeCardBean(in);
        }

        @Override
        public SwipeCardBean[] newArray(int size) {
            return new SwipeCardBean[size];
        }
    };
}
