/*
 * Builds a picture in a FrameLayout: a frame image at the bottom, then stickers and text images
 * stacked over it as new ImageViews. The frame comes from the launching intent and can be swapped
 * from a strip over the shared frame list; stickers come from the assets' stickers folder; text
 * comes back from TextActivity as the path of a PNG. Saving draws the whole layout into a PNG in
 * the album folder and then opens AlbumActivity.
 */
package fire.texts.photoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fire.texts.photoframe.Stickerview.EmojiObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The editor: the frame picked in the grid, with stickers and text put on it. The "position"
 * extra carries the frame's drawable resource id.
 */
public class Editing_Activity extends AppCompatActivity {
    /**
     * Request code for TextActivity; onActivityResult accepts text only under this code.
     */
    static final int TEXT_REQUEST = 1;

    FrameLayout pictureLayout;
    ImageView frameImage;
    /**
     * Filled once from assets in onCreate; the sticker strip shows this same list, so a tapped
     * position indexes it directly.
     */
    ArrayList<EmojiObject> emojiObjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Fire Text Photo Editor");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        pictureLayout = findViewById(R.id.pictureLayout);
        frameImage = findViewById(R.id.frameImage);
        // Without the extra the frame falls back to R.drawable.a, as happens when the editor is
        // started with no extras.
        frameImage.setImageResource(getIntent().getIntExtra("position", R.drawable.a));

        final RecyclerView frameRecyclerView = findViewById(R.id.frameRecyclerView);
        frameRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip and its tap handler both read FrameGrid_activity.frmList, so a tapped position
        // maps to the item whose getImage() id is then shown.
        frameRecyclerView.setAdapter(new FrameItemAdapter(this, FrameGrid_activity.frmList));
        frameRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, frameRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                frameImage.setImageResource(FrameGrid_activity.frmList.get(position).getImage());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        try {
            // Each asset name is prefixed with its folder, so "s1.png" becomes "stickers/s1.png",
            // the path the tap handler opens later.
            for (String name : getAssets().list("stickers")) {
                emojiObjects.add(new EmojiObject("stickers/" + name));
            }
        } catch (IOException e) {
            System.out.println("" + e.toString());
        }
        RecyclerView emojiRecyclerView = findViewById(R.id.emojiRecyclerView);
        emojiRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        EmojieAdapter emojieAdapter = new EmojieAdapter(this, emojiObjects);
        emojiRecyclerView.setAdapter(emojieAdapter);
        emojieAdapter.setClickListener(new EmojieAdapter.EmojieItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // try-with-resources closes the asset stream after decoding, also when decoding
                // fails.
                try (InputStream in = getAssets().open(emojiObjects.get(pos).emoji_path)) {
                    addToPicture(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    System.out.println("" + e.toString());
                }
            }
        });

        findViewById(R.id.btnText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Editing_Activity.this, TextActivity.class), TEXT_REQUEST);
            }
        });

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture();
            }
        });
    }

    /**
     * Puts a sticker or a text picture on the middle of the picture, over what is there.
     */
    void addToPicture(Bitmap bitmap) {
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        // WRAP_CONTENT with CENTER places the bitmap at its own size in the middle; a child added
        // later is drawn above the earlier ones.
        pictureLayout.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled TextActivity or a missing result intent adds nothing.
        if (requestCode == TEXT_REQUEST && resultCode == RESULT_OK && data != null) {
            // text_path names a PNG file written by TextActivity; it is decoded from disk here.
            addToPicture(BitmapFactory.decodeFile(data.getStringExtra("text_path")));
        }
    }

    /**
     * Writes the whole picture as a PNG into the album folder and opens the album.
     */
    void savePicture() {
        // The bitmap takes the layout's laid-out size, and draw renders the frame and every added
        // view, in child order, into it.
        Bitmap bitmap = Bitmap.createBitmap(pictureLayout.getWidth(), pictureLayout.getHeight(), Bitmap.Config.ARGB_8888);
        pictureLayout.draw(new Canvas(bitmap));
        // The name carries the current time in milliseconds, which is what AlbumActivity's name
        // sort relies on for newest first.
        File file = new File(AlbumActivity.getAlbumFolder(this), "Photo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            System.out.println("" + e.toString());
            // On a write failure the album is not opened.
            return;
        }
        startActivity(new Intent(this, AlbumActivity.class));
    }
}
