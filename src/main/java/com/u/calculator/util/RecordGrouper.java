/*
 * Turns a list of records into display groups: a header row (rowType 1) with period labels and
 * income, expense and balance totals, followed by one row (rowType 2) per record. Each grouping
 * method derives a half-open window [min, max) from the given calendar in the device's default
 * time zone. It then walks recordList from the start, passing over records at or after max and
 * stopping at the first one before min, so the list must be sorted newest first. The group methods
 * append to the caller's groups list, and flattenGroups turns that list into the single row list
 * shown.
 */
package com.u.calculator.util;

import android.content.Context;

import com.u.calculator.R;
import com.u.calculator.model2.Record;
import com.u.calculator.model.RecordGroup;
import com.u.calculator.model.RecordRow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecordGrouper {

    /**
     * Pads single digits for month labels: 3 gives "03", 12 gives "12".
     */
    private static String formatTwoDigits(int val) {
        if (val < 10) {
            return "0" + val;
        }
        return String.valueOf(val);
    }

    /**
     * A null groups list leaves rows untouched; otherwise rows is cleared and refilled with the
     * same RecordRow objects the groups hold.
     */
    public static void flattenGroups(List<RecordRow> rows, List<RecordGroup> groups) {
        if (groups == null) {
            return;
        }
        rows.clear();
        for (int i = 0; i < groups.size(); i++) {
            RecordGroup group = groups.get(i);
            rows.add(group.header);
            // groupIndex points back into groups: with group A holding two records and B one, rows
            // becomes A's header, two rows, B's header, one row, and the headers get 0 and 1.
            group.header.groupIndex = i;
            rows.addAll(group.records);
        }
    }

    public static void groupSingleDay(Context context, Calendar calendar, List<Record> recordList,
                                       List<RecordGroup> groups) {
        // A null or empty list adds nothing, not even an empty group.
        if (recordList == null || recordList.size() <= 0) {
            return;
        }
        // min is 00:00 of the calendar's day and max 00:00 of the next, so a calendar at 14:30
        // yields the 24 hours from that midnight; adding a DATE rolls over month and year ends.
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        min.setTimeInMillis(calendar.getTimeInMillis());
        min.set(Calendar.HOUR_OF_DAY, 0);
        min.set(Calendar.MINUTE, 0);
        min.set(Calendar.SECOND, 0);
        min.set(Calendar.MILLISECOND, 0);
        max.setTimeInMillis(min.getTimeInMillis());
        max.add(Calendar.DATE, 1);

        RecordGroup group = new RecordGroup();
        group.header = new RecordRow();
        group.header.rowType = 1;
        // Labels come from calendar, not from the records: dayText is the day of month plus the
        // record_day string, monthText the two-digit month, a dot and the year, month index 2
        // giving "03".
        group.header.dayText = calendar.get(Calendar.DAY_OF_MONTH)
                + context.getString(R.string.record_day);
        group.header.monthText = formatTwoDigits((calendar.get(Calendar.MONTH) + 1))
                + "." + calendar.get(Calendar.YEAR);
        group.records = new ArrayList<>();
        groups.add(group);

        float income = 0;
        float expense = 0;
        float balance;

        for (int i = 0; i < recordList.size(); i++) {
            Record record = recordList.get(i);
            // A record before the day's midnight ends the scan; one at or after max is only passed
            // over by the next test.
            if (min.getTimeInMillis() > record.datetime) {
                break;
            }
            if (max.getTimeInMillis() > record.datetime) {
                RecordRow row = new RecordRow();
                row.rowType = 2;
                // Type 0 counts as income; every other type counts as expense.
                if (record.type == 0) {
                    row.typeLabel = context.getString(R.string.record_income_fill);
                    // Totals are summed in float while each row's text is parsed as double, so
                    // totals carry float precision of about seven significant digits; an amount
                    // that is not a number throws NumberFormatException.
                    income += Float.parseFloat(record.expenseAmount);
                } else {
                    row.typeLabel = context.getString(R.string.record_expense_fill);
                    expense += Float.parseFloat(record.expenseAmount);
                }
                row.uniqueId = record.uniqueId;
                int recordLogo = record.recordLogo;
                row.title = record.expenseTitle;
                row.remarks = record.expenseRemarks;
                row.amountText = ExpressionEvaluator.formatGrouped(
                        Double.parseDouble(record.expenseAmount));
                group.records.add(row);
            }
        }

        // with no record in range only this method's group is removed from groups; groups the
        // caller already had there stay.
        if (group.records.size() > 0) {
            // Income 100 and expense 30.5, for example, give a balance of 69.5.
            balance = income - expense;
            group.header.incomeText = ExpressionEvaluator.formatGrouped(income);
            group.header.expenseText = ExpressionEvaluator.formatGrouped(expense);
            group.header.balanceText = ExpressionEvaluator.formatGrouped(balance);
        } else {
            groups.remove(group);
        }
    }

    public static void groupDaysOfMonth(Context context, Calendar calendar, List<Record> recordList,
                                         List<RecordGroup> groups) {
        if (recordList == null || recordList.size() <= 0) {
            return;
        }
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        min.setTimeInMillis(calendar.getTimeInMillis());
        // The window runs from 00:00 on the first of the calendar's month to 00:00 on the first of
        // the next month.
        min.set(Calendar.DAY_OF_MONTH, 1);
        min.set(Calendar.HOUR_OF_DAY, 0);
        min.set(Calendar.MINUTE, 0);
        min.set(Calendar.SECOND, 0);
        min.set(Calendar.MILLISECOND, 0);
        max.setTimeInMillis(min.getTimeInMillis());
        max.add(Calendar.MONTH, 1);

        float income = 0;
        float expense = 0;
        float balance;
        Calendar recordCal = Calendar.getInstance();

        for (int i = 0; i < recordList.size(); i++) {
            Record record = recordList.get(i);
            if (min.getTimeInMillis() > record.datetime) {
                break;
            }
            // The first in-range record opens a group for its own calendar day, not for the day
            // held in calendar.
            if (max.getTimeInMillis() > record.datetime) {
                recordCal.setTimeInMillis(record.datetime);
                int dayYear = recordCal.get(Calendar.YEAR);
                int dayMonth = recordCal.get(Calendar.MONTH);
                int dayDate = recordCal.get(Calendar.DAY_OF_MONTH);

                // Records of one day must be adjacent; a day split by records of another day gets
                // two groups.
                RecordGroup group = new RecordGroup();
                group.header = new RecordRow();
                group.header.rowType = 1;
                group.header.dayText = recordCal.get(Calendar.DAY_OF_MONTH)
                        + context.getString(R.string.record_day);
                group.header.monthText = formatTwoDigits(
                        (recordCal.get(Calendar.MONTH) + 1))
                        + "." + recordCal.get(Calendar.YEAR);
                group.records = new ArrayList<>();
                groups.add(group);

                // Totals are reset per group, so each header shows only its own day.
                income = 0;
                expense = 0;

                // Continues from the same index and takes records while they share the opening
                // day; the window isn't rechecked, since a record of that day lies inside it.
                for (; i < recordList.size(); i++) {
                    record = recordList.get(i);
                    recordCal.setTimeInMillis(record.datetime);
                    if (dayYear == recordCal.get(Calendar.YEAR)
                            && dayMonth == recordCal.get(Calendar.MONTH)
                            && dayDate == recordCal.get(Calendar.DAY_OF_MONTH)) {
                        RecordRow row = new RecordRow();
                        row.rowType = 2;
                        if (record.type == 0) {
                            row.typeLabel = context.getString(R.string.record_income_fill);
                            income += Float.parseFloat(record.expenseAmount);
                        } else {
                            row.typeLabel = context.getString(R.string.record_expense_fill);
                            expense += Float.parseFloat(record.expenseAmount);
                        }
                        row.uniqueId = record.uniqueId;
                        int recordLogo = record.recordLogo;
                        row.title = record.expenseTitle;
                        row.remarks = record.expenseRemarks;
                        row.amountText = ExpressionEvaluator.formatGrouped(
                                Double.parseDouble(record.expenseAmount));
                        group.records.add(row);
                    } else {
                        // Stepping back lets the outer i++ land on the next day's first record:
                        // with days 20, 20, 18 at indexes 0 to 2, the inner loop stops at 2, i
                        // becomes 1, and the outer loop resumes at 2.
                        i--;
                        break;
                    }
                }
                balance = income - expense;
                group.header.incomeText = ExpressionEvaluator.formatGrouped(income);
                group.header.expenseText = ExpressionEvaluator.formatGrouped(expense);
                group.header.balanceText = ExpressionEvaluator.formatGrouped(balance);
            }
        }
    }

    public static void groupDaysOfWeek(Context context, Calendar calendar, List<Record> recordList,
                                        List<RecordGroup> groups) {
        if (recordList == null || recordList.size() <= 0) {
            return;
        }
        // number of days since Monday
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday, 1 in Calendar, maps to 6 and Monday, 2, to 0; Wednesday, 4, gives (4 - 1) - 1 =
        // 2, so min moves back two days.
        day = (day == Calendar.SUNDAY ? 7 : day - 1) - 1;
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        min.setTimeInMillis(calendar.getTimeInMillis());
        min.add(Calendar.DATE, -day);
        min.set(Calendar.HOUR_OF_DAY, 0);
        min.set(Calendar.MINUTE, 0);
        min.set(Calendar.SECOND, 0);
        min.set(Calendar.MILLISECOND, 0);
        max.setTimeInMillis(min.getTimeInMillis());
        // Seven days after min, so the window runs from Monday 00:00 to the following Monday
        // 00:00.
        max.add(Calendar.DAY_OF_MONTH, 7);

        float income = 0;
        float expense = 0;
        float balance;
        Calendar recordCal = Calendar.getInstance();

        for (int i = 0; i < recordList.size(); i++) {
            Record record = recordList.get(i);
            if (min.getTimeInMillis() > record.datetime) {
                break;
            }
            // From here on the grouping is per calendar day, as in groupDaysOfMonth, including the
            // step back at the end of each day's run.
            if (max.getTimeInMillis() > record.datetime) {
                recordCal.setTimeInMillis(record.datetime);
                int dayYear = recordCal.get(Calendar.YEAR);
                int dayMonth = recordCal.get(Calendar.MONTH);
                int dayDate = recordCal.get(Calendar.DAY_OF_MONTH);

                RecordGroup group = new RecordGroup();
                group.header = new RecordRow();
                group.header.rowType = 1;
                group.header.dayText = recordCal.get(Calendar.DAY_OF_MONTH)
                        + context.getString(R.string.record_day);
                group.header.monthText = formatTwoDigits(
                        (recordCal.get(Calendar.MONTH) + 1))
                        + "." + recordCal.get(Calendar.YEAR);
                group.records = new ArrayList<>();
                groups.add(group);

                income = 0;
                expense = 0;

                for (; i < recordList.size(); i++) {
                    record = recordList.get(i);
                    recordCal.setTimeInMillis(record.datetime);
                    if (dayYear == recordCal.get(Calendar.YEAR)
                            && dayMonth == recordCal.get(Calendar.MONTH)
                            && dayDate == recordCal.get(Calendar.DAY_OF_MONTH)) {
                        RecordRow row = new RecordRow();
                        row.rowType = 2;
                        if (record.type == 0) {
                            row.typeLabel = context.getString(R.string.record_income_fill);
                            income += Float.parseFloat(record.expenseAmount);
                        } else {
                            row.typeLabel = context.getString(R.string.record_expense_fill);
                            expense += Float.parseFloat(record.expenseAmount);
                        }
                        row.uniqueId = record.uniqueId;
                        int recordLogo = record.recordLogo;
                        row.title = record.expenseTitle;
                        row.remarks = record.expenseRemarks;
                        row.amountText = ExpressionEvaluator.formatGrouped(
                                Double.parseDouble(record.expenseAmount));
                        group.records.add(row);
                    } else {
                        i--;
                        break;
                    }
                }
                balance = income - expense;
                group.header.incomeText = ExpressionEvaluator.formatGrouped(income);
                group.header.expenseText = ExpressionEvaluator.formatGrouped(expense);
                group.header.balanceText = ExpressionEvaluator.formatGrouped(balance);
            }
        }
    }

    public static void groupMonthsOfYear(Context context, Calendar calendar, List<Record> recordList,
                                          List<RecordGroup> groups) {
        if (recordList == null || recordList.size() <= 0) {
            return;
        }
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        min.setTimeInMillis(calendar.getTimeInMillis());
        // The window is the calendar's year, from 00:00 on January 1 to the same instant a year
        // later.
        min.set(Calendar.MONTH, Calendar.JANUARY);
        min.set(Calendar.DAY_OF_MONTH, 1);
        min.set(Calendar.HOUR_OF_DAY, 0);
        min.set(Calendar.MINUTE, 0);
        min.set(Calendar.SECOND, 0);
        min.set(Calendar.MILLISECOND, 0);
        max.setTimeInMillis(min.getTimeInMillis());
        max.add(Calendar.YEAR, 1);

        float income = 0;
        float expense = 0;
        float balance;
        Calendar recordCal = Calendar.getInstance();

        for (int i = 0; i < recordList.size(); i++) {
            Record record = recordList.get(i);
            if (min.getTimeInMillis() > record.datetime) {
                break;
            }
            if (max.getTimeInMillis() > record.datetime) {
                recordCal.setTimeInMillis(record.datetime);
                int dayYear = recordCal.get(Calendar.YEAR);
                int dayMonth = recordCal.get(Calendar.MONTH);

                RecordGroup group = new RecordGroup();
                group.header = new RecordRow();
                group.header.rowType = 1;
                // Groups are per month here: dayText is the 1-based month number plus the
                // record_month string, and monthText is the year alone.
                group.header.dayText = (recordCal.get(Calendar.MONTH) + 1)
                        + context.getString(R.string.record_month);
                group.header.monthText = String.valueOf(recordCal.get(Calendar.YEAR));
                group.records = new ArrayList<>();
                groups.add(group);

                income = 0;
                expense = 0;

                for (; i < recordList.size(); i++) {
                    record = recordList.get(i);
                    recordCal.setTimeInMillis(record.datetime);
                    // Only year and month are compared, so an adjacent run of records from one
                    // month shares a group.
                    if (dayYear == recordCal.get(Calendar.YEAR)
                            && dayMonth == recordCal.get(Calendar.MONTH)) {
                        RecordRow row = new RecordRow();
                        row.rowType = 2;
                        if (record.type == 0) {
                            row.typeLabel = context.getString(R.string.record_income_fill);
                            income += Float.parseFloat(record.expenseAmount);
                        } else {
                            row.typeLabel = context.getString(R.string.record_expense_fill);
                            expense += Float.parseFloat(record.expenseAmount);
                        }
                        row.uniqueId = record.uniqueId;
                        int recordLogo = record.recordLogo;
                        row.title = record.expenseTitle;
                        row.remarks = record.expenseRemarks;
                        row.amountText = ExpressionEvaluator.formatGrouped(
                                Double.parseDouble(record.expenseAmount));
                        group.records.add(row);
                    } else {
                        // As in the daily methods, stepping back hands the next month's first
                        // record to the outer loop.
                        i--;
                        break;
                    }
                }
                balance = income - expense;
                group.header.incomeText = ExpressionEvaluator.formatGrouped(income);
                group.header.expenseText = ExpressionEvaluator.formatGrouped(expense);
                group.header.balanceText = ExpressionEvaluator.formatGrouped(balance);
            }
        }
    }
}
