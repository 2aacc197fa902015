/*
 * Fills a sectioned grid of platform tiles under four fixed headings: socials, video apps, payment
 * apps and music apps. Each tile shows a platform's icon and display name, in full colour when the
 * platform counts as connected and greyed and faded when it does not. The caller hands over every
 * list at once through setNetworks, which replaces the adapter's state and asks the grid to
 * rebind. Binding a tile maps the slug at that section and position to a known platform, decides
 * connection by slug membership in the matching connected-slug list, and draws through shared icon
 * helpers. Tapping a tile sends its trimmed slug to the presenter to open that platform's connect
 * screen.
 */
package com.allelor.sprouter.view.profile.networks.platforms;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.utils.StickyHeaderGrid.StickyHeaderGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Section indices are fixed throughout this class: 0 is socials, 1 video apps, 2 payment apps, 3
 * music apps. The item counts, the header titles, the item binding and the click handler each
 * branch on these same numbers, so changing the order or adding a section means changing all four
 * places together.
 */
public class PlatformNetworksAdapter extends StickyHeaderGridAdapter {

    Context context;
    /**
     * Receives the tap on a tile; its startPlatformConnectScreen is the only presenter call made
     * here.
     */
    PlatformNetworksPresenter presenter;
    /**
     * Read when each item holder is constructed, to size tiles from the screen width; it must be
     * non-null before the grid creates its first item holder.
     */
    Activity activity;
    /**
     * Set by setNetworks; the section count reported to the grid is the constant in
     * getSectionCount, not this value.
     */
    int sections;
    /**
     * Slugs for section 0, one tile per entry in list order. This list and the other three section
     * lists start empty, so before setNetworks runs every section reports zero items and only
     * headers are shown.
     */
    List<String> socials = new ArrayList<>();
    List<String> videoApps = new ArrayList<>();
    List<String> paymentApps = new ArrayList<>();
    List<String> musicApps = new ArrayList<>();
    /**
     * Each connected pair works together: the slug list decides whether a tile is drawn as
     * connected, and the Network list is read at the tile's position only to get an object that
     * the reDraw methods test for null.
     */
    List<Network> connectedSocialList = new ArrayList<>();
    List<String> connectedSocialSlug = new ArrayList<>();
    List<Network> connectedVideoAppList = new ArrayList<>();
    List<String> connectedVideoAppSlug = new ArrayList<>();
    List<Network> connectedPaymentAppList = new ArrayList<>();
    List<String> connectedPaymentAppSlug = new ArrayList<>();
    List<Network> connectedMusicAppList = new ArrayList<>();
    List<String> connectedMusicAppSlug = new ArrayList<>();

