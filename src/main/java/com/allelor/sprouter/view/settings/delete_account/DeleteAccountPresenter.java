/*
 * Runs deactivation in two steps. confirmPassword sends the password through UserService and shows
 * progress, and the answer arrives later as a sticky ConfirmPasswordEvent on the EventBus. On
 * success, notifications are cleared and the stored user's id is sent for deactivation. On
 * failure, progress is hidden and the error text is shown through the view.
 */
package com.allelor.sprouter.view.settings.delete_account;

import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.ConfirmPassword;
import com.allelor.sprouter.data.model.event.ConfirmPasswordEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeleteAccountPresenter extends BasePresenter {


    private IDeleteAccountView view;
    private UserService service;

    @Inject
    DeleteAccountPresenter(IDeleteAccountView view, UserService service){
        this.view = view;
        this.service = service;
    }

    public void confirmPassword(String password){
        ConfirmPassword confirmPassword = new ConfirmPassword(password);
        service.confirmPassword(confirmPassword);
        // Progress appears as soon as the request is dispatched, and it stays until
        // onConfirmPassword handles a failure.
        view.showProgress("Deactivating your account..");
    }

    @Subscribe(sticky = true)
    public void onConfirmPassword(ConfirmPasswordEvent event) {
        // Clearing the sticky event stops the same result from being delivered again when a
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event.getClass());

        if (event.isSuccess()) {
            view.clearNotification();
            service.deactivateAccount(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId());
        } else if (!event.isSuccess()) {
            view.hideProgress();
            view.success(event.getErrorMsg());
        }
    }

}
