package com.allelor.module_commons.permissions;

import java.util.List;

/**
 * Posted (sticky) by PermissionHelper when the answer to a request arrives: the request code and
 * the permissions that were not granted (empty when all were).
 */
public class PermissionResultsEvent {

    private final int requestCode;
    private final List<String> deniedPermissions;

    public PermissionResultsEvent(int requestCode, List<String> deniedPermissions) {
        this.requestCode = requestCode;
        this.deniedPermissions = deniedPermissions;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<String> getDeniedPermissions() {
        return deniedPermissions;
    }
}
