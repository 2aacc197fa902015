// Stand-in for AskPermission's com.kishan.askpermission.PermissionCallback (the library is not served here).
package com.kishan.askpermission;

public interface PermissionCallback {
    void onPermissionsGranted(int requestCode);

    void onPermissionsDenied(int requestCode);
}
