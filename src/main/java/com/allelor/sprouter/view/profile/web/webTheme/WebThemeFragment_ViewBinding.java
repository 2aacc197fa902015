/*
 * Binds WebThemeFragment's layout views and click handlers, and releases them on unbind. The
 * constructor looks up each required view by id and assigns it to the fragment's field. The two
 * tab layouts and the Preview and Save labels also get a debouncing listener that calls the
 * matching Onclick method. References to those four clickable views are kept so that unbind can
 * detach their listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.allelor.sprouter.view.profile.web.webTheme;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class WebThemeFragment_ViewBinding implements Unbinder {
  private WebThemeFragment target;

  /**
   * Kept only so unbind can clear the listeners set in the constructor.
   */
  private View gradientClickTarget;
  private View themesClickTarget;
  private View previewClickTarget;
  private View saveClickTarget;

  public WebThemeFragment_ViewBinding(final WebThemeFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the inflated layout and puts the quoted
    // description in the message, so a layout without these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_web_themes, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The view is fetched untyped first because it serves both as a field, cast to LinearLayout,
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.layout_gradient, "field 'layoutGradient' and method 'OnclickGradient'");
    target.layoutGradient = Utils.castView(view, R.id.layout_gradient, "field 'layoutGradient'", LinearLayout.class);
    gradientClickTarget = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double tap
    // leads to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickGradient();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_themes, "field 'layoutThemes' and method 'OnclickThemes'");
    target.layoutThemes = Utils.castView(view, R.id.layout_themes, "field 'layoutThemes'", LinearLayout.class);
    themesClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickThemes();
      }
    });
    target.tvGradient = Utils.findRequiredViewAsType(source, R.id.tv_gradient, "field 'tvGradient'", TextView.class);
    target.viewGradient = Utils.findRequiredView(source, R.id.view_gradient, "field 'viewGradient'");
    target.tvThemes = Utils.findRequiredViewAsType(source, R.id.tv_themes, "field 'tvThemes'", TextView.class);
    target.viewThemes = Utils.findRequiredView(source, R.id.view_themes, "field 'viewThemes'");
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'OnclickPreview'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    previewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'OnclickSave'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickSave();
      }
    });
  }

  @Override
  public void unbind() {
    WebThemeFragment target = this.target;
    // Clearing target first makes a second unbind fail at once rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.layoutGradient = null;
    target.layoutThemes = null;
    target.tvGradient = null;
    target.viewGradient = null;
    target.tvThemes = null;
    target.viewThemes = null;
    target.tvPreview = null;
    target.tvSave = null;

    // Removing the listeners drops the anonymous classes that hold the fragment.
    gradientClickTarget.setOnClickListener(null);
    gradientClickTarget = null;
    themesClickTarget.setOnClickListener(null);
    themesClickTarget = null;
    previewClickTarget.setOnClickListener(null);
    previewClickTarget = null;
    saveClickTarget.setOnClickListener(null);
    saveClickTarget = null;
  }
}
