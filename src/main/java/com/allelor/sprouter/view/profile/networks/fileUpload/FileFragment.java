/*
 * Builds the file-slot grid from the user's networks stored in the Room database and hands it to
 * FileAdapter. The adapter is created in onCreate. onCreateView binds the views, attaches a
 * four-column grid and the adapter, and then calls setupLinks. setupLinks filters the stored
 * networks down to the ten file slugs, appends an "Add" tile and passes the lists to the adapter.
 * The Dagger graph comes from FileModule through getModules.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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

public class FileFragment extends BaseFragment implements IFileView {

    /**
     * The adapter receives this field's value in onCreate, so injection must have filled it by
     * then.
     */
    @Inject
    IFileView iFileView;

    @Inject
    FilePresenter presenter;

    FileAdapter fileAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The tile rows given to the adapter; setupLinks builds a new list on each call.
     */
    List<Network> connectedFileList;
    /**
     * setupLinks clears this list first, because it runs on every onCreateView while the field
     * outlives the view.
     */
    List<String>  onlyConnectedFileList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance and then reused each time the view is
        // recreated.
        fileAdapter = new FileAdapter(getContext(), iFileView, presenter, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        // ButterKnife must bind before recyclerView is used on the lines below.
        setUnbinder(ButterKnife.bind(this, view));
        int color = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(color);
        }
        // Four columns match the quarter-screen minimum width set in each tile's holder.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(fileAdapter);
        // setupLinks runs after the adapter is attached, so its notifyDataSetChanged reaches the
        // grid.
        setupLinks();
        return view;
    }

    private void setupLinks() {
        onlyConnectedFileList.clear();
        // Candidate slots in the order a tap on "Add" tries them.
        List<String> allFileList = Arrays.asList("file", "file1","file2","file3","file4","file5","file6",
                "file7","file8","file9" );

        List<String> sorting = new ArrayList<>();
        List<Network> list = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();
        connectedFileList = new ArrayList<>();
        // Keeps only networks whose slug is one of the ten slots, in stored order; a repeated slug
        // is added and counted twice. Example: slugs "file2", "other", "file" give rows file2,
        // file, Add and a counter of "Add\n(2/10)".
        for(Network network: list) {
            if("file".equals(network.getSlug())){
                sorting.add(network.getSlug());
                onlyConnectedFileList.add(network.getSlug());
                connectedFileList.add(network);
            }
             else if("file1".equals(network.getSlug())) {
                sorting.add(network.getSlug());
                onlyConnectedFileList.add(network.getSlug());
                connectedFileList.add(network);
            }
             else if("file2".equals(network.getSlug())) {
                sorting.add(network.getSlug());
                onlyConnectedFileList.add(network.getSlug());
                connectedFileList.add(network);
            }
             else if("file3".equals(network.getSlug())) {
                sorting.add(network.getSlug());
                onlyConnectedFileList.add(network.getSlug());
                connectedFileList.add(network);
            }
             else if("file4".equals(network.getSlug())) {
                sorting.add(network.getSlug());
                onlyConnectedFileList.add(network.getSlug());
                connectedFileList.add(network);
            }
             else if("file5".equals(network.getSlug())) {
                sorting.add(network.getSlug());
                onlyConnectedFileList.add(network.getSlug());
                connectedFileList.add(network);
            }
             else if("file6".equals(network.getSlug())) {
                sorting.add(network.getSlug());
                onlyConnectedFileList.add(network.getSlug());
                connectedFileList.add(network);
            }
             else if("file7".equals(network.getSlug())) {
                sorting.add(network.getSlug());
                onlyConnectedFileList.add(network.getSlug());
                connectedFileList.add(network);
            }
             else if("file8".equals(network.getSlug())) {
                sorting.add(network.getSlug());
                onlyConnectedFileList.add(network.getSlug());
                connectedFileList.add(network);
            }
             else if("file9".equals(network.getSlug())) {
                sorting.add(network.getSlug());
                onlyConnectedFileList.add(network.getSlug());
                connectedFileList.add(network);
            }
        }
        // Appends every slot not yet in sorting, so sorting lists the connected slugs first and
        // then the rest in allFileList order.
        for (String str : allFileList) {
            if (!sorting.contains(str)) {
                sorting.add(str);
            }
        }
        // Trailing "Add" tile
        Network network = new Network();
        network.setSlug("Add");
        connectedFileList.add(network);
        fileAdapter.setNetwork(onlyConnectedFileList, connectedFileList, allFileList);
    }

    @Override
    protected List<Object> getModules() {
        // Supplies FileModule, built with this fragment, as the graph for this screen.
        return Arrays.<Object>asList(new FileModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }
}
