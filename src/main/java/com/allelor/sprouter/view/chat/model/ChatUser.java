package com.allelor.sprouter.view.chat.model;

/**
 * A chat member as stored under ChatUser/{id}. Sign-up, sign-in and the splash write it as a map
 * with the keys id, imageURL, name, search, status and username (all strings); Firebase reads it
 * back through the no-argument constructor and the setters.
 */
public class ChatUser {

    private String id;
    /**
     * The avatar's URL; "default" or "" when the user has no picture.
     */
    private String imageURL;
    /**
     * "First Last".
     */
    private String name;
    /**
     * The name again, as the chat search matches it.
     */
    private String search;
    /**
     * "online" or "offline".
     */
    private String status;
    private String username;

    public ChatUser() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
