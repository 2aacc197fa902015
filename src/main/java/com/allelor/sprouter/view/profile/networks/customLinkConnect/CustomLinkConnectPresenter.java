/*
 * Starts network and custom-link requests on UserService and turns their results into screen
 * updates on ICustomLinkConnectView. A request method shows progress and fires the service call;
 * the result arrives later as a sticky EventBus event, whose handler hides progress and shows
 * success or an error. Each handler removes its sticky event first, so the event is not delivered
 * again when a subscriber registers later. The request methods set networkSlug and
 * isPlaceHolderDeleted, and onMeEvent reads them to pick its message and analytics, so the
 * matching request must have run before that event is handled.
 */
package com.allelor.sprouter.view.profile.networks.customLinkConnect;

import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.CreateNetworkEvent;
import com.allelor.sprouter.data.model.event.DeleteNetworkEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.profile.networks.defaultIcon.DefaultIconFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomLinkConnectPresenter extends BasePresenter {

    private ICustomLinkConnectView view;
    private UserService service;
    /**
     * Slug from the last create or update of custom link data, sent with the "network_add"
     * analytics and then cleared.
     */
    private String networkSlug;
    private User roomUser;
    /**
     * Set to true by placeHolderDelete and reset to false by the create and update methods; it
     * decides which success message onMeEvent shows.
     */
    private boolean isPlaceHolderDeleted = false;

    @Inject
    CustomLinkConnectPresenter(ICustomLinkConnectView view, UserService service) {
        this.view = view;
        this.service = service;
    }

    void createNetwork(String username, String slug) {
        Network network = new Network();
        network.setUsername(username);
        network.setSlug(slug);
        view.showProgress();
        service.createNetwork(network);
    }

    @Subscribe(sticky = true)
    public void onCreateEvent(CreateNetworkEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if(!event.isSuccess()) {
            view.showError(event.getErrorMsg());
        }
    }

    void deleteNetwork(Network network) {
        view.showProgress();
        service.deleteNetwork(network);
    }

    @Subscribe(sticky = true)
    public void onDeleteEvent(DeleteNetworkEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.sendAnalytics(event.getNetwork().getSlug(), "network_remove");
            // Reads the locally stored user, removes the deleted network by id and writes the user
            // back, so the local copy no longer lists that network.
            roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
            roomUser.removeNetwork(event.getNetwork().getId());
            SprouterApplication.roomDatabase.userHolderDao().updateUserData(roomUser);
            // The fields are cleared before success closes the screen: an activity that pops its
            // back stack at once (AuthActivity, during sign-up) unbinds the views in onBackPressed.
            view.clearAllFields(event.getNetwork().getSlug());
            view.success("You have successfully removed custom link from your Sprouter profile.", false);
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    @Subscribe(sticky = true)
    public void onMeEvent(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        // The success branches run only when BasePresenter's isError returns false for this event.
        if (!isError(event, view, true)) {
            // After a create or update the flag is false, so this branch shows "Successfully
            // saved!" and logs network_add with the saved slug; after placeHolderDelete it shows
            // the removal message with isRemove true and logs nothing.
            if (!isPlaceHolderDeleted) {
                view.success("Successfully saved!", false);
                view.sendAnalytics(networkSlug, "network_add");
                networkSlug = null;
            } else {
                view.success("You have Removed icon!", true);
            }

        }
    }

    public void startDefaultIconFragment() {
        startFragment(new DefaultIconFragment());
    }

    /**
     * Takes a Networks object, not a Network. The reset flag and the stored slug make the next
     * onMeEvent treat the result as a save.
     */
    public void CreateCustomLinkData(Networks networks) {
        view.showProgress("Please wait..");
        isPlaceHolderDeleted = false;
        networkSlug = networks.getSlug();
        service.createCustomLinkData(networks);

    }

    /**
     * Setting the flag first makes the next successful onMeEvent report an icon removal.
     */
    public void placeHolderDelete(Network networks) {
        isPlaceHolderDeleted = true;
        view.showProgress("Removing...");
        service.customLinkPlaceHolderDelete(networks);
    }

    public void updateCustomLinkData(Networks networks) {
        view.showProgress("Please wait..");
        isPlaceHolderDeleted = false;
        networkSlug = networks.getSlug();
        service.updateCustomLinkData(networks);

    }
}
