package com.allelor.sprouter.data.model.response;

import com.allelor.sprouter.data.model.Media;
import com.allelor.sprouter.data.model.NetworkStatus;

import java.io.Serializable;
import java.util.List;

/**
 * One post of GET api/v2/scheduledpostHistory/{offset}, waiting to be published. scheduled_at is
 * "yyyy-MM-dd HH:mm:ss"; page_name is the Facebook page it goes to ("" = the wall); boards is the
 * Pinterest board, if any; latitude, longitude and address are the tagged place ("" or null if
 * none). Serializable because a row is handed to the edit screen in a Bundle.
 */
public class ScheduledPostResponse implements Serializable {

    int id;
    String message;
    String scheduled_at;
    String boards;
    String address;
    String latitude;
    String longitude;
    String page_name;
    List<NetworkStatus> networksList;
    List<Media> mediaList;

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

    public String getScheduled_at() {
        return scheduled_at;
    }

    public void setScheduled_at(String scheduled_at) {
        this.scheduled_at = scheduled_at;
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

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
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
