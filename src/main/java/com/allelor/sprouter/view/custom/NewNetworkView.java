/*
 * Shows one editable row for a social network: an icon, a username field with a per-network hint,
 * an info button and a clear button. A caller builds the row, calls setup with a click handler,
 * then calls setNetworkType, which picks the icon and hint through redraw. setDeletable and
 * setNetworks later switch the row between its two background styles, also through redraw. Taps on
 * the field and on the session dialog's OK button go out through NetworkClickHandler.networkClick
 * with the stored type. Most ICustomizeNetworkSubView callbacks are empty here, and those that
 * switch on a slug act only for the sixteen slugs that redraw also knows.
 */
package com.allelor.sprouter.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.utils.StringUtils;
import com.allelor.sprouter.view.profile.NetworkClickHandler;
import com.allelor.sprouter.view.profile.customize.ICustomizeNetworkSubView;

import java.util.ArrayList;
import java.util.List;

public class NewNetworkView extends FrameLayout implements ICustomizeNetworkSubView {
    /**
     * Receives field taps and delete confirmations; only setup assigns it, so setup must run
     * before any tap or dialog reaches a method that calls it.
     */
    private NetworkClickHandler clickHandler;
    /**
     * The bound network record; setNetworks sets it and resetNetworkView clears it, and
     * confirmDelete reads its slug for the title, so it must be non-null when that dialog is
     * built.
     */
    private Network network;
    /**
     * Slug such as "twitter" that selects the icon, hint and info text; redraw and
     * onNetWorkInfoClick switch on it, and a Java switch on a null String throws
     * NullPointerException, so it must be set before setDeletable or an info tap.
     */
    private String networkType;
    /**
     * Only stored: setup clears it, confirmDelete raises it around the delete call, and
     * setLocked(String, boolean) forwards to it.
     */
    private boolean isLocked;
    /**
     * Chooses between the two background, icon and divider styles in redraw.
     */
    private boolean isDeletable;

