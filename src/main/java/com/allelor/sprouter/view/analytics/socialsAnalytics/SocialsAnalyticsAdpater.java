/*
 * Binds a list of per-link click statistics into RecyclerView rows, one row per item. Each row
 * first gets the item's own name, its click-through percentage and a formatted click count. A
 * switch on the item's slug then picks a bundled icon and a fixed display label for known
 * platforms. Custom links and file entries instead load a remote avatar with Picasso, with the
 * icon as placeholder, and can derive a label from the username. setSocialAnalyticsData swaps in
 * new data and redraws every row.
 */
package com.allelor.sprouter.view.analytics.socialsAnalytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.CustomLink;
import com.allelor.sprouter.utils.NumberCalculate;
import com.allelor.sprouter.view.analytics.socialsAnalytics.model.SocialsCount;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SocialsAnalyticsAdpater extends RecyclerView.Adapter<SocialsAnalyticsAdpater.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before any data arrives.
     */
    List<SocialsCount> socials_count = new ArrayList<>();
    Context context;

    public SocialsAnalyticsAdpater(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference rather than copying it, so the list passed in must be non-null,
     * because getItemCount calls size() on it; notifyDataSetChanged rebinds every visible row.
     */
    public void setSocialAnalyticsData(List<SocialsCount> socialsCountList) {
        socials_count = socialsCountList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View pickView = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_analytic_sub_layout, parent, false);
        return new ViewHolder(pickView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SocialsCount socialsCount = socials_count.get(position);
        // A recycled row may still have an avatar load running for its earlier item; cancelling it
        // stops that image from later replacing the icon set below.
        Picasso.get().cancelRequest(holder.ivSocial);

        // This name stays only for the default case; known slugs overwrite it with a fixed label,
        // and custom links or files may replace it.
        holder.tvSocialName.setText(socialsCount.getName());
        // String concatenation appends the sign, so a percentage of 12.5 shows as "12.5%".
        holder.tvCTR.setText(socialsCount.getPercentage() + "%");
        // getClicks must be non-null because trim is called on it before formatting.
        holder.tvClick.setText(NumberCalculate.numberCalculation(socialsCount.getClicks().trim()));

        // A switch on a String throws NullPointerException for a null value, so every item needs a
        // non-null slug.
        switch (socialsCount.getSlug()) {
            case "twitter":
                holder.ivSocial.setImageResource(R.drawable.social_twitter);
                holder.tvSocialName.setText("Twitter");
                break;
            case "facebook":
                holder.ivSocial.setImageResource(R.drawable.social_facebook);
                holder.tvSocialName.setText("Facebook");
                break;
            case "tiktok":
                holder.ivSocial.setImageResource(R.drawable.social_tiktok);
                holder.tvSocialName.setText("TikTok");
                break;
            case "triller":
                holder.ivSocial.setImageResource(R.drawable.social_triller);
                holder.tvSocialName.setText("Triller");
                break;
            case "instagram":
                holder.ivSocial.setImageResource(R.drawable.social_instagram);
                holder.tvSocialName.setText("Instagram");
                break;
            case "snapchat":
                holder.ivSocial.setImageResource(R.drawable.social_snapchat);
                holder.tvSocialName.setText("Snapchat");
                break;
            case "pinterest":
                holder.ivSocial.setImageResource(R.drawable.social_pinterest);
                holder.tvSocialName.setText("Pinterest");
                break;
            case "vsco":
                holder.ivSocial.setImageResource(R.drawable.social_vsco);
                holder.tvSocialName.setText("VSCO");
                break;
            case "linkedin":
                holder.ivSocial.setImageResource(R.drawable.social_linkedin);
                holder.tvSocialName.setText("LinkedIn");
                break;
            case "whatsapp":
                holder.ivSocial.setImageResource(R.drawable.social_whatsapp);
                holder.tvSocialName.setText("Whatsapp");
                break;
            case "youtube":
                holder.ivSocial.setImageResource(R.drawable.social_youtube);
                holder.tvSocialName.setText("Youtube");
                break;
            case "twitch":
                holder.ivSocial.setImageResource(R.drawable.social_twitch);
                holder.tvSocialName.setText("Twitch");
                break;
            case "spotify":
                holder.ivSocial.setImageResource(R.drawable.social_spotify);
                holder.tvSocialName.setText("Spotify");
                break;
            case "soundcloud":
                holder.ivSocial.setImageResource(R.drawable.social_soundcloud);
                holder.tvSocialName.setText("Soundcloud");
                break;
            case "venmo":
                holder.ivSocial.setImageResource(R.drawable.social_venmo);
                holder.tvSocialName.setText("Venmo");
                break;
            case "cashapp":
                holder.ivSocial.setImageResource(R.drawable.social_cashapp);
                holder.tvSocialName.setText("Cashapp");
                break;
            // Custom links can carry their own avatar and label, so they take a separate path.
            case "customlink":
                setCustomLink(socialsCount, R.drawable.custom_link, holder);
                break;
            // Each of file and file1 to file9 uses the same logic; only the placeholder drawable
            // differs.
            case "file":
                setFile(socialsCount, R.drawable.file, holder);
                break;
            case "file1":
                setFile(socialsCount, R.drawable.file1, holder);
                break;
            case "file2":
                setFile(socialsCount, R.drawable.file2, holder);
                break;
            case "file3":
                setFile(socialsCount, R.drawable.file3, holder);
                break;
            case "file4":
                setFile(socialsCount, R.drawable.file4, holder);
                break;
            case "file5":
                setFile(socialsCount, R.drawable.file5, holder);
                break;
            case "file6":
                setFile(socialsCount, R.drawable.file6, holder);
                break;
            case "file7":
                setFile(socialsCount, R.drawable.file7, holder);
                break;
            case "file8":
                setFile(socialsCount, R.drawable.file8, holder);
                break;
            case "file9":
                setFile(socialsCount, R.drawable.file9, holder);
                break;
            case "applemusic":
                holder.ivSocial.setImageResource(R.drawable.music_apple);
                holder.tvSocialName.setText("Apple Music");
                break;
            case "youtubemusic":
                holder.ivSocial.setImageResource(R.drawable.music_youtube);
                holder.tvSocialName.setText("YouTube Music");
                break;
            case "amazonmusic":
                holder.ivSocial.setImageResource(R.drawable.music_amazon);
                holder.tvSocialName.setText("Amazon Music");
                break;
            case "audiomack":
                holder.ivSocial.setImageResource(R.drawable.music_audiomack);
                holder.tvSocialName.setText("Audiomack");
                break;
            case "anghami":
                holder.ivSocial.setImageResource(R.drawable.music_anghami);
                holder.tvSocialName.setText("Anghami");
                break;
            case "bandcamp":
                holder.ivSocial.setImageResource(R.drawable.music_bandcamp);
                holder.tvSocialName.setText("Bandcamp");
                break;
            case "mixcloud":
                holder.ivSocial.setImageResource(R.drawable.music_mixcloud);
                holder.tvSocialName.setText("MixCloud");
                break;
            case "tunein":
                holder.ivSocial.setImageResource(R.drawable.music_tunein);
                holder.tvSocialName.setText("TuneIn");
                break;
            case "pandora":
                holder.ivSocial.setImageResource(R.drawable.music_pandora);
                holder.tvSocialName.setText("Pandora");
                break;
            case "deezer":
                holder.ivSocial.setImageResource(R.drawable.music_deezer);
                holder.tvSocialName.setText("Deezer");
                break;
            // An unknown slug clears the image, so a recycled row does not keep the image from its
            // previous item.
            default:
                holder.ivSocial.setImageDrawable(null);
                break;
        }
    }

    /**
     * Shows the avatar URL when it is non-null and non-empty, cropped to a circle, with the
     * drawable as placeholder while it loads; otherwise it shows the drawable. The label is the
     * item's name if non-empty, else the first dot-separated part of the username, or of its host
     * name when the username looks like a URL.
     */
    private void setCustomLink(SocialsCount socialsCount, int drawable, ViewHolder holder) {
        if (socialsCount.getAvatar() != null && !socialsCount.getAvatar().isEmpty()) {
            Picasso.get().load(socialsCount.getAvatar())
                    .placeholder(drawable)
                    .transform(new CircleTransform())
                    .into(holder.ivSocial);
        } else {
            holder.ivSocial.setImageResource(drawable);
        }
        // Any exception here, such as a null name or username, is caught and ignored, so the row
        // keeps the name set before the switch.
        try {
            if (!socialsCount.getName().isEmpty()) {
                holder.tvSocialName.setText(socialsCount.getName());
            } else {
                // Without a name, show the first label of the link (or of its host for full URLs)
                if (socialsCount.getUsername().startsWith("https://") || socialsCount.getUsername().startsWith("http://") || socialsCount.getUsername().startsWith("www")) {
                    String hostedName = CustomLink.getHostName(socialsCount.getUsername());
                    // split takes a regex, so the dot is escaped; with no dot the whole string is
                    // element 0, and an empty string still yields one empty element, so index 0 is
                    // always present.
                    String cusomLinkName[] = hostedName.split("\\.");
                    holder.tvSocialName.setText(cusomLinkName[0]);
                    // Limits the derived label to one line ending in an ellipsis, so a long label
                    // does not stretch the row.
                    holder.tvSocialName.setSingleLine();
                    holder.tvSocialName.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    // Example: username "mysite.net" splits into "mysite" and "net", and the row
                    // shows "mysite".
                    String cusomLinkName[] = socialsCount.getUsername().split("\\.");
                    holder.tvSocialName.setText(cusomLinkName[0]);
                    holder.tvSocialName.setSingleLine();
                    holder.tvSocialName.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses the same avatar and label rules as setCustomLink, with a per-file placeholder, so a
     * change to one should be made in both.
     */
    private void setFile(SocialsCount socialsCount, int drawable, ViewHolder holder) {

        if (socialsCount.getAvatar() != null && !socialsCount.getAvatar().isEmpty()) {
            Picasso.get().load(socialsCount.getAvatar())
                    .placeholder(drawable)
                    .transform(new CircleTransform())
                    .into(holder.ivSocial);
        } else {
            holder.ivSocial.setImageResource(drawable);
        }
        try {
            if (!socialsCount.getName().isEmpty()) {
                holder.tvSocialName.setText(socialsCount.getName());
            } else {
                // URL-like usernames are reduced to their host name before the first label is
                // taken.
                if (socialsCount.getUsername().startsWith("https://") || socialsCount.getUsername().startsWith("http://") || socialsCount.getUsername().startsWith("www")) {
                    String hostedName = CustomLink.getHostName(socialsCount.getUsername());
                    String cusomLinkName[] = hostedName.split("\\.");
                    holder.tvSocialName.setText(cusomLinkName[0]);
                    holder.tvSocialName.setSingleLine();
                    holder.tvSocialName.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    // A plain username such as "mysite.net" becomes "mysite".
                    String cusomLinkName[] = socialsCount.getUsername().split("\\.");
                    holder.tvSocialName.setText(cusomLinkName[0]);
                    holder.tvSocialName.setSingleLine();
                    holder.tvSocialName.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Matches the size of the current list, so it is 0 until data has been set.
        return socials_count.size();
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSocialName,tvClick,tvCTR;
        TextView tvCTRLabel;
        ImageView ivSocial;
        private MaterialDialog currentDialog;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in social_analytic_sub_layout; a missing id leaves the field
            // null, and binding then throws when it uses it.
            tvSocialName = itemView.findViewById(R.id.tv_social);
            tvClick = itemView.findViewById(R.id.tv_click);
            tvCTR = itemView.findViewById(R.id.tv_ctr);
            tvCTRLabel  = itemView.findViewById(R.id.tv_ctrLabel);
            ivSocial = itemView.findViewById(R.id.iv_social);
        }
    }
}
