/*
 * Plain holder pairing a Chat with a date header string; the no-argument constructor leaves both
 * fields null until the setters fill them.
 */
package com.allelor.sprouter.view.chat.model;

public class ChatNew {

    private Chat chat;
    private String dateHeader;

    public ChatNew(Chat chat, String dateHeader) {
        this.chat = chat;
        this.dateHeader = dateHeader;
    }

    public ChatNew() {

    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public String getDateHeader() {
        return dateHeader;
    }

    public void setDateHeader(String dateHeader) {
        this.dateHeader = dateHeader;
    }
}
