/*
 * Describes selectable options for goods. Each DataBean is one option group with an id, name,
 * type, a flag string and a list of ParamsBean values, and each ParamsBean is one value with its
 * own check flag. The outer class has no members of its own and only groups the nested types.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class GoodsSkuListBean {
    public static class DataBean {
        private String id;
        private String name;
        private String type;
        /**
         * Kept as a string rather than a boolean, so callers compare its text; this class gives no
         * value any meaning.
         */
        private String is_exist_checkguige;
        /**
         * Null until setParams is called; the setter stores the given list reference, so later
         * changes to that list show through getParams.
         */
        private List<ParamsBean> params;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_exist_checkguige() {
            return is_exist_checkguige;
        }

        public void setIs_exist_checkguige(String is_exist_checkguige) {
            this.is_exist_checkguige = is_exist_checkguige;
        }

        public List<ParamsBean> getParams() {
            return params;
        }

        public void setParams(List<ParamsBean> params) {
            this.params = params;
        }

        public static class ParamsBean {
            private String id;
            private String param;
            /**
             * Check state for one value, stored as a string; nothing here keeps it consistent with
             * sibling values, so marking one value leaves the others as they were.
             */
            private String is_check;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public String getIs_check() {
                return is_check;
            }

            public void setIs_check(String is_check) {
                this.is_check = is_check;
            }
        }
    }
}
