/*
 * Builds a tabbed unit converter screen. It fills parallel arrays of unit labels and numeric
 * values for eighteen categories and wraps each category in a fragment. The fragments are shown in
 * a pager linked to a sliding tab strip. onCreate fixes the order: the layout is inflated,
 * initUnitData builds the arrays and finds the views, then initFragments hands the arrays to the
 * fragments, attaches the adapter and opens the page named by the launching Intent's "position"
 * extra. The only click handled is the return button, which closes the screen.
 */
package com.u.calculator.tools;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.u.calculator.R;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.StatusBarUtils;
import com.u.calculator.tools.adapter.UnitFragmentAdapter;
import com.u.calculator.tools.fragment.BaseFragment;
import com.u.calculator.tools.fragment.UnitConverterFragment;
import com.u.calculator.tools.fragment.ViewPagerFragment;
import com.u.calculator.tools.tablayout.SlidingTabLayout;
import com.u.calculator.tools.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own View.OnClickListener, so the return button found in initUnitData
 * registers it directly with setOnClickListener(this).
 */
public class UnitConversionActivity extends ThemeAppCompatActivity implements View.OnClickListener {
    /**
     * viewPager and tabLayout are assigned from the layout at the end of initUnitData and used in
     * initFragments, so both must be set before initFragments runs or setAdapter and setViewPager
     * dereference null.
     */
    protected NoScrollViewPager viewPager;
    protected SlidingTabLayout tabLayout;
    protected UnitFragmentAdapter pagerAdapter;
    /**
     * Pages in tab order; this same list goes to the adapter. Its element type is
     * UnitConverterFragment, so ViewPagerFragment instances can be added only because that class
     * is assignable to it.
     */
    private List<UnitConverterFragment> fragments;
    /**
     * Each name array pairs index by index with the value array of the same category, and their
     * lengths match, for example 24 length names against 24 length factors. Every double factor
     * array starts with 1.
     */
    private String[] lengthUnitNames;
    private double[] lengthUnitFactors;
    private String[] areaUnitNames;
    private double[] areaUnitFactors;
    private String[] volumeUnitNames;
    private double[] volumeUnitFactors;
    private String[] massUnitNames;
    private double[] massUnitFactors;
    private String[] forceUnitNames;
    private double[] forceUnitFactors;
    private String[] timeUnitNames;
    private double[] timeUnitFactors;
    private String[] pressureUnitNames;
    private double[] pressureUnitFactors;
    private String[] angleUnitNames;
    private double[] angleUnitFactors;
    private String[] speedUnitNames;
    private double[] speedUnitFactors;
    private String[] temperatureUnitNames;
    private double[] temperatureUnitFactors;
    private String[] powerUnitNames;
    private double[] powerUnitFactors;
    private String[] workUnitNames;
    private double[] workUnitFactors;
    private String[] resistanceUnitNames;
    private double[] resistanceUnitFactors;
    private String[] storageUnitNames;
    private double[] storageUnitFactors;
    private String[] radixUnitNames;
    /**
     * The radix category is the only one with int values instead of double factors; it goes to
     * UnitConverterFragment's setUnitData overload that takes an int[].
     */
    private int[] radixMaxDigits;
    private String[] heatUnitNames;
    private double[] heatUnitFactors;
    private String[] prefixUnitNames;
    private double[] prefixUnitFactors;
    private String[] fuelEfficiencyUnitNames;
    private double[] fuelEfficiencyUnitFactors;
    /**
     * Toolbar titles indexed by pager position: 18 entries, one per page built in initFragments.
     * They are read only with the index from the Intent, so that index must stay within 0 to 17.
     */
    String[] categoryTitles = new String[]{"长度","重量","面积", "体积","角度","速度","温度","密度","功率","功/能/热","力","压强","能量","电阻","存储","进制","油耗量","时间"};

