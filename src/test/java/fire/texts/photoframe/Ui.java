/*
 * Helpers that step the paused Robolectric main looper so that background work and posted clicks
 * finish before a test asserts. until polls a condition, while tap and clickArrow send input; tap
 * idles the looper itself, and clickArrow does not.
 */
package fire.texts.photoframe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests do as a user does: a finger's tap, the toolbar's arrow, waiting for the screen.
 */
final class Ui {
    /**
     * Glide and AsyncTask work on their own threads and post to the paused main looper: this runs
     * the main looper until the condition holds, for a few seconds at most.
     */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper's clock 20 ms, checks, then sleeps 20 ms of real time so
        // other threads can post; 200 rounds give about four seconds of each, and false means the
        // condition never held.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** A finger's tap on the child at this index, as touch events to the RecyclerView. */
    static void tap(RecyclerView recyclerView, int index) {
        View child = recyclerView.getChildAt(index);
        // A child's left and top are in the RecyclerView's coordinates, so the events land on the
        // child's centre.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well short of a long press, so it reads as a
        // tap; idling then runs the posted click.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickArrow(Toolbar toolbar) {
        // Every ImageButton child is clicked, so a toolbar with several would have all of them
        // pressed, and no looper idling follows.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }
}
