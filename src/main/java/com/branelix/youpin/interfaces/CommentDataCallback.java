/*
 * Lets a comment view send text and get or set its current text.
 */
package com.branelix.youpin.interfaces;

public interface CommentDataCallback {
    void sendComment(String content);
    String getCommentText();
    void setCommentText(String content);
}