    private void initFragments() {
        // Appends one fragment per category. The append order is the tab order and the index space
        // of the "position" extra, and it does not follow the numbering of the unit_N title
        // strings: unit_4 is at index 1 and unit_6 is last.
        fragments = new ArrayList<>();
        ViewPagerFragment viewPagerFragment = new ViewPagerFragment();
        // Each setUnitData call passes a title plus the arrays filled by initUnitData; those
        // fields are still null if this method runs first.
        viewPagerFragment.setUnitData(getString(R.string.unit_1), lengthUnitNames, lengthUnitFactors);
        fragments.add(viewPagerFragment);

        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_4), massUnitNames, massUnitFactors);
        fragments.add(viewPagerFragment);

        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_2), areaUnitNames, areaUnitFactors);
        fragments.add(viewPagerFragment);

        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_3), volumeUnitNames, volumeUnitFactors);
        fragments.add(viewPagerFragment);

        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_8), angleUnitNames, angleUnitFactors);
        fragments.add(viewPagerFragment);

        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_9), speedUnitNames, speedUnitFactors);
        fragments.add(viewPagerFragment);

        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_10), temperatureUnitNames, temperatureUnitFactors);
        fragments.add(viewPagerFragment);

        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_13), resistanceUnitNames, resistanceUnitFactors);
        fragments.add(viewPagerFragment);



        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_11), powerUnitNames, powerUnitFactors);
        fragments.add(viewPagerFragment);

        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_12), workUnitNames, workUnitFactors);
        fragments.add(viewPagerFragment);


        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_5), forceUnitNames, forceUnitFactors);
        fragments.add(viewPagerFragment);

        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_7), pressureUnitNames, pressureUnitFactors);
        fragments.add(viewPagerFragment);

        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_16), heatUnitNames, heatUnitFactors);
        fragments.add(viewPagerFragment);

        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_18), prefixUnitNames, prefixUnitFactors);
        fragments.add(viewPagerFragment);


        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_14), storageUnitNames, storageUnitFactors);
        fragments.add(viewPagerFragment);

        // The radix page sits at index 15. It is the only page built as a plain
        // UnitConverterFragment and receives radixMaxDigits in place of a double array.
        UnitConverterFragment unitConverterFragment = new UnitConverterFragment();
        unitConverterFragment.setUnitData(getString(R.string.unit_15), radixUnitNames, radixMaxDigits);
        fragments.add(unitConverterFragment);


        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_17), fuelEfficiencyUnitNames, fuelEfficiencyUnitFactors);
        fragments.add(viewPagerFragment);

        viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setUnitData(getString(R.string.unit_6), timeUnitNames, timeUnitFactors);
        fragments.add(viewPagerFragment);



        // The adapter takes the support FragmentManager and the finished list, so every page must
        // already be appended by this point.
        pagerAdapter = new UnitFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setSnapOnTabClick(true);
        // Tab text and indicator colours are looked up in SkinManager by key, with the matching
        // color resource passed alongside. Selected text and the indicator share the
        // "main_text_color" key.
        tabLayout.setTextSelectColor(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));
        tabLayout.setTextUnselectColor(SkinManager.getInstance().getSkinColor("text_color", R.color.text_color));
        tabLayout.setIndicatorColor(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));
        // The tab strip is linked only after setAdapter, so the pager it is given already has all
        // its pages.
        tabLayout.setViewPager(viewPager);
        // The caller picks the starting page with the int extra "position", and an Intent without
        // it opens index 0. For example, position 15 opens the radix page.
        int index = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(index);

        // The title is set once, from the same starting index. A position outside 0 to 17 throws
        // ArrayIndexOutOfBoundsException at the categoryTitles lookup.
        TextView mTextTitle = findViewById(R.id.tv_title);
        mTextTitle.setText(categoryTitles[index]);

    }

    // Unit names of each category with the values used to convert between them
    private void initUnitData() {
        // Labels come from string resources through getString, which needs the activity's
        // resources. Their order must match the factor array below index by index.
        lengthUnitNames = new String[]{getString(R.string.unit_1_1), getString(R.string.unit_1_2), getString(R.string.unit_1_3),
                getString(R.string.unit_1_4), getString(R.string.unit_1_5), getString(R.string.unit_1_6), getString(R.string.unit_1_7),
                getString(R.string.unit_1_8), getString(R.string.unit_1_9), getString(R.string.unit_1_10), getString(R.string.unit_1_11),
                getString(R.string.unit_1_12), getString(R.string.unit_1_13), getString(R.string.unit_1_14), getString(R.string.unit_1_15),
                getString(R.string.unit_1_16), getString(R.string.unit_1_17), getString(R.string.unit_1_18), getString(R.string.unit_1_19),
                getString(R.string.unit_1_20), getString(R.string.unit_1_21), getString(R.string.unit_1_22), getString(R.string.unit_1_23),
                getString(R.string.unit_1_24)};
        // Values beyond the int range carry the long suffix l, for example 1000000000000l. Without
        // it the literal does not compile; with it the long is widened to double. The first seven
        // entries rise by 1000 or 10 at each step, from 1 up to 1000000000000l.
        lengthUnitFactors = new double[]{1, 1000, 10000, 100000, 1000000, 1000000000, 1000000000000l,
                39370.07874015748, 3280.839895013123, 1093.6132983377079, 0.621371192237334, 0.5399568034557235,
                546.8066491688539, 4.970969537898672, 2, 300, 3000, 30000, 300000, 3000000, 30000000, 1000000000000000l,
                0.00000000000010570008340246155, 0.000000006684587153547039};

        areaUnitNames = new String[]{getString(R.string.unit_2_1), getString(R.string.unit_2_2), getString(R.string.unit_2_3),
                getString(R.string.unit_2_4), getString(R.string.unit_2_5), getString(R.string.unit_2_6), getString(R.string.unit_2_7),
                getString(R.string.unit_2_8), getString(R.string.unit_2_9), getString(R.string.unit_2_10), getString(R.string.unit_2_11),
                getString(R.string.unit_2_12), getString(R.string.unit_2_13), getString(R.string.unit_2_14), getString(R.string.unit_2_15),
                getString(R.string.unit_2_16), getString(R.string.unit_2_17), getString(R.string.unit_2_18)};
        // The first seven entries rise by a factor of 100 at each step, from 1 to 1000000000000l.
        // 10000000000l and 1000000000000l exceed int and so need the long suffix.
        areaUnitFactors = new double[]{1, 100, 10000, 1000000, 100000000, 10000000000l, 1000000000000l,
                247.10538146716533, 0.3861021585424, 1195990.0463010801, 10763910.41671, 1550003100.006,
                39536.86103474646, 15, 1500, 15000, 9000000, 900000000};

        volumeUnitNames = new String[]{getString(R.string.unit_3_1), getString(R.string.unit_3_2), getString(R.string.unit_3_3),
                getString(R.string.unit_3_4), getString(R.string.unit_3_5), getString(R.string.unit_3_6), getString(R.string.unit_3_7),
                getString(R.string.unit_3_8), getString(R.string.unit_3_9), getString(R.string.unit_3_10), getString(R.string.unit_3_11),
                getString(R.string.unit_3_12), getString(R.string.unit_3_13), getString(R.string.unit_3_14), getString(R.string.unit_3_15),
                getString(R.string.unit_3_16), getString(R.string.unit_3_17), getString(R.string.unit_3_18)};
        // Several values occur twice, for example 1000, 1000000 and 1000000000. A unit is
        // therefore identified by its array position, not by its factor.
        volumeUnitFactors = new double[]{1, 1000, 1000000, 1000000000, 1000, 10000, 1000000, 100000, 10,
                1000000000, 35.31472482766, 61023.8445022, 1.307952771395, 0.00081071319379, 219.9691573326, 264.1720523581,
                35198.87363604, 33818.05884342};

        massUnitNames = new String[]{getString(R.string.unit_4_1), getString(R.string.unit_4_2), getString(R.string.unit_4_3),
                getString(R.string.unit_4_4), getString(R.string.unit_4_5), getString(R.string.unit_4_6), getString(R.string.unit_4_7),
                getString(R.string.unit_4_8), getString(R.string.unit_4_9), getString(R.string.unit_4_10), getString(R.string.unit_4_11),
                getString(R.string.unit_4_12), getString(R.string.unit_4_13), getString(R.string.unit_4_14), getString(R.string.unit_4_15),
                getString(R.string.unit_4_16), getString(R.string.unit_4_17), getString(R.string.unit_4_18), getString(R.string.unit_4_19),
                getString(R.string.unit_4_20), getString(R.string.unit_4_21)};
        massUnitFactors = new double[]{1, 1000, 1000000, 1000000000, 0.001, 0.01, 5000, 500000, 2.2046226218487757, 35.27396194958041,
                15432.35835294143, 0.0009842065276111, 0.001102311310924, 0.01968413055222, 0.022046226218487758, 0.1574730444178,
                564.3833911933, 0.02, 2, 20, 200};

        forceUnitNames = new String[]{getString(R.string.unit_5_1), getString(R.string.unit_5_2), getString(R.string.unit_5_3),
                getString(R.string.unit_5_4), getString(R.string.unit_5_5), getString(R.string.unit_5_6), getString(R.string.unit_5_7),
                getString(R.string.unit_5_8)};
        // 101971.621 is 1000 × 101.971621 and 0.101971621 is 101.971621 / 1000. In the same way,
        // 0.224808943 is 224.808943 / 1000.
        forceUnitFactors = new double[]{1, 1000, 101.971621, 101971.621, 0.101971621, 224.808943, 0.224808943, 100000000};

        timeUnitNames = new String[]{getString(R.string.unit_6_1), getString(R.string.unit_6_2), getString(R.string.unit_6_3),
                getString(R.string.unit_6_4), getString(R.string.unit_6_5), getString(R.string.unit_6_6), getString(R.string.unit_6_7),
                getString(R.string.unit_6_8), getString(R.string.unit_6_9)};
        // Each value after the second is built from the one before: 365 × 24 = 8760, 8760 × 60 =
        // 525600, 525600 × 60 = 31536000, and then three steps of × 1000. The second value equals
        // 365 / 7.
        timeUnitFactors = new double[]{1, 52.142857142857146, 365, 8760, 525600, 31536000l, 31536000000l,
                31536000000000l, 31536000000000000l};

        pressureUnitNames = new String[]{getString(R.string.unit_7_1), getString(R.string.unit_7_2), getString(R.string.unit_7_3),
                getString(R.string.unit_7_4), getString(R.string.unit_7_5), getString(R.string.unit_7_6), getString(R.string.unit_7_7),
                getString(R.string.unit_7_8), getString(R.string.unit_7_9), getString(R.string.unit_7_10), getString(R.string.unit_7_11),
                getString(R.string.unit_7_12), getString(R.string.unit_7_13), getString(R.string.unit_7_14)};
        // 101325, 1013.25, 101.325 and 0.101325 differ only by powers of ten. 1013.25 appears
        // again at index 8, so indexes 2 and 8 hold the same factor.
        pressureUnitFactors = new double[]{1, 101325, 1013.25, 101.325, 0.101325, 760, 29.92125984252,
                1.01325, 1013.25, 14.695949400393, 2116.2167136563, 10332.3129, 1.0332274528, 10332.274528};


        angleUnitNames = new String[]{getString(R.string.unit_8_1), getString(R.string.unit_8_2), getString(R.string.unit_8_3),
                getString(R.string.unit_8_4), getString(R.string.unit_8_5), getString(R.string.unit_8_6), getString(R.string.unit_8_7),
                getString(R.string.unit_8_8)};
        // 6283.185307179586 is 1000 × the entry before it; the other values are whole numbers.
        angleUnitFactors = new double[]{1, 4, 400, 360, 21600, 1296000, 6.283185307179586, 6283.185307179586};

        speedUnitNames = new String[]{getString(R.string.unit_9_1), getString(R.string.unit_9_2), getString(R.string.unit_9_3),
                getString(R.string.unit_9_4), getString(R.string.unit_9_5), getString(R.string.unit_9_6), getString(R.string.unit_9_7)
        };
        speedUnitFactors = new double[]{1, 0.001, 3.6, 3.335641E-09, 0.002938584, 2.236936, 39.370079};


        // The label resources are taken in the order 10_1, 10_2, 10_5, 10_4, 10_3. The values on
        // the next line pair with this array order, not with the resource numbering.
        temperatureUnitNames = new String[]{getString(R.string.unit_10_1), getString(R.string.unit_10_2), getString(R.string.unit_10_5),
                getString(R.string.unit_10_4), getString(R.string.unit_10_3)};
        // Five values for the five labels above. Unlike most categories, they are not related by
        // powers of ten.
        temperatureUnitFactors = new double[]{1, 33.8, 0.8, 274.15, 493.47};

        powerUnitNames = new String[]{getString(R.string.unit_11_1), getString(R.string.unit_11_2), getString(R.string.unit_11_3),
                getString(R.string.unit_11_4), getString(R.string.unit_11_5), getString(R.string.unit_11_6), getString(R.string.unit_11_7),
                getString(R.string.unit_11_8), getString(R.string.unit_11_9), getString(R.string.unit_11_10)};
        // 1000 occurs at indexes 1, 2 and 3, so those three labels share one factor.
        powerUnitFactors = new double[]{1, 1000, 1000, 1000, 1.341022088844, 1.359621617304, 101.97162129779, 0.2390000010516, 0.947817122667, 737.5621488641};

        workUnitNames = new String[]{getString(R.string.unit_12_1), getString(R.string.unit_12_2),
                getString(R.string.unit_12_3), getString(R.string.unit_12_4), getString(R.string.unit_12_5), getString(R.string.unit_12_6),
                getString(R.string.unit_12_7), getString(R.string.unit_12_8), getString(R.string.unit_12_9), getString(R.string.unit_12_10),
                getString(R.string.unit_12_11)
        };
        // Eleven values for the eleven labels; 0.0002777777777778 appears at both index 5 and
        // index 6.
        workUnitFactors = new double[]{1, 1000, 101.99999998572, 0.0003776726714733, 0.0003725061357899, 0.0002777777777778, 0.0002777777777778, 238.9, 0.2389, 0.9478171203133, 737.60000000106};

        resistanceUnitNames = new String[]{getString(R.string.unit_13_1), getString(R.string.unit_13_2), getString(R.string.unit_13_3),
                getString(R.string.unit_13_4), getString(R.string.unit_13_5), getString(R.string.unit_13_6)};
        // Six values for six labels; 1000 and 1000000 each appear twice, at indexes 1 and 3 and at
        // indexes 2 and 4.
        resistanceUnitFactors = new double[]{1, 1000, 1000000, 1000, 1000000, 1000000000};

        storageUnitNames = new String[]{getString(R.string.unit_14_1), getString(R.string.unit_14_2), getString(R.string.unit_14_3),
                getString(R.string.unit_14_4), getString(R.string.unit_14_5), getString(R.string.unit_14_6), getString(R.string.unit_14_7),
                getString(R.string.unit_14_8)};
        // After 1 and 0.125, each factor is the one before it divided by 8192 once and then by
        // 1024 for each later step. For example, 0.125 / 1024 = 0.0001220703125, and
        // 0.0001220703125 / 1024 = 0.00000011920928955078125.
        storageUnitFactors = new double[]{1, 0.125, 0.0001220703125, 0.00000011920928955078125, 0.00000000011641532182693481, 0.00000000000011368683772161603, 0.00000000000000011102230246251565, 0.00000000000000000010842021724855044};
        // Heat labels reuse several unit_12 strings from the work category and take the unit_16
        // resources out of numeric order. There are 17 labels against the 17 values below.
        heatUnitNames = new String[]{getString(R.string.unit_16_1),  getString(R.string.unit_12_9), getString(R.string.unit_16_4),
                getString(R.string.unit_12_2), getString(R.string.unit_12_1), getString(R.string.unit_16_5),
                getString(R.string.unit_16_3), getString(R.string.unit_16_9), getString(R.string.unit_16_6),
                getString(R.string.unit_12_6), getString(R.string.unit_16_7), getString(R.string.unit_16_10),
                getString(R.string.unit_12_10), getString(R.string.unit_12_11), getString(R.string.unit_12_4),
                getString(R.string.unit_16_11), getString(R.string.unit_16_8)
        };
        // Some values form chains divided by 1000 at each step: 4.1868, 0.0041868, 0.0000041868,
        // 0.0000000041868, and likewise 0.001163 down to 0.000000001163. 4.184 appears at indexes
        // 7 and 15.
        heatUnitFactors = new double[]{1, 0.001, 4186, 4.1868, 0.0041868, 0.0000041868, 0.0000000041868, 4.184, 0.001163, 0.000001163, 0.000000001163, 41868000, 0.00396832072, 3.08802521, 0.00000155960869, 4.184, 0.426934784};

        radixUnitNames = new String[]{getString(R.string.unit_15_1), getString(R.string.unit_15_2),
                getString(R.string.unit_15_3), getString(R.string.unit_15_4)
        };
        // Four ints for the four radix labels. They are used as given and passed to
        // UnitConverterFragment unchanged.
        radixMaxDigits = new int[]{14, 48, 16, 12};

        fuelEfficiencyUnitNames = new String[]{getString(R.string.unit_17_1), getString(R.string.unit_17_2),
                getString(R.string.unit_17_3), getString(R.string.unit_17_4), getString(R.string.unit_17_5), getString(R.string.unit_17_6),
                getString(R.string.unit_17_7), getString(R.string.unit_17_8), getString(R.string.unit_17_9)};
        // Nine values for nine labels; 1 appears at both index 0 and index 3.
        fuelEfficiencyUnitFactors = new double[]{1, 10, 100, 1, 2.352145, 42.51438, 2.824815, 35.40055, 0.6213711922};

        prefixUnitNames = new String[]{getString(R.string.unit_18_1), getString(R.string.unit_18_2),
                getString(R.string.unit_18_3), getString(R.string.unit_18_4),
                getString(R.string.unit_18_5), getString(R.string.unit_18_6)};
        // Each value is 1/1000 of the one before it, giving six values for six labels.
        prefixUnitFactors = new double[]{1, 0.001, 0.000001, 0.000000001, 0.000000000001, 0.000000000000001};


        // This lookup, like the two below, works only after setContentView has inflated
        // tools_unit_conversion; otherwise findViewById returns null and this call throws.
        findViewById(R.id.conversion_return).setOnClickListener(this);


        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);
        // Paging is switched off on the pager before any adapter is attached. The page shown is
        // set from code through setCurrentItem in initFragments.
        viewPager.setPagingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so a click from any other view that routes here does nothing.
        if (v.getId() == R.id.conversion_return) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, Color.TRANSPARENT, true);
        // The layout must be inflated before initUnitData, whose findViewById calls need these
        // views.
        setContentView(R.layout.tools_unit_conversion);
        // initUnitData must come before initFragments: it fills the arrays and finds viewPager and
        // tabLayout. Swapping the two calls would hand null arrays to the fragments and fail on
        // viewPager.setAdapter with a NullPointerException.
        initUnitData();
        initFragments();

    }
}
