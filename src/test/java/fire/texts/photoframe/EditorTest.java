/*
 * Checks Editing_Activity under Robolectric: each test opens it with a frame resource id in
 * "position", then taps the frame strip, the sticker strip or a button and inspects the
 * FrameLayout's children, the result exchange with TextActivity, or the saved PNG.
 */
package fire.texts.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private Editing_Activity openEditor(int frame) {
        Intent intent = new Intent().putExtra("position", frame);
        return Robolectric.buildActivity(Editing_Activity.class, intent).setup().get();
    }

    private static Bitmap topBitmap(FrameLayout picture) {
        // FrameLayout draws its children in order, so the last child is the view added most
        // recently and shown on top.
        ImageView top = (ImageView) picture.getChildAt(picture.getChildCount() - 1);
        return ((BitmapDrawable) top.getDrawable()).getBitmap();
    }

    @Test
    public void frameStripChangesTheFrame() {
        Editing_Activity editor = openEditor(R.drawable.a);

        Ui.tap((RecyclerView) editor.findViewById(R.id.frameRecyclerView), 2);

        ImageView frame = editor.findViewById(R.id.frameImage);
        // Strip item 2 is expected to be R.drawable.c, so the tap replaced the starting frame a.
        assertEquals(R.drawable.c, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachStickerTapPutsThatStickerOnThePicture() throws Exception {
        Editing_Activity editor = openEditor(R.drawable.a);
        RecyclerView stickers = editor.findViewById(R.id.emojiRecyclerView);
        FrameLayout picture = editor.findViewById(R.id.pictureLayout);

        // performClick on an item view triggers the sticker strip's click callback.
        stickers.getChildAt(0).performClick();
        stickers.getChildAt(1).performClick();

        // One frame view plus one ImageView per tapped sticker.
        assertEquals(3, picture.getChildCount());
        // The top image must match sticker 1's asset decoded the same way.
        Bitmap second = BitmapFactory.decodeStream(editor.getAssets().open(editor.emojiObjects.get(1).emoji_path));
        assertTrue(second.sameAs(topBitmap(picture)));
    }

    @Test
    public void savedTextComesBackOnThePictureAndBackBringsNothing() {
        Editing_Activity editor = openEditor(R.drawable.a);
        FrameLayout picture = editor.findViewById(R.id.pictureLayout);
        ShadowActivity shadowEditor = shadowOf(editor);

        editor.findViewById(R.id.btnText).performClick();
        // The text screen is built from the very intent the editor started for a result, so the
        // result can be routed back under TEXT_REQUEST.
        ShadowActivity.IntentForResult request = shadowEditor.getNextStartedActivityForResult();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
        text.findViewById(R.id.imgSave).performClick();
        Intent result = shadowOf(text).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // Saving text returns RESULT_OK and a path to Text_1.png in TextActivity's files folder.
        assertEquals(new File(text.getFilesDir(), "Text_1.png").getAbsolutePath(), result.getStringExtra("text_path"));
        // receiveResult calls the editor's onActivityResult with the request code that intent was
        // started with.
        shadowEditor.receiveResult(request.intent, Activity.RESULT_OK, result);

        // The frame view plus the text image, which must be the top child.
        assertEquals(2, picture.getChildCount());
        assertTrue(BitmapFactory.decodeFile(result.getStringExtra("text_path")).sameAs(topBitmap(picture)));

        editor.findViewById(R.id.btnText).performClick();
        request = shadowEditor.getNextStartedActivityForResult();
        text = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
        // Backing out gives RESULT_CANCELED with no data, and the editor's check leaves the
        // picture at two children.
        text.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
        assertNull(shadowOf(text).getResultIntent());
        shadowEditor.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, picture.getChildCount());
    }

    @Test
    public void saveWritesThePictureAsAPngInTheAlbumAndOpensTheAlbum() {
        Editing_Activity editor = openEditor(R.drawable.a);
        FrameLayout picture = editor.findViewById(R.id.pictureLayout);

        editor.findViewById(R.id.btnSave).performClick();

        File[] saved = AlbumActivity.getAlbumFolder(editor).listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved PNG has the layout's laid-out size.
        assertEquals(picture.getWidth(), png.getWidth());
        assertEquals(picture.getHeight(), png.getHeight());
        Bitmap frame = ((BitmapDrawable) editor.getResources().getDrawable(R.drawable.a)).getBitmap();
        // With nothing added, the centre of the PNG is expected to carry the colour of the frame
        // drawable's top-left pixel.
        assertEquals(frame.getPixel(0, 0), png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        // After saving, the editor opens the album.
        assertEquals(AlbumActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
