package com.allelor.sprouter.view.nav;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.allelor.sprouter.R;

/**
 * Finds NavActivity's views by id and assigns them to its fields, and reads the colours it binds.
 * An activity is bound against its window's decor view.
 */
public class NavActivity_ViewBinding implements Unbinder {
  private NavActivity target;

  @UiThread
  public NavActivity_ViewBinding(NavActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavActivity_ViewBinding(NavActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, and the message names the field.
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNav'", BottomNavigationView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);

    // Colours are resolved once, at bind time, through the source view's context.
    Context context = source.getContext();
    target.lime = ContextCompat.getColor(context, R.color.lime);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.lightGrey = ContextCompat.getColor(context, R.color.black);
    target.slate = ContextCompat.getColor(context, R.color.slate);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavActivity target = this.target;
    // Unbinding may happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The colour fields are ints and are left as they are.
    target.bottomNav = null;
    target.img = null;
  }
}
