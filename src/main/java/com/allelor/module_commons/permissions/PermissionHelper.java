/*
 * Runs runtime permission requests one at a time through a retained headless Fragment, keeping a
 * static queue so callers can ask before any instance is attached. A static requestPermissions
 * call queues the request and starts it when an attached instance is idle. The first queued entry
 * may show a reason dialog first and then goes to the platform request. When the platform answers,
 * the denied permissions are posted as a sticky PermissionResultsEvent on the default EventBus and
 * the next queued request starts. The queue, the in-flight codes and the busy flag are static, so
 * they outlive any single instance.
 */
package com.allelor.module_commons.permissions;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PermissionHelper extends Fragment {

    public static final String TAG = "PERMISSIONS_HELPER";
    /**
     * Set while an instance is attached; static requestPermissions calls start work only when this
     * is non-null, and otherwise they just queue.
     */
    private static PermissionHelper instanceOfMe;
    /**
     * Pending requests keyed by request code. Insertion order decides which runs next, and putting
     * an existing code again replaces its request without moving it in the order.
     */
    private static final LinkedHashMap<Integer, PermissionRequest> permissionsToRequest = new LinkedHashMap<>();
    /**
     * Codes handed to the platform and still awaiting onRequestPermissionsResult; used both to
     * filter results and to refuse queuing the same code twice.
     */
    private static final List<Integer> requestedPermissions = new ArrayList<>();
    /**
     * True from the moment a request is picked, including while its reason dialog is open, until
     * its result arrives or the fragment detaches; while true, new requests only queue.
     */
    private static boolean requestingPermission = false;

    //////////
    // LIFECYCLE AND CALLBACKS
    //////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance across configuration changes lets a request in flight still
        // deliver its result here.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        instanceOfMe = this;
        super.onAttach(context);
        // If a result is still pending from before a detach, stay busy so the queue doesn't launch
        // a second system dialog over it; otherwise drain the queue.
        requestingPermission = !requestedPermissions.isEmpty();
        requestNextPermissionWithReason();
    }

    @Override
    public void onDetach() {
        instanceOfMe = null;
        requestingPermission = false;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forgets in-flight codes when the fragment is really destroyed, so late results for them
        // fall through to the superclass.
        requestedPermissions.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only codes this helper sent are handled; any other code goes to the default Fragment
        // handling.
        if(requestedPermissions.contains(requestCode)) {
            List<String> deniedPermissions = new ArrayList<>();
            // Collects every permission not granted. For example, permissions [CAMERA,
            // RECORD_AUDIO] with grantResults [GRANTED, DENIED] yields [RECORD_AUDIO]; an empty
            // list means all were granted.
            for(int i = 0; i < permissions.length; i++) {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED) deniedPermissions.add(permissions[i]);
            }

            // Sticky posting lets a subscriber that registers after the result, for instance after
            // recreation, still receive it.
            EventBus.getDefault().postSticky(new PermissionResultsEvent(requestCode, deniedPermissions));
            // Integer.valueOf makes this remove by value; remove(int) would treat the code as a
            // list index.
            requestedPermissions.remove(Integer.valueOf(requestCode));
            requestingPermission = false;
            requestNextPermissionWithReason();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //////////
    // PUBLIC API
    //////////

    /**
     * Returns the {@link PermissionState} for the given permission
     */
    public static PermissionState havePermission(Context context, String permission) {
        // Granted maps to YES. Otherwise the result depends on a boolean kept in default shared
        // preferences under the permission name, defaulting to false: a never-recorded permission
        // reports DENIED and a recorded one reports NO.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
            return PermissionState.YES;
        else {
            boolean hasBeenAsked = PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean(permission, false);

            return hasBeenAsked ? PermissionState.NO : PermissionState.DENIED;
        }
    }

    /**
     * Returns a map of permissions to {@link PermissionState} for the given array of permissions
     */
    public static Map<String, PermissionState> havePermissions(Context context, String[] permissions) {
        Map<String, PermissionState> map = new HashMap<>();

        // Same rules as havePermission, applied to each entry; duplicate names collapse into one
        // map key.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
                map.put(permission, PermissionState.YES);
            else {
                boolean hasBeenAsked = PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean(permission, false);

                map.put(permission, hasBeenAsked ? PermissionState.NO : PermissionState.DENIED);
            }
        }

        return map;
    }

    /**
     * Requests the given permissions without a reason dialog.
     *
     * @param permissions array of permission Strings to be requested.
     */
    public static void requestPermissions(int requestCode, String... permissions) {
        // A null title and reason make requestNextPermissionWithReason skip the dialog.
        PermissionHelper.requestPermissions(requestCode, new PermissionRequest(null, null, permissions));
    }

    /**
     * Attempts to request the permissions in the {@link PermissionRequest}<br/>
     * Queues the request if a request is already running or no helper is attached.
     *
     * @param requestCode       our request code
     * @param permissionRequest object containing the information necessary to request permission.
     */
    public static void requestPermissions(int requestCode, PermissionRequest permissionRequest) {
        // Attached and idle: queue and start now. A request already queued under this code is
        // replaced in place.
        if (instanceOfMe != null && !requestingPermission) {
            permissionsToRequest.put(requestCode, permissionRequest);
            instanceOfMe.requestNextPermissionWithReason();
        } else if (!permissionsToRequest.containsKey(requestCode) && !requestedPermissions.contains(requestCode)) {
            // Busy or detached: a code already queued or in flight is dropped rather than queued
            // twice, so its first request stays.
            permissionsToRequest.put(requestCode, permissionRequest);
        }
    }

    //////////
    // PRIVATE UTILITIES
    //////////

    /**
     * Iterates through our {@link LinkedHashMap} in order and requests the next permission group<br/>
     */
    private void requestNextPermissionWithReason() {
        //don't do anything on OS's less than M
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        // The flag is set before the dialog so nothing else starts while the user reads the
        // reason. The head entry is only peeked here; requestNextPermission removes it.
        if (!requestingPermission && !permissionsToRequest.isEmpty()) {
            requestingPermission = true;
            PermissionRequest permissionRequest = permissionsToRequest.entrySet().iterator().next().getValue();
            if (!TextUtils.isEmpty(permissionRequest.getReason()))
                showReason(permissionRequest.getTitle(), permissionRequest.getReason());
            else
                requestNextPermission();
        }
    }

    private void requestNextPermission() {
        // isAdded guards the Fragment request call, which needs a host. The head entry then moves
        // from the queue to the in-flight list.
        if (isAdded() && !permissionsToRequest.isEmpty()) {
            Map.Entry<Integer, PermissionRequest> pair = permissionsToRequest.entrySet().iterator().next();
            requestingPermission = true;
            requestPermissions(pair.getValue().getPermissions(), pair.getKey());
            requestedPermissions.add(pair.getKey());
            permissionsToRequest.remove(pair.getKey());
        }
    }

    /**
     * Shows a reason for the given permissions.
     *
     * @param title  title for dialog
     * @param reason reason for dialog
     */
    private void showReason(String title, String reason) {
        // The dialog can't be cancelled, so the only way on is Ok, which issues the platform
        // request for the queue's head entry.
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(reason)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestNextPermission();
                    }
                })
                .setCancelable(false)
                .show();
    }

    //////////
    // TYPES
    //////////

    public enum PermissionState {
        /**
         * YES means granted; NO and DENIED both mean not granted and differ only by the preference
         * flag read in havePermission.
         */
        YES, NO, DENIED
    }

}
