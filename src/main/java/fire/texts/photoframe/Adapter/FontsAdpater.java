/*
 * Reuses the swatch strip to show fonts: each item string is a path inside assets, turned into a
 * Typeface for the item's text.
 */
package fire.texts.photoframe.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import fire.texts.photoframe.R;

import java.util.ArrayList;

/**
 * The font strip: a sample word in the typeface of each font asset path.
 */
public class FontsAdpater extends ColorsAdapter {

    public FontsAdpater(Activity activity, ArrayList<String> fontPaths) {
        super(activity, fontPaths, R.layout.item_font);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // The item_font root must be a TextView; a new Typeface is read from assets on every bind.
        textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), items.get(position)));
    }

    public interface FontItemClickListener extends ColorsItemClickListener {
    }
}
