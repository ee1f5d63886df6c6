/*
 * Holds shop earnings: four summary values and a list of per-order rows with order number, buyer
 * name, amount, status and time. The summaries are stored, not derived, so they need not match the
 * rows. Field names such as totalMoeny must keep their spelling, because the getter and setter
 * names, and with them the bean property names, follow it.
 */
package com.branelix.youpin.bean.shop;

import java.util.List;

/** 店铺收益 */
public class ShopProfitListBean {

    /**
     * Money totals are text. Summing or comparing them needs parsing, and null or non-numeric text
     * makes the parse fail.
     */
    private String totalMoeny;
    private String todayTotalMoeny;
    private String waitMoeny;
    /**
     * orderNum is stored apart from list and is not checked against list.size(). For example,
     * orderNum "20" beside a list of 10 rows is accepted as is.
     */
    private String orderNum;
    private List<ListBean> list;

    public String getTotalMoeny() {
        return totalMoeny;
    }

    public void setTotalMoeny(String totalMoeny) {
        this.totalMoeny = totalMoeny;
    }

    public String getTodayTotalMoeny() {
        return todayTotalMoeny;
    }

    public void setTodayTotalMoeny(String todayTotalMoeny) {
        this.todayTotalMoeny = todayTotalMoeny;
    }

    public String getWaitMoeny() {
        return waitMoeny;
    }

    public void setWaitMoeny(String waitMoeny) {
        this.waitMoeny = waitMoeny;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String order_no;
        private String true_name;
        /**
         * order_amount and status are per-row text values. A total over rows must parse each
         * amount and decide which status values to include.
         */
        private String order_amount;
        private String status;
        private String create_time;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
