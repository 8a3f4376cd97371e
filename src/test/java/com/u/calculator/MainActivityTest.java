/*
 * Exercises MainActivity's keypads and options by clicking views as a user does, after reaching it
 * through StartActivity with the agreement already accepted. Each click is followed by settle,
 * which idles the main looper until the activity's calculation thread is cleared, so assertions
 * read finished texts. The tests cover live results and the equals key, editing and memory keys,
 * and science functions with angle mode. They also cover the decimal places popup, the rating
 * prompt timed from the install date, and visitor mode.
 */
package com.u.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.settings.AppPreferences;
import com.u.calculator.history.HistoryDatabase;
import com.u.calculator.history.HistoryItem;
import com.u.calculator.model.KeyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** Calculating, the science keys and visitor mode on the home screen, reached from StartActivity as on a later start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Reads and writes the same stored preferences MainActivity uses, so tests can set them before
     * start and check them after.
     */
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    private MainActivity main;

    /**
     * Idles 100 ms so StartActivity's hand-on runs, then builds MainActivity from the intent it
     * started.
     */
    private MainActivity start() {
        prefs.setShowAgreement(false);
        StartActivity startActivity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(startActivity).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        return main;
    }

    private void settle() throws Exception {
        settle(main);
    }

    /** Lets MainActivity's running calculation finish and its result reach the views. */
    static void settle(MainActivity main) throws Exception {
        // calcThread is private, so it is read by reflection; null means no calculation is
        // running.
        Field busy = MainActivity.class.getDeclaredField("calcThread");
        busy.setAccessible(true);
        // Polls up to 4000 times with a 5 ms sleep, about 20 seconds plus idling. The main looper
        // idles each round so results posted from the worker reach the views.
        for (int i = 0; i < 4000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (busy.get(main) == null) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("calculation did not finish");
    }

    /** Taps the keys of a keypad in turn, as a user does, each after the last result is in. */
    private void tap(RecyclerView keypad, List<KeyItem> keys, String... labels) throws Exception {
        for (String label : labels) {
            int position = -1;
            // Without a break, the last key with a matching label wins.
            for (int i = 0; i < keys.size(); i++) {
                if (keys.get(i).getLabel().equals(label)) {
                    position = i;
                }
            }
            // A key scrolled out of view has no bound holder. Scrolling, then measuring and laying
            // out again at the current size, binds it before the click.
            if (keypad.findViewHolderForAdapterPosition(position) == null) {
                keypad.scrollToPosition(position);
                keypad.measure(View.MeasureSpec.makeMeasureSpec(keypad.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(keypad.getHeight(), View.MeasureSpec.EXACTLY));
                keypad.layout(keypad.getLeft(), keypad.getTop(), keypad.getRight(), keypad.getBottom());
            }
            keypad.findViewHolderForAdapterPosition(position).itemView.performClick();
            settle();
        }
    }

    private void keys(String... labels) throws Exception {
        tap(main.simpleRecycler, main.simpleKeys, labels);
    }

    private void click(View view) throws Exception {
        view.performClick();
        settle();
    }

    private String in() {
        return main.inText.getText().toString();
    }

    private String out() {
        return main.outText.getText().toString();
    }

    @Test
    public void j2_liveResult_thenEqualsMovesItIntoTheInput_andIsStoredInHistory() throws Exception {
        start();
        keys("1", "+", "2", "*", "3");
        assertEquals("1+2*3", in());
        // The live output follows operator precedence: 1+2*3 gives 7, not 9.
        assertEquals("7", out());
        keys("=");
        assertEquals("7", in());
        assertEquals("=7", main.tempResultText.getText().toString());
        assertEquals("1+2*3", main.tempExpressionText.getText().toString());
        // Equals moves the result into the input, puts the expression and "=7" on the upper lines
        // and clears the live output.
        assertEquals("", out());
        // The newest calculation is first in the stored history.
        HistoryItem last = new HistoryDatabase(main).getAllItems().get(0);
        assertEquals("1+2*3", last.getMath());
        assertEquals("7", last.getResult());
    }

    @Test
    public void j2_emptyEquals_toasts_delAndC_edit() throws Exception {
        start();
        keys("=");
        assertEquals("请输入计算式子", ShadowToast.getTextOfLatestToast());
        keys("9", "÷", "4");
        // 9÷4 has decimals, so the decimal places control shows.
        assertEquals("2.25", out());
        assertEquals(View.VISIBLE, main.decimaPointLayout.getVisibility());
        keys("del");
        // del removes one character, the trailing 4.
        assertEquals("9÷", in());
        keys("C");
        assertEquals("", in());
        assertEquals("", out());
        // C clears input and output and hides the decimal control again.
        assertEquals(View.GONE, main.decimaPointLayout.getVisibility());
    }

    @Test
    public void j2_upperLinesCopyBackIntoTheInput() throws Exception {
        start();
        keys("6", "*", "7", "=");
        // Tapping the upper expression line copies it back; tapping the result line copies 42.
        click(main.tempExpressionText);
        assertEquals("6*7", in());
        click(main.tempResultText);
        assertEquals("42", in());
    }

    @Test
    public void j2_tooLargeResult_showsOnLongPress() throws Exception {
        start();
        keys("1", "0", "0", "0");
        tap(main.scienceRecycler, main.scienceKeys, "!");
        // A result too long to show is replaced by this prompt text until a long press.
        assertEquals("数值太大，请长按此处显示结果", out());
        main.outText.performLongClick();
        // Grouping commas are stripped before the leading digits of the long result are checked.
        assertTrue(out().replace(",", "").startsWith("402387260077"));
    }

    @Test
    public void j3_memoryKeys() throws Exception {
        start();
        keys("m+");
        // m+ with an empty input leaves the memory line blank.
        assertEquals("", main.tempMemoryText.getText().toString());
        keys("5", "=", "m+", "C", "3", "=", "m+");
        // Memory adds 5 and then 3 for 8, m- subtracts the current 3 back to 5, and mr puts 5 into
        // the input. mc clears, and m- on 4 from an empty memory gives -4.
        assertEquals("m 8", main.tempMemoryText.getText().toString());
        keys("m-");
        assertEquals("m 5", main.tempMemoryText.getText().toString());
        keys("C", "mr");
        assertEquals("5", in());
        keys("mc");
        assertEquals("", main.tempMemoryText.getText().toString());
        keys("C", "4", "=", "m-");
        assertEquals("m -4", main.tempMemoryText.getText().toString());
    }

    @Test
    public void j4_sinInDegreesThenRadians_andModeButtonHidesTheScienceKeys() throws Exception {
        start();
        assertEquals(View.VISIBLE, main.scienceRecycler.getVisibility());
        tap(main.scienceRecycler, main.scienceKeys, "sin");
        // A function key inserts its parentheses with the cursor inside, so typed digits land in
        // them.
        assertEquals("sin()", in());
        keys("3", "0");
        assertEquals("sin(30)", in());
        // Angle mode may start in either state, so it is switched to degrees first if needed.
        boolean startedInRadians = main.randText.getText().toString().equals("rad");
        if (startedInRadians) {
            click(main.randLayout);
        }
        assertEquals("ang", main.randText.getText().toString());
        // sin of 30 degrees is 0.5; in radians, sin(30) is -0.98803 at five places.
        assertEquals("0.5", out());
        click(main.randLayout);
        assertEquals("rad", main.randText.getText().toString());
        assertEquals("-0.98803", out());
        // A third click leaves the mode in degrees again.
        click(main.randLayout);

        // The mode button hides the science keypad and stores the standard layout; a second click
        // shows it again.
        click(main.inputLayoutChangeBt);
        assertEquals(View.GONE, main.scienceRecycler.getVisibility());
        assertTrue(prefs.isUiStandardState());
        click(main.inputLayoutChangeBt);
        assertEquals(View.VISIBLE, main.scienceRecycler.getVisibility());
    }

    @Test
    public void j4_functionKeysInsertTheirTemplates() throws Exception {
        start();
        tap(main.scienceRecycler, main.scienceKeys, "log");
        assertEquals("log()", in());
        // The cursor at 4 sits between the parentheses of "log()".
        assertEquals(4, main.inText.getSelectionStart());
        keys("C");
        tap(main.scienceRecycler, main.scienceKeys, "| |");
        // The "| |" key inserts the abs() template.
        assertEquals("abs()", in());
    }

    @Test
    public void j6_decimalPopup_changesTheShownPlaces() throws Exception {
        start();
        keys("1", "÷", "3");
        // Five places by default: 1÷3 shows 0.33333.
        assertEquals("0.33333", out());
        click(main.decimaPointLayout);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView places = popup.findViewById(R.id.recycler_view);
        // Popup positions match place counts, so position 2 chooses 2 places, which are stored on
        // save and applied to the shown result.
        places.findViewHolderForAdapterPosition(2).itemView.performClick();
        click(popup.findViewById(R.id.save_button));
        assertEquals(2, prefs.getDecimalPointNum());
        assertEquals("0.33", out());
    }

    @Test
    public void j6_decimalControl_onlyForResultsWithDecimals() throws Exception {
        start();
        keys("8", "÷", "2");
        assertEquals("4", out());
        // 8÷2 is whole, so the decimal control stays hidden.
        assertEquals(View.GONE, main.decimaPointLayout.getVisibility());
    }

    @Test
    public void ratingPrompt_daysAfterInstall_confirmOpensTheStoreAndStopsAsking() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // An install date of yesterday in yyyy-MM-dd form makes the prompt due.
        prefs.setInstallTime(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()));
        start();
        // Three seconds of looper time let the prompt's delayed show run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.comment_dialog_positive).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(prefs.isShowComment());
        // Confirming also starts a store page for the app's package.
        assertEquals("market://details?id=com.u.calculator", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingPrompt_notOnTheInstallDay() throws Exception {
        // With today's install date the prompt is not due, so after the same wait no dialog shows.
        prefs.setInstallTime(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
    }

    @Test
    public void visitorMode_guardedButtonsAskForConsentInstead() throws Exception {
        prefs.setVisitorMode(true);
        start();
        // In visitor mode the history button shows a consent dialog and starts no activity.
        click(main.historyBt);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        consent.dismiss();
        click(main.inputLayoutChangeBt);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The mode button is guarded the same way, so the science keys stay visible.
        assertEquals(View.VISIBLE, main.scienceRecycler.getVisibility());
    }
}
