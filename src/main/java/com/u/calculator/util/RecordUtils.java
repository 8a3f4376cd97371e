/*
 * Static helpers for the bookkeeping screens. They seed default categories and calculator function
 * rows on first use, and build fixed or stored category tiles. They also turn lists of Record
 * objects into timeline entries, day-grouped rows, chart rows and formatted total strings.
 * loadSortedRecords reads and orders the stored records, while the range helpers scan from the
 * front and stop at the first record older than the range start, so they count correctly only on a
 * newest-first list. Amounts are kept as strings and parsed on each pass, and the only shared
 * state is the public ringColors array and the "boot" preference flags used by initDefaultData.
 */
package com.u.calculator.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.j256.ormlite.dao.Dao;
import com.u.calculator.App;
import com.u.calculator.DrawableIds;
import com.u.calculator.R;
import com.u.calculator.dao.AlgorithmDao;
import com.u.calculator.dao.ExpenseClassifyDao;
import com.u.calculator.dao.IncomeClassifyDao;
import com.u.calculator.dao.RecordDao;
import com.u.calculator.model.CategoryItem;
import com.u.calculator.model.ChartData;
import com.u.calculator.model.DayItem;
import com.u.calculator.model.RecordRow;
import com.u.calculator.model2.Algorithm;
import com.u.calculator.model2.ClassifyBase;
import com.u.calculator.model2.ExpenseClassify;
import com.u.calculator.model2.IncomeClassify;
import com.u.calculator.model2.Record;
import com.calculator.theme.StringUtils;

import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Holds no instance state: every member is static, and ringColors is the only field.
 */
public class RecordUtils {
	
