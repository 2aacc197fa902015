/*
 * Provides a toolbar-style search bar that reveals and hides itself with a circular animation and
 * reports typed text to an ISearchListener after a 300 ms pause. Construction inflates the layout
 * and binds the toolbar, text field and arrow drawable. setup must then run to install the
 * navigation icon, menu and listeners, and to look up the clear item that later text changes and
 * clearing depend on. Text changes arrive from the binding's TextWatcher in onSearchTextChanged,
 * which toggles the clear item and reschedules a shared Runnable on a Handler. Only visibility is
 * carried through saved instance state.
 */
package com.allelor.searchview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.ButterKnife;

public class MMSearchView extends FrameLayout {

    //////////
    // VIEWS
    //////////

    Toolbar toolbar;
    EditText etSearch;

    //////////
    // PROPERTIES
    //////////

    Drawable svArrow;

    private ISearchListener listener;
    private InputMethodManager imm;
    private OnCloseListener onCloseListener;

    /**
     * Last trimmed text seen; both the duplicate check and the delayed Runnable read it.
     */
    private String lastSearch;
    private Handler handler = new Handler();

    /**
     * Reveal center, fixed on the first showSearch and reused by every later show and hide; -1
     * means not yet computed.
     */
    private int cx = -1;
    private int cy = -1;
    /**
     * Resolved icon tint; 0 is treated as no tint chosen.
     */
    private int iconColor;

    private MenuItem searchItem;

    //////////
    // LIFECYCLE
    //////////

    public MMSearchView(Context context) {
        super(context);
        init();
    }

