/*
 * Shows the grid of networks a user can link, grouped into social, video, payment and music
 * sections. onCreateView inflates the layout, binds the views, tints the status bar, and installs
 * a sticky-header grid with an adapter that holds the presenter; setNetworks then fills it.
 * setNetworks reads the stored user from the Room database, puts the user's connected networks
 * first in each section and appends the remaining known slugs after them. The presenter arrives
 * through field injection from the module in getModules. The adapter takes the presenter's value
 * at creation, so injection has to happen before onCreateView.
 */
package com.allelor.sprouter.view.profile.networks.platforms;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.utils.StickyHeaderGrid.StickyHeaderGridLayoutManager;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class PlatformNetworksFragment extends BaseFragment implements IPlatformNetworksView {

    @Inject
    PlatformNetworksPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    PlatformNetworksAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_networks, container, false);
        // The returned unbinder is handed to BaseFragment; recyclerView is only assigned once this
        // bind has run.
        setUnbinder(ButterKnife.bind(this, view));
        int color = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor exists only from API 21 (Lollipop), hence the version check
        // around it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }
        // The layout manager is built with 4, and setNetworks below passes 4 to the adapter as
        // well.
        StickyHeaderGridLayoutManager gridLayoutManager = new StickyHeaderGridLayoutManager(4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter must exist before setNetworks runs, because that method ends by calling
        // adapter.setNetworks.
        adapter = new PlatformNetworksAdapter(getContext(), presenter, getActivity());
        recyclerView.setAdapter(adapter);
        setNetworks();
        return view;
    }

    private void setNetworks() {
        // Fixed order of the slugs offered in each section; unconnected slugs are shown in this
        // order after the connected ones.
        List<String> socialNetworkAvilableSlugs = Arrays.asList("instagram", "snapchat", "facebook", "twitter",
                "linkedin", "vsco", "pinterest", "whatsapp");
        List<String> videoNetworkAvilableSlugs = Arrays.asList("youtube", "tiktok", "twitch", "triller");
        List<String> paymentNetworkAvilableSlugs = Arrays.asList("venmo", "cashapp");
        List<String> musicNetworkAvilableSlugs = Arrays.asList("spotify", "applemusic", "soundcloud", "youtubemusic", "amazonmusic", "audiomack",
                "anghami", "bandcamp", "mixcloud", "tunein", "pandora", "deezer");

        // A single user network list, read from Room on the calling thread, feeds all four
        // sections.
        List<Network> userNetworks = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();
        // Each section gets three lists: the display slugs, the connected slugs, and the connected
        // Network objects, with both connected lists in the user's own order.
        List<String> socialNetworks = new ArrayList<>();
        List<String> connectedSocialNetworkSlugs = new ArrayList<>();
        List<Network> connectedSocialNetworks = new ArrayList<>();
        List<String> videoNetworks = new ArrayList<>();
        List<String> connectedVideoNetworkSlugs = new ArrayList<>();
        List<Network> connectedVideoNetworks = new ArrayList<>();
        List<String> paymentNetworks = new ArrayList<>();
        List<String> connectedPaymentNetworkSlugs = new ArrayList<>();
        List<Network> connectedPaymentNetworks = new ArrayList<>();
        List<String> musicNetworks = new ArrayList<>();
        List<String> connectedMusicNetworkSlugs = new ArrayList<>();
        List<Network> connectedMusicNetworks = new ArrayList<>();
        // Connected social networks keep the order of the user's list, not the order of
        // socialNetworkAvilableSlugs, and a slug the user holds twice appears twice. For example,
        // if the user has twitter and then instagram, socialNetworks starts as [twitter,
        // instagram].
        for (Network network:userNetworks){
            if ("instagram".equals(network.getSlug())){
                socialNetworks.add(network.getSlug());
                connectedSocialNetworks.add(network);
                connectedSocialNetworkSlugs.add(network.getSlug());
            }else if ("snapchat".equals(network.getSlug())){
                socialNetworks.add(network.getSlug());
                connectedSocialNetworks.add(network);
                connectedSocialNetworkSlugs.add(network.getSlug());
            }else if ("facebook".equals(network.getSlug())){
                socialNetworks.add(network.getSlug());
                connectedSocialNetworks.add(network);
                connectedSocialNetworkSlugs.add(network.getSlug());
            }else if ("twitter".equals(network.getSlug())){
                socialNetworks.add(network.getSlug());
                connectedSocialNetworks.add(network);
                connectedSocialNetworkSlugs.add(network.getSlug());
            }else if ("linkedin".equals(network.getSlug())){
                socialNetworks.add(network.getSlug());
                connectedSocialNetworks.add(network);
                connectedSocialNetworkSlugs.add(network.getSlug());
            }else if ("vsco".equals(network.getSlug())){
                socialNetworks.add(network.getSlug());
                connectedSocialNetworks.add(network);
                connectedSocialNetworkSlugs.add(network.getSlug());
            }else if ("pinterest".equals(network.getSlug())){
                socialNetworks.add(network.getSlug());
                connectedSocialNetworks.add(network);
                connectedSocialNetworkSlugs.add(network.getSlug());
            }else if ("whatsapp".equals(network.getSlug())){
                socialNetworks.add(network.getSlug());
                connectedSocialNetworks.add(network);
                connectedSocialNetworkSlugs.add(network.getSlug());
            }
        }
        // Appends each unconnected slug once, and contains() stops connected slugs from repeating.
        // Continuing the example, the list becomes [twitter, instagram, snapchat, facebook,
        // linkedin, vsco, pinterest, whatsapp].
        for (String socialAvilable: socialNetworkAvilableSlugs){
            if (!socialNetworks.contains(socialAvilable)){
                socialNetworks.add(socialAvilable);
            }
        }

        // The video, payment and music sections repeat the same two passes over the same user
        // list. A network whose slug matches no branch in any chain is left out of every section.
        for (Network network:userNetworks){
            if ("youtube".equals(network.getSlug())){
                videoNetworks.add(network.getSlug());
                connectedVideoNetworks.add(network);
                connectedVideoNetworkSlugs.add(network.getSlug());
            }else if ("tiktok".equals(network.getSlug())){
                videoNetworks.add(network.getSlug());
                connectedVideoNetworks.add(network);
                connectedVideoNetworkSlugs.add(network.getSlug());
            }else if ("twitch".equals(network.getSlug())){
                videoNetworks.add(network.getSlug());
                connectedVideoNetworks.add(network);
                connectedVideoNetworkSlugs.add(network.getSlug());
            }else if ("triller".equals(network.getSlug())){
                videoNetworks.add(network.getSlug());
                connectedVideoNetworks.add(network);
                connectedVideoNetworkSlugs.add(network.getSlug());
            }
        }
        for (String videoAvilable: videoNetworkAvilableSlugs){
            if (!videoNetworks.contains(videoAvilable)){
                videoNetworks.add(videoAvilable);
            }
        }

        // With no connected payment network, this pass adds nothing and the next one yields
        // [venmo, cashapp].
        for (Network network:userNetworks){
            if ("venmo".equals(network.getSlug())){
                paymentNetworks.add(network.getSlug());
                connectedPaymentNetworks.add(network);
                connectedPaymentNetworkSlugs.add(network.getSlug());
            }else if ("cashapp".equals(network.getSlug())){
                paymentNetworks.add(network.getSlug());
                connectedPaymentNetworks.add(network);
                connectedPaymentNetworkSlugs.add(network.getSlug());
            }
        }
        for (String paymentAvilable: paymentNetworkAvilableSlugs){
            if (!paymentNetworks.contains(paymentAvilable)){
                paymentNetworks.add(paymentAvilable);
            }
        }

        // Music uses the longest chain, but the rule is the same: a match fills all three music
        // lists together.
        for (Network network:userNetworks){
            if ("spotify".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }else if ("applemusic".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }else if ("soundcloud".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }else if ("youtubemusic".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }else if ("amazonmusic".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }else if ("gaana".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }else if ("audiomack".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }else if ("anghami".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }else if ("bandcamp".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }else if ("mixcloud".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }else if ("tunein".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }else if ("pandora".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }else if ("deezer".equals(network.getSlug())){
                musicNetworks.add(network.getSlug());
                connectedMusicNetworks.add(network);
                connectedMusicNetworkSlugs.add(network.getSlug());
            }
        }
        // Unconnected music slugs follow in the order of musicNetworkAvilableSlugs.
        for (String musicAvilable: musicNetworkAvilableSlugs){
            if (!musicNetworks.contains(musicAvilable)){
                musicNetworks.add(musicAvilable);
            }
        }
        // The four display lists come first, then the connected slugs and connected networks for
        // each section in turn. Most arguments share a type, so swapping two would still compile;
        // the order must match the adapter's parameters.
        adapter.setNetworks(4,socialNetworks,videoNetworks,paymentNetworks,musicNetworks,connectedSocialNetworkSlugs,connectedSocialNetworks,connectedVideoNetworkSlugs,
                connectedVideoNetworks,connectedPaymentNetworkSlugs,connectedPaymentNetworks,connectedMusicNetworkSlugs,connectedMusicNetworks);
    }




    @Override
    protected List<Object> getModules() {
        // The module binds this fragment as IPlatformNetworksView, so the injected presenter talks
        // back to this fragment.
        return Arrays.asList(
                new PlatformNetworksModule(this)
        );
    }

    @Override
    protected IBasePresenter getPresenter() {

        // BaseFragment gets the injected presenter here; the field is null until injection has
        // run.
        return presenter;
    }
}
