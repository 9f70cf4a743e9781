package com.quaratra.lily.entity;

/**
 * One video's detail: its title, cover and URL, favourite count (collNum), comment count
 * (commNum) and whether the user has it as a favourite (isColl "1") or not ("0").
 */
public class VideoDetailDataBean {

    private String videoId;
    private String videoTitle;
    private String videoImg;
    private String videoUrl;
    private String collNum;
    private String commNum;
    private String isColl;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCollNum() {
        return collNum;
    }

    public String getCommNum() {
        return commNum;
    }

    public String getIsColl() {
        return isColl;
    }

    public void setIsColl(String isColl) {
        this.isColl = isColl;
    }
}
