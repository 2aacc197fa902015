/*
 * Collects the two required arguments of ProfileChatFragment, type and userId, in a Bundle. build
 * attaches that Bundle to a new fragment. injectArguments later copies the values back onto the
 * fragment's fields and throws IllegalStateException if the Bundle or either key is missing.
 * ProfileActivity, for example, builds with "user" and the USERID extra.
 */
package com.allelor.sprouter.view.profile.chat;

import android.os.Bundle;

public final class ProfileChatFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ProfileChatFragmentBuilder(String type, String userId) {
    mArguments.putString("type", type);
    mArguments.putString("userId", userId);
  }

  public static ProfileChatFragment newProfileChatFragment(String type, String userId) {
    return new ProfileChatFragmentBuilder(type, userId).build();
  }

  public Bundle buildBundle() {
    // Returns a copy, so changes to the result do not reach mArguments; build, in contrast, hands
    // mArguments itself to the fragment.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(ProfileChatFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Only the key's presence is checked, so a key stored with a null value passes and leaves the
    // field null.
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type = args.getString("type");
    if (!args.containsKey("userId")) {
      throw new IllegalStateException("required argument userId is not set");
    }
    fragment.userId = args.getString("userId");
  }

  public ProfileChatFragment build() {
    ProfileChatFragment fragment = new ProfileChatFragment();
    // The same Bundle instance is attached each time, so fragments built twice from one builder
    // share their arguments.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
