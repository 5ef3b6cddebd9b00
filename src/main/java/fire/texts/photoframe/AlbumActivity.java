/*
 * Lists the album folder's files, sorts them by name in reverse and shows their absolute paths in
 * a grid; a tap hands DeleteActivity the tapped index together with the whole path array.
 */
package fire.texts.photoframe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * The album: every picture saved in the album folder, newest first. A tap opens DeleteActivity
 * for that picture.
 */
public class AlbumActivity extends AppCompatActivity {

    /**
     * Where Editing_Activity saves the pictures. The FileProvider's paths cover this folder.
     */
    public static File getAlbumFolder(Context context) {
        // App-specific external Pictures folder; Editing_Activity writes here, and the tests seed
        // and read it.
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("My Album");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow behaves like the system back button.
                onBackPressed();
            }
        });

        File[] files = getAlbumFolder(this).listFiles();
        // Reverse order of File's name comparison: saved names are "Photo_" plus milliseconds, so
        // Photo_2000.png comes before Photo_1000.png, newest first.
        Arrays.sort(files, Collections.reverseOrder());
        // The paths keep the sorted order, so a grid position indexes this array.
        final String[] filepaths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            filepaths[i] = files[i].getAbsolutePath();
        }

        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new AlbumAdapter(this, filepaths));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AlbumActivity.this, DeleteActivity.class);
                // DeleteActivity gets both the index and the full array, so it can find the file
                // at that index.
                intent.putExtra("position", position);
                intent.putExtra("filepath", filepaths);
                startActivity(intent);
            }
        });
    }
}
