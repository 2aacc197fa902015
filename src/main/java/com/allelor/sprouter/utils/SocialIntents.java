/*
 * Turns a stored Network entry into an ACTION_VIEW Intent that opens the linked profile, page or
 * file, picking a builder by the entry's slug in getNetworkIntent. Most builders follow one path:
 * reduce or expand the stored username (which may be a bare handle or a full URL) into a URI,
 * probe PackageManager for the service's app package, and on success pin the Intent to that
 * package with FLAG_ACTIVITY_NEW_TASK, otherwise return an unpinned Intent that a browser can
 * resolve. No state is kept between calls; each call builds a fresh Intent. An unknown slug or an
 * unresolvable file yields null, so callers must check the result before starting an activity.
 */
package com.allelor.sprouter.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.allelor.sprouter.data.model.Network;

/**
 * Static helpers only; nothing here reads or writes instance state, so calls can be made in any
 * order from any caller holding an Application.
 */
public class SocialIntents {
    /**
     * Matches the slug exactly and case-sensitively, and a null slug makes the String switch throw
     * NullPointerException. Most branches pass only the username, but some pass the whole Network
     * so a builder can read more fields. A builder may still return null.
     */
    public static Intent getNetworkIntent(Application application, Network network) {
        switch (network.getSlug()) {
            case "facebook":
                return newFacebookIntent(application.getPackageManager(), network.getUsername());

            case "twitter":
                return newTwitterIntent(application.getPackageManager(), network.getUsername());

            case "instagram":
                return newInstagramIntent(application.getPackageManager(), network.getUsername());

            case "pinterest":
                return newPinterestIntent(application.getPackageManager(), network.getUsername());

            case "linkedin":
                return newLinkedInIntent(application.getPackageManager(), network.getUsername());

            case "snapchat":
                return newSnapchatIntent(application.getPackageManager(), network.getUsername());

            case "vsco":
                return newVscoIntent(application.getPackageManager(), network.getUsername());

            case "youtube":
                // The provider id is passed beside the username because the builder prefers it
                // when present.
                return newYoutubeIntent(application.getPackageManager(), network.getProviderId(), network.getUsername());

            case "whatsapp":
                return WhatsappIntent(application.getPackageManager(), network.getUsername());

            case "tiktok":
                return TikTokIntent(network.getUsername());

            case "twitch":
                return TwitchIntent(application.getPackageManager(), network.getUsername());

            case "triller":
                return TrillerIntent(application.getPackageManager(), network);

            case "venmo":
                return VenmoIntent(application.getPackageManager(), network.getUsername());

            case "cashapp":
                return CashappIntent(application.getPackageManager(), network.getUsername());

            // The numbered custom link slugs all share one builder, so up to ten separate link
            // entries open the same way.
            case "customlink":
            case "customlink1":
            case "customlink2":
            case "customlink3":
            case "customlink4":
            case "customlink5":
            case "customlink6":
            case "customlink7":
            case "customlink8":
            case "customlink9":
                return CustomLinkIntent(network.getUsername());

            // File entries use the base Context rather than a PackageManager because that builder
            // checks whether any activity can handle the URI at all.
            case "file":
            case "file1":
            case "file2":
            case "file3":
            case "file4":
            case "file5":
            case "file6":
            case "file7":
            case "file8":
            case "file9":
                return CustomFileIntent(application.getBaseContext(), network);

            case "spotify":
                return newSpotifyIntent(application.getPackageManager(), network);

            case "applemusic":
                return AppleMusicIntent(application.getPackageManager(), network);

            case "soundcloud":
                return SoundCloudIntent(application.getPackageManager(), network);

            case "youtubemusic":
                return YouTubeMusicIntent(application.getPackageManager(), network);

            case "amazonmusic":
                return AmazonMusicIntent(application.getPackageManager(), network);

            case "audiomack":
                return AudiomackIntent(application.getPackageManager(), network);

            case "anghami":
                return AnghamiIntent(application.getPackageManager(), network);

            case "bandcamp":
                return BandcampIntent(application.getPackageManager(), network);

            case "mixcloud":
                return MixcloudIntent(application.getPackageManager(), network);

            case "tunein":
                return TuneInIntent(application.getPackageManager(), network);

            case "pandora":
                return PandoraIntent(application.getPackageManager(), network);

            case "deezer":
                return DeezerIntent(application.getPackageManager(), network);

            // Any slug not listed, including a new service added to the data model, falls through
            // to null.
            default:
                return null;
        }
    }

