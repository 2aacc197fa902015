/*
 * Connects the customize screen to UserService. updateNetworkList turns the ordered list into
 * numbered NetworksModel entries and asks the service to save them. onMeEvent handles the sticky
 * GetMeEvent by hiding progress and, unless BasePresenter's isError reports a failure, telling the
 * view it succeeded. networkClick stores the slug and asks the view to link it.
 */
package com.allelor.sprouter.view.profile.customize;

import com.allelor.sprouter.data.model.CustomizeNetwork;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.NetworkNew;
import com.allelor.sprouter.data.model.NetworksModel;
import com.allelor.sprouter.data.model.SocialUser;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.utils.StringUtils;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.profile.NetworkClickHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class CustomizeNetworksPresenter extends BasePresenter implements NetworkClickHandler {
    private final ICustomizeNetworksView view;
    /**
     * The last slug passed to networkClick; it stays null until then and is read in onMeEvent.
     */
    private String networkSlug;
    private final UserService service;

    @Inject
    CustomizeNetworksPresenter(ICustomizeNetworksView view, UserService service){
        this.view = view;
        this.service = service;
    }

    @Override
    public void openNetworkFragment() {

    }

    @Override
    public void networkClick(String networkSlug) {
        this.networkSlug = networkSlug;
        view.linkNetwork(networkSlug);
    }

    @Override
    public void networkDeleteClick(Network network, int position) {
        service.deleteNetwork(network);
    }

    @Override
    public void placeHolderDelete(Network network, int position) {

    }

    @Override
    public void networkClickCapture(int position) {

    }

    @Subscribe(sticky = true)
    public void onMeEvent(GetMeEvent event){
        // Removing the sticky event right away keeps it from being delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if(!isError(event, view, true)){
            view.success(String.format("Successfully Saved", StringUtils.capFirstLetter(networkSlug)));
        }
    }

    private void sendData(SocialUser socialUser){
        view.showProgress();
        service.sendNetworkDetail(socialUser);
    }

    public void updateNetworkList(List<NetworkNew> networkList) {
        // Within these classes, the progress shown here is hidden only in onMeEvent.
        view.showProgress("Updating");
        List<NetworksModel> models = new ArrayList<>();
        CustomizeNetwork customizeNetwork = new CustomizeNetwork();
        // Positions start at 1, so a list of three networks gets positions 1, 2 and 3 in list
        // order; an empty list still sends a CustomizeNetwork with no entries.
        int i = 0;
        for (NetworkNew network : networkList){
            i++;
            NetworksModel networksModel = new NetworksModel(network.getId(), i, network.getSlug());
            models.add(networksModel);
        }
        customizeNetwork.setNetworks(models);
        service.customizeNetwork(customizeNetwork);
    }
}
