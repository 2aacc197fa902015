package com.allelor.sprouter.data.model;

/**
 * Body of POST api/v2/users/me/userlinks: a social network the user adds by its profile link
 * instead of signing in, e.g. {"slug": "linkedin", "username": "https://..."}.
 */
public class AddNetworkLink {

    String slug;
    String username;

    public AddNetworkLink(String slug, String username) {
        this.slug = slug;
        this.username = username;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
