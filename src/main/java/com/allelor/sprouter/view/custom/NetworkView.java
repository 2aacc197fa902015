/*
 * Shows one social network as a row with an icon, a label and a switch, and turns taps on that
 * switch into opening, adding or removing the network. A caller sets the network type, which picks
 * the icon and label, and optionally sets the linked Network, a click handler through setup, and
 * whether the row is deletable. Setters that change what is shown redraw the row. The switch's
 * checked state mirrors isDeletable, and a tap never leaves it changed: the click method puts it
 * back and reads the new state only to choose an action.
 */
package com.allelor.sprouter.view.custom;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.utils.SocialIntents;
import com.allelor.sprouter.utils.StringUtils;
import com.allelor.sprouter.view.profile.NetworkClickHandler;
import com.allelor.sprouter.view.profile.user.ProfileFragment;

public class NetworkView extends FrameLayout {

    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.mrl_delete)
    Switch mrlDelete;
    @BindView(R.id.iv_network)
    ImageView ivNetwork;

    /**
     * While true, taps neither open nor add a network; confirmDelete sets it around the delete
     * callback.
     */
    private boolean isLocked;
    private boolean isDeletable;
    /**
     * Key such as "facebook" that picks the icon and label and is sent to analytics and to the
     * handler; "facebook_disable" gets special handling on click.
     */
    private String networkType;
    private NetworkClickHandler clickHandler;
    /**
     * When non-null, a tap opens this network; when null, a tap passes the type to the handler
     * instead.
     */
    private Network network;

    boolean on = false;


    /**
     * Created from code without XML attributes, so it sets its own full-width, wrap-height layout
     * params.
     */
    public NetworkView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        init();
    }

    public NetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates the layout into this view and binds the annotated fields and the click method, so
     * the views exist before any setter touches them.
     */
    private void init() {
        View mainView = inflate(getContext(), R.layout.view_network_new, NetworkView.this);
        ButterKnife.bind(mainView, NetworkView.this);
        // Swallow drag gestures so the switch only changes through taps
        mrlDelete.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
            }
        });
    }

    /**
     * Also unlocks the row, so a view reused after a lock accepts taps again.
     */
    public final void setup(NetworkClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        setLocked(false);
    }

    /**
     * redraw switches on this value, so the type has to be set before setNetwork or setDeletable
     * is called.
     */
    public void setNetworkType(String networkType) {
        this.networkType = networkType;
        redraw();
    }

    public void setNetwork(Network network) {
        this.network = network;
        redraw();
    }

    /**
     * Does not redraw; it only gates what a tap does.
     */
    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setDeletable(boolean deletable) {
        isDeletable = deletable;
        redraw();
    }

    /**
     * Runs after the Switch has toggled itself, so isChecked is the state after the tap. For
     * example, a non-deletable row shows unchecked; a tap makes it checked, which is reverted and
     * treated as an open request. A deletable row shows checked; a tap unchecks it, which is
     * reverted and leads to a delete confirmation.
     */
    @OnClick(R.id.mrl_delete)
    public void onNetworkToggleClick(View switchView) {
        boolean isChecked = ((Switch) switchView).isChecked();
        if (isChecked) {
            // Reverted first so the switch keeps showing isDeletable whatever the action below
            // does.
            mrlDelete.setChecked(false);
            Bundle params = new Bundle();
            params.putString("value", networkType);
            SprouterApplication.get().getFirebaseAnalytics().logEvent("network_selected", params);

            // With a linked network, facebook_disable on one's own profile asks to log in again,
            // any other type opens the network, and facebook_disable on someone else's profile
            // does nothing.
            if (network != null && !isLocked) {
                if (networkType.equals("facebook_disable") && ProfileFragment.isMine) {
                    showDailog();
                } else if (ProfileFragment.isMine || !networkType.equals("facebook_disable")) {
                    getContext().startActivity(SocialIntents.getNetworkIntent(SprouterApplication
                            .get(), network));
                }

            } else if (clickHandler != null && networkType != null && !isLocked) {
                clickHandler.networkClick(networkType);
            }
        } else {
            if (!isChecked) {
                // Restored before the dialog so the row still shows as deletable if the user
                // cancels.
                mrlDelete.setChecked(true);
                confirmDelete();
            }
        }

    }

    /**
     * autoDismiss is off, so the positive handler dismisses the dialog itself before asking the
     * click handler to reconnect this type.
     */
    private void showDailog() {
        new MaterialDialog.Builder(getContext())
                .title("Facebook Login")
                .content("Your session has expired. Please log in again")
                .positiveText(R.string.dialog_ok)
                .autoDismiss(false)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    clickHandler.networkClick(networkType);
                })
                .show();
    }

    /**
     * Types not listed leave the icon and label as they were.
     */
    private void redraw() {
        switch (networkType) {
            case "facebook":
                ivNetwork.setImageResource(R.drawable.social_facebook);
                tvNetwork.setText("Facebook");
                break;
            case "twitter":
                ivNetwork.setImageResource(R.drawable.social_twitter);
                tvNetwork.setText("Twitter");
                break;
            case "instagram":
                ivNetwork.setImageResource(R.drawable.social_instagram);
                tvNetwork.setText("Instagram");
                break;
            case "pinterest":
                ivNetwork.setImageResource(R.drawable.social_pinterest);
                tvNetwork.setText("Pinterest");
                break;
            case "spotify":
                ivNetwork.setImageResource(R.drawable.social_spotify);
                tvNetwork.setText("Spotify");
                break;
            case "linkedin":
                ivNetwork.setImageResource(R.drawable.social_linkedin);
                tvNetwork.setText("LinkedIn");
                break;
            case "snapchat":
                ivNetwork.setImageResource(R.drawable.social_snapchat);
                tvNetwork.setText("Snapchat");
                break;
            case "vsco":
                ivNetwork.setImageResource(R.drawable.social_vsco);
                tvNetwork.setText("VSCO");
                break;
            case "youtube":
                ivNetwork.setImageResource(R.drawable.social_youtube);
                tvNetwork.setText("Youtube");
                break;
            case "tiktok":
                ivNetwork.setImageResource(R.drawable.social_tiktok);
                tvNetwork.setText("TikTok");
                break;
        }

        // The switch stays visible either way; only its checked state follows isDeletable.
        if (isDeletable) {
            mrlDelete.setVisibility(VISIBLE);
            mrlDelete.setChecked(true);
        } else {
            mrlDelete.setVisibility(VISIBLE);
            mrlDelete.setChecked(false);
        }
    }

    /**
     * The title is built from the linked network's slug. Only the positive button acts; Cancel
     * leaves the switch checked, as restored by the click method.
     */
    private void confirmDelete() {
        new MaterialDialog.Builder(getContext()).title(String.format("Removing %s from your Profile", StringUtils.capFirstLetter(network.getSlug())))
                .content("Deleting a social network from your Sprouter account does not delete" +
                        " your actual social account.  Confirm?")
                .negativeText("Cancel").positiveText("Ok").onPositive((dialog, which) -> {
            // The row is locked and marked not deletable while the delete callback runs, then
            // unlocked. isDeletable changes without a redraw, so the switch stays checked until a
            // setter redraws the row.
            setLocked(true);
            isDeletable = false;
            clickHandler.networkDeleteClick(network, 0);
            setLocked(false);
        }).show();
    }

}
