/*
 * Holds the custom data part of a push message: an id, name, image and user name under the
 * moredata prefix, plus body, title and sound strings, each with a getter and setter. SenderNew
 * carries it as its data field.
 */
package com.allelor.sprouter.view.chat.notifications;

public class DataNew {
    private String moredataId, moredataName, moredataImage;
    private String moredataUserName;
    private String body, title, sound;

    /**
     * Arguments follow the field order: id, name, image and user name, then the body text, title
     * and sound.
     */
    public DataNew(String moredataId, String moredataName, String moredataImage, String moredataUserName, String from, String title, String sound) {
        this.moredataId = moredataId;
        this.moredataName = moredataName;
        this.moredataImage = moredataImage;
        this.moredataUserName = moredataUserName;
        // The constructor's from argument is stored as body, so getBody returns the value passed
        // in that position.
        this.body = from;
        this.title = title;
        this.sound = sound;
    }

    public String getMoredataId() {
        return moredataId;
    }

    public void setMoredataId(String moredataId) {
        this.moredataId = moredataId;
    }

    public String getMoredataName() {
        return moredataName;
    }

    public void setMoredataName(String moredataName) {
        this.moredataName = moredataName;
    }

    public String getMoredataImage() {
        return moredataImage;
    }

    public void setMoredataImage(String moredataImage) {
        this.moredataImage = moredataImage;
    }

    public String getMoredataUserName() {
        return moredataUserName;
    }

    public void setMoredataUserName(String moredataUserName) {
        this.moredataUserName = moredataUserName;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
