package com.allelor.sprouter.view.profile.networks.customLinkConnect;

import android.net.Uri;

/**
 * The icon picked for a link or file entry on its screen, not yet saved: a cropped picture or a
 * recoloured default icon as a local file (is_url false), or a default icon by its URL (is_url
 * true). slug names the entry the icon belongs to.
 */
public class ImageSelect {

    private Uri uri;
    private String selectedPath;
    private String slug;
    private boolean is_url;

    public ImageSelect() {
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getSelectedPath() {
        return selectedPath;
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public boolean isIs_url() {
        return is_url;
    }

    public void setIs_url(boolean is_url) {
        this.is_url = is_url;
    }
}
