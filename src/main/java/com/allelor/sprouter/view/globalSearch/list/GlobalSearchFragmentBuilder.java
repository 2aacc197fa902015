/*
 * Builds a GlobalSearchFragment whose argument Bundle holds a required "type" string and,
 * optionally, a User. The user is written through ParcelerArgsBundler, with a boolean flag key
 * marking that it is present. injectArguments reads the Bundle back into the fragment's type and
 * user fields. build hands the fragment the builder's own Bundle, while buildBundle returns a
 * copy.
 */
package com.allelor.sprouter.view.globalSearch.list;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.allelor.sprouter.data.model.User;

public final class GlobalSearchFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public GlobalSearchFragmentBuilder(@NonNull String type) {
    mArguments.putString("type", type);
  }

  public static GlobalSearchFragment newGlobalSearchFragment(@NonNull String type) {
    return new GlobalSearchFragmentBuilder(type)
      .build();
  }

  public GlobalSearchFragmentBuilder user(@NonNull User user) {
    if (user != null) {
      // The flag is what injectArguments checks before reading "user", so the two keys must be set
      // together.
      mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user", true);
      bundler.put("user", user, mArguments);
    }
    return this;
  }

  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  public static final void injectArguments(@NonNull GlobalSearchFragment fragment) {
    Bundle args = fragment.getArguments();
    // A fragment built without this builder has no arguments, and injection refuses it.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the " + "corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type = args.getString("type");
    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user")) {
      fragment.user = bundler.<User>get("user", args);
    }
  }

  /**
   * The fragment receives mArguments itself, so calling user() after build changes that fragment's
   * arguments.
   */
  public GlobalSearchFragment build() {
    GlobalSearchFragment fragment = new GlobalSearchFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
