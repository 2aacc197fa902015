package com.allelor.sprouter.view.profile.networks.platformConnect;

import android.os.Bundle;

/**
 * Creates the fragment with its required "slug" argument (the network to link, e.g. "twitter") and
 * reads that argument back into the fragment.
 */
public final class PlatformConnectFragmentBuilder {

	private final Bundle mArguments = new Bundle();

	 /**
	  * Creates builder for {@link com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectFragment} class
	  * with mandatory arguments
	  */
	public PlatformConnectFragmentBuilder(String slug) {
		mArguments.putString("slug", slug);
	}

	 /**
	  * Creates new instance of {@link com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectFragment} filled with arguments
	  */
	 public static PlatformConnectFragment newPlatformConnectFragment(String slug) {
	 	PlatformConnectFragment mFragment = new PlatformConnectFragmentBuilder(slug).build();
	 	return mFragment;
	}

	public Bundle buildBundle() {
		return new Bundle(mArguments);
	}

	 /**
	  * Injects bundled arguments into the fragment's fields
	  */
	public static final void injectArguments(PlatformConnectFragment mFragment) {

		Bundle mArguments = mFragment.getArguments();

		if(mArguments == null) {
			throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
		}
		if(!mArguments.containsKey("slug")) {
			throw new IllegalStateException("required argument slug is not set");
		}
		mFragment.slug = mArguments.getString("slug");
	}

	public PlatformConnectFragment build () {
		PlatformConnectFragment mFragment = new PlatformConnectFragment();
		mFragment.setArguments(mArguments);
		return mFragment;
	}
}
