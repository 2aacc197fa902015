package com.allelor.sprouter.view.chat.model;

/**
 * One row of the chat history: the partner (from ChatUser/{partner}) and the last message of the
 * chat (from Recent/{me---partner}). channelId is "{me}---{partner}", the key of both my copy of
 * the messages under ChatNew and of the last message under Recent.
 */
public class UserNew {

    private String id;
    private String name;
    private String username;
    private String imageURL;
    private String status;
    private String channelId;
    private String message;
    private String sender;
    private String receiver;
    private long timestamp;
    private boolean isseen;

    public UserNew() {

    }

    /**
     * The row for the chat channelId with partner user, whose last message is lastMessage.
     */
    public UserNew(ChatUser user, String channelId, Chat lastMessage) {
        this.id = user.getId();
        this.name = user.getName();
        this.username = user.getUsername();
        this.imageURL = user.getImageURL();
        this.status = user.getStatus();
        this.channelId = channelId;
        this.message = lastMessage.getMessage();
        this.sender = lastMessage.getSender();
        this.receiver = lastMessage.getReceiver();
        this.timestamp = lastMessage.getTimestamp();
        this.isseen = lastMessage.isIsseen();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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
