/*
 * Runs the app under Robolectric as a one-off launcher with no assertions. launch() picks an
 * intent: the package's launch intent, or an explicit one for the activity named by the screen
 * property. It then starts the rate server and follows the chain of activities each one starts.
 * The last activity reached is reported in two ways: the visible texts of its window and of any
 * showing dialog are printed, and both are drawn into a PNG under target/screenshots. The server
 * is stopped whether or not the launch succeeds.
 */
package com.u.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.u.calculator.server.RateServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (mvn -q test -Dtest=AppLauncher): starts the manifest's launcher activity as
 * the host would, lets the main looper run so it can hand on, then prints the activity in front
 * with the texts it shows and writes target/screenshots/launch.png. -Dscreen=NAME starts another
 * declared activity (simple or full class name) by an explicit intent instead. The stand-in
 * currency-rate server runs meanwhile at the address of the app's tax_api_base setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        // An empty screen property means the manifest's launcher activity; otherwise
        // declaredActivity resolves the name, and an unknown name fails before the server starts.
        Intent intent = screen.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, declaredActivity(context, screen));
        // Started before any activity is built so the first screens can reach it at the
        // tax_api_base address.
        RateServer server = RateServer.start(context.getString(R.string.tax_api_base));
        try {
            launch(context, intent);
        } finally {
            server.stop();
        }
    }

    private static void launch(Context context, Intent intent) throws Exception {
        Activity front = null;
        // Follows at most five hand-ons and stops early once an activity starts nothing, leaving
        // front as the last activity built. A null launch intent skips the loop, so front stays
        // null and nothing is printed or written.
        for (int step = 0; intent != null && step < 5; step++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            front = Robolectric.buildActivity(type, intent).setup().get();
            // Two seconds of simulated main-looper time let delayed posts run, such as a screen
            // that opens the next activity after a pause.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = shadowOf(front).getNextStartedActivity();
        }
        if (front == null) {
            return;
        }
        System.out.println("In front: " + front.getClass().getName());
        printTexts(front.getWindow().getDecorView(), "  ");
        // getLatestDialog is the last dialog created in this run, so it is printed only while it
        // is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        writePng(front, dialog);
    }

    /**
     * Matches either the full class name or a simple name after a dot, in manifest order, and the
     * first match wins. "Main" therefore does not match MainActivity, only a name ending in
     * ".Main".
     */
    private static String declaredActivity(Context context, String screen) throws Exception {
        for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(screen) || info.name.endsWith("." + screen)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException(screen + " is not declared in the manifest");
    }

    private static void printTexts(View view, String indent) {
        // Views that are INVISIBLE or GONE are skipped with their whole subtree, so hidden texts
        // never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print along with plain texts; the indent
        // stays the same at every depth.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static void writePng(Activity front, Dialog dialog) throws Exception {
        View decor = front.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360dp by 640dp screen at the xhdpi factor of 2.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Dims the screen with black at alpha 120 of 255 before the dialog is drawn on top,
            // the way a dialog's backdrop looks.
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.save();
            // Centres the dialog: a 600-pixel-wide dialog gets an x offset of (720 - 600) / 2 =
            // 60. Save and restore keep the shift from outliving the dialog.
            canvas.translate((720 - dialogView.getWidth()) / 2f, (1280 - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screenshots/launch.png");
        // Creates target/screenshots if needed; an existing launch.png is overwritten.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out.getPath());
    }
}
