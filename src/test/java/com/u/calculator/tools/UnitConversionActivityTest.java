/*
 * Tests unit conversion under Robolectric, from the tool grid to the conversion pages. open starts
 * UnitConversionActivity with a position extra that selects the page, and page fetches that page's
 * view from pagerAdapter. click, type and pick drain the main looper after each action so results
 * are current when checked. pick opens a unit dialog from a label and clicks a row of its
 * unit_list. In the target list row 0 is 全部, so a unit's row there is its index plus one, while
 * input rows match the index.
 */
package com.u.calculator.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Unit conversion, from the tool grid to each kind of page. */
@RunWith(RobolectricTestRunner.class)
public class UnitConversionActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UnitConversionActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitConversionActivity.class);
        intent.putExtra("position", position);
        UnitConversionActivity activity = Robolectric.buildActivity(UnitConversionActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static View page(UnitConversionActivity activity, int position) {
        return activity.pagerAdapter.getItem(position).getView();
    }

    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    private static void type(View page, int... keys) {
        for (int key : keys) click(page, key);
    }

    /** Opens the unit picker from the view `opener` and picks row `row` of it. */
    private static void pick(View page, int opener, int row) {
        click(page, opener);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.unit_list);
        // performItemClick with a null view still calls the list's item listener, passing the row
        // as both position and id.
        list.performItemClick(null, row, row);
        idle();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void tileOpensItsPage_titleAndTabShowTheTileName() {
        UnitToolActivity tools = Robolectric.buildActivity(UnitToolActivity.class).setup().get();
        idle();
        RecyclerView grid = tools.findViewById(R.id.recycler_view);
        // The grid has 18 tiles. Tapping tile 7 starts the conversion activity with position 7,
        // and it opens on the 密度 page with a matching title and tab.
        assertEquals(18, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent started = shadowOf(tools).getNextStartedActivity();
        assertEquals(UnitConversionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("position", -1));

        UnitConversionActivity activity = Robolectric.buildActivity(UnitConversionActivity.class, started).setup().get();
        idle();
        assertEquals("密度", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(7, activity.viewPager.getCurrentItem());
        assertEquals("密度", activity.pagerAdapter.getPageTitle(7).toString());

        // A tab tap changes the page (swiping is off).
        ViewGroup tabs = (ViewGroup) activity.tabLayout.getChildAt(0);
        // The tab layout's first child holds the tab views, so child 3 is the fourth tab.
        tabs.getChildAt(3).performClick();
        idle();
        assertEquals(3, activity.viewPager.getCurrentItem());
    }

    @Test
    public void length_metreToInch_linearRatio_swap_andTwelveCharacterLimit() {
        UnitConversionActivity activity = open(0);
        View page = page(activity, 0);
        pick(page, R.id.input_unit, 1);       // 米
        pick(page, R.id.output_unit_up, 8);   // row 0 is 全部, so row 8 is unit 7: 英寸
        assertEquals("米", text(page, R.id.input_unit));
        assertEquals("英寸", text(page, R.id.output_unit_up));
        type(page, R.id.num_1);
        // 1 m is 1 / 0.0254 = 39.37007874 in, and 12.5 m gives 492.1259843; both results carry ten
        // significant digits.
        assertEquals("39.37007874", text(page, R.id.output_result));
        type(page, R.id.num_2, R.id.num_dot, R.id.num_5);
        assertEquals("492.1259843", text(page, R.id.output_result));
        type(page, R.id.num_dot);   // a second dot is dropped
        assertEquals("12.5", text(page, R.id.input));
        click(page, R.id.switch_btn);
        assertEquals("英寸", text(page, R.id.input_unit));
        assertEquals("米", text(page, R.id.output_unit_up));
        // After the swap, 12.5 in converts back to 12.5 × 0.0254 = 0.3175 m.
        assertEquals("0.3175", text(page, R.id.output_result));

        // The picked units are kept for the next visit.
        assertEquals(7, activity.getSharedPreferences("unit", 0).getInt("inputPosition长度", -1));
        assertEquals(1, activity.getSharedPreferences("unit", 0).getInt("targetPosition长度", -1));

        type(page, R.id.num_c);
        // Thirteen presses keep twelve sevens and show the 12-digit toast.
        for (int i = 0; i < 13; i++) type(page, R.id.num_7);
        assertEquals("777777777777", text(page, R.id.input));
        assertEquals("最多只能输入12位数字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allUnitsList_showsTheEntryInEveryOtherUnit() {
        View page = page(open(0), 0);
        type(page, R.id.num_2);
        // Picking 全部 replaces the single result with a list of the entry in every unit, 23 rows on
        // the length page, and hides middle_view.
        pick(page, R.id.output_unit_up, 0);   // 全部
        assertEquals("全部", text(page, R.id.output_unit_up));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(23, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.middle_view).getVisibility());
    }

    @Test
    public void temperature_usesItsFormula_andHasTheSignKey() {
        View page = page(open(6), 6);
        assertEquals("摄氏度", text(page, R.id.input_unit));
        assertEquals("华氏度", text(page, R.id.output_unit_up));
        type(page, R.id.num_1, R.id.num_0, R.id.num_0);
        // Celsius to Fahrenheit: 100 × 9/5 + 32 = 212. −40 maps to itself, and in kelvin to −40 +
        // 273.15 = 233.15.
        assertEquals("212", text(page, R.id.output_result));
        type(page, R.id.num_c, R.id.num_4, R.id.num_0, R.id.num_pn);
        assertEquals("-40", text(page, R.id.output_result));
        pick(page, R.id.output_unit_up, 4);   // 开氏度
        assertEquals("233.15", text(page, R.id.output_result));
        // Other pages have no sign key.
        assertEquals(View.GONE, page(open(0), 0).findViewById(R.id.num_pn).getVisibility());
    }

    @Test
    public void fuel_reciprocalUnitsUseTheInverseFormula() {
        View page = page(open(16), 16);
        // 8 L/100 km as km/L is 100 / 8 = 12.5, a reciprocal rather than a plain scale factor.
        pick(page, R.id.input_unit, 2);       // 升/100千米
        pick(page, R.id.output_unit_up, 4);   // 千米/升
        type(page, R.id.num_8);
        assertEquals("12.5", text(page, R.id.output_result));
        pick(page, R.id.output_unit_up, 5);   // 英里/加仑(美)
        assertEquals("29.4018125", text(page, R.id.output_result));
    }

    @Test
    public void numberBase_convertsAndEnablesOnlyTheKeysOfTheInputBase() {
        View page = page(open(15), 15);
        assertEquals("十进制", text(page, R.id.input_unit));
        assertEquals("二进制", text(page, R.id.output_unit_up));
        // In decimal the 9 key is clickable and the A key is not.
        assertTrue(page.findViewById(R.id.num_9).isClickable());
        assertFalse(page.findViewById(R.id.num_a).isClickable());
        type(page, R.id.num_2, R.id.num_5, R.id.num_5);
        // 255 is 2^8 − 1, so it is eight ones in binary and FF in hexadecimal.
        assertEquals("11111111", text(page, R.id.output_result));
        pick(page, R.id.output_unit_up, 4);   // 十六进制; a new unit clears the entry
        assertEquals("", text(page, R.id.input));
        type(page, R.id.num_2, R.id.num_5, R.id.num_5);
        assertEquals("FF", text(page, R.id.output_result));

        // Input row 3 is 十六进制, which was the target, so the two units trade places and the F key
        // becomes clickable; FF then reads 255.
        pick(page, R.id.input_unit, 3);       // 十六进制 is the target: the two swap
        assertEquals("十六进制", text(page, R.id.input_unit));
        assertEquals("十进制", text(page, R.id.output_unit_up));
        assertTrue(page.findViewById(R.id.num_f).isClickable());
        type(page, R.id.num_f, R.id.num_f);
        assertEquals("255", text(page, R.id.output_result));

        pick(page, R.id.input_unit, 1);       // 二进制
        // In binary the 2 key stops being clickable while the 1 key stays clickable.
        assertFalse(page.findViewById(R.id.num_2).isClickable());
        assertTrue(page.findViewById(R.id.num_1).isClickable());
    }
}
