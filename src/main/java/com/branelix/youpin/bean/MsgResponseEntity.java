/*
 * Read-only response tree: a return_code string and a DataBean that holds an ids string and a list
 * of DynamicRmationBean entries. Each entry has its id, type and creation time, plus three nested
 * objects for the member, the dynamic's images and the comment content. No setters or constructors
 * exist, so every value is assigned reflectively or stays null.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class MsgResponseEntity {
    /**
     * Kept as a string, so callers compare it as text rather than as a number.
     */
    private String return_code;
    private DataBean data;

    public String getReturn_code() {
        return return_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A single string, not a list; any splitting into separate ids is left to the caller.
         */
        private String ids;
        private List<DynamicRmationBean> dynamic_rmation;

        public String getIds() {
            return ids;
        }

        public List<DynamicRmationBean> getDynamic_rmation() {
            return dynamic_rmation;
        }

        /**
         * member, dynamic and dynamic_comment are separate nested objects, and any of them may be
         * null, so each must be checked before its getter is called.
         */
        public static class DynamicRmationBean {
            private String dynamic_id;
            private String type;
            private String create_time;
            private MemberBean member;
            private DynamicBean dynamic;
            private DynamicCommentBean dynamic_comment;

            public String getDynamic_id() {
                return dynamic_id;
            }

            public String getType() {
                return type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public MemberBean getMember() {
                return member;
            }

            public DynamicBean getDynamic() {
                return dynamic;
            }

            public DynamicCommentBean getDynamic_comment() {
                return dynamic_comment;
            }

            public static class MemberBean {
                private String head_ico;
                private String true_name;

                public String getHead_ico() {
                    return head_ico;
                }

                public String getTrue_name() {
                    return true_name;
                }
            }

            public static class DynamicBean {
                private String imgs;

                /**
                 * All images sit in one string, and splitting them into separate entries is left
                 * to the caller.
                 */
                public String getImgs() {
                    return imgs;
                }
            }

            public static class DynamicCommentBean {
                private String content;

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
