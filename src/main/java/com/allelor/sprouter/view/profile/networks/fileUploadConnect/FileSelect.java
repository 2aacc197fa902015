package com.allelor.sprouter.view.profile.networks.fileUploadConnect;

import android.net.Uri;

/**
 * The file picked on the file screen, not yet uploaded: its local path and Uri, its file name and
 * whether it is a link (is_url) rather than a local file.
 */
public class FileSelect {

    private String selectedPath;
    private Uri uri;
    private boolean is_url;
    private String name;

    public FileSelect() {
    }

    public String getSelectedPath() {
        return selectedPath;
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isIs_url() {
        return is_url;
    }

    public void setIs_url(boolean is_url) {
        this.is_url = is_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
