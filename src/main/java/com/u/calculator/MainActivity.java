/*
 * Runs the calculator's main screen: it binds the views, loads the saved settings and key layouts,
 * and builds two keypads from key lists stored as JSON in the preferences. Key presses either edit
 * the input at the cursor or run actions such as equals, delete, clear, memory and history. Each
 * calculation runs in a CalcThread off the UI thread, which posts its result back to fill the
 * output, lastResult, the decimal-place control and the history store. The calcThread field lets
 * only one calculation run at a time: a new one starts only when it is null, and it is reset on
 * the UI thread once a result is handled. A broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, reapplies the theme, reloads the sorted key lists or rebuilds the
 * sound player.
 */
package com.u.calculator;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.baidu.mobstat.StatService;
import com.calculator.adapter.KeypadAdapter;
import com.calculator.adapter.ScienceKeyAdapter;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.callback.CalcEventListener;
import com.calculator.callback.HistoryTouchCallback;
import com.u.calculator.util.RecordUtils;
import com.u.calculator.engine.AngleMode;
import com.u.calculator.engine.AppState;
import com.u.calculator.engine.ExpressionEvaluator;
import com.u.calculator.fragment.MoreFragment;
import com.u.calculator.history.HistoryActivity;
import com.u.calculator.history.HistoryItem;
import com.u.calculator.history.HistoryDatabase;
import com.u.calculator.model.EditTextStyler;
import com.u.calculator.model.KeyItem;
import com.calculator.settings.AppPreferences;
import com.calculator.theme.AppInitializer;
import com.calculator.theme.CalculatorData;
import com.calculator.theme.DateUtils;
import com.calculator.theme.IdentifierInitializer;
import com.calculator.theme.NetworkUtils;
import com.calculator.theme.PrivacyDialog;
import com.calculator.theme.SoundPlayer;
import com.calculator.theme.StartupPrompt;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;
import com.u.calculator.view.AutoGridLayoutManager;
import com.u.calculator.view.CommentDialog;
import com.u.calculator.view.GridSpacingItemDecoration;
import com.u.calculator.view.SettingDecimalPointPopup;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity passes itself as the CalcEventListener argument when it builds both keypad adapters
 * in setupKeyboards.
 */
public class MainActivity extends ThemeAppCompatActivity implements CalcEventListener {

    // 常量、函数及变量名的匹配式（编译结果未使用）
    static {
        Pattern.compile("\\b(∞|i|°|%|π|e|F|h|ћ|γ|φ|c|N|R|k|G|Φ)\\b");
        Pattern.compile("\\b(" +
                "sqrt|cbrt|root|rand|randInt|lg|ln|log|abs|min|max|fact|sin|cos|tan|asin|acos|atan|re|" +
                "im|arg|norm|reg|conj|diff|sum|lim|eval|fzero|integ|exp|gcd|lcm|perm|comb|round|" +
                "floor|ceil|sign|gamma|remn|prime|isPrime|prec|base|Γ" +
                ")\\b");
        Pattern.compile("\\b(ans|reg|true|false|me|mn|mp)\\b");
    }

