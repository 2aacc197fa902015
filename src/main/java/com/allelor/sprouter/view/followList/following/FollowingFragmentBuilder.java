package com.allelor.sprouter.view.followList.following;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.allelor.sprouter.data.model.User;

/**
 * Puts FollowingFragment arguments into a Bundle. injectArguments later reads them back into the
 * fragment's type and user fields.
 */
public final class FollowingFragmentBuilder {

  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments;

  /**
   * This Builder is used to build the Fragment {@link FollowingFragment}
   * <p>
   */
  public FollowingFragmentBuilder(String type) {
    mArguments = new Bundle();
    mArguments.putString("type", type);
  }

  public static FollowingFragment newFollowingFragment(String type) {
      return new FollowingFragmentBuilder(type).build();
  }

  public FollowingFragmentBuilder user( User user) {
    if (user != null) {
      // This flag records that a user was stored. A null user is skipped, and injectArguments then
      // leaves fragment.user unset.
      mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user",true);
      bundler.put("user",user,mArguments);
    }
    return this;
  }

  /**
   * You can use this builder simply as a {@link android.os.Bundle} instance so you can use
   * it directly as arguments for a Fragment instance
  * @return the <code>android.os.Bundle</code> instance containing all the arguments
   */
  public Bundle buildBundle() {
    // Returns a copy, so later builder calls do not change bundles already handed out.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(FollowingFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // type is required; user is optional.
    if(!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type  = args.getString("type");
    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user")) {
      fragment.user  = bundler.get("user",args);
    }
  }

  public FollowingFragment build() {
    FollowingFragment fragment = new FollowingFragment();
    // The builder's own Bundle is handed over, not a copy.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
