/*
 * User search response: for each user, id, display name, avatar and follow state.
 */
package com.branelix.youpin.v2.entity;

import java.util.List;

/** 用户搜索结果 */
public class SearchUserEntity {

    /**
     * Null until set; callers must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** favorite: 1 已关注，0 未关注 */
    public static class DataBean {

        private String id;
        private String true_name;
        private String head_ico;
        /**
         * Only this field is numeric; other ids stay strings, and 0 is also the default when
         * unset.
         */
        private int favorite;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getHead_ico() {
            return head_ico;
        }

        public void setHead_ico(String head_ico) {
            this.head_ico = head_ico;
        }

        public int getFavorite() {
            return favorite;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }
    }
}
