// Stand-in for the Facebook SDK's com.facebook.share.model.ShareContent (Facebook's share dialog cannot reach
// Facebook here; see widget.ShareDialog): what every kind of share content carries, here its hashtag.
package com.facebook.share.model;

public abstract class ShareContent {
    private final ShareHashtag shareHashtag;

    protected ShareContent(ShareHashtag shareHashtag) {
        this.shareHashtag = shareHashtag;
    }

    public ShareHashtag getShareHashtag() {
        return shareHashtag;
    }
}
