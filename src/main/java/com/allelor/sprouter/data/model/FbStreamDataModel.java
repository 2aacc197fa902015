/*
 * Carries three strings, a stream key, a live video id and a token, set together by the
 * constructor.
 */
package com.allelor.sprouter.data.model;

public class FbStreamDataModel {
    /**
     * The fields are public, so callers can change them directly as well as through the setters,
     * and each getter returns the current field value.
     */
    public String fb_streamkey;
    public String fb_livevideoid;
    public String fb_token;
    public FbStreamDataModel(String fb_streamkey, String fb_livevideoid,String fb_token) {
        this.fb_streamkey = fb_streamkey;
        this.fb_livevideoid = fb_livevideoid;
        this.fb_token = fb_token;
    }

    public String getFb_streamkey() {
        return fb_streamkey;
    }

    public void setFb_streamkey(String fb_streamkey) {
        this.fb_streamkey = fb_streamkey;
    }

    public String getFb_livevideoid() {
        return fb_livevideoid;
    }

    public String getFb_token() {
        return fb_token;
    }

    public void setFb_token(String fb_token) {
        this.fb_token = fb_token;
    }

    public void setFb_livevideoid(String fb_livevideoid) {
        this.fb_livevideoid = fb_livevideoid;
    }
}
