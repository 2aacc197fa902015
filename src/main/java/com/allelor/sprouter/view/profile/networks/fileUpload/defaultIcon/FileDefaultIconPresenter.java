/*
 * Loads the default link icons. fetchDefaultIcons shows the loader and asks UserService to fetch
 * the list. The result comes back later as a sticky GetDefaultCustomLinkIconEvent, and the handler
 * hides the loader and then reports the error or stores the list. sendCustomisedPath passes a
 * chosen path and icon straight to the view.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon;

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
public class FileDefaultIconPresenter extends BasePresenter {

    private String networkSlug;
    private final IFileDefaultIconView view;
    private final UserService service;
    /**
     * Holds the list from the last successful event and stays null until one arrives.
     */
    public List<DefaultCustomLinkIcons> defaultCustomLinkIconsList;

    @Inject
    FileDefaultIconPresenter(IFileDefaultIconView view, UserService service) {
        this.view = view;
        this.service = service;
    }

    public void fetchDefaultIcons () {
        view.showLoader();
        service.fetchDefaultIconsList();

    }

    @Subscribe(sticky = true)
    public void onGetSuggestedFollowers(GetDefaultCustomLinkIconEvent event) {
        // Removing the sticky event stops EventBus from delivering the same result again when a
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        // A failed load carries no list: its message is shown instead.
        if (!event.isSuccess()) {
            isError(event, view, false);
            return;
        }
        defaultCustomLinkIconsList = event.getDefaultCustomLinkIconsList();
        // An empty result still replaces the stored field, but the view keeps showing its current
        // icons.
        if (defaultCustomLinkIconsList.size() >0){
            view.updateIconList(event.getDefaultCustomLinkIconsList());
        }
    }

    @Override
    public void startFragment(Fragment fragment) {
        super.startFragment(fragment);
    }
    public void sendCustomisedPath(String path,DefaultCustomLinkIcons model){
        view.setPath(path,model);
    }

}
