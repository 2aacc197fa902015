package com.allelor.sprouter.view.posting.customizeDraft.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.media.MediaActivity;
import com.allelor.sprouter.view.posting.customizeDraft.ICustomizeDraftView;

import java.util.ArrayList;

/**
 * Pager of draft media paths for "instagram". The list is static, so every instance of this
 * adapter and every getList caller shares it.
 */
public class ViewPagerAdapterDraftInstagram extends PagerAdapter {

    // Context object
    private Context context;

    // Layout inflater object
    private LayoutInflater inflater;

    // Media paths shown in the pager
    public static ArrayList<String> listInsta;

    Bitmap bmThumbnail;

    ICustomizeDraftView iCustomizeDraftView;

    //Returns the total number of pages that are going to appear in the layout.
    @Override
    public int getCount() {
        // listInsta stays null until addImage runs, so addImage must be called before the pager
        // asks for a count.
        return listInsta.size();
    }

    public void addImage(ArrayList<String> bitmapList, ICustomizeDraftView customizeDraftView) {
        // Copies bitmapList, so later edits to the caller's list do not reach the pager.
        listInsta = new ArrayList<>(bitmapList);
        listInsta.clear();
        listInsta.addAll(bitmapList);
        iCustomizeDraftView = customizeDraftView;
        notifyDataSetChanged();
    }

    // Constructor for our pager adapter class
    public ViewPagerAdapterDraftInstagram(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // It removes a page from the container by destroying it.
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /* Returns the object's index in the list, or POSITION_NONE when it is not in the list
       so that the pager recreates the page.*/
    @Override
    public int getItemPosition(@NonNull Object object) {
        // The pager passes the page View here, which this String list never contains, so every
        // page gets POSITION_NONE and is rebuilt on each notifyDataSetChanged.
        if (listInsta.contains(object))
            return listInsta.indexOf(object);
        else
            return POSITION_NONE;
    }

    //  Will map the items to the container for each page of the layout and then return that page.
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.customizepost_adapter_layout, container, false);
        final ImageView photo = view.findViewById(R.id.image);

        ImageView btnDeleteProfileImage = view.findViewById(R.id.btn_delete_profile_image);
        ImageView iv_video = view.findViewById(R.id.videoPreview);

        final String path = listInsta.get(position);

        btnDeleteProfileImage.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            photo.setClipToOutline(true);

        // Only ".mp4" and ".MP4" count as video; other casings load as a still image without the
        // video badge.
        if (path.contains(".mp4") || path.contains(".MP4")) {
                iv_video.setVisibility(View.VISIBLE);

                // Glide takes the frame time in microseconds: 0 asks for the first frame.
                RequestOptions options = new RequestOptions().frame(0L);
                Glide.with(context).asBitmap().load(path).placeholder(R.drawable.progress_animation).apply(options).into(photo);

       } else {
            iv_video.setVisibility(View.GONE);
            Glide.with(context).asBitmap().load(path).placeholder(R.drawable.progress_animation).into(photo);
       }


        // position is fixed when the page is built, and itemRemoveFromList gets the same index
        // removed here. The rebuild after notifyDataSetChanged gives the pages fresh positions.
        btnDeleteProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    iCustomizeDraftView.setAdapterList("instagram");

                    listInsta.remove(position);

                    iCustomizeDraftView.itemRemoveFromList(position,"instagram");

                    notifyDataSetChanged();

                    iCustomizeDraftView.checkValidation("instagram");
                }catch (Exception e){
                    // A failure, such as a stale index, still refreshes the pager and reruns
                    // validation.
                    notifyDataSetChanged();
                    iCustomizeDraftView.checkValidation("instagram");
                }

            }
        });

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(context, MediaActivity.class);

                    // Lower-case "mp4" anywhere in the path, or ".MP4", selects the "video" extra.
                    // The path is read from the list again at click time.
                    if (path.contains("mp4") || path.contains(".MP4")) {
                        i.putExtra("video", listInsta.get(position));
                    } else {
                        i.putExtra("image", listInsta.get(position));
                    }
                    context.startActivity(i);


                }catch (Exception e){
                    Log.e("Exception",e.getMessage());
                }

            }
        });



        container.addView(view, 0);

        return view;
    }

    // checks if the object returned by instantiateItem is the same as the View
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    public static ArrayList<String> getList(){
        return listInsta;
    }
    public void clearListData(){
        // Clears the shared list in place, so lists obtained from getList become empty too.
        listInsta.clear();
        notifyDataSetChanged();
    }
}
