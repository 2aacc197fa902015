package com.allelor.sprouter.view.chat.notifications;

/**
 * Notification part of a SenderNew message (the push service's "notification" object): what the
 * system tray shows when the app is in the background.
 */
public class NotificationNew {
    private String title, body, sound;

    public NotificationNew(String title, String body, String sound) {
        this.title = title;
        this.body = body;
        this.sound = sound;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