    /** 匹配数字、x 和小数点（用于着色）*/
    private static final Pattern NUMBER_PATTERN = Pattern.compile(
            "[0123456789x.]"
    );
    /** 输入框部分字符颜色 */
    private void highlightInputText() {
        // 获取输入框文本（Editable 类型，支持动态修改样式）
        Editable editable = inText.getText();

        // Each digit, 'x' or '.' gets its own one-character span, so "12.5" gets four spans. The
        // colour is fetched from SkinManager on every call, which is why applyTheme can recolour
        // the text by running this again.
        Matcher numberMatcher = NUMBER_PATTERN.matcher(editable);
        while (numberMatcher.find()) {
            editable.setSpan(
                    new ForegroundColorSpan(SkinManager.getInstance().getSkinColor("expression_text_color", R.color.expression_text_color)),
                    numberMatcher.start(),
                    numberMatcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        // Each occurrence of the literal text "max" is coloured with the main text colour. This
        // runs after the number pass, so those characters get this colour on top of any earlier
        // span.
        Matcher functionMatcher = Pattern.compile("max").matcher(editable);
        while (functionMatcher.find()) {
            editable.setSpan(
                    new ForegroundColorSpan(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color)),
                    functionMatcher.start(),
                    functionMatcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        // This restores the position that afterTextChanged last saved. It relies on cursorPosition
        // still lying within the current text length.
        inText.setSelection(cursorPosition);
    }


    @BindView(R.id.temp_expression_text) TextView tempExpressionText;
    @BindView(R.id.temp_result_text) TextView tempResultText;
    @BindView(R.id.text_out) TextView outText;
    @BindView(R.id.decim_point) TextView decimPoint;
    @BindView(R.id.simple_recycler) RecyclerView simpleRecycler;
    @BindView(R.id.science_recycler) RecyclerView scienceRecycler;
    @BindView(R.id.text_in)
    EditText inText;
    @BindView(R.id.history_bt) ImageView historyBt;
    @BindView(R.id.theme_bt) ImageView themeBt;
    @BindView(R.id.input_layout_change_bt) ImageView inputLayoutChangeBt;
    @BindView(R.id.menu_button) ImageView menuBt;
    @BindView(R.id.voice_bt) ImageView voiceBt;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.temp_memory_text)
    TextView tempMemoryText;
    @BindView(R.id.decima_point_layout) RelativeLayout decimaPointLayout;
    @BindView(R.id.rand_layout) RelativeLayout randLayout;
    @BindView(R.id.edit_layout) RelativeLayout editLayout;
    @BindView(R.id.algorithm_layout) RelativeLayout algorithmLayout;
    @BindView(R.id.rand_text)
    TextView randText;
    /**
     * setupKeyboards assigns this twice, and the value it ends with is the helper attached to
     * scienceRecycler, which enables dragging on the science keypad.
     */
    ItemTouchHelper touchHelper;

    KeypadAdapter simpleAdapter;
    ScienceKeyAdapter scienceAdapter;

    /** 输入框文本变化监听器的启用状态 */
    private boolean textWatcherEnabled = true;
    /** 输入框光标位置（用于恢复编辑位置） */
    private int cursorPosition = 0;

    /**
     * This is kept as a field so that applyTheme can remove the old decoration before adding one
     * in the new line colour; otherwise both sets of grid lines would be drawn.
     */
    GridSpacingItemDecoration lineDecoration;

    /**
     * Both key lists are refilled in place with clear and addAll rather than reassigned, so the
     * list objects given to the adapters in setupKeyboards remain the ones being updated before
     * notifyDataSetChanged.
     */
    List<KeyItem> scienceKeys = new ArrayList<>();
    protected List<KeyItem> simpleKeys = new ArrayList<>();
    AppPreferences settings;
    /**
     * When true, the science keypad is hidden and the simple keypad alone fills the space below
     * the input, using six rows. The value is read from and written back to the settings'
     * UI-standard flag.
     */
    boolean scientificMode = false;

    /** 历史记录数据存储管理器（负责读写历史记录） */
    protected HistoryDatabase historyStore;

    /**
     * This is created by CommentHandler when message 12 arrives, and its listener callbacks
     * dismiss it.
     */
    CommentDialog commentDialog;

    /**
     * Install time and last prompt time are stored as day-only strings in this format, so the
     * prompt checks in onCreate work in whole days. It is used only on the main thread.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The memory register is kept as result text, and an empty string means no memory is set.
     * setupKeyboards resets it and its label each time it runs.
     */
    String memoryValue = "";
    //是否开启语音
    boolean voiceEnabled = false;
    /**
     * This is replaced on background threads by restartVoiceController and by the voice broadcast,
     * while it is read on the UI and speaking threads, so every use checks it for null first.
     */
    private SoundPlayer voiceController;

    /**
     * The handler is created during field initialisation, on the thread that builds the activity,
     * and it only acts on message 12, which onCreate posts with a three-second delay.
     */
    CommentHandler messageHandler = new CommentHandler(this);

    /**
     * 加载简单键盘的数据
     */
    private void loadSimpleKeys() {
        // When the stored JSON is empty, simpleKeys keeps whatever it held before, which is an
        // empty list on first load.
        String simpleData = settings.getSimpleAlgorithmData();
        if (!StringUtils.isEmpty(simpleData)) {
            Gson gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .serializeNulls()
                    .create();
            // The anonymous TypeToken subclass keeps the generic type List<KeyItem>, so Gson
            // builds KeyItem objects instead of generic maps.
            Type type = new TypeToken<List<KeyItem>>(){}.getType();
            // Clearing first makes a reload, for example after a sort broadcast, replace the keys
            // rather than append to them.
            simpleKeys.clear();
            simpleKeys.addAll(gson.fromJson(simpleData, type));
        }
    }

    /**
     * 初始化用户设置信息
     */
    private void initSettings() {
        // settings must already exist, since onCreate creates it just before this runs.
        // CalculatorData.initKeyboardLists runs before loadSimpleKeys reads the stored layout.
        historyStore = new HistoryDatabase(this);
        CalculatorData.initKeyboardLists(this);
        loadSimpleKeys();
        // The saved decimal-place count is copied into the static AppState field. scientificMode
        // and voiceEnabled, which are set on the next lines, decide how setupKeyboards draws the
        // screen.
        AppState.decimalPointNum = settings.getDecimalPointNum();
        scientificMode = settings.isUiStandardState();
        voiceEnabled = settings.isVoiceOpen();
    }

    /**
     * 监听输入框的内容变化
     */
    private void setupInputWatcher() {
        // The styler is attached to the input with a maximum size of 25.
        EditTextStyler styler = EditTextStyler.with(inText);
        styler.setMaxTextSize(25);
        styler.setSizeUnit(1);

        // Focus is requested so the cursor shows, and insertAtCursor inserts at the selection the
        // user can see.
        inText.requestFocus();
        inText.requestFocusFromTouch();
        inText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the text is empty, the output is cleared and currentRecord is dropped, so
                // the next result starts a new history row instead of updating the last one.
                if (TextUtils.isEmpty(charSequence)) {
                    outText.setText("");
                    currentRecord = null;
                    decimaPointLayout.setVisibility(View.GONE);
                } else {
                    // With auto-calculation on, a thread starts only when none is pending, so an
                    // edit made while a calculation runs is not evaluated until a later edit.
                    // These threads neither speak nor replace the input.
                    if (settings.isAutoCalculator()) {
                        if (calcThread == null) {
                            calcThread = new CalcThread(charSequence.toString(), false, false);
                            calcThread.start();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the flag is false, the change is the re-apply in step 3 below and is
                // skipped.
                if (!textWatcherEnabled) return; // 避免循环触发

                // setText below resets the selection, so the cursor is saved first and put back in
                // step 4.
                cursorPosition = inText.getSelectionStart(); // 记录当前光标位置
                // 1. 清除所有已有的 span
                editable.clearSpans();

                // 2. 重新匹配数字、x 和小数点并设置颜色
                Matcher matcher = NUMBER_PATTERN.matcher(editable);
                // The same colouring as highlightInputText is applied here to the freshly cleared
                // text.
                while (matcher.find()) {
                    editable.setSpan(
                            new ForegroundColorSpan(SkinManager.getInstance().getSkinColor("expression_text_color", R.color.expression_text_color)),
                            matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
                // The function pass runs after the number pass, just as in highlightInputText.
                Matcher functionMatcher = Pattern.compile("max").matcher(editable);
                while (functionMatcher.find()) {
                    editable.setSpan(
                            new ForegroundColorSpan(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color)),
                            functionMatcher.start(),
                            functionMatcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
                // 3. 临时禁用监听，避免循环触发
                textWatcherEnabled = false;
                // onTextChanged is not covered by the flag, so it runs again during this setText.
                // Its check that calcThread is null keeps a second thread from starting while the
                // first one is pending.
                inText.setText(editable); // 触发重绘
                textWatcherEnabled = true;

                // The cursor is moved back inside a bracket pair that was just typed. For example,
                // after inserting "sin()" at position 0 the cursor is at 5; the text before it
                // ends in "()", so it moves to 4, between the brackets. For "max(,)" the cursor
                // moves from 6 back 2 to 4, just after "(". Only the text before the cursor is
                // checked, so any edit that leaves the cursor right after "()" moves it inside.
                if (cursorPosition >= 2
                        && editable.toString().substring(cursorPosition - 2, cursorPosition).equals("()")) {
                    cursorPosition -= 1;
                } else if (cursorPosition >= 3
                        && editable.toString().substring(cursorPosition - 3, cursorPosition).equals("(,)")) {
                    cursorPosition -= 2;
                } else if (cursorPosition >= 4
                        && editable.toString().substring(cursorPosition - 4, cursorPosition).equals("(,)")) {
                    cursorPosition -= 3;
                } else if (cursorPosition >= 5
                        && editable.toString().substring(cursorPosition - 5, cursorPosition).equals("(,,)")) {
                    cursorPosition -= 4;
                }
                // 4. 恢复光标位置
                inText.setSelection(cursorPosition);
            }
        });

    }

    /**
     * 初始化键盘显示
     */
    private void setupKeyboards() {
        // The sound button icon reflects voiceEnabled, which was loaded in initSettings.
        if (voiceEnabled) {
            voiceBt.setBackground(SkinManager.getInstance().getSkinDrawable("ic_sound", R.drawable.ic_sound));
        } else {
            voiceBt.setBackground(SkinManager.getInstance().getSkinDrawable("ic_sound_no", R.drawable.ic_sound_no));
        }
        // layoutKeyboards must run before the adapters are built below, because it sets
        // simpleItemHeight and scienceItemHeight, which the adapter constructors receive.
        if(scientificMode){
            scienceRecycler.setVisibility(View.GONE);
            layoutKeyboards(6);
            inputLayoutChangeBt.setBackground(SkinManager.getInstance().getSkinDrawable("input_change_top_icon", R.drawable.input_change_top_icon));
        }else{
            scienceRecycler.setVisibility(View.VISIBLE);
            layoutKeyboards(9);
            inputLayoutChangeBt.setBackground(SkinManager.getInstance().getSkinDrawable("input_change_icon", R.drawable.input_change_icon));
        }

        // Setting up the keypads also empties the memory register and its label.
        memoryValue = "";
        tempMemoryText.setText("");

        simpleAdapter = new KeypadAdapter(this, simpleKeys,this, simpleItemHeight,true);
        simpleRecycler.setHasFixedSize(true);
        simpleRecycler.setAdapter(simpleAdapter);
        // The simple keypad is a four-column grid. Its rows get their height from
        // simpleItemHeight, as set by layoutKeyboards.
        simpleRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        // The cast assumes the recycler's default animator, which is a SimpleItemAnimator. Turning
        // off change animations stops rebound keys from cross-fading when the data is refreshed.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) simpleRecycler.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // The decoration is kept in lineDecoration so applyTheme can swap it for one in a new
        // colour.
        lineDecoration = new GridSpacingItemDecoration(1, SkinManager.getInstance().getSkinColor("item_line_color", R.color.item_line_color));
        simpleRecycler.addItemDecoration(lineDecoration);

        // touchHelper is reassigned below for the science keypad, so this helper is not kept in
        // the field.
        HistoryTouchCallback simpleCallback = new HistoryTouchCallback(MainActivity.this, simpleAdapter);
        touchHelper = new ItemTouchHelper(simpleCallback);
        simpleAdapter.setListener(new KeypadAdapter.OnItemActionListener() {
            @Override
            public boolean onStartDrag(int position) {
                return true;
            }

            @Override
            public boolean onDragFinished(boolean didMove) {
                // After a drag ends the whole keypad is rebound, so every key shows its final
                // position.
                simpleAdapter.notifyDataSetChanged(); // 拖拽结束后刷新显示
                return false;
            }

            @Override
            public void onItemClick(View view, String itemText, int position) {
                // The action is chosen from the label of the key at this position, not from the
                // itemText argument. The key sound plays first, and a failure there is only
                // logged.
                String code = simpleKeys.get(position).label;
                if(!StringUtils.isEmpty(code) && voiceController != null) {
                    try {
                        voiceController.playKey(code);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Equals is ignored while a calculation is pending. An empty input shows a toast
                // and clears the output. Otherwise the expression is copied to tempExpressionText,
                // and a thread is started that will speak the result and replace the input with
                // it.
                if (code.equals("=")) {
                    if(calcThread != null){
                        return;
                    }
                    String expression = inText.getText().toString();
                    if (TextUtils.isEmpty(expression)) {
                        Toast.makeText(MainActivity.this, "请输入计算式子", Toast.LENGTH_LONG).show();
                        outText.setText("");
                        currentRecord = null;
                        decimaPointLayout.setVisibility(View.GONE);
                        return;
                    }
                    tempExpressionText.setText(inText.getText().toString());

                    if (calcThread == null) {
                        calcThread = new CalcThread(expression, true, true); // 传递说话的标志
                        calcThread.start();
                    } else {
                        final String result = outText.getText().toString();
                        if(!StringUtils.isEmpty(result)) {
                            tempResultText.setText("=" + result);

                            inText.setText(result);
                            inText.setSelection(result.length());
                            outText.setText("");
                        }
                        if(!StringUtils.isEmpty(result) && voiceController != null) {
                            new Thread(){
                                public void run(){
                                    voiceController.playNumber(result.replace(",",""));
                                }
                            }.start();
                        }
                    }
                    // The thread's result is posted to the UI thread, so it is handled only after
                    // this listener returns. With currentRecord cleared here, that result is
                    // inserted as a new history row.
                    currentRecord = null;
                    decimaPointLayout.setVisibility(View.GONE);
                }else if (code.equals("del")) {
                    // With no selection, one character before the cursor is deleted, and nothing
                    // happens at position 0. With a selection, the selected range is deleted.
                    Editable text = inText.getText();
                    int start = inText.getSelectionStart();
                    int end = inText.getSelectionEnd();
                    if (start == end) {
                        if(start == 0){
                            return;
                        }
                        text.delete(start - 1, start);
                    } else {
                        text.delete(start, end);
                    }
                } else if (code.equals("C")) {
                    inText.setText("");
                    outText.setText("");
                    currentRecord = null;
                    decimaPointLayout.setVisibility(View.GONE);
                } else if (code.equals("menu")) {
                } else if (code.equals("setting")) {
                } else if (code.equals("history")) {
                    // In visitor mode the privacy dialog is shown instead. HistoryActivity is
                    // opened with request code 100, and onActivityResult puts its returned text
                    // into the input.
                    if (settings.isVisitorMode()) {
                        PrivacyDialog.showPrivacyDialog(MainActivity.this);
                    } else {
                        Intent intent = new Intent(MainActivity.this, HistoryActivity.class);
                        startActivityForResult(intent, 100);
                        overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                    }
                } else if (code.equals("m+")) {
                    // Memory add works only after a calculation has set lastResult. With an empty
                    // memory the last result is copied in. Otherwise "memory+last" is evaluated;
                    // for example, memory "3" and last "4.5" evaluate "3+4.5". A result of 1000
                    // bytes or more, or one containing "nan", leaves the memory as it was.
                    if(!StringUtils.isEmpty(lastResult)) {
                        if (StringUtils.isEmpty(memoryValue)) {
                            memoryValue = lastResult;
                        } else {
                            String showText = memoryValue + "+" + lastResult;
                            String[] result = ExpressionEvaluator.evaluate(showText);
                            if (result != null && result.length > 0) {
                                if (!StringUtils.isEmpty(result[0]) && result[0].getBytes().length < 1000) {
                                    String value = result[0];
                                    if (StringUtils.isEmpty(value) || value.contains("nan")) {
                                        return;
                                    }
                                    memoryValue = value;
                                }
                            }
                        }
                        tempMemoryText.setText("m " + memoryValue);
                    }
                } else if (code.equals("m-")) {
                    // Memory subtract uses the same rules as add, but an empty memory counts as 0.
                    // For example, with no memory and a last result of "5", the expression "0-5"
                    // is evaluated.
                    if(!StringUtils.isEmpty(lastResult)) {
                        String showText = memoryValue + "-" + lastResult;
                        if (StringUtils.isEmpty(memoryValue)) {
                            showText = "0-" + lastResult;
                        }
                        String[] result = ExpressionEvaluator.evaluate(showText);
                        if (result != null && result.length > 0) {
                            if (!StringUtils.isEmpty(result[0]) && result[0].getBytes().length < 1000) {
                                String value = result[0];
                                if (StringUtils.isEmpty(value) || value.contains("nan")) {
                                    return;
                                }
                                memoryValue = value;
                            }
                        }
                        tempMemoryText.setText("m " + memoryValue);
                    }
                } else if (code.equals("mc")) {
                    // Memory clear empties the register and hides its label.
                    memoryValue = "";
                    tempMemoryText.setText("");
                } else if (code.equals("mr")) {
                    // Memory recall inserts the stored value at the cursor, and does nothing when
                    // the memory is empty.
                    if (!StringUtils.isEmpty(memoryValue)) {
                        insertAtCursor(memoryValue);
                    }
                } else {
                    // Any other label is inserted as typed. insertAtCursor turns "( )" into "()",
                    // so the bracket rule in afterTextChanged then places the cursor between the
                    // brackets.
                    insertAtCursor(code);
                }
            }
        });

        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .create();
        Type type = new TypeToken<List<KeyItem>>(){}.getType();
        scienceKeys.clear();
        // The science keys come from the stored algorithm JSON, which is parsed here just as
        // refreshScienceKeys and the request-101 result parse it.
        scienceKeys.addAll(gson.fromJson(settings.getMyAlgorithmData(), type));
        scienceAdapter = new ScienceKeyAdapter(this, scienceKeys, this, scienceItemHeight);
        scienceRecycler.setHasFixedSize(true);
        scienceRecycler.setAdapter(scienceAdapter);
        scienceRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The science keypad scrolls sideways in three rows, which matches the height of three
        // scienceItemHeight that layoutKeyboards gives it.
        scienceRecycler.setLayoutManager(new AutoGridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false));
        HistoryTouchCallback scienceCallback = new HistoryTouchCallback(this, scienceAdapter);
        touchHelper = new ItemTouchHelper(scienceCallback);
        // Attaching the helper lets the science keys be dragged according to HistoryTouchCallback.
        touchHelper.attachToRecyclerView(scienceRecycler);

        scienceAdapter.setListener(new ScienceKeyAdapter.ScienceKeyListener(){

            @Override
            public void onItemClick(View view, String code, int pos) {
                // For science keys, getKey gives both the sound key and the text passed to
                // getInputTemplate.
                String text = scienceKeys.get(pos).getKey();
                if(!StringUtils.isEmpty(text) && voiceController != null) {
                    try {
                        voiceController.playKey(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The key label goes through CalculatorData.getInputTemplate before insertion, so the
                // inserted text can differ from the label.
                insertAtCursor(CalculatorData.getInputTemplate(text));

            }

            @Override
            public boolean onDragFinished(boolean didMove) {
                // Both drag callbacks of the science listener return false.
                return false;
            }

            @Override
            public boolean onStartDrag(int action) {
                return false;
            }
        });

    }

    /**
     * 重启语音播放器
     */
    private void restartVoiceController(){
        // The player is built on a background thread, so its setup does not block the UI. Until
        // this thread assigns the new player, voiceController still holds the old one or null.
        new Thread(){
            public void run(){
                try {
                    if (voiceController != null) {
                        voiceController.release();
                    }
                    voiceController = new SoundPlayer(MainActivity.this);
                    voiceController.init(MainActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //输入框光标插入字符
    private void insertAtCursor(String content) {
        // The spaced bracket label is turned into "()" before insertion, so afterTextChanged sees
        // "()" before the cursor and steps inside the brackets.
        if(!StringUtils.isEmpty(content)){
            if(content.equals("( )")){
                content = "()";
            }
        }
        // With no selection the text goes in at the cursor, and with a selection it replaces the
        // selected range. Either way, the edit fires the text watcher.
        int start = inText.getSelectionStart();
        int end = inText.getSelectionEnd();
        if (start == end) {
            // 没有选区，直接插入
            inText.getText().insert(start, content);
        } else {
            // 有选区，替换选区
            inText.getText().replace(start, end, content);
        }
    }


    /**
     * 结果计算线程
     */
    private Thread calcThread;
    //上一次计算结果
    String lastResult = "";
    // the result that the "too large" message stands for, shown on a long-press of the line
    String tooLargeResult = "";
    //当前计算结果的保存记录的对象
    HistoryItem currentRecord = null;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * StatService.onResume here is paired with StatService.onPause in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }


    /**
     * layoutKeyboards sets both heights, which are passed to the adapters when they are built and
     * again on each mode switch.
     */
    int simpleItemHeight;
    int scienceItemHeight;

    /**
     * 根据键盘行数计算并设置按键区高度
     */
    private void layoutKeyboards(int rows) {
        // The input area takes 7/20 of the screen, and the keypads share the rest. For example, on
        // a 2000 px screen the input takes 700 px. With 6 rows each simple key is (2000-700)/6 =
        // 216 px, using integer division. Otherwise the science keys get 40 dp each, say 120 px,
        // and each simple key is (2000-700-360)/6 = 156 px. Only 6 is singled out; any other row
        // count takes the second branch.
        int screenHeight = StatusBarUtils.getScreenHeight(this);
        int editBoxHeight = screenHeight*7/20;
        ViewGroup.LayoutParams simpleParams = simpleRecycler.getLayoutParams();
        ViewGroup.LayoutParams scienceParams = scienceRecycler.getLayoutParams();

        if(rows == 6){
            scienceItemHeight = 0;
            simpleItemHeight = (screenHeight - editBoxHeight)/rows;
            simpleParams.height = rows * simpleItemHeight;
            simpleRecycler.setLayoutParams(simpleParams);
        }else {
            scienceItemHeight = StatusBarUtils.dpToPx(this,40);
            simpleItemHeight = (screenHeight - editBoxHeight - scienceItemHeight*3)/6;
            scienceParams.height = scienceItemHeight*3;
            scienceRecycler.setLayoutParams(scienceParams);
            simpleParams.height = simpleItemHeight * 6;
            simpleRecycler.setLayoutParams(simpleParams);
        }
    }

    /**
     * The receiver handles four actions: a theme update reapplies the skin, the two sort actions
     * reload the simple or science keys from settings, and the voice action rebuilds the sound
     * player off the UI thread. Any exception is only logged.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public synchronized void onReceive(Context context, Intent intent) {
            try {
                if ("com.u.calculator.theme.update".equals(intent.getAction())) {
                    applyTheme();
                } else if (intent.getAction().equals("com.u.calculator.simple.algorithm.sort")) {
                    refreshSimpleKeys();
                } else if (intent.getAction().equals("com.u.calculator.algorithm.sort")) {
                    refreshScienceKeys();
                }else if ("com.u.calculator.voice_action".equals(intent.getAction())) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                if(voiceController!= null){
                                    voiceController.release();
                                }

                                voiceController = new SoundPlayer(MainActivity.this);
                                voiceController.init(MainActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 刷新以及排序后的简单计算器的按键UI
     */
    public void refreshSimpleKeys() {
        // The simple keys are reloaded from settings and the adapter is told to rebind. The
        // adapter check covers a call that arrives before setupKeyboards has run.
        loadSimpleKeys();
        if (simpleAdapter != null) {
            simpleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新以及排序后的科学计算器的按键UI
     */
    public void refreshScienceKeys() {
        // The science keys are refilled in place from the stored JSON, so the adapter shows the
        // new order once it is notified.
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .create();
        Type type = new TypeToken<List<KeyItem>>(){}.getType();
        scienceKeys.clear();
        scienceKeys.addAll(gson.fromJson(settings.getMyAlgorithmData(), type));
        if (scienceAdapter != null) {
            scienceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 应用更新后的资源
     */
    public void applyTheme() {
        // applyTheme runs when the theme broadcast arrives, which the theme button itself sends,
        // and on request code 102. It recolours the status bar and input text, swaps the mode
        // icon, replaces the grid-line decoration and rebinds both keypads so they pick up the
        // current skin.
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        highlightInputText();

        if(scientificMode){
            inputLayoutChangeBt.setBackground(SkinManager.getInstance().getSkinDrawable("input_change_top_icon", R.drawable.input_change_top_icon));
        }else{
            inputLayoutChangeBt.setBackground(SkinManager.getInstance().getSkinDrawable("input_change_icon", R.drawable.input_change_icon));
        }
        if (simpleAdapter != null) {
            // The old decoration has to be removed before the new one is added; otherwise both
            // would draw.
            simpleRecycler.removeItemDecoration(lineDecoration);
            lineDecoration = new GridSpacingItemDecoration(1, SkinManager.getInstance().getSkinColor("item_line_color", R.color.item_line_color));
            simpleRecycler.addItemDecoration(lineDecoration);

            simpleAdapter.notifyDataSetChanged();
        }
        if (scienceAdapter != null) {
            scienceAdapter.notifyDataSetChanged();
        }
    }


    /**
     * ButterKnife sends clicks on these nine views here, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.input_layout_change_bt, R.id.history_bt, R.id.menu_button, R.id.rand_layout, R.id.voice_bt, R.id.theme_bt,
            R.id.decima_point_layout, R.id.temp_expression_text, R.id.temp_result_text})
    protected void onClick(View view){
        switch(view.getId()) {
            case R.id.input_layout_change_bt:
                // In visitor mode only the privacy dialog appears. Otherwise the mode flips and is
                // saved, the keypads are resized, and the adapters receive their new item heights
                // before rebinding. The science adapter is updated only when its keypad becomes
                // visible. The icon is swapped when the rotation ends, after clearAnimation.
                if (settings.isVisitorMode()) {
                    PrivacyDialog.showPrivacyDialog(this);
                } else {
                    scientificMode = !scientificMode;
                    Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                    rotateAnimation.setFillAfter(true);
                    inputLayoutChangeBt.startAnimation(rotateAnimation);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // 清除动画，防止动画结束后图标回弹
                            inputLayoutChangeBt.clearAnimation();
                            if (scientificMode) {
                                inputLayoutChangeBt.setBackground(SkinManager.getInstance().getSkinDrawable("input_change_top_icon", R.drawable.input_change_top_icon));
                            } else {
                                inputLayoutChangeBt.setBackground(SkinManager.getInstance().getSkinDrawable("input_change_icon", R.drawable.input_change_icon));
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    settings.setUiStandardState(scientificMode);
                    if (scientificMode) {
                        scienceRecycler.setVisibility(View.GONE);
                        layoutKeyboards(6);
                    } else {
                        scienceRecycler.setVisibility(View.VISIBLE);
                        layoutKeyboards(9);
                        scienceAdapter.setItemHeight(scienceItemHeight);
                        scienceAdapter.notifyDataSetChanged();
                    }
                    simpleAdapter.setItemHeight(simpleItemHeight);
                    simpleAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.history_bt:
                if(settings.isVisitorMode()){
                    PrivacyDialog.showPrivacyDialog(this);
                }else {
                    Intent intent = new Intent(this, HistoryActivity.class);
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                }
                break;
            case R.id.menu_button:
                startActivity(new Intent(this, MoreFragment.class));
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.rand_layout:
                // This toggles the static angle-mode flag and its label. When auto-calculation is
                // on and no thread is pending, the current expression is evaluated again under the
                // new mode.
                AngleMode.isRadian = !AngleMode.isRadian;
                if(AngleMode.isRadian){
                    randText.setText("rad");
                }else{
                    randText.setText("ang");
                }
                String expression = inText.getText().toString();
                if (settings.isAutoCalculator()) {
                    if (calcThread == null && !StringUtils.isEmpty(expression)) {
                        calcThread = new CalcThread(expression, false, false);
                        calcThread.start();
                    }
                }
                break;
            case R.id.voice_bt:
                if (settings.isVisitorMode()) {
                    PrivacyDialog.showPrivacyDialog(this);
                } else {
                    // The new state is taken from the saved setting rather than the voiceEnabled
                    // field. The player is then rebuilt.
                    voiceEnabled = !settings.isVoiceOpen();
                    settings.setVoiceOpen(voiceEnabled);
                    if (voiceEnabled) {
                        voiceBt.setBackground(SkinManager.getInstance().getSkinDrawable("ic_sound", R.drawable.ic_sound));
                    } else {
                        voiceBt.setBackground(SkinManager.getInstance().getSkinDrawable("ic_sound_no", R.drawable.ic_sound_no));
                    }
                    restartVoiceController();
                }
                break;
            case R.id.theme_bt:
                if (settings.isVisitorMode()) {
                    PrivacyDialog.showPrivacyDialog(this);
                } else {
                    // Theme type 0 switches to 1 and resets the skin. Any other value switches to
                    // 0 and loads the skin file, but only if it exists. Either way the broadcast
                    // then reaches this activity's own receiver, which calls applyTheme.
                    if (settings.getThemeType() == 0) {
                        themeBt.setBackgroundResource(R.drawable.theme_change_icon);
                        settings.setThemeType(1);
                        SkinManager.getInstance().resetSkin();
                    } else {
                        themeBt.setBackgroundResource(R.drawable.theme_white_type);
                        settings.setThemeType(0);
                        File themeDir  = SkinManager.getInstance().getSkinFile(this);
                        if (themeDir != null) {
                            if (themeDir.exists()) {
                                SkinManager.getInstance().loadSkin(themeDir.getPath());
                            }
                        }
                    }
                    sendBroadcast(new Intent("com.u.calculator.theme.update"));
                }
                break;
            case R.id.decima_point_layout:
                // After the popup saves, the current expression is evaluated again, so the output
                // follows the new decimal setting when auto-calculation is on and no thread is
                // pending.
                SettingDecimalPointPopup settingDecimalPointPopup = new SettingDecimalPointPopup(this) {
                    @Override
                    public void onCancelled() {
                    }

                    @Override
                    public void onSaved() {
                        if (settings.isAutoCalculator()) {
                            String expression = inText.getText().toString();
                            if (calcThread == null && !StringUtils.isEmpty(expression)) {
                                calcThread = new CalcThread(expression, false, false);
                                calcThread.start();
                            }
                        }
                    }
                };
                settingDecimalPointPopup.show();
                break;
            case R.id.temp_expression_text:
                // Tapping the previous expression puts it back into the input with the cursor at
                // the end.
                String text1 = tempExpressionText.getText().toString();
                if(!StringUtils.isEmpty(text1)) {
                    inText.setText(text1);
                    inText.setSelection(text1.length());
                }
                break;
            case R.id.temp_result_text:
                String text2 = tempResultText.getText().toString();
                if(!StringUtils.isEmpty(text2)) {
                    // Every "=" is stripped, including the one added when the result was shown,
                    // before the value goes back into the input.
                    text2 = text2.replace("=", "");
                    inText.setText(text2);
                    inText.setSelection(text2.length());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @OnLongClick(R.id.text_out)
    protected void OnLongClick(View view){
        switch (view.getId()){
            case R.id.text_out:
                String string = outText.getText().toString();
                if(!StringUtils.isEmpty(string)){
                    // This text must match the message that CalcThread sets for oversized results
                    // exactly. Only then is the full value stored in tooLargeResult shown.
                    if (string.equals("数值太大，请长按此处显示结果")) {
                        outText.setText(tooLargeResult);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is coloured before the layout is set. bind must run before any view field
        // is used, and settings must exist before initSettings reads it.
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        AppInitializer.init(this);
        settings = new AppPreferences(this);

        // When the stored version code differs from the installed one, the new code is saved. If
        // the stored code was below 6, the science key JSON is also migrated, before initSettings
        // and setupKeyboards read it.
        int versionCode = settings.getVersionCode();
        int infoCode = StatusBarUtils.getVersionCode(this);
        if (versionCode != infoCode) {
            settings.setVersionCode(infoCode);
            if (versionCode < 6) {
                migrateKeyData(); // 执行历史数据迁移
            }
        }

        // Default data is set up first, and then the order of the calls below matters:
        // setupKeyboards relies on scientificMode and voiceEnabled from initSettings.
        RecordUtils.initDefaultData(this);
        // 初始化用户配置
        initSettings();
        // 监听输入内容
        setupInputWatcher();
        // 初始化键盘UI
        setupKeyboards();
        // 初始化声音朗读控制器
        restartVoiceController();
        StatusBarUtils.configureInput(this, inText, false);

        // 安装后 7 天内每天最多提示一次评论弹窗
        String installTime = settings.getInstallTime();
        // The first launch only records the install date. On later launches, day 0 never shows the
        // prompt. On days 1 to 7, if prompts are still enabled and none was shown on the current
        // day, the date is recorded and message 12 is posted to show the dialog after 3000 ms. A
        // date that fails to parse only logs the error.
        if (StringUtils.isEmpty(installTime)) {
            settings.setInstallTime(dateFormat.format(new Date()));
        } else {
            try {
                Date beforeDate = dateFormat.parse(installTime);
                int daysBetween = DateUtils.daysBetweenDates(beforeDate, new Date());
                if (settings.isShowComment() && daysBetween > 0 && daysBetween <= 7) {
                    String showCommentTime = settings.getShowCommentTime();
                    if (StringUtils.isEmpty(showCommentTime)) {
                        settings.setShowCommentTime(dateFormat.format(new Date()));
                        messageHandler.sendEmptyMessageDelayed(12, 3000);
                    } else {
                        int betweenDays = DateUtils.daysBetweenDates(dateFormat.parse(showCommentTime), new Date());
                        if (betweenDays != 0) {
                            settings.setShowCommentTime(dateFormat.format(new Date()));
                            messageHandler.sendEmptyMessageDelayed(12, 3000);
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The startup prompt is shown 1.5 seconds later, and only when a network is available at
        // launch.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    StartupPrompt.show(MainActivity.this);
                }
            }, 1500);
        }

        // These four actions match the branches in updateReceiver, and onDestroy unregisters the
        // receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.u.calculator.theme.update");
        intentFilter.addAction("com.u.calculator.simple.algorithm.sort");
        intentFilter.addAction("com.u.calculator.algorithm.sort");
        intentFilter.addAction("com.u.calculator.voice_action");
        registerReceiver(updateReceiver, intentFilter);

        IdentifierInitializer.initIdentifiers(this);
        // The identifier is passed to StatService only when settings hold a non-empty value after
        // initIdentifiers.
        if(!StringUtils.isEmpty(settings.getOaid())) {
            StatService.setOaid(this, settings.getOaid());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 takes userResult from HistoryActivity and puts it in the input. Code 101
        // reloads the science keys. Code 102 reapplies the theme whatever the result code is.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    final String userResult = data.hasExtra("userResult") ? data.getStringExtra("userResult") : "";
                    // The text is set in a runnable posted to the input view, so it runs after
                    // this callback returns. An empty userResult leaves the input unchanged.
                    inText.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!StringUtils.isEmpty(userResult)) {
                                inText.setText(userResult);
                                inText.setSelection(userResult.length());
                            }
                        }
                    });
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    Gson gson = new GsonBuilder()
                            .disableHtmlEscaping()
                            .serializeNulls()
                            .create();
                    Type type = new TypeToken<List<KeyItem>>(){}.getType();
                    scienceKeys.clear();
                    scienceKeys.addAll(gson.fromJson(settings.getMyAlgorithmData(), type));
                    scienceAdapter.notifyDataSetChanged();
                }
                break;
            case 102:
                applyTheme();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // This undoes the receiver registration from onCreate and releases the current sound
        // player.
        super.onDestroy();
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
        if (voiceController != null) {
            voiceController.release();
        }
    }

    /**
     * Each instance evaluates one expression snapshot. speakResult decides whether the value is
     * read aloud, and replaceInput decides whether it replaces the input. Callers assign the
     * instance to calcThread before starting it, and only the posted result handler sets
     * calcThread back to null.
     */
    class CalcThread extends Thread implements Runnable {
        private String expression;
        boolean speakResult = false;
        boolean replaceInput = false;
        public CalcThread(String expression,boolean speak, boolean replace) {
           this.expression = expression;
           this.speakResult = speak;
           this.replaceInput = replace;
        }

        public void run() {
            long startTime = System.currentTimeMillis();
            // The display symbols are mapped to evaluator syntax before evaluation. For example,
            // "8÷2" becomes "8/2" and "³√27" becomes "cbrt27".
            String input = expression.replace("*", "*").replace("÷", "/").replace("³√","cbrt");
            String[] result = ExpressionEvaluator.evaluate(input);
            runOnUiThread(new Runnable() {
                public void run() {
                    // A result longer than 1000 bytes is not displayed. A fixed message is shown
                    // instead, and the value is kept in tooLargeResult for the long-press handler.
                    if(result[0].getBytes().length > 1000) {
                        outText.setText("数值太大，请长按此处显示结果");
                        tooLargeResult = result[0];
                        decimaPointLayout.setVisibility(View.GONE);
                    }else {
                        // A result that StatusBarUtils marks as invalid blanks the output.
                        if(!StringUtils.isEmpty(result[0]) && StatusBarUtils.isInvalidResult(result[0])){
                            outText.setText("");
                            decimaPointLayout.setVisibility(View.GONE);
                        }else {
                            String value = result[0];
                            // Only a non-empty value without "nan" becomes lastResult, which the
                            // memory keys use. When replaceInput is set, calcThread is still
                            // non-null while inText.setText fires the watcher, so the automatic
                            // calculation there does not start a second thread.
                            if (!StringUtils.isEmpty(value) && !value.contains("nan")) {
                                lastResult = value;
                                outText.setText(value);
                                if (replaceInput){
                                    if(!StringUtils.isEmpty(value)) {
                                        tempResultText.setText("=" + value);
                                        inText.setText(value);
                                        inText.setSelection(value.length());
                                        outText.setText("");
                                    }
                                }
                                // The value is spoken on its own thread with thousands separators
                                // removed. For example, "1,234" is spoken as "1234".
                                if(speakResult && !StringUtils.isEmpty(value) && voiceController != null){
                                    new Thread(){
                                        public void run(){
                                            voiceController.playNumber(value.replace(",",""));
                                        }
                                    }.start();
                                }
                                // The decimal control appears only for a value that has a '.', has
                                // no 'i' and has more than zero decimal places according to
                                // countDecimalPlaces.
                                if(!StringUtils.isEmpty(value) && value.contains(".") && !value.contains("i")) {
                                    if (CalculatorData.countDecimalPlaces(value) > 0) {
                                        decimaPointLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        decimaPointLayout.setVisibility(View.GONE);
                                    }
                                }else{
                                    decimaPointLayout.setVisibility(View.GONE);
                                }
                                // While currentRecord is set, a new result replaces it with an
                                // item that keeps the old time, and the store row is updated. So
                                // automatic results made while typing one expression update a
                                // single history row. Clear, equals and emptying the input reset
                                // it, so the next result is inserted as a new row.
                                MainActivity outActivity = getOuterActivity();
                                if(outActivity.currentRecord != null){
                                    outActivity.currentRecord = new HistoryItem(expression, value,currentRecord.getTime());
                                    historyStore.update(currentRecord);
                                }else{
                                    outActivity.currentRecord = new HistoryItem(expression, value);
                                    historyStore.insert(outActivity.currentRecord );
                                }
                            } else {
                                // An empty value or one containing "nan" frees calcThread and
                                // blanks the output before returning.
                                calcThread = null;
                                outText.setText("");
                                decimaPointLayout.setVisibility(View.GONE);
                                return;
                            }
                        }
                    }
                    // Resetting calcThread here, on the UI thread after the result is handled, is
                    // what allows the next calculation to start.
                    calcThread = null;
                }
            });
        }

        final MainActivity getOuterActivity() {
            return MainActivity.this;
        }
    }

    /**
     * The handler holds the activity through a WeakReference and does nothing once it is gone.
     * Message 12 shows the review dialog. The positive button turns off future prompts and opens
     * the market page, and the negative button only dismisses.
     */
    public class CommentHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public CommentHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                switch (msg.what) {
                    case 12:
                        try {
                            commentDialog = new CommentDialog(activityRef.get(), R.style.commentCustomDialog, new CommentDialog.CommentDialogListener() {
                                @Override
                                public void onNegative() {
                                    commentDialog.dismiss();
                                }

                                @Override
                                public void onPositive() {
                                    commentDialog.dismiss();
                                    settings.setShowComment(false);
                                    StatusBarUtils.goToMarket(MainActivity.this);
                                }
                            });
                            commentDialog.setCanceledOnTouchOutside(false);
                            commentDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    /**
     * 数据迁移：将按键中的 "x" 转换为 "X"，并更新标题为 "未知数"
     */
    private void migrateKeyData() {
        // Only the first key whose value is exactly "x" is changed, since the loop breaks after
        // one match. The list is written back to settings whether or not a key matched.
        String algorithmData = settings.getMyAlgorithmData();
        if (StringUtils.isEmpty(algorithmData)) {
            return; // 无数据，无需迁移
        }

        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .create();

        Type type = new TypeToken<List<KeyItem>>(){}.getType();
        List<KeyItem> keyList = new ArrayList<>();
        keyList.addAll(gson.fromJson(algorithmData, type));

        for (int i = 0; i < keyList.size(); i++) {
            KeyItem item = keyList.get(i);
            // 查找并替换变量 "x" 为 "X"，标题 "未知数"
            if (!StringUtils.isEmpty(item.getKey()) && item.getKey().equals("x")) {
                item.setKey("X");
                item.setTitle("未知数");
                break;
            }
        }

        settings.setMyAlgorithmData(gson.toJson(keyList));
    }

}
