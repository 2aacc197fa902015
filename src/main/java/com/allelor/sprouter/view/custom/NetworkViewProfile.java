/*
 * Builds a profile tile entirely in code, as a FrameLayout holding two child layouts: an
 * icon-and-label tile and a styled text box. redraw keeps one of them visible. The three data
 * setters store networkType, network and isCustomTextBox in fields and each calls redraw, so the
 * view shows what it can from the values set so far and settles once all three are in. Avatars
 * load through Picasso with a circle transform; other icons are drawable resources. A tap goes
 * through onNetworkClick, which logs an analytics event, may report the tap to the click handler,
 * and then starts the intent built by SocialIntents.
 */
package com.allelor.sprouter.view.custom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.CustomTextBox;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.CustomLink;
import com.allelor.sprouter.utils.DoubleTap;
import com.allelor.sprouter.utils.SocialIntents;
import com.allelor.sprouter.view.profile.NetworkClickHandler;
import com.squareup.picasso.Picasso;

/**
 * One tile of a profile's connected networks, added to a FlexboxLayout: the network's icon with its
 * label, or, for a network saved with a custom text box, a styled box with its title and
 * description. type is the profile's type: on "user" (someone else's profile) a tap is counted
 * through the click handler before the network opens; the "Add" tile of "mine" opens the socials
 * screen. Without a click handler (setup not called) the tile only shows.
 *
 * The setters may come in any order, so each one redraws with what is known so far.
 */
public class NetworkViewProfile extends FrameLayout {

    /**
     * Only compared with "user", in onNetworkClick, to decide whether a tap is reported through
     * networkClickCapture; it is protected, so subclasses can read it.
     */
    protected final String type;
    /**
     * Null until setup is called; while it is null, onNetworkClick returns before doing anything.
     */
    private NetworkClickHandler clickHandler;
    /**
     * The slug that selects the icon and label in drawTile. While it is null and no text box
     * applies, redraw makes the tile visible but does not draw into it.
     */
    private String networkType;
    private Network network;
    /**
     * Only a request: the text box appears when this is true and the network also carries a
     * CustomTextBox; otherwise the icon tile is drawn.
     */
    private boolean isCustomTextBox;

    /**
     * This and textBoxLayout both stay attached for the view's whole life; redraw switches which
     * one is visible.
     */
    private final LinearLayout tileLayout;
    private final ImageView ivNetwork;
    private final ImageView ivVerified;
    private final TextView tvNetwork;
    private final LinearLayout textBoxLayout;
    private final TextView tvTextBoxTitle;
    private final TextView tvTextBoxDescription;

