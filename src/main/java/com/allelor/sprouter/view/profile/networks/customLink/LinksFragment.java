/*
 * Screen that lists the user's connected custom links in a four-column grid. onCreate builds the
 * adapter with the injected presenter, so injection must already be done by then. onCreateView
 * binds the views, tints the status bar, attaches the grid and fills it through setupLinks.
 * setupLinks reads the stored user's networks, keeps the customlink ones and appends an Add entry.
 * getModules supplies the module that binds ILinksView to this fragment.
 */
package com.allelor.sprouter.view.profile.networks.customLink;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class LinksFragment extends BaseFragment implements ILinksView {

    @Inject
    LinksPresenter presenter;
    @Inject
    ILinksView iLinksView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    List<String> onlyConnectedCustomList = new ArrayList<>();
    List<Network> connectedCustomList;

    LinksAdapter linkAdapter;

    public LinksFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linkAdapter = new LinksAdapter(getContext(), iLinksView, presenter, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_links, container, false);

        // Binds recyclerView from the inflated layout and passes the resulting unbinder to the
        // base class.
        setUnbinder(ButterKnife.bind(this, rootView));

        int color = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor exists only from Lollipop onward, so older devices keep their
        // default bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }

        //Layout Manager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(linkAdapter);

        //Populate Links
        setupLinks();

        return rootView;
    }

    private void setupLinks() {
        // This list is a field that outlives the view, so it is cleared here; otherwise each
        // recreated view would add the same slugs again.
        onlyConnectedCustomList.clear();
        List<String> networksList = new ArrayList<>();

        List<Network> list = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();
        connectedCustomList = new ArrayList<>();
        connectedCustomList.clear();
        // Example: networks [facebook, A, B], with A and B slugged customlink, give [A, B, Add]. A
        // network whose slug is null is simply skipped.
        for (Network n : list) {
            // The slug is tested for equality with "customlink".
            if ("customlink".equals(n.getSlug())) { //If already Connected Network
                networksList.add(n.getSlug());
                onlyConnectedCustomList.add(n.getSlug());
                connectedCustomList.add(n);
            }
        }
        // The Add entry has only a slug set and is appended last, so it is always the final tile,
        // even when there are no links.
        Network network = new Network();
        network.setSlug("Add");
        connectedCustomList.add(network);
        linkAdapter.setNetwork(onlyConnectedCustomList, connectedCustomList);
    }

    @Override
    protected List<Object> getModules() {
        // Binding this fragment as ILinksView is what lets both the presenter and the iLinksView
        // field receive it.
        return Arrays.<Object>asList(new LinksModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }
}
