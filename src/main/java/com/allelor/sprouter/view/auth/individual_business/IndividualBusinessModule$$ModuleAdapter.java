/*
 * Describes IndividualBusinessModule to the Dagger 1 runtime: the module can inject
 * IndividualBusinessFragment's members and adds no bindings, so getBindings is empty.
 */
package com.allelor.sprouter.view.auth.individual_business;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link IndividualBusinessModule}, which has none.
 */
public final class IndividualBusinessModule$$ModuleAdapter extends ModuleAdapter<IndividualBusinessModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.auth.individual_business.IndividualBusinessFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public IndividualBusinessModule$$ModuleAdapter() {
    super(IndividualBusinessModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  @Override
  public IndividualBusinessModule newModule() {
    return new IndividualBusinessModule();
  }

  @Override
  public void getBindings(BindingsGroup map, IndividualBusinessModule module) {
  }
}