    @BindView(R.id.iv_network)
    ImageView ivNetwork;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.iv_dropdown)
    ImageView ivInfo;
    @BindView(R.id.layout_userlink)
    LinearLayout layoutUserlink;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.view)
    View viewLine;
    boolean on =false;

    /**
     * setup replaces this with the caller's own list reference.
     */
    List<String> connectedList=new ArrayList<>();
    /**
     * Gains one entry on every text change, holding the field's full text at that moment; typing
     * "ab" into an empty field adds "a" and then "ab".
     */
    List<String>username=new ArrayList<>();
    Context mContext;
    /**
     * Both faces are loaded only by the two-argument constructor; the one-argument constructor
     * leaves them and mContext null.
     */
    Typeface fontTypeFaceTitle;
    Typeface fontTypeFaceDesc;

    public NewNetworkView(Context context) {
        super(context);

        // Full width, with height wrapping the inflated row, because a view built in code gets no
        // layout params from XML.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        init();
    }

    public NewNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // Title and body faces for the info dialog, read from the app's assets.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");

        init();
    }

    private void init() {
        // Inflates the row into this FrameLayout and binds the annotated fields and @OnClick
        // handlers; every later method that touches a child view relies on this having run in the
        // constructor.
        ButterKnife.bind(inflate(getContext(), R.layout.layout_new_network_view, this), this);

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires for programmatic changes too, so onDeleteClick's setText("") also records
                // an empty string.
                username.add(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }
    /**
     * Returns the live list itself, so callers see later keystrokes and any change they make shows
     * up here.
     */
    public List<String> usernamedata(){
        return username;
    }

    /**
     * Resets the lock flag but does not redraw; the icon and hint appear only once setNetworkType
     * runs.
     */
    public final void setup(NetworkClickHandler clickHandler, List<String> connectedList) {
        this.clickHandler = clickHandler;
        this.connectedList=connectedList;
        setLocked(false);
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;

        // Redraws at once, so the icon and hint follow the new type immediately.
        redraw();
    }

    public void setNetwork(Network network) {
        // No redraw; only confirmDelete reads the stored network.
        this.network = network;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setDeletable(boolean isDeletable) {
        this.isDeletable = isDeletable;

        // Redraws, which requires networkType to be set already.
        redraw();
    }

    /**
     * This row ignores navigation, message and progress callbacks; each one from here through
     * hideProgress has an empty body.
     */
    @Override
    public void moveToNextScreen() {

    }

    @Override
    public void goBack() {

    }


    @Override
    public void success(String message) {

    }

    @Override
    public void closeTooltipLayout() {

    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * autoDismiss(false) keeps the dialog open until the positive handler dismisses it itself;
     * that handler then passes networkType to networkClick, the same call a tap on the field
     * makes.
     */
    private void showDailog(){
        new MaterialDialog.Builder(getContext())
                .title("Facebook Login")
                .content("Your session has expired. Please log in again")
                .positiveText(R.string.dialog_ok)
                .autoDismiss(false)
                .onPositive((dialog, action) -> {
                    dialog.dismiss();
                    clickHandler.networkClick(networkType);
                })
                .show();
    }

    /**
     * Error, validation and tooltip callbacks are ignored here as well.
     */
    @Override
    public void showNetworkError(String slug, boolean isError) {
    }

    @Override
    public void showValidationError(String value, String errortext) {
    }


    @Override
    public void launchNetworkTooltip(String networkType) {
    }

    /**
     * Two independent steps: the switch sets the icon and hint for known slugs and leaves both
     * unchanged for any other slug; then the style follows isDeletable.
     */
    private void redraw() {
        switch (networkType) {
            case "facebook":
                ivNetwork.setImageResource(R.drawable.social_facebook);
                etUsername.setHint("Facebook Profile Link");
                break;

            case "twitter":
                ivNetwork.setImageResource(R.drawable.social_twitter);
                etUsername.setHint("Twitter Username");
                break;

            case "instagram":
                ivNetwork.setImageResource(R.drawable.social_instagram);
                etUsername.setHint("Instagram Username");
                break;
            case "pinterest":
                ivNetwork.setImageResource(R.drawable.social_pinterest);
                etUsername.setHint("Pinterest Username");
                break;
            case "spotify":
                ivNetwork.setImageResource(R.drawable.social_spotify);
                etUsername.setHint("Spotify");
                break;
            case "linkedin":
                ivNetwork.setImageResource(R.drawable.social_linkedin);
                etUsername.setHint("LinkedIn Profile Link");
                break;
            case "snapchat":
                ivNetwork.setImageResource(R.drawable.social_snapchat);
                etUsername.setHint("Snapchat Username");
                break;
            case "vsco":
                ivNetwork.setImageResource(R.drawable.social_vsco);
                etUsername.setHint("VSCO Username");
                break;
            case "youtube":
                ivNetwork.setImageResource(R.drawable.social_youtube);
                etUsername.setHint("Youtube Channel name");
                break;
            case "tiktok":
                ivNetwork.setImageResource(R.drawable.social_tiktok);
                etUsername.setHint("TikTok Username");
                break;
            case "whatsapp":
                ivNetwork.setImageResource(R.drawable.social_whatsapp);
                etUsername.setHint("Whatsapp number");
                break;
            case "twitch":
                ivNetwork.setImageResource(R.drawable.social_twitch);
                etUsername.setHint("Twitch Username");
                break;
            case "soundcloud":
                ivNetwork.setImageResource(R.drawable.social_soundcloud);
                etUsername.setHint("Soundcloud Username");
                break;
            case "venmo":
                ivNetwork.setImageResource(R.drawable.social_venmo);
                etUsername.setHint("Venmo Username");
                break;
            case "cashapp":
                ivNetwork.setImageResource(R.drawable.social_cashapp);
                etUsername.setHint("Cash App Username");
                break;
            case "customlink":
                ivNetwork.setImageResource(R.drawable.social_customlink);
                etUsername.setHint("Custom Link");
                break;
            default:
                break;
        }

        // For example, a "vsco" entry passed to setNetworks calls setDeletable(true) and lands
        // here with the first background, ic_clear and a light-grey divider.
        if (isDeletable) {
            layoutUserlink.setBackgroundResource(R.drawable.background_limeoutline_schedulepost);
            ivDelete.setImageResource(R.drawable.ic_clear);
            viewLine.setBackgroundResource(R.color.light_grey);
        } else {
            layoutUserlink.setBackgroundResource(R.drawable.backgroud_grey_filled);
            ivDelete.setImageResource(R.drawable.close_white);
            viewLine.setBackgroundResource(R.color.white);
        }
    }


    @OnClick(R.id.iv_delete)
    public void onDeleteClick(View view) {
        // Clearing the text fires the watcher, so the username list gains an empty entry.
        etUsername.setText("");
        // Puts the cursor back in the emptied field so a replacement can be typed at once.
        etUsername.requestFocus();
    }

    @OnClick(R.id.et_username)
    public void onEditClick(View view) {
        // Each tap on the field is reported to the handler with the current slug.
        clickHandler.networkClick(networkType);
    }
    @OnClick(R.id.iv_dropdown)
    public void onNetWorkInfoClick(View view) {

        // Stays null for a slug not listed below, and the dialog is then built with that null
        // content.
        String contentdialog = null;

        switch (networkType) {
            case "facebook":
                contentdialog = "facebook username";
                break;
            case "twitter":
                contentdialog = "TWITTER username";
                break;
            case "instagram":
                contentdialog = "INSTAGRAM username";
                break;
            case "pinterest":
                contentdialog ="PINTEREST username";
                break;
            case "spotify":
                contentdialog =  "SPOTIFY username";
                break;
            case "vsco":
                contentdialog = "VSCO username";
                break;
            case "snapchat":
                contentdialog = "SNAPCHAT username";
                break;
            case "youtube":
                contentdialog = "YOUTUBE username";
                break;
            case "tiktok":
                contentdialog = "TIKTOK username";
                break;
            case "whatsapp":
                contentdialog = "WHATSAPP username";
                break;
            case "linkedin":
                contentdialog = "LINKEDIN username";
                break;
            case "twitch":
                contentdialog = "TWITCH username";
                break;
            case "soundcloud":
                contentdialog = "SOUNDCLOUD username";
                break;
            case "venmo":
                contentdialog = "VENMO username";
                break;
            case "cashapp":
                contentdialog = "CASHAPP username";
                break;
            case "customlink":
                contentdialog = "CUSTOMLINK username";
                break;
            default:
                break;
        }

        // A single OK dialog using the typefaces that only the two-argument constructor loads.
        new MaterialDialog.Builder(getContext())
                .content(contentdialog)
                .positiveText("Ok")
                .typeface(fontTypeFaceTitle,fontTypeFaceDesc)
                .onPositive((dialog, action) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void confirmDelete() {
        new MaterialDialog.Builder(getContext())
                .title(String.format("Removing %s from your Profile", StringUtils.capFirstLetter(network.getSlug())))
                .content("Deleting a social network from your Sprouter account does not delete your actual social account.  Confirm?")
                .negativeText("Cancel")
                .positiveText("Ok")
                .onPositive((dialog, action) -> {
                    // The lock is held only across the synchronous networkDeleteClick call, which
                    // always receives position 0; isDeletable is cleared without a redraw, so the
                    // style stays until the next redraw.
                    setLocked(true);
                    isDeletable = false;

                    clickHandler.networkDeleteClick(network, 0);
                    setLocked(false);
                })
                .show();
    }

    @Override
    public void linkNetwork(String networkSlug) {

    }

    @Override
    public void setNetworks(List<Network> networks) {
        // Each network with one of the sixteen known slugs is stored and switches the row to the
        // deletable style, whatever this row's own networkType is. With several matches the last
        // one stays bound, unknown slugs are skipped, an empty list changes nothing, and a null
        // slug throws in the switch.
        for (Network network : networks) {
            switch (network.getSlug()) {
                case "facebook":
                    setNetwork(network);
                    setDeletable(true);
                    break;

                case "twitter":
                    setNetwork(network);
                    setDeletable(true);
                    break;

                case "instagram":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "pinterest":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "spotify":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "linkedin":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "snapchat":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "vsco":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "youtube":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "tiktok":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "whatsapp":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "twitch":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "venmo":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "cashapp":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "soundcloud":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                case "customlink":
                    setNetwork(network);
                    setDeletable(true);
                    break;
                default:
                    break;

            }



        }
    }

    @Override
    public void resetNetworkView(String networkSlug) {
        // Any known slug clears the bound network, whichever type this row shows; isDeletable and
        // the style stay as they were, and unknown slugs do nothing.
        switch (networkSlug) {
            case "facebook":
                setNetwork(null);
                break;

            case "twitter":
                setNetwork(null);
                break;
            case "instagram":
                setNetwork(null);
                break;
            case "pinterest":
                setNetwork(null);
                break;
            case "spotify":
                setNetwork(null);
                break;
            case "linkedin":
                setNetwork(null);
                break;
            case "snapchat":
                setNetwork(null);
                break;
            case "vsco":
                setNetwork(null);
                break;

            case "youtube":
                setNetwork(null);
                break;
            case "tiktok":
                setNetwork(null);
                break;
            case "whatsapp":
                setNetwork(null);
                break;
            case "twitch":
                setNetwork(null);
                break;
            case "venmo":
                setNetwork(null);
                break;
            case "cashapp":
                setNetwork(null);
                break;
            case "soundcloud":
                setNetwork(null);
                break;
            case "customlink":
                setNetwork(null);
                break;

            default:
                break;

        }
    }

    @Override
    public void sendAnalytics(String who, String what) {
    }

    @Override
    public void setLocked(String networkSlug, boolean isLocked) {
        // Known slugs forward the flag; any other slug leaves the lock as it was.
        switch (networkSlug) {
            case "facebook":
                setLocked(isLocked);
                break;

            case "twitter":
                setLocked(isLocked);
                break;
            case "instagram":
                setLocked(isLocked);
                break;
            case "pinterest":
                setLocked(isLocked);
                break;
            case "spotify":
                setLocked(isLocked);
                break;
            case "linkedin":
                setLocked(isLocked);
                break;

            case "snapchat":
                setLocked(isLocked);
                break;
            case "vsco":
                setLocked(isLocked);
                break;
            case "youtube":
                setLocked(isLocked);
                break;
            case "tiktok":
                setLocked(isLocked);
                break;
            case "whatsapp":
                setLocked(isLocked);
                break;
            case "twitch":
                setLocked(isLocked);
                break;
            case "venmo":
                setLocked(isLocked);
                break;
            case "cashapp":
                setLocked(isLocked);
                break;
            case "soundcloud":
                setLocked(isLocked);
                break;
            case "customlink":
                setLocked(isLocked);
                break;


            default:
                break;

        }
    }

    @Override
    public void setDeletable(String networkSlug) {
        // Known slugs turn on the deletable style through setDeletable(true), which redraws and so
        // needs networkType set; nothing here can turn it back off.
        switch (networkSlug) {
            case "facebook":
                setDeletable(true);
                break;

            case "twitter":
                setDeletable(true);
                break;
            case "instagram":
                setDeletable(true);
                break;
            case "pinterest":
                setDeletable(true);
                break;
            case "spotify":
                setDeletable(true);
                break;
            case "linkedin":
                setDeletable(true);
                break;
            case "snapchat":
                setDeletable(true);
                break;
            case "vsco":
                setDeletable(true);
                break;
            case "youtube":
                setDeletable(true);
                break;
            case "tiktok":
                setDeletable(true);
                break;
            case "whatsapp":
                setDeletable(true);
                break;
            case "twitch":
                setDeletable(true);
                break;
            case "venmo":
                setDeletable(true);
                break;
            case "cashapp":
                setDeletable(true);
                break;
            case "soundcloud":
                setDeletable(true);
                break;
            case "customlink":
                setDeletable(true);
                break;

            default:
                break;

        }
    }
}
