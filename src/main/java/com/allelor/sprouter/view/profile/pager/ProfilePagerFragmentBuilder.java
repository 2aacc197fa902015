/*
 * Builds ProfilePagerFragment instances whose required user travels in the argument Bundle through
 * a Parceler-based bundler, and restores that user with injectArguments. The constructor writes a
 * marker key alongside the parcelled user, so injectArguments checks for the marker rather than
 * for the user value itself.
 */
package com.allelor.sprouter.view.profile.pager;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.allelor.sprouter.data.model.User;

/**
 * Builder for com.allelor.sprouter.view.profile.pager.ProfilePagerFragment
 */
public final class ProfilePagerFragmentBuilder {
  private static final ParcelerArgsBundler bundler =  new ParcelerArgsBundler();

  private final Bundle mArguments;

  public ProfilePagerFragmentBuilder(User user) {
    mArguments = new Bundle();
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user", true);
    bundler.put("user", user, mArguments);

  }

  public static ProfilePagerFragment newProfilePagerFragment(
      User user) {

    return new ProfilePagerFragmentBuilder(
        user).build();
  }

  public Bundle buildBundle() {
    // Returns a copy, so later changes to the returned bundle leave the builder's arguments
    // untouched.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(ProfilePagerFragment fragment) {
    Bundle args = fragment.getArguments();
    // Fails fast when the fragment was created without arguments, for example without this
    // builder.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }

    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user")) {
      throw new IllegalStateException("required argument user is not set");
    }
    fragment.user = (User) bundler.get("user", args);
  }

  public ProfilePagerFragment build() {
    ProfilePagerFragment fragment = new ProfilePagerFragment();
    // The builder's own bundle is attached, not a copy as in buildBundle.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
