/*
 * Holds goods details: thirteen string fields, the photo and product lists and a seller. It and
 * its three nested beans are Parcelable, so the whole tree can be passed in an Intent or Bundle.
 * Each class writes its fields in one fixed order and reads them back in that same order in its
 * protected Parcel constructor, which its CREATOR calls. The outer class uses the nested CREATORs
 * to rebuild the lists and SellerBean's class loader to rebuild the seller.
 */
package com.branelix.youpin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailBean implements Parcelable {
    private String name;
    private String img;
    private String description;
    private String content;
    private String sell_price;
    private String market_price;
    private String sale;
    private String unit;
    private String is_delivery_fee;
    private String goods_freight;
    private String is_favorite;
    private String is_del;
    private String video_url;
    /**
     * Declared as ArrayList, which matches the ArrayList that createTypedArrayList returns on
     * read.
     */
    private ArrayList<PhotoBean> photo;
    /**
     * Declared as List, but it is rebuilt as an ArrayList when read from a parcel.
     */
    private List<ProductBean> product;
    private SellerBean seller;

    /**
     * The public no-arg constructor sits beside the Parcel one, so the bean can also be created
     * empty and filled through its setters.
     */
    public GoodsDetailBean() {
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIs_delivery_fee() {
        return is_delivery_fee;
    }

    public void setIs_delivery_fee(String is_delivery_fee) {
        this.is_delivery_fee = is_delivery_fee;
    }

    public String getGoods_freight() {
        return goods_freight;
    }

    public void setGoods_freight(String goods_freight) {
        this.goods_freight = goods_freight;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public ArrayList<PhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(ArrayList<PhotoBean> photo) {
        this.photo = photo;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }

    /**
     * Reads must follow writeToParcel exactly. Adding, removing or reordering a field on only one
     * side shifts every later read onto the wrong value.
     */
    protected GoodsDetailBean(Parcel in) {
        name = in.readString();
        img = in.readString();
        description = in.readString();
        content = in.readString();
        sell_price = in.readString();
        market_price = in.readString();
        sale = in.readString();
        unit = in.readString();
        is_delivery_fee = in.readString();
        goods_freight = in.readString();
        is_favorite = in.readString();
        is_del = in.readString();
        video_url = in.readString();
        // A null list is written as a -1 length marker, so it comes back as null rather than as an
        // empty list.
        photo = in.createTypedArrayList(PhotoBean.CREATOR);
        product = in.createTypedArrayList(ProductBean.CREATOR);
        // Passes SellerBean's class loader so the class name written into the parcel can be
        // resolved. A seller written as null reads back as null.
        seller = in.readParcelable(SellerBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeString(sell_price);
        dest.writeString(market_price);
        dest.writeString(sale);
        dest.writeString(unit);
        dest.writeString(is_delivery_fee);
        dest.writeString(goods_freight);
        dest.writeString(is_favorite);
        dest.writeString(is_del);
        dest.writeString(video_url);
        dest.writeTypedList(photo);
        dest.writeTypedList(product);
        // Passes flags through so the nested write sees the same parcelable flags, such as
        // PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(seller, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    /**
     * Android looks up this field by name when unparcelling, so it must stay public static final
     * and be named CREATOR.
     */
    public static final Creator<GoodsDetailBean> CREATOR = new Creator<GoodsDetailBean>() {
        @Override
        public GoodsDetailBean createFromParcel(Parcel in) {
            return new GoodsDetailBean(in);
        }

        @Override
        public GoodsDetailBean[] newArray(int size) {
            // Used when reading parcelable arrays of this type, to size the array.
            return new GoodsDetailBean[size];
        }
    };

    public static class PhotoBean implements Parcelable {
        private String img;

        public PhotoBean() {
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * The single img string is the whole parcel payload for a photo.
         */
        protected PhotoBean(Parcel in) {
            img = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(img);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer bean passes this to createTypedArrayList when it reads its photo list.
         */
        public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
            @Override
            public PhotoBean createFromParcel(Parcel in) {
                return new PhotoBean(in);
            }

            @Override
            public PhotoBean[] newArray(int size) {
                return new PhotoBean[size];
            }
        };
    }

    public static class ProductBean implements Parcelable {
        private String id;
        private String new_spec_array;
        private String sell_price;
        private String store_nums;

        public ProductBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNew_spec_array() {
            return new_spec_array;
        }

        public void setNew_spec_array(String new_spec_array) {
            this.new_spec_array = new_spec_array;
        }

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getStore_nums() {
            return store_nums;
        }

        public void setStore_nums(String store_nums) {
            this.store_nums = store_nums;
        }

        /**
         * Reads the same four strings in the same order that writeToParcel writes them.
         */
        protected ProductBean(Parcel in) {
            id = in.readString();
            new_spec_array = in.readString();
            sell_price = in.readString();
            store_nums = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(new_spec_array);
            dest.writeString(sell_price);
            dest.writeString(store_nums);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer bean passes this to createTypedArrayList when it reads its product list.
         */
        public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
            @Override
            public ProductBean createFromParcel(Parcel in) {
                return new ProductBean(in);
            }

            @Override
            public ProductBean[] newArray(int size) {
                return new ProductBean[size];
            }
        };
    }

    public static class SellerBean implements Parcelable {
        private String user_id;

        public SellerBean() {
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Reads the single user_id string that writeToParcel writes.
         */
        protected SellerBean(Parcel in) {
            user_id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable reaches this through the class loaded by the class loader it is given.
         */
        public static final Creator<SellerBean> CREATOR = new Creator<SellerBean>() {
            @Override
            public SellerBean createFromParcel(Parcel in) {
                return new SellerBean(in);
            }

            @Override
            public SellerBean[] newArray(int size) {
                return new SellerBean[size];
            }
        };
    }
}
