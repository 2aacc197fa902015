/*
 * Backs a ViewPager of LinkedIn media with one page per path in a static list that every instance
 * and getList share. instantiateItem picks a first-frame thumbnail with the videoPreview view for
 * paths containing ".mp4" or ".MP4", and a plain bitmap load otherwise. addImage must be called
 * first, since it supplies both the list and the callback used on delete. Delete removes the path,
 * reports its index under "linkedin", refreshes and validates; tapping the image opens
 * MediaActivity.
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

public class ViewPagerAdapterLinkedIn extends PagerAdapter {
   private LayoutInflater inflater;
   ICustomizePostView iCustomizePostView;
   private Context context;


   /**
    * Shared static storage, null until addImage, so getCount depends on addImage having run.
    */
   public static ArrayList<String> listLinkedIn;


   @Override
   public int getCount() {
      return listLinkedIn.size();
   }

   /**
    * Replaces the list with one holding the caller's elements, so removals here leave the caller's
    * list untouched. It also stores the callback, then notifies the pager.
    */
   public void addImage(ArrayList<String> list, ICustomizePostView iCustomizePostView) {
      listLinkedIn = new ArrayList<>(list);
      listLinkedIn.clear();
      listLinkedIn.addAll(list);
      this.iCustomizePostView=iCustomizePostView;
      notifyDataSetChanged();
   }

   public ViewPagerAdapterLinkedIn(Context context) {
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
    * Receives the page View from instantiateItem, which cannot equal any String path, so
    * POSITION_NONE is returned for each page. notifyDataSetChanged then rebuilds every page with
    * current indices.
    */
   @Override
   public int getItemPosition(Object object) {
      if (listLinkedIn.contains(object)) {
         return listLinkedIn.indexOf(object);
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
      // setClipToOutline was added in API 21, hence the guard.
      if (Build.VERSION.SDK_INT >= 21) {
         imageView.setClipToOutline(true);
      }
      String selectedPath = listLinkedIn.get(position);
      // The match is case-sensitive, so ".mp4" and ".MP4" count as video while mixed case such as
      // ".Mp4" loads as an image.
      if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
         videoPreview.setVisibility(View.VISIBLE);
         // Thumbnail frame time in microseconds
         RequestOptions options = new RequestOptions()
              .frame(0L);
         // 0 microseconds takes the preview frame from the start of the video, which exists
         // for any length.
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

      // Uses the index captured at build time. With [p.jpg, q.jpg], deleting page 1 removes q.jpg,
      // passes 1 to itemRemoveFromList, and leaves one page after the rebuild.
      imageDelete.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            DoubleTap.handleMultipleClick(v);
            try {
               // Invoked before the removal with "linkedin"; the callback exists only after
               // addImage.
               iCustomizePostView.setAdapterList("linkedin");
               listLinkedIn.remove(position);
               iCustomizePostView.itemRemoveFromList(position,"linkedin");
               notifyDataSetChanged();
               iCustomizePostView.checkValidation("linkedin");

            } catch (Exception e) {
               // The failure path still refreshes the pager and runs validation so the UI follows
               // the list's actual state; unlike the other steps, it also logs the message.
               notifyDataSetChanged();
               Log.e("Exception", e.getMessage());
               iCustomizePostView.checkValidation("linkedin");

            }

         }
      });

      imageView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            try {
               // The path is fetched again at position and stored under "video" or "image",
               // matching the thumbnail's extension test.
               Intent intent = new Intent(context, MediaActivity.class);
               // Same video check as the preview above.
               if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
                  String mediaPath = listLinkedIn.get(position);
                  intent.putExtra("video", mediaPath);
               } else {
                  String mediaPath = listLinkedIn.get(position);
                  intent.putExtra("image", mediaPath);
               }
               context.startActivity(intent);
            } catch (Exception e) {
               Log.e("Exception", e.getMessage());
            }
         }
      });

      // The inflated layout is both added to the container and returned as the page key for
      // isViewFromObject and destroyItem.
      view.addView(imageLayout, 0);
      return imageLayout;
   }




   /**
    * Gives callers the live static list, not a snapshot.
    */
   public static ArrayList<String> getList() {
      return listLinkedIn;
   }
   /**
    * Clears the shared list in place and refreshes, so all pages go away.
    */
   public void clearListData(){
      listLinkedIn.clear();
      notifyDataSetChanged();
   }
}
