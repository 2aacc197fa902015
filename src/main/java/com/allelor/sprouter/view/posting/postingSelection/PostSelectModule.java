package com.allelor.sprouter.view.posting.postingSelection;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;

/**
 * Module for {@link PostSelectFragment}, which takes only application bindings (its tooltip
 * preference).
 */
@Module(addsTo = ApplicationModule.class, injects = PostSelectFragment.class)
class PostSelectModule {
}
