/*
 * Shows a user's social networks as tiles in a flexbox, in one of two modes chosen by type. In
 * "mine" mode the user comes from the app's local database through userHolderDao, and an extra
 * "Add" tile is appended. In "user" mode the fragment shows the User passed in its arguments.
 * onViewCreated picks the data source, then setGridNetworks shows a private notice, one tile per
 * network, or an empty-state message. Each tile is given the injected presenter, and the
 * go-to-social text also calls that presenter, while ConnectedMediaFragmentBuilder.injectArguments
 * writes type and user from the arguments bundle.
 */
package com.allelor.sprouter.view.profile.user.socialmedia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.modules.names.HasNotification;
import com.allelor.sprouter.modules.names.ProfileAddSocialsTooltip;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.custom.NetworkViewProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ConnectedMediaFragment extends BaseFragment implements IConnectedMediaView {

    /**
     * Expected to be "mine" or "user"; onViewCreated calls equals on it, so a null value throws
     * there, and any other value leaves the grid without tiles.
     */
    String type;

    /**
     * Must be non-null in "user" mode, because onViewCreated reads its networks directly.
     */
    User user;

    View view;
    List<Network> networks;
    /**
     * Used only in "mine" mode: a separate list holding the stored networks plus the Add tile, so
     * the tile is never appended to networks itself.
     */
    List<Network> duplicateNetworks;

    @BindView(R.id.tv_network_not_found)
    TextView tvNetworkNotFound;

    @BindView(R.id.tv_go_to_social)
    TextView tvGoToSocial;

    @BindView(R.id.tv_private_network)
    TextView tvPrivateNetwork;

    @BindView(R.id.flexbox_layout)
    FlexboxLayout flNetworks;

    @Inject
    ConnectedMediaPresenter presenter;

    @Inject
    @HasNotification
    protected BooleanPreference hasNotification;
    @Inject
    @ProfileAddSocialsTooltip
    protected BooleanPreference isProfileAddSocialsTooltip;

    NetworkViewProfile networkViewObject;
    /**
     * The user whose networks and visibility flags setGridNetworks reads; it starts as an empty
     * User and is replaced according to type.
     */
    User updateduser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_connected_media, container, false);
        // The unbinder goes to BaseFragment; the @BindView fields stay null until this bind has
        // run.
        setUnbinder(ButterKnife.bind(this, view));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        networks = new ArrayList<>();
        updateduser = new User();

        // In "mine" mode getUserData is called twice, once for the network list and once for the
        // user record, and is_following is forced to false on that record.
        if (type.equals("mine")) {
            networks = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();
            updateduser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
            updateduser.setIs_following(false);
            duplicateNetworks = new ArrayList<>();
            // Copies each stored network so the Add entry below lands only in duplicateNetworks.
            for (Network network : networks) {
                duplicateNetworks.add(network);
            }

            // Placeholder entry for the "add network" tile
            Network network = new Network();
            // The Add slug marks the extra tile and it is appended last, so two stored networks
            // give three tiles with Add at the end.
            network.setSlug("Add");
            duplicateNetworks.add(network);

        } else if (type.equals("user")) {
            networks = user.getNetworks();
            updateduser = user;

        }
        // Runs even when type matches neither mode; in that case updateduser is the empty User
        // created above.
        setGridNetworks();
    }

    /**
     * Picks one of four outcomes. In "user" mode, a profile that is neither viewable nor followed
     * gets only the private notice. In "user" mode, a non-empty network list gets one tile per
     * network. In "mine" mode, a non-null list gets a tile for each entry of duplicateNetworks.
     * Any other case gets the empty-state text.
     */
    private void setGridNetworks() {
        if (updateduser == null)
            return;

        // The type check is needed because "mine" mode sets is_following to false, so without it a
        // non-viewable own profile would show the private notice.
        if (!updateduser.isViewableProfile() && !updateduser.is_following() && "user".equals(type)) {

            tvPrivateNetwork.setVisibility(View.VISIBLE);
            tvGoToSocial.setVisibility(View.GONE);
            tvNetworkNotFound.setVisibility(View.GONE);

        } else {
            tvPrivateNetwork.setVisibility(View.GONE);
            // Clears earlier tiles so a repeat call does not add them twice.
            flNetworks.removeAllViews();

            if (updateduser.getNetworks() != null && updateduser.getNetworks().size() > 0 && "user".equals(type)) {
                tvNetworkNotFound.setVisibility(View.GONE);
                tvGoToSocial.setVisibility(View.GONE);


                for (Network network : updateduser.getNetworks()) {
                    // Each tile gets the presenter through setup plus the network's slug and data;
                    // the flexbox settings are the same in both branches, and only the argument to
                    // setLayoutParameters follows isCustomTextBox.
                    NetworkViewProfile formBuilder = new NetworkViewProfile(getActivity(), type);
                    formBuilder.setup(presenter);

                    if (network.isCustomTextBox()) {
                        flNetworks.setFlexDirection(FlexDirection.ROW);
                        flNetworks.setFlexWrap(FlexWrap.WRAP);
                        flNetworks.setJustifyContent(JustifyContent.CENTER);
                        flNetworks.setAlignItems(AlignItems.FLEX_START);
                        flNetworks.setAlignContent(AlignContent.FLEX_START);

                        formBuilder.setLayoutParameters(true);

                    } else {
                        flNetworks.setFlexDirection(FlexDirection.ROW);
                        flNetworks.setFlexWrap(FlexWrap.WRAP);
                        flNetworks.setJustifyContent(JustifyContent.CENTER);
                        flNetworks.setAlignItems(AlignItems.FLEX_START);
                        flNetworks.setAlignContent(AlignContent.FLEX_START);

                        formBuilder.setLayoutParameters(false);
                    }
                    formBuilder.setNetworkType(network.getSlug());
                    formBuilder.setNetwork(network);
                    flNetworks.addView(formBuilder);
                }

            } else if (updateduser.getNetworks() != null && updateduser.getNetworks().size() >= 0 && "mine".equals(type)) {
                tvNetworkNotFound.setVisibility(View.GONE);
                tvGoToSocial.setVisibility(View.GONE);

                for (Network network : duplicateNetworks) {
                    NetworkViewProfile formBuilder = new NetworkViewProfile(getActivity(), type);
                    formBuilder.setup(presenter);

                    if (network.isCustomTextBox()) {
                        flNetworks.setFlexDirection(FlexDirection.ROW);
                        flNetworks.setFlexWrap(FlexWrap.WRAP);
                        flNetworks.setJustifyContent(JustifyContent.CENTER);
                        flNetworks.setAlignItems(AlignItems.FLEX_START);
                        flNetworks.setAlignContent(AlignContent.FLEX_START);

                        formBuilder.setLayoutParameters(true);
                    } else {
                        flNetworks.setFlexDirection(FlexDirection.ROW);
                        flNetworks.setFlexWrap(FlexWrap.WRAP);
                        flNetworks.setJustifyContent(JustifyContent.CENTER);
                        flNetworks.setAlignItems(AlignItems.FLEX_START);
                        flNetworks.setAlignContent(AlignContent.FLEX_START);

                        formBuilder.setLayoutParameters(false);
                    }
                    formBuilder.setNetworkType(network.getSlug());
                    formBuilder.setNetwork(network);
                    flNetworks.addView(formBuilder);
                }

            } else {
                // Reached when the list is null, or empty in "user" mode; only "mine" mode also
                // shows the link for adding socials.
                if ("user".equals(type)) {
                    tvNetworkNotFound.setText("User not connected any social media");
                    tvNetworkNotFound.setVisibility(View.VISIBLE);
                    tvGoToSocial.setVisibility(View.GONE);
                } else if ("mine".equals(type)) {
                    tvNetworkNotFound.setVisibility(View.VISIBLE);
                    tvGoToSocial.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected final List<Object> getModules() {
        // Supplies a ConnectedMediaModule holding this fragment; that module is how the presenter
        // receives this fragment as its IConnectedMediaView.
        return Arrays.<Object>asList(new ConnectedMediaModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void linkNetwork(String networkName) {

    }

    @OnClick(R.id.tv_go_to_social)
    public void onClickGoSocila(View view) {
        // Tapping the go-to-social text asks the presenter to open the socials editing screen.
        presenter.openNetworkFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
