package com.u.calculator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calculator.theme.AssetCopier;
import com.u.calculator.R;
import com.u.calculator.history.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** theme_type 0 loads the dark skin package shipped in the assets; 1 resets to the app's own. */
@RunWith(RobolectricTestRunner.class)
public class SkinManagerTest {
    private static final int DARK_BG = 0xFF1C1C1E;
    private static final int DARK_TEXT = 0xFFF2F2F2;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SkinManager skins = SkinManager.getInstance();

    /** Copies the skin as StartActivity does, then loads it as the theme switches do. */
    private void loadDarkSkin() throws Exception {
        File dir = app.getFilesDir();
        assertTrue(AssetCopier.copyFile(app, dir.getParent() + "/", SkinManager.defaultSkinName));
        File skin = skins.getSkinFile(app);
        assertTrue(skin.exists());
        awaitLoad(() -> skins.loadSkin(skin.getPath()));
    }

    /** The skin loads on an AsyncTask; the theme broadcast follows its result on the main looper. */
    private void awaitLoad(Runnable start) throws InterruptedException {
        shadowOf(app).clearBroadcastIntents();
        start.run();
        for (int i = 0; i < 100 && shadowOf(app).getBroadcastIntents().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("com.u.calculator.theme.update", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    private int mainBg() {
        return skins.getSkinColor("main_bg_color", R.color.main_bg_color);
    }

    private static int background(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void darkSkin_recoloursAnOpenScreen_andResetRestoresIt() throws Exception {
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        View root = screen.findViewById(R.id.layout);
        TextView title = screen.findViewById(R.id.title_text_button);
        assertEquals(0xFFFFFFFF, background(root));

        loadDarkSkin();
        assertTrue(skins.isSkinActive());
        assertEquals(DARK_BG, mainBg());
        assertEquals(DARK_BG, background(root));
        assertEquals(DARK_TEXT, title.getCurrentTextColor());
        // A drawable the skin holds comes from the skin; one it lacks falls back to the app's.
        BitmapDrawable lock = (BitmapDrawable) skins.getSkinDrawable("locked_icon", R.drawable.locked_icon);
        assertEquals(0xFFFF6961, lock.getBitmap().getPixel(24, 24));
        assertEquals(0xFFE0E0E0, skins.getSkinColor("no_such_colour", R.color.line_color));
        // a keypad key inflated under the skin takes the skin's key background, not the app's white one
        View key = LayoutInflater.from(screen).inflate(R.layout.simple_item_layout, null);
        assertEquals(0xFF2C2C2E, ((ColorDrawable) key.getBackground().getCurrent()).getColor());

        skins.resetSkin();
        assertFalse(skins.isSkinActive());
        assertEquals(0xFFFFFFFF, background(root));
        assertEquals(0xFF222222, title.getCurrentTextColor());
    }

    @Test
    public void storedSkin_isLoadedAgainOnTheNextStart() throws Exception {
        loadDarkSkin();
        awaitLoad(() -> skins.init(app));
        assertEquals(DARK_BG, mainBg());
        skins.resetSkin();
        skins.init(app);
        assertEquals(0xFFFFFFFF, mainBg());
    }
}
