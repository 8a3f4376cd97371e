package com.u.calculator.tools.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.u.calculator.R;
import com.u.calculator.tools.birthday.CardInfo;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the unit converter pages: the unit picker dialog, the number and label formatting, the
 * linear conversion list and the number-base conversion shared by the pages.
 */
public class BaseFragment extends Fragment {

    /**
     * Radix of each unit of the number-base page, by position: decimal, binary, octal, hex.
     */
    private static final int[] RADIXES = {10, 2, 8, 16};

    /**
     * Key under which a page saves its chosen units. Pages that have one override this.
     */
    public String getUnitKey() {
        return null;
    }

    /**
     * Category name of the page, shown as its tab title.
     */
    public String getCategory() {
        return getUnitKey();
    }

    /**
     * Unit label as shown on a list row: a long compound unit breaks after its "/".
     */
    public static String wrapLabel(String label) {
        if (label != null && label.length() > 5 && label.indexOf('/') > 0) {
            return label.replaceFirst("/", "/\n");
        }
        return label;
    }

    /**
     * Unit label as shown beside the input and the result.
     */
    protected String formatUnitName(String name) {
        return name;
    }

    protected String unitText(String name) {
        return formatUnitName(name);
    }

    /**
     * A converted value for display: ten significant digits without trailing zeros, in
     * scientific notation when it is very large or very small.
     */
    protected String result(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        if (value == 0) {
            return "0";
        }
        BigDecimal decimal = new BigDecimal(value).round(new MathContext(10)).stripTrailingZeros();
        double abs = Math.abs(value);
        if (abs >= 1e15 || abs < 1e-9) {
            return decimal.toString();
        }
        return decimal.toPlainString();
    }

    /**
     * Fills dataList with value in the unit at fromIndex converted into every other unit, by the
     * ratio of their factors.
     */
    public void fillConversionsFromValue(double value, String fromUnit, List<CardInfo> dataList, int fromIndex,
                                         String[] units, double[] factors) {
        dataList.clear();
        if (units == null) {
            return;
        }
        for (int i = 0; i < units.length; i++) {
            if (i == fromIndex) continue;
            CardInfo item = new CardInfo();
            item.inputValue = result(value);
            item.inputUnit = fromUnit;
            item.outputValue = result(value * factors[i] / factors[fromIndex]);
            item.outputUnit = units[i];
            dataList.add(item);
        }
    }

    /**
     * Number-base page: converts value written in the base of unit from into the base of unit to.
     */
    protected String convertValue(String value, int from, int to) {
        try {
            return Long.toString(Long.parseLong(value, RADIXES[from]), RADIXES[to]).toUpperCase();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Number-base page: fills items with value in unit inputPosition written in every other base.
     */
    protected void refreshUnitItems(String value, List<CardInfo> items, int inputPosition, String[] unitNames) {
        items.clear();
        for (int i = 0; i < unitNames.length; i++) {
            if (i == inputPosition) continue;
            CardInfo item = new CardInfo();
            item.inputValue = value;
            item.inputUnit = unitNames[inputPosition];
            item.outputValue = convertValue(value, inputPosition, i);
            item.outputUnit = unitNames[i];
            items.add(item);
        }
    }

    protected void showUnitSelector(int side, String[] units, AdapterView.OnItemClickListener listener) {
        showUnitDialog(side, units, listener);
    }

    /**
     * Lists the units to pick from. side 0 picks the input unit (row = unit index); side 1 picks
     * the target unit, where row 0 is "全部" (every unit) and row i is unit i - 1. The pick goes
     * to listener.onItemClick with the side as its id.
     */
    protected void showUnitDialog(final int side, String[] units, final AdapterView.OnItemClickListener listener) {
        if (getContext() == null) {
            return;
        }
        List<String> rows = new ArrayList<>();
        if (side == 1) {
            rows.add(getString(R.string.unit_all));
        }
        for (String unit : units) {
            rows.add(unit);
        }
        final Dialog dialog = new Dialog(getContext(), R.style.customAlertDialog);
        dialog.setContentView(R.layout.unit_select_dialog);
        TextView title = dialog.findViewById(R.id.unit_dialog_title);
        title.setText(side == 0 ? R.string.unit_select_input : R.string.unit_select_target);
        ListView listView = dialog.findViewById(R.id.unit_list);
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.unit_select_item, R.id.unit_name, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                listener.onItemClick(parent, view, position, side);
            }
        });
        dialog.show();
    }
}
