/*
 * Backs an AdapterView grid with a plain array of image file paths, one cell per path. getView
 * inflates the album_singleimage cell only when no view is offered for reuse, then decodes the
 * file at that position into a bitmap on every call. getItem and getItemId carry no data, so
 * callers map clicks through the position and the same path array.
 */
package fire.texts.photoframe;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class AlbumAdapter extends BaseAdapter {
    private String[] filepath;
    private Context mContext;

    public AlbumAdapter(Context context, String[] filePath) {
        this.mContext = context;
        this.filepath = filePath;
    }

    @Override
    public int getCount() {
        return filepath.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;


        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            grid = inflater.inflate(R.layout.album_singleimage, null);
        } else {
            grid = convertView;
        }
        // A recycled cell must show the image for its new position
        ImageView imageView = grid.findViewById(R.id.imageView_grid);
        // decodeFile returns null for a missing or unreadable file, which leaves the cell blank.
        imageView.setImageBitmap(BitmapFactory.decodeFile(filepath[position]));
        return grid;
    }
}