    /**
     * Only stores its collaborators; the grid stays empty until setNetworks supplies data.
     */
    public PlatformNetworksAdapter(Context context, PlatformNetworksPresenter presenter, Activity activity) {
        this.context = context;
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * Replaces all section and connected lists in one call. The lists are stored by reference, so
     * any later change the caller makes to them also shows on the next bind. The four section
     * lists are read with get and size during binding, so passing null for one of them fails there
     * rather than here.
     */
    public void setNetworks(int sections, List<String> socials, List<String> videoApps, List<String> paymentApps, List<String> musicApps,
                            List<String> connectedSocialSlug, List<Network> connectedSocialList,
                            List<String> connectedVideoAppSlug, List<Network> connectedVideoAppList,
                            List<String> connectedPaymentAppSlug, List<Network> connectedPaymentAppList,
                            List<String> connectedMusicAppSlug, List<Network> connectedMusicAppList) {
        this.sections = sections;
        this.socials = socials;
        this.videoApps = videoApps;
        this.paymentApps = paymentApps;
        this.musicApps = musicApps;
        this.connectedSocialSlug = connectedSocialSlug;
        this.connectedSocialList = connectedSocialList;
        this.connectedVideoAppSlug = connectedVideoAppSlug;
        this.connectedVideoAppList = connectedVideoAppList;
        this.connectedPaymentAppSlug = connectedPaymentAppSlug;
        this.connectedPaymentAppList = connectedPaymentAppList;
        this.connectedMusicAppSlug = connectedMusicAppSlug;
        this.connectedMusicAppList = connectedMusicAppList;

        // Without this full refresh, tiles already on screen would keep the icons, names and
        // connected styling from the previous lists.
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        // Always four sections, matching the four section lists and the four header titles.
        return 4;
    }

    @Override
    public int getSectionItemCount(int i) {

        // Each section's tile count is the size of its own slug list; for example three social
        // slugs give section 0 exactly three tiles.
        if (i == 0) {
            return socials.size();
        } else if (i == 1) {
            return videoApps.size();
        } else if (i == 2) {
            return paymentApps.size();
        } else if (i == 3) {
            return musicApps.size();
        }

        // Any section index outside 0 to 3 has no tiles.
        return 0;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        // Inflated without attaching to the parent, because the grid attaches the header view
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_socials_header, parent, false);
        return new MyHeaderViewHolder(v);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        // Every tile uses the same layout; the icon, name, styling and click handler are all set
        // later in onBindItemViewHolder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_platforms, parent, false);
        return new MyItemViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int section) {
        MyHeaderViewHolder vh = (MyHeaderViewHolder) holder;

        // Titles indexed by section number, in the same order the section lists are counted.
        String[] networkSection = {"Socials", "Video Apps", "Payment Apps", "Music Apps"};

        // A section outside 0 to 3 keeps this empty title.
        String sectionName = "";

        if (section == 0) {
            sectionName = networkSection[0];
        } else if (section == 1) {
            sectionName = networkSection[1];
        } else if (section == 2) {
            sectionName = networkSection[2];
        } else if (section == 3) {
            sectionName = networkSection[3];
        }
        vh.tvCategory.setText(sectionName);
    }

    /**
     * Draws the tile at the given position within a section. A slug is first mapped to a numeric
     * case and then drawn. Connection is decided by whether the section's connected-slug list
     * contains that slug, and the connected Network is taken from the same position in the
     * connected list. Finally the tile's click handler is replaced. A slug with no matching case
     * leaves connectedIndex at -1. In that case nothing is drawn, and a recycled holder keeps the
     * icon and name from its previous binding.
     */
    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
        MyItemViewHolder vh = (MyItemViewHolder) holder;


