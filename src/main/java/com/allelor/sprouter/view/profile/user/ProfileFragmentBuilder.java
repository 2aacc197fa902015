package com.allelor.sprouter.view.profile.user;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.allelor.sprouter.data.model.User;

/**
 * Builds ProfileFragment arguments: tabType and type are required, user is optional.
 */
@SuppressWarnings("ALL")
public final class ProfileFragmentBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments;

  public ProfileFragmentBuilder(String tabType, String type) {
    mArguments = new Bundle();
    mArguments.putString("tabType", tabType);
    mArguments.putString("type", type);
  }

  public static ProfileFragment newProfileFragment(String tabType, String type) {
    return new ProfileFragmentBuilder(tabType, type).build();
  }

  /**
   * Sets the optional user argument; a null user is ignored.
   */
  public ProfileFragmentBuilder user(User user) {
    if(user != null) {
      // The flag is written only when a user is stored. injectArguments reads it with getBoolean,
      // which gives false for an absent key, so without a user fragment.user is left as is.
      mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user", true);
      bundler.put("user", user, mArguments);
    }
    return this;
  }

  /**
   * Returns a copy of the bundled arguments.
  */
  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  /**
   * Injects the arguments from the fragment's arguments bundle into the fields of the given {@code ProfileFragment}.
   *
   * @throws IllegalStateException If no arguments are set or a required argument is missing
   */
  public static final void injectArguments(ProfileFragment fragment) {
    Bundle args = fragment.getArguments();
    
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    
    // Only key presence is checked, so a null tabType passed to the constructor still passes this
    // check and is injected as null.
    if (!args.containsKey("tabType")) {
      throw new IllegalStateException("required argument tabType is not set");
    }
    fragment.tabType = args.getString("tabType");
    
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type = args.getString("type");
    
    if(args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user")) {
       fragment.user = bundler.get("user", args);
    }
  }

  public ProfileFragment build() {
    ProfileFragment fragment = new ProfileFragment();
    // Passes mArguments itself, unlike buildBundle, so calling user() on this builder afterwards
    // also changes what the fragment sees.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
