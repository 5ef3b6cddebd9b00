/*
 * Feeds a RecyclerView with emoji images from the app's assets, where each EmojiObject gives a
 * path under the asset root for Glide to load. Each holder sizes its cell to a fifth of the screen
 * width minus padding. A tap on either the cell or its image is forwarded, with the adapter
 * position, to the listener given through setClickListener.
 */
package fire.texts.photoframe;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import fire.texts.photoframe.Stickerview.EmojiObject;

import java.util.ArrayList;
import java.util.List;

public class EmojieAdapter extends RecyclerView.Adapter<EmojieAdapter.MyViewHolder> {
    private List<EmojiObject> emojiObjects = new ArrayList<>();
    private Context mContext;
    private EmojieItemClickListener clickListener;

    /**
     * The given list is kept by reference, so updateData later clears and refills that same list
     * object, and the caller's list changes with it.
     */
    public EmojieAdapter(Activity context, ArrayList<EmojiObject> emojieObjectArrayList) {
        mContext = context;
        this.emojiObjects = emojieObjectArrayList;
    }

    @Override
    public int getItemCount() {
        return emojiObjects.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        EmojiObject emojiObject = emojiObjects.get(position);

        System.out.println("emoji_path......................" + emojiObject.emoji_path);

        Glide.with(mContext).load(Uri.parse("file:///android_asset/" + emojiObject.emoji_path))
                .into(holder.imageview);
    }

    @Override
    public EmojieAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emojie, parent, false);
        return new MyViewHolder(itemView);
    }

    public void setClickListener(EmojieItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void updateData(ArrayList<EmojiObject> viewModels) {
        emojiObjects.clear();
        emojiObjects.addAll(viewModels);
        notifyDataSetChanged();
    }

    public interface EmojieItemClickListener {
        void onItemClick(View v, int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageview;
        private final int mWidth;

        public MyViewHolder(View view) {
            super(view);
            imageview = view.findViewById(R.id.imageview);

            // Five square cells share the width with four padding gaps. For example, a
            // 1080-pixel-wide screen with 20-pixel padding gives (1080 - 80) / 5 = 200 pixels per
            // side.
            mWidth = (itemView.getResources().getDisplayMetrics().widthPixels
                    - itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding) * 4) / 5;

            ViewGroup.LayoutParams layoutParams = imageview.getLayoutParams();
            layoutParams.height = mWidth;
            layoutParams.width = mWidth;
            imageview.setLayoutParams(layoutParams);

            view.setTag(view);
            view.setOnClickListener(this);
            imageview.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are dropped. getAdapterPosition returns NO_POSITION (-1)
            // if the item left the adapter before the tap was handled.
            if (clickListener != null) clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
