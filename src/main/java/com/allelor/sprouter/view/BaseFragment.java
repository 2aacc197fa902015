/*
 * Abstract base for the app's fragments. In onCreate it builds a per-fragment Dagger scope from
 * getModules, injects itself and its fragment arguments, and on recreation hands saved state to
 * the presenter from getPresenter. The same onCreate also loads two typefaces, sets up the Twitter
 * SDK and fills the static PATH picture folder. Shared UI helpers cover one reusable progress
 * dialog, error dialogs and snackbars, hiding the keyboard, analytics and sharing. onDestroyView
 * and onDestroy tear down the dialog, the view bindings a subclass passed in through setUnbinder,
 * and the snackbar.
 */
package com.allelor.sprouter.view;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.FacebookSdk;
import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.kishan.askpermission.PermissionInterface;
import com.allelor.module_commons.utils.IntentFactory;
import com.allelor.module_commons.utils.ObjectGraphContainer;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.utils.NetworkUtils;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import dagger.ObjectGraph;

import java.util.List;

import javax.inject.Inject;

/**
 * Base class for the fragments of the application.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Static, so every fragment shares it and each onCreate overwrites it; the value always ends
     * with a slash.
     */
    public static String PATH;
    /**
     * Used for both title and content in every dialog built here; it stays null until onCreate has
     * run.
     */
    Typeface fontTypeFaceTitle;
    Typeface fontTypeFaceDesc;
    @Inject
    protected Application app;
    protected MaterialDialog progressDialog;
    protected Snackbar snackbar;
    private ObjectGraph objectGraph;
    private InputMethodManager imm;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass's modules extend the app-wide graph, so fragment-specific bindings live
        // only as long as this fragment; inject must follow, since it is what fills app through
        // the generated adapter.
        objectGraph = ObjectGraphContainer.get().createScopedObjectGraph(getModules().toArray());
        objectGraph.inject(this);

        // getActivity is used directly, so the fragment must already be attached when onCreate
        // runs.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Inject the fragment arguments
        FragmentArgs.inject(this);

        // Runs only on recreation; a subclass whose getPresenter returns null skips both this
        // restore and the save in onSaveInstanceState.
        if (savedInstanceState != null && getPresenter() != null) {
            getPresenter().restoreInstanceState(savedInstanceState);
        }


        // Both fonts are read from assets again on every onCreate rather than cached across
        // fragments.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");


        //Set Twitter Auth Config
        TwitterAuthConfig twitterAuthConfig = new TwitterAuthConfig(getResources().getString(R.string.com_twitter_sdk_android_CONSUMER_KEY), getResources().getString(R.string.com_twitter_sdk_android_CONSUMER_SECRET));

        // Runs on every fragment creation, using the application context from the Facebook SDK,
        // with debug logging on.
        Twitter.initialize(new TwitterConfig.Builder(FacebookSdk.getApplicationContext())
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(twitterAuthConfig)
                .debug(true)
                .build());


        // From Android 10 (API 29) on, the folder sits inside the app's external Pictures
        // directory; on older versions it sits under the root of shared external storage. Both
        // branches append SprouterApp/.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PATH = new ContextWrapper(getContext()).getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/SprouterApp/";
        } else {
            PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SprouterApp/";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is tied to the activity window, so it is closed together with the view; view
        // bindings are released before the snackbar is dismissed.
        hideProgress();
        if (unbinder != null) {
            unbinder.unbind();
        }
        dismissSnackbar();
    }

    @Override
    public void onDestroy() {
        // hideProgress runs again here to close a dialog that was shown after the view was already
        // gone.
        objectGraph = null;
        imm = null;
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Presenter state goes into the bundle before super runs, so it is saved together with the
        // fragment's own state.
        if (getPresenter() != null) {
            getPresenter().saveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    protected abstract List<Object> getModules();

    protected abstract IBasePresenter getPresenter();

    public void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Reuses the existing dialog and resets it to the default message, or builds it on first use;
     * show follows either way, so setupProgressDialog must leave progressDialog set.
     */
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.setContent(R.string.dialog_progress_msg);
        } else {
            setupProgressDialog(getString(R.string.dialog_progress_msg));
        }
        progressDialog.show();
    }

    /**
     * A custom message stays on the shared dialog until the next showProgress call replaces it.
     */
    public void showProgress(String message) {
        if (progressDialog != null) {
            progressDialog.setContent(message);
        } else {
            setupProgressDialog(message);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Either delegates to showSnackbarError or shows a one-button error dialog; that dialog is not
     * stored in a field, so hideProgress and onDestroyView never close it.
     */
    public void showNetworkError(String message, boolean useSnackbar) {

        if (useSnackbar) {
            showSnackbarError(message);
        } else {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.dialog_error_title)
                    .content(message)
                    .typeface(fontTypeFaceTitle, fontTypeFaceTitle)
                    .positiveText(R.string.dialog_ok)
                    .show();
        }
    }

    public void showValidationError(String message, String title) {
        new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(message)
                .typeface(fontTypeFaceTitle, fontTypeFaceTitle)
                .positiveText(R.string.dialog_ok)
                .show();
    }

    public void showSnackbarError(String message) {
        // One error at a time: a shown snackbar gives way to the new one. Without a view (the
        // screen is not up yet or already gone) the message still reaches the user as a toast.
        dismissSnackbar();
        View view = getView();
        if (view == null) {
            if (app != null) {
                Toast.makeText(app, message, Toast.LENGTH_LONG).show();
            }
            return;
        }
        // A null message becomes empty text; the snackbar is kept in its field so that
        // dismissSnackbar and onDestroyView can close it later.
        snackbar = Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_LONG);
        // Tapping the action closes the snackbar; it has nothing else to do.
        snackbar.setAction(R.string.dialog_ok, v -> { });
        snackbar.show();
    }

    /**
     * Relies on imm, which is set in onCreate and cleared in onDestroy, so call it only between
     * those two.
     */
    public final void hideKeyboard(View view) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    /**
     * Builds an indeterminate spinner, progress(true, 0), that a touch outside cannot cancel;
     * showProgress builds one through this method only if none exists yet.
     */
    public void setupProgressDialog(String message) {
        progressDialog = new MaterialDialog.Builder(getActivity())
                .content(message)
                .typeface(fontTypeFaceTitle, fontTypeFaceTitle)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .build();
    }

    /**
     * Reports pageName to Firebase Analytics as the current screen of the hosting activity.
     */
    public final void sendPageHit(String pageName) {
        SprouterApplication.get().getFirebaseAnalytics().setCurrentScreen(getActivity(), pageName, null);
    }

    public final void sendAnalyticsEvent(String paramValue, String eventName) {

        // The event gets a single "value" parameter only when paramValue is non-empty; for null or
        // "" it is logged with no parameters at all.
        Bundle bundle = null;
        if (!TextUtils.isEmpty(paramValue)) {
            bundle = new Bundle();
            bundle.putString("value", paramValue);
        }
        SprouterApplication.get().getFirebaseAnalytics().logEvent(eventName, bundle);

    }


    public final void shareApp() {
        sendAnalyticsEvent(null, "share");
        String message = "Join me on Sprouter!!\n" + "Android: http://app-link.example/android\niOS: http://app-link.example/ios";
        this.startActivity(Intent.createChooser(IntentFactory.openShare(message), "Select Share"));
    }


    /**
     * Walks the whole tree depth-first and sets the enabled state of every descendant; viewGroup
     * itself is left unchanged.
     */
    public static void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                enableDisableViewGroup((ViewGroup) view, enabled);
            }
        }
    }

    /**
     * OK hands control to permissionInterface.onSettingsShown; Cancel only closes the dialog.
     */
    public void showAlertDailog(PermissionInterface permissionInterface, String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MyAlertDialogStyle));
        builder.setMessage("Need permission to upload photo, Open setting screen?");
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionInterface.onSettingsShown();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, null);
        builder.show();
    }

    public void OfflineMessageShow() {

        LayoutInflater inflater = getLayoutInflater();

        // Needs the fragment's view to exist, because card_view is looked up in it to serve as the
        // parent for inflation.
        View toastView = inflater.inflate(R.layout.custom_toast, (ViewGroup) this.getView().findViewById(R.id.card_view));

        Toast toast = new Toast(getContext());

        toast.setDuration(Toast.LENGTH_SHORT);
        // The toast is anchored at the bottom and lifted 180 pixels from the edge.
        toast.setGravity(Gravity.BOTTOM, 0, 180);
        toast.setView(toastView);
        toast.show();

    }

    public boolean checkForInternetConnectivity() {
        // Returns true only when both NetworkUtils checks pass for the current context.
        if (NetworkUtils.hasNetworkConnection(getContext()) && NetworkUtils.isConnected(getContext())) {
            return true;
        }
        return false;
    }
}
