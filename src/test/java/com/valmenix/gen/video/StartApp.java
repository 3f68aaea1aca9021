package com.valmenix.gen.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host does: the manifest's launcher activity, then each activity it starts,
 * printing each class name and saving a PNG of each screen under target/screens/.
 * With -Dstart.accept=true it taps "Accept" on the permission disclosure screen and goes on.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        boolean accept = Boolean.getBoolean("start.accept");
        for (int n = 1; intent != null; n++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Images load on worker threads and post back, so give them a moment before the shot.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            System.out.println("Started " + cls.getName());
            View root = activity.getWindow().getDecorView();
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File(dir, n + "-" + cls.getSimpleName() + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Saved " + png.getPath());
            }
            intent = shadowOf(activity).getNextStartedActivity();
            View acceptView = activity.findViewById(R.id.tv_accept);
            if (intent == null && accept && acceptView != null) {
                acceptView.performClick();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }
}
