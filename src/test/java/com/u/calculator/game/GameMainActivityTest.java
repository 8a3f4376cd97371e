/*
 * Plays the 24-point game through its keypad RecyclerView and checks puzzle draws, answers, the
 * timer and the give-up flow. Drawing a puzzle and evaluating typed input finish off the main
 * thread and post results back, so each step waits with waitFor, which alternates idling the main
 * looper with 10 ms sleeps until a condition holds. Setup waits for the first draw through
 * generationDone, and teardown takes the activity through pause, stop and destroy. Typing reads
 * the private solverThread field by reflection, waiting for it to clear before pressing = and
 * after the last key.
 */
package com.u.calculator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calculator.game.ExpressionSolver24;
import com.u.calculator.R;
import com.u.calculator.engine.ExpressionEvaluator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The 24-point game, driven through its own keypad. */
@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    /**
     * Kept so teardown can drive the same activity through the rest of its lifecycle.
     */
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity game;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        game = controller.get();
        waitFor(() -> game.generationDone);
    }

    @After
    public void stop() {
        // stops the 10 ms timer
        controller.pause().stop().destroy();
    }

    /** Runs posted work (puzzle draws, timer ticks, results from the solving thread) until done. */
    private static void waitFor(BooleanSupplier done) {
        // 2000 rounds of idling plus a 10 ms sleep allow roughly 20 seconds of sleeping before the
        // wait fails with an AssertionError.
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private int[] puzzle() {
        return new int[]{Integer.parseInt(text(R.id.textViewA)), Integer.parseInt(text(R.id.textViewB)),
                Integer.parseInt(text(R.id.textViewC)), Integer.parseInt(text(R.id.textViewD))};
    }

    /** Types the expression on the game's keypad, then presses "=" once the typing's evaluation is done. */
    private void type(String expression) {
        // Slashes are swapped for ÷ to match the keypad labels, and = is appended so the last key
        // press asks for the result.
        for (char c : (expression.replace('/', '÷') + "=").toCharArray()) {
            if (c == '=') {
                waitFor(this::solverIdle);
            }
            // The keypad position is the label's index in buttonLabels; a character with no label
            // gives -1, no holder is found and the click fails with an exception.
            int position = java.util.Arrays.asList(GameMainActivity.buttonLabels).indexOf(String.valueOf(c));
            game.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        waitFor(this::solverIdle);
    }

    private boolean solverIdle() {
        try {
            java.lang.reflect.Field solver = GameMainActivity.class.getDeclaredField("solverThread");
            solver.setAccessible(true);
            // A null solverThread means no evaluation is running, which is the condition both
            // waits in type() rely on.
            return solver.get(game) == null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idleAWhile() {
        // 300 ms of wall time with the looper idled throughout would let a running timer post many
        // 10 ms ticks, so unchanged text shows it stopped.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aPuzzleIsFourDistinctNumbersWithASolution() {
        int[] n = puzzle();
        Set<Integer> distinct = new HashSet<>();
        for (int x : n) {
            assertTrue(x >= 1 && x <= 10);
            distinct.add(x);
        }
        assertEquals(4, distinct.size());
        assertTrue(ExpressionSolver24.canMake24(n[0], n[1], n[2], n[3]));
        assertEquals("超级24点", text(R.id.title_text_button));
        assertEquals("放弃", text(R.id.next));
        // The timer runs from the start, so its text leaves the zero reading once ticks have been
        // processed.
        waitFor(() -> !text(R.id.time_text).equals("00:00.00"));
    }

    @Test
    public void aRightAnswerWinsAndAWrongOneIsRefused_andNextDrawsAgain() {
        // 24 without the puzzle's four numbers is no win
        type("12+12");
        // The result reads 24 but the success view stays hidden and the button keeps 放弃, because
        // the expression does not use the puzzle's numbers.
        assertEquals("= 24", text(R.id.result_text));
        assertEquals(View.GONE, game.gameSuccess.getVisibility());
        assertEquals("放弃", text(R.id.next));

        // The answer is cleared so the solver's expression is typed on its own rather than after
        // the earlier input.
        game.answerText.setText("");
        int[] n = puzzle();
        // The solver's first expression uses the puzzle's four numbers and reaches 24, so typing
        // it must count as a win.
        type(ExpressionSolver24.findExpressions(n[0], n[1], n[2], n[3]).get(0));
        assertEquals("= 24", text(R.id.result_text));
        assertEquals(View.VISIBLE, game.gameSuccess.getVisibility());
        assertEquals("下一题", text(R.id.next));
        // the timer stopped
        String time = text(R.id.time_text);
        idleAWhile();
        assertEquals(time, text(R.id.time_text));

        // 下一题 draws a new puzzle
        game.textViewA.setText("");
        // textViewA was blanked first, so the wait below can tell the new draw's text from the old
        // puzzle's.
        game.nextBt.performClick();
        assertEquals("放弃", text(R.id.next));
        waitFor(() -> game.generationDone && !text(R.id.textViewA).isEmpty());
        n = puzzle();
        assertTrue(ExpressionSolver24.canMake24(n[0], n[1], n[2], n[3]));
    }

    @Test
    public void giveUpShowsTheFirstSolutionAndNextDrawsAgain() {
        int[] n = puzzle();
        // On an unsolved puzzle this button gives up and fills the answer text right away, so it
        // is read without waiting.
        game.nextBt.performClick();
        String shown = game.answerText.getText().toString();
        assertEquals(ExpressionSolver24.findExpressions(n[0], n[1], n[2], n[3]).get(0), shown);
        // evaluate returns an array whose first element is the result text, here 24.
        assertEquals("24", ExpressionEvaluator.evaluate(shown)[0]);
        assertEquals("下一题", text(R.id.next));
        waitFor(() -> text(R.id.result_text).equals("= 24"));
        assertEquals(View.GONE, game.gameSuccess.getVisibility());

        // giving up readied a new draw, which 下一题 runs
        assertFalse(game.generationDone);
        // After giving up the next draw is readied but not run, so generationDone stays false
        // until this click starts it.
        game.nextBt.performClick();
        assertEquals("", game.answerText.getText().toString());
        assertEquals("放弃", text(R.id.next));
        waitFor(() -> game.generationDone);
        n = puzzle();
        assertTrue(ExpressionSolver24.canMake24(n[0], n[1], n[2], n[3]));
    }
}
