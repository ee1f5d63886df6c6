/*
 * Mutable holder for a comment: its id, the author's sysUserId, headPhoto and nickName, the
 * content and createTime. zambiaCount and isPraiseComment are strings too, so any counting or
 * yes/no test is left to the caller after parsing. This class is separate from the nested
 * CommentBean inside DynamicBean.
 */
package com.branelix.youpin.bean;

public class CommentBean {
    private String id;
    private String sysUserId;
    private String headPhoto;
    private String nickName;
    private String content;
    private String createTime;
    /**
     * Stored as text, so changing the count means parsing it and writing it back through
     * setZambiaCount.
     */
    private String zambiaCount;
    private String isPraiseComment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getZambiaCount() {
        return zambiaCount;
    }

    public void setZambiaCount(String zambiaCount) {
        this.zambiaCount = zambiaCount;
    }

    public String getIsPraiseComment() {
        return isPraiseComment;
    }

    public void setIsPraiseComment(String isPraiseComment) {
        this.isPraiseComment = isPraiseComment;
    }
}
