package com.allelor.sprouter.view.posting.customizePosting.model;

import java.util.List;

/**
 * Body of POST api/v2/customize_post: one PostData per network, each with its own text, media,
 * place and time. The constructor and setter keep the caller's list reference and do not copy it,
 * as in CustomizeDraftModel.
 */
public class CustomizePostModel {

    List<PostData> post;

    public CustomizePostModel(List<PostData> post) {
        this.post = post;
    }

    public List<PostData> getPost() {
        return post;
    }

    public void setPost(List<PostData> post) {
        this.post = post;
    }
}
