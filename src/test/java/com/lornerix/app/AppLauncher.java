/*
 * Resolves the manifest's LAUNCHER activity through the package manager, builds it with
 * Robolectric and gives start-up work a second to run. It then prints the visible view tree and,
 * when asked, draws the decor view into a PNG. Native graphics mode is used so that drawing
 * produces real pixels for the screenshot, at a fixed 360x640dp extra-high-density screen.
 */
package com.lornerix.app;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command: starts the shop stand-in on this machine, then the manifest's LAUNCHER
 * activity under Robolectric, prints its view tree and, with -Dlaunch.screenshot=FILE, writes a PNG.
 * Not a Surefire test (its name matches no include): run through LaunchMain.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Printing the base URL lets the running screen's requests be matched to the shop server.
        System.out.println("Shop stand-in at " + Shop.server().baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolution goes through the package manager as a launcher would, and the first match is
        // used when several activities declare LAUNCHER.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no LAUNCHER activity in the manifest");
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // Setting the component makes the launch intent explicit for the resolved activity while
        // keeping its MAIN action and LAUNCHER category.
        main.setClassName(context, name);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // A second of idle time lets the start-up requests and their UI updates finish before the
        // tree is printed.
        Shop.idle(1000);
        assertNotNull(activity);

        System.out.println("Started " + name + " (package " + context.getPackageName() + ")");
        dump(activity.getWindow().getDecorView(), "  ");

        String shot = System.getProperty("launch.screenshot");
        // An empty property value counts as no screenshot.
        if (shot != null && !shot.isEmpty()) {
            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size. A zero width or height after layout
            // would make createBitmap throw.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot written to " + shot);
        }
    }

    private static void dump(View v, String indent) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + idName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // One line per view, each level indented two more spaces, for example: TextView #tvTitle
        // "text" [720x96].
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View v) {
        // Ids without a resource entry, such as generated ids, make the lookup throw, so the raw
        // id is printed in hex instead.
        try { return v.getResources().getResourceEntryName(v.getId()); }
        catch (Exception e) { return Integer.toHexString(v.getId()); }
    }
}
