/*
 * Presenter for the social media info screen; Dagger builds it with the view and a UserService,
 * and it keeps the view.
 */
package com.allelor.sprouter.view.settings.socialMediaInfo;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import javax.inject.Inject;

public class SocialMediaInfoPresenter extends BasePresenter {
    ISocialMediaInfoView view;


    @Inject
    SocialMediaInfoPresenter(ISocialMediaInfoView view, UserService service) {
        super();
        this.view = view;

    }

}