	/**
	 * Builds a new list of new items on each call, so callers may change it freely. Every tile is
	 * enabled, unselected and type 0. Each icon is the one getIconForCategory returns for the same
	 * name, so both places must change together when a tile is added or renamed.
	 */
	public static List<CategoryItem> getDefaultExpenseCategories() {
		List<CategoryItem> items = new ArrayList<CategoryItem>();
		CategoryItem item;
		item = new CategoryItem();
		item.setIcon(R.drawable.record_1);
		item.setName("餐饮");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2165);
		item.setName("水果");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2166);
		item.setName("零食");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2167);
		item.setName("蔬菜");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2168);
		item.setName("购物");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2169);
		item.setName("超市");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2170);
		item.setName("烟酒");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2171);
		item.setName("服饰");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2172);
		item.setName("饰品");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2173);
		item.setName("美容");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2174);
		item.setName("数码");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2175);
		item.setName("鞋包");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2176);
		item.setName("家居");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2177);
		item.setName("日用");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2178);
		item.setName("住房");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2179);
		item.setName("水电");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2180);
		item.setName("交通");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2181);
		item.setName("维修");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2182);
		item.setName("通讯");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2183);
		item.setName("汽车");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2184);
		item.setName("娱乐");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2185);
		item.setName("医疗");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2186);
		item.setName("旅行");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2187);
		item.setName("学习");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2188);
		item.setName("办公");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2189);
		item.setName("宠物");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2190);
		item.setName("运动");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2191);
		item.setName("游戏");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2192);
		item.setName("礼物");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2193);
		item.setName("红包");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2194);
		item.setName("礼金");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(0);
		items.add(item);
		return items;
	}

	/**
	 * Builds a new list of fixed income tiles. 红包 and 礼金 also appear among the expense tiles with
	 * other icons. getIconForCategory answers by name alone and returns icon_class_2193 and
	 * icon_class_2194 for those names, not the icons set here.
	 */
	public static List<CategoryItem> getDefaultIncomeCategories() {
		List<CategoryItem> items = new ArrayList<CategoryItem>();
		CategoryItem item;
		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_23);
		item.setName("工资");
		item.setEnabled(true);
		item.setSelected(false);
		// This first tile is the only one given type 0; the other income tiles get type 1, whereas
		// every expense tile gets type 0.
		item.setType(0);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_24);
		item.setName("理财");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(1);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_25);
		item.setName("奖金");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(1);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_26);
		item.setName("红包");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(1);
		items.add(item);

		item = new CategoryItem();
		item.setIcon(R.drawable.icon_class_2195);
		item.setName("礼金");
		item.setEnabled(true);
		item.setSelected(false);
		item.setType(1);
		items.add(item);
		return items;
	}

	/** Labels the first record of each day group (future, today, yesterday, day before yesterday or a date) and clears the label of the following records of that group. */
	public static void assignRecordTimes(Context context,List<Record> records){
		// A null list is left unchanged and an empty one skips the loop. Each group is labelled on
		// its first record, so the list must be newest first with each day's records adjacent;
		// otherwise a day is labelled again where its records reappear.
		if(records == null)return;
		// One clock reading serves the whole pass, so every record is compared with the same
		// instant and the same calendar date even if the pass crosses midnight.
		Calendar now = Calendar.getInstance();
		long nowMillis = now.getTimeInMillis();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		int day = now.get(Calendar.DAY_OF_MONTH);
		// the index only advances inside the branches, which skip the rest of each group
		for(int i=0;i<records.size();){
			Record record = records.get(i);
			// Every consecutive record later than that instant joins the future group, and the
			// scan leaves at the first record that is not in the future.
			if(record.datetime > nowMillis){
				record.recordTime = context.getString(R.string.r_future);
				i++;
				while(i<records.size() && records.get(i).datetime > nowMillis){
					records.get(i).recordTime = "";
					i++;
				}
				continue;
			}
			// A fresh calendar for each group. It is shifted forward by whole days below, and the
			// shifted copy is compared with today's year, month and day.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(record.datetime);
			if(year == cal.get(Calendar.YEAR) && month == cal.get(Calendar.MONTH) && day == cal.get(Calendar.DAY_OF_MONTH)){
				record.recordTime = context.getString(R.string.r_today);
				i++;
				while(i<records.size()){
					cal.setTimeInMillis(records.get(i).datetime);
					if(year != cal.get(Calendar.YEAR) || month != cal.get(Calendar.MONTH) || day != cal.get(Calendar.DAY_OF_MONTH)){
						break;
					}
					records.get(i).recordTime = "";
					i++;
				}
				continue;
			}
			// If moving the record's date one day forward lands on today, the record is from
			// yesterday. Calendar arithmetic carries across month and year ends, so a record from
			// the last day of a month still matches when today is the first of the next month.
			cal.add(Calendar.DAY_OF_MONTH, 1);
			if(year == cal.get(Calendar.YEAR) && month == cal.get(Calendar.MONTH) && day == cal.get(Calendar.DAY_OF_MONTH)){
				record.recordTime = context.getString(R.string.r_yesterday);
				i++;
				while(i<records.size()){
					cal.setTimeInMillis(records.get(i).datetime);
					cal.add(Calendar.DAY_OF_MONTH, 1);
					if(year != cal.get(Calendar.YEAR) || month != cal.get(Calendar.MONTH) || day != cal.get(Calendar.DAY_OF_MONTH)){
						break;
					}
					records.get(i).recordTime = "";
					i++;
				}
				continue;
			}
			// A second day is added to the same calendar, now two days after the record, to test
			// for the day before yesterday.
			cal.add(Calendar.DAY_OF_MONTH, 1);
			if(year == cal.get(Calendar.YEAR) && month == cal.get(Calendar.MONTH) && day == cal.get(Calendar.DAY_OF_MONTH)){
				record.recordTime = context.getString(R.string.r_before_yesterday);
				i++;
				while(i<records.size()){
					cal.setTimeInMillis(records.get(i).datetime);
					// Each following record is shifted by the same two days before it is compared.
					cal.add(Calendar.DAY_OF_MONTH, 2);
					if(year != cal.get(Calendar.YEAR) || month != cal.get(Calendar.MONTH) || day != cal.get(Calendar.DAY_OF_MONTH)){
						break;
					}
					records.get(i).recordTime = "";
					i++;
				}
				continue;
			}
			// The tests above moved the calendar two days forward, so it is reset to the record's
			// own time before its date fields are read.
			cal.setTimeInMillis(record.datetime);
			int recordYear = cal.get(Calendar.YEAR);
			int recordMonth = cal.get(Calendar.MONTH);
			int recordDay = cal.get(Calendar.DAY_OF_MONTH);
			// The label shrinks as the record gets closer: only the day number within the current
			// month, month and day within the current year, and full year, month and day
			// otherwise. Calendar.MONTH counts from zero, hence the +1. A record from March of an
			// earlier year gets its year, r_year, 3, r_month, its day and r_day.
			if(year == recordYear && month == recordMonth){
				record.recordTime = recordDay + context.getString(R.string.r_day);
			}else if(year == recordYear){
				record.recordTime = (recordMonth + 1) + context.getString(R.string.r_month) + recordDay
						+ context.getString(R.string.r_day);
			}else{
				record.recordTime = recordYear + context.getString(R.string.r_year) + (recordMonth + 1)
						+ context.getString(R.string.r_month) + recordDay + context.getString(R.string.r_day);
			}
			i++;
			// Records of older dates are grouped by equality with this record's own year, month
			// and day, not by their distance from today.
			while(i<records.size()){
				cal.setTimeInMillis(records.get(i).datetime);
				if(cal.get(Calendar.YEAR) != recordYear || cal.get(Calendar.MONTH) != recordMonth || cal.get(Calendar.DAY_OF_MONTH) != recordDay){
					break;
				}
				records.get(i).recordTime = "";
				i++;
			}
		}
	}

	/**
	 * Returns null for a null list. Otherwise the result starts with a header row (rowType 210)
	 * and a chart row (rowType 211), then one rowType 212 row per category that matches statType.
	 * With statType 216 no category rows are added, and the chart instead compares the expense
	 * total with the income total.
	 */
	public static List<ChartData> buildCategoryStats(List<Record> records, int statType) {
		if(records == null)return null;
		List<Double> values = new ArrayList<Double>();
		List<String> labels = new ArrayList<String>();
		List<Record> categories = new ArrayList<Record>();
		double totalExpense = 0;
		double totalIncome = 0;
		double totalAmount = 0;
		double currentValue;
		for(Record record : records){
			// Amounts are stored as text. A value that does not parse as a number throws
			// NumberFormatException and aborts the whole build.
			currentValue = Double.valueOf(record.expenseAmount);
			// Grouping happens only for statTypes other than 216, which needs just the totals
			// gathered below.
			if(statType != 216){
				String targetLabel;
				// The key joins the title with a suffix for the record's type. A title used by
				// both a type 1 record and a record of another type therefore forms two separate
				// groups.
				if(record.type == 1){
					targetLabel = record.expenseTitle + ">1";
				}else{
					targetLabel = record.expenseTitle + "<1";
				}
				// values, labels and categories are parallel lists: index k holds the running sum,
				// the key, and the first record seen for the same group. The indexOf lookup keeps
				// the groups in order of first appearance.
				int index = labels.indexOf(targetLabel);
				if(index != -1){
					values.set(index, values.get(index)+currentValue);
				}else{
					values.add(currentValue);
					if(record.type == 1){
						labels.add(record.expenseTitle + ">1");
					}else{
						labels.add(record.expenseTitle + "<1");
					}
					categories.add(record);
				}
			}
			// totalAmount holds every amount of both types and is the divisor for the statType 216
			// shares. totalExpense gets type 1 amounts and totalIncome gets every other type.
			totalAmount = totalAmount+currentValue;
			if(record.type == 1){
				totalExpense = totalExpense+currentValue;
			}else{
				totalIncome = totalIncome+currentValue;
			}
		}
		List<ChartData> stats = new ArrayList<ChartData>();
		// The header row carries the formatted expense and income totals and the requested
		// statType.
		ChartData summary = new ChartData();
		summary.rowType = 210;
		summary.expenseTotal = NumberFormatter.format2(totalExpense);
		summary.incomeTotal = NumberFormatter.format2(totalIncome);
		NumberFormatter.format2(totalIncome - totalExpense);
		summary.statType = statType;
		stats.add(summary);
		// The chart row is added now but filled after the loops below, once its shares and labels
		// are known. It must stay at index 1 for the assignment at the end.
		ChartData chart = new ChartData();
		chart.rowType = 211;
		stats.add(chart);
		List<Float> shares = new ArrayList<>();
		List<String> shareLabels = new ArrayList<>();
		if(statType == 216){
			if(totalExpense != 0){
				// Each share is a percent of the grand total, rounded to two places: expense 30
				// and income 90 give 25.0 and 75.0. A zero total adds no slice, so an all-expense
				// list yields a single 100.0 slice.
				shares.add(toShare(totalExpense / totalAmount * 100));
				shareLabels.add("总支出");
			}
			if(totalIncome != 0){
				shares.add(toShare(totalIncome / totalAmount * 100));
				shareLabels.add("总收入");
			}
		
		}else{
			for(int i=0;i<categories.size();i++){
				Record category = categories.get(i);
				// statType 215 keeps groups whose first record has type 0, and 214 keeps groups of
				// type 1. Any other value adds no category rows and leaves the chart empty.
				if(statType == 215 && category.type == 0 || statType == 214 && category.type == 1){
					ChartData slice = new ChartData();
					slice.rowType = 212;
					slice.expenseTitle = category.expenseTitle;
					double percent;
					// The percent is taken against the total of the same type. Food 30 and fruit
					// 10, both type 1, give totalExpense 40, so under 214 food shows 75.00% and
					// fruit 25.00%.
					if(statType == 215){
						percent = values.get(i)/totalIncome*100;
					}else{
						percent = values.get(i)/totalExpense*100;
					}
					// The text uses the default locale's decimal separator, while toShare parses
					// the same figure in US format for the chart.
					slice.percentText = formatAmount(percent)+"%";
					slice.amountText = NumberFormatter.format2(values.get(i));
					shares.add(toShare(percent));
					shareLabels.add(category.expenseTitle);
					stats.add(slice);
				}
			}
		}
		// Outside statType 216, shares and labels grew in step with the category rows, so chart
		// slice k matches list row k+2.
		stats.get(1).values = shares;
		stats.get(1).labels = shareLabels;
		return stats;
	}

	/**
	 * Formats with exactly two decimals, rounding half up and without grouping, in the default
	 * locale. 1234.5 gives 1234.50 and 100/3 gives 33.33; a locale whose decimal separator is a
	 * comma gives a comma.
	 */
	public static String formatAmount(Double value) {
		return formatAmount(value, NumberFormat.getInstance());
	}

	/**
	 * Changes the settings of the formatter it is given before formatting, so each caller passes
	 * its own instance.
	 */
	private static String formatAmount(Double value, NumberFormat formatter) {
		formatter.setMaximumFractionDigits(2);
		formatter.setMinimumFractionDigits(2);
		formatter.setRoundingMode(RoundingMode.HALF_UP);
		formatter.setGroupingUsed(false);
		return formatter.format(value);
	}

	/** A share for the chart, formatted as formatAmount does but always read back with a '.'. */
	private static Float toShare(double value) {
		// Float.valueOf accepts only a '.' decimal point, so the US formatter is used here. 33.333
		// becomes the text 33.33 and then the float 33.33.
		return Float.valueOf(formatAmount(value, NumberFormat.getInstance(Locale.US)));
	}


	/**
	 * Builds a new list of selectable icon entries without titles, and only the first entry starts
	 * checked. Each entry stores its drawable ids and also their resource names as strings, in the
	 * name form that resolveIconId takes to find a drawable again.
	 */
	public static List<ClassifyBase> getDefaultRecordTypes(Context context) {
		List<ClassifyBase> types = new ArrayList<ClassifyBase>();
		ClassifyBase item;
		item = new ClassifyBase();
		// This first entry uses the same drawable for the normal and checked states, as do a few
		// others below, such as icon_class_2171.
		item.setCheck(true);
		item.setLogo(R.drawable.record_1);
		item.setCheckLogo(R.drawable.record_1);
		item.setLogoString("record_1");
		item.setCheckLogoString("record_1");
		item.setColorSelect(0xFFFF8143);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_11);
		item.setCheckLogo(R.drawable.record_11_select);
		item.setLogoString("record_11");
		item.setCheckLogoString("record_11_select");
		item.setColorSelect(0xFFAB36E1);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_12);
		item.setCheckLogo(R.drawable.record_12_select);
		item.setLogoString("record_12");
		item.setCheckLogoString("record_12_select");
		item.setColorSelect(0xFF48B870);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_13);
		item.setCheckLogo(R.drawable.record_13_select);
		item.setLogoString("record_13");
		item.setCheckLogoString("record_13_select");
		item.setColorSelect(0xFFF8A76C);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_14);
		item.setCheckLogo(R.drawable.record_14_select);
		item.setLogoString("record_14");
		item.setCheckLogoString("record_14_select");
		item.setColorSelect(0xFFFC7474);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_2);
		item.setCheckLogo(R.drawable.record_2_select);
		item.setLogoString("record_2");
		item.setCheckLogoString("record_2_select");
		item.setColorSelect(0xFFD967FF);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_3);
		item.setCheckLogo(R.drawable.record_3_select);
		item.setLogoString("record_3");
		item.setCheckLogoString("record_3_select");
		item.setColorSelect(0xFF3FC9D2);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.icon_class_2171);
		item.setCheckLogo(R.drawable.icon_class_2171);
		item.setLogoString("icon_class_2171");
		item.setCheckLogoString("icon_class_2171");
		item.setColorSelect(0xFFFFA10D);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_15);
		item.setCheckLogo(R.drawable.record_15_select);
		item.setLogoString("record_15");
		item.setCheckLogoString("record_15_select");
		item.setColorSelect(0xFF74DB9A);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_16);
		item.setCheckLogo(R.drawable.record_16_select);
		item.setLogoString("record_16");
		item.setCheckLogoString("record_16_select");
		item.setColorSelect(0xFF4A9ECD);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_9);
		item.setCheckLogo(R.drawable.record_9_select);
		item.setLogoString("record_9");
		item.setCheckLogoString("record_9_select");
		item.setColorSelect(0xFFFF5656);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_4);
		item.setCheckLogo(R.drawable.record_4_select);
		item.setLogoString("record_4");
		item.setCheckLogoString("record_4_select");
		item.setColorSelect(0xFF3E90FF);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_17);
		item.setCheckLogo(R.drawable.record_17_select);
		item.setLogoString("record_17");
		item.setCheckLogoString("record_17_select");
		item.setColorSelect(0xFF90BE85);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_18);
		item.setCheckLogo(R.drawable.record_18_select);
		item.setLogoString("record_18");
		item.setCheckLogoString("record_18_select");
		item.setColorSelect(0xFFDC9292);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_8);
		item.setCheckLogo(R.drawable.record_8_select);
		item.setLogoString("record_8");
		item.setCheckLogoString("record_8_select");
		item.setColorSelect(0xFF8A51FF);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_19);
		item.setCheckLogo(R.drawable.record_19_select);
		item.setLogoString("record_19");
		item.setCheckLogoString("record_19_select");
		item.setColorSelect(0xFF449BCC);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_6);
		item.setCheckLogo(R.drawable.record_6_select);
		item.setLogoString("record_6");
		item.setCheckLogoString("record_6_select");
		item.setColorSelect(0xFF47B66F);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_20);
		item.setCheckLogo(R.drawable.record_20_select);
		item.setLogoString("record_20");
		item.setCheckLogoString("record_20_select");
		item.setColorSelect(0xFF9A81E1);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_21);
		item.setCheckLogo(R.drawable.record_21_select);
		item.setLogoString("record_21");
		item.setCheckLogoString("record_21_select");
		item.setColorSelect(0xFFECD436);
		types.add(item);

		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_7);
		item.setCheckLogo(R.drawable.record_7_select);
		item.setLogoString("record_7");
		item.setCheckLogoString("record_7_select");
		item.setColorSelect(0xFF37B2F8);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_22);
		item.setCheckLogo(R.drawable.record_22_select);
		item.setLogoString("record_22");
		item.setCheckLogoString("record_22_select");
		item.setColorSelect(0xFF6EB2FE);
		types.add(item);
		

		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_23);
		item.setCheckLogo(R.drawable.record_23_select);
		item.setLogoString("record_23");
		item.setCheckLogoString("record_23_select");
		item.setColorSelect(0xFFFF5656);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_24);
		item.setCheckLogo(R.drawable.record_24_select);
		item.setLogoString("record_24");
		item.setCheckLogoString("record_24_select");
		item.setColorSelect(0xFF37B2F8);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_25);
		item.setCheckLogo(R.drawable.record_25_select);
		item.setLogoString("record_25");
		item.setCheckLogoString("record_25_select");
		item.setColorSelect(0xFF08B294);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_26);
		item.setCheckLogo(R.drawable.record_26_select);
		item.setLogoString("record_26");
		item.setCheckLogoString("record_26_select");
		item.setColorSelect(0xFFFF5656);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_27);
		item.setCheckLogo(R.drawable.record_27_select);
		item.setLogoString("record_27");
		item.setCheckLogoString("record_27_select");
		item.setColorSelect(0xFF884EFF);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_28);
		item.setCheckLogo(R.drawable.record_28_select);
		item.setLogoString("record_28");
		item.setCheckLogoString("record_28_select");
		item.setColorSelect(0xFFFD8446);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_29);
		item.setCheckLogo(R.drawable.record_29_select);
		item.setLogoString("record_29");
		item.setCheckLogoString("record_29_select");
		item.setColorSelect(0xFF4AB972);
		types.add(item);
