package com.allelor.sprouter.view.sociallink.instagramlogin;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.allelor.sprouter.R;
import com.allelor.sprouter.view.chat.notifications.Client;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen dialog that shows Instagram's authorization page in a web view. When Instagram
 * redirects to the redirect URI with a code, the dialog hands the token URL and the form fields of
 * the code exchange to the InstagramRequest and closes; the caller posts them. setup must run
 * before show.
 */
public class InstagramAuthDialog extends Dialog {

    public static final String URL_OAUTH = "https://api.instagram.com/oauth/authorize";
    public static final String URL_ACCESS_TOKEN = "https://api.instagram.com/oauth/access_token";

    private AdvancedWebView mWebView;
    private Toolbar mToolBarView;
    ProgressBar mProgressBar;

    private String mClientId;
    private String mClientSecret;
    private String mRedirectUri;
    private String mScope;
    private String mResponseType;
    private InstagramRequest mInstagramRequest;

    public InstagramAuthDialog(Context context) {
        this(context, R.style.Theme_Dialog_Instagram);
    }

    /**
     * The layout is set first so that the findViewById lookups below can find their views.
     */
    public InstagramAuthDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.fragment_web);
        getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        );
        mWebView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.progressbar);
        mToolBarView = findViewById(R.id.toolbar);
    }

    public InstagramAuthDialog setup(String clientId, String clientSecret, String redirectUri, String scope, String responseType) {
        mClientId = clientId;
        mClientSecret = clientSecret;
        mRedirectUri = redirectUri;
        mScope = scope;
        mResponseType = responseType;
        applyWebViewBasicSetting();
        return this;
    }

    public InstagramAuthDialog setInstagramRequest(InstagramRequest request) {
        mInstagramRequest = request;
        return this;
    }

    /**
     * The back arrow hides the progress bar, then steps back through web history or closes the
     * dialog.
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
                if (newProgress < 100) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        // The redirect to the redirect URI is not loaded: it only carries the code (or the error).
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleRedirect(url);
            }
        });
    }

    /**
     * A URL on the redirect URI ends the flow: with a code the exchange is handed to the request,
     * without one (the user refused) the dialog just closes. Returns false for any other URL, which
     * the web view then loads itself.
     */
    protected boolean handleRedirect(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith(mRedirectUri)) {
            return false;
        }
        String code = Uri.parse(url).getQueryParameter("code");
        mProgressBar.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(code)) {
            // Instagram appends "#_" to the code in its redirect.
            if (code.endsWith("#_")) {
                code = code.substring(0, code.length() - 2);
            }
            if (mInstagramRequest != null) {
                mInstagramRequest.requestAccessToken(Client.resolve(URL_ACCESS_TOKEN), buildAccessTokenParams(code));
            }
            super.cancel();
        } else {
            super.onBackPressed();
        }
        return true;
    }

    /**
     * The form fields of the authorization-code exchange.
     */
    private Map<String, String> buildAccessTokenParams(String authCode) {
        Map<String, String> map = new HashMap<>();
        map.put("client_id", mClientId);
        map.put("client_secret", mClientSecret);
        map.put("grant_type", "authorization_code");
        map.put("redirect_uri", mRedirectUri);
        map.put("code", authCode);
        return map;
    }

    private String getRedirectOAuthUrl() {
        return Uri.parse(Client.resolve(URL_OAUTH)).buildUpon()
                .appendQueryParameter("client_id", mClientId)
                .appendQueryParameter("redirect_uri", mRedirectUri)
                .appendQueryParameter("scope", mScope)
                .appendQueryParameter("response_type", mResponseType)
                .build().toString();
    }

    @Override
    public void show() {
        super.show();
        // The authorization URL is loaded on every show, so each showing starts the flow from the
        // beginning.
        mWebView.loadUrl(getRedirectOAuthUrl());
    }

    @Override
    public void onBackPressed() {
        // Back moves through the login pages first, and closes the dialog only when there is no
        // history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
