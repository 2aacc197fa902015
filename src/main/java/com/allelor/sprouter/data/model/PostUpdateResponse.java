package com.allelor.sprouter.data.model;

import java.util.List;

/**
 * One post of the post history (GET api/v2/posthistory/{offset} and userposts), also cached in the
 * Room table postHistory (id INTEGER primary key; message, posted_on, boards, address; networksList
 * and mediaList as JSON through PhNetworkDataConverter and PhMediaDataConverter). posted_on is
 * "yyyy-MM-dd HH:mm:ss"; boards is the Pinterest board the post went to, if any.
 */
public class PostUpdateResponse {

    int id;
    String message;
    String posted_on;
    String boards;
    String address;
    List<NetworkStatus> networksList;
    List<Media> mediaList;

    public PostUpdateResponse() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPosted_on() {
        return posted_on;
    }

    public void setPosted_on(String posted_on) {
        this.posted_on = posted_on;
    }

    public String getBoards() {
        return boards;
    }

    public void setBoards(String boards) {
        this.boards = boards;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<NetworkStatus> getNetworksList() {
        return networksList;
    }

    public void setNetworksList(List<NetworkStatus> networksList) {
        this.networksList = networksList;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
    }
}
