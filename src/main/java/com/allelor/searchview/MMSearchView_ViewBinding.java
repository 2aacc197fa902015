/*
 * Wires an MMSearchView's toolbar, search field and arrow drawable from its inflated layout and
 * forwards every text change to onSearchTextChanged; unbind removes the watcher and clears the
 * fields.
 */
package com.allelor.searchview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMSearchView_ViewBinding implements Unbinder {

    private MMSearchView target;

    private View etSearchView;
    private TextWatcher etSearchViewTextWatcher;

    public MMSearchView_ViewBinding(MMSearchView target) {
        this(target, target);
    }

    public MMSearchView_ViewBinding(final MMSearchView target, View view) {
        this.target = target;

        View view1;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.tb_mm_search, "field 'toolbar'", Toolbar.class);
        // The required-view lookup throws when the id is absent, so a layout without the field
        // fails at bind time.
        view1 = Utils.findRequiredView(view, R.id.et_mm_search, "field 'etSearch' and method 'onSearchTextChanged'");
        target.etSearch = Utils.castView(view1, R.id.et_mm_search, "field 'etSearch'", EditText.class);
        etSearchView = view1;
        etSearchViewTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged forwards text; the other two callbacks are empty, and
                // debouncing happens in the view.
                target.onSearchTextChanged(p0);
            }
        };
        ((TextView) view1).addTextChangedListener(etSearchViewTextWatcher);

        target.svArrow = ContextCompat.getDrawable(view.getContext(), R.drawable.sv_arrow);
    }

    @Override
    public void unbind() {
        MMSearchView target = this.target;
        // A second unbind throws because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.toolbar = null;
        target.etSearch = null;

        ((TextView) etSearchView).removeTextChangedListener(etSearchViewTextWatcher);
        etSearchViewTextWatcher = null;
        etSearchView = null;
    }
}
