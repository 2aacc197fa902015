/*
 * Shows a paged feed of Pinterest posts from followed users and lets the user connect a Pinterest
 * account. onCreateView sets up the PDK client, the adapter and the list, and reads the stored
 * user into isConnected and isVerified. onViewCreated then shows the verify prompt or asks the
 * presenter for page 0. The presenter answers through the IPinterestView callbacks, which append
 * or replace rows, record the last page and pick the empty message. Paging state is shared by the
 * scroll listener, pull-to-refresh and success; verifying runs PDK login, fetches profile and
 * boards, then hands them to the presenter.
 */
package com.allelor.sprouter.view.feeds.pinterest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.PinterestBoardModel;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.feeds.pinterest.model.pinterestModel;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;
import com.pinterest.android.pdk.PDKBoard;
import com.pinterest.android.pdk.PDKCallback;
import com.pinterest.android.pdk.PDKClient;
import com.pinterest.android.pdk.PDKException;
import com.pinterest.android.pdk.PDKResponse;
import com.pinterest.android.pdk.PDKUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class PinterestFragment extends BaseFragment implements IPinterestView, SwipeRefreshLayout.OnRefreshListener{
    PinterestAdapter adapter;
    /**
     * True while a pull-to-refresh request is pending; updatePinterestFeeds then replaces rows
     * instead of appending and sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * Rows shown so far across all pages; it is passed to the adapter on each update.
     */
    List<pinterestModel> pinterestUpdatedlist = new ArrayList<>();
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.iv_loader)
    ImageView loader;

    @BindView(R.id.iv_progress)
    ImageView progressLoader;

    @Inject
    PinterestPresenter presenter;

    @BindView(R.id.recyclerView_pinterest)
    RecyclerView recycler_view;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Set by paginationEnd. Once it is true, the scroll listener stops requesting pages and shows
     * the up-to-date toast at the bottom instead. onRefresh clears it.
     */
    private Boolean isLastItem = false;
    @BindView(R.id.tv_search_follow)
    TextView tvSearchFollow;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    User user;
    String followingsCount;

    /**
     * True until the first updatePinterestFeeds. It is passed to every getPinterestFeeds call and
     * keeps the bottom progress loader hidden on a scroll-triggered load.
     */
    private boolean isFirstPage = true;
    /**
     * Offset of the next page. It grows by 10 for each scroll-triggered load (0, 10, 20) and is
     * reset to 0 for the first load, a refresh and success. A value of 0 also makes
     * updatePinterestFeeds clear old rows.
     */
    private int offsetNumber = 0;

    private PDKClient pdkClient;
    /**
     * Request code that onActivityresult checks before routing a result to the PDK client's OAuth
     * handler.
     */
    private final int PDKCLIENT_REQUEST_CODE = 8772;
    private String appID;
    String token,token_secret,Slug,profilePicUrl,provider_id,username,email,nickname,name,expires_at,expires_in,refresh_token;
    List<PinterestBoardModel> pinterestPageModel = new ArrayList<PinterestBoardModel>();
    private List<PDKBoard> boardList;
    private List<PinterestBoardModel> pintrestBoardList;
    /**
     * Filled by checkforVerifiedAccount from the stored user's networks. When the account is
     * connected but not verified, the verify prompt shows instead of the feed.
     */
    Boolean isVerified = false;
    Boolean isConnected = false;
    /**
     * Blocks overlapping page requests: it is set when the scroll listener asks for a page and
     * cleared when updatePinterestFeeds arrives, so scroll events in between do nothing.
     */
    private boolean isPaginationStarted=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pinterest, container, false);
        // Views must be bound before any @BindView field below is used; the returned unbinder is
        // handed to setUnbinder.
        setUnbinder(ButterKnife.bind(this, view));
        ((NavActivity) getActivity()).showNavigation();

        appID = getResources().getString(R.string.pinterest_app_id);
        // Configured here so a later onVerifyClick can log in with this client.
        pdkClient = PDKClient.configureInstance(getActivity(), appID);
        pdkClient.onConnect(getContext());
        PDKClient.setDebugMode(true);

        // The adapter receives the presenter too, so rows can call it directly.
        adapter = new PinterestAdapter(getContext(), presenter);

        recycler_view.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recycler_view.addItemDecoration(new DividerItemDecoration(recycler_view.getContext(), DividerItemDecoration.VERTICAL));
        recycler_view.setAdapter(adapter);

        recycler_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(20);
        recycler_view.setDrawingCacheEnabled(true);
        recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        pullToRefresh.setOnRefreshListener(this);
        // Runs here so the flags are set before onViewCreated reads them.
        checkforVerifiedAccount();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a connected but unverified account gets the authenticate prompt and no feed
        // request; every other state, including no Pinterest network, loads page 0.
        if (isConnected && !isVerified) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvVerify.setVisibility(View.VISIBLE);
            tvEmpty.setText(Html.fromHtml("Authenticate your Pinterest account, to enable your posts to all your followers."));
        } else {
            pinterestUpdatedlist = new ArrayList<>();
            offsetNumber = 0;
            isRefresh = false;
            presenter.getPinterestFeeds(0, isFirstPage);
        }
        // Infinite scroll: when the list hits its bottom and no request is pending, it asks for
        // the next 10 items; after the last page it only reports that the feed is current.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!isPaginationStarted) {
                        hideProgressLoader();
                        if (!isLastItem) {
                            // canScrollVertically(1) is false once the list is at its bottom; dy
                            // != 0 skips callbacks that fire without movement, such as after a
                            // layout pass.
                            if (!recyclerView.canScrollVertically(1) && dy != 0) {
                                recyclerView.stopScroll();
                                if (!isFirstPage){
                                    showProgressLoader();
                                }
                                // The offset advances before the request, so the second page asks
                                // for 10 and the third for 20.
                                offsetNumber += 10;
                                isPaginationStarted = true;
                                presenter.getPinterestFeeds(offsetNumber, isFirstPage);
                            }

                        } else {
                            try {
                                hideProgressLoader();
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                int currentLastCompleteItem = layoutManager.findLastCompletelyVisibleItemPosition();
                                // True when the last fully visible row is the adapter's last, e.g.
                                // position 19 with 20 items.
                                boolean CurrUserindex = currentLastCompleteItem >= adapter.getItemCount() - 1 ? true : false;
                                if (CurrUserindex) {
                                    Toast.makeText(getContext(), "Feeds upto date.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                            }


                        }
                    }
                }
        });
    }

    private void checkforVerifiedAccount() {
        // Reads the stored user from the Room database; with no user, both flags stay false.
        user=SprouterApplication.roomDatabase.userHolderDao().getUserData();
        if (user!=null) {
            followingsCount = user.getTotalFollowings();
            List<Network> listFacebook = user.getNetworks();
            // Each network with slug pinterest sets isConnected, and isVerified follows that
            // network's flag; if several match, the last one decides.
            for (Network network : listFacebook) {
                if (network.getSlug().equals("pinterest")) {
                    isConnected = true;
                    if (network.getIsVerified()) {
                        isVerified = true;
                    } else {
                        isVerified = false;
                    }
                }

            }
        }
    }
    @OnClick(R.id.tv_verify)
    void onVerifyClick() {
        // Starts the PDK OAuth login; success continues in pinterestLoginData.
        pinterestLoginWithWeb("pinterest");
    }

    @OnClick(R.id.tv_search_follow)
    void onSearchFollowClick() {
        presenter.searchUsers(user);


    }

    @Override
    protected List<Object> getModules() {
        // PinterestModule binds this fragment as the IPinterestView.
        return Arrays.<Object>asList(
                new PinterestModule(this)
        );
    }
    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded so the presenter can start and stop its work with the
        // screen.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }
    @Override
    public void updatePinterestFeeds(List<pinterestModel> list) {
        isPaginationStarted=false;
        if (!isRefresh) {
            if (offsetNumber == 0) {
                adapter.clearList();
                pinterestUpdatedlist.clear();
            }
            for (pinterestModel rankStoModel : list) {
                pinterestUpdatedlist.add(rankStoModel);
            }
            adapter.setPinterestdata(pinterestUpdatedlist);
        } else {
            pinterestUpdatedlist.clear();
            // From here the fragment holds the presenter's list object, so later appends add to
            // that list.
            pinterestUpdatedlist = list;
            if (tvEmpty.isShown()) {
                tvEmpty.setVisibility(View.GONE);
            }
            adapter.setPinterestdata(pinterestUpdatedlist);
            isRefresh = false;
            pullToRefresh.setEnabled(true);
        }
        isFirstPage = false;
        hideProgressLoader();
    }

    @Override
    public void showLoader() {
        try {
            loader.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

    }

    @Override
    public void hideLoader() {
        try {
            loader.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    public void showProgressLoader() {
        // Adds a 100-pixel bottom margin to the refresh layout while the progress loader shows;
        // hideProgressLoader sets it back to 0.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        p.setMargins(0, 0, 0, 100);
        pullToRefresh.setLayoutParams(p);
        progressLoader.setVisibility(View.VISIBLE);
    }

    public void hideProgressLoader() {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        p.setMargins(0, 0, 0, 0);
        pullToRefresh.setLayoutParams(p);
        progressLoader.setVisibility(View.GONE);
    }

    /**
     * Request code for the profile screen started by startProfileActivity.
     */
    public static final int PROFILE_CODE = 2222;
    @Override
    public void startProfileActivity(User user){
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // The chosen user travels to ProfileActivity under the key CONNECTION.
        intent.putExtra("CONNECTION", user);
        startActivityForResult(intent, PROFILE_CODE);
    }

    @Override
    public void paginationEnd(Boolean isLastItem) {
        hideProgressLoader();
        this.isLastItem = isLastItem;
        recycler_view.scrollToPosition(pinterestUpdatedlist.size() - 1);
    }

    /**
     * It takes an extra Context, so callers invoke it directly with the activity result. For the
     * PDK request code it reconfigures the client with that context and passes the result to
     * onOauthResponse; other codes only reach the superclass.
     */
    public void onActivityresult(int requestCode, int resultCode, Intent data, Context context) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PDKCLIENT_REQUEST_CODE) {
            appID = context.getResources().getString(R.string.pinterest_app_id);
            pdkClient = PDKClient.configureInstance(context, appID);
            pdkClient.onConnect(context);
            PDKClient.setDebugMode(true);
            pdkClient.onOauthResponse(requestCode, resultCode, data);

        }
    }

    @Override
    public void showEmpty() {
        // When rows exist, every prompt is hidden. Otherwise the message depends on
        // followingsCount: only the exact string 0 offers the search-and-follow link.
        if (pinterestUpdatedlist.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            tvSearchFollow.setVisibility(View.GONE);
            tvVerify.setVisibility(View.GONE);
        } else {
            if ("0".equals(followingsCount)) {
                tvEmpty.setText("To see your followings Pinterest feeds, start following them on Sprouter.");
                tvSearchFollow.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setText("There are no recent posts from your following users.");
                tvSearchFollow.setVisibility(View.GONE);
            }
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void success(String message) {
        // Called after the presenter reports success: every prompt is hidden, the list is shown,
        // and the feed reloads from offset 0 into a fresh row list.
        Alert.showAlert(getActivity(), message);
        tvEmpty.setVisibility(View.GONE);
        tvSearchFollow.setVisibility(View.GONE);
        tvVerify.setVisibility(View.GONE);
        recycler_view.setVisibility(View.VISIBLE);
        pinterestUpdatedlist = new ArrayList<>();
        offsetNumber = 0;
        isRefresh = false;
        presenter.getPinterestFeeds(0, isFirstPage);
    }

    @Override
    public void onRefresh() {
        // Paging restarts at offset 0, and isLastItem is cleared so scrolling can page again.
        offsetNumber = 0;
        isLastItem = false;
        isRefresh = true;
        presenter.getPinterestFeeds(offsetNumber, isFirstPage);
        // The spinner stops at once and the layout stays disabled until updatePinterestFeeds
        // re-enables it, which blocks a second refresh while one is pending.
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setEnabled(false);
    }

/* <------------------------------------------------- Pinterest Authentication start here ---------------------------------------------> */

    private void pinterestLoginWithWeb(String providerAlias) {
        // Read and write permissions on public data and on relationships are requested at login.
        List<String> scopes = new ArrayList<String>();
        scopes.add("read_public");
        scopes.add("write_public");
        scopes.add("read_relationships");
        scopes.add("write_relationships");
        pdkClient.login(getContext(), scopes, new PDKCallback() {
            @Override
            public void onSuccess(PDKResponse response) {
                Log.d(getClass().getName(), response.getData().toString());
                pinterestLoginData(response.getData().toString());
            }

            @Override
            public void onFailure(PDKException exception) {
                // A failure whose detail message contains the authentication-failed text shows no
                // toast; any other failure shows a retry message.
                if (!exception.getDetailMessage().contains("PDK: authentication failed")) {
                    Toast.makeText(app, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    private void pinterestLoginData(String authToken) {
        // Profile fields requested from the PDK getMe call.
        String fields = "id,image,username,counts,created_at,first_name,last_name,bio,url";
        PDKClient.getInstance().getMe(fields, new PDKCallback() {
            @Override
            public void onSuccess(PDKResponse response) {
                Log.d(getClass().getName(), response.getUser().toString());
                token = pdkClient.getAccessToken();
                Slug = "pinterest";
                PDKUser pinteresObj = response.getUser();
                // Account fields the profile does not supply are sent as empty strings.
                token_secret = "";
                expires_at = "";
                expires_in = "";
                refresh_token = "";
                profilePicUrl = "";
                email = "";
                // If reading the profile throws, the trace is printed and the flow still goes on
                // to fetch boards with the fields set so far.
                try {
                    username = pinteresObj.getUsername();
                    nickname = pinteresObj.getFirstName();
                    provider_id = pinteresObj.getUid();
                    name = pinteresObj.getFirstName();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                //fetch my boards
                String fields = "id,name";
                // Board ids and names are fetched next; only the names are kept.
                pdkClient.getMyBoards(fields, new PDKCallback() {
                    @Override
                    public void onSuccess(PDKResponse response) {
                        hideProgress();
                        boardList = response.getBoardList();
                        pinterestPageModel.clear();
                        // Each board name becomes a PinterestBoardModel, and with boards
                        // pintrestBoardList points at the same list object as pinterestPageModel.
                        // With no boards, a toast is shown and pintrestBoardList keeps its earlier
                        // value.
                        if (boardList.size() > 0) {
                            for (int i = 0; i < boardList.size(); i++) {
                                String boardName = boardList.get(i).getName();
                                pinterestPageModel.add(new PinterestBoardModel(boardName));
                            }
                            pintrestBoardList = new ArrayList<>();
                            if (pinterestPageModel.size() > 0) {
                                pintrestBoardList = pinterestPageModel;
                            } else {
                                pintrestBoardList = null;
                            }
                        } else {
                            Toast.makeText(FacebookSdk.getApplicationContext(), "You don't have any boards to pin image.", Toast.LENGTH_SHORT).show();
                        }
                        Log.v("pinterestCheck", "before sending data to server");
                        // Runs whether or not any boards were found, sending the account data and
                        // board list to the presenter.
                        presenter.sendNetworkData(Slug, token, name, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, null, pintrestBoardList, true);
                    }

                    @Override
                    public void onFailure(PDKException exception) {
                    }
                });

            }

            @Override
            public void onFailure(PDKException exception) {
            }
        });


    }

}