        if (section == 0) {
            // socials
            int connectedIndex = -1;

            // A switch on a String throws NullPointerException when the value is null, and this
            // lookup sits outside any try, so a null slug fails the bind. Matching is exact and
            // case-sensitive: "Instagram" or " instagram" fall through with no case.
            switch (socials.get(position)) {
                case "instagram":
                    connectedIndex = 0;
                    break;
                case "snapchat":
                    connectedIndex = 1;
                    break;
                case "twitter":
                    connectedIndex = 2;
                    break;
                case "linkedin":
                    connectedIndex = 3;
                    break;
                case "whatsapp":
                    connectedIndex = 4;
                    break;
                case "facebook":
                    connectedIndex = 5;
                    break;
                case "vsco":
                    connectedIndex = 6;
                    break;
                case "pinterest":
                    connectedIndex = 7;
                    break;
            }

            // Each case runs the same check-then-draw steps; only the slug handed to reDrawSocials
            // differs.
            switch (connectedIndex) {
                case 0: // Instagram
                    // The try covers the list lookups so that any exception, such as the position
                    // lying past the end of connectedSocialList, still draws the tile, in its
                    // not-connected style.
                    try {
                        // Membership is by slug alone. A slug listed as connected gives the
                        // full-colour style whatever the order of the connected lists.
                        if (connectedSocialSlug.contains(socials.get(position))) {
                            // The connected list is indexed by the tile's position in socials, not
                            // by where the slug sits in connectedSocialSlug. For example, with
                            // socials [instagram, twitter] and one connected Network, twitter at
                            // position 1 makes get(1) throw, and the catch below draws it as not
                            // connected.
                            reDrawSocials(vh, connectedSocialList.get(position), "instagram");
                        } else {
                            reDrawSocials(vh, null, "instagram");
                        }
                    } catch (Exception e) {
                        // Same drawing as the not-connected branch, so an exception and a missing
                        // slug look identical on screen.
                        reDrawSocials(vh, null, "instagram");
                    }
                    break;
                case 1: // Snapchat
                    try {
                        if (connectedSocialSlug.contains(socials.get(position))) {
                            reDrawSocials(vh, connectedSocialList.get(position), "snapchat");
                        } else {
                            reDrawSocials(vh, null, "snapchat");
                        }
                    } catch (Exception e) {
                        reDrawSocials(vh, null, "snapchat");
                    }

                    break;
                case 2: // Twitter
                    try {
                        if (connectedSocialSlug.contains(socials.get(position))) {
                            reDrawSocials(vh, connectedSocialList.get(position), "twitter");
                        } else {
                            reDrawSocials(vh, null, "twitter");
                        }
                    } catch (Exception e) {
                        reDrawSocials(vh, null, "twitter");
                    }

                    break;
                case 3: // LinkedIn
                    try {
                        if (connectedSocialSlug.contains(socials.get(position))) {
                            reDrawSocials(vh, connectedSocialList.get(position), "linkedin");
                        } else {
                            reDrawSocials(vh, null, "linkedin");
                        }
                    } catch (Exception e) {
                        reDrawSocials(vh, null, "linkedin");
                    }

                    break;
                case 4: // WhatsApp
                    try {
                        if (connectedSocialSlug.contains(socials.get(position))) {
                            reDrawSocials(vh, connectedSocialList.get(position), "whatsapp");
                        } else {
                            reDrawSocials(vh, null, "whatsapp");
                        }
                    } catch (Exception e) {
                        reDrawSocials(vh, null, "whatsapp");
                    }

                    break;
                case 5: // Facebook
                    try {
                        if (connectedSocialSlug.contains(socials.get(position))) {
                            reDrawSocials(vh, connectedSocialList.get(position), "facebook");
                        } else {
                            reDrawSocials(vh, null, "facebook");
                        }
                    } catch (Exception e) {
                        reDrawSocials(vh, null, "facebook");
                    }

                    break;
                case 6: // Vsco
                    try {
                        if (connectedSocialSlug.contains(socials.get(position))) {
                            reDrawSocials(vh, connectedSocialList.get(position), "vsco");
                        } else {
                            reDrawSocials(vh, null, "vsco");
                        }
                    } catch (Exception e) {
                        reDrawSocials(vh, null, "vsco");
                    }

                    break;
                case 7: // Pinterest
                    try {
                        if (connectedSocialSlug.contains(socials.get(position))) {
                            reDrawSocials(vh, connectedSocialList.get(position), "pinterest");
                        } else {
                            reDrawSocials(vh, null, "pinterest");
                        }
                    } catch (Exception e) {
                        reDrawSocials(vh, null, "pinterest");
                    }

                    break;
            }
        } else if (section == 1) {
            // videos apps
            int connectedIndex = -1;

            // The video section uses the same two-step pattern as socials, with four recognised
            // slugs.
            switch (videoApps.get(position)) {
                case "youtube":
                    connectedIndex = 0;
                    break;
                case "tiktok":
                    connectedIndex = 1;
                    break;
                case "twitch":
                    connectedIndex = 2;
                    break;
                case "triller":
                    connectedIndex = 3;
                    break;
            }

            switch (connectedIndex) {
                case 0: // Youtube
                    try {
                        // Checked against the video apps' own connected slugs; each section keeps
                        // its connected state separate.
                        if (connectedVideoAppSlug.contains(videoApps.get(position))) {
                            // Indexed by position in videoApps, so a video app counts as connected
                            // only if connectedVideoAppList also has a non-null entry at that
                            // position.
                            reDrawVideoApps(vh, connectedVideoAppList.get(position), "youtube");
                        } else {
                            reDrawVideoApps(vh, null, "youtube");
                        }
                    } catch (Exception e) {
                        reDrawVideoApps(vh, null, "youtube");
                    }
                    break;
                case 1: // TikTok
                    try {
                        if (connectedVideoAppSlug.contains(videoApps.get(position))) {
                            reDrawVideoApps(vh, connectedVideoAppList.get(position), "tiktok");
                        } else {
                            reDrawVideoApps(vh, null, "tiktok");
                        }
                    } catch (Exception e) {
                        reDrawVideoApps(vh, null, "tiktok");
                    }

                    break;
                case 2: // Twitch
                    try {
                        if (connectedVideoAppSlug.contains(videoApps.get(position))) {
                            reDrawVideoApps(vh, connectedVideoAppList.get(position), "twitch");
                        } else {
                            reDrawVideoApps(vh, null, "twitch");
                        }
                    } catch (Exception e) {
                        reDrawVideoApps(vh, null, "twitch");
                    }

                    break;
                case 3: // Triller
                    try {
                        if (connectedVideoAppSlug.contains(videoApps.get(position))) {
                            reDrawVideoApps(vh, connectedVideoAppList.get(position), "triller");
                        } else {
                            reDrawVideoApps(vh, null, "triller");
                        }
                    } catch (Exception e) {
                        reDrawVideoApps(vh, null, "triller");
                    }

                    break;
            }
        } else if (section == 2) {
            // payment apps
            int connectedIndex = -1;

            // Only two payment slugs are recognised; any other string in paymentApps is left
            // undrawn.
            switch (paymentApps.get(position)) {
                case "venmo":
                    connectedIndex = 0;
                    break;
                case "cashapp":
                    connectedIndex = 1;
                    break;
            }

            switch (connectedIndex) {
                case 0: // Venmo
                    try {
                        // When connectedPaymentAppList is shorter than paymentApps, the get below
                        // throws for later positions and the catch falls back to the not-connected
                        // style.
                        if (connectedPaymentAppSlug.contains(paymentApps.get(position))) {
                            reDrawPaymentApps(vh, connectedPaymentAppList.get(position), "venmo");
                        } else {
                            reDrawPaymentApps(vh, null, "venmo");
                        }
                    } catch (Exception e) {
                        reDrawPaymentApps(vh, null, "venmo");
                    }

                    break;
                case 1: // CashApp
                    try {
                        if (connectedPaymentAppSlug.contains(paymentApps.get(position))) {
                            reDrawPaymentApps(vh, connectedPaymentAppList.get(position), "cashapp");
                        } else {
                            reDrawPaymentApps(vh, null, "cashapp");
                        }
                    } catch (Exception e) {
                        reDrawPaymentApps(vh, null, "cashapp");
                    }
                    break;
            }
        } else if (section == 3) {
            // music apps
            int connectedIndex = -1;

            // Twelve music slugs are recognised; note the run-together forms such as "applemusic"
            // and "youtubemusic", which must match the slugs in musicApps exactly.
            switch (musicApps.get(position)) {
                case "spotify":
                    connectedIndex = 0;
                    break;
                case "applemusic":
                    connectedIndex = 1;
                    break;
                case "soundcloud":
                    connectedIndex = 2;
                    break;
                case "youtubemusic":
                    connectedIndex = 3;
                    break;
                case "amazonmusic":
                    connectedIndex = 4;
                    break;
                case "audiomack":
                    connectedIndex = 5;
                    break;
                case "anghami":
                    connectedIndex = 6;
                    break;
                case "bandcamp":
                    connectedIndex = 7;
                    break;
                case "mixcloud":
                    connectedIndex = 8;
                    break;
                case "tunein":
                    connectedIndex = 9;
                    break;
                case "pandora":
                    connectedIndex = 10;
                    break;
                case "deezer":
                    connectedIndex = 11;
                    break;
            }

            // Each case passes the same slug it matched to reDrawMusicApps, which switches on that
            // string again to pick the icon and name.
            switch (connectedIndex) {
                case 0: // Spotify
                    try {
                        // Connection comes from connectedMusicAppSlug membership, and the Network
                        // comes from connectedMusicAppList at the same position.
                        if (connectedMusicAppSlug.contains(musicApps.get(position))) {
                            reDrawMusicApps(vh, connectedMusicAppList.get(position), "spotify");
                        } else {
                            reDrawMusicApps(vh, null, "spotify");
                        }
                    } catch (Exception e) {
                        reDrawMusicApps(vh, null, "spotify");
                    }
                    break;
                case 1: // Apple Music
                    try {
                        if (connectedMusicAppSlug.contains(musicApps.get(position))) {
                            reDrawMusicApps(vh, connectedMusicAppList.get(position), "applemusic");
                        } else {
                            reDrawMusicApps(vh, null, "applemusic");
                        }
                    } catch (Exception e) {
                        reDrawMusicApps(vh, null, "applemusic");
                    }
                    break;
                case 2: // SoundCloud
                    try {
                        if (connectedMusicAppSlug.contains(musicApps.get(position))) {
                            reDrawMusicApps(vh, connectedMusicAppList.get(position), "soundcloud");
                        } else {
                            reDrawMusicApps(vh, null, "soundcloud");
                        }
                    } catch (Exception e) {
                        reDrawMusicApps(vh, null, "soundcloud");
                    }
                    break;
                case 3: // YouTube Music
                    try {
                        if (connectedMusicAppSlug.contains(musicApps.get(position))) {
                            reDrawMusicApps(vh, connectedMusicAppList.get(position), "youtubemusic");
                        } else {
                            reDrawMusicApps(vh, null, "youtubemusic");
                        }
                    } catch (Exception e) {
                        reDrawMusicApps(vh, null, "youtubemusic");
                    }
                    break;
                case 4: // Amazon Music
                    try {
                        if (connectedMusicAppSlug.contains(musicApps.get(position))) {
                            reDrawMusicApps(vh, connectedMusicAppList.get(position), "amazonmusic");
                        } else {
                            reDrawMusicApps(vh, null, "amazonmusic");
                        }
                    } catch (Exception e) {
                        reDrawMusicApps(vh, null, "amazonmusic");
                    }
                    break;
                case 5: // Audiomack
                    try {
                        if (connectedMusicAppSlug.contains(musicApps.get(position))) {
                            reDrawMusicApps(vh, connectedMusicAppList.get(position), "audiomack");
                        } else {
                            reDrawMusicApps(vh, null, "audiomack");
                        }
                    } catch (Exception e) {
                        reDrawMusicApps(vh, null, "audiomack");
                    }
                    break;
                case 6: // Anghami
                    try {
                        if (connectedMusicAppSlug.contains(musicApps.get(position))) {
                            reDrawMusicApps(vh, connectedMusicAppList.get(position), "anghami");
                        } else {
                            reDrawMusicApps(vh, null, "anghami");
                        }
                    } catch (Exception e) {
                        reDrawMusicApps(vh, null, "anghami");
                    }
                    break;
                case 7: // Bandcamp
                    try {
                        if (connectedMusicAppSlug.contains(musicApps.get(position))) {
                            reDrawMusicApps(vh, connectedMusicAppList.get(position), "bandcamp");
                        } else {
                            reDrawMusicApps(vh, null, "bandcamp");
                        }
                    } catch (Exception e) {
                        reDrawMusicApps(vh, null, "bandcamp");
                    }
                    break;
                case 8: // MixCloud
                    try {
                        if (connectedMusicAppSlug.contains(musicApps.get(position))) {
                            reDrawMusicApps(vh, connectedMusicAppList.get(position), "mixcloud");
                        } else {
                            reDrawMusicApps(vh, null, "mixcloud");
                        }
                    } catch (Exception e) {
                        reDrawMusicApps(vh, null, "mixcloud");
                    }
                    break;
                case 9: // TuneIn
                    try {
                        if (connectedMusicAppSlug.contains(musicApps.get(position))) {
                            reDrawMusicApps(vh, connectedMusicAppList.get(position), "tunein");
                        } else {
                            reDrawMusicApps(vh, null, "tunein");
                        }
                    } catch (Exception e) {
                        reDrawMusicApps(vh, null, "tunein");
                    }
                    break;
                case 10: // Pandora
                    try {
                        if (connectedMusicAppSlug.contains(musicApps.get(position))) {
                            reDrawMusicApps(vh, connectedMusicAppList.get(position), "pandora");
                        } else {
                            reDrawMusicApps(vh, null, "pandora");
                        }
                    } catch (Exception e) {
                        reDrawMusicApps(vh, null, "pandora");
                    }
                    break;
                case 11: // Deezer
                    try {
                        if (connectedMusicAppSlug.contains(musicApps.get(position))) {
                            reDrawMusicApps(vh, connectedMusicAppList.get(position), "deezer");
                        } else {
                            reDrawMusicApps(vh, null, "deezer");
                        }
                    } catch (Exception e) {
                        reDrawMusicApps(vh, null, "deezer");
                    }
                    break;
            }
        }

