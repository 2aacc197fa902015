package com.allelor.sprouter.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.allelor.module_commons.annotations.auth.AccessToken;
import com.allelor.module_commons.models.LogoutEvent;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.module_commons.utils.ObjectGraphContainer;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.HasNotificationEvent;
import com.allelor.sprouter.data.model.event.OfflineEvent;
import com.allelor.sprouter.data.model.event.PopStackEvent;
import com.allelor.sprouter.data.model.event.StartFragmentEvent;
import com.allelor.sprouter.modules.names.CurrentUserId;
import com.allelor.sprouter.modules.names.HasNotification;
import com.allelor.sprouter.modules.names.RememberMe;
import com.allelor.sprouter.view.analytics.AnalyticsFragment;
import com.allelor.sprouter.view.auth.AuthActivity;
import com.allelor.sprouter.view.chat.MessageActivity;
import com.allelor.sprouter.view.chat.history.HistoryFragment;
import com.allelor.sprouter.view.feeds.FeedsFragment;
import com.allelor.sprouter.view.globalSearch.QrCodeSharing.QrCodeSharingFragment;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.notifications.NotificationActivity;
import com.allelor.sprouter.view.posting.postingSelection.PostSelectFragment;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragmentBuilder;
import com.allelor.sprouter.view.profile.user.ProfileFragmentBuilder;
import com.allelor.sprouter.view.services.FirebaseStatusService;
import com.allelor.sprouter.view.settings.editprofile.EditProfileFragment;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base class for the activities of the application. It injects the activity from the application
 * graph, hosts the screens in R.id.frame_container and, while started, carries out what the
 * presenters and services ask for on the event bus: open a screen, go back, log out, note a new
 * notification, report that the device is offline.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request code of the notifications screen; NavActivity refreshes its badge when it returns OK.
     */
    protected static final int NOTIFICATIONS_REQUEST = 1;

    @AccessToken
    @Inject
    StringPreference accessToken;

    @RememberMe
    @Inject
    BooleanPreference rememberMe;

    @CurrentUserId
    @Inject
    StringPreference currentUserId;

    @HasNotification
    @Inject
    BooleanPreference hasNotification;

    /**
     * True while the activity is in the foreground (between onResume and onPause). Subclasses may
     * set it themselves as well.
     */
    protected boolean isActivityRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before the subclass's onCreate body, which uses its injected AppContainer right
        // after this call returns.
        ObjectGraphContainer.get().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRunning = true;
        // A signed-in user with a screen of the app in front is online in the chat; leaving (exit,
        // log out, the task removed) marks them offline again.
        status("online");
    }

    @Override
    protected void onPause() {
        isActivityRunning = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /*
     * NAVIGATION
     */

    /**
     * Shows the fragment in the content frame. The first screen of the activity becomes its root;
     * any later one goes on the back stack, so Back returns to the screen before it.
     */
    public void startFragment(Fragment fragment) {
        showFragment(fragment, false);
    }

    /**
     * Back: the previous screen of the back stack, or leaves the activity from its root screen.
     */
    protected void popFragmentStack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            if (!manager.isStateSaved()) {
                manager.popBackStack();
            }
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartFragmentEvent(StartFragmentEvent event) {
        if (event.fragment != null) {
            showFragment(event.fragment, event.noBackStack);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopStackEvent(PopStackEvent event) {
        popFragmentStack();
    }

    /**
     * noBackStack: the screen replaces the whole history and becomes the new root (for example
     * the network setup after sign-up, so Back does not return into the sign-up forms).
     */
    private void showFragment(Fragment fragment, boolean noBackStack) {
        FragmentManager manager = getSupportFragmentManager();
        boolean stateSaved = manager.isStateSaved();
        FragmentTransaction transaction = manager.beginTransaction();
        if (noBackStack) {
            if (!stateSaved && manager.getBackStackEntryCount() > 0) {
                manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else if (hasContent(manager)) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.frame_container, fragment);
        if (stateSaved) {
            // The activity is going away or in the background; the screen is still shown when the
            // user comes back, only its saved state would not know it.
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * Whether a screen is already shown, counting one whose transaction is still pending (an
     * activity may add its root screen and open another one in the same onCreate).
     */
    private boolean hasContent(FragmentManager manager) {
        try {
            manager.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Called while the manager runs its transactions; what it has shown so far counts.
        }
        return manager.findFragmentById(R.id.frame_container) != null;
    }

    /*
     * SESSION AND NOTIFICATIONS
     */

    /**
     * The session ended (log out, deactivated account or an expired token): the user is marked
     * offline in the chat, the stored session and cached data are removed and the sign-in screen
     * opens as the only screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent logoutEvent) {
        status("offline");
        stopService(new Intent(this, FirebaseStatusService.class));

        accessToken.delete();
        rememberMe.delete();
        currentUserId.delete();
        hasNotification.delete();
        SprouterApplication.roomDatabase.clearAllTables();

        Intent intent = new Intent(this, AuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The server reported unread notifications: the flag is stored for the badge.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHasNotificationEvent(HasNotificationEvent hasNotificationEvent) {
        EventBus.getDefault().removeStickyEvent(HasNotificationEvent.class);
        hasNotification.set(true);
    }

    /**
     * A request failed for want of a connection. The page that waits for it (the screen in
     * frame_container or a page inside it) gets its progress dialog closed and the offline
     * notice is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineEvent(OfflineEvent offlineEvent) {
        hideProgress(getSupportFragmentManager());
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            if (isActivityRunning && baseFragment.getView() != null) {
                baseFragment.OfflineMessageShow();
            }
        } else if (isActivityRunning) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private static void hideProgress(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).hideProgress();
            }
            if (fragment.isAdded()) {
                hideProgress(fragment.getChildFragmentManager());
            }
        }
    }

    /**
     * Opens the screen a notification points at. pageId is the "notification" extra (the page
     * names the splash and the messaging service map a push to; "" for a plain start), or, with
     * isDm, the id of the user whose direct message it was.
     */
    public void handlingNotifications(String pageId, boolean isDm) {
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        if (isDm) {
            Intent intent = new Intent(this, MessageActivity.class);
            intent.putExtra("userid", pageId);
            startActivity(intent);
            return;
        }
        switch (pageId) {
            case "notification":
            case "add_user":
                startActivityForResult(new Intent(this, NotificationActivity.class), NOTIFICATIONS_REQUEST);
                break;
            case "feeds":
                openTab(R.id.navigation_feed, new FeedsFragment());
                break;
            case "dm":
                openTab(R.id.navigation_chat, new HistoryFragment());
                break;
            case "unipost":
                openTab(R.id.navigation_unipost, new PostSelectFragment());
                break;
            case "profile":
            case "posting":
                openTab(R.id.navigation_profile, new ProfileFragmentBuilder("social_media", "mine").build());
                break;
            case "token_expiry":
                startFragment(new YourSocialsFragmentBuilder("token", "socials").build());
                break;
            case "social_networks":
                startFragment(new YourSocialsFragmentBuilder("edit", "socials").build());
                break;
            case "custom_links":
                startFragment(new YourSocialsFragmentBuilder("edit", "links").build());
                break;
            case "file_upload":
                startFragment(new YourSocialsFragmentBuilder("edit", "files").build());
                break;
            case "share_profile":
                startFragment(new QrCodeSharingFragment());
                break;
            case "add_background":
            case "email_activation":
                startFragment(new EditProfileFragment());
                break;
            case "insights":
                startFragment(new AnalyticsFragment());
                break;
            case "app_update":
                openStoreListing();
                break;
            default:
                break;
        }
    }

    /**
     * In the main screen a tab page is opened through its tab, so the bar shows it as selected;
     * elsewhere the page is simply shown.
     */
    private void openTab(int tabId, Fragment page) {
        if (this instanceof NavActivity) {
            ((NavActivity) this).bottomNav.setSelectedItemId(tabId);
        } else {
            startFragment(page);
        }
    }

    private void openStoreListing() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (ActivityNotFoundException ignored) {
                Toast.makeText(this, "A new version is available.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the chat presence ("online"/"offline") of the signed-in user to ChatUser/<id>/status,
     * leaving the node's other fields alone. Without a stored user nothing is written.
     */
    public void status(String status) {
        try {
            User user = SprouterApplication.roomDatabase.userHolderDao().getUserData();
            if (user != null && user.getId() != null) {
                DatabaseReference reference = FirebaseDatabase.getInstance().getReference("ChatUser").child(user.getId());
                HashMap<String, Object> map = new HashMap<>();
                map.put("status", status);
                reference.updateChildren(map);
            }
        } catch (Exception e) {
            Log.v("Exception", " " + e);
        }
    }

    public final void sendAnalyticsEvent(String paramValue, String eventName) {
        Bundle bundle = null;
        // A null or empty value logs the event with no parameters.
        if (!TextUtils.isEmpty(paramValue)) {
            bundle = new Bundle();
            bundle.putString("value", paramValue);
        }
        SprouterApplication.get().getFirebaseAnalytics().logEvent(eventName, bundle);
    }
}
