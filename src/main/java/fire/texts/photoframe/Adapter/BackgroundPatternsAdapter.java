/*
 * Shows each texture in the shared swatch strip as an image: every item string is a path inside
 * the app's assets, and binding loads it through Glide into the item view.
 */
package fire.texts.photoframe.Adapter;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import fire.texts.photoframe.R;

import java.util.ArrayList;

/**
 * The texture strip: each texture asset, loaded with Glide.
 */
public class BackgroundPatternsAdapter extends ColorsAdapter {

    public BackgroundPatternsAdapter(Activity activity, ArrayList<String> texturePaths) {
        super(activity, texturePaths, R.layout.item_texture);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(activity).load(Uri.parse("file:///android_asset/" + items.get(position)))
                .into((ImageView) holder.itemView);
    }

    public interface BackgroundPatternsItemClickListener extends ColorsItemClickListener {
    }
}
