package com.allelor.sprouter.data.model;

/**
 * A linked network as a row of the reorder list: the fields of Network that the row shows, and
 * the id that the new order is saved under.
 */
public class NetworkNew {

    int id;
    String slug;
    String name;
    String avatar;
    String username;

    public NetworkNew(int id, String slug, String name, String avatar, String username) {
        this.id = id;
        this.slug = slug;
        this.name = name;
        this.avatar = avatar;
        this.username = username;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
