package com.allelor.sprouter.view.followList.followers;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.allelor.sprouter.data.model.User;

/**
 * Builder for {@link com.allelor.sprouter.view.followList.followers.FollowersFragment}.
 * @see com.allelor.sprouter.view.followList.followers.FollowersFragment
 *
 */
public final class FollowersFragmentBuilder {

  /**
   * One bundler is shared by all builders and by injectArguments. It writes and reads the user
   * under the key "user".
   */
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments;

  /**
   * Create the builder for {@link com.allelor.sprouter.view.followList.followers.FollowersFragment}
   */
  public FollowersFragmentBuilder(String type) {
    // Type is required. It is stored even when null, which still satisfies the containsKey check
    // in injectArguments.
    mArguments = new Bundle();
    mArguments.putString("type", type);
  }

  /**
   * Create a new instance of {@link com.allelor.sprouter.view.followList.followers.FollowersFragment} by using this Builder to generate
   * the Bundle of arguments.
   */
  public static FollowersFragment newFollowersFragment(String type) {
    return new FollowersFragmentBuilder(type)
      .build();
  }

  /**
   * Sets the user argument; it is stored through {@link ParcelerArgsBundler}.
   * @param user the {@link com.allelor.sprouter.data.model.User}, ignored when null
   */
  public FollowersFragmentBuilder user(User user) {
    // The boolean flag records that a user was stored. Without it, injectArguments leaves
    // fragment.user as it is.
    if (user != null) {
	  mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user", true);
      bundler.put("user", user, mArguments);
    }
    return this;
  }

  /**
   * Returns a {@code Bundle} of all of the arguments which have been set.
   */
  public Bundle buildBundle() {
    // Returns a copy, so later calls on the builder do not change it.
    return new Bundle(mArguments);
  }

  /**
   * Injects the arguments which have been set upon the given {@link com.allelor.sprouter.view.followList.followers.FollowersFragment}.
   * @param fragment The Fragment to receive the arguments.
   */
  public static final void injectArguments(final FollowersFragment fragment) {
    Bundle args = fragment.getArguments();
    // Fails fast when the fragment was created without this builder, or without type.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type = (java.lang.String) args.getString("type");
    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user")) {
      fragment.user = (com.allelor.sprouter.data.model.User) bundler.get("user", args);
    }
  }

  /**
   * Creates a new instance of {@code FollowersFragment} using this Builder to generate
   * the arguments Bundle.
   */
  public FollowersFragment build() {
    final FollowersFragment fragment = new FollowersFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
