/*
 * Module added on top of ApplicationModule that provides the view passed to its constructor as the
 * IDeleteAccountView binding.
 */
package com.allelor.sprouter.view.settings.delete_account;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
    addsTo = ApplicationModule.class,
    injects = {DeleteAccountFragment.class}

)
class DeleteAccountModule {

    private IDeleteAccountView view;

    DeleteAccountModule(IDeleteAccountView view){
        this.view = view;
    }

    @Provides
    @Singleton
    IDeleteAccountView provideContactView(){return view;}

}
