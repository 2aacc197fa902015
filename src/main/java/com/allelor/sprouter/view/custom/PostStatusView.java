/*
 * A full-width, content-height frame that inflates view_post_status into itself and binds its post
 * button through ButterKnife; the two constructors cover creation from code and from XML.
 */
package com.allelor.sprouter.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelor.sprouter.R;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchPresenter;

public class PostStatusView extends FrameLayout
{
    @BindView(R.id.btn_post)
    Button btnPost;

    public PostStatusView(@NonNull Context context)
    {
        super(context);
        // Needed only when the view is created from code, since XML inflation supplies its own
        // layout params.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        init();
    }

    public PostStatusView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        View view = inflate(getContext(), R.layout.view_post_status, this);
        ButterKnife.bind(view, this);
    }

    public final void bind(GlobalSearchPresenter presenter)
    {

    }
}
