/*
 * Drives a ViewPager for the Twitter media list, inflating one page per path held in a static list
 * shared across instances. A path with ".mp4" or ".MP4" in it shows a first-frame thumbnail plus
 * the videoPreview view; any other path loads as an image. addImage provides both the list and the
 * callback and has to run before the pager queries the count or the user taps delete. Deleting
 * reports the index under "twitter" and rebuilds all pages; tapping the image opens MediaActivity.
 */
package com.allelor.sprouter.view.posting.customizePosting.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.DoubleTap;
import com.allelor.sprouter.view.media.MediaActivity;
import com.allelor.sprouter.view.posting.customizePosting.ICustomizePostView;

import java.util.ArrayList;

public class ViewPagerAdapterTwitter extends PagerAdapter {
   private LayoutInflater inflater;
   ICustomizePostView iCustomizePostView;
   private Context context;


   /**
    * A single static list behind every instance and getList; null before addImage.
    */
   public static ArrayList<String> listTwitter;

   @Override
   public int getCount() {
      return listTwitter.size();
   }

   /**
    * Produces a fresh list with the argument's elements (the clear and addAll put back what the
    * copy already held), so the caller's list is never modified here. It then saves the callback
    * and refreshes.
    */
   public void addImage(ArrayList<String> list, ICustomizePostView iCustomizePostView) {
      listTwitter = new ArrayList<>(list);
      listTwitter.clear();
      listTwitter.addAll(list);
      this.iCustomizePostView=iCustomizePostView;
      notifyDataSetChanged();
   }

   public ViewPagerAdapterTwitter(Context context) {
      this.context = context;
      inflater = LayoutInflater.from(this.context);
   }


   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view.equals(object);
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
   }


   Bitmap bmThumbnail;

   /**
    * Since the pager hands in the page View and no String equals a View, POSITION_NONE is returned
    * for each page. Every notifyDataSetChanged therefore recreates all pages and their listeners.
    */
   @Override
   public int getItemPosition(Object object) {
      if (listTwitter.contains(object)) {
         return listTwitter.indexOf(object);
      } else {
         return POSITION_NONE;
      }
   }


   @Override
   public Object instantiateItem(ViewGroup view, int position) {
      View imageLayout = inflater.inflate(R.layout.customizepost_adapter_layout, view, false);

      ImageView
           imageView = imageLayout.findViewById(R.id.image);
      ImageView imageDelete=imageLayout.findViewById(R.id.btn_delete_profile_image);
      ImageView videoPreview=imageLayout.findViewById(R.id.videoPreview);
      imageDelete.setVisibility(View.VISIBLE);
      // Clipping to the outline needs API 21 or later.
      if (Build.VERSION.SDK_INT >= 21) {
         imageView.setClipToOutline(true);
      }
      String selectedPath = listTwitter.get(position);
      // A case-sensitive contains check, so "v.MP4" is video but "v.mP4" is treated as an image.
      if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
         videoPreview.setVisibility(View.VISIBLE);
         // Thumbnail frame time in microseconds
         RequestOptions options = new RequestOptions()
              .frame(0L);
         // 0 microseconds is the start, so the preview comes from the first frame of the video.
         Glide.with(context)
              .asBitmap()
              .load(selectedPath)
              .placeholder(R.drawable.progress_animation)
              .apply(options)
              .into(imageView);

      } else {
         videoPreview.setVisibility(View.GONE);
         Glide.with(context)
              .asBitmap()
              .load(selectedPath)
              .placeholder(R.drawable.progress_animation)
              .into(imageView);
      }

      // The position is frozen when the page is built. For [a.mp4, b.mp4, c.jpg], deleting page 2
      // removes c.jpg and reports 2, and two pages remain after the rebuild.
      imageDelete.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            DoubleTap.handleMultipleClick(v);
            try {
               // Sent with "twitter" before the path is removed; the callback exists only once
               // addImage has run.
               iCustomizePostView.setAdapterList("twitter");
               listTwitter.remove(position);
               iCustomizePostView.itemRemoveFromList(position,"twitter");
               notifyDataSetChanged();
               iCustomizePostView.checkValidation("twitter");
            } catch (Exception e) {
               // If anything above throws, the pager still refreshes and validation still runs.
               notifyDataSetChanged();
               iCustomizePostView.checkValidation("twitter");
            }

         }
      });

      imageView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            try {
               // Reads the path at position again and puts it under the "video" or "image" extra
               // key by the same extension rule as the thumbnail.
               Intent intent = new Intent(context, MediaActivity.class);
               // This matches the same extensions as the preview check.
               if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
                  String mediaPath = listTwitter.get(position);
                  intent.putExtra("video", mediaPath);
               } else {
                  String mediaPath = listTwitter.get(position);
                  intent.putExtra("image", mediaPath);

               }
               context.startActivity(intent);
            } catch (Exception e) {
               Log.e("Exception", e.getMessage());
            }
         }
      });
      // The returned layout is what isViewFromObject compares and destroyItem removes.
      view.addView(imageLayout, 0);
      return imageLayout;
   }


   /**
    * Returns the shared static list itself, so a caller's edits show after the next refresh.
    */
   public static ArrayList<String> getList() {
      return listTwitter;
   }

   /**
    * Empties the shared list in place, which every getList reference also sees.
    */
   public void clearListData(){
      listTwitter.clear();
      notifyDataSetChanged();
   }


}
