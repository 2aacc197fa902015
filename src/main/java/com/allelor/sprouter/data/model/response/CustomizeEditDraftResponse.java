package com.allelor.sprouter.data.model.response;

import java.util.List;

/**
 * One network's part of a customized draft (GET api/v2/customize_details/{draft_id} returns one
 * per network). networks is that network's slug; page_id is the Facebook page ("" = the wall);
 * mediaList holds the URLs of the draft's media for that network.
 */
public class CustomizeEditDraftResponse {

    int id;
    String networks;
    String message;
    String address;
    String latitude;
    String longitude;
    String page_id;
    List<String> mediaList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNetworks() {
        return networks;
    }

    public void setNetworks(String networks) {
        this.networks = networks;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public List<String> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }
}
