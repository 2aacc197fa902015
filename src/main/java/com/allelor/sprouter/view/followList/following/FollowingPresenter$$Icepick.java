/*
 * Keeps the presenter's user field across Android state loss by writing it into a Bundle on save
 * and reading it back on restore. The value goes through a Parceler-based bundler under the key
 * "user", handled by a helper built with this class's name.
 */
package com.allelor.sprouter.view.followList.following;

import android.os.Bundle;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FollowingPresenter$$Icepick<T extends FollowingPresenter>
        extends Injector.Object<T> {
    
    private static final Map<String, Bundler<?>> BUNDLERS
            = new HashMap<>();

    static {
        // Registering the bundler under "user" makes getWithBundler and putWithBundler on that key
        // use it instead of a plain Bundle put.
        BUNDLERS.put("user", new ParcelerBundler<User>());
    }

    private static final Injector.Helper H
            = new Injector.Helper("com.allelor.sprouter.view.followList.following.FollowingPresenter$$Icepick.",
    BUNDLERS);
    
    @Override 
    public void restore(T target, Bundle state) {
        if (state == null) {
            return; // Nothing to restore.
        }
        target.user = (User) H.getWithBundler(state, "user");
        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        // The superclass state is written first here and restored last in restore, so the two
        // methods mirror each other.
        super.save(target, state);
        H.putWithBundler(state, "user", target.user);
    }
    
}
