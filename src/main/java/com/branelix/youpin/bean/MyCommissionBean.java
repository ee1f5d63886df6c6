/*
 * Read-only response tree. DataBean holds a totals object with pending and finished amounts, and a
 * list of CommissionListBean entries that each carry a username, order time, profit amount and
 * is_pay. No setters exist, so every value stays null unless assigned reflectively.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class MyCommissionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The totals are stored apart from commissionList, and nothing checks that they equal the
         * sum of the amounts in the list.
         */
        private GetOrderCommissionTotalBean getOrderCommissionTotal;
        private List<CommissionListBean> commissionList;

        public GetOrderCommissionTotalBean getGetOrderCommissionTotal() {
            return getOrderCommissionTotal;
        }

        public List<CommissionListBean> getCommissionList() {
            return commissionList;
        }

        public static class GetOrderCommissionTotalBean {
            private String pending_amount;
            private String finish_amount;

            public String getPending_amount() {
                return pending_amount;
            }

            public String getFinish_amount() {
                return finish_amount;
            }
        }

        public static class CommissionListBean {
            private String username;
            private String order_create_time;
            private String commission_profit_amount;
            /**
             * is_pay is a string rather than a boolean, so callers compare its text.
             */
            private String is_pay;

            public String getUsername() {
                return username;
            }

            public String getOrder_create_time() {
                return order_create_time;
            }

            public String getCommission_profit_amount() {
                return commission_profit_amount;
            }

            public String getIs_pay() {
                return is_pay;
            }
        }
    }
}
