/*
 * Passes the required "profile_dropdown" string to SlideMenuFragment through its argument Bundle.
 * A caller creates the fragment with newSlideMenuFragment or with the constructor and build, and
 * the fragment later reads the value back through injectArguments.
 */
package com.allelor.sprouter.view.slidemenu;

import android.os.Bundle;

public final class SlideMenuFragmentBuilder {
  private final Bundle mArguments;

  public SlideMenuFragmentBuilder(String profile_dropdown) {
    mArguments = new Bundle();

    mArguments.putString("profile_dropdown", profile_dropdown);
  }

  public static SlideMenuFragment newSlideMenuFragment(String profile_dropdown) {
    return new SlideMenuFragmentBuilder(profile_dropdown).build();
  }

  /**
   * Returns a copy, so changes made to it do not reach this builder's own arguments.
   */
  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  public static final void injectArguments(SlideMenuFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // The key only has to be present; a key stored with a null value passes this check and yields
    // null.
    if (!args.containsKey("profile_dropdown")) {
      throw new IllegalStateException("required argument profile_dropdown is" + " not set");
    }
    fragment.profile_dropdown = args.getString("profile_dropdown");
  }

  public SlideMenuFragment build() {
    SlideMenuFragment fragment = new SlideMenuFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
