/*
 * Binds a list of getitem entries to a RecyclerView, one image cell per entry, inflated from
 * getfrmgriditem_recycler. Glide loads whatever getImage returns into the cell's ImageView; in
 * FrameGrid_activity's list that value is a drawable resource id. The list is held by reference,
 * so a change to it shows only after a notify call on the adapter. The adapter has no click
 * handling, so clicks are handled elsewhere.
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

public class FrameGridAdapter extends RecyclerView.Adapter<FrameGridAdapter.MyViewHolder> {

    Context context;

    private List<getitem> clist;

    public FrameGridAdapter(Context context, List<getitem> clist) {
        this.clist = clist;
        this.context = context;
    }

    @Override
    public int getItemCount() { return clist.size(); }

    @Override
    public void onBindViewHolder(FrameGridAdapter.MyViewHolder holder, int position) {
        getitem item = clist.get(position);
        Glide.with(context).load(item.getImage()).into(holder.imageView);

    }

    @Override
    public FrameGridAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.getfrmgriditem_recycler, parent, false);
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
