/*
 * Loads the default icon list through UserService and receives the result as a sticky EventBus
 * event. It passes the outcome to IDefaultIconView: loader shown on fetch and hidden on result,
 * then either an error or the list. It also relays a chosen custom image path back to the view.
 */
package com.allelor.sprouter.view.profile.networks.defaultIcon;

import androidx.fragment.app.Fragment;

import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;
import com.allelor.sprouter.data.model.event.GetDefaultCustomLinkIconEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class DefaultIconPresenter extends BasePresenter {

    private final IDefaultIconView view;
    private final UserService service;

    public  List<DefaultCustomLinkIcons> defaultCustomLinkIconsList;
    private String networkSlug;
    @Inject
    DefaultIconPresenter(IDefaultIconView view, UserService service) {
        this.view = view;
        this.service = service;
    }


    public void fetchDefaultIcons() {
        view.showLoader();
        // No result is returned here. The list arrives later in onGetSuggestedFollowers.
        service.fetchDefaultIconsList();
    }


    /**
     * Sticky delivery means a result posted before this subscriber registers is still received.
     */
    @Subscribe(sticky = true)
    public void onGetSuggestedFollowers(GetDefaultCustomLinkIconEvent event) {
        // Removing the sticky event stops the same result from being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        // A failed load carries no list: its message is shown instead.
        if (!event.isSuccess()) {
            isError(event, view, false);
            return;
        }
        defaultCustomLinkIconsList = event.getDefaultCustomLinkIconsList();
        // An empty list leaves the grid unchanged. The list is still stored in the field.
        if (defaultCustomLinkIconsList.size() > 0) {
            view.updateIconList(event.getDefaultCustomLinkIconsList());
        }
    }

    @Override
    public void startFragment(Fragment fragment) {
        super.startFragment(fragment);
    }


    /**
     * Passes the path straight to the view, which marks the icon as custom and returns it as the
     * fragment result.
     */
    public void sendCustomisedPath(String imageName, DefaultCustomLinkIcons defaultCustomLinkIcons) {
        view.setPath(imageName,defaultCustomLinkIcons);
    }
}