    public MMSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Attributes are read after init because coloring needs the bound views and the arrow
        // drawable.
        getColorAttrs(attrs);
    }

    private void init() {
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflating with this as root attaches the layout and returns this view, so binding fills
        // this view's own fields.
        View view = inflate(getContext(), R.layout.view_mm_search, this);
        ButterKnife.bind(view, this);
    }

    //////////
    // SETUP
    //////////

    public final void setup(@Nullable ISearchListener listener) {
        this.listener = listener;

        toolbar.setNavigationIcon(svArrow);
        toolbar.setNavigationOnClickListener(navigationOnClickListener);
        toolbar.inflateMenu(R.menu.menu_mm_search);
        toolbar.setOnMenuItemClickListener(menuItemClickListener);

        // Tints the clear icon only when a tint came from attributes or an earlier
        // setIconColorRes.
        if (iconColor != 0) {
            MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_clear);
            colorMenuIcon(menuItem);
        }

        // showClear, hideClear and clearText dereference this item, so setup has to run before any
        // of them.
        searchItem = toolbar.getMenu().findItem(R.id.action_clear);
    }

    public final void showSearch(@Nullable Integer cxAndCy) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (cx == -1 || cy == -1) {
                // The argument sets only the x center; y is always the vertical middle. For
                // example, width 1080 px at density 3 gives 1080 - 90 = 990, and height 168 gives
                // 84.
                cx = cxAndCy != null ? cxAndCy : getWidth() - pxFromDp(30f);
                cy = getHeight() / 2;
            }

            // Distance from the center to the top-left corner: for the example, hypot(990, 84) is
            // about 993.6, enough to cover a bar whose center sits near its right edge.
            float finalRadius = (float) Math.hypot(cx, cy);
            Animator anim = ViewAnimationUtils.createCircularReveal(this, cx, cy, 0, finalRadius);
            // Made visible before the animation starts so the reveal is drawn.
            setVisibility(VISIBLE);
            anim.start();
        } else {
            setVisibility(VISIBLE);
        }

        etSearch.requestFocus();

        MMSearchView.this.imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
    }

    public final void hideSearch() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Collapses toward the same center used when showing.
            float initialRadius = (float) Math.hypot(cx, cy);
            Animator anim = ViewAnimationUtils.createCircularReveal(this, cx, cy, initialRadius, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The view is hidden only after the animation ends, and onClose fires after
                    // that; on older versions both happen at once.
                    setVisibility(INVISIBLE);

                    if (onCloseListener != null) onCloseListener.onClose();
                }
            });
            anim.start();
        } else {
            setVisibility(INVISIBLE);

            if (onCloseListener != null) onCloseListener.onClose();
        }

        // Text is cleared right away, while the animation is still running.
        clearText();

        this.imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
    }

    //////////
    // PUBLIC API
    //////////

    public final boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public final void setBarColorRes(@ColorRes int color) {
        color = ContextCompat.getColor(getContext(), color);
        colorToolbar(color);
    }

    public final void setIconColorRes(@ColorRes int color) {
        iconColor = ContextCompat.getColor(getContext(), color);
        colorNavIcon(iconColor);

        MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_clear);
        colorMenuIcon(menuItem);
    }

    public final void setTextColorRes(@ColorRes int color) {
        color = ContextCompat.getColor(getContext(), color);
        colorText(color);
    }

    public final void setHintColorRes(@ColorRes int color) {
        color = ContextCompat.getColor(getContext(), color);
        colorHint(color);
    }

    public final void setHintText(@StringRes int hint) {
        String hintStr = getContext().getString(hint);
        hintText(hintStr);
    }

    public final void setHintText(@NonNull String hint) {
        hintText(hint);
    }

    public final void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    //////////
    // SAVING STATE UTILITIES
    //////////

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState savedState = new SavedState(superState);
        // Only visibility is kept; the text and the reveal center are not saved.
        savedState.state = getVisibility() == VISIBLE;

        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable savedState) {
        SavedState ss = (SavedState) savedState;

        super.onRestoreInstanceState(ss.getSuperState());

        setVisibility(ss.state ? VISIBLE : INVISIBLE);
    }

    private static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        Boolean state;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Stored as 1 or 0 because the parcel carries an int.
            state = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(state ? 1 : 0);
        }
    }

    //////////
    // SEARCH TEXT MONITORING, DELAYED
    //////////

    void onSearchTextChanged(CharSequence text) {
        // Trimming means a change to surrounding spaces alone is ignored.
        String newText = text.toString().trim();
        if (newText.equals(lastSearch)) return;

        if (TextUtils.isEmpty(newText))
            hideClear();
        else
            showClear();

        lastSearch = newText;
        // Removing the pending callback before reposting debounces input: typing a and then ab
        // within 300 ms gives a single updateText with ab.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 300);
    }

    //////////
    // VIEW UPDATES
    //////////

    private void getColorAttrs(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.MMSearchView, 0, 0);
        try {

            // A color of 0 can't be told apart from an absent attribute, so fully transparent
            // black can't be set this way.
            int barColor = a.getColor(R.styleable.MMSearchView_barColor, 0);
            iconColor = a.getColor(R.styleable.MMSearchView_iconColor, 0);
            int textColor = a.getColor(R.styleable.MMSearchView_textColor, 0);
            int hintColor = a.getColor(R.styleable.MMSearchView_hintColor, 0);

            if (barColor != 0) colorToolbar(barColor);
            if (iconColor != 0) colorNavIcon(iconColor);
            if (textColor != 0) colorText(textColor);
            if (hintColor != 0) colorHint(hintColor);

        } finally {
            // The TypedArray is returned to the pool even if a lookup throws.
            a.recycle();
        }
    }

    private void colorToolbar(@ColorInt int color) {
        toolbar.setBackgroundColor(color);
    }

    private void colorNavIcon(@ColorInt int iconColor) {
        // mutate detaches this drawable's state so the tint doesn't spread to other users of the
        // same resource; wrap makes tinting work on older versions.
        svArrow = svArrow.mutate();
        svArrow = DrawableCompat.wrap(svArrow);
        DrawableCompat.setTint(svArrow, iconColor);
    }

    private void colorMenuIcon(MenuItem menuItem) {
        // Tints with the stored iconColor, so that field must be set before this is called.
        Drawable drawable = DrawableCompat.wrap(menuItem.getIcon()).mutate();
        DrawableCompat.setTint(drawable, iconColor);
    }

    private void colorText(@ColorInt int iconColor) {
        etSearch.setTextColor(iconColor);
    }

    private void colorHint(@ColorInt int iconColor) {
        etSearch.setHintTextColor(iconColor);
    }

    private void hintText(@NonNull String hintStr) {
        etSearch.setHint(hintStr);
    }

    private void showClear() {
        if (!searchItem.isVisible()) {
            searchItem.setVisible(true);
        }
    }

    private void hideClear() {
        searchItem.setVisible(false);
    }

    private void clearText() {
        etSearch.setText(null);
        hideClear();
    }

    //////////
    // INTERACTIONS
    //////////

    private OnClickListener navigationOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            hideSearch();
        }
    };

    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Any menu item clears the text, and the click is consumed.
            clearText();

            return true;
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reads lastSearch when it runs, so it sends the latest trimmed text.
            if (listener != null) listener.updateText(lastSearch);
        }
    };

    //////////
    // UTILITIES
    //////////

    private int pxFromDp(float dp) {
        // The cast truncates: 30 dp at density 2.625 is 78.75, giving 78.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    //////////
    // TYPES
    //////////

    public interface ISearchListener {
        void updateText(String text);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
