package com.allelor.sprouter.data.model;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * One row of CustomizeNetwork: the network's id, its new 1-based position and its slug.
 * NetworksModel$$Parcelable reads and writes these package-private fields directly and calls the
 * no-arg constructor.
 */
@Parcel
public class NetworksModel implements Serializable {

    int id;
    int order;
    String slug;

    public NetworksModel() {
    }

    public NetworksModel(int id, int order, String slug) {
        this.id = id;
        this.order = order;
        this.slug = slug;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
