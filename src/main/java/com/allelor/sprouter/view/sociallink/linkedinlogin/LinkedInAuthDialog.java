/*
 * Full-screen dialog that runs an OAuth authorization-code sign-in inside a WebView. Callers must
 * call setup before setLinkedInRequest or show, since both use the helper setup creates, and setup
 * also installs the WebView clients. show loads the helper's authorization URL, and every link the
 * page then follows passes through requestAccessTokenByCode. That method closes the dialog on the
 * cancel page, or, when a redirect carries a code, hands the code to the helper for the token
 * exchange and dismisses. Back navigation steps through WebView history before closing.
 */
package com.allelor.sprouter.view.sociallink.linkedinlogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.allelor.sprouter.R;

import im.delight.android.webview.AdvancedWebView;

import java.net.MalformedURLException;

public class LinkedInAuthDialog extends Dialog {

    protected LinkedInAuthHelper mHelper;
    private AdvancedWebView mWebView;
    private Toolbar mToolBarView;
    ProgressBar mProgressBar;
    private InputMethodManager imm;

    public interface AuthToolbarCallback {
        View onSetupToolbar(ViewGroup root, View.OnClickListener navListener, View.OnClickListener secondRightListener);
    }

    public LinkedInAuthDialog(Context context) {
        this(context, R.style.Theme_Dialog_Instagram);
    }

    /**
     * The layout must supply webview, progressbar and toolbar ids; the window is stretched to fill
     * the screen in both directions.
     */
    public LinkedInAuthDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.fragment_web);
        getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        );
        mWebView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.progressbar);
        mToolBarView = (Toolbar) findViewById(R.id.toolbar);
    }

    public LinkedInAuthDialog setup(String clientId, String clientSecret, String redirectUri, Activity activity) {
        mHelper = new LinkedInAuthHelper(clientId, clientSecret, redirectUri, activity);
        applyWebViewBasicSetting();
        return this;
    }

    public LinkedInAuthDialog setLinkedInRequest(LinkedInRequest request) {
        mHelper.setLinkedInRequest(request);
        return this;
    }




    /**
     * The navigation tap hides the bar and goes through onBackPressed, so it steps back in the
     * page history before it ever closes the dialog.
     */
    public void setupToolbar() {
        mToolBarView.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolBarView.setNavigationOnClickListener(v -> {
            mProgressBar.setVisibility(View.GONE);
            onBackPressed();
        });

    }

    public void clearAuthCookie() {
        // Clear all the cookies so that another Login can be attempted
        CookieSyncManager.createInstance(mWebView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    protected void applyWebViewBasicSetting() {
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Anything under 100 shows the bar at that value; 100 means the page finished, so
                // the bar is hidden.
                if (newProgress < 100) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each followed URL is checked for a cancel page or a code first, then loaded in
                // this same WebView; returning true keeps the system from handling the URL outside
                // the dialog.
                LinkedInAuthDialog.this.requestAccessTokenByCode(url);
                view.loadUrl(url);
                return true;
            }
        });

    }

    protected void requestAccessTokenByCode(String url) {
        try {
            String code = mHelper.parserCodeByUrl(url);
            // Dialog's own back handling is used here, so the cancel page closes the dialog at
            // once instead of walking back through the page history.
            if (url.startsWith("https://www.linkedin.com/oauth/v2/login-cancel")) {
                super.onBackPressed();
            }else if (!TextUtils.isEmpty(code)) {
                mProgressBar.setVisibility(View.GONE);
                mHelper.requestAccessToken(code);
                // The token request is only queued at this point; its result arrives later through
                // LinkedInRequest, after the dialog is gone.
                super.cancel();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // The authorization page loads only after the dialog is showing; the helper exists only if
        // setup ran.
        mWebView.loadUrl(mHelper.getRedirectOAuthUrl());
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    public LinkedInAuthDialog setProgressDrawable(Drawable drawable) {
        return this;
    }

}
