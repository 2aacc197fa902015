/*
 * Puts a Network and a slug into a Bundle under the keys "connectedNetwork" and "slug", then
 * builds a FileConnectFragment that carries that Bundle. injectArguments later reads both values
 * back into the fragment's fields.
 */
package com.allelor.sprouter.view.profile.networks.fileUploadConnect;

import android.os.Bundle;

import com.allelor.sprouter.data.model.Network;

public final class FileConnectFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public FileConnectFragmentBuilder(Network connectedNetwork, String slug) {
    mArguments.putSerializable("connectedNetwork", connectedNetwork);
    mArguments.putString("slug", slug);
  }

  public static FileConnectFragment newFileConnectFragment(Network connectedNetwork, String slug) {
    return new FileConnectFragmentBuilder(connectedNetwork, slug).build();
  }

  public Bundle buildBundle() {
    // Returns a copy of the Bundle, so changes made to it do not reach mArguments.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(FileConnectFragment target) {
    Bundle args = target.getArguments();
    // Each missing key throws IllegalStateException. A key stored with a null value still passes
    // containsKey, so a null network or slug can reach the fields.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("connectedNetwork")) {
      throw new IllegalStateException("required argument connectedNetwork is not set");
    }
    target.connectedNetwork = (Network) args.getSerializable("connectedNetwork");
    if (!args.containsKey("slug")) {
      throw new IllegalStateException("required argument slug is not set");
    }
    target.slug = (String) args.getString("slug");
  }

  public FileConnectFragment build() {
    FileConnectFragment fragment = new FileConnectFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
