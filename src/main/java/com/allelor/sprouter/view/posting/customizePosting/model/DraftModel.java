/*
 * Holds one draft post as plain mutable fields: target networks, boards and page id, message text,
 * post time, location, attached media, and a scheduling flag with its time. Every value is set
 * either all at once through the constructor or one by one through setters, and getters return
 * exactly what was stored. Nothing is validated, parsed or defaulted, so any field may be null
 * unless the caller fills it. The snake-case field names carry into the accessor names, such as
 * getPage_id and isIs_scheduled.
 */
package com.allelor.sprouter.view.posting.customizePosting.model;

import java.util.List;

public class DraftModel {

    String networks;
    String message;
    String boards;
    String page_id;
    String post_time;
    /**
     * Longitude and latitude are kept as strings, so no numeric range or format is checked here.
     */
    String longitude;
    String latitude;
    String address;
    /**
     * The list is kept by reference, so later changes to the caller's list show through getMedia.
     */
    List<MediaModel> media;
    /**
     * scheduled_at is independent of is_scheduled; nothing here keeps the two consistent, for
     * example a time with the flag false.
     */
    String scheduled_at;
    boolean is_scheduled;

    /**
     * The eleven parameters map one-to-one, in order, onto the fields; because several neighbours
     * are all Strings, swapping two arguments still compiles.
     */
    public DraftModel(String networks, String message, String boards, String page_id, String post_time, String longitude, String latitude, String address, List<MediaModel> media, String scheduled_at, boolean is_scheduled) {
        this.networks = networks;
        this.message = message;
        this.boards = boards;
        this.page_id = page_id;
        this.post_time = post_time;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.media = media;
        this.scheduled_at = scheduled_at;
        this.is_scheduled = is_scheduled;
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

    public String getBoards() {
        return boards;
    }

    public void setBoards(String boards) {
        this.boards = boards;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<MediaModel> getMedia() {
        return media;
    }

    public void setMedia(List<MediaModel> media) {
        this.media = media;
    }

    public String getScheduled_at() {
        return scheduled_at;
    }

    public void setScheduled_at(String scheduled_at) {
        this.scheduled_at = scheduled_at;
    }

    /**
     * The getter name follows the boolean field name, giving the doubled "isIs_" prefix.
     */
    public boolean isIs_scheduled() {
        return is_scheduled;
    }

    public void setIs_scheduled(boolean is_scheduled) {
        this.is_scheduled = is_scheduled;
    }
}