    public static Intent newInstagramIntent(PackageManager pm, String username){
        Intent intent;

        if(username.contains("http")){
            username = username.substring(username.lastIndexOf("/") + 1);
        }
        try {
            // The returned PackageInfo is ignored; the call is only a presence probe that throws
            // NameNotFoundException when the app is absent, which the catch turns into the web
            // fallback.
            pm.getPackageInfo("com.instagram.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + username));
            intent.setPackage("com.instagram.android");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + username));
        }
        return intent;
    }

    /**
     * Both branches use the same add URL; they differ only in pinning the Intent to the installed
     * app and adding the new-task flag.
     */
    public static Intent newSnapchatIntent(PackageManager pm, String username){
        Intent intent;

        if(username.contains("http")){
            username = username.substring(username.lastIndexOf("/") + 1);
        }
        try {
            pm.getPackageInfo("com.snapchat.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://snapchat.com/add/" + username));
            intent.setPackage("com.snapchat.android");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://snapchat.com/add/" + username));
        }
        return intent;
    }

    /**
     * A value containing "http" or "facebook.com" is kept whole as the target; otherwise the
     * handle is appended to the web host. Unlike the other builders this one checks the enabled
     * flag through getApplicationInfo, catches only NameNotFoundException, and adds no new-task
     * flag.
     */
    public static Intent newFacebookIntent(PackageManager pm, String username){
        Uri uri;

        if(username.contains("http") || username.contains("facebook.com")){
            uri = Uri.parse(username);
        } else {
            uri = Uri.parse("https://www.facebook.com/" + username);
        }

        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + uri);
            }
        } catch (PackageManager.NameNotFoundException ignored) {}
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent newTwitterIntent(PackageManager pm, String username){
        Intent intent;
        if(username.contains("http")){
            username = username.substring(username.lastIndexOf("/") + 1);
        }
        try {
            pm.getPackageInfo("com.twitter.android", 0);
            // The app branch uses a custom scheme with the handle as the screen_name query value
            // and sets no package, so the system picks whichever activity claims that scheme.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + username));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + username));
        }
        return intent;
    }

    /**
     * A full URL is used unchanged; a bare handle goes under the /in/ path. The same URI serves
     * both branches, so only the package pin and flag depend on the probe.
     */
    public static Intent newLinkedInIntent(PackageManager pm, String username){
        Uri uri;
        if(username.contains("http")){
            uri = Uri.parse(username);
        } else {
            uri = Uri.parse("https://www.linkedin.com/in/" + username);
        }

        Intent intent;
        try {
            pm.getPackageInfo("com.linkedin.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.linkedin.android");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    public static Intent newVscoIntent(PackageManager pm, String username){
        Intent intent;

        // Both conditions cut to the last path segment; the second catches pasted links without a
        // scheme, e.g. "vsco.co/alice" gives "alice".
        if(username.contains("http")){
            username = username.substring(username.lastIndexOf("/") + 1);
        } else if (username.contains("vsco.co")){
            username = username.substring(username.lastIndexOf("/") + 1);
        }

        try {
            pm.getPackageInfo("com.vsco.cam", 0);
            // When the app is present the handle goes into the app's people search path rather
            // than a profile path, while the fallback opens the profile page on the web.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vsco://search/people/" + username));
            intent.setPackage("com.vsco.cam");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vsco.co/" + username));
        }
        return intent;
    }

    public static Intent newPinterestIntent(PackageManager pm, String username){
        Intent intent;

        if(username.contains("http")){
            username = username.substring(username.lastIndexOf("/") + 1);
        }
        try {
            pm.getPackageInfo("com.pinterest", 0);
            // The app branch uses the app's own scheme with the web host inside it and sets no
            // package, leaving resolution to whichever handler claims the scheme.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pinterest://www.pinterest.com/" + username));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pinterest.com/" + username));
        }
        return intent;
    }

    /**
     * The username field is treated as a phone number and appended, without encoding, as the phone
     * query value; both branches build the same URL and differ only in the package pin and flag.
     */
    private static Intent WhatsappIntent(PackageManager pm, String username){
        Intent intent;
        try {
            pm.getPackageInfo("com.whatsapp", 0);
            intent = new Intent(Intent.ACTION_VIEW);
            String url = "https://api.whatsapp.com/send?phone=" + username;
            intent.setData(Uri.parse(url));
            intent.setPackage("com.whatsapp");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + username));
        }
        return intent;
    }

    /**
     * Resolution order is providerId, then a full URL in the username, then the username taken as
     * a channel id, e.g. providerId "UC123" gives ".../channel/UC123" whatever the username holds.
     * Both branches pin the Intent to the app package; only the installed branch adds the new-task
     * flag.
     */
    public static Intent newYoutubeIntent(PackageManager pm, String providerId, String username){
        Uri uri;

        if(providerId != null) {
            uri = Uri.parse("https://www.youtube.com/channel/" + providerId);
        } else if (username.contains("http")){
            uri = Uri.parse(username);
        } else {
            uri = Uri.parse("https://www.youtube.com/channel/" + username);
        }

        Intent intent;
        try {
            pm.getPackageInfo("com.google.android.youtube", 0);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.google.android.youtube");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.google.android.youtube");
        }
        return intent;
    }

    public static Intent TikTokIntent(String username){
        if(username.startsWith("@")){
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiktok.com/" + username));
        } else {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiktok.com/@" + username));
        }
    }

    private static Intent TwitchIntent(PackageManager pm, String username){
        Intent intent;

        // Same last-segment reduction, so a pasted profile link keeps only its final segment.
        if(username.contains("http")){
            username = username.substring(username.lastIndexOf("/") + 1);
        }
        try {
            pm.getPackageInfo("tv.twitch.android.viewer", 0);
            // The installed branch inserts a "_u" path segment before the handle and pins the
            // Intent to the app, while the fallback uses the plain profile path.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitch.com/_u/" + username));
            intent.setPackage("tv.twitch.android.viewer");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitch.com/" + username));
        }
        return intent;
    }

    /**
     * Receives the whole Network but reads only its username; a full URL is kept, otherwise the
     * handle is placed after "@" on the web host.
     */
    private static Intent TrillerIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        if(username.contains("http")){
            uri = Uri.parse(username);

        } else {
            uri = Uri.parse("https://triller.co/@" + username);
        }
        Intent intent;
        try {
            pm.getPackageInfo("co.triller.droid", 0);
            intent =  new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("co.triller.droid");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e){
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    private static Intent VenmoIntent(PackageManager pm, String username){
        Intent intent;

        if(username.contains("http")){
            username = username.substring(username.lastIndexOf("/") + 1);
        }
        try {
            pm.getPackageInfo("com.venmo", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://venmo.com//" + username));
            intent.setPackage("com.venmo");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://venmo.com//" + username));
        }
        return intent;
    }

    private static Intent CashappIntent(PackageManager pm, String username){
        Intent intent;

        // Reduced to the last path segment as in the other handle builders; the installed and
        // fallback branches then build different URI strings around that handle.
        if(username.contains("http")){
            username = username.substring(username.lastIndexOf("/") + 1);
        }
        try {
            pm.getPackageInfo("com.cash.app", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cash.app/" + username));
            intent.setPackage("com.cash.app");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cash.app/" + username));
        }
        return intent;
    }

    private static Intent CustomLinkIntent(String username){
        if(!username.startsWith("https") && !username.startsWith("http")){
            username = "https://" + username;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(username));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The username field holds a URI string for the file. The Intent is returned only when
     * resolveActivity finds a handler; with no handler, or if parsing or lookup throws, the result
     * stays null.
     */
    private static Intent CustomFileIntent(Context context, Network network) {
        Intent intent = null;
        try {
            Uri uri = Uri.parse(network.getUsername());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            PackageManager packageManager = context.getPackageManager();

            if (i.resolveActivity(packageManager) != null)
                intent = i;
        } catch (Exception ignored){}
        return intent;
    }

    public static Intent newSpotifyIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        // A full URL is used as given; a bare handle is treated as a user id under the /user/
        // path.
        if(username.contains("http")){
            uri = Uri.parse(username);
        } else {
            uri = Uri.parse("https://open.spotify.com/user/" + username);
        }

        Intent intent;
        try {
            // Probes the app package; success pins the Intent to it, while failure returns the
            // same URI unpinned for a browser.
            pm.getPackageInfo("com.spotify.music", 0);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.spotify.music");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    private static Intent AppleMusicIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        // A value containing "http" is kept whole; otherwise the handle is appended to the profile
        // path. The same URI is used whether or not the app is installed.
        if(username.contains("http")){
            uri = Uri.parse(username);

        } else {
            uri = Uri.parse("https://music.apple.com/profile/" + username);
        }
        Intent intent;
        try {
            pm.getPackageInfo("com.apple.music", 0);
            intent =  new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.apple.music");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e){
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    private static Intent SoundCloudIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        if(username.contains("http")){
            uri = Uri.parse(username);

        } else {
            uri = Uri.parse("https://soundcloud.com/" + username);
        }
        Intent intent;
        try {
            pm.getPackageInfo("com.soundcloud.android", 0);
            intent =  new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.soundcloud.android");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e){
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    private static Intent YouTubeMusicIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        // A bare value is treated as a channel id under the /channel/ path; a full URL is kept.
        if(username.contains("http")){
            uri = Uri.parse(username);

        } else {
            uri = Uri.parse("https://music.youtube.com/channel/" + username);
        }
        Intent intent;
        try {
            // The probe only decides pinning and the flag; the URI built above is the same in both
            // branches.
            pm.getPackageInfo("com.google.android.apps.youtube.music", 0);
            intent =  new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.google.android.apps.youtube.music");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e){
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    private static Intent AmazonMusicIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        // A bare handle is appended to the profiles path of the host written in the string; a full
        // URL is kept as given.
        if(username.contains("http")){
            uri = Uri.parse(username);

        } else {
            uri = Uri.parse("https://music.amazon.in/profiles/" + username);
        }
        Intent intent;
        try {
            pm.getPackageInfo("com.amazon.mp3", 0);
            intent =  new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.amazon.mp3");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e){
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    private static Intent AudiomackIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        // A bare handle becomes a path directly under the web host; a full URL is kept as given.
        if(username.contains("http")){
            uri = Uri.parse(username);

        } else {
            uri = Uri.parse("https://audiomack.com/" + username);
        }
        Intent intent;
        try {
            pm.getPackageInfo("com.audiomack", 0);
            intent =  new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.audiomack");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e){
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    private static Intent AnghamiIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        // A bare handle goes under the /profile/ path of the web player host; a full URL is kept
        // as given.
        if(username.contains("http")){
            uri = Uri.parse(username);

        } else {
            uri = Uri.parse("https://play.anghami.com/profile/" + username);
        }
        Intent intent;
        try {
            pm.getPackageInfo("com.play.anghami", 0);
            intent =  new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.play.anghami");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e){
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    private static Intent BandcampIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        if(username.contains("http")){
            uri = Uri.parse(username);

        } else {
            uri = Uri.parse("https://bandcamp.com/" + username);
        }
        Intent intent;
        try {
            pm.getPackageInfo("com.bandcamp", 0);
            intent =  new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.bandcamp");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e){
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    private static Intent MixcloudIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        // A bare handle becomes a path directly under the web host; a full URL is kept as given.
        if(username.contains("http")){
            uri = Uri.parse(username);

        } else {
            uri = Uri.parse("https://www.mixcloud.com/" + username);
        }
        Intent intent;
        try {
            pm.getPackageInfo("com.mixcloud.player", 0);
            intent =  new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.mixcloud.player");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e){
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    private static Intent PandoraIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        // A bare handle goes under the /profile/ path; a full URL is kept as given.
        if(username.contains("http")){
            uri = Uri.parse(username);
        } else {
            uri = Uri.parse("https://www.pandora.com/profile/" + username);
        }
        Intent intent;
        try {
            // Presence of the app only adds the package pin and new-task flag; the target URI does
            // not change.
            pm.getPackageInfo("com.pandora.android", 0);
            intent =  new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.pandora.android");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e){
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    private static Intent TuneInIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        // A bare handle goes under the /user/ path; a full URL is kept as given.
        if(username.contains("http")){
            uri = Uri.parse(username);
        } else {
            uri = Uri.parse("https://tunein.com/user/" +username);
        }
        Intent intent;
        try {
            pm.getPackageInfo("com.tunein.player", 0);
            intent =  new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.tunein.player");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e){
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    private static Intent DeezerIntent(PackageManager pm, Network network){
        String username = network.getUsername();
        Uri uri;
        // A bare handle is appended to the regional profile path written in the string; a full URL
        // is kept as given.
        if(username.contains("http")){
            uri = Uri.parse(username);
        } else {
            uri = Uri.parse("https://www.deezer.com/us/profile/"+ username);
        }
        Intent intent;
        try {
            // Same probe-then-pin pattern as the other builders: an absent app throws, the catch
            // returns the unpinned Intent, and that Intent still targets the same URI.
            pm.getPackageInfo("deezer.android.app", 0);
            intent =  new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("deezer.android.app");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e){
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }
}
