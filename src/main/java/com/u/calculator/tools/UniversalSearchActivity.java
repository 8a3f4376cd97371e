/*
 * Turns the platform's time-zone ids into one flat list: for each region in REGIONS order, a
 * header row, then that region's zones in order of id, each row carrying a display label and the
 * raw id. One item listener reads both back by position and returns them, while the back button
 * finishes with no result.
 */
package com.u.calculator.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.u.calculator.R;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.tools.adapter.UniversalSearchAdapter;
import com.u.calculator.tools.birthday.ListRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Picks a time zone for the date page's world-time mode: the zones of each region under a
 * header, named in Chinese. A pick answers 9909 with the zone's name ("address") and id
 * ("timezone").
 */
public class UniversalSearchActivity extends ThemeAppCompatActivity {

    /**
     * Paired by index with REGION_NAMES, so the two arrays must keep the same length and order.
     */
    private static final String[] REGIONS = {"Asia", "Europe", "America", "Africa", "Australia", "Pacific"};
    private static final String[] REGION_NAMES = {"亚洲", "欧洲", "美洲", "非洲", "大洋洲", "太平洋"};

    LinearLayout layout;
    RelativeLayout titleLayout;
    TextView titleText;
    RelativeLayout searchLayout;
    TextView searchTitleText;
    RelativeLayout searchEditLayout;

    /**
     * The zone's long name in Chinese, e.g. 中国标准时间 for Asia/Shanghai.
     */
    public static CharSequence getChineseName(String zoneId) {
        // Uses the long standard-time name in the China locale; TimeZone.getTimeZone gives GMT for
        // an id it does not know.
        return TimeZone.getTimeZone(zoneId).getDisplayName(Locale.CHINA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal_search_layout);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        ButterKnife.bind(this);
        final List<ListRow> rows = new ArrayList<>();
        String[] ids = TimeZone.getAvailableIDs();
        // Sorting once here puts each region's rows in order of id.
        Arrays.sort(ids);
        for (int r = 0; r < REGIONS.length; r++) {
            ListRow header = new ListRow();
            header.header = true;
            header.hint = REGION_NAMES[r];
            rows.add(header);
            for (String id : ids) {
                // The trailing slash keeps matches inside the region, so America/Chicago matches
                // but an id that merely begins with the region's text does not.
                if (id.startsWith(REGIONS[r] + "/")) {
                    ListRow row = new ListRow();
                    // Strips the region and turns underscores into spaces:
                    // America/Argentina/Buenos_Aires gives Argentina/Buenos Aires, followed by two
                    // spaces and the Chinese name.
                    row.label = id.substring(id.indexOf('/') + 1).replace('_', ' ') + "  " + getChineseName(id);
                    row.detail = id;
                    rows.add(row);
                }
            }
        }
        ListView list = findViewById(R.id.search_list);
        list.setAdapter(new UniversalSearchAdapter(this, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes rows directly, so the adapter's items must stay one-to-one with
                // rows.
                data.putExtra("address", rows.get(position).label);
                data.putExtra("timezone", rows.get(position).detail);
                setResult(9909, data);
                finish();
            }
        });
        findViewById(R.id.back_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
