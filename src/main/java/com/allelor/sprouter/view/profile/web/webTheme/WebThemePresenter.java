/*
 * Fetches web themes and uploads a chosen theme through UserService, getting each result back as a
 * sticky EventBus event. getThemes shows progress and asks the service, and onWebThemeEvent hides
 * progress and passes the model to the view. uploadBanner sends the flag and the URL as text
 * parts; onUploadBannerEvent then reloads the user and navigates back.
 */
package com.allelor.sprouter.view.profile.web.webTheme;

import com.allelor.sprouter.data.model.event.UploadBannerEvent;
import com.allelor.sprouter.data.model.event.WebThemeEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.profile.web.webTheme.model.ThemeModel;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebThemePresenter extends BasePresenter
{
    IWebThemeView view;
    UserService service;

    @Inject
    WebThemePresenter(IWebThemeView view, UserService service){
        this.service = service;
        this.view = view;
    }

    public void getThemes(){
        view.showProgress();
        service.getWebThemes();
    }

    @Subscribe(sticky = true)
    public void onWebThemeEvent(WebThemeEvent e)
    {
        // The sticky event is removed first so that it is not delivered again when the presenter
        // subscribes later.
        EventBus.getDefault().removeStickyEvent(e.getClass());
        view.hideProgress();

        // The model reaches the view only when isError returns false.
        if(!isError(e, view, false))
        {
            ThemeModel model = e.getThemeModel();
            view.loadThemes(model);
        }
    }

    public void uploadBanner(String isUpload, String themeUrl){

        RequestBody  requestFile = RequestBody.create(MediaType.parse("text/plain"), isUpload);
        RequestBody url = RequestBody.create(MediaType.parse("text/plain"), themeUrl);

        // The third argument is null: a theme is identified by its URL part alone.
        service.uploadBanner(Boolean.parseBoolean(isUpload), requestFile, null, url);
        view.showProgress();
    }

    @Subscribe(sticky = true)
    public void onUploadBannerEvent(UploadBannerEvent e)
    {
        EventBus.getDefault().removeStickyEvent(e.getClass());
        view.hideProgress();

        if(!isError(e, view, false))
        {
            // After a successful upload the current user is reloaded, then the screen closes.
            service.getMe(false);
            view.goBack();
        }
    }

}
