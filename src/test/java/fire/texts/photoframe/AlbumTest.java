/*
 * Checks the album and the single-picture screen end to end under Robolectric: before each test
 * two solid-colour PNGs are written into the album folder and a recording provider is registered
 * under the MediaStore authority "media". Tests open the album, tap a cell, build DeleteActivity
 * from the intent the album started, and check what its delete, share, wallpaper and arrow buttons
 * do to files, provider rows, toasts and started activities.
 */
package fire.texts.photoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The MediaStore: rows of file paths; a delete removes the row whose DATA it names. */
    public static class MediaRows extends ContentProvider {
        /**
         * Paths that currently have a row; a delete that names one removes it.
         */
        final Set<String> rows = new HashSet<>();
        /**
         * Every path a delete asked for, in order, whether or not it matched, so tests can count
         * how many tries were made.
         */
        final List<String> asked = new ArrayList<>();

        @Override
        public int delete(Uri uri, String where, String[] selectionArgs) {
            asked.add(selectionArgs[0]);
            // Returning 1 or 0 tells the caller whether a row was removed, which decides if a
            // second path is tried.
            return rows.remove(selectionArgs[0]) ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private MediaRows media;
    private File older, newer;

    @Before
    public void twoSavedPictures() throws Exception {
        // Registering under "media" routes the content resolver's MediaStore deletes to this
        // provider.
        media = Robolectric.buildContentProvider(MediaRows.class).create("media").get();
        File album = AlbumActivity.getAlbumFolder(RuntimeEnvironment.getApplication());
        // The names differ only in the number, so the album's reverse name sort shows Photo_2000
        // (blue) first and Photo_1000 (red) second.
        older = picture(new File(album, "Photo_1000.png"), Color.RED);
        newer = picture(new File(album, "Photo_2000.png"), Color.BLUE);
    }

    private static File picture(File file, int color) throws Exception {
        // A 40 by 30 bitmap filled with one colour, so any pixel identifies the picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picture's screen as the album opens it for its first picture, the newer one. */
    private DeleteActivity openFirstPicture() {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = album.findViewById(R.id.gridView);
        // Position 0 is the newer, blue picture after the reverse sort.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent started = shadowOf(album).getNextStartedActivity();
        return Robolectric.buildActivity(DeleteActivity.class, started).setup().get();
    }

    private static Bitmap shown(DeleteActivity screen) {
        // The bitmap the picture screen displays, read from imageView2's drawable.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageView2)).getDrawable()).getBitmap();
    }

    @Test
    public void albumShowsEveryPictureAndATapOpensItsScreen() {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = album.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 1 is the older, red picture, which confirms the newest-first order.
        assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) grid.getChildAt(1)).getDrawable()).getBitmap().getPixel(0, 0));

        grid.performItemClick(grid.getChildAt(1), 1, 1);

        Intent started = shadowOf(album).getNextStartedActivity();
        assertEquals(DeleteActivity.class.getName(), started.getComponent().getClassName());
        // The intent carries the tapped index 1 and the full path array, newest first; the screen
        // built from it then shows the red picture.
        assertEquals(1, started.getIntExtra("position", -1));
        assertArrayEquals(new String[]{newer.getAbsolutePath(), older.getAbsolutePath()}, started.getStringArrayExtra("filepath"));
        DeleteActivity screen = Robolectric.buildActivity(DeleteActivity.class, started).setup().get();
        assertEquals(Color.RED, shown(screen).getPixel(0, 0));
    }

    @Test
    public void deleteRemovesTheFileAndItsMediaStoreRowAndTheAlbumShowsWithoutIt() throws Exception {
        // The row is keyed by the canonical path, the form the delete asks for first.
        media.rows.add(newer.getCanonicalPath());
        DeleteActivity screen = openFirstPicture();

        screen.findViewById(R.id.delbtn).performClick();

        // The file and its row are both gone, a success toast shows, and the activity started
        // afterwards opens an album that lists only the older picture.
        assertFalse(newer.exists());
        assertTrue(media.rows.isEmpty());
        assertEquals("File deleted succesfully", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(screen).getNextStartedActivity();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, started).setup().get();
        assertEquals(1, ((GridView) album.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void aFailedDeleteSaysSoAndChangesNothing() {
        DeleteActivity screen = openFirstPicture();
        // Removing the file after the screen opened makes the button's delete fail.
        newer.delete();

        screen.findViewById(R.id.delbtn).performClick();

        // The failure toast appears, no activity starts, the provider is never asked, and the
        // other picture stays.
        assertEquals("File not deleted..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(media.asked.isEmpty());
        assertTrue(older.exists());
    }

    @Test
    public void mediaStoreRemovalTriesTheAbsolutePathOnlyWhenTheCanonicalOneDiffersAndMatchedNothing() throws Exception {
        // linked is a symbolic link to real, so viaLink's absolute path goes through linked while
        // its canonical path resolves to real/a.png.
        File real = tmp.newFolder("real");
        File linked = Files.createSymbolicLink(new File(tmp.getRoot(), "linked").toPath(), real.toPath()).toFile();
        File viaLink = new File(linked, "a.png");
        String canonical = new File(real, "a.png").getCanonicalPath(), absolute = viaLink.getAbsolutePath();

        media.rows.add(canonical);
        DeleteActivity.deleteFileFromMediaStore(RuntimeEnvironment.getApplication().getContentResolver(), viaLink);
        // With a row under the canonical path, the first try matches and the absolute path is
        // never asked.
        assertEquals(Arrays.asList(canonical), media.asked);

        media.asked.clear();
        media.rows.add(absolute);
        DeleteActivity.deleteFileFromMediaStore(RuntimeEnvironment.getApplication().getContentResolver(), viaLink);
        // With only an absolute row, the canonical try returns 0, so the absolute path is tried
        // second and its row removed.
        assertEquals(Arrays.asList(canonical, absolute), media.asked);
        assertTrue(media.rows.isEmpty());

        media.asked.clear();
        DeleteActivity.deleteFileFromMediaStore(RuntimeEnvironment.getApplication().getContentResolver(), new File(real, "a.png"));
        // For a file named without the link the two paths are equal, so one try is made even
        // though no row matches.
        assertEquals(Arrays.asList(canonical), media.asked);
    }

    @Test
    public void shareOffersThePictureThroughTheFileProvider() throws Exception {
        DeleteActivity screen = openFirstPicture();

        screen.findViewById(R.id.sharebtn).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent must grant read access so the receiving app can open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI from the app's FileProvider authority; reading it must return the exact
        // bytes of the newer file.
        assertEquals("fire.texts.photoframe.provider", uri.getAuthority());
        try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(newer.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void wallpaperIsTheShownPicture() {
        DeleteActivity screen = openFirstPicture();

        screen.findViewById(R.id.wallbtn).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The wallpaper recorded for the system flag must equal, pixel for pixel, the bitmap the
        // screen shows.
        assertTrue(shown(screen).sameAs(wallpaper));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureScreenArrowOpensTheAlbum() {
        DeleteActivity screen = openFirstPicture();

        Ui.clickArrow(screen.findViewById(R.id.tool_bar));

        // The picture screen's arrow starts AlbumActivity.
        assertEquals(AlbumActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
