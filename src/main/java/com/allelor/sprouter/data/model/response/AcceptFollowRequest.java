package com.allelor.sprouter.data.model.response;

/**
 * Body of POST api/v2/follow_accept: the follow relation to accept (follower_id) and the user who
 * asked (user_id).
 */
public class AcceptFollowRequest {

    String follower_id;
    String user_id;

    public AcceptFollowRequest(String follower_id, String user_id) {
        this.follower_id = follower_id;
        this.user_id = user_id;
    }

    public String getFollower_id() {
        return follower_id;
    }

    public void setFollower_id(String follower_id) {
        this.follower_id = follower_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
