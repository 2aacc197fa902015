/*
 * Feeds a ViewPager with one page per media path in a static list. Each path shows as an image,
 * or, if it contains ".mp4" or ".MP4", as a first-frame video thumbnail with the videoPreview view
 * shown. addImage must run first, because it sets both the list and the callback object that the
 * delete buttons use. Deleting a page removes its path, reports the index to the callback and
 * calls notifyDataSetChanged, which rebuilds every page with fresh indices. Tapping a page opens
 * MediaActivity with its path.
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

public class ViewPagerAdapterFacebook extends PagerAdapter {
   private LayoutInflater inflater;
   ICustomizePostView iCustomizePostView;
   private Context context;

   /**
    * Static, so every instance and every caller of getList share this one list. It stays null
    * until addImage runs, so addImage must come before the pager asks for getCount.
    */
   public static ArrayList<String> listFacebook;


   @Override
   public int getCount() {
      return listFacebook.size();
   }

   /**
    * Copying, then clearing, then adding all leaves a new list holding the caller's elements, so
    * deletions here do not touch the caller's list object. It also stores the callback that delete
    * taps need, then refreshes the pager.
    */
   public void addImage(ArrayList<String> list, ICustomizePostView iCustomizePostView) {
      listFacebook = new ArrayList<>(list);
      listFacebook.clear();
      listFacebook.addAll(list);
      this.iCustomizePostView=iCustomizePostView;
      notifyDataSetChanged();
   }

   public ViewPagerAdapterFacebook(Context context) {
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
    * The pager passes the View returned by instantiateItem, and a View never equals a String path,
    * so each page gets POSITION_NONE. That makes notifyDataSetChanged destroy and rebuild all
    * pages, which re-binds each listener to its current index.
    */
   @Override
   public int getItemPosition(Object object) {
      if (listFacebook.contains(object)) {
         return listFacebook.indexOf(object);
      } else {
         return POSITION_NONE;
      }
   }

   @Override
   public Object instantiateItem(ViewGroup view, int position) {
      View imageLayout = inflater.inflate(R.layout.customizepost_adapter_layout, view, false);
      ImageView
           imageView = imageLayout.findViewById(R.id.image);
      ImageView imageDelete = imageLayout.findViewById(R.id.btn_delete_profile_image);
      ImageView videoPreview = imageLayout.findViewById(R.id.videoPreview);
      imageDelete.setVisibility(View.VISIBLE);
      // setClipToOutline exists only from API 21, so older devices skip clipping the image to the
      // view's outline.
      if (Build.VERSION.SDK_INT >= 21) {
         imageView.setClipToOutline(true);
      }

      String selectedPath = listFacebook.get(position);


         // The substring test is case-sensitive: "a.mp4" and "A.MP4" match, but "a.Mp4" fails and
         // is loaded as a plain image.
         if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
            videoPreview.setVisibility(View.VISIBLE);

            // Thumbnail frame time in microseconds
            RequestOptions options = new RequestOptions()
                 .frame(0L);
            // 0 microseconds is the start, so the thumbnail is taken from the first frame of
            // the video.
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

      // position is the index captured when this page was built. With [a.jpg, b.mp4, c.jpg],
      // deleting page 1 removes b.mp4 and reports index 1, and the rebuild then puts c.jpg on page
      // 1.
      imageDelete.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
              DoubleTap.handleMultipleClick(v);
              try {
                 // Runs before the removal with the "facebook" key; iCustomizePostView is set only
                 // by addImage.
                 iCustomizePostView.setAdapterList("facebook");
                 listFacebook.remove(position);
                 iCustomizePostView.itemRemoveFromList(position,"facebook");
                 notifyDataSetChanged();
                 iCustomizePostView.checkValidation("facebook");

              } catch (Exception e) {
                 // If any step above throws, the pager is still refreshed and validation still
                 // runs, so the screen matches whatever state the list reached.
                 notifyDataSetChanged();
                 iCustomizePostView.checkValidation("facebook");

              }


         }
      });

      imageView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            try {
               // The path is read again from the list at the captured index, and the extra key
               // "video" or "image" carries it according to the same extension test.
               Intent intent = new Intent(context, MediaActivity.class);
               // This check matches the same extensions as the preview check.
               if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
                  String mediaPath = listFacebook.get(position);
                  intent.putExtra("video", mediaPath);
               } else {
                  String mediaPath = listFacebook.get(position);
                  intent.putExtra("image", mediaPath);

               }
               context.startActivity(intent);
            } catch (Exception e) {
               Log.e("Exception", e.getMessage());
            }
         }
      });

      // The returned layout is the page's key object: isViewFromObject matches it and destroyItem
      // removes it.
      view.addView(imageLayout, 0);
      return imageLayout;
   }


   /**
    * Returns the live static list rather than a copy, so a caller's changes appear in the pager
    * after the next notifyDataSetChanged.
    */
   public static ArrayList<String> getList() {
      return   listFacebook;
      }

      /**
       * Empties the shared list in place, so any reference obtained from getList sees it empty
       * too.
       */
      public void clearListData(){
       listFacebook.clear();
      notifyDataSetChanged();
   }
}
