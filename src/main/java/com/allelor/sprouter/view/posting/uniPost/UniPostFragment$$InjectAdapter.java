/*
 * Lets Dagger build and fill a UniPostFragment. attach looks up bindings for the presenter, the
 * IUnitPostView and BaseFragment's members, and getDependencies reports those three so the graph
 * can be checked. get creates a fragment and passes it to injectMembers, which fills the two
 * fields and then lets the BaseFragment binding inject the inherited ones. attach must run before
 * get or injectMembers, because the three binding fields stay null until then.
 */
package com.allelor.sprouter.view.posting.uniPost;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UniPostFragment$$InjectAdapter extends Binding<UniPostFragment> implements Provider<UniPostFragment>, MembersInjector<UniPostFragment> {
  private Binding<UniPostPresenter> presenter;
  private Binding<IUnitPostView> iPostNewView;
  private Binding<BaseFragment> supertype;

  public UniPostFragment$$InjectAdapter() {
    // Registers the type's provide key and its members key; false marks the binding as not a
    // singleton, so each get call builds a new fragment.
    super("com.allelor.sprouter.view.posting.uniPost.UniPostFragment", "members/com.allelor.sprouter.view.posting.uniPost.UniPostFragment", false, UniPostFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.  This method is only called
   * once all bindings have been locked for mutation.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<UniPostPresenter>) linker.requestBinding("com.allelor.sprouter.view.posting.uniPost.UniPostPresenter", UniPostFragment.class, getClass().getClassLoader());
    iPostNewView = (Binding<IUnitPostView>) linker.requestBinding("com.allelor.sprouter.view.posting.uniPost.IUnitPostView", UniPostFragment.class, getClass().getClassLoader());
    // The members key asks for BaseFragment's field injector rather than a way to construct a
    // BaseFragment, since the fragment already exists when it is used.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", UniPostFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * 依存しているバインディングを dependencies に追加します。
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> dependencies) {
    dependencies.add(presenter);
    dependencies.add(iPostNewView);
    dependencies.add(supertype);
  }

  /**
   * 注入された新しいインスタンスを返しています。
   */
  @Override
  public UniPostFragment get() {
    UniPostFragment result = new UniPostFragment();
    injectMembers(result);
    return result;
  }

  /**
   * {@code object} のすべての注入可能なフィールドに値を割り当てます。
   */
  @Override
  public void injectMembers(UniPostFragment object) {
    object.presenter = presenter.get();
    object.iPostNewView = iPostNewView.get();
    // Inherited fields are filled after this class's own two fields.
    supertype.injectMembers(object);
  }

}
