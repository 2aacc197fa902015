package com.allelor.sprouter.data.model;

import java.io.Serializable;

/**
 * A Facebook target to stream or post to: the user's own timeline or one of their pages, with the
 * access token that acts for it. Serializable because lists of pages travel in Bundles
 * ("fb_pages"). The getters have the names of FbPageModel's.
 */
public class PageModel implements Serializable {

    String accesstoken;
    String id;

    public PageModel(String accesstoken, String id) {
        this.accesstoken = accesstoken;
        this.id = id;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
