package com.allelor.sprouter.data.model;

import java.io.Serializable;

/**
 * How a post went on one network: slug names the network and status is "sent" when it was
 * published (anything else is shown as an error). Kept as JSON in Room (PhNetworkDataConverter)
 * and inside Serializable draft and schedule replies.
 */
public class NetworkStatus implements Serializable {

    String slug;
    String status;

    public NetworkStatus() {
    }

    public NetworkStatus(String slug, String status) {
        this.slug = slug;
        this.status = status;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
