package com.allelor.sprouter.view.sociallink;

import android.os.Bundle;

/**
 * Build the fragment with a slug
 */
public final class WebFragmentBuilder {
    /**
     * The internal arguments that will be used to inject the fragment
     */
    private final Bundle mArguments = new Bundle();

    /**
     * Creates a builder for the {@link WebFragment} fragment.
     *
     */
    public WebFragmentBuilder(String slug) {
        // The key must match the one injectArguments reads.
        mArguments.putString("slug", slug);
    }

    /**
     * Create a new Fragment instance of type {@link WebFragment} by setting the arguments
     */
    public static WebFragment newWebFragment(String slug) {
        return new WebFragmentBuilder(slug).build();
    }

    /**
     * Builds a {@link Bundle} with the arguments for the fragment that are set on this Builder.
     *
     * @return The created Bundle, usable for {@link
     * WebFragment#setArguments(Bundle)}
     */
    public Bundle buildBundle() {
        // Returns a copy, so changes to the returned Bundle do not reach this builder.
        return new Bundle(mArguments);
    }


    /**
     * Inject the arguments to the fragment by using the arguments
     */
    public static final void injectArguments(com.allelor.sprouter.view.sociallink.WebFragment fragment) {
        Bundle args = fragment.getArguments();
        // Fails with a clear message when the fragment was created without this builder.
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        // Only a missing key throws. A key stored with a null value passes, and slug becomes null.
        if (!args.containsKey("slug")) {
            throw new IllegalStateException("required argument slug is not set");
        }
        fragment.slug = args.getString("slug");
    }


    /**
     * Create the new Fragment instance
     */
    public com.allelor.sprouter.view.sociallink.WebFragment build() {
        com.allelor.sprouter.view.sociallink.WebFragment fragment = new com.allelor.sprouter.view.sociallink.WebFragment();
        // Passes the builder's own Bundle, not a copy. Calling build() twice gives fragments that
        // share one Bundle.
        fragment.setArguments(mArguments);
        return fragment;
    }

}
