package com.allelor.sprouter.view.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.sprouter.R;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;

import java.util.Collections;
import java.util.List;

/**
 * The "no connection" screen. It takes the place of the screen that could not reach the network;
 * Retry, once the device is online again, goes back to that screen: the previous entry of the back
 * stack, or, when the offline screen replaced the activity's root, a fresh start of the activity.
 * It is injected from the application graph (UiModule lists it), so it brings no module of its own.
 */
public class OfflineFragment extends BaseFragment {

    @BindView(R.id.iv_offline)
    ImageView ivOffline;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    public OfflineFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Offline");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        ivOffline.setImageResource(R.drawable.warning_offline);
        tvTitle.setText("No internet connection");
        tvMessage.setText("Check your connection and try again.");
        return view;
    }

    @OnClick(R.id.btn_retry)
    void onRetryClick() {
        if (!checkForInternetConnectivity()) {
            OfflineMessageShow();
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return;
        }
        // The offline screen replaced the root screen: the activity starts over as a new task.
        Activity activity = getActivity();
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        activity.finish();
    }

    @Override
    protected List<Object> getModules() {
        return Collections.emptyList();
    }

    @Override
    protected IBasePresenter getPresenter() {
        return null;
    }
}
