/*
 * Drives a date-tools screen with four modes picked by a string: the span between two date-times,
 * showing one date in both Gregorian and lunar form, adding or subtracting days from a base date,
 * and a world-time view comparing the device zone with a chosen zone. applyMode turns selectedType
 * into mode and shows the matching layout sections, then initDates seeds the calendars with the
 * current moment and fills the labels. Clicks open picker dialogs whose callbacks replace the
 * shared calendar fields and refresh labels. In world-time mode two background loops post a
 * message every second to messageHandler, which recomputes the clocks; the stopped flag and
 * clearing zoneUpdateThread end those loops.
 */
package com.u.calculator.tools.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.u.calculator.R;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.DateUtils;
import com.calculator.theme.StringUtils;
import com.u.calculator.tools.UniversalSearchActivity;
import com.u.calculator.tools.date.DateDiffResult;
import com.calculator.tools.datepicker.DatePickerDialog;
import com.calculator.tools.datepicker.DateTimePickerDialog;
import com.calculator.tools.datepicker.LunarDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The lint check is suppressed because a constructor takes a Context.
 */
@SuppressLint("ValidFragment")
public class DateViewPagerFragment extends Fragment {
    /**
     * Set by the Context constructor and again by onAttach, so dialogs, toasts and resource
     * lookups made after attachment use the attached context.
     */
    Context context;

    /**
     * All bound views are filled by ButterKnife.bind in onCreateView and released by unbind in
     * onDestroyView. Code that can run after unbind, such as the world-time handler, checks
     * several of them for null before use.
     */
    @BindView(R.id.date_tv_begin_time)
    TextView dateTvBeginTime;

    @BindView(R.id.date_et_inputDecimal)
    EditText dateEtInput;

    @BindView(R.id.view13)
    FrameLayout view13;

    @BindView(R.id.view12)
    FrameLayout view12;

    @BindView(R.id.view9)
    FrameLayout view9;

    @BindView(R.id.date)
    LinearLayout date;

    @BindView(R.id.date_interval)
    LinearLayout dateInterval;

    @BindView(R.id.date_world_time)
    LinearLayout dateWorldTime;

    /**
     * Receives the result date of the add/subtract calculation; its enclosing
     * calculationResultLayout is made visible only once a result exists.
     */
    @BindView(R.id.tv_showCalculationResult)
    TextView tvShowCalculationResult;

    @BindView(R.id.contain_switch)
    ImageView containSwitch;

    @BindView(R.id.btn_CalculationResult)
    Button btnCalculationResult;

    @BindView(R.id.calculationResultLayout)
    LinearLayout calculationResultLayout;

    /**
     * The backgrounds of afterBox and beforeBox mark which of after/before is chosen and are kept
     * in step with afterSelected.
     */
    @BindView(R.id.iv_afterBox)
    ImageView afterBox;

    @BindView(R.id.iv_beforeBox)
    ImageView beforeBox;

    @BindView(R.id.date_tv_chooseType)
    TextView dateTvChooseType;

    /**
     * Device-zone clock, rewritten each second by message 1 in messageHandler.
     */
    @BindView(R.id.date_tv_current_time)
    TextView dateTvCurrentTime;

    /**
     * The standard-time and daylight-time clocks of the chosen zone, filled by message 2.
     */
    @BindView(R.id.date_tv_standardTime)
    TextView dateTvStandardTime;

    @BindView(R.id.date_tv_date_tv_dst)
    TextView dateTvDst;

    @BindView(R.id.view11)
    FrameLayout view11;

    @BindView(R.id.date_tv_img)
    ImageView dateTvImg;

    @BindView(R.id.img_chooseType)
    ImageView imgChooseType;

    @BindView(R.id.img1)
    ImageView img1;

    @BindView(R.id.img2)
    ImageView img2;

    @BindView(R.id.calendar_tv_calculation)
    TextView tvCalculation;

    @BindView(R.id.calendar_tv_result)
    TextView tvResult;

    /**
     * Tapping this row opens the zone search screen.
     */
    @BindView(R.id.linearLayout_country)
    LinearLayout linearLayoutCountry;

