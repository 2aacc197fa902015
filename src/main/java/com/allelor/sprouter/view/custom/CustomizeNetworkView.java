/*
 * Renders one social-network row of a customize screen: an icon, a label and a switch whose
 * checked state follows isDeletable. A caller first sets the network type, which picks icon and
 * label in redraw, then passes the user's networks to setNetworks, which stores the one whose slug
 * matches and checks the switch. setup supplies the click handler used by the session dialog and
 * clears the lock flag. Drag gestures on the switch are consumed so only taps reach it, and the
 * binding class routes switch clicks to onNetworkToggleClick.
 */
package com.allelor.sprouter.view.custom;

import android.content.Context;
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
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.view.profile.NetworkClickHandler;
import com.allelor.sprouter.view.profile.customize.ICustomizeNetworkSubView;

import java.util.ArrayList;
import java.util.List;

public class CustomizeNetworkView extends FrameLayout implements ICustomizeNetworkSubView {

    /**
     * Set only by the attribute constructor; after the one-argument constructor it stays null,
     * while getContext() is set either way.
     */
    Context mContext;
    @BindView(R.id.iv_network)
    ImageView ivNetwork;
    @BindView(R.id.mrl_delete)
    Switch mrlDelete;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    /**
     * Network matched by setNetworks; stays null until a list containing this row's slug arrives.
     */
    private Network network;
    /**
     * Slug that selects icon and label; it must be set before setDeletable, because redraw
     * switches on it and a switch on a null String throws NullPointerException.
     */
    private String networkType;
    private boolean isDeletable;
    private NetworkClickHandler clickHandler;
    private boolean isLocked;

    boolean on = false;
    List<String> connectedList = new ArrayList<>();


    public CustomizeNetworkView(Context context) {
        super(context);
        // Fills the parent's width and wraps its height, for rows built in code without layout
        // attributes.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        init();
    }

    public CustomizeNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // inflate attaches the layout to this view and returns this view, so both bind arguments
        // are the same object and ButterKnife fills the fields through
        // CustomizeNetworkView_ViewBinding.
        View view = inflate(getContext(), R.layout.view_network_new, this);
        ButterKnife.bind(view, this);
        mrlDelete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Swallow drag gestures so the switch cannot be slid
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_MOVE){
                    return true;
                }
                // Returning false for down, up and cancel lets the Switch handle them itself, so a
                // tap still toggles it and reaches its click listener.
                return false;
            }
        });
    }

    /**
     * Must run before the session dialog's positive button is pressed, since that handler calls
     * clickHandler.
     */
    public final void setup(NetworkClickHandler clickHandler, List<String> connectedList) {
        this.clickHandler = clickHandler;
        this.connectedList = connectedList;
        setLocked(false);
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
        // Redraws at once; a slug outside the ten cases leaves icon and label unchanged, while the
        // switch's checked state is still reapplied.
        redraw();
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    /**
     * autoDismiss(false) keeps the dialog open until the positive handler dismisses it, after
     * which clickHandler.networkClick is called with this row's networkType.
     */
    private void showDailog() {
        new MaterialDialog.Builder(getContext())
                .title("Facebook Login")
                .content("Your session has expired. Please log in again")
                .positiveText(R.string.dialog_ok).autoDismiss(false)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    clickHandler.networkClick(networkType);
                })
                .show();
    }

    public void setDeletable(boolean deletable) {
        isDeletable = deletable;
        redraw();
    }

    /**
     * Both branches below keep the switch visible, so only its checked state changes: for example,
     * setDeletable(false) after a match unchecks it.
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
        if (isDeletable) {
            mrlDelete.setVisibility(VISIBLE);
            mrlDelete.setChecked(true);
        } else {
            mrlDelete.setVisibility(VISIBLE);
            mrlDelete.setChecked(false);
        }
    }

    /**
     * This and the following interface methods, apart from setNetworks, have empty bodies, so
     * calls through ICustomizeNetworkSubView leave this row unchanged.
     */
    @Override
    public void setDeletable(String snapchat) {

    }

    @Override
    public void moveToNextScreen() {

    }

    @Override
    public void success(String message) {

    }

    @Override
    public void showValidationError(String field, String s) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showProgress(String s) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNetworkError(String message, boolean canRetry) {

    }

    @Override
    public void launchNetworkTooltip(String networkType) {

    }

    @Override
    public void closeTooltipLayout() {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void setLocked(String networkType, boolean locked) {

    }

    @Override
    public void resetNetworkView(String snapchat) {

    }

    @Override
    public void sendAnalytics(String click, String customize_networks) {

    }

    @Override
    public void linkNetwork(String snapchat) {

    }

    @Override
    public void setNetworks(List<Network> networks) {
        // Each known slug equal to this row's type sets this row's network and checks the switch, so
        // with several matches the last one wins. An empty list changes nothing. A null slug throws.
        for (Network network : networks) {
            if (!network.getSlug().equals(networkType)) {
                continue;
            }
            // Example: with networkType "vsco" and a list holding twitter then vsco, twitter is
            // skipped above and vsco stores the network and checks the switch through
            // setDeletable(true); a matching slug outside these ten cases is ignored.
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
            }
        }
    }

    /**
     * Switch clicks arrive here through the binding's debouncing listener; the body does nothing,
     * so the checked state changes only by the Switch's own toggle and by redraw.
     */
    @OnClick(R.id.mrl_delete)
    public void onNetworkToggleClick(View view) {

    }
}
