package com.allelor.sprouter.view.feeds.youtube;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a field or parameter injection.
 */
public final class YoutubeFragment$$InjectAdapter extends Binding<YoutubeFragment> implements Provider<YoutubeFragment>, MembersInjector<YoutubeFragment> {
  private Binding<YoutubePresenter> presenter;
  private Binding<IYoutubeView> youtubeView;
  private Binding<BaseFragment> supertype;

  public YoutubeFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.feeds.youtube.YoutubeFragment", "members/com.allelor.sprouter.view.feeds.youtube.YoutubeFragment", false, YoutubeFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<YoutubePresenter>)linker.requestBinding("com.allelor.sprouter.view.feeds.youtube.YoutubePresenter", YoutubeFragment.class, getClass().getClassLoader());
    youtubeView = (Binding<IYoutubeView>)linker.requestBinding("com.allelor.sprouter.view.feeds.youtube.IYoutubeView", YoutubeFragment.class, getClass().getClassLoader());
    // The "members/" key asks for injection of BaseFragment's own fields, not for constructing a
    // BaseFragment.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", YoutubeFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(youtubeView);
    injectMembersBindings.add(supertype);
  }

  @Override
  public YoutubeFragment get() {
    YoutubeFragment result = new YoutubeFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * as well as any supertype fields.
   */
  @Override
  public void injectMembers(YoutubeFragment object) {
    // The fragment's own fields are set before the superclass members. attach must have run first,
    // or these bindings are not yet resolved.
    object.presenter = presenter.get();
    object.youtubeView = youtubeView.get();
    supertype.injectMembers(object);
  }

}
