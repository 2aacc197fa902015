package com.allelor.sprouter.view.profile.networks;

import android.os.Bundle;

/**
 * Creates the fragment with its required "state" ("register", "edit" or "token") and "type"
 * ("socials", "links" or "files": the page shown first) arguments and reads them back into the
 * fragment.
 */
public final class YourSocialsFragmentBuilder {

	private final Bundle mArguments = new Bundle();

	 /**
	  * Creates builder for {@link com.allelor.sprouter.view.profile.networks.YourSocialsFragment} class
	  * with mandatory arguments
	  */
	public YourSocialsFragmentBuilder(String state, String type) {
		mArguments.putString("state", state);
		mArguments.putString("type", type);
	}

	 /**
	  * Creates new instance of {@link com.allelor.sprouter.view.profile.networks.YourSocialsFragment} filled with arguments
	  */
	 public static YourSocialsFragment newYourSocialsFragment(String state, String type) {
	 	YourSocialsFragment mFragment = new YourSocialsFragmentBuilder(state, type).build();
	 	return mFragment;
	}

	public Bundle buildBundle() {
		return new Bundle(mArguments);
	}

	 /**
	  * Injects bundled arguments into the fragment's fields
	  */
	public static final void injectArguments(YourSocialsFragment mFragment) {

		Bundle mArguments = mFragment.getArguments();

		if(mArguments == null) {
			throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
		}
		if(!mArguments.containsKey("state")) {
			throw new IllegalStateException("required argument state is not set");
		}
		mFragment.state = mArguments.getString("state");
		if(!mArguments.containsKey("type")) {
			throw new IllegalStateException("required argument type is not set");
		}
		mFragment.type = mArguments.getString("type");
	}

	public YourSocialsFragment build () {
		YourSocialsFragment mFragment = new YourSocialsFragment();
		mFragment.setArguments(mArguments);
		return mFragment;
	}
}
