/*
 * Binds a FileConnectFragment to the views under a given root view and undoes that binding later.
 * The constructor looks up each required view by id, stores it in a fragment field, and attaches
 * listeners that forward clicks, plus one touch, to fragment methods. It also reads one dimension
 * resource into the fragment. unbind clears every fragment view field and detaches every listener
 * the constructor attached. The order is the constructor first, then at most one unbind, because a
 * second unbind throws.
 */
package com.allelor.sprouter.view.profile.networks.fileUploadConnect;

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
 * Implements Butter Knife's Unbinder, so the fragment can keep this object from binding time and
 * call unbind when its views go away.
 */
public class FileConnectFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind; null afterwards, which is how unbind
   * detects that it already ran.
   */
  private FileConnectFragment target;

  /**
   * Each bound* field keeps a view that got a listener, so unbind can remove that listener;
   * several of these views (back, the bottom layouts, the colour layouts, the six fl_* frames)
   * have no fragment field, so these fields are the only references to them.
   */
  private View boundBtnSave;
  private View boundBtnDelete;
  private View boundTvAddIcon;
  private View boundIvFileUpload;
  private View boundSwTextBoxStyle;
  private View boundIvEditPreview;
  private View boundIvBack;
  private View boundLayoutDespBottom;
  private View boundLayoutBoxStyleBottom;
  private View boundLayoutFillColor;
  private View boundLayoutBorderColor;
  private View boundLayoutTextColor;
  private View boundFlSolidSharp;
  private View boundFlSolidCurve;
  private View boundFlSolidRounded;
  private View boundFlDashSharp;
  private View boundFlDashCurve;
  private View boundFlDashRounded;

  /**
   * Every lookup is "required": if the layout under source lacks an id, Butter Knife throws
   * IllegalStateException and the quoted field and method names appear in its message, so renaming
   * a fragment member or layout id means updating both sides.
   */
  public FileConnectFragment_ViewBinding(final FileConnectFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View and then cast, because the same object serves both as
    // the typed fragment field and as the listener host.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    boundBtnSave = view;
    // DebouncingOnClickListener is Butter Knife's debounced listener, so rapid repeated taps on
    // Save are coalesced rather than each calling onClickSave.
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
    // Views used only for reading or display get no listener and so need no bound* field; they are
    // only cleared on the fragment side in unbind.
    target.ivPlaceHolder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'ivPlaceHolder'", ImageView.class);
    target.ivFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_icon, "field 'tvAddIcon' and method 'onAddPlaceholder'");
    target.tvAddIcon = Utils.castView(view, R.id.tv_add_icon, "field 'tvAddIcon'", TextView.class);
    boundTvAddIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPlaceholder();
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_file_upload, "field 'ivFileUpload' and method 'onClickFileUpload'");
    target.ivFileUpload = Utils.castView(view, R.id.iv_file_upload, "field 'ivFileUpload'", ImageView.class);
    boundIvFileUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFileUpload();
      }
    });
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.etFileLabel = Utils.findRequiredViewAsType(source, R.id.et_file_label, "field 'etFileLabel'", EditText.class);
    // The switch carries two handlers: a debounced click handler and a touch handler, both set on
    // the same view.
    view = Utils.findRequiredView(source, R.id.sw_text_box_style, "field 'swTextBoxStyle', method 'onTextBoxSwitchClick', and method 'textBoxStyleSwitchStatus'");
    target.swTextBoxStyle = Utils.castView(view, R.id.sw_text_box_style, "field 'swTextBoxStyle'", Switch.class);
    boundSwTextBoxStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextBoxSwitchClick();
      }
    });
    // Android calls the OnTouchListener before the view's own touch handling, so when
    // textBoxStyleSwitchStatus returns true the event is consumed, the switch does not toggle
    // itself and the click handler never runs; returning false lets the normal toggle and
    // onTextBoxSwitchClick happen.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // castParam casts the touched view to Switch before passing it on and throws
        // IllegalStateException naming the listener method if it is not one.
        return target.textBoxStyleSwitchStatus(Utils.castParam(p0, "onTouch", 0, "textBoxStyleSwitchStatus", 0, Switch.class), p1);
      }
    });
    target.layoutCustomTextBox = Utils.findRequiredViewAsType(source, R.id.layout_custom_text_box, "field 'layoutCustomTextBox'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.layoutDesp = Utils.findRequiredViewAsType(source, R.id.layout_desp, "field 'layoutDesp'", LinearLayout.class);
    target.layoutBoxStyle = Utils.findRequiredViewAsType(source, R.id.layout_box_style, "field 'layoutBoxStyle'", LinearLayout.class);
    target.layoutColorPallette = Utils.findRequiredViewAsType(source, R.id.layout_color_pallette, "field 'layoutColorPallette'", ConstraintLayout.class);
    target.ivDesp = Utils.findRequiredViewAsType(source, R.id.iv_desp, "field 'ivDesp'", ImageView.class);
    target.ivShape = Utils.findRequiredViewAsType(source, R.id.iv_shape, "field 'ivShape'", ImageView.class);
    target.ivFill = Utils.findRequiredViewAsType(source, R.id.iv_fill, "field 'ivFill'", ImageView.class);
    target.ivBorder = Utils.findRequiredViewAsType(source, R.id.iv_border, "field 'ivBorder'", ImageView.class);
    target.ivTextColor = Utils.findRequiredViewAsType(source, R.id.iv_text_color, "field 'ivTextColor'", ImageView.class);
    target.ivCustomIconPreview = Utils.findRequiredViewAsType(source, R.id.iv_custom_icon, "field 'ivCustomIconPreview'", ImageView.class);
    target.ivSolidSharpCheck = Utils.findRequiredViewAsType(source, R.id.iv_solid_sharp_check, "field 'ivSolidSharpCheck'", ImageView.class);
    target.ivSolidRoundedCheck = Utils.findRequiredViewAsType(source, R.id.iv_solid_rounded_check, "field 'ivSolidRoundedCheck'", ImageView.class);
    target.ivSolidCurveCheck = Utils.findRequiredViewAsType(source, R.id.iv_solid_curve_check, "field 'ivSolidCurveCheck'", ImageView.class);
    target.ivDashSharpCheck = Utils.findRequiredViewAsType(source, R.id.iv_dash_sharp_check, "field 'ivDashSharpCheck'", ImageView.class);
    target.ivDashRoundedCheck = Utils.findRequiredViewAsType(source, R.id.iv_dash_rounded_check, "field 'ivDashRoundedCheck'", ImageView.class);
    target.ivDashCurveCheck = Utils.findRequiredViewAsType(source, R.id.iv_dash_curve_check, "field 'ivDashCurveCheck'", ImageView.class);
    target.layoutPreview = Utils.findRequiredViewAsType(source, R.id.layout_preview, "field 'layoutPreview'", LinearLayout.class);
    target.etCtbDesp = Utils.findRequiredViewAsType(source, R.id.et_ctb_desp, "field 'etCtbDesp'", EditText.class);
    target.tvCtbDesp = Utils.findRequiredViewAsType(source, R.id.tv_ctb_desp, "field 'tvCtbDesp'", TextView.class);
    target.tvCtbTitle = Utils.findRequiredViewAsType(source, R.id.tv_ctb_title, "field 'tvCtbTitle'", TextView.class);
    target.tvTextlength = Utils.findRequiredViewAsType(source, R.id.tv_textlength, "field 'tvTextlength'", TextView.class);
    target.linearlayoutSetting = Utils.findRequiredViewAsType(source, R.id.linearlayout_setting, "field 'linearlayoutSetting'", LinearLayout.class);
    // bgView and the two customView fields below without a type are kept as plain View, so the
    // layout may use any view class for them.
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    view = Utils.findRequiredView(source, R.id.iv_edit_preview, "field 'ivEditPreview' and method 'onClickEditPreview'");
    target.ivEditPreview = Utils.castView(view, R.id.iv_edit_preview, "field 'ivEditPreview'", ImageView.class);
    boundIvEditPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditPreview();
      }
    });
    // The customView* fields are the colour picker's parts; customViewSatVal must be a
    // customSquare in the layout or the cast fails here.
    target.customViewAlphaOverlay = Utils.findRequiredView(source, R.id.custom_overlay, "field 'customViewAlphaOverlay'");
    target.customViewAlphaCursor = Utils.findRequiredViewAsType(source, R.id.custom_alphaCursor, "field 'customViewAlphaCursor'", ImageView.class);
    target.customViewHue = Utils.findRequiredView(source, R.id.custom_viewHue, "field 'customViewHue'");
    // findRequiredViewAsType combines the lookup and the cast, so a wrong view class in the layout
    // throws during binding rather than later in the fragment.
    target.customViewSatVal = Utils.findRequiredViewAsType(source, R.id.custom_viewSatBri, "field 'customViewSatVal'", customSquare.class);
    target.customViewAlphaCheckered = Utils.findRequiredViewAsType(source, R.id.custom_alphaCheckered, "field 'customViewAlphaCheckered'", ImageView.class);
    target.customViewCursor = Utils.findRequiredViewAsType(source, R.id.custom_cursor, "field 'customViewCursor'", ImageView.class);
    target.customViewTarget = Utils.findRequiredViewAsType(source, R.id.custom_target, "field 'customViewTarget'", ImageView.class);
    target.customViewContainer = Utils.findRequiredViewAsType(source, R.id.custom_viewContainer, "field 'customViewContainer'", ViewGroup.class);
    // From here on the views only forward clicks; the fragment never receives a reference to them,
    // only the callbacks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    boundIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The two bottom layouts forward to onClickDesp and onClickBoxStyle, which the fragment can
    // use to switch between the layoutDesp and layoutBoxStyle panels bound above.
    view = Utils.findRequiredView(source, R.id.layout_desp_bottom, "method 'onClickDesp'");
    boundLayoutDespBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesp();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_box_style_bottom, "method 'onClickBoxStyle'");
    boundLayoutBoxStyleBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBoxStyle();
      }
    });
    // The three colour layouts each call their own fragment method, so the fragment has to track
    // itself which colour (fill, border or text) the shared picker is editing.
    view = Utils.findRequiredView(source, R.id.layout_fill_color, "method 'onClickFillColor'");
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
    // Each of the six fl_* frames calls its own style method; the matching iv_*_check images bound
    // above are where the fragment can mark the chosen style.
    view = Utils.findRequiredView(source, R.id.fl_solid_sharp, "method 'onClickSolidSharp'");
    boundFlSolidSharp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSolidSharp();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_solid_curve, "method 'onClickSolidCurve'");
    boundFlSolidCurve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSolidCurve();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_solid_rounded, "method 'onClickSolidRounded'");
    boundFlSolidRounded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSolidRounded();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_dash_sharp, "method 'onClickDashSharp'");
    boundFlDashSharp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashSharp();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_dash_curve, "method 'onClickDashCurve'");
    boundFlDashCurve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashCurve();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_dash_rounded, "method 'onClickDashRounded'");
    boundFlDashRounded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashRounded();
      }
    });
    // The resources come from the source view's context, so the value follows that view's
    // configuration, such as screen density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels; for instance a value of 24dp
    // at density 2.0 gives 48.
    target.socialSize = res.getDimensionPixelSize(R.dimen.social_circle);
  }

  /**
   * Undoes the constructor; the fragment should call it when its view hierarchy is torn down so
   * neither side keeps the other's views.
   */
  @Override
  public void unbind() {
    FileConnectFragment target = this.target;
    // A second call fails fast here instead of dereferencing the already-null listener fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that even an exception later in this method leaves the
    // binding marked as used.
    this.target = null;

    // Nulling the fragment fields lets the old views be collected while the fragment object itself
    // lives on; code that touches these fields after unbind gets null.
    target.btnSave = null;
    target.btnDelete = null;
    target.ivPlaceHolder = null;
    target.ivFile = null;
    target.tvFileName = null;
    target.tvAddIcon = null;
    target.tvInfo = null;
    target.ivFileUpload = null;
    target.tvFile = null;
    target.etFileLabel = null;
    target.swTextBoxStyle = null;
    target.layoutCustomTextBox = null;
    target.scrollView = null;
    target.layoutDesp = null;
    target.layoutBoxStyle = null;
    target.layoutColorPallette = null;
    target.ivDesp = null;
    target.ivShape = null;
    target.ivFill = null;
    target.ivBorder = null;
    target.ivTextColor = null;
    target.ivCustomIconPreview = null;
    target.ivSolidSharpCheck = null;
    target.ivSolidRoundedCheck = null;
    target.ivSolidCurveCheck = null;
    target.ivDashSharpCheck = null;
    target.ivDashRoundedCheck = null;
    target.ivDashCurveCheck = null;
    target.layoutPreview = null;
    target.etCtbDesp = null;
    target.tvCtbDesp = null;
    target.tvCtbTitle = null;
    target.tvTextlength = null;
    target.linearlayoutSetting = null;
    target.bgView = null;
    target.ivEditPreview = null;
    target.customViewAlphaOverlay = null;
    target.customViewAlphaCursor = null;
    target.customViewHue = null;
    target.customViewSatVal = null;
    target.customViewAlphaCheckered = null;
    target.customViewCursor = null;
    target.customViewTarget = null;
    target.customViewContainer = null;

    // Each listener is an anonymous class holding the fragment, so removing it breaks the link
    // from a view back to the fragment as well.
    boundBtnSave.setOnClickListener(null);
    boundBtnSave = null;
    boundBtnDelete.setOnClickListener(null);
    boundBtnDelete = null;
    boundTvAddIcon.setOnClickListener(null);
    boundTvAddIcon = null;
    boundIvFileUpload.setOnClickListener(null);
    boundIvFileUpload = null;
    // The switch is the only view with two listeners, so both must be removed; clearing only the
    // click listener would leave the touch handler calling into the fragment.
    boundSwTextBoxStyle.setOnClickListener(null);
    boundSwTextBoxStyle.setOnTouchListener(null);
    boundSwTextBoxStyle = null;
    boundIvEditPreview.setOnClickListener(null);
    boundIvEditPreview = null;
    boundIvBack.setOnClickListener(null);
    boundIvBack = null;
    boundLayoutDespBottom.setOnClickListener(null);
    boundLayoutDespBottom = null;
    boundLayoutBoxStyleBottom.setOnClickListener(null);
    boundLayoutBoxStyleBottom = null;
    boundLayoutFillColor.setOnClickListener(null);
    boundLayoutFillColor = null;
    boundLayoutBorderColor.setOnClickListener(null);
    boundLayoutBorderColor = null;
    boundLayoutTextColor.setOnClickListener(null);
    boundLayoutTextColor = null;
    boundFlSolidSharp.setOnClickListener(null);
    boundFlSolidSharp = null;
    boundFlSolidCurve.setOnClickListener(null);
    boundFlSolidCurve = null;
    boundFlSolidRounded.setOnClickListener(null);
    boundFlSolidRounded = null;
    boundFlDashSharp.setOnClickListener(null);
    boundFlDashSharp = null;
    boundFlDashCurve.setOnClickListener(null);
    boundFlDashCurve = null;
    // This last pair mirrors the last binding in the constructor; adding a new listener there
    // needs a matching field and a matching clear here.
    boundFlDashRounded.setOnClickListener(null);
    boundFlDashRounded = null;
  }
}