    @BindView(R.id.calendar_tv_current_country)
    TextView tvCurrentCountry;
    @BindView(R.id.calendar_tv_other_country)
    TextView tvOtherCountry;

    @BindView(R.id.tv_day_sysTime_gap)
    TextView tvDay;
    @BindView(R.id.tv_hour_sysTime_gap)
    TextView tvHour;
    @BindView(R.id.tv_minute_sysTime_gap)
    TextView tvMinute;

    @BindView(R.id.tv_week_sysTime_gap)
    TextView tvWeek;
    @BindView(R.id.tv_month_sysTime_gap)
    TextView tvMonth;
    @BindView(R.id.tv_year_sysTime_gap)
    TextView tvYear;
    @BindView(R.id.tv_day_sysTime_gap1)
    TextView tvDay1;
    @BindView(R.id.tv_standardTime)
    TextView tvStandardTime;
    @BindView(R.id.tv_dst)
    TextView tvDst;

    /**
     * Retitled in conversion mode (mode 1) by applyMode.
     */
    @BindView(R.id.unit_scale_tv_begin)
    TextView tvBegin;
    @BindView(R.id.unit_scale_tv_end)
    TextView tvEnd;

    @BindView(R.id.linear_end_time)
    LinearLayout linearEndTime;
    @BindView(R.id.date_tv_end_time)
    TextView dateTvEndTime;

    /**
     * Output labels of the difference mode, filled only by refreshDifference.
     */
    @BindView(R.id.date_tv_day)
    TextView dateTvDay;
    @BindView(R.id.date_tv_day1)
    TextView dateTvDay1;
    @BindView(R.id.date_tv_week)
    TextView dateTvWeek;
    @BindView(R.id.date_tv_month)
    TextView dateTvMonth;
    @BindView(R.id.date_tv_year)
    TextView dateTvYear;
    @BindView(R.id.date_tv_hour)
    TextView dateTvHour;
    @BindView(R.id.date_tv_minute)
    TextView dateTvMinute;

    /**
     * Row of the include-end-date switch, shown only in difference mode.
     */
    @BindView(R.id.container_end_time)
    LinearLayout linearContainEndTime;
    @BindView(R.id.tv_containEndDate)
    TextView tvContainEndDate;

    @BindView(R.id.linearLayout_beginTime)
    LinearLayout linearLayoutBeginTime;

    @BindView(R.id.date_calculation)
    LinearLayout linearDateCalculation;

    /**
     * Shown only when the chosen zone has a non-zero DST saving, as decided in onActivityResult.
     */
    @BindView(R.id.dst)
    LinearLayout linearDst;

    @BindView(R.id.date_interval_days)
    LinearLayout linearIntervalDays;

    @BindView(R.id.view1)
    FrameLayout view1;

    @BindView(R.id.view2)
    FrameLayout view2;

    @BindView(R.id.view3)
    FrameLayout view3;

    @BindView(R.id.view4)
    FrameLayout view4;

    @BindView(R.id.view5)
    FrameLayout view5;

    @BindView(R.id.view6)
    FrameLayout view6;

    @BindView(R.id.view8)
    FrameLayout view8;

    /**
     * No-argument constructor used when the framework recreates the fragment; context then comes
     * only from onAttach and selectedType only from the saved state.
     */
    public DateViewPagerFragment() {
    }

