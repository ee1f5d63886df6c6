/*
 * Models one detail response as a two-level tree: the outer object wraps a single DataBean, which
 * holds two text totals and four lists. Readers call getData() first and then the list getters.
 * Any level is null until its setter runs, so each step needs a null check. The three profit lists
 * use separate empty subclasses of CircleDetailsDayprofitBean, so each list keeps its own element
 * type while all share the inherited fields.
 */
package com.branelix.youpin.bean.circle;

import java.util.List;

/** 股东商圈详情 */
public class CircleDetailsGdsBean {

    /**
     * Single nested payload, not a list. It is null until setData is called, so getData() can
     * return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * fssl and zsy are held as text, not numbers. A caller that adds or compares them must
         * parse them first, and parsing throws on null or non-numeric text.
         */
        private String fssl;
        private String zsy;
        /**
         * Each list is stored by reference exactly as given. A caller that changes the returned
         * list changes this bean's contents.
         */
        private List<FsslListBean> fssl_list;
        private List<RsyBean> rsy;
        private List<ZzsyBean> zzsy;
        private List<YsyBean> ysy;

        public String getFssl() {
            return fssl;
        }

        public void setFssl(String fssl) {
            this.fssl = fssl;
        }

        public String getZsy() {
            return zsy;
        }

        public void setZsy(String zsy) {
            this.zsy = zsy;
        }

        public List<FsslListBean> getFssl_list() {
            return fssl_list;
        }

        public void setFssl_list(List<FsslListBean> fssl_list) {
            this.fssl_list = fssl_list;
        }

        public List<RsyBean> getRsy() {
            return rsy;
        }

        public void setRsy(List<RsyBean> rsy) {
            this.rsy = rsy;
        }

        public List<ZzsyBean> getZzsy() {
            return zzsy;
        }

        public void setZzsy(List<ZzsyBean> zzsy) {
            this.zzsy = zzsy;
        }

        public List<YsyBean> getYsy() {
            return ysy;
        }

        public void setYsy(List<YsyBean> ysy) {
            this.ysy = ysy;
        }

        /** 粉丝 */
        public static class FsslListBean {

            /**
             * Same four fields, types and accessors as CircleDetailsFansdetailedBean, but a
             * separate type, so one cannot be assigned to the other without copying field by
             * field.
             */
            private String create_time;
            private String name;
            private String r_id;
            private String relationship_id;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getR_id() {
                return r_id;
            }

            public void setR_id(String r_id) {
                this.r_id = r_id;
            }

            public String getRelationship_id() {
                return relationship_id;
            }

            public void setRelationship_id(String relationship_id) {
                this.relationship_id = relationship_id;
            }
        }

        /** 日收益 */
        public static class RsyBean extends CircleDetailsDayprofitBean {
        }

        /** 周收益 */
        public static class ZzsyBean extends CircleDetailsDayprofitBean {
        }

        /** 月收益 */
        public static class YsyBean extends CircleDetailsDayprofitBean {
        }
    }
}
