/*
 * Checks the launcher's frame grid: its size and layout, that a tapped frame opens the editor
 * showing that frame, and that each screen's toolbar arrow finishes it.
 */
package fire.texts.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameGridTest {

    @Test
    public void launcherShowsTheFramesInTwoColumns() throws Exception {
        FrameGrid_activity activity = Robolectric.buildActivity(FrameGrid_activity.class).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.framerecyclerview);

        // Expects 26 frames laid out two per row.
        assertEquals(26, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The first cell's image may arrive after setup, so the check is repeated through
        // Ui.until, whose result must be true.
        assertTrue(Ui.until(() -> ((ImageView) grid.getChildAt(0)).getDrawable() != null));
    }

    @Test
    public void tapOnAFrameOpensTheEditorShowingThatFrame() {
        FrameGrid_activity activity = Robolectric.buildActivity(FrameGrid_activity.class).setup().get();

        // Tapping index 1 starts Editing_Activity, which must then show R.drawable.b, so the
        // intent carries the tapped frame's resource id.
        Ui.tap((RecyclerView) activity.findViewById(R.id.framerecyclerview), 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Editing_Activity.class.getName(), started.getComponent().getClassName());
        Editing_Activity editor = Robolectric.buildActivity(Editing_Activity.class, started).setup().get();
        ImageView frame = editor.findViewById(R.id.frameImage);
        assertEquals(R.drawable.b, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void toolbarArrowsCloseOrGoToTheAlbum() {
        FrameGrid_activity grid = Robolectric.buildActivity(FrameGrid_activity.class).setup().get();
        Ui.clickArrow(grid.findViewById(R.id.tool_bar));
        assertTrue(grid.isFinishing());
        // The grid's arrow finishes it with no result set, leaving RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(grid).getResultCode());

        // Built with no extras, the editor shows its default frame; its arrow must finish it too.
        Editing_Activity editor = Robolectric.buildActivity(Editing_Activity.class).setup().get();
        Ui.clickArrow(editor.findViewById(R.id.tool_bar));
        assertTrue(editor.isFinishing());
    }
}
