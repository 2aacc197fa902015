/*
 * Connects an inflated icon-choice layout to AppIconFragment. The constructor fills the toolbar
 * and the three radio-button fields and points each button's click at onIconClick, and unbind
 * clears all of it again. ButterKnife.bind in the fragment's onCreateView creates this binding.
 */
package com.allelor.sprouter.view.appIcon.appIconScreen;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

/**
 * Finds each view by id, stores it in the fragment's fields, and wires the icon clicks. unbind
 * reverses all of it.
 */
public class AppIconFragment_ViewBinding implements Unbinder {
  private AppIconFragment target;

  /**
   * Kept only so unbind can detach the click listeners after the fragment's own fields have been
   * nulled.
   */
  private View viewIconStandard;
  private View viewIconDark;
  private View viewIconLight;

  public AppIconFragment_ViewBinding(final AppIconFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is of another type, so a layout change fails
    // at bind time, not on first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rb_icon_standard, "field 'rbStandard' and method 'onIconClick'");
    target.rbStandard = Utils.castView(view, R.id.rb_icon_standard, "field 'rbStandard'", RadioButton.class);
    viewIconStandard = view;
    // All three buttons call the same onIconClick with the clicked view, which picks the type by
    // its id. The debouncing listener drops a click that comes right after another, so a double
    // tap changes the icon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_icon_dark, "field 'rbDark' and method 'onIconClick'");
    target.rbDark = Utils.castView(view, R.id.rb_icon_dark, "field 'rbDark'", RadioButton.class);
    viewIconDark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_icon_light, "field 'rbLight' and method 'onIconClick'");
    target.rbLight = Utils.castView(view, R.id.rb_icon_light, "field 'rbLight'", RadioButton.class);
    viewIconLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppIconFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rbStandard = null;
    target.rbDark = null;
    target.rbLight = null;

    // Each listener captures target, so removing them stops the views from reaching the fragment
    // through this binding.
    viewIconStandard.setOnClickListener(null);
    viewIconStandard = null;
    viewIconDark.setOnClickListener(null);
    viewIconDark = null;
    viewIconLight.setOnClickListener(null);
    viewIconLight = null;
  }
}
