/*
 * Drives the settings screen: it fills the three privacy switches from the user cached in the Room
 * database, or asks UserService to fetch the user when none is cached. It sends switch changes,
 * password, account-type and deactivation requests to UserService. Results come back as sticky
 * EventBus events, each removed once handled, that hide progress and report or restore state on
 * the view. Screen changes go through BasePresenter's startFragment.
 */
package com.allelor.sprouter.view.settings.settings;

import android.text.TextUtils;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.ChangePasswordEvent;
import com.allelor.sprouter.data.model.event.EditProfileEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.ClientKey;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.offline.OfflineFragment;
import com.allelor.sprouter.view.settings.blockedUsersList.BlockedUsersListFragment;
import com.allelor.sprouter.view.settings.contact.ContactFragment;
import com.allelor.sprouter.view.settings.delete_account.DeleteAccountFragment;
import com.allelor.sprouter.view.settings.editprofile.EditProfileFragment;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class SettingsPresenter extends BasePresenter
{
    private final ISettingsView view;
    private final UserService service;

    /**
     * Filled by member injection after the constructor, so it is null inside the constructor;
     * onLogout reads it.
     */
    @ClientKey
    @Inject
    StringPreference clientKey;

    @Inject
    SettingsPresenter(ISettingsView view, UserService service)
    {
        this.view = view;
        this.service = service;
    }

    public void start()
    {
        // Room lookup on the calling thread; a null result means no user is cached yet.
        User user = SprouterApplication
                .roomDatabase
                .userHolderDao()
                .getUserData();

        if(user != null)
        {
            view.setEmailStatus(user.isSearchableEmail());
            // TextUtils.isEmpty treats null and "" alike, so a user without a phone gets the phone
            // switch disabled rather than given a status.
            if (TextUtils.isEmpty(user.getPhone()))
            {
                view.disablePhone();
            }
            else
            {
                view.setPhoneStatus(user.isSearchablePhone());
            }
            view.setConnectionsStatus(user.isViewableProfile());
        }
        else
        {
            // The switches stay unset here; onGetMe fills them once a GetMeEvent arrives.
            service.getMe(false);
        }
    }

    @Subscribe(sticky = true)
    public void onGetMe(GetMeEvent event)
    {
        // Removing the sticky event stops EventBus from replaying it to the next subscriber
        // registered for GetMeEvent.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        // The switches are filled only when BasePresenter's isError returns false.
        if (!isError(event, view,  true))
        {
            // The user is read again from Room rather than taken from the event.
            User user = SprouterApplication
                    .roomDatabase.userHolderDao().getUserData();

            view.setEmailStatus(user.isSearchableEmail());

            if (TextUtils.isEmpty(SprouterApplication.roomDatabase.userHolderDao().getUserData().getPhone()))
            {
                view.disablePhone();
            }
            else
            {
                view.setPhoneStatus(user.isSearchablePhone());
            }

            view.setConnectionsStatus(user.isViewableProfile());
        }
    }

    void showOffline()
    {
        startFragment(new OfflineFragment());
    }

    void editProfile()
    {
        startFragment(new EditProfileFragment());
    }

    void contact()
    {
        startFragment(new ContactFragment());
    }

    void onLogout()
    {
        // Deletes the push token tied to the stored client key; nothing on the view changes here.
        service.deletePushToken(clientKey.get());
    }

    void onEmailChecked(boolean b)
    {
        // Only one flag is set on the outgoing User, so the other two switches are not part of
        // this request.
        User user = userWithAccountType();
        user.setSearchableEmail(b);
        updateUser(user);
    }

    void onPhoneChecked(boolean b)
    {
        User user = userWithAccountType();
        user.setSearchablePhone(b);
        updateUser(user);
    }

    void onConnectionsChecked(boolean b)
    {
        User user = userWithAccountType();
        user.setViewableProfile(!b);
        updateUser(user);
    }

    @Subscribe(sticky = true)
    public void onEvent(EditProfileEvent event)
    {
        EventBus.getDefault().removeStickyEvent(event.getClass());

        // Progress and the bottom sheet close on success and on failure alike.
        view.hideProgress();
        view.closeBottomSheet();

        // On failure each switch is reset from the stored user; for example, turning email on
        // while Room still holds false shows the switch off again.
        if (!event.isSuccess())
        {
            view.setEmailStatus(SprouterApplication.roomDatabase.userHolderDao().getUserData().isSearchableEmail());
            view.setPhoneStatus(SprouterApplication.roomDatabase.userHolderDao().getUserData().isSearchablePhone());
            view.setConnectionsStatus(SprouterApplication.roomDatabase.userHolderDao().getUserData().isViewableProfile());
        }
    }

    @Subscribe(sticky = true)
    public void onPasswordEvent(ChangePasswordEvent event)
    {
        EventBus.getDefault().removeStickyEvent(event.getClass());

        view.hideProgress();

        if(event.isSuccess())
        {
            view.success("Successfully changed password");
        }
        else
        {
            // A validation error produces no message here; only an event without one shows the
            // network error with its message.
            if(event.getValidationError() == null)
            {
                view.showNetworkError(event.getErrorMsg(), false);
            }
        }
    }

    /**
     * A partial update for one switch. It carries the stored account type, because account_type
     * is always sent and a fresh User would turn a business account into an individual one.
     */
    private User userWithAccountType()
    {
        User user = new User();
        User roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        if (roomUser != null)
        {
            user.setAccount_type(roomUser.getAccount_type());
        }
        return user;
    }

    private void updateUser(User user)
    {
        // The progress shown here is hidden again in onEvent when an EditProfileEvent arrives.
        view.showProgress("Updating Account");
        service.updateUser(user);
    }

    void updatePassword(String currentPassword, String password)
    {
        // Hidden again in onPasswordEvent, on success or failure.
        view.showProgress("Updating Password");
        service.changePassword(currentPassword, password);
    }

    void convertIndividualToBusiness(String businessName)
    {
        // A fresh User is used because the account type itself changes here; the business name
        // goes in first name and last name is sent as an empty string.
        User user = new User();
        user.setFirstName(businessName);
        user.setLastName("");
        // 1 is the account type sent for this conversion, and 0 is sent by the reverse one below.
        user.setAccount_type(1);
        updateUser(user);
    }

    void convertBusinessToIndividual(String firstName, String lastName)
    {
        User user = new User();
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setAccount_type(0);
        updateUser(user);
    }

    void deactivateAccount(String password)
    {
        view.showProgress("Deactivating Account");
        service.deactivateAccount(password);
    }

    public void startdeleteAccount() 
    {
        // These entry points only open the screens through BasePresenter's startFragment, passing
        // no data.
        startFragment(new DeleteAccountFragment());
    }

    public void startBlockedUsersListFragmemnt() 
    {
        startFragment(new BlockedUsersListFragment());
    }

}
