package com.allelor.module_commons.permissions;

/**
 * A group of permissions to request together, with an optional title and reason shown in a
 * dialog before the system prompt (no dialog when the reason is empty).
 */
public class PermissionRequest {

    private final String title;
    private final String reason;
    private final String[] permissions;

    public PermissionRequest(String title, String reason, String... permissions) {
        this.title = title;
        this.reason = reason;
        this.permissions = permissions;
    }

    public String getTitle() {
        return title;
    }

    public String getReason() {
        return reason;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
