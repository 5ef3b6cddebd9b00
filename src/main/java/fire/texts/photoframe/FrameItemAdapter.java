/*
 * Binds each getitem in the list to one cell inflated from gatframeitem_recycler, and Glide fills
 * the cell's ImageView from getImage. The list is held by reference, not copied: its size drives
 * getItemCount directly, and any change needs a notify call before the view redraws. The adapter
 * handles no clicks, so any selection comes from a listener attached to the RecyclerView.
 */
package fire.texts.photoframe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class FrameItemAdapter extends RecyclerView.Adapter<FrameItemAdapter.MyViewHolder>{

    Context context;

    private List<getitem> clist;

    public FrameItemAdapter(Context context, List<getitem> clist) {
        this.clist = clist;
        this.context = context;
    }

    @Override
    public int getItemCount() { return clist.size(); }

    @Override
    public void onBindViewHolder(FrameItemAdapter.MyViewHolder holder, int position) {
        getitem item = clist.get(position);
        Glide.with(context).load(item.getImage()).into(holder.imageView);

    }

    @Override
    public FrameItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gatframeitem_recycler, parent, false);
        return new MyViewHolder(itemView);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
