package com.allelor.sprouter.view.followList;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.allelor.sprouter.data.model.User;

/**
 * Builder for {@link com.allelor.sprouter.view.followList.FollowListFragment}.
 * @see com.allelor.sprouter.view.followList.FollowListFragment
 *
 */
public final class FollowListFragmentBuilder {

  /**
   * One bundler is shared by all builders and by injectArguments. It writes and reads the user
   * under the key "user".
   */
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments;

  /**
   * Create the builder for {@link com.allelor.sprouter.view.followList.FollowListFragment}
   * @param followType the tab shown first, "FOLLOWER" or "FOLLOWING"
   * @param type the profile type, "mine" for the signed-in user's lists
   */
  public FollowListFragmentBuilder(String followType, String type) {
    // Both are required and stored even when null, which still satisfies the containsKey checks
    // in injectArguments.
    mArguments = new Bundle();
    mArguments.putString("followType", followType);
    mArguments.putString("type", type);
  }

  /**
   * Create a new instance of {@link com.allelor.sprouter.view.followList.FollowListFragment} by using this Builder to generate
   * the Bundle of arguments.
   */
  public static FollowListFragment newFollowListFragment(String followType, String type) {
    return new FollowListFragmentBuilder(followType, type)
      .build();
  }

  /**
   * Sets the user argument; it is stored through {@link ParcelerArgsBundler}.
   * @param user the {@link com.allelor.sprouter.data.model.User} whose lists are shown, ignored when null
   */
  public FollowListFragmentBuilder user(User user) {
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
   * Injects the arguments which have been set upon the given {@link com.allelor.sprouter.view.followList.FollowListFragment}.
   * @param fragment The Fragment to receive the arguments.
   */
  public static final void injectArguments(final FollowListFragment fragment) {
    Bundle args = fragment.getArguments();
    // Fails fast when the fragment was created without this builder, or without a required
    // argument.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("followType")) {
      throw new IllegalStateException("required argument followType is not set");
    }
    fragment.followType = (java.lang.String) args.getString("followType");
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type = (java.lang.String) args.getString("type");
    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user")) {
      fragment.user = (com.allelor.sprouter.data.model.User) bundler.get("user", args);
    }
  }

  /**
   * Creates a new instance of {@code FollowListFragment} using this Builder to generate
   * the arguments Bundle.
   */
  public FollowListFragment build() {
    final FollowListFragment fragment = new FollowListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
