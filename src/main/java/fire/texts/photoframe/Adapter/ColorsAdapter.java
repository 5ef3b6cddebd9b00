/*
 * Turns a list of strings into a strip of tappable items: onCreateViewHolder inflates the layout
 * chosen at construction, onBindViewHolder paints the item at a position, and each holder forwards
 * its taps to the one listener set on the adapter. Subclasses reuse the counting, inflating and
 * click handling and override only the binding.
 */
package fire.texts.photoframe.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fire.texts.photoframe.R;

import java.util.ArrayList;

/**
 * Horizontal strip of colour swatches, one for each colour string. The other option strips of
 * the text screen build on it and change only the item they show.
 */
public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.MyViewHolder> {
    /**
     * Package-visible so the subclasses can reach the context and the item strings when binding.
     */
    Activity activity;
    ArrayList<String> items;
    /**
     * Null until setClickListener is called; taps before then are ignored.
     */
    private ColorsItemClickListener clickListener;
    private final int layout;

    public ColorsAdapter(Activity activity, ArrayList<String> items) {
        this(activity, items, R.layout.item_color);
    }

    ColorsAdapter(Activity activity, ArrayList<String> items, int layout) {
        this.activity = activity;
        this.items = items;
        this.layout = layout;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException on
        // a string it cannot read, so every entry must be a valid colour.
        holder.itemView.setBackgroundColor(Color.parseColor(items.get(position)));
    }

    public void setClickListener(ColorsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ColorsItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MyViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter's listener is read at click time, so one set after the items were bound
            // still takes effect.
            if (clickListener != null) clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
