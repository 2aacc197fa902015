package com.allelor.sprouter.data.model.response;

import java.util.List;

/**
 * Reply of POST api/v2/customize_media: the URLs of the uploaded files, and the networks part of
 * the request echoed back, so the screen knows which network's post the files belong to.
 */
public class CustomizePostMediaResponse {

    String networks;
    List<String> url;

    public String getNetworks() {
        return networks;
    }

    public void setNetworks(String networks) {
        this.networks = networks;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
