package com.allelor.sprouter.data.model;

/**
 * Reply of POST api/v2/uploadbanner: the URL of the banner image now set on the user.
 */
public class UploadBanner {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