        // A new listener is set on every bind, so a recycled holder never keeps the handler of the
        // tile it showed before. The section and position are captured from this bind, but the
        // slug is read from the current list field when the tap happens.
        vh.layoutPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Stays empty only if the section is outside 0 to 3, and an empty slug is still
                // passed to the presenter.
                String platform = "";

                if (section == 0) {
                    // Trimmed before being sent, whereas the slug used for drawing and connection
                    // checks is compared untrimmed.
                    platform = socials.get(position).trim();
                } else if (section == 1) {
                    platform = videoApps.get(position).trim();
                } else if (section == 2) {
                    platform = paymentApps.get(position).trim();
                } else if (section == 3) {
                    platform = musicApps.get(position).trim();
                }
                // The tap goes to the presenter with the slug string alone.
                presenter.startPlatformConnectScreen(platform);
            }
        });
    }

    /**
     * Draws one social tile. The slug picks the drawable and display name, and the Network is only
     * checked against null to choose the style. Connected gives view alpha 1.0 with no filter;
     * otherwise it is view alpha 0.5 plus greyscale and half image alpha. The view alpha and image
     * alpha multiply, so a not-connected icon is drawn at roughly 0.5 × 128/255 ≈ 0.25 opacity. An
     * unknown slug falls through every case and changes nothing.
     */
    private void reDrawSocials(MyItemViewHolder vh, Network connectedSocial, String forced) {
        switch (forced) {
            case "instagram":
                vh.ivSocial.setImageResource(R.drawable.social_instagram);
                vh.tvSocialName.setText("Instagram");
                if (connectedSocial != null) {
                    // Both alphas are reset on every bind because holders are recycled, and a tile
                    // last drawn as not connected would otherwise stay faded.
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    // The faded style uses two steps: this view alpha, and the filter and image
                    // alpha set inside setIconNotConnected.
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
            case "snapchat":
                vh.ivSocial.setImageResource(R.drawable.social_snapchat);
                vh.tvSocialName.setText("Snapchat");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
            case "twitter":
                vh.ivSocial.setImageResource(R.drawable.social_twitter);
                vh.tvSocialName.setText("Twitter");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
            case "linkedin":
                vh.ivSocial.setImageResource(R.drawable.social_linkedin);
                vh.tvSocialName.setText("LinkedIn");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
            case "whatsapp":
                vh.ivSocial.setImageResource(R.drawable.social_whatsapp);
                vh.tvSocialName.setText("WhatsApp");
                // Same connected and not-connected styling as the other social cases; only the
                // icon and name differ.
                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                }
                else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
            case "facebook":
                vh.ivSocial.setImageResource(R.drawable.social_facebook);
                vh.tvSocialName.setText("Facebook");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
            case "vsco":
                vh.ivSocial.setImageResource(R.drawable.social_vsco);
                vh.tvSocialName.setText("VSCO");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
            case "pinterest":
                vh.ivSocial.setImageResource(R.drawable.social_pinterest);
                vh.tvSocialName.setText("Pinterest");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
        }
    }

    /**
     * Maps the slug to an index and then switches on the index. The outcome matches a direct
     * string switch: an unrecognised slug keeps -1 and nothing is drawn. The Network parameter is
     * used only for its null check.
     */
    private void reDrawVideoApps(MyItemViewHolder vh, Network connectedSocial, String forceSocial) {
        int connectedIndex = -1;

        switch (forceSocial) {
            case "youtube":
                connectedIndex = 0;
                break;
            case "tiktok":
                connectedIndex = 1;
                break;
            case "twitch":
                connectedIndex = 2;
                break;
            case "triller":
                connectedIndex = 3;
                break;
        }

        // Each case sets the icon, the display name and the connected or not-connected style, the
        // same way reDrawSocials does.
        switch (connectedIndex) {
            case 0: // YouTube
                vh.ivSocial.setImageResource(R.drawable.social_youtube);
                vh.tvSocialName.setText("YouTube");
                // A non-null Network means the tile was found connected by slug and the positional
                // lookup succeeded.
                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                }
                else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
            case 1: // TikTok
                vh.ivSocial.setImageResource(R.drawable.social_tiktok);
                vh.tvSocialName.setText("TikTok");
                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                }
                else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
            case 2: // Twitch
                vh.ivSocial.setImageResource(R.drawable.social_twitch);
                vh.tvSocialName.setText("Twitch");
                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
            case 3: // Triller
                vh.ivSocial.setImageResource(R.drawable.social_triller);
                vh.tvSocialName.setText("Triller");
                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
        }
    }

    /**
     * Covers the two payment slugs with the same index mapping as reDrawVideoApps. Any other slug
     * leaves connectedIndex at -1, and the holder is not touched.
     */
    private void reDrawPaymentApps(MyItemViewHolder vh, Network connectedSocial, String forceSocial) {
        int connectedIndex = -1;

        switch (forceSocial) {
            case "venmo":
                connectedIndex = 0;
                break;
            case "cashapp":
                connectedIndex = 1;
                break;
        }

        switch (connectedIndex) {
            case 0: // Venmo
                vh.ivSocial.setImageResource(R.drawable.social_venmo);
                vh.tvSocialName.setText("Venmo");
                // Chooses between full colour and the faded greyscale style, as in the other
                // sections.
                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                }
                else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
            case 1: // CashApp
                vh.ivSocial.setImageResource(R.drawable.social_cashapp);
                vh.tvSocialName.setText("CashApp");
                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                }
                else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
        }
    }

    /**
     * Switches directly on the slug, like reDrawSocials, and sets a music icon, a display name and
     * the connected style. Some names include a newline so they wrap onto two lines in the tile's
     * text view.
     */
    private void reDrawMusicApps(MyItemViewHolder vh, Network connectedSocial, String forceSocial) {
        switch (forceSocial) {
            case "spotify":
                vh.ivSocial.setImageResource(R.drawable.social_spotify);
                vh.tvSocialName.setText("Spotify");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;

            case "applemusic":
                vh.ivSocial.setImageResource(R.drawable.music_apple);
                // The embedded newline splits the name across two lines in the tile label.
                vh.tvSocialName.setText("Apple\nMusic");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;

            case "soundcloud":
                vh.ivSocial.setImageResource(R.drawable.social_soundcloud);
                vh.tvSocialName.setText("SoundCloud");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;

            case "youtubemusic":
                vh.ivSocial.setImageResource(R.drawable.music_youtube);
                vh.tvSocialName.setText("YouTube\nMusic");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;

            case "amazonmusic":
                vh.ivSocial.setImageResource(R.drawable.music_amazon);
                // The second line of this label starts with a space, so "Music" sits one character
                // further in than in the other two-line names.
                vh.tvSocialName.setText("Amazon\n Music");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;

            case "audiomack":
                vh.ivSocial.setImageResource(R.drawable.music_audiomack);
                vh.tvSocialName.setText("Audiomack");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;

            case "anghami":
                vh.ivSocial.setImageResource(R.drawable.music_anghami);
                vh.tvSocialName.setText("Anghami");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;

            case "bandcamp":
                vh.ivSocial.setImageResource(R.drawable.music_bandcamp);
                vh.tvSocialName.setText("Bandcamp");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;

            case "mixcloud":
                vh.ivSocial.setImageResource(R.drawable.music_mixcloud);
                vh.tvSocialName.setText("MixCloud");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;

            case "tunein":
                vh.ivSocial.setImageResource(R.drawable.music_tunein);
                vh.tvSocialName.setText("TuneIn");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;

            case "pandora":
                vh.ivSocial.setImageResource(R.drawable.music_pandora);
                vh.tvSocialName.setText("Pandora");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;

            case "deezer":
                vh.ivSocial.setImageResource(R.drawable.music_deezer);
                vh.tvSocialName.setText("Deezer");

                if (connectedSocial != null) {
                    vh.ivSocial.setAlpha(1.0f);
                    setIconConnected(vh.ivSocial);
                } else {
                    vh.ivSocial.setAlpha(0.5f);
                    setIconNotConnected(vh.ivSocial);
                }
                break;
        }

    }

    /**
     * Greys out and fades an icon. A saturation of 0 turns the colour matrix into a greyscale
     * conversion. Image alpha 128 is about half of the 0 to 255 range, and it combines with the
     * view alpha set by the caller.
     */
    private void setIconNotConnected(ImageView v) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 removes all colour, while 1 would leave the image unchanged.
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        v.setColorFilter(filter);
        // Image alpha acts on the drawable, separately from the view alpha set with setAlpha, so
        // the two fades multiply.
        v.setImageAlpha(128);
    }

    /**
     * Undoes every change made by setIconNotConnected. A recycled holder that last showed a
     * not-connected tile needs both resets, or it would keep its grey filter or half alpha.
     */
    private void setIconConnected(ImageView v) {
        // Passing null removes the greyscale filter entirely.
        v.setColorFilter(null);
        // 255 is the full image alpha, which restores the drawable's normal opacity.
        v.setImageAlpha(255);
    }

    /**
     * Returning false for every section means no header stays pinned while scrolling; each header
     * scrolls away with its section.
     */
    @Override
    public boolean isSectionHeaderSticky(int section) {
        return false;
    }

    /**
     * Holds the header's title view. It can be static because it never touches adapter fields.
     */
    public static class MyHeaderViewHolder extends HeaderViewHolder {
        TextView tvCategory;

        MyHeaderViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so onBindHeaderViewHolder only sets text.
            tvCategory = (TextView) itemView.findViewById(R.id.tv_category);
        }
    }

    /**
     * An inner class rather than a static one, because its constructor reads the adapter's
     * activity to size the tile.
     */
    public class MyItemViewHolder extends ItemViewHolder {

        TextView tvSocialName;
        ImageView ivSocial;
        LinearLayout layoutPlatform;

        MyItemViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once here and then reused on every bind of this
            // holder.
            tvSocialName = itemView.findViewById(R.id.tv_social_name);
            ivSocial = (ImageView) itemView.findViewById(R.id.iv_platform);
            layoutPlatform = (LinearLayout) itemView.findViewById(R.id.layout_platform);

            // A quarter of the screen width in pixels. For example, a screen 1080 pixels wide
            // gives each tile a minimum width of 270 pixels.
            int width = activity.getResources().getDisplayMetrics().widthPixels / 4;
            // Only a minimum width is set, so the tile's layout can still make it wider.
            layoutPlatform.setMinimumWidth(width);
        }
    }
}
