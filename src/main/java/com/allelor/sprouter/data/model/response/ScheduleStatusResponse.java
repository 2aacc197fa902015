package com.allelor.sprouter.data.model.response;

/**
 * The state of a scheduled post: its id, the server's message and the time it is scheduled at
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class ScheduleStatusResponse {

    int id;
    String message;
    String scheduled_at;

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

    public String getScheduled_at() {
        return scheduled_at;
    }

    public void setScheduled_at(String scheduled_at) {
        this.scheduled_at = scheduled_at;
    }
}
