/*
 * Holds the data for one Facebook live video: the stream URL, the live video id, and the page
 * access token that created it. StreamLiveFragment builds one per page after each successful Graph
 * request and reads the fields directly when it starts and ends streams.
 */
package com.allelor.sprouter.view.goLive.streamLive;

public class FbStreamData {

    /**
     * Package-private, so the fragment reads these fields without the getters.
     */
    String fb_streamkey;
    String fb_livevideoid;
    String fb_token;

    public FbStreamData(String fb_streamkey, String fb_livevideoid,String fb_token) {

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
