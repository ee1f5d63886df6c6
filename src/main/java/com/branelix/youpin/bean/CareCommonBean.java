/*
 * Holds one follow relationship together with the followed user's profile, as 22 String fields,
 * and moves it across Android component boundaries through a Parcel. writeToParcel writes every
 * field in one fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Getters and setters store and return values unchanged, with no
 * defaults or checks. Flags such as the black-list and visibility markers stay raw Strings, so
 * interpreting them is left to callers.
 */
package com.branelix.youpin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CareCommonBean implements Parcelable {
    private String id;
    private String follow_type;
    private String follower_id;
    /**
     * The follower and followed ids are kept as Strings; nothing here compares them or checks that
     * they differ.
     */
    private String focused_id;
    private String is_special;
    private String level;
    private String is_hand;
    private String hand_level;
    private String set_remark1;//第一个备注
    private String set_remark2;//第二个备注
    private String is_black;
    private String no_look;
    private String no_allow;
    private String is_goods_sysc;
    private String is_deleted;
    private String follow_time;
    private String true_name;
    private String mobile;
    private String sex;
    private String user_id;
    private String head_ico;
    private String is_guanzhu;

    /**
     * These accessors come first in the class, but declaration order has no effect on the parcel,
     * because only the write and read sequences fix the layout.
     */
    public String getSet_remark2() {
        return set_remark2;
    }

    public void setSet_remark2(String set_remark2) {
        this.set_remark2 = set_remark2;
    }

    public String getIs_guanzhu() {
        return is_guanzhu;
    }

    public void setIs_guanzhu(String is_guanzhu) {
        this.is_guanzhu = is_guanzhu;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFollow_type() {
        return follow_type;
    }

    public void setFollow_type(String follow_type) {
        this.follow_type = follow_type;
    }

    public String getFollower_id() {
        return follower_id;
    }

    public void setFollower_id(String follower_id) {
        this.follower_id = follower_id;
    }

    public String getFocused_id() {
        return focused_id;
    }

    public void setFocused_id(String focused_id) {
        this.focused_id = focused_id;
    }

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIs_hand() {
        return is_hand;
    }

    public void setIs_hand(String is_hand) {
        this.is_hand = is_hand;
    }

    public String getHand_level() {
        return hand_level;
    }

    public void setHand_level(String hand_level) {
        this.hand_level = hand_level;
    }

    /**
     * Despite its name, this accessor pair reads and writes set_remark1, so code that uses
     * get/setSet_remark gets the first remark; the second remark has its own accessors above.
     */
    public String getSet_remark() {
        return set_remark1;
    }

    public void setSet_remark(String set_remark) {
        this.set_remark1 = set_remark;
    }

    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public String getNo_look() {
        return no_look;
    }

    public void setNo_look(String no_look) {
        this.no_look = no_look;
    }

    public String getNo_allow() {
        return no_allow;
    }

    public void setNo_allow(String no_allow) {
        this.no_allow = no_allow;
    }

    public String getIs_goods_sysc() {
        return is_goods_sysc;
    }

    public void setIs_goods_sysc(String is_goods_sysc) {
        this.is_goods_sysc = is_goods_sysc;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getFollow_time() {
        return follow_time;
    }

    public void setFollow_time(String follow_time) {
        this.follow_time = follow_time;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }


    /**
     * Required for building an empty instance, because declaring the Parcel constructor removes
     * Java's implicit no-argument constructor.
     */
    public CareCommonBean() {
    }

    /**
     * Zero means the contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.follow_type);
        dest.writeString(this.follower_id);
        dest.writeString(this.focused_id);
        dest.writeString(this.is_special);
        dest.writeString(this.level);
        dest.writeString(this.is_hand);
        dest.writeString(this.hand_level);
        // The first remark is written before the second; reversing only one side would swap the
        // two remarks after a round trip.
        dest.writeString(this.set_remark1);
        dest.writeString(this.set_remark2);
        dest.writeString(this.is_black);
        dest.writeString(this.no_look);
        dest.writeString(this.no_allow);
        dest.writeString(this.is_goods_sysc);
        dest.writeString(this.is_deleted);
        dest.writeString(this.follow_time);
        dest.writeString(this.true_name);
        dest.writeString(this.mobile);
        dest.writeString(this.sex);
        dest.writeString(this.user_id);
        dest.writeString(this.head_ico);
        dest.writeString(this.is_guanzhu);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, one readString per field.
     */
    protected CareCommonBean(Parcel in) {
        this.id = in.readString();
        this.follow_type = in.readString();
        this.follower_id = in.readString();
        this.focused_id = in.readString();
        this.is_special = in.readString();
        this.level = in.readString();
        this.is_hand = in.readString();
        this.hand_level = in.readString();
        this.set_remark1 = in.readString();
        this.set_remark2 = in.readString();
        this.is_black = in.readString();
        this.no_look = in.readString();
        this.no_allow = in.readString();
        this.is_goods_sysc = in.readString();
        this.is_deleted = in.readString();
        this.follow_time = in.readString();
        this.true_name = in.readString();
        this.mobile = in.readString();
        this.sex = in.readString();
        this.user_id = in.readString();
        this.head_ico = in.readString();
        this.is_guanzhu = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR in order to rebuild instances, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<CareCommonBean> CREATOR = new Creator<CareCommonBean>() {
        @Override
        public CareCommonBean createFromParcel(Parcel source) {
            return new CareCommonBean(source);
        }

        @Override
        public CareCommonBean[] newArray(int size) {
            return new CareCommonBean[size];
        }
    };
}
