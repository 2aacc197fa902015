package com.allelor.sprouter.view.goLive.streamLive;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that provides and injects {@link StreamLivePresenter}.
 */
public final class StreamLivePresenter$$InjectAdapter extends Binding<StreamLivePresenter> implements Provider<StreamLivePresenter>, MembersInjector<StreamLivePresenter> {
  private Binding<IStreamLiveView> view;
  private Binding<UserService> service;
  private Binding<BasePresenter> supertype;

  public StreamLivePresenter$$InjectAdapter() {
    // The provide key and members key must match the class name; false marks this binding as not a
    // singleton.
    super("com.allelor.sprouter.view.goLive.streamLive.StreamLivePresenter", "members/com.allelor.sprouter.view.goLive.streamLive.StreamLivePresenter", false, StreamLivePresenter.class);
  }

  /**
   * Used internally to link bindings/providers together
   */
  @Override public void attach(Linker linker) {
    view = (Binding<IStreamLiveView>) linker.requestBinding("com.allelor.sprouter.view.goLive.streamLive.IStreamLiveView", StreamLivePresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", StreamLivePresenter.class, getClass().getClassLoader());
    // BasePresenter is requested by its members key so its injected fields are filled on presenter
    // instances.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", StreamLivePresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graphs.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    // Only the supertype contributes members injection; view and service are needed solely by
    // get().
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override public StreamLivePresenter get() {
    // The constructor receives view and service first. BasePresenter's injected fields are set
    // afterwards by injectMembers, so they are not yet available inside the constructor.
    StreamLivePresenter result = new StreamLivePresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, {@code @Inject} annotated constructor .
   */
  @Override public void injectMembers(StreamLivePresenter object) {
    // StreamLivePresenter declares no injected fields of its own, so member injection delegates
    // entirely to BasePresenter.
    supertype.injectMembers(object);
  }

}
