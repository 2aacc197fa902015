/*
 * Wires CustomLinkConnectFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the matching fragment field. For clickable views it also attaches a
 * debounced listener that calls the fragment's handler, and it reads one dimension into
 * socialSize. Each view that carries a listener is also kept in a bound field, because unbind must
 * reach it after the fragment fields are nulled, and the colour and shape rows have no fragment
 * field at all. unbind nulls every view field, then detaches each listener; a second unbind
 * throws.
 */
package com.allelor.sprouter.view.profile.networks.customLinkConnect;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;
import com.allelor.sprouter.view.custom.customSquare;

/**
 * Copies views from the fragment's layout into CustomLinkConnectFragment fields and attaches its
 * click and touch handlers. unbind() undoes this once.
 */
public class CustomLinkConnectFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it and then nulls it, so a second call
   * fails at once instead of touching cleared views.
   */
  private CustomLinkConnectFragment target;

  /**
   * Each bound field holds a view that got a listener, so unbind can detach it; the listeners
   * capture target, so a view left holding one would keep the fragment reachable.
   */
  private View boundIvBack;
  private View boundBtnSave;
  private View boundBtnDelete;
  private View boundTvAddIcon;
  private View boundIvEditPreview;
  private View boundLayoutDesp;
  private View boundLayoutBoxStyle;
  private View boundSwTextBoxStyle;
  private View boundLayoutFillColor;
  private View boundLayoutBorderColor;
  private View boundLayoutTextColor;
  private View boundLayoutSolidSharp;
  private View boundLayoutSolidCurve;
  private View boundLayoutSolidRounded;
  private View boundLayoutDashSharp;
  private View boundLayoutDashCurve;
  private View boundLayoutDashRounded;

  /**
   * target is final because every listener below calls back into it. If a required view is missing
   * or has the wrong type, the constructor throws at that lookup, after the earlier fields and
   * listeners have already been set.
   */
  public CustomLinkConnectFragment_ViewBinding(final CustomLinkConnectFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message, naming both the field and the handler
    // that need this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    // findRequiredView only checks that the id exists; castView then checks that the view is an
    // ImageView and fails with the field's name otherwise.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    boundIvBack = view;
    // ButterKnife shares one enabled flag across every DebouncingOnClickListener: after a click,
    // further clicks on any of these views are ignored until a message posted to the main thread
    // re-enables them. A fast double tap on Save or Delete therefore calls its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The local variable view is reused for each lookup that needs both a field and a listener;
    // Save and Delete are TextViews used as buttons.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    boundBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClickDelete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    boundBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    // A view with no handler is found and cast in one step.
    target.ivCustomLink = Utils.findRequiredViewAsType(source, R.id.iv_custom_link, "field 'ivCustomLink'", ImageView.class);
    target.ivPlaceHolder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'ivPlaceHolder'", ImageView.class);
    // The add-icon label is both a field and a click target, so it takes the two-step lookup, as
    // the buttons do.
    view = Utils.findRequiredView(source, R.id.tv_add_icon, "field 'tvAddIcon' and method 'onAddPlaceholder'");
    target.tvAddIcon = Utils.castView(view, R.id.tv_add_icon, "field 'tvAddIcon'", TextView.class);
    boundTvAddIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPlaceholder();
      }
    });
    target.ivCustomIconPreview = Utils.findRequiredViewAsType(source, R.id.iv_custom_icon, "field 'ivCustomIconPreview'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // These two must be EditTexts; a plain TextView under either id fails the cast.
    target.etCustomLink = Utils.findRequiredViewAsType(source, R.id.et_custom_link, "field 'etCustomLink'", EditText.class);
    target.etLabel = Utils.findRequiredViewAsType(source, R.id.et_custom_link_label, "field 'etLabel'", EditText.class);
    target.tvCustomLinkName = Utils.findRequiredViewAsType(source, R.id.tv_custom_link_name, "field 'tvCustomLinkName'", TextView.class);
    target.tvCtbTitle = Utils.findRequiredViewAsType(source, R.id.tv_ctb_title, "field 'tvCtbTitle'", TextView.class);
    target.tvCtbDesp = Utils.findRequiredViewAsType(source, R.id.tv_ctb_desp, "field 'tvCtbDesp'", TextView.class);
    target.etCtbDesp = Utils.findRequiredViewAsType(source, R.id.et_ctb_desp, "field 'etCtbDesp'", EditText.class);
    target.tvTextlength = Utils.findRequiredViewAsType(source, R.id.tv_textlength, "field 'tvTextlength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_preview, "field 'ivEditPreview' and method 'onClickEditPreview'");
    target.ivEditPreview = Utils.castView(view, R.id.iv_edit_preview, "field 'ivEditPreview'", ImageView.class);
    boundIvEditPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditPreview();
      }
    });
    // layoutPreview is a field only, while layoutDesp and layoutBoxStyle below are rows that also
    // take clicks.
    target.layoutPreview = Utils.findRequiredViewAsType(source, R.id.layout_preview, "field 'layoutPreview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_desp, "field 'layoutDesp' and method 'onClickDesp'");
    target.layoutDesp = Utils.castView(view, R.id.layout_desp, "field 'layoutDesp'", LinearLayout.class);
    boundLayoutDesp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesp();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_box_style, "field 'layoutBoxStyle' and method 'onClickBoxStyle'");
    target.layoutBoxStyle = Utils.castView(view, R.id.layout_box_style, "field 'layoutBoxStyle'", LinearLayout.class);
    boundLayoutBoxStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBoxStyle();
      }
    });
    // These six check images are fields only; the matching shape rows near the end get the click
    // handlers.
    target.ivSolidSharpCheck = Utils.findRequiredViewAsType(source, R.id.iv_solid_sharp_check, "field 'ivSolidSharpCheck'", ImageView.class);
    target.ivSolidCurveCheck = Utils.findRequiredViewAsType(source, R.id.iv_solid_curve_check, "field 'ivSolidCurveCheck'", ImageView.class);
    target.ivSolidRoundedCheck = Utils.findRequiredViewAsType(source, R.id.iv_solid_rounded_check, "field 'ivSolidRoundedCheck'", ImageView.class);
    target.ivDashSharpCheck = Utils.findRequiredViewAsType(source, R.id.iv_dash_sharp_check, "field 'ivDashSharpCheck'", ImageView.class);
    target.ivDashCurveCheck = Utils.findRequiredViewAsType(source, R.id.iv_dash_curve_check, "field 'ivDashCurveCheck'", ImageView.class);
    target.ivDashRoundedCheck = Utils.findRequiredViewAsType(source, R.id.iv_dash_rounded_check, "field 'ivDashRoundedCheck'", ImageView.class);
    // Must be a ConstraintLayout, not just any ViewGroup.
    target.layoutColorPallette = Utils.findRequiredViewAsType(source, R.id.layout_color_pallette, "field 'layoutColorPallette'", ConstraintLayout.class);
    target.ivDesp = Utils.findRequiredViewAsType(source, R.id.iv_desp, "field 'ivDesp'", ImageView.class);
    target.ivShape = Utils.findRequiredViewAsType(source, R.id.iv_shape, "field 'ivShape'", ImageView.class);
    target.ivFill = Utils.findRequiredViewAsType(source, R.id.iv_fill, "field 'ivFill'", ImageView.class);
    target.ivBorder = Utils.findRequiredViewAsType(source, R.id.iv_border, "field 'ivBorder'", ImageView.class);
    target.ivTextColor = Utils.findRequiredViewAsType(source, R.id.iv_text_color, "field 'ivTextColor'", ImageView.class);
    target.linearlayoutSetting = Utils.findRequiredViewAsType(source, R.id.linearlayout_setting, "field 'linearlayoutSetting'", LinearLayout.class);
    // The switch is the only view with two handlers, a debounced click and a touch listener, and
    // the description names both methods for the error message.
    view = Utils.findRequiredView(source, R.id.sw_text_box_style, "field 'swTextBoxStyle', method 'onTextBoxSwitchClick', and method 'textBoxStyleSwitchStatus'");
    target.swTextBoxStyle = Utils.castView(view, R.id.sw_text_box_style, "field 'swTextBoxStyle'", Switch.class);
    boundSwTextBoxStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextBoxSwitchClick();
      }
    });
    // A touch consumed by textBoxStyleSwitchStatus neither toggles the switch nor reaches
    // onTextBoxSwitchClick.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // castParam checks that the touched view is a Switch before it is passed on; the
        // fragment's boolean goes straight back to Android as whether the touch was consumed.
        return target.textBoxStyleSwitchStatus(Utils.castParam(p0, "onTouch", 0, "textBoxStyleSwitchStatus", 0, Switch.class), p1);
      }
    });
    target.layoutCustomTextBox = Utils.findRequiredViewAsType(source, R.id.layout_custom_text_box, "field 'layoutCustomTextBox'", RelativeLayout.class);
    // bgView, customViewHue and customViewAlphaOverlay are bound as plain Views with no cast, so
    // any view type under those ids is accepted.
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    // The custom_viewSatBri view must be a customSquare; any other type fails the cast.
    target.customViewSatVal = Utils.findRequiredViewAsType(source, R.id.custom_viewSatBri, "field 'customViewSatVal'", customSquare.class);
    target.customViewTarget = Utils.findRequiredViewAsType(source, R.id.custom_target, "field 'customViewTarget'", ImageView.class);
    target.customViewCursor = Utils.findRequiredViewAsType(source, R.id.custom_cursor, "field 'customViewCursor'", ImageView.class);
    target.customViewHue = Utils.findRequiredView(source, R.id.custom_viewHue, "field 'customViewHue'");
    target.customViewAlphaCheckered = Utils.findRequiredViewAsType(source, R.id.custom_alphaCheckered, "field 'customViewAlphaCheckered'", ImageView.class);
    target.customViewAlphaOverlay = Utils.findRequiredView(source, R.id.custom_overlay, "field 'customViewAlphaOverlay'");
    target.customViewAlphaCursor = Utils.findRequiredViewAsType(source, R.id.custom_alphaCursor, "field 'customViewAlphaCursor'", ImageView.class);
    // Accepts any ViewGroup subclass.
    target.customViewContainer = Utils.findRequiredViewAsType(source, R.id.custom_viewContainer, "field 'customViewContainer'", ViewGroup.class);
    // These views only get click handlers and no fragment field.
    view = Utils.findRequiredView(source, R.id.layout_fill_color, "method 'onClickFillColor'");
    // The bound field is the only reference this view has here, so it is what lets unbind detach
    // the listener.
    boundLayoutFillColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFillColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_border_color, "method 'onClickBorderColor'");
    boundLayoutBorderColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBorderColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_text_color, "method 'onClickTextColor'");
    boundLayoutTextColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextColor();
      }
    });
    // Each of the six shape rows calls its own handler; none is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.layout_solid_sharp, "method 'onClickSolidSharp'");
    boundLayoutSolidSharp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSolidSharp();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_solid_curve, "method 'onClickSolidCurve'");
    boundLayoutSolidCurve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSolidCurve();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_solid_rounded, "method 'onClickSolidRounded'");
    boundLayoutSolidRounded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSolidRounded();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dash_sharp, "method 'onClickDashSharp'");
    boundLayoutDashSharp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashSharp();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dash_curve, "method 'onClickDashCurve'");
    boundLayoutDashCurve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashCurve();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dash_rounded, "method 'onClickDashRounded'");
    boundLayoutDashRounded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashRounded();
      }
    });
    // The context comes from the root view, so the dimension is read with the resources and
    // density the layout was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts to whole pixels, rounding; for example, 40dp at density 3.0
    // gives 120. socialSize is an int and unbind leaves it as it is.
    target.socialSize = res.getDimensionPixelSize(R.dimen.social_circle);
  }

  /**
   * Call once, when the fragment's view goes away; afterwards the fragment's view fields are null
   * and these views no longer call its handlers.
   */
  @Override
  public void unbind() {
    CustomLinkConnectFragment target = this.target;
    // A second call fails here, because the bound fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as used even if a later step throws.
    this.target = null;

    // Nulling these drops the fragment's references to the old view tree, which would otherwise
    // stay in memory for as long as the fragment outlives its view.
    target.ivBack = null;
    target.btnSave = null;
    target.btnDelete = null;
    target.ivCustomLink = null;
    target.ivPlaceHolder = null;
    target.tvAddIcon = null;
    target.ivCustomIconPreview = null;
    target.tvInfo = null;
    target.etCustomLink = null;
    target.etLabel = null;
    target.tvCustomLinkName = null;
    target.tvCtbTitle = null;
    target.tvCtbDesp = null;
    target.etCtbDesp = null;
    target.tvTextlength = null;
    target.ivEditPreview = null;
    target.layoutPreview = null;
    target.layoutDesp = null;
    target.layoutBoxStyle = null;
    target.ivSolidSharpCheck = null;
    target.ivSolidCurveCheck = null;
    target.ivSolidRoundedCheck = null;
    target.ivDashSharpCheck = null;
    target.ivDashCurveCheck = null;
    target.ivDashRoundedCheck = null;
    target.layoutColorPallette = null;
    target.ivDesp = null;
    target.ivShape = null;
    target.ivFill = null;
    target.ivBorder = null;
    target.ivTextColor = null;
    target.linearlayoutSetting = null;
    target.swTextBoxStyle = null;
    target.layoutCustomTextBox = null;
    target.bgView = null;
    target.scrollView = null;
    target.customViewSatVal = null;
    target.customViewTarget = null;
    target.customViewCursor = null;
    target.customViewHue = null;
    target.customViewAlphaCheckered = null;
    target.customViewAlphaOverlay = null;
    target.customViewAlphaCursor = null;
    target.customViewContainer = null;

    // Listeners are detached through the bound copies, which still point at the views after the
    // fragment fields were cleared.
    boundIvBack.setOnClickListener(null);
    boundIvBack = null;
    boundBtnSave.setOnClickListener(null);
    boundBtnSave = null;
    boundBtnDelete.setOnClickListener(null);
    boundBtnDelete = null;
    boundTvAddIcon.setOnClickListener(null);
    boundTvAddIcon = null;
    boundIvEditPreview.setOnClickListener(null);
    boundIvEditPreview = null;
    boundLayoutDesp.setOnClickListener(null);
    boundLayoutDesp = null;
    boundLayoutBoxStyle.setOnClickListener(null);
    boundLayoutBoxStyle = null;
    // The switch carries both a click and a touch listener, so both are removed.
    boundSwTextBoxStyle.setOnClickListener(null);
    boundSwTextBoxStyle.setOnTouchListener(null);
    boundSwTextBoxStyle = null;
    boundLayoutFillColor.setOnClickListener(null);
    boundLayoutFillColor = null;
    boundLayoutBorderColor.setOnClickListener(null);
    boundLayoutBorderColor = null;
    boundLayoutTextColor.setOnClickListener(null);
    boundLayoutTextColor = null;
    boundLayoutSolidSharp.setOnClickListener(null);
    boundLayoutSolidSharp = null;
    boundLayoutSolidCurve.setOnClickListener(null);
    boundLayoutSolidCurve = null;
    boundLayoutSolidRounded.setOnClickListener(null);
    boundLayoutSolidRounded = null;
    boundLayoutDashSharp.setOnClickListener(null);
    boundLayoutDashSharp = null;
    boundLayoutDashCurve.setOnClickListener(null);
    boundLayoutDashCurve = null;
    boundLayoutDashRounded.setOnClickListener(null);
    boundLayoutDashRounded = null;
  }
}
