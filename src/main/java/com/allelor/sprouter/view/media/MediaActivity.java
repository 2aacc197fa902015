/*
 * Builds its whole screen in code on a black FrameLayout inside the view group that AppContainer
 * gives this activity. That screen holds a VideoView with controls, one Glide-loaded image, or a
 * ViewPager gallery with a page counter, and always a close button on top. onCreate reads the
 * extras, picks one mode and, for a list, clamps the start position. For video, videoPosition
 * links the lifecycle methods: onPause records and pauses, onSaveInstanceState keeps the position
 * across recreation, and the prepared listener and onResume seek back to it before playing.
 */
package com.allelor.sprouter.view.media;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Media;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Full-screen viewer for the media of feed rows and posts. The launching intent carries one of:
 * "video" (URL or local path of a video, played with controls), "image" (URL or local path of one
 * image), or "imageList" (a List of Media) with an optional "position" to open first, shown as a
 * swipeable gallery. Back or the close button returns to the caller.
 */
public class MediaActivity extends BaseActivity {

    /**
     * Must be set before onCreate runs, because onCreate asks it for the view group the screen
     * goes into.
     */
    @Inject
    AppContainer appContainer;
    private ViewGroup container;
    /**
     * Stays null unless the intent carried a video, so the lifecycle methods check it before
     * touching playback.
     */
    private VideoView videoView;
    /**
     * Where the video was when the activity paused, so it resumes from there.
     */
    private int videoPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = appContainer.get(this);

        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        // After recreation the saved playback position replaces zero, and the prepared listener
        // later seeks to it.
        if (savedInstanceState != null) {
            videoPosition = savedInstanceState.getInt("videoPosition", 0);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Bundle extras = getIntent().getExtras();
        String video = extras == null ? null : extras.getString("video");
        String image = extras == null ? null : extras.getString("image");
        // If filtering leaves the list empty, no branch below shows content and only the close
        // button appears.
        List<Media> imageList = extras == null ? null : readImageList(extras.getSerializable("imageList"));

        // One kind is shown; video wins over image, image over a list, as the callers send one.
        if (video != null) {
            showVideo(root, video);
        } else if (image != null) {
            root.addView(imageView(image), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (imageList != null && !imageList.isEmpty()) {
            // Example: position 5 with 3 usable images clamps to 2, and -1 clamps to 0, so the
            // pager never gets an index outside the list.
            int position = extras.getInt("position", 0);
            showGallery(root, imageList, Math.max(0, Math.min(position, imageList.size() - 1)));
        }

        // Added last, so it draws above the video, image or pager added to the same FrameLayout
        // before it.
        ImageView close = new ImageView(this);
        close.setImageResource(R.drawable.close_white);
        close.setContentDescription("Close");
        // A 48 dp touch target with 12 dp padding on each side leaves 24 dp for the icon.
        int size = dp(48);
        int pad = dp(12);
        close.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        root.addView(close, closeParams);
        close.setOnClickListener(v -> finish());
    }

    /**
     * The callers put an ArrayList of Media under "imageList"; anything else gives no list.
     */
    @SuppressWarnings("unchecked")
    private List<Media> readImageList(Serializable extra) {
        // A null extra also fails instanceof and gives null.
        if (!(extra instanceof List)) {
            return null;
        }
        List<Media> list = new ArrayList<>();
        for (Object item : (List<Object>) extra) {
            // Entries that are not Media, or whose media string is null, are dropped, so each kept
            // entry has something for Glide to load.
            if (item instanceof Media && ((Media) item).getMedia() != null) {
                list.add((Media) item);
            }
        }
        return list;
    }

    private void showVideo(FrameLayout root, String video) {
        videoView = new VideoView(this);
        // WRAP_CONTENT height with CENTER gravity lets the video view take the video's height and
        // sit in the middle of the black root.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(videoView, params);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // setVideoPath takes both a remote URL and a cached local file path.
        videoView.setVideoPath(video);
        // Playback starts only once the player is prepared, at videoPosition: zero on a fresh
        // start, otherwise the saved or paused position.
        videoView.setOnPreparedListener((MediaPlayer mp) -> {
            videoView.seekTo(videoPosition);
            videoView.start();
        });
    }

    private void showGallery(FrameLayout root, final List<Media> images, int position) {
        ViewPager pager = new ViewPager(this);
        // ViewPager needs an id to save and restore its state; generateViewId gives one that does
        // not clash with resource ids.
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        int pad = dp(12);
        counter.setPadding(pad, pad, pad, pad);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so a page matches its
                // key by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup collection, int index) {
                // Each page is built only when the pager asks for it, and its image is loaded
                // through Glide at that moment.
                ImageView page = imageView(images.get(index).getMedia());
                collection.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup collection, int index, @NonNull Object object) {
                // The key is the page view, so it is removed directly.
                collection.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Pages count from one: index 0 of 3 images reads "1 / 3".
                counter.setText((index + 1) + " / " + images.size());
            }
        });
        // false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(position, false);
        // Set directly as well, so the counter is right even if no selection event arrives for the
        // first page.
        counter.setText((position + 1) + " / " + images.size());
        // A single image needs no counter.
        counter.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private ImageView imageView(String url) {
        ImageView imageView = new ImageView(this);
        // FIT_CENTER with adjusted bounds shows the whole image, scaled to fit and centred.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // Glide.with(this) ties the load to this activity's lifecycle; the progress drawable shows
        // while loading and the placeholder drawable replaces it if the load fails.
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.placeholder)
                .into(imageView);
        return imageView;
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding to the nearest: 12 dp at density 2.625 gives 31.5 + 0.5
        // = 32.0, so 32 pixels.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // The position is read before pausing so onResume, or a later prepare, can continue
            // from it.
            videoPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zero means nothing has played yet, and the prepared listener starts that case, so only a
        // real position triggers a seek here.
        if (videoView != null && videoPosition > 0) {
            videoView.seekTo(videoPosition);
            videoView.start();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoView != null) {
            // Stored under the same key onCreate reads, so a recreated activity resumes at this
            // point.
            outState.putInt("videoPosition", videoView.getCurrentPosition());
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Stopped before the activity is torn down, so no playback continues past it.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