    /**
     * Stores the context at once so it is set even before attachment; onAttach replaces it later.
     */
    public DateViewPagerFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectedType is restored here because applyMode calls equals on it in onCreateView; a
        // recreated fragment without it would throw a NullPointerException there.
        if (savedInstanceState != null) {
            selectedType = savedInstanceState.getString("selectedType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the mode key so onCreate can restore it after recreation.
        outState.putString("selectedType", selectedType);
    }

    @BindView(R.id.top_date_layout)
    LinearLayout topDateLayout;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    // 0: date difference, 1: date conversion, 2: date calculation, 3: world time
    private int mode = 0;
    // 用于记录当前选择的是哪个模块
    private String selectedType;
    // 判断是否包含结束时期
    private boolean containEndDate;
    // 判断当前模块的比较周期时间是“之前/之后”
    boolean afterSelected = true;

    // 当前时区Calendar
    private Calendar currentZoneCalendar;

    // 其他时区ID
    private String otherZoneId;

    // 其他时区是否有夏令时
    private boolean otherHasDst;


    public String getSelectedType() {
        return selectedType;
    }

    /**
     * Returns this so the fragment can be built and configured in one expression; must be called
     * before onCreateView, since applyMode reads the value.
     */
    public DateViewPagerFragment setSelectedType(String selectedType) {
        this.selectedType = selectedType;
        return this;
    }

    /**
     * Read by both world-time loops on their own threads; volatile makes the true written by
     * onDestroy visible to them, so each loop exits after its current sleep.
     */
    volatile boolean stopped = false;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mode is already set by applyMode and the bound text views
        // exist when initDates writes to them.
        initDates();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9901 matches the request code used by the country-row click; any other request code, or
        // a result code other than 9909, leaves the state unchanged.
        if (requestCode == 9901 && resultCode == 9909) {
            String address = data.getStringExtra("address");
            // timeZoneThread reads otherZoneId on every pass, so a later pick changes what the
            // loop posts without restarting it.
            otherZoneId = data.getStringExtra("timezone");
            tvOtherCountry.setText(address);
            TimeZone timeZone = TimeZone.getTimeZone(otherZoneId);
            // getDSTSavings returns 0 for zones without daylight time; that value sets
            // otherHasDst, which makes the handler fill one or two clock labels, and the
            // visibility of the DST row.
            int dstSavings = timeZone.getDSTSavings();
            if (dstSavings == 0) {
                otherHasDst = false;
                linearDst.setVisibility(View.GONE);
            } else {
                otherHasDst = true;
                linearDst.setVisibility(View.VISIBLE);
            }

            // A Thread can be started only once, so the first pick starts the loop and later picks
            // only change otherZoneId.
            if (!timeZoneThread.isAlive()) {
                timeZoneThread.start();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date, container, false);
        // Binding must come before applyMode, which reads and changes the bound views.
        unbinder = ButterKnife.bind(this, view);
        applyMode();
        return view;
    }

    /**
     * Formatters use the device's default zone; dateTimeFormat renders the world clocks, the other
     * two build the date and HH:mm labels.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Static, so every instance shares them; initDates reloads them from string resources.
     * yearMark is required in the begin label by the calculation button, and the prefixes mark
     * which calendar system a shown date is in.
     */
    private static String yearMark, solarPrefix, lunarPrefix;

    // 日期间隔的开始日期
    private Calendar beginCalendar;
    // 日期间隔的结束日期
    private Calendar endCalendar;
    // 日期推算的基准日期
    private Calendar baseCalendar;
    // 日期转换选择的日期
    private Calendar conversionCalendar;

    /**
     * refreshDifference computes only when both beginSet and endSet are true; initDates sets both
     * in difference mode.
     */
    private boolean beginSet;
    private boolean endSet;
    /**
     * Remember whether the last pick in conversion and calculation mode was Gregorian, so the next
     * dialog opens in that system; baseSolar also picks the output form of the calculation.
     */
    private boolean conversionSolar = true;
    private boolean baseSolar = true;

    /**
     * Creates the four calendars at the current moment and fills labels per mode. In mode 0 both
     * ends are now, so the first difference shown is a zero span; mode 1 shows today in both
     * systems; mode 2 shows the base date without time.
     */
    private void initDates() {
        yearMark = getString(R.string.unit_date_title_1_7);
        solarPrefix = getString(R.string.unit_date_title_4_6) + " ";
        lunarPrefix = getString(R.string.unit_date_title_4_7) + " ";
        beginCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        baseCalendar = Calendar.getInstance();
        conversionCalendar = Calendar.getInstance();
        // Written in every mode, then overwritten below for modes 1 and 2.
        dateTvBeginTime.setText(dateFormat.format(beginCalendar.getTime()) + " " + timeFormat.format(beginCalendar.getTime()));
        if (mode == 0) {
            dateTvEndTime.setText(dateFormat.format(endCalendar.getTime()) + " " + timeFormat.format(endCalendar.getTime()));
            beginSet = true;
            endSet = true;
            refreshDifference();
        } else if (mode == 1) {
            // beginCalendar holds the same day as conversionCalendar here, since both were created
            // just above.
            LunarDate lunarCalendar = new LunarDate(beginCalendar);
            String chinese = lunarCalendar.getLunarDate();
            dateTvBeginTime.setText(solarPrefix + dateFormat.format(beginCalendar.getTime()));
            dateTvEndTime.setText(lunarPrefix + chinese);
        } else if (mode == 2) {
            dateTvBeginTime.setText(dateFormat.format(beginCalendar.getTime()));
        }
    }

    /**
     * Called after each pick in mode 0 and after each toggle of the include-end switch; each
     * getter of the result is copied to its label as text.
     */
    private void refreshDifference() {
        if (endSet && beginSet) {
            // 获取日期间的年月日差
            beginCalendar.set(Calendar.SECOND,0);
            beginCalendar.set(Calendar.MILLISECOND,0);
            endCalendar.set(Calendar.SECOND,0);
            endCalendar.set(Calendar.MILLISECOND,0);
            // containEndDate is passed through unchanged; how it alters the result is decided
            // inside DateUtils.buildDateDiff.
            DateDiffResult result = DateUtils.buildDateDiff(beginCalendar.getTime(), endCalendar.getTime(), containEndDate);
            dateTvDay.setText(result.getDays());
            dateTvDay1.setText(result.getWorkdays());
            dateTvWeek.setText(result.getWeeks());
            dateTvMonth.setText(result.getMonths());
            dateTvYear.setText(result.getYears());
            dateTvHour.setText(result.getHours());
            dateTvMinute.setText(result.getMinutes());
        }
    }

    /**
     * isBegin chooses the begin or end calendar in difference mode, and tv is the label rewritten
     * when the user confirms. Modes 1 and 2 open a DatePickerDialog seeded from the stored
     * calendar and its calendar-system flag; the remaining modes open a DateTimePickerDialog.
     */
    private void showPicker(boolean isBegin, final TextView tv) {
        if (mode == 1) {
            // Calendar.MONTH is zero-based and passed to the dialog as is.
            int year = conversionCalendar.get(Calendar.YEAR);
            int month = conversionCalendar.get(Calendar.MONTH);
            int day = conversionCalendar.get(Calendar.DAY_OF_MONTH);
            final DatePickerDialog dialog = new DatePickerDialog(context, conversionSolar, year, month, day);
            dialog.setConfirmListener(new DatePickerDialog.OnConfirmListener() {
                @Override
                public void onConfirm(DatePickerDialog dialog) {
                    // The stored reference is replaced by the dialog's calendar rather than copied
                    // field by field.
                    conversionCalendar = dialog.getSelectedCalendar();
                    conversionSolar = dialog.isSolarMode();
                    LunarDate calendar = new LunarDate(conversionCalendar);
                    String chinese = calendar.getLunarDate();
                    // The tapped label shows the date in the system the user picked and the end
                    // label shows the same day in the other system; picking in lunar mode puts the
                    // lunar text on top and the Gregorian date below.
                    if (conversionSolar) {
                        tv.setText(solarPrefix + dateFormat.format(conversionCalendar.getTime()));
                        dateTvEndTime.setText(lunarPrefix + chinese);
                    } else {
                        tv.setText(lunarPrefix + chinese);
                        dateTvEndTime.setText(solarPrefix + dateFormat.format(conversionCalendar.getTime()));
                    }
                }
            });
            dialog.show();
        } else if (mode == 2) {
            int year = baseCalendar.get(Calendar.YEAR);
            int month = baseCalendar.get(Calendar.MONTH);
            int day = baseCalendar.get(Calendar.DAY_OF_MONTH);
            final DatePickerDialog dialog = new DatePickerDialog(context, baseSolar, year, month, day);
            dialog.setConfirmListener(new DatePickerDialog.OnConfirmListener() {
                @Override
                public void onConfirm(DatePickerDialog dialog) {
                    // The calculation button clones baseCalendar before adding days, so results
                    // never change this stored base.
                    baseCalendar = dialog.getSelectedCalendar();
                    baseSolar = dialog.isSolarMode();
                    LunarDate calendar = new LunarDate(baseCalendar);
                    String chinese = calendar.getLunarDate();
                    // baseSolar also decides, in the calculation button handler, whether the
                    // result is shown as a Gregorian or a lunar date.
                    if (baseSolar) {
                        tv.setText(dateFormat.format(baseCalendar.getTime()));
                    } else {
                        tv.setText(lunarPrefix + chinese);
                    }

                }
            });
            dialog.show();
        } else {
            // In mode 0 the dialog is seeded with the begin or end calendar chosen by isBegin and
            // shows no time; otherwise it starts at the current moment.
            boolean showTime = false;
            Calendar c = Calendar.getInstance();
            if (mode == 0) {
                showTime = false;
                c = isBegin ? beginCalendar : endCalendar;
            } else if (mode == 2) {
                c = baseCalendar;
                showTime = true;
            }
            final DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(context, true, showTime, c, isBegin, Color.parseColor("#ffffff"));
            // Copied into a final local so the anonymous listener can read it.
            final boolean finalIsBegin = isBegin;
            dateTimePickerDialog.setOnDateSetListener(new DateTimePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DateTimePickerDialog dialog) {
                    // The dialog's calendar becomes the stored begin or end, so the next opening
                    // of the same picker starts from that value.
                    Calendar selected = dialog.getSelectedCalendar();
                    if (mode == 0) {
                        if (finalIsBegin) {
                            beginSet = true;
                            beginCalendar = selected;
                        } else {
                            endSet = true;
                            endCalendar = selected;
                        }
                        // The label shows date and HH:mm; refreshDifference then recomputes using
                        // the new calendar.
                        tv.setText(dateFormat.format(selected.getTime()) + " " + timeFormat.format(selected.getTime()));
                        refreshDifference();
                    } else if (mode == 2) {
                        baseCalendar = selected;
                        tv.setText(dateFormat.format(selected.getTime()));
                    }
                }
            });
            dateTimePickerDialog.show();
        }
    }

    /**
     * Uses the input field's window token, so the keyboard attached to that field is the one
     * hidden; called with the activity after a calculation.
     */
    public void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(dateEtInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Formats the current instant with a GMT formatter, then parses that text with a formatter in
     * the device's default zone, so the returned calendar's fields read the current UTC wall clock
     * while its instant is shifted by the device offset. With the device at UTC+8 and UTC at
     * 12:00:00, HOUR_OF_DAY reads 12. Adding a zone's offset in milliseconds then yields that
     * zone's wall clock in the fields.
     */
    public static Calendar currentUtcCalendar() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String everseasStr = "";
        Date dateEverseas = null;
        sdf.setTimeZone(new SimpleTimeZone(0, "GMT"));
        everseasStr = sdf.format(new Date());
        try {
            dateEverseas = sdf2.parse(everseasStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateEverseas);
        return cal;
    }

    /**
     * Each call starts a new thread that posts the default zone ID every second until stopped is
     * true or the thread is no longer the current zoneUpdateThread.
     */
    private volatile Thread zoneUpdateThread;

    /**
     * Called from applyMode in world-time mode. Each call replaces zoneUpdateThread; an earlier
     * loop then sees it is no longer the current thread and exits after its sleep. Every pass
     * posts what 1 with the device's default zone ID.
     */
    private void startZoneUpdates() {
        zoneUpdateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Both conditions are rechecked each pass: onDestroyView nulls the field and
                // onDestroy sets stopped, and either one ends the loop.
                while (!stopped && zoneUpdateThread == Thread.currentThread()) {
                    try {
                        TimeZone timeZone;
                        timeZone = TimeZone.getDefault();
                        // 当前定位的时间
                        Message message = new Message();
                        Bundle data = new Bundle();
                        data.putString("currentCountryName", timeZone.getID());
                        message.setData(data);
                        // 用于标识结果
                        message.what = 1;
                        messageHandler.sendMessage(message);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged and the loop goes on, so interrupting the
                        // thread does not stop it; only the two loop conditions do.
                        e.printStackTrace();
                    }
                }
            }
        });
        zoneUpdateThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there and not on the worker threads that post. Messages are dropped
     * unless the screen is in world-time mode.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mode != 3) {
                return;
            }
            Bundle data = msg.getData();
            switch (msg.what) {
                case 1:
                    String currentCountryName = data.getString("currentCountryName");
                    // Builds the current moment in the posted zone; the label gets the name
                    // returned by UniversalSearchActivity.getChineseName for that ID.
                    TimeZone currentTimeZone = TimeZone.getTimeZone(currentCountryName);
                    currentZoneCalendar = Calendar.getInstance(currentTimeZone);
                    String currentTime = dateTimeFormat.format(currentZoneCalendar.getTimeInMillis());
                    if (tvCurrentCountry != null) {
                        tvCurrentCountry.setText(UniversalSearchActivity.getChineseName(currentCountryName));
                    }
                    if (dateTvCurrentTime != null) {
                        dateTvCurrentTime.setText(currentTime);
                    }
                    break;
                case 2:
                    String otherCountryName = data.getString("otherCountryName");
                    TimeZone otherTimeZone = TimeZone.getTimeZone(otherCountryName);
                    // Holds the real current moment in the chosen zone, so its hour field is that
                    // zone's actual wall-clock hour, including any daylight shift.
                    Calendar otherZoneCalendar = Calendar.getInstance();
                    otherZoneCalendar.setTimeZone(otherTimeZone);


                    // Both values are in milliseconds; dstSavings is 0 for zones without daylight
                    // time.
                    int dstSavings = otherTimeZone.getDSTSavings();
                    int rawOffset = otherTimeZone.getRawOffset();
                    final Calendar currentUtcCalendar = currentUtcCalendar();

                    // 其他时区标准时间
                    Calendar otherTimeZoneCalendarStandard = (Calendar) currentUtcCalendar.clone();
                    // Standard time is the UTC wall clock plus the raw offset, and daylight time
                    // adds the saving too; with a raw offset of +1h, a saving of +1h and UTC
                    // fields at 12:00, standard reads 13:00 and daylight 14:00.
                    otherTimeZoneCalendarStandard.add(Calendar.MILLISECOND, rawOffset);

                    // 其他时区夏令时时间
                    Calendar otherTimeZoneCalendarDst = (Calendar) currentUtcCalendar.clone();
                    otherTimeZoneCalendarDst.add(Calendar.MILLISECOND, dstSavings);
                    otherTimeZoneCalendarDst.add(Calendar.MILLISECOND, rawOffset);

                    String otherTimeZoneTimeStandard = dateTimeFormat.format(otherTimeZoneCalendarStandard.getTime());
                    String otherTimeZoneTimeDst = dateTimeFormat.format(otherTimeZoneCalendarDst.getTime());
                    if (otherHasDst) {
                        String preString = context.getResources().getString(R.string.unit_date_title_4_8);
                        // 其他时区当前如果不在夏令时的话
                        int theHour = otherZoneCalendar.get(Calendar.HOUR_OF_DAY);
                        int standardHour = otherTimeZoneCalendarStandard.get(Calendar.HOUR_OF_DAY);
                        if (theHour == standardHour) {
                            otherTimeZoneTimeStandard = preString + otherTimeZoneTimeStandard;
                        } else {
                            otherTimeZoneTimeDst = preString + otherTimeZoneTimeDst;
                        }
                        if (dateTvDst != null) {
                            dateTvDst.setText(otherTimeZoneTimeDst);
                        }

                        if (dateTvStandardTime != null) {
                            dateTvStandardTime.setText(otherTimeZoneTimeStandard);
                        }
                    } else {
                        // With no daylight time the saving is 0, so the daylight calendar equals
                        // the standard one; that text goes to the standard label while the DST row
                        // stays hidden.
                        if (dateTvStandardTime != null) {
                            dateTvStandardTime.setText(otherTimeZoneTimeDst);
                        }
                    }
                    break;
                case 0:
                    Toast.makeText(context, "请求资源不成功", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Created with the fragment but started only from onActivityResult; posts what 2 with the
     * current otherZoneId each second, and only stopped ends it, not the view's destruction.
     */
    Thread timeZoneThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (!stopped) {
                try {
                    Message message = new Message();
                    Bundle data = new Bundle();
                    data.putString("otherCountryName", otherZoneId);
                    message.setData(data);
                    // 用于标识结果
                    message.what = 2;
                    messageHandler.sendMessage(message);
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    /**
     * selectedType is compared with four title strings in turn and the last match wins; with no
     * match mode keeps its value, 0 on a new instance. selectedType must not be null. The mode
     * then decides which sections are visible.
     */
    private void applyMode() {
        if (this.selectedType.equals(getString(R.string.unit_date_title_2))) {
            mode = 1;
        }
        if (this.selectedType.equals(getString(R.string.unit_date_title_3))) {
            mode = 2;
        }
        if (this.selectedType.equals(getString(R.string.unit_date_title_4))) {
            mode = 3;
        }
        if (this.selectedType.equals(getString(R.string.unit_date_title_1))) {
            mode = 0;
        }

        // Conversion mode shows the end row as a read-only output: not clickable, its arrow
        // invisible, the include-end switch hidden and both rows retitled.
        if (mode == 1) {
            if (dateWorldTime != null) {
                dateWorldTime.setVisibility(View.GONE);
            }
            if (date != null) {
                linearContainEndTime.setVisibility(View.GONE);
                date.setVisibility(View.VISIBLE);
                dateInterval.setVisibility(View.GONE);
                linearEndTime.setVisibility(View.VISIBLE);
                btnCalculationResult.setVisibility(View.GONE);
                tvBegin.setText(getString(R.string.unit_date_title_2_1));
                tvEnd.setText(getString(R.string.unit_date_title_2_2));
                dateTvImg.setVisibility(View.INVISIBLE);
                linearEndTime.setClickable(false);
                view2.setBackground(null);
            }
        } else if (mode == 2) {
            if (dateWorldTime != null) {
                dateWorldTime.setVisibility(View.GONE);
            }
            if (date != null) {
                linearContainEndTime.setVisibility(View.GONE);
                dateInterval.setVisibility(View.GONE);
                linearEndTime.setVisibility(View.GONE);
                btnCalculationResult.setVisibility(View.VISIBLE);
                if (linearDateCalculation != null) {
                    linearDateCalculation.setVisibility(View.VISIBLE);
                }
                view2.setBackground(null);
            }
        } else if (mode == 3) {
            if (date != null) {
                date.setVisibility(View.GONE);
            }
            if (dateWorldTime != null) {
                dateWorldTime.setVisibility(View.VISIBLE);
            }
            btnCalculationResult.setVisibility(View.GONE);
            // applyMode runs on every onCreateView, so each new view in world-time mode starts its
            // own device-zone loop.
            startZoneUpdates();
        } else if (mode == 0) {
            if (dateWorldTime != null) {
                dateWorldTime.setVisibility(View.GONE);
            }
            if (date != null) {
                date.setVisibility(View.VISIBLE);
                dateInterval.setVisibility(View.VISIBLE);
                linearEndTime.setVisibility(View.VISIBLE);
                linearContainEndTime.setVisibility(View.VISIBLE);
                btnCalculationResult.setVisibility(View.GONE);
            }
        }
        // afterSelected lives in the fragment and outlasts the view, so the boxes are redrawn from
        // it whenever a view is created; SkinManager supplies the drawable for each name, with the
        // resource ID passed alongside.
        if (this.afterSelected) {
            this.beforeBox.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box", R.drawable.picker_box));
            this.afterBox.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box_checked", R.drawable.picker_box_checked));
        } else {
            this.beforeBox.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box_checked", R.drawable.picker_box_checked));
            this.afterBox.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box", R.drawable.picker_box));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field ends the device-zone loop with the view, while the fragment itself
        // may live on.
        zoneUpdateThread = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopped ends both loops, and removing queued messages keeps already posted updates from
        // being handled after destruction.
        stopped = true;
        messageHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.before_layout, R.id.after_layout, R.id.contain_switch, R.id.linearLayout_beginTime, R.id.linear_end_time, R.id.linearLayout_country})
    public void onViewClicked(View view) {
        // open is false on entry, so before_layout takes the else branch and after_layout, which
        // flips it to true, takes the first; either way the tapped side's box is drawn as checked.
        boolean open = false;
        switch (view.getId()) {
            case R.id.before_layout:
                this.afterSelected = false;
                if (open) {
                    this.beforeBox.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box", R.drawable.picker_box));
                    this.afterBox.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box_checked", R.drawable.picker_box_checked));
                } else {
                    this.beforeBox.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box_checked", R.drawable.picker_box_checked));
                    this.afterBox.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box", R.drawable.picker_box));
                }
                break;
            case R.id.after_layout:
                this.afterSelected = true;
                if (open = !open) {
                    this.beforeBox.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box", R.drawable.picker_box));
                    this.afterBox.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box_checked", R.drawable.picker_box_checked));
                } else {
                    this.beforeBox.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box_checked", R.drawable.picker_box_checked));
                    this.afterBox.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box", R.drawable.picker_box));
                }
                break;
            case R.id.contain_switch:
                // Each toggle flips the switch image and recomputes; refreshDifference does
                // nothing until both ends are set.
                containEndDate = !containEndDate;
                if (containEndDate) {
                    containSwitch.setBackgroundResource(R.drawable.check_true);
                    refreshDifference();
                } else {
                    containSwitch.setBackgroundResource(R.drawable.check_false);
                    refreshDifference();
                }
                break;
            case R.id.linearLayout_beginTime:
                showPicker(true, dateTvBeginTime);
                break;
            case R.id.linear_end_time:
                showPicker(false, dateTvEndTime);
                break;
            case R.id.linearLayout_country:
                Intent intent = new Intent(getActivity(), UniversalSearchActivity.class);
                // The request code 9901 is the one checked in onActivityResult.
                startActivityForResult(intent, 9901);
                break;
            default:
                break;
        }
    }

    /**
     * Proceeds only when the begin label contains yearMark and the input is non-empty.
     * Integer.parseInt throws NumberFormatException for text that is not a whole number within int
     * range; it is caught and the input hint is shown instead.
     */
    @OnClick(R.id.btn_CalculationResult)
    public void onViewClicked() {
        String strCalculationType = dateTvBeginTime.getText().toString();
        String strValueNowTemp = dateEtInput.getText().toString();
        if (strCalculationType.contains(yearMark) && !StringUtils.isEmpty(strValueNowTemp)) {
            int difference;
            try {
                difference = Integer.parseInt(dateEtInput.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(context, getString(R.string.unit_date_title_4_5), Toast.LENGTH_LONG).show();
                return;
            }
            // Clone so baseCalendar stays unchanged. The sign follows afterSelected; with 5 and
            // before chosen, add receives -5, and from the 3rd of a month Calendar.add rolls back
            // into the previous month.
            Calendar calendar = (Calendar) baseCalendar.clone();
            calendar.add(Calendar.DATE, afterSelected ? difference : -difference);
            Date time = calendar.getTime();
            // The result is shown in the same system the base date was picked in, with the lunar
            // prefix for lunar output.
            if (baseSolar) {
                tvShowCalculationResult.setText(dateFormat.format(time));
            } else {
                LunarDate lunarCalendar = new LunarDate(calendar);
                String chinese = lunarCalendar.getLunarDate();
                tvShowCalculationResult.setText(lunarPrefix + chinese);
            }
            calculationResultLayout.setVisibility(View.VISIBLE);
            // Hides the soft keyboard after the result is shown.
            this.hideKeyboard(this.getActivity());
        } else {
            Toast.makeText(context, getString(R.string.unit_date_title_4_5), Toast.LENGTH_LONG).show();
        }
    }
}
