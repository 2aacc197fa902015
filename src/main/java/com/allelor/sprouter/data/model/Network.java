package com.allelor.sprouter.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

/**
 * A network linked to a user's profile, as the server returns it (inside User.networks and as the
 * item of POST api/v2/users/me/networks). It carries the fields that SocialUser sends when the
 * network is linked, plus the server's id and updated_at, and for custom links and files an
 * optional styled text box (is_textbox, textbox).
 *
 * The fields are JSON keys (Gson), Room keeps the list as JSON (NetworkDataConverter), and
 * Network$$Parcelable reads and writes these package-private fields directly and calls new
 * Network(), so the fields must stay non-private and the no-arg constructor must remain.
 */
@Parcel
public class Network implements Serializable {

    int id;
    String slug;
    String username;
    String email;
    String name;
    String token;
    String expires_at;
    String expires_in;
    String provider_id;
    String avatar;
    String refresh_token;
    String token_secret;
    String nickname;
    /**
     * Sent and returned under "page", the key SocialUser links the network with.
     */
    @SerializedName("page")
    List<FbPageModel> pages;
    List<PinterestBoardModel> boards;
    boolean is_verified;
    String gender;
    String dob;
    String age_range;
    String location;
    String hometown;
    String updated_at;
    boolean is_textbox;
    CustomTextBox textbox;

    public Network() {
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The token's expiry, "yyyy-MM-dd HH:mm:ss", or the text "NULL" when the server has none (the
     * posting screens then treat the token as expired). Callers call equals on it, so the server
     * should not leave it null for facebook and linkedin.
     */
    public String getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(String expires_at) {
        this.expires_at = expires_at;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    /**
     * The account id at the provider (for YouTube the channel id).
     */
    public String getProviderId() {
        return provider_id;
    }

    public void setProviderId(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getToken_secret() {
        return token_secret;
    }

    public void setToken_secret(String token_secret) {
        this.token_secret = token_secret;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The Facebook pages the user manages; null for other networks.
     */
    public List<FbPageModel> getPages() {
        return pages;
    }

    public void setPages(List<FbPageModel> pages) {
        this.pages = pages;
    }

    /**
     * The Pinterest boards of the account; null for other networks.
     */
    public List<PinterestBoardModel> getBoards() {
        return boards;
    }

    public void setBoards(List<PinterestBoardModel> boards) {
        this.boards = boards;
    }

    public boolean getIsVerified() {
        return is_verified;
    }

    public void setIsVerified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAge_range() {
        return age_range;
    }

    public void setAge_range(String age_range) {
        this.age_range = age_range;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * True when the tile shows the styled text box in getCustomTextBox() instead of an icon.
     */
    public boolean isCustomTextBox() {
        return is_textbox;
    }

    public void setIs_textbox(boolean is_textbox) {
        this.is_textbox = is_textbox;
    }

    public CustomTextBox getCustomTextBox() {
        return textbox;
    }

    public void setTextbox(CustomTextBox textbox) {
        this.textbox = textbox;
    }
}
