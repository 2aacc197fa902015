// Stand-in for im.delight.android.webview.AdvancedWebView (the Android-AdvancedWebView library, not served here):
// a plain WebView that reports page start, finish and load errors to the Listener that setListener names,
// with the members the app calls only.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {

    /** Callbacks of the page lifecycle; the library calls them on the UI thread. */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private Listener listener;
    /** The client the app set; the view's own client passes every call on to it. */
    private WebViewClient customClient;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Like the library: pages run scripts and keep DOM storage.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.setWebViewClient(new ListenerClient());
    }

    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Kept behind the view's own client, so the listener hears the page events too.
        customClient = client;
        super.setWebViewClient(new ListenerClient());
    }

    private final class ListenerClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) listener.onPageStarted(url, favicon);
            if (customClient != null) customClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) listener.onPageFinished(url);
            if (customClient != null) customClient.onPageFinished(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (listener != null) listener.onPageError(errorCode, description, failingUrl);
            if (customClient != null) customClient.onReceivedError(view, errorCode, description, failingUrl);
        }

        // The newer forms of these calls end in the String forms (WebViewClient's defaults), which the app's
        // clients override.
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return customClient != null && customClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (customClient != null) customClient.doUpdateVisitedHistory(view, url, isReload);
        }
    }
}
