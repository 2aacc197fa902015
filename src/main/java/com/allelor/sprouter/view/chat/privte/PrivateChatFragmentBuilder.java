package com.allelor.sprouter.view.chat.privte;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Builds the fragment with the required "userid" argument (the chat partner's id);
 * injectArguments reads it back.
 */
public final class PrivateChatFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public PrivateChatFragmentBuilder(@NonNull String userid) {
    mArguments.putString("userid", userid);
  }

  public static PrivateChatFragment newPrivateChatFragment(@NonNull String userid) {
    return new PrivateChatFragmentBuilder(userid).build();
  }

  /**
   * Returns a copy, so later builder calls don't change the bundle already handed out.
   */
  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  /**
   * Throws IllegalStateException when there are no arguments or "userid" is absent.
   */
  public static final void injectArguments(@NonNull PrivateChatFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the " + "corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("userid")) {
      throw new IllegalStateException("required argument userid is not set");
    }
    fragment.userid = args.getString("userid");
  }

  public PrivateChatFragment build() {
    PrivateChatFragment fragment = new PrivateChatFragment();
    // The builder's own bundle is attached here, not a copy.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
