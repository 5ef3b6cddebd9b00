/*
 * Shows one album image, chosen by an int "position" and a String array "filepath" in the starting
 * intent, and offers delete, share and set-as-wallpaper actions on it. onCreate reads those extras
 * before any button handler can run, and each handler indexes filepaths with position. Deleting
 * removes the file on disk first and its MediaStore row after, then returns to AlbumActivity.
 * Sharing goes through a FileProvider URI, and the wallpaper action reuses the bitmap already
 * shown in the ImageView.
 */
package fire.texts.photoframe;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class DeleteActivity extends AppCompatActivity {
    int position;
    ImageView imageView;
    String[] filepaths;
    LinearLayout deleteButton, shareButton, wallpaperButton;
    Bitmap bitmap;
    Toolbar toolbar;
    BitmapDrawable drawable;

    /**
     * Removes the MediaStore Files row whose DATA column matches the file, so media listings stop
     * showing it. The canonical path is tried first because it resolves links and relative parts.
     * If that deletes no rows and the absolute path spells the file differently, a second delete
     * uses the absolute path. When getCanonicalPath throws, both paths are the absolute one and
     * only a single delete runs.
     */
    public static void deleteFileFromMediaStore(ContentResolver resolver, File file) {
        String filePath;
        try {
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            filePath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        int result = resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{filePath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(filePath)) {
                resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }


    /**
     * The file on disk is deleted first. Only when that succeeds does the method open
     * AlbumActivity and clear the MediaStore row; on failure the file and its index entry both
     * stay and only a toast is shown.
     */
    public void deleteBitmap(String fileName) {

        final File file = new File(fileName);
        if (file.delete()) {
            Intent i = new Intent(DeleteActivity.this, AlbumActivity.class);
            startActivity(i);
            Toast.makeText(this, "File deleted succesfully", Toast.LENGTH_SHORT).show();
            deleteFileFromMediaStore(getContentResolver(), file);
        } else {
            Toast.makeText(this, "File not deleted..", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete);

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Fire Text Photo Editor");
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(DeleteActivity.this, AlbumActivity.class);
                startActivity(intent);
            }
        });

        imageView = findViewById(R.id.imageView2);
        deleteButton = findViewById(R.id.delbtn);
        shareButton = findViewById(R.id.sharebtn);
        wallpaperButton = findViewById(R.id.wallbtn);
        Intent intent = getIntent();
        final Bundle bundle = intent.getExtras();
        position = bundle.getInt("position");
        filepaths = intent.getStringArrayExtra("filepath");
        bitmap = BitmapFactory.decodeFile(filepaths[position]);
        imageView.setImageBitmap(bitmap);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteBitmap(filepaths[position]);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The authority string has to match the FileProvider declared for this package.
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI
                // without holding a storage permission itself.
                Uri uri = FileProvider.getUriForFile(DeleteActivity.this, "fire.texts.photoframe.provider", new File(filepaths[position]));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
            }
        });

        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because onCreate filled the view through setImageBitmap, which
                // installs a BitmapDrawable.
                drawable = (BitmapDrawable) imageView.getDrawable();
                Bitmap bmp = drawable.getBitmap();

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                int height = dm.heightPixels;
                int width = dm.widthPixels;

                WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());

                try {

                    wpm.setBitmap(bmp);
                    // The screen's pixel size is suggested as the wallpaper size only after the
                    // bitmap is set. If setBitmap throws, both this call and the toast are
                    // skipped.
                    wpm.suggestDesiredDimensions(width, height);
                    Toast.makeText(getApplicationContext(),"Wallpaper Set",Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
