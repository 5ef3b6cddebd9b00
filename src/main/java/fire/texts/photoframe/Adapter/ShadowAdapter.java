/*
 * Shadow colour strip: inherits ColorsAdapter's item_color layout and colour parsing unchanged.
 */
package fire.texts.photoframe.Adapter;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The shadow colour strip: the same swatches as ColorsAdapter.
 */
public class ShadowAdapter extends ColorsAdapter {

    public ShadowAdapter(Activity activity, ArrayList<String> colors) {
        super(activity, colors);
    }

    /**
     * Adds nothing; any ColorsItemClickListener works with setClickListener.
     */
    public interface ShadowItemClickListener extends ColorsItemClickListener {
    }
}
