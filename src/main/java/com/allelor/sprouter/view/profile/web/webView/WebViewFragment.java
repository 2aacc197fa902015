/*
 * Shows the current user's profile page in a WebView. It reads the stored user from the Room
 * database, appends the username to the profile_base_url string, and loads the result with
 * JavaScript on. A loader image is hidden once a page finishes, and links tapped inside the page
 * are not followed.
 */
package com.allelor.sprouter.view.profile.web.webView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;

public class WebViewFragment extends Fragment {
    WebView webView;
    ImageView loader;

    private User roomUser;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = (WebView) view.findViewById(R.id.webview);
        loader = (ImageView) view.findViewById(R.id.iv_loader);
        // The Room query runs on the calling thread, and the username is used as soon as it is
        // read.
        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        webView.loadUrl(getString(R.string.profile_base_url) + roomUser.getUsername());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // The isShown check makes the hide take effect only the first time; later page
                // loads leave the loader as it is.
                if (loader.isShown()) {
                    loader.setVisibility(View.GONE);
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the host handled the URL, so the WebView does
                // not navigate and a tapped link leaves the page unchanged.
                return true;
            }
        });
        return view;
    }
}
