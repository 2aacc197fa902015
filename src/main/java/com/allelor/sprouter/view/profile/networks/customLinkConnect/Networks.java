package com.allelor.sprouter.view.profile.networks.customLinkConnect;

import com.allelor.sprouter.data.model.CustomTextBox;

/**
 * Body of POST api/v2/users/me/dynamic_custom_links (a new custom link) and PATCH
 * api/v2/users/me/update_custom_links (an existing one, picked by connection_id, the link's Network
 * id). slug is "customlink"; username is the link's URL; name its label; avatar its icon, either an
 * icon URL (is_url true) or a base64 JPEG (is_url false), "" for none. With is_textbox the tile
 * shows textbox instead of an icon.
 */
public class Networks {

    String slug;
    String username;
    String name;
    String avatar;
    boolean is_url;
    boolean is_textbox;
    CustomTextBox textbox;
    int connection_id;

    public Networks() {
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

    public boolean isIs_url() {
        return is_url;
    }

    public void setIs_url(boolean is_url) {
        this.is_url = is_url;
    }

    public boolean isIs_textbox() {
        return is_textbox;
    }

    public void setIs_textbox(boolean is_textbox) {
        this.is_textbox = is_textbox;
    }

    public CustomTextBox getTextbox() {
        return textbox;
    }

    public void setTextbox(CustomTextBox textbox) {
        this.textbox = textbox;
    }

    public int getConnection_id() {
        return connection_id;
    }

    public void setConnection_id(int connection_id) {
        this.connection_id = connection_id;
    }
}
