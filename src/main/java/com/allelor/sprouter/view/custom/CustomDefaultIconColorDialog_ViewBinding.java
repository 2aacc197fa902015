/*
 * Wires the fields of a CustomDefaultIconColorDialog to views in its layout. The two-argument
 * constructor looks up each id in source and assigns the result to the matching field, checking
 * the class wherever one is given; the one-argument form uses the dialog itself as source. Every
 * lookup is required, so an absent id or a view of the wrong class makes construction throw, and
 * fields assigned before that point keep their values. unbind clears every field once and throws
 * IllegalStateException if called again.
 */
package com.allelor.sprouter.view.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class CustomDefaultIconColorDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as its bound check.
   */
  private CustomDefaultIconColorDialog target;

  public CustomDefaultIconColorDialog_ViewBinding(CustomDefaultIconColorDialog target) {
    // The dialog's own view hierarchy serves as the source for every lookup.
    this(target, target);
  }

  public CustomDefaultIconColorDialog_ViewBinding(CustomDefaultIconColorDialog target, View source) {
    this.target = target;

    // Each card field takes the number of its id, e.g. cardView12 comes from R.id.itemCardView12,
    // and all must be CardView.
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.itemCardView1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.itemCardView2, "field 'cardView2'", CardView.class);
    target.cardView3 = Utils.findRequiredViewAsType(source, R.id.itemCardView3, "field 'cardView3'", CardView.class);
    target.cardView4 = Utils.findRequiredViewAsType(source, R.id.itemCardView4, "field 'cardView4'", CardView.class);
    target.cardView5 = Utils.findRequiredViewAsType(source, R.id.itemCardView5, "field 'cardView5'", CardView.class);
    target.cardView6 = Utils.findRequiredViewAsType(source, R.id.itemCardView6, "field 'cardView6'", CardView.class);
    target.cardView7 = Utils.findRequiredViewAsType(source, R.id.itemCardView7, "field 'cardView7'", CardView.class);
    target.cardView8 = Utils.findRequiredViewAsType(source, R.id.itemCardView8, "field 'cardView8'", CardView.class);
    target.cardView9 = Utils.findRequiredViewAsType(source, R.id.itemCardView9, "field 'cardView9'", CardView.class);
    target.cardView11 = Utils.findRequiredViewAsType(source, R.id.itemCardView11, "field 'cardView11'", CardView.class);
    target.cardView12 = Utils.findRequiredViewAsType(source, R.id.itemCardView12, "field 'cardView12'", CardView.class);
    target.cardView13 = Utils.findRequiredViewAsType(source, R.id.itemCardView13, "field 'cardView13'", CardView.class);
    target.cardView14 = Utils.findRequiredViewAsType(source, R.id.itemCardView14, "field 'cardView14'", CardView.class);
    target.cardView15 = Utils.findRequiredViewAsType(source, R.id.itemCardView15, "field 'cardView15'", CardView.class);
    // Tick images follow the same numbering as the cards, so ivTick5 and cardView5 share a suffix,
    // and each must be an AppCompatImageView.
    target.ivTick1 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView1, "field 'ivTick1'", AppCompatImageView.class);
    target.ivTick2 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView2, "field 'ivTick2'", AppCompatImageView.class);
    target.ivTick3 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView3, "field 'ivTick3'", AppCompatImageView.class);
    target.ivTick4 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView4, "field 'ivTick4'", AppCompatImageView.class);
    target.ivTick5 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView5, "field 'ivTick5'", AppCompatImageView.class);
    target.ivTick6 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView6, "field 'ivTick6'", AppCompatImageView.class);
    target.ivTick7 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView7, "field 'ivTick7'", AppCompatImageView.class);
    target.ivTick8 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView8, "field 'ivTick8'", AppCompatImageView.class);
    target.ivTick9 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView9, "field 'ivTick9'", AppCompatImageView.class);
    target.ivTick11 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView11, "field 'ivTick11'", AppCompatImageView.class);
    target.ivTick12 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView12, "field 'ivTick12'", AppCompatImageView.class);
    target.ivTick13 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView13, "field 'ivTick13'", AppCompatImageView.class);
    target.ivTick14 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView14, "field 'ivTick14'", AppCompatImageView.class);
    target.ivTick15 = Utils.findRequiredViewAsType(source, R.id.itemCheckImageView15, "field 'ivTick15'", AppCompatImageView.class);
    // Field names do not always follow their ids (ivTransparentOldVersion comes from
    // iv_transparent_old, LinearRowmain from ln_row_main), so check this mapping before renaming
    // an id in the layout.
    target.cardViewTransperant = Utils.findRequiredViewAsType(source, R.id.cardViewTransperant, "field 'cardViewTransperant'", CardView.class);
    target.ivTransparent = Utils.findRequiredViewAsType(source, R.id.iv_transparent, "field 'ivTransparent'", ImageView.class);
    target.ivResetImg = Utils.findRequiredViewAsType(source, R.id.iv_reset_img, "field 'ivResetImg'", ImageView.class);
    // Both must be RadioButton in the layout; a plain Button or other view under these ids fails
    // the type check.
    target.rdButtonPallet1 = Utils.findRequiredViewAsType(source, R.id.bt_pallet1, "field 'rdButtonPallet1'", RadioButton.class);
    target.rdButtonPallet2 = Utils.findRequiredViewAsType(source, R.id.bt_pallet2, "field 'rdButtonPallet2'", RadioButton.class);
    target.relativeLayouPallett = Utils.findRequiredViewAsType(source, R.id.relativeLayout_pallet, "field 'relativeLayouPallett'", RelativeLayout.class);
    target.LinearRowmain = Utils.findRequiredViewAsType(source, R.id.ln_row_main, "field 'LinearRowmain'", LinearLayout.class);
    target.relativeLayoutPallet2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout_pallet2, "field 'relativeLayoutPallet2'", RelativeLayout.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
    target.ivTransparentOldVersion = Utils.findRequiredViewAsType(source, R.id.iv_transparent_old, "field 'ivTransparentOldVersion'", ImageView.class);
    // Bound without a class, so customViewHue is only checked to exist and any View under
    // custom_viewHue is accepted.
    target.customViewHue = Utils.findRequiredView(source, R.id.custom_viewHue, "field 'customViewHue'");
    // The element under custom_viewSatBri must be a customSquare, otherwise binding throws here.
    target.customViewSatVal = Utils.findRequiredViewAsType(source, R.id.custom_viewSatBri, "field 'customViewSatVal'", customSquare.class);
    target.customViewCursor = Utils.findRequiredViewAsType(source, R.id.custom_cursor, "field 'customViewCursor'", ImageView.class);
    target.customViewAlphaCursor = Utils.findRequiredViewAsType(source, R.id.custom_alphaCursor, "field 'customViewAlphaCursor'", ImageView.class);
    // These three are also bound without a class, so only their presence in the layout is checked.
    target.viewOldColor = Utils.findRequiredView(source, R.id.custom_oldColor, "field 'viewOldColor'");
    target.customViewNewColor = Utils.findRequiredView(source, R.id.custom_newColor, "field 'customViewNewColor'");
    target.customViewAlphaOverlay = Utils.findRequiredView(source, R.id.custom_overlay, "field 'customViewAlphaOverlay'");
    target.customViewTarget = Utils.findRequiredViewAsType(source, R.id.custom_target, "field 'customViewTarget'", ImageView.class);
    target.customViewAlphaCheckered = Utils.findRequiredViewAsType(source, R.id.custom_alphaCheckered, "field 'customViewAlphaCheckered'", ImageView.class);
    // Bound as a plain ViewGroup, so any container type under custom_viewContainer passes.
    target.customViewContainer = Utils.findRequiredViewAsType(source, R.id.custom_viewContainer, "field 'customViewContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing the fields again.
    CustomDefaultIconColorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here every bound field is set to null, so code in the dialog that reads a view after
    // unbind gets null.
    target.cardView1 = null;
    target.cardView2 = null;
    target.cardView3 = null;
    target.cardView4 = null;
    target.cardView5 = null;
    target.cardView6 = null;
    target.cardView7 = null;
    target.cardView8 = null;
    target.cardView9 = null;
    target.cardView11 = null;
    target.cardView12 = null;
    target.cardView13 = null;
    target.cardView14 = null;
    target.cardView15 = null;
    target.ivTick1 = null;
    target.ivTick2 = null;
    target.ivTick3 = null;
    target.ivTick4 = null;
    target.ivTick5 = null;
    target.ivTick6 = null;
    target.ivTick7 = null;
    target.ivTick8 = null;
    target.ivTick9 = null;
    target.ivTick11 = null;
    target.ivTick12 = null;
    target.ivTick13 = null;
    target.ivTick14 = null;
    target.ivTick15 = null;
    target.cardViewTransperant = null;
    target.ivTransparent = null;
    target.ivResetImg = null;
    target.rdButtonPallet1 = null;
    target.rdButtonPallet2 = null;
    target.relativeLayouPallett = null;
    target.LinearRowmain = null;
    target.relativeLayoutPallet2 = null;
    target.btSave = null;
    target.ivTransparentOldVersion = null;
    // These mirror the last lookups in the constructor; a field bound there needs a matching null
    // here, or the dialog keeps that view referenced after unbind.
    target.customViewHue = null;
    target.customViewSatVal = null;
    target.customViewCursor = null;
    target.customViewAlphaCursor = null;
    target.viewOldColor = null;
    target.customViewNewColor = null;
    target.customViewAlphaOverlay = null;
    target.customViewTarget = null;
    target.customViewAlphaCheckered = null;
    target.customViewContainer = null;
  }
}
