/*
 * Presenter built through Dagger constructor injection that only stores the IAppIconView and
 * UserService it receives; it declares no methods of its own.
 */
package com.allelor.sprouter.view.appIcon.appIconScreen;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import javax.inject.Inject;

public class AppIconPresenter extends BasePresenter{

    IAppIconView view;
    UserService service;

    @Inject
    AppIconPresenter(IAppIconView view, UserService service) {
        this.view = view;
        this.service = service;
    }
}
