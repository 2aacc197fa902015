package com.allelor.module_commons.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.ColorRes;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

/**
 * Builds the intents the app hands to other apps: a web page in a Custom Tab, a mail to an
 * address, a dialer with a number, and plain-text sharing.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /**
     * Opens url in a Custom Tab with the given toolbar colour; falls back to any browser when no
     * app handles Custom Tabs.
     *
     * @param showTitle whether the tab shows the page title above the address
     */
    public static void launchWebsiteInChromeTab(Activity activity, String url,
                                                @ColorRes int toolbarColor, boolean showTitle) {
        if (activity == null || url == null) return;
        Uri uri = Uri.parse(url);
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(activity, toolbarColor))
                .setShowTitle(showTitle)
                .build();
        try {
            customTabsIntent.launchUrl(activity, uri);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException ignored) {
                // No browser installed: nothing can show the page.
            }
        }
    }

    /**
     * A mail to address; subject and body are added when not null.
     */
    public static Intent openEmail(String subject, String body, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", address == null ? "" : address, null));
        if (address != null) intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null) intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }

    /**
     * The dialer with number filled in (nothing is called until the user confirms).
     */
    public static Intent openPhone(String number) {
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number == null ? "" : number, null));
    }

    public static Intent openShare(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
