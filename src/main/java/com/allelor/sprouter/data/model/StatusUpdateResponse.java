package com.allelor.sprouter.data.model;

import java.io.Serializable;

/**
 * The item of the reply to a post, schedule, draft or customize call: the stored post's id, and
 * the server's message about it. Callers only check that the call succeeded.
 */
public class StatusUpdateResponse implements Serializable {

    int id;
    String message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
