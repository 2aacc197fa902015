// Stand-in for AskPermission's com.kishan.askpermission.AskPermission (the library is not served here): asks
// Android for runtime permissions through a headless fragment and reports the outcome to the callbacks.
// Already granted permissions are reported at once; permissions refused before are explained first
// (onShowRationalDialog) when Android would show a rationale. A refusal reaches one callback: onPermissionsDenied
// while Android may ask again, onShowSettings once it will not.
package com.kishan.askpermission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class AskPermission {

    private static final String TAG = "com.kishan.askpermission.request";

    private final Activity activity;
    private final Fragment fragment;
    private final String[] permissions;
    private final PermissionCallback callback;
    private final ErrorCallback errorCallback;
    private FragmentManager manager;

    private AskPermission(Builder builder) {
        activity = builder.activity;
        fragment = builder.fragment;
        permissions = builder.permissions;
        callback = builder.callback;
        errorCallback = builder.errorCallback;
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private String[] permissions = new String[0];
        private PermissionCallback callback;
        private ErrorCallback errorCallback;

        public Builder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(Fragment fragment) {
            this.activity = fragment.getActivity();
            this.fragment = fragment;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setCallback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setErrorCallback(ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public void request(int requestCode) {
            new AskPermission(this).request(requestCode);
        }
    }

    void request(int requestCode) {
        if (allGranted()) {
            if (callback != null) {
                callback.onPermissionsGranted(requestCode);
            }
            return;
        }
        if (fragment != null && fragment.isAdded()) {
            manager = fragment.getChildFragmentManager();
        } else if (activity instanceof FragmentActivity) {
            manager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
        if (manager == null || manager.isStateSaved()) {
            // Nothing can receive Android's answer: the permissions stay refused.
            if (callback != null) {
                callback.onPermissionsDenied(requestCode);
            }
            return;
        }
        if (errorCallback != null && mayAskAgain()) {
            errorCallback.onShowRationalDialog(answer(requestCode), requestCode);
            return;
        }
        ask(requestCode);
    }

    private void ask(int requestCode) {
        if (manager.isStateSaved()) {
            return;
        }
        RequestFragment request = new RequestFragment();
        request.askPermission = this;
        request.requestCode = requestCode;
        manager.beginTransaction().add(request, TAG + requestCode).commit();
    }

    /** Whether Android would explain the permissions first: they were refused, but not for good. */
    private boolean mayAskAgain() {
        boolean mayAskAgain = false;
        for (String permission : permissions) {
            mayAskAgain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return mayAskAgain;
    }

    /** The user's answer to a rationale or settings prompt: ask again, or open the app's settings page. */
    private PermissionInterface answer(int requestCode) {
        return new PermissionInterface() {
            @Override
            public void onDialogShown() {
                ask(requestCode);
            }

            @Override
            public void onSettingsShown() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        };
    }

    private boolean allGranted() {
        if (activity == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    void onResult(RequestFragment request, int requestCode, int[] grantResults) {
        boolean granted = grantResults.length == permissions.length;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            request.finish();
            if (callback != null) {
                callback.onPermissionsGranted(requestCode);
            }
            return;
        }
        request.finish();
        if (errorCallback != null && !mayAskAgain()) {
            errorCallback.onShowSettings(answer(requestCode), requestCode);
        } else if (callback != null) {
            callback.onPermissionsDenied(requestCode);
        }
    }

    /**
     * Headless fragment that sends the request and receives Android's answer.
     */
    public static class RequestFragment extends Fragment {
        AskPermission askPermission;
        int requestCode;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (askPermission == null) {
                // Re-created by the system without its request: nothing left to ask.
                finish();
                return;
            }
            ask();
        }

        void ask() {
            requestPermissions(askPermission.permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            if (askPermission != null && code == requestCode) {
                askPermission.onResult(this, requestCode, grantResults);
            }
        }

        void finish() {
            if (isAdded() && !getParentFragmentManager().isStateSaved()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
