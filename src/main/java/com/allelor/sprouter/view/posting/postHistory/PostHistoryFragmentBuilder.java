/*
 * Carries a fragment's arguments. The constructor and newPostHistoryFragment store the required
 * type, user optionally adds a User through a Parceler bundler, and build sets the Bundle as the
 * fragment's arguments. injectArguments reads them back into the fragment's type and user fields
 * and must run before those fields are used.
 */
package com.allelor.sprouter.view.posting.postHistory;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.allelor.sprouter.data.model.User;

public final class PostHistoryFragmentBuilder {

  private final Bundle mArguments;

  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  public PostHistoryFragmentBuilder(String type) {
    mArguments = new Bundle();

    mArguments.putString("type", type);
  }

  public static PostHistoryFragment newPostHistoryFragment(String type) {
    return new PostHistoryFragmentBuilder(type).build();
  }

  public PostHistoryFragmentBuilder user(User user) {
    if (user != null) {
      // A flag records that a user was stored; a null user is left out, and injectArguments then
      // leaves the field as it is.
      mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user", true);
      bundler.put("user", user, mArguments);
    }
    return this;
  }

  public Bundle buildBundle() {
    // Returns a copy, so later builder calls don't change a bundle already handed out.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(PostHistoryFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type = args.getString("type");
    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user")) fragment.user = (User) bundler.get("user", args);
  }

  public PostHistoryFragment build() {
    PostHistoryFragment fragment = new PostHistoryFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