    /**
     * Both child layouts are built once, here. A font that fails to load comes back null, and its
     * TextViews keep the default typeface. The click listener is attached before any data is set,
     * so onNetworkClick must cope with null fields.
     */
    public NetworkViewProfile(Activity activity, String type) {
        super(activity);
        this.type = type;
        Context context = getContext();
        Typeface labelFont = loadFont("fonts/AktivGroteskEx_A_Rg.ttf");
        Typeface titleFont = loadFont("fonts/AktivGroteskEx_A_Md.ttf");

        // Icon tile: the icon (with the verified badge on its corner) over a one-line label.
        tileLayout = new LinearLayout(context);
        tileLayout.setOrientation(LinearLayout.VERTICAL);
        tileLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        tileLayout.setPadding(dp(4), dp(8), dp(4), dp(8));

        // The icon fits the tile: a row holds four tiles (setLayoutParameters).
        int iconSize = Math.min(getResources().getDimensionPixelSize(R.dimen.social_circle),
                getResources().getDisplayMetrics().widthPixels / 4 - dp(8));
        // Example: on a screen 1080 px wide at density 3, widthPixels / 4 - dp(8) is 270 - 24 =
        // 246. The icon is the smaller of that and the social_circle dimension.
        FrameLayout iconFrame = new FrameLayout(context);
        ivNetwork = new ImageView(context);
        ivNetwork.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconFrame.addView(ivNetwork, new FrameLayout.LayoutParams(iconSize, iconSize));
        ivVerified = new ImageView(context);
        ivVerified.setImageResource(R.drawable.ic_verified_lime);
        ivVerified.setVisibility(GONE);
        // A third of the icon's side, pinned to the bottom end corner. It is added to the frame
        // after the icon, so it draws on top of it.
        iconFrame.addView(ivVerified, new FrameLayout.LayoutParams(iconSize / 3, iconSize / 3, Gravity.BOTTOM | Gravity.END));
        tileLayout.addView(iconFrame, new LinearLayout.LayoutParams(iconSize, iconSize));

        tvNetwork = new TextView(context);
        tvNetwork.setGravity(Gravity.CENTER);
        // Kept to one line with an ellipsis at the end, so a long name does not wrap and grow the
        // tile's height.
        tvNetwork.setSingleLine();
        tvNetwork.setEllipsize(TextUtils.TruncateAt.END);
        tvNetwork.setTextSize(12);
        tvNetwork.setTextColor(ContextCompat.getColor(context, R.color.black));
        if (labelFont != null) tvNetwork.setTypeface(labelFont);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dp(4);
        tileLayout.addView(tvNetwork, labelParams);
        // The children match the frame's width, so the tile's width comes from
        // setLayoutParameters.
        addView(tileLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Custom text box: title and description on the box the user styled.
        textBoxLayout = new LinearLayout(context);
        textBoxLayout.setOrientation(LinearLayout.VERTICAL);
        textBoxLayout.setGravity(Gravity.CENTER);
        textBoxLayout.setPadding(dp(16), dp(12), dp(16), dp(12));
        tvTextBoxTitle = new TextView(context);
        tvTextBoxTitle.setGravity(Gravity.CENTER);
        tvTextBoxTitle.setTextSize(16);
        if (titleFont != null) tvTextBoxTitle.setTypeface(titleFont);
        textBoxLayout.addView(tvTextBoxTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvTextBoxDescription = new TextView(context);
        tvTextBoxDescription.setGravity(Gravity.CENTER);
        tvTextBoxDescription.setTextSize(13);
        if (labelFont != null) tvTextBoxDescription.setTypeface(labelFont);
        textBoxLayout.addView(tvTextBoxDescription, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until redraw finds that a text box applies.
        textBoxLayout.setVisibility(GONE);
        addView(textBoxLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onNetworkClick(view);
            }
        });
    }

    /**
     * Only stores the handler. Nothing is redrawn, because the handler does not change what is
     * shown.
     */
    public final void setup(NetworkClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * A custom text box takes the whole row; an icon tile a quarter of the screen's width, so four
     * tiles make a row.
     */
    public void setLayoutParameters(boolean isCustomTextBox) {
        this.isCustomTextBox = isCustomTextBox;
        FlexboxLayout.LayoutParams params;
        if (isCustomTextBox) {
            params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(dp(16), dp(8), dp(16), dp(8));
        } else {
            // Example: a screen 1081 px wide gives 270 px per tile. Integer division drops the
            // remainder, so four tiles can fall a pixel or so short of the full width.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            params = new FlexboxLayout.LayoutParams(screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(params);
        // Redrawn because the flag can switch the view between the tile and the text box.
        redraw();
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
        // Redrawing right away means a network set later still updates the tile's avatar, name and
        // badge.
        redraw();
    }

    public void setNetwork(Network network) {
        this.network = network;
        redraw();
    }

    /**
     * Colour of the tile's label (the web-profile preview shows its tiles over a dark background).
     */
    protected void setLabelColor(int color) {
        tvNetwork.setTextColor(color);
    }

    /**
     * A soft shadow behind the label, which keeps a light label readable where the background
     * behind the tile is light too.
     */
    protected void setLabelShadow(int color) {
        // Shadow radius of 4 px, shifted one pixel downward, with no horizontal offset.
        tvNetwork.setShadowLayer(4f, 0f, 1f, color);
    }

    /**
     * Uses all three fields to pick the visible child. When networkType is null and no text box
     * applies, the tile is shown with whatever it held before.
     */
    private void redraw() {
        // Example: isCustomTextBox is true but the network has no CustomTextBox yet. The result is
        // false, so the icon tile is drawn instead.
        boolean showTextBox = isCustomTextBox && network != null && network.getCustomTextBox() != null;
        tileLayout.setVisibility(showTextBox ? GONE : VISIBLE);
        textBoxLayout.setVisibility(showTextBox ? VISIBLE : GONE);
        if (showTextBox) {
            drawTextBox(network.getCustomTextBox());
        } else if (networkType != null) {
            drawTile();
        }
    }

    private void drawTile() {
        // Set before the switch, so every branch, Add included, shows the badge for the current
        // network.
        ivVerified.setVisibility(network != null && network.getIsVerified() ? VISIBLE : GONE);
        // A switch on a null String throws NullPointerException; redraw rules that out by checking
        // networkType before calling this method.
        switch (networkType) {
            // Add uses a fixed icon and label and ignores the network.
            case "Add":
                ivNetwork.setImageResource(R.drawable.add_icon);
                tvNetwork.setText("Add");
                break;
            case "facebook":
                setIcon(R.drawable.social_facebook, "Facebook");
                break;
            case "twitter":
                setIcon(R.drawable.social_twitter, "Twitter");
                break;
            case "instagram":
                setIcon(R.drawable.social_instagram, "Instagram");
                break;
            case "pinterest":
                setIcon(R.drawable.social_pinterest, "Pinterest");
                break;
            case "linkedin":
                setIcon(R.drawable.social_linkedin, "LinkedIn");
                break;
            case "snapchat":
                setIcon(R.drawable.social_snapchat, "Snapchat");
                break;
            case "vsco":
                setIcon(R.drawable.social_vsco, "VSCO");
                break;
            case "whatsapp":
                setIcon(R.drawable.social_whatsapp, "WhatsApp");
                break;
            case "youtube":
                setIcon(R.drawable.social_youtube, "YouTube");
                break;
            case "tiktok":
                setIcon(R.drawable.social_tiktok, "TikTok");
                break;
            case "twitch":
                setIcon(R.drawable.social_twitch, "Twitch");
                break;
            case "triller":
                setIcon(R.drawable.social_triller, "Triller");
                break;
            case "venmo":
                setIcon(R.drawable.social_venmo, "Venmo");
                break;
            case "cashapp":
                setIcon(R.drawable.social_cashapp, "CashApp");
                break;
            case "spotify":
                setIcon(R.drawable.social_spotify, "Spotify");
                break;
            case "applemusic":
                setIcon(R.drawable.music_apple, "Apple Music");
                break;
            case "soundcloud":
                setIcon(R.drawable.social_soundcloud, "SoundCloud");
                break;
            case "youtubemusic":
                setIcon(R.drawable.music_youtube, "YouTube Music");
                break;
            case "amazonmusic":
                setIcon(R.drawable.music_amazon, "Amazon Music");
                break;
            case "audiomack":
                setIcon(R.drawable.music_audiomack, "Audiomack");
                break;
            case "anghami":
                setIcon(R.drawable.music_anghami, "Anghami");
                break;
            case "bandcamp":
                setIcon(R.drawable.music_bandcamp, "Bandcamp");
                break;
            case "mixcloud":
                setIcon(R.drawable.music_mixcloud, "MixCloud");
                break;
            case "tunein":
                setIcon(R.drawable.music_tunein, "TuneIn");
                break;
            case "pandora":
                setIcon(R.drawable.music_pandora, "Pandora");
                break;
            case "deezer":
                setIcon(R.drawable.music_deezer, "Deezer");
                break;
            // The ten file slugs differ only in their placeholder drawable. setFile shows the
            // saved avatar when the network has one.
            case "file":
                setFile(R.drawable.file);
                break;
            case "file1":
                setFile(R.drawable.file1);
                break;
            case "file2":
                setFile(R.drawable.file2);
                break;
            case "file3":
                setFile(R.drawable.file3);
                break;
            case "file4":
                setFile(R.drawable.file4);
                break;
            case "file5":
                setFile(R.drawable.file5);
                break;
            case "file6":
                setFile(R.drawable.file6);
                break;
            case "file7":
                setFile(R.drawable.file7);
                break;
            case "file8":
                setFile(R.drawable.file8);
                break;
            case "file9":
                setFile(R.drawable.file9);
                break;
            default:
                // Matched by prefix, so any slug that begins with customlink lands here. Its
                // avatar loads the same way as a file's.
                if (networkType.startsWith("customlink")) {
                    setAvatar(R.drawable.custom_link);
                    tvNetwork.setText(customLinkLabel());
                } else {
                    // A slug this app version does not know: its name as the label.
                    ivNetwork.setImageResource(R.drawable.social_customlink);
                    tvNetwork.setText(network != null && !TextUtils.isEmpty(network.getName())
                            ? network.getName() : networkType);
                }
                break;
        }
    }

    /**
     * Fixed drawable and label; an avatar saved on the network is not used for these slugs.
     */
    private void setIcon(int drawable, String label) {
        ivNetwork.setImageResource(drawable);
        tvNetwork.setText(label);
    }

    /**
     * The label falls back to "File" when the network is missing or its name is empty.
     */
    private void setFile(int placeholder) {
        setAvatar(placeholder);
        tvNetwork.setText(network != null && !TextUtils.isEmpty(network.getName()) ? network.getName() : "File");
    }

    /**
     * The saved icon as a circle, or the placeholder when there is none or it can't be loaded.
     */
    private void setAvatar(int placeholder) {
        // A null or empty avatar skips Picasso, so no request is made for an empty path.
        if (network == null || TextUtils.isEmpty(network.getAvatar())) {
            ivNetwork.setImageResource(placeholder);
            return;
        }
        // Picasso loads asynchronously. It shows the placeholder while loading and again if the
        // load fails. The catch handles an exception thrown while the request is being built and
        // leaves the placeholder in place.
        try {
            Picasso.get()
                    .load(network.getAvatar())
                    .placeholder(placeholder)
                    .error(placeholder)
                    .transform(new CircleTransform())
                    .into(ivNetwork);
        } catch (Exception e) {
            ivNetwork.setImageResource(placeholder);
        }
    }

    /**
     * The link's name; without one, the text before the first dot of its host ("www.shop.example"
     * gives "shop"), or of the address itself when it is not a URL.
     */
    private String customLinkLabel() {
        // Falls back in this order: no network, then a non-empty name, then the address held in
        // username.
        if (network == null) return "Custom Link";
        if (!TextUtils.isEmpty(network.getName())) return network.getName();
        try {
            String username = network.getUsername();
            // An address without these prefixes, such as "shop.example", is split as it stands and
            // gives "shop". A null username makes startsWith throw, and the catch returns "Custom
            // Link". The "www" test has no dot, so any address beginning with those letters takes
            // the host route.
            String host = username.startsWith("https://") || username.startsWith("http://") || username.startsWith("www")
                    ? CustomLink.getHostName(username) : username;
            // An address made only of dots splits into an empty array; the exception from [0] is
            // caught below.
            return host.split("\\.")[0];
        } catch (Exception e) {
            return "Custom Link";
        }
    }

    /**
     * Called only after redraw has checked that network and its CustomTextBox are non-null, which
     * is why network is used here without a check.
     */
    private void drawTextBox(CustomTextBox textBox) {
        tvTextBoxTitle.setText(networkType != null && networkType.startsWith("customlink") ? customLinkLabel()
                : (network.getName() != null ? network.getName() : ""));
        tvTextBoxDescription.setText(textBox.getDescription());
        // A null or empty description hides its TextView, so the title stands centred on its own.
        tvTextBoxDescription.setVisibility(TextUtils.isEmpty(textBox.getDescription()) ? GONE : VISIBLE);
        // Color.parseColor accepts forms such as "#FF0000". A null value or text it rejects (for
        // example "#12") throws, and parseColor returns the fallback instead.
        int textColor = parseColor(textBox.getTextColor(), Color.BLACK);
        tvTextBoxTitle.setTextColor(textColor);
        tvTextBoxDescription.setTextColor(textColor);
        textBoxLayout.setBackground(textBoxBackground(textBox));
    }

    /**
     * The same shapes as the custom-link editor's preview: solid or dashed border, sharp, curved or
     * rounded corners, filled and bordered in the saved colours.
     */
    private Drawable textBoxBackground(CustomTextBox textBox) {
        // Box type picks dashed or solid, and border type picks the corners. Any other value, or
        // null, falls through to solid and sharp, since each literal's equals is called on the
        // literal.
        boolean dashed = "dashed".equals(textBox.getBoxType());
        int shape;
        if ("curve".equals(textBox.getBorderType())) {
            shape = dashed ? R.drawable.backgroud_dash_curve : R.drawable.backgroud_solid_curve;
        } else if ("rounded".equals(textBox.getBorderType())) {
            shape = dashed ? R.drawable.backgroud_dash_rounded : R.drawable.backgroud_solid_rounded;
        } else {
            shape = dashed ? R.drawable.backgroud_dash_sharp : R.drawable.backgroud_solid_sharp;
        }
        // mutate gives this view its own drawable state, so the colour and stroke set below do not
        // change other uses of the same resource.
        Drawable drawable = ContextCompat.getDrawable(getContext(), shape).mutate();
        // Only a GradientDrawable can take the saved colours; a drawable of any other type is
        // returned with the resource's own look.
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradient = (GradientDrawable) drawable;
            gradient.setColor(parseColor(textBox.getFilledColor(), Color.WHITE));
            int borderColor = parseColor(textBox.getBorderColor(), Color.BLACK);
            if (dashed) {
                // The stroke is 5 px wide, with dashes 20 px long and gaps of 8 px.
                gradient.setStroke(5, borderColor, 20f, 8f);
            } else {
                gradient.setStroke(5, borderColor);
            }
        }
        return drawable;
    }

    private static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * "Add" opens the socials screen. Any other tile opens the network (its app if installed, else
     * the web); on someone else's profile the tap is counted first.
     */
    private void onNetworkClick(View view) {
        // Checked before DoubleTap, so a tile that is not fully set up ignores the tap entirely.
        if (clickHandler == null || networkType == null) {
            return;
        }
        DoubleTap.handleMultipleClick(view);
        if ("Add".equals(networkType)) {
            clickHandler.openNetworkFragment();
            return;
        }
        // Add is checked before this line because that tile needs no network; any other tile
        // without one has nothing to open.
        if (network == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("value", networkType);
        // The event carries only the slug, under "value". It is logged before the tap is reported
        // or the intent is built, so it is logged even when the link then fails to open.
        SprouterApplication.get().getFirebaseAnalytics().logEvent("network_selected", params);
        if ("user".equals(type)) {
            clickHandler.networkClickCapture(network.getId());
        }
        Intent intent;
        // An exception while building the intent is treated the same as a null intent: the user
        // sees a toast and nothing opens.
        try {
            intent = SocialIntents.getNetworkIntent(SprouterApplication.get(), network);
        } catch (Exception e) {
            intent = null;
        }
        if (intent == null) {
            Toast.makeText(getContext(), "This link can't be opened.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "No app found to open this link.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null rather than throwing when the asset can't be loaded; callers then skip
     * setTypeface.
     */
    private Typeface loadFont(String path) {
        try {
            return Typeface.createFromAsset(getContext().getAssets(), path);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Converts dp to whole pixels, rounding halves up. For example, 4 dp at density 2.625 is 10.5,
     * plus 0.5 gives 11.0, which truncates to 11.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
