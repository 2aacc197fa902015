// Stand-in for AskPermission's com.kishan.askpermission.ErrorCallback (the library is not served here): asked
// to explain a refused permission (onShowRationalDialog) or, when Android will not ask again, to send the user
// to the app's settings (onShowSettings). The PermissionInterface carries the user's answer back.
package com.kishan.askpermission;

public interface ErrorCallback {
    void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode);

    void onShowSettings(PermissionInterface permissionInterface, int requestCode);
}
