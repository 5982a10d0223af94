/*
 * Starts the app's launcher screen against the backend that ServerTestBase starts before each test
 * and points the server property at, and reports what the screen shows. It asks the package
 * manager for the launcher activity and builds it with that intent, then settles its requests. It
 * prints every visible text depth first, then draws the decor view into a bitmap and saves it as a
 * PNG.
 */
package com.melreria.melreria;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: starts the app in its host, as the README's start command does. With the backend
 * stand-in running and the server setting pointing at it, it launches the manifest's launcher
 * activity, prints the texts the screen shows and writes target/screenshots/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends ServerTestBase {

    @Test
    public void start() throws Exception {
        // Limited to this package, so only the app's own launcher activity matches.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; if no launcher is declared, it throws instead of starting
        // nothing.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL).get(0);
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The resolved class is set on the intent, so the activity receives an explicit intent
        // that still carries MAIN and LAUNCHER.
        Activity activity = Robolectric.buildActivity(launcherClass,
                launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)).setup().visible().get();
        settle();

        View decor = activity.getWindow().getDecorView();
        System.out.println("Started " + launcherClass.getName() + "; the screen shows:");
        printTexts(decor);

        // Measured and laid out again at the window's size before drawing, so the bitmap shows the
        // views as they are after settle. A width or height of 0 would make createBitmap throw.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png");
        // mkdirs also returns false when the folder already exists; its result is not checked, so
        // a real failure only shows when the stream is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children, so only what is on
        // screen gets printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons and edit fields are TextViews, so their texts print
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
