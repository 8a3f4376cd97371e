/*
 * Runs the player under Robolectric, where the SoundPool shadow records which raw resource each
 * play came from. Each test stores the voice preference first, then builds and initialises a
 * player. Single key presses are checked by whether a sample was played, and playNumber by
 * recovering the order of samples played on a background thread. The last test calls the Chinese
 * numeral formatter directly.
 */
package com.calculator.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.calculator.settings.AppPreferences;
import com.u.calculator.R;
import com.u.calculator.util2.ChineseNumberFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Key sounds and the spoken result. */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SoundPlayer player(boolean voiceOn) {
        // The preference is stored before the player is built so that construction or init sees
        // the chosen setting.
        new AppPreferences(context).setVoiceOpen(voiceOn);
        SoundPlayer player = new SoundPlayer(context);
        player.init(context);
        return player;
    }

    @Test
    public void voiceOn_eachKeyPlaysItsSample_unknownKeysTap() {
        SoundPlayer player = player(true);
        ShadowSoundPool pool = shadowOf(player.soundPool);
        player.playKey("7");
        player.playKey("÷");
        // "sinh" has no sample of its own: it must fall back to the tap sound and must not match
        // the sin sample by its prefix.
        player.playKey("sinh");
        assertTrue(pool.wasResourcePlayed(R.raw.seven));
        assertTrue(pool.wasResourcePlayed(R.raw.divide));
        assertTrue(pool.wasResourcePlayed(R.raw.tap));
        assertFalse(pool.wasResourcePlayed(R.raw.sin));
    }

    @Test
    public void voiceOff_loadsNoSamples() {
        SoundPlayer player = player(false);
        player.playKey("7");
        assertFalse(shadowOf(player.soundPool).wasResourcePlayed(R.raw.seven));
    }

    /** Runs playNumber and records the samples in the order they sound (400 ms apart). */
    private List<String> spoken(String number) throws Exception {
        SoundPlayer player = player(true);
        ShadowSoundPool pool = shadowOf(player.soundPool);
        Map<String, Integer> samples = new LinkedHashMap<>();
        // Maps each raw sample's field name to its resource id by reflection, so the recorded
        // order holds names such as "one" or "point".
        for (java.lang.reflect.Field f : R.raw.class.getFields()) {
            samples.put(f.getName(), f.getInt(null));
        }
        Map<String, Integer> heard = new LinkedHashMap<>();
        List<String> order = new ArrayList<>();
        // playNumber paces its samples over time, so it runs on its own thread while the test
        // reads the pool.
        Thread speaker = new Thread(() -> player.playNumber(number));
        speaker.start();
        boolean read;
        do {
            // Every 40 ms, each sample's plays since the previous pass are appended. With plays
            // 400 ms apart, a pass normally sees at most one new play, which keeps the order
            // right.
            speaker.join(40);
            read = false;
            try {
                for (Map.Entry<String, Integer> e : samples.entrySet()) {
                    int n = pool.getResourcePlaybacks(e.getValue()).size();
                    for (int i = heard.getOrDefault(e.getKey(), 0); i < n; i++) {
                        order.add(e.getKey());
                    }
                    heard.put(e.getKey(), n);
                }
                read = true;
            } catch (ConcurrentModificationException e) {
                // the speaker played a sample while the pool was read: read again
            }
        } while (speaker.isAlive() || !read);
        return order;
    }

    @Test
    public void result_isReadDigitByDigitInChinese() throws Exception {
        // MainActivity strips the commas of "-1,234.5" before speaking.
        assertEquals(List.of("fuhao", "one", "thousand", "two", "hundred", "three", "ten", "four", "point", "five"),
                spoken("-1234.5"));
        // From ten million up only the integer part is read; an empty 万 group under 亿 adds no 万.
        assertEquals(List.of("one", "hundredmillion"), spoken("100000000.5"));
    }

    @Test
    public void formatter_spellsTheIntegerPart() {
        assertEquals("一千二百三十四", ChineseNumberFormatter.toChineseNumber(1234.5));
        assertEquals("负一十二", ChineseNumberFormatter.toChineseNumber(-12));
        assertEquals("一万零五", ChineseNumberFormatter.toChineseNumber(10005));
        assertEquals("一亿零一", ChineseNumberFormatter.toChineseNumber(100000001));
        // Only the integer part is spelled, so 0.5 gives 零 and 1234.5 drops its .5.
        assertEquals("零", ChineseNumberFormatter.toChineseNumber(0.5));
    }
}
