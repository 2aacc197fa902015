/*
 * Shows a user's custom links as tiles in a grid, followed by one trailing Add tile. The fragment
 * hands in the network list through setNetwork. On each bind, the item's slug goes to the holder,
 * which picks the icon and label. A tap hands the tile's network, or null for the Add tile, to the
 * presenter, which opens the connect screen. Tile width is tied to a four-column layout.
 */
package com.allelor.sprouter.view.profile.networks.customLink;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.CustomLink;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.LinksItemViewHolder> {

    Context mContext;
    LinksPresenter linksPresenter;
    ILinksView iLinksView;
    /**
     * Both lists start empty, so getItemCount is zero until setNetwork is first called.
     */
    List<String> connectedCustomLinksList = new ArrayList<>();
    List<Network> customLinksNetworkList = new ArrayList<>();
    Activity activity;

    public LinksAdapter(Context mContext, ILinksView iLinksView, LinksPresenter linksPresenter, Activity activity) {
        this.mContext = mContext;
        this.iLinksView = iLinksView;
        this.linksPresenter = linksPresenter;
        this.activity = activity;
        setHasStableIds(true);
    }

    /**
     * Stores the caller's lists by reference, without copying, so later changes the caller makes
     * to them reach this adapter too. notifyDataSetChanged then redraws every tile. Only the
     * second list drives the item count and the tiles.
     */
    public void setNetwork(List<String> connectedCustomLinksList, List<Network> customLinksNetworkList) {
        this.connectedCustomLinksList = connectedCustomLinksList;
        this.customLinksNetworkList = customLinksNetworkList;
        notifyDataSetChanged();
    }

    @Override
    public LinksItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_links, parent, false);
        return new LinksItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LinksItemViewHolder holder, final int position) {
        if (customLinksNetworkList.size() > 0) {
            holder.setNetwork(customLinksNetworkList.get(position), customLinksNetworkList.get(position).getSlug(), connectedCustomLinksList);
        }

        // The listener captures the position at bind time and reads the list again when the tile
        // is clicked.
        holder.layoutLinks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Network network = customLinksNetworkList.get(position);
                // Chooses what the connect screen receives: a customlink tile passes its own
                // network, the Add tile passes null, and any other slug falls through with the
                // network read just above.
                switch (customLinksNetworkList.get(position).getSlug()) {
                    case "customlink":
                        network = customLinksNetworkList.get(position);
                        break;
                    case "Add":
                        network = null;
                        break;
                }
                linksPresenter.openLinksConnectScreen(network);
            }
        });
    }

    @Override
    public int getItemCount() {
        return customLinksNetworkList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the stable id requested in the constructor.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView pools holders per position rather
        // than sharing them across tiles.
        return position;
    }

    /**
     * Returns the same list the adapter reads, not a copy.
     */
    public List<Network> getCustomLinksNetworkList() {
        return customLinksNetworkList;
    }

    /**
     * Holder for one tile; it extends the draggable holder type from the advrecyclerview library.
     */
    public class LinksItemViewHolder extends AbstractDraggableItemViewHolder {

        TextView tvLinksName;
        ImageView ivLinksIcon;
        LinearLayout layoutLinks;

        LinksItemViewHolder(View view) {
            super(view);
            this.tvLinksName = view.findViewById(R.id.tv_links_name);
            this.ivLinksIcon = view.findViewById(R.id.iv_link);
            this.layoutLinks = view.findViewById(R.id.layout_links);

            // Each tile is at least a quarter of the screen width, matching the four grid columns
            // the fragment sets. On a screen 1080 pixels wide that is 1080 / 4 = 270 pixels, and
            // integer division drops any remainder.
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int gridLayoutCol = 4;
            int width = screenWidth / gridLayoutCol;
            layoutLinks.setMinimumWidth(width);
        }

        /**
         * Draws one tile from its slug; a slug other than Add or customlink leaves the views as
         * they are.
         */
        public void setNetwork(Network network, String networkSlug, List<String> connectedList) {
            switch (networkSlug) {
                // The Add tile gets a fixed icon and fixed text, and its label may wrap to two
                // lines.
                case "Add":
                    tvLinksName.setMaxLines(2);
                    ivLinksIcon.setImageResource(R.drawable.add);
                    tvLinksName.setText("Add");
                    break;
                case "customlink":
                    // The generic icon is set first, so the tile keeps an icon even when network
                    // is null.
                    ivLinksIcon.setImageResource(R.drawable.social_customlink);
                    if (network != null) {
                        // Picasso loads the avatar asynchronously, shows the custom_link drawable
                        // until the image arrives, and crops the image to a circle. A null avatar,
                        // or any exception thrown here, sets that drawable directly.
                        try {
                            if (network.getAvatar() != null)
                                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.custom_link).transform(new CircleTransform()).into(ivLinksIcon);
                            else
                                ivLinksIcon.setImageResource(R.drawable.custom_link);
                        } catch (Exception e) {
                           ivLinksIcon.setImageResource(R.drawable.custom_link);
                        }
                    }

                    if (network != null) {
                        // Label rules: a non-empty name wins; otherwise the label comes from the
                        // username. Any exception shows Custom Link instead, for example a null
                        // username reaching startsWith.
                        try {
                            if (network.getName() != null) {
                                if (!network.getName().isEmpty()) {
                                    tvLinksName.setText(network.getName());
                                } else if (network.getUsername().startsWith("https://") || network.getUsername().startsWith("http://") || network.getUsername().startsWith("www")) {
                                    String host = CustomLink.getHostName(network.getUsername());
                                    String[] hostSplit = host.split("\\.");
                                    tvLinksName.setText(hostSplit[0]);
                                    // Labels derived from the username stay on one line and end
                                    // with an ellipsis when too long.
                                    tvLinksName.setSingleLine();
                                    tvLinksName.setEllipsize(TextUtils.TruncateAt.END);
                                } else {
                                    // A bare username is cut at its first dot, so mysite.org gives
                                    // mysite; a username without a dot is shown whole.
                                    String[] s = network.getUsername().split("\\.");
                                    tvLinksName.setText(s[0]);
                                    tvLinksName.setSingleLine();
                                    tvLinksName.setEllipsize(TextUtils.TruncateAt.END);
                                }
                            } else {
                                if (network.getUsername().startsWith("https://") || network.getUsername().startsWith("http://") || network.getUsername().startsWith("www")) {
                                    String host = CustomLink.getHostName(network.getUsername());
                                    String[] hostSplit = host.split("\\.");
                                    tvLinksName.setText(hostSplit[0]);
                                    tvLinksName.setSingleLine();
                                    tvLinksName.setEllipsize(TextUtils.TruncateAt.END);
                                } else {
                                    String[] s = network.getUsername().split("\\.");
                                    tvLinksName.setText(s[0]);
                                    tvLinksName.setSingleLine();
                                    tvLinksName.setEllipsize(TextUtils.TruncateAt.END);
                                }
                            }
                        } catch (Exception ex) {
                            tvLinksName.setText("Custom Link");
                        }
                    }
                    break;
            }
        }
    }
}
