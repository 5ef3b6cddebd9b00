/*
 * Opens the app the way a launcher would and saves a picture of its first screen: the launch
 * intent is resolved from the package manager, the named activity is built and set up, the test
 * waits for the first frame cell's image, then the whole window is drawn into a PNG.
 */
package fire.texts.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a launcher does: the activity that the manifest names for
 * MAIN/LAUNCHER, then writes what its screen shows to target/start.png. The README's start command
 * runs it; the test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("fire.texts.photoframe");
        // The class comes from the launch intent's component, so the test follows whichever
        // activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.framerecyclerview);
        // The wait's result is not checked; the picture is taken even if the image never arrived.
        Ui.until(() -> ((ImageView) grid.getChildAt(0)).getDrawable() != null);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, so the file lands under target in the working directory, which must
        // already exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The launcher's screen is in " + png.getAbsolutePath());
    }
}
