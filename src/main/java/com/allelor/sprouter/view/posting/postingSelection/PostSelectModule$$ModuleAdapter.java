/*
 * Describes PostSelectModule to Dagger's runtime: the fragment members it may inject, with no
 * static injections and no includes. Because getBindings adds nothing, PostSelectFragment is
 * filled entirely from the graph the module extends.
 */
package com.allelor.sprouter.view.posting.postingSelection;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Registers PostSelectModule, which provides nothing of its own: PostSelectFragment takes only
 * application bindings.
 */
public final class PostSelectModule$$ModuleAdapter extends ModuleAdapter<PostSelectModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.posting.postingSelection.PostSelectFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
  };

  public PostSelectModule$$ModuleAdapter() {
    super(PostSelectModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, PostSelectModule module) {
  }
}
