package com.allelor.sprouter.view.chat.model;

/**
 * One chat message as stored under ChatNew/{owner---partner}/{key} (and, as the last message of a
 * chat, under Recent/{owner---partner}). Firebase maps it through the no-argument constructor and
 * the getters and setters, so the stored keys are sender, receiver, message, timestamp and isseen
 * (isIsseen() maps to "isseen").
 */
public class Chat {

    private String sender;
    private String receiver;
    private String message;
    /**
     * Milliseconds since the epoch when the message was sent; it also orders the messages.
     */
    private long timestamp;
    /**
     * True once the receiver has opened the chat; the unread badge counts messages to me that are
     * still false.
     */
    private boolean isseen;

    public Chat() {

    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isIsseen() {
        return isseen;
    }

    public void setIsseen(boolean isseen) {
        this.isseen = isseen;
    }
}
