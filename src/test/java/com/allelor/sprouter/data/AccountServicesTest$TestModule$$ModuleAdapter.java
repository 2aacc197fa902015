package com.allelor.sprouter.data;

import dagger.internal.ModuleAdapter;

/** Dagger 1 loads modules only through their adapters: the one of the test's module, in the form of the app's. */
public final class AccountServicesTest$TestModule$$ModuleAdapter extends ModuleAdapter<AccountServicesTest.TestModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.data.AccountServicesTest", };

  public AccountServicesTest$TestModule$$ModuleAdapter() {
    super(AccountServicesTest.TestModule.class, INJECTS, new Class<?>[0], false /*overrides*/, new Class<?>[0], false /*complete*/, true /*library*/);
  }

  @Override public AccountServicesTest.TestModule newModule() {
    return new AccountServicesTest.TestModule();
  }
}
