/*
 * Shows a list of profile link entries as rows with an icon and a label, and lets the user reorder
 * them by dragging. Every row, count, stable id and move is read from or applied to the
 * networksNew list. setNetwork replaces that list and redraws. onBindViewHolder picks each row's
 * icon and text from the entry's slug, and hands custom-link and file entries to helper methods
 * that load an avatar image through Picasso. onMoveItem changes the same list in place, so
 * getNetworkList returns the entries in the order the user dragged them into.
 */
package com.allelor.sprouter.view.profile.customize;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.NetworkNew;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.CustomLink;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CustomizeAdapter extends RecyclerView.Adapter<CustomizeAdapter.MyViewHolder> implements
        DraggableItemAdapter<CustomizeAdapter.MyViewHolder> {

    private Context mContext;
    private List<Network> networks;
    List<String> connectedList;
    /**
     * The list that drives the adapter: getItemCount, getItemId, onBindViewHolder and onMoveItem
     * all index into it by adapter position.
     */
    private List<NetworkNew> networksNew;

    /**
     * The lists start empty, so getItemCount returns 0 until setNetwork is called. Stable ids are
     * turned on, so each entry's getId must be unique within the list and must stay the same when
     * the entry moves.
     */
    public CustomizeAdapter(Context mContext) {
        networks = new ArrayList<>();
        connectedList = new ArrayList<>();
        networksNew = new ArrayList<>();

        this.mContext = mContext;
        setHasStableIds(true);
    }

    /**
     * Keeps the given list objects rather than copies. Drags in onMoveItem therefore reorder the
     * caller's networksNew list too. A null networksNew would make the next getItemCount call
     * throw a NullPointerException. notifyDataSetChanged rebinds every visible row.
     */
    public void setNetwork(List<String> connectedList, List<Network> networks, List<NetworkNew> networksNew) {
        this.connectedList = connectedList;
        this.networks = networks;
        this.networksNew = networksNew;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the row gets the right layout params. It is not attached
        // here, because the RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.network_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The icon, label and label style are reset first, so a null slug or a slug with no case
        // shows an empty row instead of this holder's previous binding.
        holder.ivNetwork.setImageDrawable(null);
        holder.tvNetwork.setText("");
        holder.tvNetwork.setSingleLine(false);
        holder.tvNetwork.setEllipsize(null);
        String slug = networksNew.get(position).getSlug();
        // A switch on a null String throws a NullPointerException, so a null slug is mapped to "".
        // An empty slug, like any unknown slug such as "myspace", matches no case and leaves the
        // blank row set by the reset above.
        switch (slug == null ? "" : slug) {
            case "facebook":
                holder.ivNetwork.setImageResource(R.drawable.social_facebook);
                holder.tvNetwork.setText("Facebook");
                break;
            case "twitter":
                holder.ivNetwork.setImageResource(R.drawable.social_twitter);
                holder.tvNetwork.setText("Twitter");
                break;
            case "instagram":
                holder.ivNetwork.setImageResource(R.drawable.social_instagram);
                holder.tvNetwork.setText("Instagram");
                break;
            case "pinterest":
                holder.ivNetwork.setImageResource(R.drawable.social_pinterest);
                holder.tvNetwork.setText("Pinterest");
                break;
            case "spotify":
                holder.ivNetwork.setImageResource(R.drawable.social_spotify);
                holder.tvNetwork.setText("Spotify");
                break;
            case "linkedin":
                holder.ivNetwork.setImageResource(R.drawable.social_linkedin);
                holder.tvNetwork.setText("LinkedIn");
                break;
            case "snapchat":
                holder.ivNetwork.setImageResource(R.drawable.social_snapchat);
                holder.tvNetwork.setText("Snapchat");
                break;
            case "vsco":
                holder.ivNetwork.setImageResource(R.drawable.social_vsco);
                holder.tvNetwork.setText("VSCO");
                break;
            case "youtube":
                holder.ivNetwork.setImageResource(R.drawable.social_youtube);
                holder.tvNetwork.setText("Youtube");
                break;
            case "tiktok":
                holder.ivNetwork.setImageResource(R.drawable.social_tiktok);
                holder.tvNetwork.setText("TikTok");
                break;
            case "whatsapp":
                holder.ivNetwork.setImageResource(R.drawable.social_whatsapp);
                holder.tvNetwork.setText("Whatsapp");
                break;
            case "twitch":

                holder.ivNetwork.setImageResource(R.drawable.social_twitch);
                holder.tvNetwork.setText("Twitch");
                break;
            case "venmo":
                holder.ivNetwork.setImageResource(R.drawable.social_venmo);
                holder.tvNetwork.setText("Venmo");

                break;
            case "cashapp":

                holder.ivNetwork.setImageResource(R.drawable.social_cashapp);
                holder.tvNetwork.setText("Cashapp");
                break;
            case "soundcloud":

                holder.ivNetwork.setImageResource(R.drawable.social_soundcloud);
                holder.tvNetwork.setText("SoundCloud");
                break;
            case "triller":
                holder.ivNetwork.setImageResource(R.drawable.social_triller);
                holder.tvNetwork.setText("Triller");
                break;
            // Any exception thrown while setting the custom link is caught here, and binding goes
            // on to the delete view below. The row keeps whatever icon and text were set before
            // the failure.
            case "customlink":
                try {
                    setCustomLink(networksNew.get(position), R.drawable.custom_link, holder);
                } catch (Exception ex) {
                }
                break;
            // Cases file through file9 share setFile. They differ only in the drawable used as the
            // placeholder and fallback icon.
            case "file":
                try {
                    setFile(networksNew.get(position), R.drawable.file, holder);
                } catch (Exception ex) {
                }
                break;
            case "file1":
                try {
                    setFile(networksNew.get(position), R.drawable.file1, holder);
                } catch (Exception ex) {
                }
                break;
            case "file2":
                try {
                    setFile(networksNew.get(position), R.drawable.file2, holder);
                } catch (Exception ex) {
                }
                break;
            case "file3":
                try {
                    setFile(networksNew.get(position), R.drawable.file3, holder);
                } catch (Exception ex) {
                }
                break;
            case "file4":
                try {
                    setFile(networksNew.get(position), R.drawable.file4, holder);
                } catch (Exception ex) {
                }
                break;
            case "file5":

                try {
                    setFile(networksNew.get(position), R.drawable.file5, holder);
                } catch (Exception ex) {
                }
                break;
            case "file6":
                try {
                    setFile(networksNew.get(position), R.drawable.file6, holder);
                } catch (Exception ex) {
                }
                break;

            case "file7":
                try {
                    setFile(networksNew.get(position), R.drawable.file7, holder);
                } catch (Exception ex) {
                }
                break;


            case "file8":
                try {
                    setFile(networksNew.get(position), R.drawable.file8, holder);
                } catch (Exception ex) {
                }
                break;
            case "file9":
                try {
                    setFile(networksNew.get(position), R.drawable.file9, holder);
                } catch (Exception ex) {
                }
                break;
            case "youtubemusic":
                holder.ivNetwork.setImageResource(R.drawable.music_youtube);
                holder.tvNetwork.setText("YouTube Music");
                break;
            case "applemusic":
                holder.ivNetwork.setImageResource(R.drawable.music_apple);
                holder.tvNetwork.setText("Apple Music");
                break;
            case "amazonmusic":
                holder.ivNetwork.setImageResource(R.drawable.music_amazon);
                holder.tvNetwork.setText("Amazon Music");
                break;
            case "audiomack":
                holder.ivNetwork.setImageResource(R.drawable.music_audiomack);
                holder.tvNetwork.setText("Audiomack");
                break;
            case "anghami":
                holder.ivNetwork.setImageResource(R.drawable.music_anghami);
                holder.tvNetwork.setText("Anghami");
                break;
            case "bandcamp":
                holder.ivNetwork.setImageResource(R.drawable.music_bandcamp);
                holder.tvNetwork.setText("Bandcamp");
                break;
            case "mixcloud":
                holder.ivNetwork.setImageResource(R.drawable.music_mixcloud);
                holder.tvNetwork.setText("MixCloud");
                break;
            case "tunein":
                holder.ivNetwork.setImageResource(R.drawable.music_tunein);
                holder.tvNetwork.setText("TuneIn");
                break;
            case "pandora":
                holder.ivNetwork.setImageResource(R.drawable.music_pandora);
                holder.tvNetwork.setText("Pandora");
                break;
            case "deezer":
                holder.ivNetwork.setImageResource(R.drawable.music_deezer);
                holder.tvNetwork.setText("Deezer");
                break;
        }

        // The mrl_delete image is shown for every row, whatever its slug.
        holder.imgView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the icon first, then the label. Each step has its own try/catch, so a failure in one
     * does not stop the other. With an avatar, Picasso shows the placeholder until the image
     * loads, then crops it to a circle. Without one, the placeholder is shown directly.
     */
    private void setCustomLink(NetworkNew networkNew, int placeholder, MyViewHolder holder) {
        try {
            if (networkNew.getAvatar() != null)
                Picasso.get()
                        .load(networkNew.getAvatar())
                        .placeholder(placeholder)
                        .transform(new CircleTransform())
                        .into(holder.ivNetwork);
            else
                holder.ivNetwork.setImageResource(placeholder);

        } catch (Exception ex) {
            holder.ivNetwork.setImageResource(placeholder);
        }
        try {
            // A non-empty name is used as the label as given. A null or empty name falls back to a
            // short label taken from the username.
            if (networkNew.getName() != null) {
                if (!networkNew.getName().isEmpty()) {
                    holder.tvNetwork.setText(networkNew.getName());
                } else {
                    // Usernames that look like URLs are first reduced to a host by
                    // CustomLink.getHostName, and the label is the part of that host before the
                    // first dot. A username starting with "www" also takes this path, so its
                    // result depends on what getHostName returns for it.
                    if (networkNew.getUsername().startsWith("https://") || networkNew.getUsername().startsWith("http://") || networkNew.getUsername().startsWith("www")) {
                        String url = CustomLink.getHostName(networkNew.getUsername());
                        // split takes a regex, so the dot is escaped. An unescaped "." matches
                        // every character and leaves an empty array, and parts[0] would then
                        // throw.
                        String[] parts = url.split("\\.");
                        String host = parts[0];
                        holder.tvNetwork.setText(host);
                        // Derived labels are forced onto one line and cut at the end with an
                        // ellipsis. onBindViewHolder undoes both settings before every bind, so a
                        // reused holder does not keep this style for a named row.
                        holder.tvNetwork.setSingleLine();
                        holder.tvNetwork.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        // A username that is not a URL is split as it stands. For example,
                        // "shop.example.com" gives the label "shop", and "mystore" with no dot
                        // gives "mystore".
                        String[] parts = networkNew.getUsername().split("\\.");
                        String host = parts[0];
                        holder.tvNetwork.setText(host);
                        holder.tvNetwork.setSingleLine();
                        holder.tvNetwork.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }

            } else {
                // A null name goes through the same username derivation as an empty name.
                if (networkNew.getUsername().startsWith("https://") || networkNew.getUsername().startsWith("http://") || networkNew.getUsername().startsWith("www")) {
                    String url = CustomLink.getHostName(networkNew.getUsername());
                    String[] parts = url.split("\\.");
                    String host = parts[0];
                    holder.tvNetwork.setText(host);
                    holder.tvNetwork.setSingleLine();
                    holder.tvNetwork.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    String[] parts = networkNew.getUsername().split("\\.");
                    String host = parts[0];
                    holder.tvNetwork.setText(host);
                    holder.tvNetwork.setSingleLine();
                    holder.tvNetwork.setEllipsize(TextUtils.TruncateAt.END);
                }
            }

        } catch (Exception ex) {
            // Any failure while working out the label lands here and shows the fixed text "Custom
            // Link". One example is a null username, which throws at startsWith.
            holder.tvNetwork.setText("Custom Link");
        }

    }

    /**
     * Unlike setCustomLink, this asks Picasso to load the avatar without first checking it for
     * null. The label is the entry's name as given, with no derivation from the username.
     */
    private void setFile(NetworkNew networkNew, int placeholder, MyViewHolder holder) {
        if (networkNew != null) {
            try {

                if (networkNew != null)
                    Picasso.get()
                            .load(networkNew.getAvatar())
                            .placeholder(placeholder)
                            .transform(new CircleTransform())
                            .into(holder.ivNetwork);
                else
                    holder.ivNetwork.setImageResource(placeholder);


            } catch (Exception ex) {
                // If starting the Picasso request throws, the drawable for this file slot is shown
                // instead.
                holder.ivNetwork.setImageResource(placeholder);

            }
        }

        // For a null entry the label keeps the empty text set by onBindViewHolder.
        if (networkNew == null) return;

        // A null name shows an empty label.
        if (networkNew != null && networkNew.getName() != null)
            holder.tvNetwork.setText(networkNew.getName());
        else
            holder.tvNetwork.setText("");
    }

    @Override
    public long getItemId(int position) {
        // The model's id is used as the RecyclerView stable id. The adapter relies on it to match
        // rows across notifyDataSetChanged and moves, so duplicate ids within networksNew would
        // mix up rows.
        return networksNew.get(position).getId();
    }

    @Override
    public int getItemCount() {
        // The row count comes only from networksNew. The other lists given to setNetwork do not
        // affect it.
        return networksNew.size();
    }

    /**
     * Extends the library's draggable holder so the drag manager can track and move this row. The
     * three views are looked up once per inflated row and reused on every bind.
     */
    static class MyViewHolder extends AbstractDraggableItemViewHolder {
        TextView tvNetwork;
        ImageView ivNetwork, imgView;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvNetwork = (TextView) itemView.findViewById(R.id.tv_network);
            ivNetwork = (ImageView) itemView.findViewById(R.id.iv_network);
            imgView = (ImageView) itemView.findViewById(R.id.mrl_delete);
        }
    }

    public List<NetworkNew> getNetworkList() {
        // Returns the live list rather than a copy. After drags it holds the entries in their new
        // order, and changes made through it affect the adapter directly.
        return networksNew;
    }

    @Override
    public boolean onCheckCanStartDrag(MyViewHolder holder, int position, int x, int y) {
        // Dragging may start from any touch point on any row.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(MyViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Removes the entry first, then inserts it at toPosition in the shortened list. For
        // example, with [A,B,C,D] and a move from 0 to 2, removing A gives [B,C,D], and inserting
        // at 2 gives [B,C,A,D], so A ends at index 2.
        NetworkNew model = networksNew.remove(fromPosition);
        networksNew.add(toPosition, model);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return false;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }
}
