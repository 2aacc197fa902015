/*
 * Supplies ViewPager pages for the Instagram media list, one inflated layout per path in a static
 * list shared by all instances. Paths containing ".mp4" or ".MP4" get a first-frame thumbnail and
 * a visible videoPreview view; all other paths load as images. addImage sets the list and the
 * callback and must be called before the pager reads the count. The delete button removes the
 * page's path, tells the callback with the "instagram" key and refreshes; a tap on the image opens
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

public class ViewPagerAdapterInstagram extends PagerAdapter {
   private LayoutInflater inflater;
   ICustomizePostView iCustomizePostView;
   private Context context;
   /**
    * The one list behind every instance and getList. It is null until addImage assigns it.
    */
   public static ArrayList<String> listInsta;


   @Override
   public int getCount() {
      return listInsta.size();
   }

   /**
    * Assigns a new list with the same elements as the argument (the clear and addAll restore what
    * the copy already held), keeps the callback for delete taps, and refreshes the pager.
    */
   public void addImage(ArrayList<String> list, ICustomizePostView iCustomizePostView) {
      listInsta = new ArrayList<>(list);
      listInsta.clear();
      listInsta.addAll(list);
      this.iCustomizePostView=iCustomizePostView;
      notifyDataSetChanged();
   }
   public ViewPagerAdapterInstagram(Context context) {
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
    * The object here is the page View, which no String in the list equals, so POSITION_NONE comes
    * back for each page. That forces a full rebuild on notifyDataSetChanged, so delete listeners
    * pick up shifted indices.
    */
   @Override
   public int getItemPosition(Object object) {
      if (listInsta.contains(object)) {
         return listInsta.indexOf(object);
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
      // Clipping to the outline is API 21 and later only.
      if (Build.VERSION.SDK_INT >= 21) {
         imageView.setClipToOutline(true);
      }
      String selectedPath = listInsta.get(position);

      // Only exact ".mp4" or ".MP4" substrings count as video; ".Mp4" falls through to the image
      // branch.
      if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
         videoPreview.setVisibility(View.VISIBLE);

         // Thumbnail frame time in microseconds
         RequestOptions options = new RequestOptions()
              .frame(0L);
         // The frame is at 0 microseconds, which is the start of the video.
         Glide.with(context)
              .asBitmap()
              .load(selectedPath)
              .placeholder(R.drawable.progress_animation)
              .apply(options)
              .into(imageView);
      }
      else {
         videoPreview.setVisibility(View.GONE);
         Glide.with(context)
              .asBitmap()
              .load(selectedPath)
              .placeholder(R.drawable.progress_animation)
              .into(imageView);
      }

      // The captured position indexes listInsta at build time. For example, removing index 0 from
      // [x.mp4, y.jpg] leaves [y.jpg], and after the rebuild y.jpg sits at page 0.
      imageDelete.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            DoubleTap.handleMultipleClick(v);
            try {
               // Called with "instagram" before the path is removed; the callback comes from
               // addImage.
               iCustomizePostView.setAdapterList("instagram");
               listInsta.remove(position);
               iCustomizePostView.itemRemoveFromList(position,"instagram");
               notifyDataSetChanged();
               iCustomizePostView.checkValidation("instagram");

            } catch (Exception e) {
               // Even when removal or a callback throws, the pager refreshes and validation still
               // runs.
               notifyDataSetChanged();
               iCustomizePostView.checkValidation("instagram");

            }


         }
      });

      imageView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            try {
               // Looks the path up again at position and chooses the "video" or "image" extra key
               // with the same test as the thumbnail.
               Intent intent = new Intent(context, MediaActivity.class);
               // This matches ".mp4" or ".MP4", the same test used for the thumbnail.
               if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
                  String mediaPath = listInsta.get(position);
                  intent.putExtra("video", mediaPath);
               } else {
                  String mediaPath = listInsta.get(position);
                  intent.putExtra("image", mediaPath);

               }
               context.startActivity(intent);
            } catch (Exception e) {
               Log.e("Exception", e.getMessage());
            }
         }
      });

      // The page layout is returned as the key object that isViewFromObject compares and
      // destroyItem removes.
      view.addView(imageLayout, 0);
      return imageLayout;
   }


   /**
    * Hands out the static list itself, so edits made through it change what the pager shows.
    */
   public static ArrayList<String> getList() {
      return listInsta;
   }
   /**
    * Clears the shared list in place; holders of getList's result see the empty list.
    */
   public void clearListData(){
      listInsta.clear();
      notifyDataSetChanged();
   }
}
