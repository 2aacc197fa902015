/*
 * Shows the user's linked networks in a vertical list that can be reordered by long-press drag,
 * then sends the chosen order to be saved. onCreateView binds the views and sets up the toolbar
 * and status bar. It then wraps the adapter made in onCreate with the drag manager and fills it
 * from the user record in the local database. Tapping the done menu item passes the adapter's list
 * to the presenter, and when the presenter calls success the fragment leaves by triggering the
 * activity's back press. CustomizeNetworksModule hands this fragment to the graph as the view the
 * presenter talks to.
 */
package com.allelor.sprouter.view.profile.customize;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.NetworkNew;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class CustomizeNetworksFragment extends BaseFragment implements ICustomizeNetworksView, HandleBackPressed {
    /**
     * Filled by field injection (see the inject adapter); onResume, onPause and the done action
     * all dereference it, so it must be set before the fragment resumes.
     */
    @Inject
    CustomizeNetworksPresenter presenter;
    /**
     * Filled from the "state" argument by CustomizeNetworksFragmentBuilder.injectArguments; only
     * the value "register" makes setupToolbar receive true, and null or any other value gives
     * false.
     */
    String state;
    public static final int CODE = 344;
    @BindView(R.id.toolbar1)
    Toolbar toolbar;
    CustomizeAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_done)
    TextView buttonDone;
    /**
     * Both this and wrappedAdapter are created for each view in onCreateView and are released and
     * nulled in onDestroyView, so they are null while no view exists.
     */
    private RecyclerViewDragDropManager recyclerViewDragDropManager;
    private RecyclerView.Adapter wrappedAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Edit Social NetworksModel");
        // Created once per fragment instance rather than once per view, so the same adapter is
        // wrapped again if the view is recreated; it must exist before onCreateView wraps it.
        adapter = new CustomizeAdapter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customize_network, container, false);
        // Binding has to come before any use of toolbar, recyclerView or buttonDone, which stay
        // null until then; the returned unbinder is handed to the base class.
        setUnbinder(ButterKnife.bind(this, view));
        toolbar.setVisibility(View.VISIBLE);
        setupToolbar("register".equals(state));

        int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }

        // A new manager for each view; it intercepts touches on the list and moves items through
        // the wrapped adapter.
        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Start dragging after long press
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setInitiateOnLongPress(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list shows the wrapper, not adapter itself; the wrapper forwards to adapter and adds
        // the drag handling.
        wrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(adapter);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerViewDragDropManager.attachRecyclerView(recyclerView);
        // The done action lives in the toolbar menu instead, so this button stays hidden.
        buttonDone.setVisibility(View.GONE);
        // Runs last, after the wrapped adapter is attached, so the data goes straight to a list
        // that is already showing it.
        setupNetworks();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown runs in order: the drag manager is released first, then the list drops its
        // adapter, then the wrapper chain is released; the null checks make each step harmless
        // when its field was never set or was already cleared.
        if (recyclerViewDragDropManager != null) {
            recyclerViewDragDropManager.release();
            recyclerViewDragDropManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean handledBackPressed() {
        // Returning false leaves the back press to the normal handling instead of consuming it
        // here.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected final List<Object> getModules(){
        // Supplies the module that binds this fragment as ICustomizeNetworksView for the
        // presenter.
        return Arrays.asList(new CustomizeNetworksModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is resumed after the fragment and paused before it (see onPause), so its
        // resumed period lies inside the fragment's.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void setNetworks(List<Network> networks) {

    }

    @Override
    public void linkNetwork(String network) {

    }

    @Override
    public void setDeletable(String network) {

    }

    @Override
    public void setLocked(String network, boolean locked) {

    }

    @Override
    public final void success(final String network) {
        // The network argument is not used; the back press pops this screen once the save is
        // reported as done.
        getActivity().onBackPressed();
    }

    private void setupToolbar(boolean register) {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Customize");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // Only the done item is handled and consumed by returning true; any other item returns
        // false so it is processed elsewhere.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_done) {
                getNetworkList();
                return true;
            } else {
                return false;
            }
        });
    }

    private void getNetworkList(){
        // The order of this list is the order the presenter numbers from 1 upward, so that order
        // is what gets saved.
        List<NetworkNew> list = adapter.getNetworkList();
        presenter.updateNetworkList(list);
    }

    private void setupNetworks() {
        List<String> slugs = new ArrayList<>();
        // Reads the stored user record directly on the calling thread, which is the main thread
        // during onCreateView.
        List<Network> activeNetworks = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();
        List<NetworkNew> networkNews = new ArrayList<>();
        // Every network becomes a NetworkNew, but its slug goes into slugs only if it matches one
        // of the fixed slugs below. For networks with slugs file3, other and customlink,
        // networkNews gets three entries and slugs gets [file3, customlink], so the two lists can
        // differ in length. A repeated slug is added each time, and a null slug matches nothing
        // because equals is called on the literal.
        for (Network network : activeNetworks) {
            NetworkNew networkNew = new NetworkNew(network.getId(), network.getSlug(), network.getName(), network.getAvatar(), network.getUsername());
            networkNews.add(networkNew);
            if ("facebook".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("twitter".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("instagram".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("linkedin".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("pinterest".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("spotify".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("snapchat".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("vsco".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("youtube".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("tiktok".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("whatsapp".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("twitch".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("venmo".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("cashapp".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("soundcloud".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("triller".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("customlink".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("file".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("file1".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("file2".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("file3".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("file4".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            } else if ("file5".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("file6".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("file7".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("file8".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("file9".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("applemusic".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("youtubemusic".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("amazonmusic".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("audiomack".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("anghami".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("bandcamp".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("mixcloud".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("tunein".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("pandora".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }else if ("deezer".equals(network.getSlug())) {
                slugs.add(network.getSlug());
            }
        }
        // Hands the adapter the filtered slugs, the original Network list and the full NetworkNew
        // list together.
        adapter.setNetwork(slugs,activeNetworks, networkNews);
    }
}
