/*
 * Runs a make-24 puzzle screen. A background runnable keeps posting messages to a main-thread
 * handler, which draws four distinct numbers from 1 to 10 until the solver says 24 can be made
 * from them, then shows them. The user types an expression on an on-screen keypad. Each text
 * change recolors digits, marks which of the four numbers appear, and starts a SolveThread that
 * evaluates the expression off the main thread and posts the result back. A Timer ticks every 10
 * ms and posts a formatted elapsed time to the same handler, while the next button toggles
 * giveUpMode between revealing a solution and starting a new puzzle.
 */
package com.u.calculator.game;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.engine.ExpressionEvaluator;
import com.calculator.adapter.KeypadAdapter;
import com.u.calculator.model.KeyItem;
import com.calculator.callback.CalcEventListener;
import com.calculator.game.ExpressionSolver24;
import com.calculator.settings.AppPreferences;
import com.calculator.theme.AppInitializer;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;
import com.calculator.theme.ThemeResources;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameMainActivity extends Activity implements CalcEventListener {

	/**
	 * Keypad model filled in initViews from buttonLabels; list index equals adapter position,
	 * which onItemClick relies on to look up the pressed key.
	 */
	protected List<KeyItem> buttonItems = new ArrayList<KeyItem>();
	@BindView(R.id.simple_recycler_view) RecyclerView mRecyclerView;
	@BindView(R.id.layout) RelativeLayout layout;
	@BindView(R.id.title_left_button) TextView backBt;
	@BindView(R.id.title_text_button) TextView titleText;
	@BindView(R.id.next) TextView nextBt;
	@BindView(R.id.editText) EditText answerText;
	@BindView(R.id.result_text) TextView resultText;
	@BindView(R.id.game_success) ImageView gameSuccess;
	@BindView(R.id.time_text) TextView timeText;

	@BindView(R.id.textViewA) TextView textViewA;
	@BindView(R.id.textViewB) TextView textViewB;
	@BindView(R.id.textViewC) TextView textViewC;
	@BindView(R.id.textViewD) TextView textViewD;

	/**
	 * Counts generation posts in steps of 5, so PuzzleGenerator sets generationDone when it
	 * reaches 1000, after 200 posts; both fields are reset before each new generator thread.
	 */
	int attemptCount = 0;
	boolean generationDone = false;
	/**
	 * Current puzzle values, written by the handler on the main thread and read by allNumbersUsed
	 * and the give-up path.
	 */
	int number1, number2, number3, number4;

	private Timer timer;

	/**
	 * Set by startTimer; elapsedTime is recomputed from it on every tick.
	 */
	private long startTime;
	private long elapsedTime;
	AppPreferences settings;
	ThemeResources theme;

    /**
     * When true, the next button gives up and reveals an answer; when false, it starts a new
     * puzzle. answerShown marks a revealed answer so that evaluating it does not count as a win.
     */
    boolean giveUpMode = true;
    boolean answerShown = false;

	/**
	 * Key labels in row order for the 4-column grid, giving 5 rows of 4.
	 */
	public static String[] buttonLabels = new String[]
			{"(",")","del","÷",
					"7","8","9","*",
					"4","5","6","-",
					"1","2","3","+",
					"0",".","%","="};

	/**
	 * Rebuilds timeBuffer as mm:ss.cc from wall-clock time since startTime. Example: 75430 ms
	 * gives 7543 centiseconds, so cc = 43, minutes = 1, seconds = (7543 - 6000) / 100 = 15, and
	 * the result is "01:15.43". Its only caller runs it while synchronized on timeBuffer.
	 */
	private void formatElapsedTime() {
		timeBuffer.delete(0, timeBuffer.length());
		elapsedTime = System.currentTimeMillis() - startTime;
		long elapsedCentiseconds = elapsedTime / 10;
		long centiseconds = elapsedCentiseconds % 100;
		long minutes = elapsedCentiseconds  / 6000; // 分钟
		long seconds = (elapsedCentiseconds - minutes * 6000) / 100; // 除去分种后的秒（0到59）
		if (centiseconds ==  100) // 处理厘秒一秒的问题
			seconds =0;
		// Each field is zero-padded to two digits; minutes of 100 or more print every digit.
		if (minutes <= 0)
			timeBuffer.append("00");
		else if (minutes < 10)
			timeBuffer.append("0").append(minutes);
		else
			timeBuffer.append(minutes);
		timeBuffer.append(":");
		if (seconds <= 0)
			timeBuffer.append("00");
		else if (seconds < 10)
			timeBuffer.append("0").append(seconds);
		else
			timeBuffer.append(seconds);
		timeBuffer.append(".");
		if (centiseconds <= 0)
			timeBuffer.append("00");
		else if (centiseconds < 10)
			timeBuffer.append("0").append(centiseconds);
		else
			timeBuffer.append(centiseconds);
	}


	/**
	 * Created during construction on the main thread, so messages run there. what 0 draws a new
	 * puzzle; what 1 shows the time string carried in obj.
	 */
	Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			if (what == 0) {
				Random random = new Random();
				// Rejection sampling: a draw is retried when any two values match or no solution
				// exists, so the loop ends only on a solvable set of four distinct numbers.
				while (true) {
					number1 = 1 + random.nextInt(10);
					number2 = 1 + random.nextInt(10);
					number3 = 1 + random.nextInt(10);
					number4 = 1 + random.nextInt(10);
					if (number1 == number2 ||
							number1 == number3 ||
							number1 == number4 ||
							number2 == number3 ||
							number2 == number4 ||
							number3 == number4)
						continue;
					// Each processed message replaces the shown numbers, so the puzzle on screen
					// is the one from the last message handled.
					if (isSolvable(number1, number2, number3, number4)) {
						textViewA.setText(String.valueOf(number1));
						textViewB.setText(String.valueOf(number2));
						textViewC.setText(String.valueOf(number3));
						textViewD.setText(String.valueOf(number4));
						break;
					}
				}
			} else if (what == 1) {
				timeText.setText((String) msg.obj);
			}
		}
	};

	/**
	 * Filled by the timer thread under its own lock; toString copies it before the message is
	 * posted.
	 */
	private StringBuilder timeBuffer = new StringBuilder();

    /**
     * Characters colored by afterTextChanged: the decimal digits and the letter x.
     */
    private static final Pattern digitPattern = Pattern
            .compile("[0123456789x]");

    /**
     * Posts what-0 messages in a loop until generationDone becomes true. The handler does the
     * actual drawing on the main thread.
     */
    class PuzzleGenerator implements Runnable {

        @Override
        public void run() {
            while (true) {
                Message msg = new Message();
                try {
                    if (generationDone)
                        break;
                    msg.what = 0;
                    messageHandler.sendMessage(msg);
                    attemptCount += 5;
                    if (attemptCount == 1000)
                        generationDone = true;

                } catch (Exception e) {
                    continue;
                }
            }
        }
    }

    /**
     * Delegates to ExpressionSolver24.canMake24.
     */
    public boolean isSolvable(int a, int b, int c, int d) {
		return ExpressionSolver24.canMake24(a, b, c, d);
    }

    /**
     * Starts the first puzzle and timer, then wires the next button and text watcher; onCreate
     * calls it after initViews so the bound views exist.
     */
    private void setupInput() {
        new Thread(new PuzzleGenerator()).start();
		startTimer();
	   if(giveUpMode) {
			nextBt.setText("放弃");
		} else {
			nextBt.setText("下一题");
		}

        nextBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The assignment flips giveUpMode and tests the new value. If it becomes true, a
                // new puzzle and timer start; if it becomes false, the timer stops and a solution
                // is shown.
                if(giveUpMode = !giveUpMode) {
                    gameSuccess.setVisibility(View.GONE);
                    answerShown = false; //只用于答案放弃后设为true，在没点任何键进入下一题后，算对时，假放弃显示答案，
                    answerText.setText("");
                    nextBt.setText("放弃");
                    generationDone = false;
                    attemptCount = 0;
                    new Thread(new PuzzleGenerator()).start();
                    startTimer();
                }else {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    generationDone = false;
                    attemptCount = 0;

                    // Set before setText, so the SolveThread started by that text change neither
                    // shows success nor changes giveUpMode.
                    answerShown = true;
                    nextBt.setText("下一题");
                    // Uses the first expression found; the displayed numbers passed canMake24
                    // before being shown.
                    String solution = ExpressionSolver24.findExpressions(number1, number2, number3, number4).get(0);
                    answerText.setText(solution);
                    answerText.setSelection(solution.length());
                }
            }
        });

		answerText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
				// At most one evaluation runs at a time. A change made while a thread is running
				// is not evaluated; solverThread is cleared in its UI callback.
				if (!TextUtils.isEmpty(s)) {
					if (solverThread == null) {
						solverThread = new SolveThread(s.toString());
						solverThread.start();
					}
				} else {
					resultText.setText("");
                    // Clearing the input resets the button to give-up mode.
                    giveUpMode = true;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

                // setText below fires this watcher again; the flag stops that nested call from
                // recoloring recursively.
                if (watcherEnabled == false) {
                    return;
                }
                // Cursor is saved because setText moves it, and it is restored afterwards.
                int cursor = answerText.getSelectionStart();
                if (s != null) {
                    // All spans are removed and then re-added per matched character, using the
                    // theme-0 color or the color for every other theme.
                    s.clearSpans();
                    Matcher matcher = digitPattern.matcher(s);
                    while (matcher.find()) {
                        if (settings.getThemeType() == 0) {
                            s.setSpan(new ForegroundColorSpan(0xFFE7E7E8),
                                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            s.setSpan(new ForegroundColorSpan(0xFF476D5A),
                                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }
                    watcherEnabled = false;
                    answerText.setText(s);
                    watcherEnabled = true;
                    answerText.setSelection(cursor);

                }

				// Refreshes the numberNUsed flags; used numbers turn black and unused ones red.
				allNumbersUsed();

                if(number1Used){
                    textViewA.setTextColor(Color.BLACK);
                }else {
                    textViewA.setTextColor(Color.parseColor("#EA4851"));
                }
                if(number2Used){
                    textViewB.setTextColor(Color.BLACK);
                }else {
                    textViewB.setTextColor(Color.parseColor("#EA4851"));
                }
                if(number3Used){
                    textViewC.setTextColor(Color.BLACK);
                }else {
                    textViewC.setTextColor(Color.parseColor("#EA4851"));
                }
                if(number4Used){
                    textViewD.setTextColor(Color.BLACK);
                }else {
                    textViewD.setTextColor(Color.parseColor("#EA4851"));
                }
			}
		});
	}

    private boolean watcherEnabled = true;

	private Thread solverThread;

	/**
	 * Evaluates a copy of the expression off the main thread and applies results[0] to the views
	 * through runOnUiThread.
	 */
	class SolveThread extends Thread implements Runnable {

		private String expression;

		public SolveThread(String e) {
			this.expression = e;
		}

        @Override
        public void run() {
            expression = expression.replace("*", "*");
            // The evaluator receives "/" and "cbrt" in place of the keypad's display symbols.
            expression = expression.replace("÷", "/");
            expression = expression.replace("³√", "cbrt");

            final String[] results = ExpressionEvaluator.evaluate(expression);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameSuccess.setVisibility(View.GONE);
                    // A result counts only if it is under 1000 bytes, non-empty, not an error
                    // result and not "nan"; otherwise resultText keeps its old value.
                    if (results[0].getBytes().length <= 1000 &&
                            (!StringUtils.isEmpty(results[0]) && !StatusBarUtils.isErrorResult(results[0]))) {
                        String s = results[0];
                        if (!StringUtils.isEmpty(s) && !s.equals("nan")) {
                            resultText.setText("= " + s);

                            // A win needs the result string to equal "24" exactly and the four
                            // puzzle numbers to be the only number tokens in the input.
                            if (allNumbersUsed() && s.equals("24")) {
                                nextBt.setText("下一题");
                                // After a revealed answer only the label changes; the timer and
                                // giveUpMode are left alone.
                                if(!answerShown) {
						    		giveUpMode = false;
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    gameSuccess.setVisibility(View.VISIBLE);
                                }
                            } else {
                                nextBt.setText("放弃");
                                if(!answerShown) {
						    		giveUpMode = true;
                                }
                            }
                        }
                    }

                    // Cleared on the main thread so the next text change or "=" can start a new
                    // evaluation.
                    solverThread = null;
                }
            });

        }

	}

	private boolean number1Used = false;
	private boolean number2Used = false;
	private boolean number3Used = false;
	private boolean number4Used = false;
	
	/**
	 * Strips parentheses, splits at digit/non-digit boundaries and drops operator tokens. Example:
	 * "(3+5)*2-1" becomes 3,+,5,*,2,-,1 and keeps 3,5,2,1, so numbers 1,2,3,5 give true.
	 * Multi-digit runs such as "10" stay one token, and "%" or "." tokens are kept, so they raise
	 * the size above 4.
	 */
	private boolean allNumbersUsed() {
		number1Used = false;
		number2Used = false;
		number3Used = false;
		number4Used = false;

        String exp = answerText.getText().toString();
        if (StringUtils.isEmpty(exp)) {
            return false;
        } else {
            // 去掉括号后拆分字符
            exp = exp.replace("(", "");
            exp = exp.replace(")", "");

            // 在数字与非数字的交界处分割，如 "2+" 或 "+2"
            String[] elements = exp.split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");

            List<String> used = new ArrayList<String>();
            if (elements != null) {
                for (int i = 0; i < elements.length; i++) {
                    String e = elements[i];
                    if (e.equals("*") || e.equals("+") ||
                            e.equals("-") || e.equals("÷")) {
                        continue;
                    }
                    used.add(e);
                }
            }
            if (used.contains(String.valueOf(number1))) {
                number1Used = true;
            }
            if (used.contains(String.valueOf(number2))) {
                number2Used = true;
            }
			if (used.contains(String.valueOf(number3))) {
				number3Used = true;
			}
			if (used.contains(String.valueOf(number4))) {
				number4Used = true;
			}
			// The size check rejects reuse: "3+3+..." keeps 3 twice and exceeds four tokens.
			if (number1Used && number2Used && number3Used && number4Used && used.size() == 4) {
                return true;
            }
        }
        return false;
	}
	
	/**
	 * Applies theme colors, suppresses the system keyboard and builds the keypad grid.
	 */
	private void initViews() {
	    theme = new ThemeResources(this);
		layout.setBackgroundColor(theme.getWhiteBgColor(this));
		backBt.setBackground(theme.getBackIcon(this));
		titleText.setTextColor(theme.getWhiteColor(this));
		titleText.setText("超级24点");
		answerText.setTextColor(theme.getTextColor(this));
		resultText.setTextColor(theme.getTextColor(this));
		timeText.setTextColor(theme.getTextColor(this));
		nextBt.setTextColor(theme.getTextColor(this));
		nextBt.setBackground(theme.getBackgroundDrawable(this));
		// API 10 and lower disable the input type. Newer versions hide the soft keyboard and call
		// setShowSoftInputOnFocus(false) by reflection; a failure is only printed.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			answerText.setInputType(InputType.TYPE_NULL);
		} else {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// 隐藏系统软键盘，只使用自带键盘
			try {
				final Method method = EditText.class.getMethod(
						"setShowSoftInputOnFocus", boolean.class);
				method.setAccessible(true);
				method.invoke(answerText, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		for (int i=0; i < buttonLabels.length; i++) {
			KeyItem item = new KeyItem();
			item.setSubLabel("");
			item.setLabel(buttonLabels[i]);
			item.setPosition(i);
			item.setType(0);
			item.setTag("");
			item.setEnabled(true);
			buttonItems.add(item);
		}

		// Key height is 60 dp converted to pixels.
		int defaultBtHeight = 60; // 默认的高度, dp
		int targetHeight = StatusBarUtils.dpToPx(this, defaultBtHeight);

		KeypadAdapter keypadAdapter = new KeypadAdapter(this, buttonItems,
				this, targetHeight, false);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setAdapter(keypadAdapter);

		// Four columns match the four labels per row in buttonLabels.
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		keypadAdapter.setListener(new KeypadAdapter.OnItemActionListener() {

			@Override
			public void onItemClick(View view, String label, int position) {
				KeyItem item = buttonItems.get(position);
				String text = item.label;
				// "=" starts an evaluation only if none is running.
				if (String.valueOf(text).equals("=")) {
					if (solverThread != null)
						return;
					solverThread = new SolveThread(answerText.getText().toString());
					solverThread.start();
				} else if (text.equals("del")) {
					Editable exp = answerText.getText();
					int start = answerText.getSelectionStart();
					int end = answerText.getSelectionEnd();
					// With no selection, this removes the character before the cursor and does
					// nothing at position 0; with a selection, it removes the selected range.
					if (start == end) {
						if (start == 0) { // can not delete any more
							return;
						}
						exp.delete((start - 1), start);
					} else {
						exp.delete(start, end);
					}

				} else if (text.equals("menu") || text.equals("setting")
						|| text.equals("history")
						|| text.equals("+/-")) {
				} else {
					// Every other label is typed in at the cursor; the menu, setting, history and
					// +/- labels are ignored.
					insertAtCursor(text);
				}
			}

			@Override
			public boolean onStartDrag(int position) {
				return false;
			}

			@Override
			public boolean onDragFinished(boolean isDragged) {
				return false;
			}
		});

	}

	/**
	 * Inserts at the cursor, or replaces the selected range when there is one.
	 */
	private void insertAtCursor(String text) {
		int start = answerText.getSelectionStart();
		int end = answerText.getSelectionEnd();
		if (start == end) {
			answerText.getText().insert(start, text);
		} else {
			answerText.getText().replace(start, end, text);
		}
	}

	/**
	 * Cancels any earlier timer so only one ticks, restarts the clock and schedules a tick every
	 * 10 ms with no initial delay.
	 */
	private void startTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		startTime = System.currentTimeMillis();
		timer.schedule(new TimerTask() {
					@Override
					public void run() {
						// The 500 passed to obtainMessage is replaced by what = 1 on the next
						// line.
						Message msg = messageHandler.obtainMessage(500);
						msg.what = 1;
						synchronized (timeBuffer) {
							formatElapsedTime();
							msg.obj = timeBuffer.toString();
						}
						messageHandler.sendMessage(msg);
					}
				}, 0 , 10);
	}

	/**
	 * Plays the close animation for every finish, including back-key and title-button exits.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.ac_close_enter,
				R.anim.ac_close_exit);
	}

	@OnClick({
		R.id.title_left_button
	})
	protected void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_left_button:
				finish();
				break;
		}
	}

	/**
	 * Preferences are read before the theme is applied, and the theme before the layout is
	 * inflated. Views are bound before initViews and setupInput use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = new AppPreferences(this);
		AppInitializer.applyTheme(this, settings.getThemeType());
		setContentView(R.layout.game_24_activity_layout);
		ButterKnife.bind(this);
		initViews();
		setupInput();
	}

	/**
	 * Cancels the timer so its ticks stop after the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Back finishes through the overridden finish and returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				return false;
		}

		return super.onKeyDown(keyCode, event);
	}

}
