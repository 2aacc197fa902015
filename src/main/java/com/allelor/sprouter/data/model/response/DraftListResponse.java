package com.allelor.sprouter.data.model.response;

import com.allelor.sprouter.data.model.Media;
import com.allelor.sprouter.data.model.NetworkStatus;

import java.io.Serializable;
import java.util.List;

/**
 * One draft of GET api/v2/draftpostHistory/{offset}. A customized draft (customized true) was
 * written per network and is opened by draft_id (GET api/v2/customize_details/{draft_id});
 * otherwise page_name ("" = the wall), boards, the place and the media apply to every network.
 * is_scheduled and scheduled_at ("yyyy-MM-dd HH:mm:ss") give the time a customized draft was set
 * to go out at. Serializable because a row is handed to the edit screen in a Bundle.
 */
public class DraftListResponse implements Serializable {

    int id;
    String draft_id;
    boolean customized;
    String message;
    String boards;
    String address;
    String latitude;
    String longitude;
    String page_name;
    List<NetworkStatus> networksList;
    List<Media> mediaList;
    boolean is_scheduled;
    String scheduled_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDraft_id() {
        return draft_id;
    }

    public void setDraft_id(String draft_id) {
        this.draft_id = draft_id;
    }

    public boolean isCustomized() {
        return customized;
    }

    public void setCustomized(boolean customized) {
        this.customized = customized;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public boolean isIs_scheduled() {
        return is_scheduled;
    }

    public void setIs_scheduled(boolean is_scheduled) {
        this.is_scheduled = is_scheduled;
    }

    public String getScheduled_at() {
        return scheduled_at;
    }

    public void setScheduled_at(String scheduled_at) {
        this.scheduled_at = scheduled_at;
    }
}
