/*
 * Wraps one DataBean with text totals and three profit lists. It has the same shape as
 * CircleDetailsGdsBean.DataBean except that pp_count takes the place of the fssl_list list. Its
 * nested profit types are distinct from the same-named ones in the other detail beans, so lists
 * cannot be passed between them even though all extend CircleDetailsDayprofitBean.
 */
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
        /**
         * pp_count is text, set only through its setter. Nothing here ties it to the length of any
         * list, so a caller that needs a number must parse it.
         */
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
