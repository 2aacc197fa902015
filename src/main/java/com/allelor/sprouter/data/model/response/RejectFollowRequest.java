package com.allelor.sprouter.data.model.response;

/**
 * Body of POST api/v2/follow_reject: the new status of the follow relation ("2" = rejected, the
 * only value callers send) and the relation's id.
 */
public class RejectFollowRequest {

    String status;
    String follower_id;

    public RejectFollowRequest(String status, String follower_id) {
        this.status = status;
        this.follower_id = follower_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFollower_id() {
        return follower_id;
    }

    public void setFollower_id(String follower_id) {
        this.follower_id = follower_id;
    }
}
