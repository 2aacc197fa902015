// Stand-in for the Facebook SDK's com.facebook.share.Sharer (Facebook's share dialog needs Facebook's servers, which
// cannot be reached here; see widget.ShareDialog): the result a share answers with.
package com.facebook.share;

public interface Sharer {

    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        /** The id of the post the share made. */
        public String getPostId() {
            return postId;
        }
    }
}
