/*
 * Supplies EditSchedulePostFragment instances to Dagger and fills their injected fields. attach
 * looks up bindings by string key for the presenter, the view interface and BaseFragment's
 * members. getDependencies reports all three as members-injection dependencies. get builds a
 * fragment with the no-argument constructor and hands it to injectMembers. attach has to run
 * first, because the three binding fields stay null until it does.
 */
package com.allelor.sprouter.view.posting.editScheduledPost;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EditSchedulePostFragment$$InjectAdapter extends Binding<EditSchedulePostFragment> implements Provider<EditSchedulePostFragment>, MembersInjector<EditSchedulePostFragment> {
  private Binding<EditSchedulePostPresenter> presenter;

  private Binding<IEditSchedulePostView> iEditSchedulePostView;

  private Binding<BaseFragment> supertype;

  public EditSchedulePostFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.posting.editScheduledPost.EditSchedulePostFragment", "members/com.allelor.sprouter.view.posting.editScheduledPost.EditSchedulePostFragment", false, EditSchedulePostFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<EditSchedulePostPresenter>)linker.requestBinding("com.allelor.sprouter.view.posting.editScheduledPost.EditSchedulePostPresenter", EditSchedulePostFragment.class, getClass().getClassLoader());
    iEditSchedulePostView = (Binding<IEditSchedulePostView>)linker.requestBinding("com.allelor.sprouter.view.posting.editScheduledPost.IEditSchedulePostView", EditSchedulePostFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for BaseFragment's field injection, not for a way to construct
    // it, so the superclass fields can be filled on this same object.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", EditSchedulePostFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(iEditSchedulePostView);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditSchedulePostFragment get() {
    EditSchedulePostFragment result = new EditSchedulePostFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditSchedulePostFragment object) {
    object.presenter = presenter.get();
    object.iEditSchedulePostView = iEditSchedulePostView.get();
    // This class's own fields are set first, then the BaseFragment binding fills the inherited
    // fields on the same instance.
    supertype.injectMembers(object);
  }

}
