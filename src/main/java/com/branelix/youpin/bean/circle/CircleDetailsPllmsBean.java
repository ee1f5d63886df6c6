package com.branelix.youpin.bean.circle;

import java.util.List;

/** 品类联盟商圈详情 */
public class CircleDetailsPllmsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String fssl;
        private String zsy;
        private String pp_count;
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

        public String getPp_count() {
            return pp_count;
        }

        public void setPp_count(String pp_count) {
            this.pp_count = pp_count;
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

        /** 日收益 */
        public static class RsyBean {

            private String create_time;
            private String name;
            private String r_id;
            private String relationship_id;
            private String sy;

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

            public String getSy() {
                return sy;
            }

            public void setSy(String sy) {
                this.sy = sy;
            }
        }

        /** 周收益 */
        public static class ZzsyBean {

            private String create_time;
            private String name;
            private String r_id;
            private String relationship_id;
            private String sy;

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

            public String getSy() {
                return sy;
            }

            public void setSy(String sy) {
                this.sy = sy;
            }
        }

        /** 月收益 */
        public static class YsyBean {

            private String create_time;
            private String name;
            private String r_id;
            private String relationship_id;
            private String sy;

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

            public String getSy() {
                return sy;
            }

            public void setSy(String sy) {
                this.sy = sy;
            }
        }
    }
}
