/*
 * Connects the post tab's layout to PostSelectFragment. The constructor finds six views inside the
 * given root, casts each to its field type and stores it on the target, and gives five of them
 * click listeners that forward to the fragment's handlers. It keeps its own references to those
 * five views so that unbind can detach their listeners after clearing the fragment's fields. A
 * second unbind fails because target is already null.
 */
package com.allelor.sprouter.view.posting.postingSelection;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

/**
 * Finds the screen's views by id and assigns them to the fragment's fields, and routes the clicks
 * on the five choices to their handlers.
 */
public class PostSelectFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null doubles as the marker that the binding has
   * already been released.
   */
  private PostSelectFragment target;
  /**
   * Held apart from the fragment's fields, because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View tvTextPostView;
  private View tvMediaPostView;
  private View tvDraftsView;
  private View tvScheduledPostsView;
  private View tvGoLiveView;

  @UiThread
  public PostSelectFragment_ViewBinding(final PostSelectFragment target, View source) {
    this.target = target;

    // The toolbar gets no listener, so no separate view reference is kept for it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The description string is used only in the error raised when the id is missing or the view
    // has another type.
    view = Utils.findRequiredView(source, R.id.tv_text_post, "field 'tvTextPost' and method 'onTextPostClick'");
    target.tvTextPost = Utils.castView(view, R.id.tv_text_post, "field 'tvTextPost'", TextView.class);
    tvTextPostView = view;
    // DebouncingOnClickListener forwards clicks through doClick and suppresses repeats that come
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextPostClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_media_post, "field 'tvMediaPost' and method 'onMediaPostClick'");
    target.tvMediaPost = Utils.castView(view, R.id.tv_media_post, "field 'tvMediaPost'", TextView.class);
    tvMediaPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaPostClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drafts, "field 'tvDrafts' and method 'onDraftsClick'");
    target.tvDrafts = Utils.castView(view, R.id.tv_drafts, "field 'tvDrafts'", TextView.class);
    tvDraftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDraftsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scheduled_posts, "field 'tvScheduledPosts' and method 'onScheduledPostsClick'");
    target.tvScheduledPosts = Utils.castView(view, R.id.tv_scheduled_posts, "field 'tvScheduledPosts'", TextView.class);
    tvScheduledPostsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduledPostsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_live, "field 'tvGoLive' and method 'onGoLiveClick'");
    target.tvGoLive = Utils.castView(view, R.id.tv_go_live, "field 'tvGoLive'", TextView.class);
    tvGoLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoLiveClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSelectFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTextPost = null;
    target.tvMediaPost = null;
    target.tvDrafts = null;
    target.tvScheduledPosts = null;
    target.tvGoLive = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // fragment.
    tvTextPostView.setOnClickListener(null);
    tvTextPostView = null;
    tvMediaPostView.setOnClickListener(null);
    tvMediaPostView = null;
    tvDraftsView.setOnClickListener(null);
    tvDraftsView = null;
    tvScheduledPostsView.setOnClickListener(null);
    tvScheduledPostsView = null;
    tvGoLiveView.setOnClickListener(null);
    tvGoLiveView = null;
  }
}
