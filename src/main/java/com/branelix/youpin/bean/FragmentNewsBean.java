/*
 * Holds one news item: title, source, newsPic, newsPicInfo, releaseDate and status, all strings
 * with plain accessors. No field has a default, so each getter returns null until its setter runs.
 * releaseDate and status stay as text for callers to parse or compare.
 */
package com.branelix.youpin.bean;

public class FragmentNewsBean {
    private String title;
    private String source;
    private String newsPic;
    private String newsPicInfo;
    private String releaseDate;
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNewsPic() {
        return newsPic;
    }

    public void setNewsPic(String newsPic) {
        this.newsPic = newsPic;
    }

    public String getNewsPicInfo() {
        return newsPicInfo;
    }

    public void setNewsPicInfo(String newsPicInfo) {
        this.newsPicInfo = newsPicInfo;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
