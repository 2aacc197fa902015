/*
 * Carries a social-login profile that is built through a fluent builder. Callers set values on
 * SocialUser.Builder, chaining the setters that return the builder, and then call build(), whose
 * private constructor copies each of the twenty builder fields into the new object. Since the
 * constructor is private, the builder is the only way to create an instance. build() can be called
 * more than once, and each result keeps the values set at that moment. The page and boards lists
 * are copied by reference, so they stay shared between the builder and every object it built.
 */
package com.allelor.sprouter.data.model;

import java.util.List;

/**
 * Every value except is_verified is a String or a list, so expiry times, date of birth and age
 * range are kept exactly as given, with no parsing or validation.
 */
public class SocialUser {

    private String slug;
    private String username;
    private String email;
    private String name;
    private String token;
    private String expires_at;
    private String expires_in;
    private String provider_id;
    private String avatar;
    private String refresh_token;
    private String token_secret;
    private String nickname;
    private List<FbPageModel> page;
    private List<PinterestBoardModel> boards;
    private boolean is_verified;
    private String gender;
    private String dob;
    private String age_range;
    private String location;
    private String hometown;

    /**
     * Reached only from Builder.build(). It copies each field one for one, so a new field must be
     * added both to the builder and to this list, or it will stay at its default of null or false.
     */
    private SocialUser(SocialUser.Builder builder) {
        slug = builder.slug;
        username = builder.username;
        name = builder.name;
        token = builder.token;
        expires_at = builder.expires_at;
        expires_in = builder.expires_in;
        provider_id = builder.provider_id;
        email = builder.email;
        avatar = builder.avatar;
        refresh_token = builder.refresh_token;
        token_secret = builder.token_secret;
        nickname = builder.nickname;
        page = builder.page;
        boards = builder.boards;
        is_verified = builder.is_verified;
        gender = builder.gender;
        dob = builder.dob;
        age_range = builder.age_range;
        location = builder.location;
        hometown = builder.hometown;
    }

    /**
     * Keeps values in mutable fields until build() is called. Fields never set stay null, and
     * is_verified stays false.
     */
    public static class Builder {
        private String slug;
        private String username;
        private String email;
        private String name;
        private String token;
        private String expires_at;
        private String expires_in;
        private String provider_id;
        private String avatar;
        private String refresh_token;
        private String token_secret;
        private String nickname;
        private List<FbPageModel> page;
        private List<PinterestBoardModel> boards;
        private boolean is_verified;
        private String gender;
        private String dob;
        private String age_range;
        private String location;
        private String hometown;

        public String getEmail() {
            return email;
        }

        public SocialUser.Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public List<FbPageModel> getPageModels() {
            return page;
        }

        /**
         * Stores the given list reference, not a copy. The last call before build() decides what
         * the built object holds, and later edits to that list also show in the built object.
         */
        public SocialUser.Builder setPageModels(List<FbPageModel> page) {
            this.page = page;
            return this;
        }

        /**
         * setBoardsModels and setBoards write the same field, so whichever runs last wins. This
         * one returns the builder for chaining.
         */
        public SocialUser.Builder setBoardsModels(List<PinterestBoardModel> boards) {
            this.boards = boards;
            return this;
        }

        public List<PinterestBoardModel> getBoards() {
            return boards;
        }

        /**
         * Unlike the other setters, this one returns void, so it ends a chain and must be called
         * as its own statement.
         */
        public void setBoards(List<PinterestBoardModel> boards) {
            this.boards = boards;
        }

        public String getSlug() {
            return slug;
        }

        public SocialUser.Builder setSlug(String slug) {
            this.slug = slug;
            return this;
        }

        public String getUsername() {
            return username;
        }

        public SocialUser.Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public String getName() {
            return name;
        }

        public SocialUser.Builder setName(String name) {
            this.name = name;
            return this;
        }

        public String getToken() {
            return token;
        }

        public SocialUser.Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public String getExpires_at() {
            return expires_at;
        }

        public Builder setExpires_at(String expires_at) {
            this.expires_at = expires_at;
            return this;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public SocialUser.Builder setExpires_in(String expires_in) {
            this.expires_in = expires_in;
            return this;
        }

        public String getProvider_id() {
            return provider_id;
        }

        public SocialUser.Builder setProvider_id(String provider_id) {
            this.provider_id = provider_id;
            return this;
        }

        public String getAvatar() {
            return avatar;
        }

        public SocialUser.Builder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public SocialUser.Builder setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
            return this;
        }

        public String getToken_secret() {
            return token_secret;
        }

        public SocialUser.Builder setToken_secret(String token_secret) {
            this.token_secret = token_secret;
            return this;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Reports the primitive flag, which is false until setIsVerified is called.
         */
        public boolean getIsVerified() {
            return is_verified;
        }

        public SocialUser.Builder setIsVerified(boolean is_verified) {
            this.is_verified = is_verified;
            return this;
        }

        public SocialUser.Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * Gender, date of birth, age range, location and hometown have setters but no getters
         * here, so they can be written but not read back from the builder.
         */
        public SocialUser.Builder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public SocialUser.Builder setDob(String dob) {
            this.dob = dob;
            return this;
        }

        public SocialUser.Builder setAge_range(String age_range) {
            this.age_range = age_range;
            return this;
        }

        public SocialUser.Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public SocialUser.Builder setHometown(String hometown) {
            this.hometown = hometown;
            return this;
        }

        /**
         * Each call makes a new SocialUser from the builder's current state. Calling it again
         * after more setter calls gives a second object and leaves the first unchanged, apart from
         * the contents of shared lists.
         */
        public SocialUser build() {
            return new SocialUser(this);
        }
    }
}
