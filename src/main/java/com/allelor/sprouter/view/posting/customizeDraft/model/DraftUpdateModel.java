/*
 * Holds one draft update's data in the same thirteen fields, in the same order, as the draft post
 * model. The two classes share no supertype, so one cannot be passed where the other is expected,
 * and a field added to one must be added to the other separately. Values are stored exactly as
 * passed, with no checks for null or format.
 */
package com.allelor.sprouter.view.posting.customizeDraft.model;

import com.allelor.sprouter.view.posting.customizePosting.model.MediaModel;

import java.util.List;

public class DraftUpdateModel {
    /**
     * id is an int while draft_id is a String; both are kept unchanged, and neither is compared
     * with or derived from the other here.
     */
    int id;
    String draft_id;
    String networks;
    String message;
    String boards;
    String page_id;
    String post_time;
    String longitude;
    String latitude;
    String address;
    /**
     * The media list is neither copied nor wrapped, so a list the caller mutates later changes
     * what getMedia returns.
     */
    List<MediaModel> media;
    String scheduled_at;
    boolean is_scheduled;

    /**
     * Because ten parameters are Strings, argument order is the only guard: passing latitude
     * before longitude compiles and puts each value in the other's field.
     */
    public DraftUpdateModel(int id, String draft_id, String networks, String message, String boards, String page_id, String post_time, String longitude, String latitude, String address, List<MediaModel> media, String scheduled_at, boolean is_scheduled) {
        this.id = id;
        this.draft_id = draft_id;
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
     * Returns whatever value was last passed to the constructor or setter, regardless of
     * scheduled_at.
     */
    public boolean isIs_scheduled() {
        return is_scheduled;
    }

    public void setIs_scheduled(boolean is_scheduled) {
        this.is_scheduled = is_scheduled;
    }
}