//下面是收入的
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.income_1);
		item.setCheckLogo(R.drawable.income_select_1);
		item.setLogoString("income_1");
		item.setCheckLogoString("income_select_1");
		item.setColorSelect(0xFFFF76B1);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.income_2);
		item.setCheckLogo(R.drawable.income_select_2);
		item.setLogoString("income_2");
		item.setCheckLogoString("income_select_2");
		item.setColorSelect(0xFF74DB9A);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.income_3);
		item.setCheckLogo(R.drawable.income_select_3);
		item.setLogoString("income_3");
		item.setCheckLogoString("income_select_3");
		item.setColorSelect(0xFFF8C464);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.income_4);
		item.setCheckLogo(R.drawable.income_select_4);
		item.setLogoString("income_4");
		item.setCheckLogoString("income_select_4");
		item.setColorSelect(0xFFFC7474);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.income_5);
		item.setCheckLogo(R.drawable.income_select_5);
		item.setLogoString("income_5");
		item.setCheckLogoString("income_select_5");
		item.setColorSelect(0xFF6EB2FE);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.income_6);
		item.setCheckLogo(R.drawable.income_select_6);
		item.setLogoString("income_6");
		item.setCheckLogoString("income_select_6");
		item.setColorSelect(0xFF8DA0FA);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.record_10);
		item.setCheckLogo(R.drawable.record_10_select);
		item.setLogoString("record_10");
		item.setCheckLogoString("record_10_select");
		item.setColorSelect(0xFFA0A0A0);
		types.add(item);
		
		item = new ClassifyBase();
		item.setCheck(false);
		item.setLogo(R.drawable.income_7);
		item.setCheckLogo(R.drawable.income_select_7);
		item.setLogoString("income_7");
		item.setCheckLogoString("income_select_7");
		item.setColorSelect(0xFFADADAD);
		types.add(item);
		return types;
	}


	/**
	 * Returns count colour resource ids from ringColors: a prefix when count fits, otherwise the
	 * array repeated in a cycle. With the 36 entries, count 40 gives the whole array followed by
	 * entries 0 to 3 again. Zero gives an empty list, and a negative count makes subList throw
	 * IndexOutOfBoundsException.
	 */
	public static List<Integer> getRingColors(int count) {
		List<Integer> result = new ArrayList<>();
		if(count <= ringColors.length){
			result.addAll(Arrays.asList(ringColors).subList(0, count));
		}else{
			// The modulo wraps the index back to the start each time it passes the array's end.
			for(int i=0;i<count;i++){
				result.add(ringColors[i % ringColors.length]);
			}
		}
		return result;
	}

	/**
	 * The stored expense categories in their sequence order (the "管理" tile last), as tiles of
	 * the add and edit screens' grids; the icon comes from the stored logo name.
	 */
	public static List<CategoryItem> getExpenseCategories() {
		return toCategoryItems(loadExpenseTypes(App.getInstance()));
	}

	/** The stored income categories, as getExpenseCategories. */
	public static List<CategoryItem> getIncomeCategories() {
		return toCategoryItems(loadIncomeTypes(App.getInstance()));
	}

	/**
	 * A null list gives an empty result. The tiles follow the list's natural order and carry over
	 * only the title and the icon resolved from the stored logo name; the tile type is not set
	 * here.
	 */
	private static List<CategoryItem> toCategoryItems(List<ClassifyBase> classifies) {
		List<CategoryItem> items = new ArrayList<CategoryItem>();
		if (classifies == null) return items;
		// Sorts the caller's list in place, so the list the DAO returned is reordered too.
		Collections.sort(classifies);
		for (ClassifyBase classify : classifies) {
			CategoryItem item = new CategoryItem();
			// A logo name with no matching DrawableIds field gets resolveIconId's fallback icon
			// instead of failing.
			item.setIcon(resolveIconId(classify.getLogoString()));
			item.setName(classify.getTitle());
			item.setEnabled(true);
			item.setSelected(false);
			items.add(item);
		}
		return items;
	}

	/**
	 * Opens a new ExpenseClassifyDao on every call and returns whatever its getAll gives, without
	 * sorting.
	 */
	public static List<ClassifyBase> loadExpenseTypes(Context context){
		return new ExpenseClassifyDao(context).getAll();
	}

	/**
	 * Fills bean with the day-grouped rows of records whose title equals title and whose type
	 * matches type (214 or 215), inside a window that kind sets from timestamp. Kind 208 spans one
	 * month and kind 209 one year; kind 213 spans every record. Any other kind leaves bean empty.
	 */
	public static void fillRangeItems(List<com.u.calculator.model.Record> bean,List<Record> records,long timestamp,int kind,String title,int type){
		// Cleared first, so each call replaces the list's contents instead of extending them.
		bean.clear();
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		start.setTimeInMillis(timestamp);
		end.setTimeInMillis(timestamp);
		if(kind == 208){
			end.add(Calendar.MONTH, 1);
			appendDayRecords(bean,start,end,records,title,type);
		}else if(kind == 209){
			end.add(Calendar.YEAR, 1);
			appendDayRecords(bean,start,end,records,title,type);
		}else if(kind == 213){
			if(records!=null && records.size()>0){
				start.setTimeInMillis(records.get(records.size()-1).datetime);
				// The window runs from the last record to one millisecond past the first. With
				// newest-first order, every record then passes the strict end test in
				// appendDayRecords. A null or empty list leaves bean empty.
				end.setTimeInMillis(records.get(0).datetime+1);
				appendDayRecords(bean,start,end,records,title,type);
			}
		}
	}

	/**
	 * Replaces bean's contents with category chart rows for the window that dayItem describes.
	 * Kinds 208, 209 and 118 span one month, one year and one day from the timestamp, and kind 213
	 * takes the whole record list. dayItem must not be null.
	 */
	public static void fillChartItems(List<ChartData> bean,DayItem dayItem,List<Record> records,int type){
		bean.clear();
		int kind = dayItem.kind;
		long timestamp = dayItem.timestamp;
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		start.setTimeInMillis(timestamp);
		end.setTimeInMillis(timestamp);
		if(kind == 208){
			end.add(Calendar.MONTH, 1);
			appendCategoryStats(bean,start,end,records,type);
		}else if(kind == 209){
			end.add(Calendar.YEAR, 1);
			appendCategoryStats(bean,start,end,records,type);
		}else if(kind == 213){
			// No date filtering happens for this kind, so list order does not matter here, unlike
			// for the windowed kinds.
			List<ChartData> stats = buildCategoryStats(records,type);
			if(stats != null)bean.addAll(stats);
		}else if(kind == 118){
			// Adding one to DAY_OF_WEEK moves the calendar one day forward, as DAY_OF_MONTH would.
			end.add(Calendar.DAY_OF_WEEK, 1);
			appendCategoryStats(bean,start,end,records,type);
		}
	}

	/**
	 * Appends timeline entries to dayList and returns the index of the current month's entry,
	 * provided dayList was empty. In order: two blank padding entries, one kind 208 entry per
	 * month from January to now, the current year as kind 209, each earlier year back to the year
	 * of the list's last record as kind 209 flagged true, a kind 213 entry, and two more blanks.
	 */
	public static int buildTimeline(List<DayItem> dayList,List<Record> records){
		DayItem item;
		dayList.add(new DayItem());
		dayList.add(new DayItem());
		Calendar startCalendar = Calendar.getInstance();
		startCalendar.set(Calendar.MILLISECOND,0);
		startCalendar.set(Calendar.SECOND,0);
		startCalendar.set(Calendar.MINUTE,0);
		startCalendar.set(Calendar.HOUR_OF_DAY,0);
		// The day is fixed to the 1st before months are set below. On the 31st, setting MONTH to a
		// 30-day month would roll the calendar into the month after.
		startCalendar.set(Calendar.DAY_OF_MONTH,1);
		int maxMonth = startCalendar.get(Calendar.MONTH)+1;
		// maxMonth is the current month counted from 1. In May the loop adds five entries labelled
		// 1 to 5, each at midnight on the first day of its month.
		for(int i=0;i<maxMonth;i++){
			startCalendar.set(Calendar.MONTH, i);
			item = new DayItem(i+1,startCalendar.getTimeInMillis(),208,false);
			dayList.add(item);
		}
		// After the loop the calendar is on the current month again, because the last month set
		// was maxMonth - 1.
		int month = startCalendar.get(Calendar.MONTH);
		int currentYear = startCalendar.get(Calendar.YEAR);
		startCalendar.set(Calendar.MONTH, 0);
		item = new DayItem(currentYear,startCalendar.getTimeInMillis(),209,false);
		dayList.add(item);
		// The last record is taken as the oldest, which holds for a newest-first list.
		if(records!=null && records.size()>0){
			Record lastRecord = records.get(records.size()-1);
			Calendar selectedCalendar = Calendar.getInstance();
			selectedCalendar.setTimeInMillis(lastRecord.datetime);
			int minYear = selectedCalendar.get(Calendar.YEAR);
			startCalendar.set(Calendar.MONTH, 0);
			while (minYear < currentYear) {
				// The pre-decrement steps one year back per pass. In year Y with the oldest record
				// from Y-2, this adds Y-1 and then Y-2, each at midnight on January 1st.
				startCalendar.set(Calendar.YEAR, --currentYear);
				item = new DayItem(currentYear,startCalendar.getTimeInMillis(),209,true);
				dayList.add(item);
			}
		}
		item = new DayItem(0,0,213,false);
		dayList.add(item);
		dayList.add(new DayItem());
		dayList.add(new DayItem());
		// The two leading blanks put January at index 2, so the current month sits at month + 2.
		// In May, month is 4 and the method returns 6.
		return month+2;
	}

	/**
	 * Maps a category name to its tile icon by exact string match. Blank names and any name not
	 * listed get record_1, the same icon as 餐饮.
	 */
	public static int getIconForCategory(String name){
		if(StringUtils.isBlank(name)){
			return R.drawable.record_1;
		}else if(name.equals("餐饮")){
			return R.drawable.record_1;
		}else if(name.equals("水果")){
			return R.drawable.icon_class_2165;
		}else if(name.equals("零食")){
			return R.drawable.icon_class_2166;
		}else if(name.equals("蔬菜")){
			return R.drawable.icon_class_2167;
		}else if(name.equals("购物")){
			return R.drawable.icon_class_2168;
		}else if(name.equals("超市")){
			return R.drawable.icon_class_2169;
		}else if(name.equals("烟酒")){
			return R.drawable.icon_class_2170;
		}else if(name.equals("服饰")){
			return R.drawable.icon_class_2171;
		}else if(name.equals("饰品")){
			return R.drawable.icon_class_2172;
		}else if(name.equals("美容")){
			return R.drawable.icon_class_2173;
		}else if(name.equals("数码")){
			return R.drawable.icon_class_2174;
		}else if(name.equals("鞋包")){
			return R.drawable.icon_class_2175;
		}else if(name.equals("家居")){
			return R.drawable.icon_class_2176;
		}else if(name.equals("日用")){
			return R.drawable.icon_class_2177;
		}else if(name.equals("住房")){
			return R.drawable.icon_class_2178;
		}else if(name.equals("水电")){
			return R.drawable.icon_class_2179;
		}else if(name.equals("交通")){
			return R.drawable.icon_class_2180;
		}else if(name.equals("维修")){
			return R.drawable.icon_class_2181;
		}else if(name.equals("通讯")){
			return R.drawable.icon_class_2182;
		}else if(name.equals("汽车")){
			return R.drawable.icon_class_2183;
		}else if(name.equals("娱乐")){
			return R.drawable.icon_class_2184;
		}else if(name.equals("医疗")){
			return R.drawable.icon_class_2185;
		}else if(name.equals("旅行")){
			return R.drawable.icon_class_2186;
		}else if(name.equals("学习")){
			return R.drawable.icon_class_2187;
		}else if(name.equals("办公")){
			return R.drawable.icon_class_2188;
		}else if(name.equals("宠物")){
			return R.drawable.icon_class_2189;
		}else if(name.equals("运动")){
			return R.drawable.icon_class_2190;
		}else if(name.equals("游戏")){
			return R.drawable.icon_class_2191;
		}else if(name.equals("礼物")){
			return R.drawable.icon_class_2192;
		}else if(name.equals("红包")){
			return R.drawable.icon_class_2193;
		}else if(name.equals("礼金")){
			return R.drawable.icon_class_2194;
		}else if(name.equals("工资")){
			return R.drawable.icon_class_23;
		}else if(name.equals("理财")){
			return R.drawable.icon_class_24;
		}else if(name.equals("奖金")){
			return R.drawable.icon_class_25;
		}else{
			return R.drawable.record_1;
		}
	}

	/**
	 * Opens a new IncomeClassifyDao on every call and returns whatever its getAll gives.
	 */
	public static List<ClassifyBase> loadIncomeTypes(Context context){
		return new IncomeClassifyDao(context).getAll();
		
	}

	/**
	 * Sums the records on cal's calendar day, from midnight to the next midnight in the default
	 * time zone. Index 0 of the result stays empty, index 1 gets the type 0 total and index 2 the
	 * total of every other type.
	 */
	public static String[] getDayTotals(Context context,List<Record> allRecords,Calendar cal){
		// These defaults are returned unchanged for a null or empty list. Each is also kept for a
		// side whose sum is exactly zero.
		String[] results = {
				"",
				"0.00",
				"0.00"
		};
		if(allRecords!=null && allRecords.size()>0){
			Calendar queryStart = Calendar.getInstance();
			Calendar queryEnd = Calendar.getInstance();
			
			queryStart.setTimeInMillis(cal.getTimeInMillis());
			queryStart.set(Calendar.HOUR_OF_DAY, 0);
			queryStart.set(Calendar.MINUTE, 0);
			queryStart.set(Calendar.SECOND, 0);
			queryStart.set(Calendar.MILLISECOND, 0);
			queryEnd.setTimeInMillis(queryStart.getTimeInMillis());
			// add moves one calendar day, so on a daylight-saving change the window is 23 or 25
			// hours long but still ends at the next midnight.
			queryEnd.add(Calendar.DAY_OF_MONTH, 1);
			float[] totals = {0,0};
			Record record;
			for(int i=0;i<allRecords.size();i++){
				record = allRecords.get(i);
				// The first record older than midnight ends the scan, which assumes newest-first
				// order. Records at or after the next midnight are passed over.
				if(queryStart.getTimeInMillis() > record.datetime){
					break;
				}else if(queryEnd.getTimeInMillis() > record.datetime){
					RecordRow row = new RecordRow();
					row.rowType = 2;
					// Amounts are parsed and summed as float, which keeps only about seven
					// significant digits before formatGrouped formats the sum.
					if(record.type == 0){
						row.typeLabel = context.getString(R.string.record_income_fill);//收入
						totals[0] = totals[0]+Float.parseFloat(record.expenseAmount);
					}else{
						row.typeLabel = context.getString(R.string.record_expense_fill);//支出
						totals[1] = totals[1]+Float.parseFloat(record.expenseAmount);
					}
					
				}
			}
			// A zero sum keeps the literal 0.00 instead of being formatted.
			if(totals[0] != 0){
				results[1] = ExpressionEvaluator.formatGrouped(totals[0]);
			}
			if(totals[1] != 0){
				results[2] = ExpressionEvaluator.formatGrouped(totals[1]);
			}
			return  results;
		}else{
			return  results;
		}
	}

	/**
	 * Returns {sum of type 1 amounts, sum of other types} for the year and month of timestamp;
	 * this puts type 1 first, unlike the summary methods. Records are skipped until the first one
	 * in that month. That record and those right after it are added, and the method returns at the
	 * first record outside the month. Only that first contiguous run counts. A null list or no
	 * match gives {0, 0}.
	 */
	public static float[] getMonthTotals(List<Record> allRecords,long timestamp){
		float[] totals = {0,0};
		if(allRecords!=null){
			Calendar queryCalendar = Calendar.getInstance();
			Calendar currentCalendar = Calendar.getInstance();
			queryCalendar.setTimeInMillis(timestamp);
			int currentYear = queryCalendar.get(Calendar.YEAR); 
			int currentMonth = queryCalendar.get(Calendar.MONTH);
			Record record;
			for(int i = 0; i < allRecords.size(); i++){
				currentCalendar.setTimeInMillis(allRecords.get(i).datetime);
				int year = currentCalendar.get(Calendar.YEAR); 
				int month = currentCalendar.get(Calendar.MONTH);
				if(currentYear == year && currentMonth == month){
					record = allRecords.get(i);
					if(record.type == 1){
						totals[0] = totals[0]+Float.parseFloat(record.expenseAmount);
					}else{
						totals[1] = totals[1]+Float.parseFloat(record.expenseAmount);
					}
					
					// The outer index is moved past the matched record so the inner loop starts at
					// the next one. The outer loop never resumes, because every path below
					// returns.
					i++;
					if(i<allRecords.size()){
						for(int j=i;j<allRecords.size();j++){
							currentCalendar.setTimeInMillis(allRecords.get(j).datetime);
							int y = currentCalendar.get(Calendar.YEAR); 
							int m = currentCalendar.get(Calendar.MONTH);
							if(currentYear == y && currentMonth == m){
								record = allRecords.get(j);
								if(record.type == 1){
									totals[0] = totals[0]+Float.parseFloat(record.expenseAmount);
								}else{
									totals[1] = totals[1]+Float.parseFloat(record.expenseAmount);
								}
							}else{
								// The first record outside the month ends the run, and later
								// records are not examined.
								return totals;
							}
						}
					}
					// Reached when the run lasts to the end of the list, or when the matched
					// record was the last one.
					return totals;
				}
			}
			return totals;
		}else{
			return totals;
		}
	}

	/**
	 * Builds a range label for cal's month and sums that month's records: index 1 gets type 0
	 * amounts and index 2 the rest. The totals stay 0.00 for a null list; unlike getDayTotals, the
	 * label is still set for an empty one.
	 */
	public static String[] getMonthSummary(Context context,List<Record> allRecords,Calendar cal){
		String[] results = {
				"",
				"0.00",
				"0.00"
		};
		// The label runs from day 1 to the month's last day, and getDaysInMonth takes a 1-based
		// month. In February of a leap year it reads 2, record_month, 1, record_day, then " ~ ",
		// 2, record_month, 29, record_day.
		results[0] = (cal.get(Calendar.MONTH)+1)+context.getString(R.string.record_month)+"1"+context.getString(R.string.record_day)+" ~ "
				+(cal.get(Calendar.MONTH)+1)+context.getString(R.string.record_month)+getDaysInMonth(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH)+1)+context.getString(R.string.record_day);

		Calendar queryStart = Calendar.getInstance();
		Calendar queryEnd = Calendar.getInstance();
		queryStart.setTimeInMillis(cal.getTimeInMillis());
		queryStart.set(Calendar.DAY_OF_MONTH, 1);
		queryStart.set(Calendar.HOUR_OF_DAY, 0);
		queryStart.set(Calendar.MINUTE, 0);
		queryStart.set(Calendar.SECOND, 0);
		queryStart.set(Calendar.MILLISECOND, 0);
		queryEnd.setTimeInMillis(queryStart.getTimeInMillis());
		// The window runs from midnight on the 1st to midnight on the 1st of the next month,
		// exclusive. Calendar.add carries December into January of the following year.
		queryEnd.add(Calendar.MONTH, 1);
		float[] totals = {0,0};
		Record record;
		if(allRecords!=null){
			for(int i=0;i<allRecords.size();i++){
				record = allRecords.get(i);
				// The same newest-first stop rule as the other range scans.
				if(queryStart.getTimeInMillis() > record.datetime){
					break;
				}else if(queryEnd.getTimeInMillis() > record.datetime){
					if(record.type == 0){
						totals[0] = totals[0]+Float.parseFloat(record.expenseAmount);
					}else{
						totals[1] = totals[1]+Float.parseFloat(record.expenseAmount);
					}
				}
			}
		}
		if(totals[0] != 0){
			results[1] = ExpressionEvaluator.formatGrouped(totals[0]);
		}
		if(totals[1] != 0){
			results[2] = ExpressionEvaluator.formatGrouped(totals[1]);
		}
		return  results;
	}

	/**
	 * Sums the records of the Monday-to-Sunday week that contains cal, with a label showing the
	 * week's first and last dates. Index 1 gets type 0 amounts and index 2 the rest.
	 */
	public static String[] getWeekSummary(Context context,List<Record> allRecords,Calendar cal){
		String[] results = {
				"",
				"0.00",
				"0.00"
		};

		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Sunday as 1 through Saturday as 7; this maps the week to Monday 1
		// through Sunday 7.
		int intNowWeek = dayOfWeek == 1 ? 7 : dayOfWeek - 1;
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(cal.getTimeInMillis());
		// Steps back to Monday here and forward to Sunday below. For a Wednesday, DAY_OF_WEEK 4
		// gives intNowWeek 3, so start moves 2 days back and end 4 days ahead. Both still carry
		// cal's time of day at this point.
		start.add(Calendar.DATE, -(intNowWeek-1));
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(cal.getTimeInMillis());
		end.add(Calendar.DATE, 7-intNowWeek);

		// The label is built from the dates before the times are cleared. It shows only month and
		// day, so a week that crosses a year end shows no year.
		results[0] = (start.get(Calendar.MONTH)+1)+context.getString(R.string.record_month)+start.get(Calendar.DAY_OF_MONTH)+context.getString(R.string.record_day)
				+" ~ "+(end.get(Calendar.MONTH)+1)+context.getString(R.string.record_month)+end.get(Calendar.DAY_OF_MONTH)+context.getString(R.string.record_day);

		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		// end moves to the midnight after Sunday, so the window runs from Monday 00:00 to the next
		// Monday 00:00 exclusive and all of Sunday counts.
		end.add(Calendar.DAY_OF_MONTH, 1);
		end.set(Calendar.HOUR_OF_DAY, 0);
		end.set(Calendar.MINUTE, 0);
		end.set(Calendar.SECOND, 0);
		end.set(Calendar.MILLISECOND, 0);

		float[] totals = {0,0};
		Record record;
		if(allRecords!=null){
			for(int i=0;i<allRecords.size();i++){
				record = allRecords.get(i);
				if(start.getTimeInMillis() > record.datetime){
					break;
				}else if(end.getTimeInMillis() > record.datetime){
					if(record.type == 0){
						totals[0] = totals[0]+Float.parseFloat(record.expenseAmount);
					}else{
						totals[1] = totals[1]+Float.parseFloat(record.expenseAmount);
					}
				}
			}
		}
		if(totals[0] != 0){
			results[1] = ExpressionEvaluator.formatGrouped(totals[0]);
		}
		if(totals[1] != 0){
			results[2] = ExpressionEvaluator.formatGrouped(totals[1]);
		}
		return  results;
	}

	/**
	 * Sums the records whose calendar year equals cal's year. Index 0 holds the year label, index
	 * 1 the type 0 total and index 2 the rest.
	 */
	public static String[] getYearSummary(Context context,List<Record> allRecords,Calendar cal){
		String[] results = {
				"",
				"0.00",
				"0.00"
		};
		int selected = cal.get(Calendar.YEAR);
		results[0] = selected+context.getString(R.string.record_year);
		float[] totals = {0,0};
		Record record;
		if(allRecords!=null){
			Calendar currentCalendar = Calendar.getInstance();
			for(int i=0;i<allRecords.size();i++){
				record = allRecords.get(i);
				currentCalendar.setTimeInMillis(record.datetime);
				int currentYear = currentCalendar.get(Calendar.YEAR);
				// Newer years are skipped and the first older year ends the scan, which again
				// relies on newest-first order.
				if(currentYear == selected){
					if(record.type == 0){
						totals[0] = totals[0]+Float.parseFloat(record.expenseAmount);
					}else{
						totals[1] = totals[1]+Float.parseFloat(record.expenseAmount);
					}
				}else if(currentYear < selected){
					break;
				}
			}
		}
		if(totals[0] != 0){
			results[1] = ExpressionEvaluator.formatGrouped(totals[0]);
		}
		if(totals[1] != 0){
			results[2] = ExpressionEvaluator.formatGrouped(totals[1]);
		}
		return  results;
	}

	/**
	 * Returns the number of days in a month numbered 1 to 12, using the Gregorian leap rule. Any
	 * other month value returns 0.
	 */
	public static int getDaysInMonth(int year,int month){
		int days = 0;
		switch(month){
		case 2:
			// A year is a leap year when it divides by 4 but not by 100, or when it divides by
			// 400, so a century year gets 29 days only if it divides by 400.
			if(year % 4 == 0 && year % 100 != 0 || year % 400 == 0){
				days=29;
			}else{
				days=28;
			}
			break;
		case 1:
		case 3:  
		case 5:  
		case 7:  
		case 8:  
		case 10:  
		case 12:  
			days=31;
			break; 
		case 4:  
		case 6:  
		case 9:  
		case 11:  
			days=30;
			break; 
		}
		return days;
	}

	/**
	 * Looks up a public static int field of DrawableIds by name through reflection and returns its
	 * value.
	 */
	public static int resolveIconId(String name) {
		int i = R.drawable.record_10_select;
		try {
			Field field = DrawableIds.class.getField(name);
			// getInt(null) reads a static field. A missing field, a null name or a field that
			// cannot be read as an int throws; the stack trace is printed and record_10_select is
			// returned.
			i = field.getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * Summarises cal's day as four strings: a line naming the first record found, that record's
	 * amount, the day's type 0 total and the day's other-type total. A null or empty list returns
	 * the defaults: the record_not text, an empty amount, and 0.00 twice.
	 */
	public static String[] getRecentSummary(Context context,List<Record> allRecords,Calendar cal){
		String[] results = {
				context.getString(R.string.record_not),
				"",
				"0.00",
				"0.00"
		};
		if(allRecords!=null && allRecords.size()>0){
			Calendar queryStart = Calendar.getInstance();
			Calendar queryEnd = Calendar.getInstance();

			queryStart.setTimeInMillis(cal.getTimeInMillis());
			queryStart.set(Calendar.HOUR_OF_DAY, 0);
			queryStart.set(Calendar.MINUTE, 0);
			queryStart.set(Calendar.SECOND, 0);
			queryStart.set(Calendar.MILLISECOND, 0);
			queryEnd.setTimeInMillis(queryStart.getTimeInMillis());
			queryEnd.add(Calendar.DAY_OF_MONTH, 1);

			float[] totals = {0,0};
			Record record;
			boolean firstInsert = true;
			for(int i=0;i<allRecords.size();i++){
				record = allRecords.get(i);
				// Newest-first order again: the first record before midnight ends the scan, and
				// records after the day are skipped.
				if(queryStart.getTimeInMillis() > record.datetime){
					break;
				}else if(queryEnd.getTimeInMillis() > record.datetime){
					// The first in-range record, the newest of the day in a newest-first list,
					// gives the line: record_recent and its title, then record_expense for type 1
					// or record_income otherwise.
					if(firstInsert){
						String title = context.getString(R.string.record_recent)+record.expenseTitle;
						if(record.type == 1){
							results[0] = title+context.getString(R.string.record_expense);	
							totals[1] = totals[1]+Float.parseFloat(record.expenseAmount);	
						}else{
							//收入
							results[0] = title+context.getString(R.string.record_income); 	
							totals[0] = totals[0]+Float.parseFloat(record.expenseAmount);
						}
						results[1] = ExpressionEvaluator.formatGrouped(Double.parseDouble(record.expenseAmount));
						firstInsert = false;
					}else{
						if(record.type == 0){
							totals[0] = totals[0]+Float.parseFloat(record.expenseAmount);
						}else{
							totals[1] = totals[1]+Float.parseFloat(record.expenseAmount);
						}
					}
				}
			}
			// Unlike the other summaries, these totals are formatted even when zero, so a day with
			// no records shows formatGrouped's output for 0 instead of the 0.00 default.
			results[2] = ExpressionEvaluator.formatGrouped(totals[0]);
			results[3] = ExpressionEvaluator.formatGrouped(totals[1]);
			return  results;
		}else{
			return  results;
		}
	}

	/**
	 * Loads every stored record and orders the records by numeric sort key, highest first, with
	 * blank keys at the end; keys 3, 10 and blank end up as 10, 3, blank. Lists with zero or one
	 * element are returned as loaded.
	 */
	public static List<Record> loadSortedRecords(Context context){
		RecordDao dao=new RecordDao(context);
		List<Record> allRecords = dao.getAll();
		// The range helpers stop on datetime, so their results depend on higher sort keys
		// belonging to newer records.
		if(allRecords != null && allRecords.size()>1){
			Collections.sort(allRecords, new Comparator<Record>() {
				@Override
				public int compare(Record lhs, Record rhs) {

					// Records with a blank key go after the numbered ones and keep their order
					// among themselves. Collections.sort is stable.
					boolean lBlank = StringUtils.isBlank(lhs.getSortKey());
					boolean rBlank = StringUtils.isBlank(rhs.getSortKey());
					if (lBlank || rBlank) {
						return lBlank == rBlank ? 0 : (lBlank ? 1 : -1);
					}

					// A non-blank key that is not an integer makes Integer.valueOf throw
					// NumberFormatException, which aborts the sort.
					int lValue = Integer.valueOf(lhs.getSortKey());
					int rValue = Integer.valueOf(rhs.getSortKey());
					// Equal keys compare as 0, so their records keep the order they were loaded
					// in.
					if (lValue == rValue) {
						return 0;
					} else if (lValue > rValue) {
						return -1;
					} else {
						return 1;
					}

				}
			});
		}
		return allRecords;
	}

	/**
	 * Appends the day-grouped rows of records from start inclusive to end exclusive whose title
	 * equals groupClassify and whose type matches: 214 keeps type 1 and 215 keeps type 0. beans is
	 * extended, not cleared.
	 */
	public static void appendDayRecords(List<com.u.calculator.model.Record> beans, Calendar start, Calendar end, List<Record> records, String groupClassify, int type) {
		if(records==null)return;
		List<Record> matched = new ArrayList<Record>();
		for(int i=0;i<records.size();i++){
			Record record = records.get(i);
			// The first record older than start ends the scan, which assumes newest-first order.
			if(record.datetime < start.getTimeInMillis()){
				break;
			}else if(record.datetime < end.getTimeInMillis()){
				if(record.expenseTitle.equals(groupClassify)){
					if(type == 214 && record.type == 1){
						// positionId is set on the Record itself to its index in the full records
						// list. groupByDay copies it into recordIndex so that each row can point
						// back into that list.
						record.positionId = i;
						matched.add(record);
					}else if(type == 215 && record.type == 0){
						record.positionId = i;
						matched.add(record);
					}
				}
			}
		}
		// matched is never null, so groupByDay returns a list here; an empty match adds nothing.
		List<com.u.calculator.model.Record> dayItems = groupByDay(matched);
		if(dayItems != null)beans.addAll(dayItems);
	}

	/**
	 * Returns null for null input. For each run of same-day records it emits a header (rowType 217)
	 * followed by one item (rowType 218) per record. The day's records must be adjacent.
	 */
	public static List<com.u.calculator.model.Record> groupByDay(List<Record> bean) {
		if(bean == null)return null;
		List<com.u.calculator.model.Record> items = new ArrayList<>();
		// Day headers are formatted as year-month-day with a fixed locale, so they do not follow
		// the device language.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Calendar dayCal = Calendar.getInstance();
		Calendar recordCal = Calendar.getInstance();
		for(int i=0;i<bean.size();i++){
			Record record = bean.get(i);
			dayCal.setTimeInMillis(record.datetime);
			com.u.calculator.model.Record header = new com.u.calculator.model.Record();
			header.rowType = 217;
			header.dayText = format.format(dayCal.getTime());
			// The header's total starts as a placeholder and is replaced once the day's items have
			// been summed.
			header.dayTotal = "0";
			items.add(header);

			// header plus the items of this day
			int groupSize = 2;

			com.u.calculator.model.Record addItem = new com.u.calculator.model.Record();
			addItem.rowType = 218;
			int icon = record.recordLogo;
			String first = record.recordLogoString;
			addItem.expenseTitle = record.expenseTitle;
			addItem.amount = record.expenseAmount;
			addItem.remarks = record.expenseRemarks;
			addItem.recordIndex = record.positionId;
			double sum = Double.parseDouble(addItem.amount);
			items.add(addItem);
			// Moves past the record already emitted so the inner loop starts at the next one.
			i++;

			for(;i<bean.size();i++){
				record = bean.get(i);
				recordCal.setTimeInMillis(record.datetime);
				if(dayCal.get(Calendar.YEAR) == recordCal.get(Calendar.YEAR)
						&&dayCal.get(Calendar.MONTH) == recordCal.get(Calendar.MONTH)
						&&dayCal.get(Calendar.DAY_OF_MONTH) == recordCal.get(Calendar.DAY_OF_MONTH)){
					addItem = new com.u.calculator.model.Record();
					addItem.rowType = 218;
					icon = record.recordLogo;
					String twoRecordLogo = record.recordLogoString;
					addItem.expenseTitle = record.expenseTitle;
					addItem.amount = record.expenseAmount;
					addItem.remarks = record.expenseRemarks;
					addItem.recordIndex = record.positionId;
					sum += Double.parseDouble(addItem.amount);
					items.add(addItem);
					groupSize++;
				}else{
					// Steps back so the outer loop's i++ lands on the record that starts the next
					// day instead of skipping it.
					i--;
					break;
				}
			}

			// groupSize counts the header plus this day's items, so size minus groupSize is the
			// header's index. Three same-day records give groupSize 4, putting the header four
			// from the end. The sum is written with formatAmount's two decimals.
			items.get(items.size()-groupSize).dayTotal = formatAmount(sum);
		}
		return items;
	}

	/**
	 * Collects records from start inclusive to end exclusive, stopping at the first one older than
	 * start, and appends buildCategoryStats' rows for them to beans without clearing it.
	 */
	public static void appendCategoryStats(List<ChartData> beans, Calendar start, Calendar end, List<Record> records, int type) {
		if(records == null)return;
		List<Record> matched = new ArrayList<Record>();
		for(Record record : records){
			if(record.datetime < start.getTimeInMillis()){
				break;
			}else if(record.datetime < end.getTimeInMillis()){
				matched.add(record);
			}
		}

		// buildCategoryStats sees only the records in the window, so its totals and percents cover
		// that window alone.
		List<ChartData> stats = buildCategoryStats(matched,type);
		if(stats != null)beans.addAll(stats);
	}

	/**
	 * Same as appendCategoryStats but clears beans first, so the list holds exactly one set of
	 * rows.
	 */
	public static void refreshCategoryStats(List<ChartData> beans,Calendar start,Calendar end,List<Record> records,int type){
		beans.clear();
		appendCategoryStats(beans,start,end,records,type);
	}



	/**
	 * Tells whether any record falls in the window that dayItem describes. Kinds 208 and 209 span
	 * a month or a year from the timestamp. Kind 213 checks for any record at all and needs a
	 * non-null list. For any other kind, start equals end and the answer is false.
	 */
	public static boolean hasRecordsInRange(DayItem dayItem, List<Record> records) {
		int kind = dayItem.kind;
		long timestamp = dayItem.timestamp;
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		start.setTimeInMillis(timestamp);
		end.setTimeInMillis(timestamp);
		if(kind == 208){
			end.add(Calendar.MONTH, 1);
		}else if(kind == 209){
			end.add(Calendar.YEAR, 1);
		}else if(kind == 213){
			return records.size() > 0;
		}
		return inRange(start,end,records);
	}

	/**
	 * Scans newest first: records at or after end are skipped and the first one inside the window
	 * returns true. The first record before start returns false, because in that order no later
	 * element can be in range. A null list gives false.
	 */
	private static boolean inRange(Calendar start, Calendar end, List<Record> records) {
		if(records != null){
			for(Record record : records){
				if(record.datetime >= start.getTimeInMillis()){
					if(record.datetime < end.getTimeInMillis()){
						return true;
					}
				}else{
					return false;
				}
			}
		}
		return false;
	}


	/**
	 * Seeds the database on first use, guarded by three boolean flags in the private "boot"
	 * preferences. Each flag defaults to true and is tested on its own. Each is set to false with
	 * apply() after its work, so once a block has finished it is skipped on later calls.
	 */
	public static void initDefaultData(final Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("boot", Context.MODE_PRIVATE);
		boolean firstBoot = sharedPreferences.getBoolean("firstBoot", true);
		if (firstBoot) {
			final ExpenseClassifyDao classifytDao = new ExpenseClassifyDao(context);
			// The expense rows are created inside runBatch through the DAO's underlying ORMLite
			// Dao, and the sequence values set the order of the tiles.
			classifytDao.runBatch(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					Dao dao = classifytDao.getDao();
					ClassifyBase item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.record_1);
					item.setCheckLogo(R.drawable.record_1);
					item.setLogoString("record_1");
					item.setCheckLogoString("record_1");
					item.setColorSelect(0xFFFF8143);
					item.setTitle(context.getString(R.string.r_1));
					item.setSequence(1);
					dao.create(item);

					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.icon_class_2168);
					item.setCheckLogo(R.drawable.icon_class_2168);
					item.setLogoString("icon_class_2168");
					item.setCheckLogoString("icon_class_2168");
					item.setColorSelect(0xFFD967FF);
					item.setTitle(context.getString(R.string.r_2));
					item.setSequence(2);
					dao.create(item);

					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.icon_class_2165);
					item.setCheckLogo(R.drawable.icon_class_2165);
					item.setLogoString("icon_class_2165");
					item.setCheckLogoString("icon_class_2165");
					item.setColorSelect(0xFF3FC9D2);
					item.setTitle("水果");
					item.setSequence(3);
					dao.create(item);

					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.icon_class_2180);
					item.setCheckLogo(R.drawable.icon_class_2180);
					item.setLogoString("icon_class_2180");
					item.setCheckLogoString("icon_class_2180");
					item.setColorSelect(0xFF3E90FF);
					item.setTitle(context.getString(R.string.r_4));
					item.setSequence(4);
					dao.create(item);
					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.icon_class_2171);
					item.setCheckLogo(R.drawable.icon_class_2171);
					item.setLogoString("icon_class_2171");
					item.setCheckLogoString("icon_class_2171");
					item.setColorSelect(0xFFFFA10D);
					item.setTitle(context.getString(R.string.r_5));
					item.setSequence(5);
					dao.create(item);
					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.icon_class_2186);
					item.setCheckLogo(R.drawable.icon_class_2186);
					item.setLogoString("icon_class_2186");
					item.setCheckLogoString("icon_class_2186");
					item.setColorSelect(0xFF47B66F);
					item.setTitle(context.getString(R.string.r_6));
					item.setSequence(6);
					dao.create(item);
					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.icon_class_2185);
					item.setCheckLogo(R.drawable.icon_class_2185);
					item.setLogoString("icon_class_2185");
					item.setCheckLogoString("icon_class_2185");
					item.setColorSelect(0xFF37B2F8);
					item.setTitle(context.getString(R.string.r_7));
					item.setSequence(7);
					dao.create(item);
					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.icon_class_2184);
					item.setCheckLogo(R.drawable.icon_class_2184);
					item.setLogoString("icon_class_2184");
					item.setCheckLogoString("icon_class_2184");
					item.setColorSelect(0xFF8A51FF);
					item.setTitle(context.getString(R.string.r_8));
					item.setSequence(8);
					dao.create(item);
					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.icon_class_2178);
					item.setCheckLogo(R.drawable.icon_class_2178);
					item.setLogoString("icon_class_2178");
					item.setCheckLogoString("icon_class_2178");
					item.setColorSelect(0xFFFF5656);
					item.setTitle("住房");
					item.setSequence(9);
					dao.create(item);
					
					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.icon_class_2178);
					item.setCheckLogo(R.drawable.icon_class_2178);
					item.setLogoString("icon_class_2178");
					item.setCheckLogoString("icon_class_2178");
					item.setColorSelect(0xFFFF5656);
					item.setTitle("住房");
					item.setSequence(9);
					dao.createIfNotExists(item);
					
					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.icon_class_2178);
					item.setCheckLogo(R.drawable.icon_class_2178);
					item.setLogoString("icon_class_2178");
					item.setCheckLogoString("icon_class_2178");
					item.setColorSelect(0xFFFF5656);
					item.setTitle("住房");
					item.setSequence(9);
					dao.createIfNotExists(item);
					
					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.icon_class_2178);
					item.setCheckLogo(R.drawable.icon_class_2178);
					item.setLogoString("icon_class_2178");
					item.setCheckLogoString("icon_class_2178");
					item.setColorSelect(0xFFFF5656);
					item.setTitle("住房");
					item.setSequence(9);
					dao.createIfNotExists(item);
					
					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.icon_class_2178);
					item.setCheckLogo(R.drawable.icon_class_2178);
					item.setLogoString("icon_class_2178");
					item.setCheckLogoString("icon_class_2178");
					item.setColorSelect(0xFFFF5656);
					item.setTitle("住房");
					item.setSequence(9);
					dao.createIfNotExists(item);
					
					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.record_10);
					item.setCheckLogo(R.drawable.record_10_select);
					item.setLogoString("record_10");
					item.setCheckLogoString("record_10_select");
					item.setColorSelect(0xFFA0A0A0);
					item.setTitle(context.getString(R.string.r_10));
					item.setSequence(10);
					dao.create(item);
					
					item = new ExpenseClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.record_icon);
					item.setCheckLogo(R.drawable.record_icon);
					item.setLogoString("record_icon");
					item.setCheckLogoString("record_icon");
					item.setColorSelect(0xFFA0A0A0);
					item.setTitle(context.getString(R.string.classify_manager_manager));
					// Integer.MAX_VALUE is larger than any other sequence, so ascending sequence
					// order puts this manager tile last.
					item.setSequence(Integer.MAX_VALUE);
					dao.create(item);
					return null;
				}
			});
			
			final IncomeClassifyDao incomeDao = new IncomeClassifyDao(context);
			// The income rows follow the same pattern, with sequences 1 to 7 and the manager tile
			// at Integer.MAX_VALUE.
			incomeDao.runBatch(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					Dao dao = incomeDao.getDao();
					ClassifyBase item = new IncomeClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.income_1);
					item.setCheckLogo(R.drawable.income_select_1);
					item.setLogoString("income_1");
					item.setCheckLogoString("income_select_1");
					item.setColorSelect(0xFFFF76B1);
					item.setTitle(context.getString(R.string.r_r_1));
					item.setSequence(1);
					dao.create(item);
					
					item = new IncomeClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.income_2);
					item.setCheckLogo(R.drawable.income_select_2);
					item.setLogoString("income_2");
					item.setCheckLogoString("income_select_2");
					item.setColorSelect(0xFF74DB9A);
					item.setTitle(context.getString(R.string.r_r_2));
					item.setSequence(2);
					dao.create(item);
					
					item = new IncomeClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.income_3);
					item.setCheckLogo(R.drawable.income_select_3);
					item.setLogoString("income_3");
					item.setCheckLogoString("income_select_3");
					item.setColorSelect(0xFFF8C464);
					item.setTitle(context.getString(R.string.r_r_3));
					item.setSequence(3);
					dao.create(item);
					
					item = new IncomeClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.income_4);
					item.setCheckLogo(R.drawable.income_select_4);
					item.setLogoString("income_4");
					item.setCheckLogoString("income_select_4");
					item.setColorSelect(0xFFFC7474);
					item.setTitle(context.getString(R.string.r_r_4));
					item.setSequence(4);
					dao.create(item);
					
					item = new IncomeClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.income_5);
					item.setCheckLogo(R.drawable.income_select_5);
					item.setLogoString("income_5");
					item.setCheckLogoString("income_select_5");
					item.setColorSelect(0xFF6EB2FE);
					item.setTitle(context.getString(R.string.r_r_5));
					item.setSequence(5);
					dao.create(item);
					
					item = new IncomeClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.income_6);
					item.setCheckLogo(R.drawable.income_select_6);
					item.setLogoString("income_6");
					item.setCheckLogoString("income_select_6");
					item.setColorSelect(0xFF8DA0FA);
					item.setTitle(context.getString(R.string.r_r_6));
					item.setSequence(6);
					dao.create(item);
					
					item = new IncomeClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.income_7);
					item.setCheckLogo(R.drawable.income_select_7);
					item.setLogoString("income_7");
					item.setCheckLogoString("income_select_7");
					item.setColorSelect(0xFFADADAD);
					item.setTitle(context.getString(R.string.r_r_7));
					item.setSequence(7);
					dao.create(item);
					
					item = new IncomeClassify();
					item.setCheck(false);
					item.setLogo(R.drawable.record_icon);
					item.setCheckLogo(R.drawable.record_icon);
					item.setLogoString("record_icon");
					item.setCheckLogoString("record_icon");
					item.setColorSelect(0xFFA0A0A0);
					item.setTitle(context.getString(R.string.classify_manager_manager));
					item.setSequence(Integer.MAX_VALUE);
					dao.create(item);
					return null;
				}
			});
			
		
			// Both category batches have returned before this flag is cleared.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("firstBoot", false);
			editor.apply();
		}
		
		boolean algorithmBoot = sharedPreferences.getBoolean("algorithmBoot", true);
		if (algorithmBoot) {
			final AlgorithmDao algorithmDao = new AlgorithmDao(context);
			algorithmDao.runBatch(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					// The function keys use string ids as keys and are numbered 1 to 20 by order,
					// all in use. This block runs only while algorithmBoot is unset or true.
					Dao<Algorithm, String> dao = algorithmDao.getDao();
					Algorithm item = new Algorithm();
					item.setId("btn_sin");
					item.setText("sin");
					item.setInUse(true);
					item.setOrder(1);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_tan");
					item.setText("tan");
					item.setInUse(true);
					item.setOrder(2);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_asin");
					item.setText("asin");
					item.setInUse(true);
					item.setOrder(3);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_mod");
					item.setText(context.getString(R.string.remainder));
					item.setInUse(true);
					item.setOrder(4);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_ln");
					item.setText("ln");
					item.setInUse(true);
					item.setOrder(5);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_cos");
					item.setText("cos");
					item.setInUse(true);
					item.setOrder(6);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_atan");
					item.setText("atan");
					item.setInUse(true);
					item.setOrder(7);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_acos");
					item.setText("acos");
					item.setInUse(true);
					item.setOrder(8);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_opposite");
					item.setText(context.getString(R.string.opposite));
					item.setInUse(true);
					item.setOrder(9);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_log");
					item.setText("lg");
					item.setInUse(true);
					item.setOrder(10);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_square_two");
					item.setText("x²");
					item.setInUse(true);
					item.setOrder(11);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_square_three");
					item.setText("x³");
					item.setInUse(true);
					item.setOrder(12);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_square");
					item.setText("xⁿ");
					item.setInUse(true);
					item.setOrder(13);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_factorial");
					item.setText("n!");
					item.setInUse(true);
					item.setOrder(14);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_shift");
					item.setText(context.getString(R.string.upcasing));
					item.setInUse(true);
					item.setOrder(15);
					dao.create(item);

					item = new Algorithm();
					item.setId("btn_sqrt");
					item.setText("√");
					item.setInUse(true);
					item.setOrder(16);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_sqrt_three");
					item.setText("3√");
					item.setInUse(true);
					item.setOrder(17);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_sqrt_n");
					item.setText("n√");
					item.setInUse(true);
					item.setOrder(18);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_left");
					item.setText("(");
					item.setInUse(true);
					item.setOrder(19);
					dao.create(item);
					
					item = new Algorithm();
					item.setId("btn_right");
					item.setText(")");
					item.setInUse(true);
					item.setOrder(20);
					dao.create(item);

					return null;
				}
			});
			
		
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("algorithmBoot", false);
			editor.apply();
		}
		// Tested separately from algorithmBoot, so this step also runs where the first function
		// seed has already happened.
		boolean algorithmBoot2 = sharedPreferences.getBoolean("algorithmBoot2", true);
		if (algorithmBoot2) {
			final AlgorithmDao algorithmDao = new AlgorithmDao(context);
			Algorithm item;
			Algorithm queryItem;
			
			// Removes the btn_copy row when one exists; a null from queryById means there is
			// nothing to delete.
			queryItem=  algorithmDao.queryById("btn_copy");
			if(queryItem!=null){
				algorithmDao.delete(queryItem);
			}
			
			
			// Adds a custom function that averages two numbers. It is not in use by default and
			// has order 21, after the 20 seeded keys.
			item=new Algorithm();
			item.setId("custom_平均值");
			item.setText("平均值(x,y)");
			item.setFormula("(x＋y)÷2");
			item.setInUse(false);
			item.setOrder(21);
			item.setDes("求两个数的平均值");
			algorithmDao.insert(item);
			
		
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("algorithmBoot2", false);
			editor.apply();
		}
	}

	/**
	 * Colour resource ids, not colour values, handed out in this order by getRingColors; the
	 * second half repeats the palette. The array is public, so any caller can change its entries.
	 */
	public static Integer[] ringColors = {
			R.color.ring_1,
			R.color.ring_3,
			R.color.ring_5,
			R.color.ring_2,
			R.color.ring_6,
			R.color.ring_7,
			R.color.ring_8,
			R.color.ring_9,
			R.color.ring_10,
			R.color.ring_11,
			R.color.ring_12,
			R.color.ring_13,
			R.color.ring_14,
			R.color.ring_15,
			R.color.ring_16,
			R.color.ring_17,
			R.color.ring_18,
			R.color.ring_19,
			R.color.ring_1,
			R.color.ring_2,
			R.color.ring_3,
			R.color.ring_5,
			R.color.ring_6,
			R.color.ring_7,
			R.color.ring_8,
			R.color.ring_9,
			R.color.ring_10,
			R.color.ring_11,
			R.color.ring_12,
			R.color.ring_13,
			R.color.ring_14,
			R.color.ring_15,
			R.color.ring_16,
			R.color.ring_17,
			R.color.ring_18,
			R.color.ring_19,
	};

}
