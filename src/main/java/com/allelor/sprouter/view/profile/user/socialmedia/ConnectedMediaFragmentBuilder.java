/*
 * Puts ConnectedMediaFragment's arguments into a Bundle and reads them back into the fragment. The
 * constructor stores the required type. user() optionally adds a User through a Parceler bundler,
 * plus a flag key that marks it as present. build attaches the bundle to a new fragment.
 * injectArguments reverses this: it throws when the bundle or type is missing and reads user only
 * when the flag is true.
 */
package com.allelor.sprouter.view.profile.user.socialmedia;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.allelor.sprouter.data.model.User;

public final class ConnectedMediaFragmentBuilder {

    private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();
    private final Bundle mArguments;

    public ConnectedMediaFragmentBuilder(String type) {
        mArguments = new Bundle();
        mArguments.putString("type", type);
    }

    public static ConnectedMediaFragment newConnectedMediaFragment(String type) {
        return new ConnectedMediaFragmentBuilder(type).build();
    }

    public ConnectedMediaFragmentBuilder user(User user) {
        if (user != null) {
            // The flag is set only for a non-null user, so injectArguments leaves fragment.user
            // null when none was given.
            mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user", true);
            bundler.put("user", user, mArguments);
        }
        return this;
    }

    public Bundle buildBundle() {
        // Returns a new Bundle built from the arguments, so later changes to this builder do not
        // alter it.
        return new Bundle(mArguments);
    }

    /**
     * Must run after the arguments are set, since a fragment built without this builder has no
     * bundle and throws here.
     */
    public static final void injectArguments(ConnectedMediaFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!args.containsKey("type")) {
            throw new IllegalStateException("required argument type is not set");
        }
        fragment.type = args.getString("type");
        if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.user")) {
            fragment.user = (User) bundler.get("user", args);
        }
    }

    /**
     * Build ConnectedMediaFragment
     */
    public ConnectedMediaFragment build() {
        ConnectedMediaFragment fragment = new ConnectedMediaFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
