/*
 * Holds one social account's profile and credentials as a plain bean: a caller sets whatever
 * fields it has, one setter at a time, and the whole object is then serialized into the sign-up
 * request. Nothing here checks, trims or converts a value, so what a setter receives is exactly
 * what goes out.
 */
package com.allelor.sprouter.data.model;

import java.util.List;

/**
 * The "network" part of SocialMediaRegisterRequest: the account a social sign-up came from. It
 * holds the fields SocialUser sends when a network is linked, under the same JSON keys, but is
 * filled through plain setters instead of a Builder. Fields never set stay null (is_verified
 * false) and are left out of the JSON.
 */
public class SocialMediaInfoModel {

    /**
     * The fields are private and reached only through the accessors below, and no field carries a
     * SerializedName, so each field's own name is its JSON key.
     */
    private String slug;
    private String username;
    private String email;
    private String name;
    private String token;
    /**
     * expires_at and expires_in are both kept as text; neither is parsed here or checked against
     * the other, so either may be set alone.
     */
    private String expires_at;
    private String expires_in;
    private String provider_id;
    private String avatar;
    private String refresh_token;
    /**
     * token_secret and refresh_token travel beside token exactly as set; when a network gives none
     * they stay null.
     */
    private String token_secret;
    private String nickname;
    /**
     * The field name, not the accessor name, sets the JSON key, so renaming this field to match
     * getPages or setPages would change the key the server receives.
     */
    private List<FbPageModel> page;
    /**
     * Unlike every other field this one is a primitive, so when never set it reads false rather
     * than null.
     */
    private boolean is_verified;
    private String gender;
    private String dob;
    private String age_range;
    private String location;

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

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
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
     * The list is kept as passed, not copied. Sent under "page", as in SocialUser.
     */
    public List<FbPageModel> getPages() {
        return page;
    }

    public void setPages(List<FbPageModel> page) {
        this.page = page;
    }

    /**
     * Serialization reads the field directly, so this accessor's name has no effect on the JSON.
     */
    public boolean getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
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
}
