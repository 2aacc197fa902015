// Stand-in for the Facebook SDK's com.facebook.share.model.ShareLinkContent (Facebook's share dialog cannot reach
// Facebook here; see widget.ShareDialog): a link/text share with its quote and hashtag.
package com.facebook.share.model;

public final class ShareLinkContent extends ShareContent {
    private final String quote;

    private ShareLinkContent(Builder builder) {
        super(builder.shareHashtag);
        this.quote = builder.quote;
    }

    public String getQuote() {
        return quote;
    }

    public static final class Builder {
        private String quote;
        private ShareHashtag shareHashtag;

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
