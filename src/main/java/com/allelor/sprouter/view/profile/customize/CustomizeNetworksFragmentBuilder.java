/*
 * Packs the required "state" string into a Bundle and reads it back into
 * CustomizeNetworksFragment.state. build attaches the builder's own Bundle as the fragment's
 * arguments, while buildBundle returns a copy. injectArguments throws IllegalStateException when
 * the arguments are missing or lack the key.
 */
package com.allelor.sprouter.view.profile.customize;

import android.os.Bundle;

public final class CustomizeNetworksFragmentBuilder {

	private final Bundle mArguments = new Bundle();

	 /**
	  * Creates builder for {@link com.allelor.sprouter.view.profile.customize.CustomizeNetworksFragment} class 
	  * with mandatory arguments
	  */
	public CustomizeNetworksFragmentBuilder(String state) {
		// A null state is still stored under the key, so injectArguments accepts it and sets state
		// to null.
		mArguments.putString("state", state);
	}

	 /**
	  * Creates new instance of {@link com.allelor.sprouter.view.profile.customize.CustomizeNetworksFragment} filled with arguments
	  */
	 public static CustomizeNetworksFragment newCustomizeNetworksFragment(String state) {
	 	CustomizeNetworksFragment mFragment = new CustomizeNetworksFragmentBuilder(state).build();
	 	return mFragment;
	}

	public Bundle buildBundle() {
		return new Bundle(mArguments);
	}

	 /**
	  * Injects bundled arguments into the fragment's fields
	  */
	public static final void injectArguments(CustomizeNetworksFragment mFragment) {

		Bundle mArguments = mFragment.getArguments();

		if(mArguments == null) {
			throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
		}
		if(!mArguments.containsKey("state")) {
			throw new IllegalStateException("required argument state is not set");
		}
		mFragment.state = mArguments.getString("state");
	}

	public CustomizeNetworksFragment build () {
		CustomizeNetworksFragment mFragment = new CustomizeNetworksFragment();
		// The builder's Bundle itself is set, so fragments from repeated build calls share one
		// Bundle instance.
		mFragment.setArguments(mArguments);
		return mFragment;
	}
}
