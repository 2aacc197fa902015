/*
 * Feeds a RecyclerView with draft posts and drives the actions available on each row. Binding
 * shows the message, a badge for customized drafts, and the first media item as a Glide thumbnail
 * with a play or multi-image badge. A tap on the thumbnail opens MediaActivity with either one
 * video path or the whole image list. A tap on the option icon opens a bottom dialog that hands
 * deletion to IDraftView or replaces frame_container with an edit fragment. The row list is shared
 * by binding, click handling and the dialog, so it must stay in step with the notify calls that
 * setValue, updateList and clearList make.
 */
package com.allelor.sprouter.view.posting.draftList;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Media;
import com.allelor.sprouter.data.model.response.DraftListResponse;
import com.allelor.sprouter.utils.DoubleTap;
import com.allelor.sprouter.view.media.MediaActivity;
import com.allelor.sprouter.view.posting.customizeDraft.CustomizeDraftFragment;
import com.allelor.sprouter.view.posting.editDraft.EditDraftFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before setValue; setValue swaps in the caller's list
     * itself, so updateList and clearList then change that same list.
     */
    public List<DraftListResponse> draftListResponseList = new ArrayList<>();
    /**
     * Only the most recently opened dialog is kept; it is null until the first openBottomSheet
     * call.
     */
    Dialog mBottomSheetDialog;
    Context context;
    private List<Media> separateList;
    FragmentManager fragmentManager;
    IDraftView iDraftView;

    public DraftAdapter(Context context, FragmentManager fragmentManager, IDraftView iDraftView) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.iDraftView = iDraftView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.draft_post_mainlayout, parent, false);
        return new ViewHolder(mainView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Recycled holders keep the previous row's visibility, so every optional view is hidden
        // first and then shown again only when this row needs it.
        viewHolder.ivMedia.setVisibility(View.GONE);
        viewHolder.tvDescription.setVisibility(View.GONE);

        DraftListResponse draftListResponse = draftListResponseList.get(position);

        if (draftListResponse.isCustomized()) {
            viewHolder.ivCustomizePost.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivCustomizePost.setVisibility(View.GONE);
        }

        // Only null hides the text; an empty message still makes the view visible with nothing in
        // it.
        if (draftListResponse.getMessage() != null) {
            viewHolder.tvDescription.setVisibility(View.VISIBLE);
            viewHolder.tvDescription.setText(draftListResponse.getMessage());
        }

        viewHolder.layoutMedia.setVisibility(View.GONE);
        viewHolder.ivMedia.setVisibility(View.GONE);
        viewHolder.ivMediaPreview.setVisibility(View.GONE);
        // getMediaList must not be null here, or binding throws.
        if (draftListResponse.getMediaList().size() > 0) {
            viewHolder.layoutMedia.setVisibility(View.VISIBLE);
            viewHolder.ivMedia.setVisibility(View.VISIBLE);
            Glide.with(context).load(draftListResponse.getMediaList().get(0).getMedia())
                    .placeholder(R.drawable.progress_animation)
                    .into(viewHolder.ivMedia);
            viewHolder.ivMediaPreview.setVisibility(View.GONE);

            // Show a play badge for videos, or a multi-image badge when more than one image is attached
            int imagecount = 0;
            for (Media mediaObj : draftListResponse.getMediaList()) {
                // Suffix matching is case-sensitive and only on the listed endings, and the first
                // video found wins. For example, [a.jpg, b.mp4] counts one image, then shows the
                // play badge; [a.jpg, b.png] reaches a count of 2 and shows the multi-image badge;
                // a name ending ".JPG" is not counted.
                if (mediaObj.getMedia().endsWith(".mp4") || mediaObj.getMedia().endsWith(".MP4")) {
                    viewHolder.ivMediaPreview.setVisibility(View.VISIBLE);
                    viewHolder.ivMediaPreview.setImageResource(R.drawable.ic_play_video);
                    break;
                } else if (mediaObj.getMedia().endsWith(".png") || mediaObj.getMedia().endsWith(".PNG") ||
                        mediaObj.getMedia().endsWith(".jpeg") || mediaObj.getMedia().endsWith(".JPEG") ||
                        mediaObj.getMedia().endsWith(".jpg")) {
                    imagecount++;
                    if (imagecount > 1) {
                        viewHolder.ivMediaPreview.setVisibility(View.VISIBLE);
                        viewHolder.ivMediaPreview.setImageResource(R.drawable.ic_multiple_images);
                        break;
                    }
                }
            }

            // setClipToOutline exists from API 21, so older devices show the thumbnail unclipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.ivMedia.setClipToOutline(true);
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row rather than diffing.
     */
    public void setValue(List<DraftListResponse> draftResponses) {
        draftListResponseList = draftResponses;
        notifyDataSetChanged();
    }

    public List<DraftListResponse> getList() {
        return this.draftListResponseList;
    }

    @Override
    public int getItemCount() {
        return draftListResponseList.size();
    }

    /**
     * position must be a valid index. After removal the later rows are rebound, for example
     * removing index 1 of 5 rebinds the range starting at 1 with a count of 4.
     */
    public void updateList(int position) {
        draftListResponseList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, draftListResponseList.size());
    }

    public void clearList() {
        draftListResponseList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvDate, tvDescription;

        ImageView ivMedia, ivMediaPreview,ivCustomizePost;
        public ImageView ivOptionMenu;
        FrameLayout layoutMedia;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvDescription = itemView.findViewById(R.id.tv_desp);
            ivMedia = itemView.findViewById(R.id.iv_media);
            ivOptionMenu = itemView.findViewById(R.id.iv_option);
            ivMediaPreview = itemView.findViewById(R.id.iv_media_Preview);
            layoutMedia = itemView.findViewById(R.id.layout_media);
            ivCustomizePost = itemView.findViewById(R.id.iv_custom_post);
            // Only the option icon and the thumbnail respond to taps; the date and description do
            // not.
            ivOptionMenu.setOnClickListener(this::onClick);
            ivMedia.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {

            try {
                // The position is read at tap time. If it is -1 during a layout change, or the
                // media list is empty, the lookup throws and the catch below silently drops the
                // tap.
                int postId = draftListResponseList.get(getAdapterPosition()).getId();
                if (v.getId() == ivOptionMenu.getId()) {
                    openBottomSheet(v, postId, getAdapterPosition());
                }
                else if (v.getId() == ivMedia.getId()) {
                    DoubleTap.handleMultipleClick(v);
                    Intent intent = new Intent(context, MediaActivity.class);
                    // Only the first item's suffix is tested. For a video, just that one path goes
                    // under "video"; otherwise every media item is copied into a new ArrayList,
                    // which is Serializable, and sent under "imageList".
                    if (draftListResponseList.get(getAdapterPosition()).getMediaList()
                            .get(0).getMedia().endsWith(".Mp4") ||
                            draftListResponseList.get(getAdapterPosition()).getMediaList()
                                    .get(0).getMedia().endsWith(".MP4") ||
                            draftListResponseList.get(getAdapterPosition()).getMediaList()
                                    .get(0).getMedia().endsWith(".mp4")) {
                        intent.putExtra("video", draftListResponseList.get(getAdapterPosition()).getMediaList().get(0).getMedia());
                    } else {
                        separateList = new ArrayList<>();
                        Bundle bundle = new Bundle();
                        for (Media obj : draftListResponseList.get(getAdapterPosition()).getMediaList()) {
                            separateList.add(obj);
                        }
                        bundle.putSerializable("imageList", (Serializable) separateList);
                        intent.putExtras(bundle);
                    }
                    context.startActivity(intent);
                }
            } catch (Exception ex) {
            }
        }
    }


    /**
     * Dismisses the last opened dialog; if none was ever opened, the null dereference is
     * swallowed.
     */
    public void closeBottomSheet() {
        try {
            mBottomSheetDialog.dismiss();
        } catch (Exception ex) {

        }
    }

    /**
     * A new dialog is built on each call and overwrites mBottomSheetDialog; postId and position
     * are captured now and used by the listeners later.
     */
    private void openBottomSheet(View view, int postId, int position) {
        Context mContext = view.getContext();

        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the Dialog supplies the container when setContentView
        // runs.
        View modalbottomsheet = mInflater.inflate(R.layout.bottomsheet_draft, null);

        TextView tv_delete = modalbottomsheet.findViewById(R.id.tv_delete);
        TextView tv_cancel = modalbottomsheet.findViewById(R.id.tv_cancel);
        TextView tvEditDraft = modalbottomsheet.findViewById(R.id.tv_editdraft);

        mBottomSheetDialog = new Dialog(mContext, R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(modalbottomsheet);
        mBottomSheetDialog.setCancelable(true);
        // Full width, content height and bottom gravity together make the plain Dialog look like a
        // bottom sheet.
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is not removed here; deletion and any list update are left to
                // iDraftView, which receives the position captured when the sheet opened.
                iDraftView.deletePost(postId, position);
                mBottomSheetDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        tvEditDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A customized draft gets its draft id and schedule. Other drafts get the whole response
                // object plus its message under "desp".
                if (draftListResponseList.get(position).isCustomized()) {
                    CustomizeDraftFragment fragment = new CustomizeDraftFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("draft_id", draftListResponseList.get(position).getDraft_id());
                    bundle.putBoolean("isScheduled", draftListResponseList.get(position).isIs_scheduled());
                    bundle.putString("schedule_date", draftListResponseList.get(position).getScheduled_at());
                    fragment.setArguments(bundle);
                    // addToBackStack lets Back return to the draft list instead of leaving the
                    // screen.
                    fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).
                            addToBackStack(null).commit();
                    mBottomSheetDialog.dismiss();
                } else {
                    EditDraftFragment fragment = new EditDraftFragment();
                    Bundle bundle = new Bundle();
                    // putSerializable only accepts a Serializable, so DraftListResponse must
                    // implement it for this line to compile.
                    bundle.putSerializable("draftPostResponsesList", draftListResponseList.get(position));
                    bundle.putString("desp", draftListResponseList.get(position).getMessage());
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).
                            addToBackStack(null).commit();
                    mBottomSheetDialog.dismiss();
                }
            }
        });
    }
}
