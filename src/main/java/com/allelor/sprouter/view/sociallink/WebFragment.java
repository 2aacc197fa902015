/*
 * Runs a social account linking flow in an embedded web view and reports the outcome to the
 * hosting activity. onCreate fills slug from the fragment arguments and fills webUrl and
 * accessToken from the object graph. onCreateView then clears cookies, installs clients that watch
 * URLs and loads the page built from those three values. Visited URLs are matched as substrings:
 * profile edit or setup pages finish with RESULT_OK, known denial callbacks finish without a
 * result, and Facebook or Google logins nested in the Pinterest flow are blocked with a dialog.
 */
package com.allelor.sprouter.view.sociallink;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.allelor.module_commons.annotations.auth.AccessToken;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.module_commons.utils.ObjectGraphContainer;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.modules.names.WebUrl;

import im.delight.android.webview.AdvancedWebView;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * An embedded web view used to link a social account through the backend
 */
public class WebFragment extends Fragment implements AdvancedWebView.Listener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.webview) AdvancedWebView webView;

    @WebUrl @Inject String webUrl;
    @AccessToken @Inject StringPreference accessToken;

    private final Handler handler = new Handler();
    private InputMethodManager imm;

    @Arg
    String slug;

    /*
     * LIFECYCLE
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the slug argument into the field. The builder's injectArguments throws
        // IllegalStateException when the arguments or the slug are missing, so create this
        // fragment through WebFragmentBuilder.
        FragmentArgs.inject(this);
        // This must run before onCreateView, because buildUrl reads both injected values.
        ObjectGraphContainer.get().inject(this);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        SprouterApplication.get().getFirebaseAnalytics().setCurrentScreen(getActivity(), "Linking Social Account", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View itemView = inflater.inflate(R.layout.fragment_web, container, false);
        ButterKnife.bind(this, itemView);

        //Setup toolbar with back button
        setupToolbar();

        //Reset cookies, to allow for a completely new sign in
        CookieSyncManager.createInstance(getActivity());
        // This removes every cookie held for the app's web views, not just the provider's.
        // createInstance on the line before is needed on older platform versions before
        // CookieManager is used.
        CookieManager.getInstance().removeAllCookie();

        //Setup Web View
        webView.setListener(getActivity(), this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // The regex masks the token up to the next ampersand, so
                // access_token=abc&hide=true is logged as access_token=***&hide=true.
                Timber.d("shouldOverrideUrlLoading: %s", url.replaceAll("access_token=[^&]*", "access_token=***"));

                //Facebook and Google logins inside the Pinterest OAuth flow are not supported
                if ((url.contains("m.facebook.com/login.php") && url.contains("accounts-oauth.pinterest.com")) ||
                        url.contains("accounts.google.com/ServiceLogin") && url.contains("accounts-oauth.pinterest.com")) {
                    // The test groups as (Facebook and Pinterest) or (Google and Pinterest),
                    // because && binds tighter than ||. Returning true keeps the web view from
                    // loading the URL, and false lets it load.
                    showNotSupportedDialog();
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void doUpdateVisitedHistory(final WebView view, final String url, final boolean isReload) {
                Timber.d(url.replaceAll("access_token=[^&]*", "access_token=***"));
                //The web redirects the user to edit profile or setup profile upon success
                if (url.contains("profile/edit") || url.contains("profile/setup")) {
                    //success
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }

                //Denied or cancelled authorizations finish the activity
                else if (url.contains("facebook/callback?error=access_denied") ||
                        url.contains("twitter/callback?denied") ||
                        url.contains("linkedin/callback?error=user_cancelled_login") ||
                        url.contains("pinterest/callback?state=")) {
                    // There is no setResult here, so the caller gets the default RESULT_CANCELED.
                    // Success is tested first, so a URL that matches both groups counts as
                    // success.
                    getActivity().finish();
                }

            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(final ConsoleMessage msg) {
                Timber.d(msg.message() + " -- From line " + msg.lineNumber() + " of " + msg.sourceId());
                // Returning true marks the message as handled once it is logged.
                return true;
            }
        });
        webView.loadUrl(buildUrl(slug));

        return itemView;
    }

    @Override
    public void onResume() {
        // Forwards the fragment's resume and pause to the web view so it follows the fragment's
        // lifecycle.
        webView.onResume();

        super.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The web view goes with the fragment's view; onCreateView binds and configures a fresh
        // one if the view is recreated.
        webView.destroy();
        super.onDestroyView();
    }

    /*
     *  TOOLBAR
     */

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> {
            // Hides any keyboard tied to the web view's window before the activity finishes.
            imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
            getActivity().finish();
        });
    }

    /*
     *  WEB LISTENER METHODS
     */

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /*
     * HELPER METHODS
     */

    private String buildUrl(String slug){
        // webUrl must end with a slash because the path is appended directly. For webUrl B/, slug
        // s and token T the result is B/auth/native-redirect/s?access_token=T&hide=true.
        return String.format("%sauth/native-redirect/%s?access_token=%s&hide=true", webUrl, slug, accessToken.get()
        );
    }

    private void showNotSupportedDialog(){
        new MaterialDialog.Builder(getActivity())
                .title("Not Supported")
                .content("Sorry but this functionality is not currently supported.")
                .positiveText("Ok")
                .show();
    }

}
