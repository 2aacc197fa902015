package com.allelor.sprouter.view.profile.networks.customLinkConnect;

import android.os.Bundle;

import com.allelor.sprouter.data.model.Network;

/**
 * Creates the fragment with its "connectedNetwork" argument, the custom link to edit, or null to
 * add a new one, and reads that argument back into the fragment.
 */
public final class CustomLinkConnectFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public CustomLinkConnectFragmentBuilder(Network connectedNetwork) {
    mArguments.putSerializable("connectedNetwork", connectedNetwork);
  }

  public static CustomLinkConnectFragment newCustomLinkConnectFragment(Network connectedNetwork) {
    return new CustomLinkConnectFragmentBuilder(connectedNetwork).build();
  }

  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  public static final void injectArguments(CustomLinkConnectFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // A key present with a null value (a new link) passes this check. Only a missing key throws.
    if (!args.containsKey("connectedNetwork")) {
      throw new IllegalStateException("required argument connectedNetwork is not set");
    }
    target.connectedNetwork = (Network) args.getSerializable("connectedNetwork");
  }

  public CustomLinkConnectFragment build() {
    CustomLinkConnectFragment fragment = new CustomLinkConnectFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
