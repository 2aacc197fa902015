// Stand-in for AskPermission's com.kishan.askpermission.PermissionInterface (the library is not served here):
// onDialogShown asks for the permissions again; onSettingsShown opens the app's settings page.
package com.kishan.askpermission;

public interface PermissionInterface {
    void onDialogShown();

    void onSettingsShown();
}
