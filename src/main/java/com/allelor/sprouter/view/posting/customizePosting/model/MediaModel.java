package com.allelor.sprouter.view.posting.customizePosting.model;

/**
 * One media file of a customized post or draft (an item of PostData.media and of the draft
 * models' media): media is the URL the file was uploaded to (POST api/v2/customize_media).
 */
public class MediaModel {

    String media;

    public MediaModel() {
    }

    public MediaModel(String media) {
        this.media = media;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }
}
