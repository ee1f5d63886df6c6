/*
 * Holds one feed post: user_id, user_name, head_ico, content, the imgs strings, time, address,
 * keyword_word, point, some int counters, the thumbimgs list and the comment list. The comment
 * list uses the nested DynamicBean.CommentBean, which inside this class takes precedence over the
 * package-level CommentBean. showMoreComment has no setter; it starts false and is flipped through
 * changeShowMoreStatus.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class DynamicBean {
    private String id;
    private String user_id;
    private String user_name;
    private String head_ico;
    private String content;
    /**
     * Each entry is a plain string, and the list is null until setImgs runs.
     */
    private List<String> imgs;
    private String time;
    private String address;
    private String keyword_word;
    /**
     * This int field and the other int fields below default to 0 when never set, while the string
     * fields default to null.
     */
    private int groupid;
    private int isthumb;
    private int thumbup;
    private int commentnum;
    private String point;
    private int favorite;
    private List<ThumbimgsBean> thumbimgs;
    /**
     * Refers to the nested CommentBean declared below, not to
     * com.branelix.youpin.bean.CommentBean; the two classes have different fields.
     */
    private List<CommentBean> comment;
    private boolean showMoreComment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKeyword_word() {
        return keyword_word;
    }

    public void setKeyword_word(String keyword_word) {
        this.keyword_word = keyword_word;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public int getIsthumb() {
        return isthumb;
    }

    public void setIsthumb(int isthumb) {
        this.isthumb = isthumb;
    }

    public int getThumbup() {
        return thumbup;
    }

    public void setThumbup(int thumbup) {
        this.thumbup = thumbup;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public List<ThumbimgsBean> getThumbimgs() {
        return thumbimgs;
    }

    public void setThumbimgs(List<ThumbimgsBean> thumbimgs) {
        this.thumbimgs = thumbimgs;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public boolean isShowMoreComment() {
        return showMoreComment;
    }

    /**
     * 展开/收起全部评论
     */
    public void changeShowMoreStatus() {
        // Because the flag starts false, the first call gives true and a second call returns it to
        // false.
        showMoreComment = !showMoreComment;
    }

    @Override
    public String toString() {
        // Only id, user_id and user_name are printed; the lists and counters are left out, and a
        // null field prints as null.
        return "DynamicBean{id='" + id + "', user_id='" + user_id + "', user_name='" + user_name + "'}";
    }

    /**
     * Pairs a user_id with a headimg string; thumbimgs holds one of these per entry.
     */
    public static class ThumbimgsBean {
        private String user_id;
        private String headimg;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }

    /**
     * One comment on a post: its id, comment_id, dynamic_id, user_id, u_name, re_name, replayu_id
     * and content. All are strings, and none is checked.
     */
    public static class CommentBean {
        private String id;
        private String comment_id;
        private String dynamic_id;
        private String user_id;
        private String u_name;
        private String re_name;
        private String replayu_id;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getDynamic_id() {
            return dynamic_id;
        }

        public void setDynamic_id(String dynamic_id) {
            this.dynamic_id = dynamic_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public String getRe_name() {
            return re_name;
        }

        public void setRe_name(String re_name) {
            this.re_name = re_name;
        }

        public String getReplayu_id() {
            return replayu_id;
        }

        public void setReplayu_id(String replayu_id) {
            this.replayu_id = replayu_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
