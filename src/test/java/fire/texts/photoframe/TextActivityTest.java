/*
 * Drives TextActivity through Robolectric as a user would and checks what each control does to its
 * one TextView. The activity is opened by an intent from a set-up Editing_Activity. The helpers
 * chain: openPanel taps an option and waits through Ui.until for its panel, answerDialog fills the
 * newest dialog, slide moves a SeekBar, and gradientColors reads the paint's shader back. Colour
 * expectations are parsed from the same colorArray resource, since strip child i is expected to
 * carry colors[i].
 */
package fire.texts.photoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {
    private TextActivity text;
    private TextView textView;
    private String[] colors;

    @Before
    public void openAsTheEditorDoes() {
        Editing_Activity editor = Robolectric.buildActivity(Editing_Activity.class).setup().get();
        // setup() runs create, start and resume, and by then the activity has already opened its
        // edit dialog, which the first test answers without tapping anything.
        text = Robolectric.buildActivity(TextActivity.class, new Intent(editor, TextActivity.class)).setup().get();
        textView = text.findViewById(R.id.textView);
        colors = text.getResources().getStringArray(R.array.colorArray);
    }

    /** Types into the open edit dialog and presses one of its buttons. */
    private void answerDialog(String typed, int button) {
        // Only the newest dialog is answered, so a test must open it just before; the text box is
        // the first child of the appcompat custom frame.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup custom = dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(typed);
        dialog.getButton(button).performClick();
        // Idling the paused main looper runs whatever the click posted, so the TextView is updated
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an option button and waits until its panel has faded in; returns the panel's strip. */
    private <T extends View> T openPanel(int button, int panel, int strip) throws Exception {
        text.findViewById(button).performClick();
        final View shown = text.findViewById(panel);
        // Polls for up to about four seconds, so a panel that never becomes visible fails here
        // rather than at a later lookup.
        assertTrue(Ui.until(() -> shown.getVisibility() == View.VISIBLE));
        // The strip comes back with an unchecked cast to whatever type the caller assigns it to.
        return text.findViewById(strip);
    }

    private void slide(int seekBar, int progress) {
        ((SeekBar) text.findViewById(seekBar)).setProgress(progress);
    }

    private int[] gradientColors() {
        // Reads the colours from the paint's shader by reflection; this throws if no shader is
        // set, and only the first two colours, the gradient's two slots, are read.
        long[] colorLongs = ReflectionHelpers.getField(textView.getPaint().getShader(), "mColorLongs");
        return new int[]{Color.toArgb(colorLongs[0]), Color.toArgb(colorLongs[1])};
    }

    @Test
    public void editDialogSetsTheTextOnOkAndKeepsItOnCancel() {
        // Answers the dialog the activity opened on start.
        answerDialog("Hello", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Hello", textView.getText().toString());

        // Tapping the text reopens the dialog, and Cancel must leave the earlier text.
        textView.performClick();
        answerDialog("Other", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Hello", textView.getText().toString());

        // The add-text button also asks the ad stand-in for an interstitial, which never comes.
        text.findViewById(R.id.llAddText).performClick();
        answerDialog("Fire", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Fire", textView.getText().toString());
    }

    @Test
    public void eachFontOfTheStripLoadsAndSetsItsTypeface() throws Exception {
        textView.setText("Hello");
        RecyclerView fonts = openPanel(R.id.llFont, R.id.llFontLayout, R.id.recyclerViewFont);
        String[] fontFamily = text.getResources().getStringArray(R.array.FontFamily);
        // One strip item per FontFamily entry.
        assertEquals(fontFamily.length, fonts.getAdapter().getItemCount());

        Set<Float> widths = new HashSet<>();
        for (int i = 0; i < fontFamily.length; i++) {
            // getChildAt indexes only laid-out children, so every font item must be on screen at
            // once for this loop.
            fonts.getChildAt(i).performClick();
            assertNotEquals(Typeface.DEFAULT, textView.getTypeface());
            widths.add(textView.getPaint().measureText("Hello"));
        }
        // Distinct widths for "Hello" show that no two items left the text with the same glyph
        // metrics.
        assertEquals(fontFamily.length, widths.size());
    }

    @Test
    public void styleButtonsSetBoldItalicBoldItalicAndNormal() throws Exception {
        // Only the panel's opening matters here; the returned tvNormal is ignored.
        openPanel(R.id.llTextBoldNormal, R.id.llNormalBoldLayout, R.id.tvNormal);
        int[][] taps = {{R.id.tvBold, Typeface.BOLD}, {R.id.tvItalic, Typeface.ITALIC},
                {R.id.tvBItalic, Typeface.BOLD_ITALIC}, {R.id.tvNormal, Typeface.NORMAL}};
        // Normal comes last, so the loop also shows that a style replaces the previous one rather
        // than adding to it.
        for (int[] tap : taps) {
            text.findViewById(tap[0]).performClick();
            assertEquals(tap[1], textView.getTypeface().getStyle());
        }
    }

    @Test
    public void sizeAndOpacitySeekBarsAtTheirEnds() {
        float sp = text.getResources().getDisplayMetrics().scaledDensity;
        // Progress is taken as sp: 100 gives 100 times scaledDensity pixels, and 0 gives a size of
        // zero.
        slide(R.id.seekBarTextSize, 100);
        assertEquals(100 * sp, textView.getTextSize(), 0.01);
        slide(R.id.seekBarTextSize, 0);
        assertEquals(0, textView.getTextSize(), 0.01);

        // Opacity progress from 0 to 100 maps to alpha from 0 to 1.
        slide(R.id.textOpacitySeekBar, 0);
        assertEquals(0f, textView.getAlpha(), 0.001);
        slide(R.id.textOpacitySeekBar, 100);
        assertEquals(1f, textView.getAlpha(), 0.001);
    }

    @Test
    public void eachColourFillsTheSlotOfItsMode() throws Exception {
        // The colour button also asks the ad stand-in for an interstitial, which never comes.
        RecyclerView strip = openPanel(R.id.btn_textColor, R.id.llColorMultiLayout, R.id.recyclerViewColorGallery);
        int c3 = Color.parseColor(colors[3]), c5 = Color.parseColor(colors[5]), c4 = Color.parseColor(colors[4]);

        // In single mode one tap fills both gradient slots, giving (c3, c3).
        strip.getChildAt(3).performClick();
        assertArrayEquals(new int[]{c3, c3}, gradientColors());

        // The first multi-colour press sends the next tap to the second slot, giving (c3, c5);
        // pressing it again sends the tap to the first slot, giving (c4, c5) with the second slot
        // kept.
        text.findViewById(R.id.btn_multiColor).performClick();
        strip.getChildAt(5).performClick();
        assertArrayEquals(new int[]{c3, c5}, gradientColors());

        text.findViewById(R.id.btn_multiColor).performClick();
        strip.getChildAt(4).performClick();
        assertArrayEquals(new int[]{c4, c5}, gradientColors());

        // Back in single mode, one tap fills both slots again.
        text.findViewById(R.id.btn_singleColor).performClick();
        strip.getChildAt(3).performClick();
        assertArrayEquals(new int[]{c3, c3}, gradientColors());
    }

    @Test
    public void aTextureOfTheStripTilesOverTheGlyphs() throws Exception {
        final RecyclerView strip = openPanel(R.id.llTextColor, R.id.llTextColorLayout, R.id.recyclerViewTexturnPattern);
        int textures = text.getAssets().list("textures").length;
        // Texture items load off the main thread, so the test waits until the strip holds one
        // child per file under assets/textures.
        assertTrue(Ui.until(() -> strip.getAdapter() != null && strip.getChildCount() == textures));

        strip.getChildAt(1).performClick();

        // The BitmapShader appears only once the second texture's bitmap arrives; its private
        // mBitmap field is then read by reflection and must be 24 pixels wide.
        assertTrue(Ui.until(() -> textView.getPaint().getShader() instanceof BitmapShader));
        Bitmap tile = ReflectionHelpers.getField(textView.getPaint().getShader(), "mBitmap");
        assertEquals(24, tile.getWidth());
    }

    @Test
    public void shadowColourRadiusAndOffset() throws Exception {
        RecyclerView colorStrip = openPanel(R.id.btn_textColor, R.id.llColorMultiLayout, R.id.recyclerViewColorGallery);
        // A text colour, colors[3], is chosen first so the test can show it survives the shadow
        // colour.
        colorStrip.getChildAt(3).performClick();
        RecyclerView shadows = openPanel(R.id.llShadowColor, R.id.textStyleLayout, R.id.recyclerViewShadowcolorGallery);

        // Shadow strip child 4 sets colors[4] as the shadow colour.
        shadows.getChildAt(4).performClick();
        assertEquals(Color.parseColor(colors[4]), textView.getShadowColor());
        // A shadow colour drops the gradient and fills the glyphs with the text colour.
        assertNull(textView.getPaint().getShader());
        assertEquals(Color.parseColor(colors[3]), textView.getCurrentTextColor());

        // The radius bar's ends map to 0 and 20; the offset bar's ends map to -10 and 10, applied
        // to x and y alike.
        slide(R.id.shadowRadiosSeekBar, 100);
        assertEquals(20, textView.getShadowRadius(), 0.001);
        slide(R.id.shadwoXYSeekBar, 0);
        assertEquals(-10, textView.getShadowDx(), 0.001);
        assertEquals(-10, textView.getShadowDy(), 0.001);
        slide(R.id.shadwoXYSeekBar, 100);
        assertEquals(10, textView.getShadowDx(), 0.001);
        slide(R.id.shadowRadiosSeekBar, 0);
        assertEquals(0, textView.getShadowRadius(), 0.001);
    }
}
