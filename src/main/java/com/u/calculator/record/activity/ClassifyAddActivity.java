/*
 * Builds a grid of tappable icon tiles from ICONS, keeps one tile highlighted and mirrored in the
 * large preview, and on save checks the typed name against the categories of the chosen kind
 * before inserting a ClassifyBase through the matching DAO. The selected icon name is the only
 * state shared between the tile listeners and save, and onCreate must fill iconViews before its
 * first selectIcon call.
 */
package com.u.calculator.record.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.calculator.theme.StatusBarUtils;
import com.u.calculator.R;
import com.u.calculator.core.SkinManager;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.dao.ExpenseClassifyDao;
import com.u.calculator.dao.IncomeClassifyDao;
import com.u.calculator.model2.ClassifyBase;
import com.u.calculator.util.LengthLimitWatcher;
import com.u.calculator.util.RecordUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds one category: a name (at most 4 characters) and an icon picked from the category icons.
 * "classify" 1 adds an expense category, any other value an income one; a saved category returns
 * 221 to ClassifyManagerActivity, which reloads its list.
 */
public class ClassifyAddActivity extends ThemeAppCompatActivity implements View.OnClickListener {

    /** Icon names as DrawableIds holds them; the stored logoString is one of these. */
    private static final String[] ICONS = {
            "record_1", "icon_class_2165", "icon_class_2166", "icon_class_2167", "icon_class_2168",
            "icon_class_2169", "icon_class_2170", "icon_class_2171", "icon_class_2172", "icon_class_2173",
            "icon_class_2174", "icon_class_2175", "icon_class_2176", "icon_class_2177", "icon_class_2178",
            "icon_class_2179", "icon_class_2180", "icon_class_2181", "icon_class_2182", "icon_class_2183",
            "icon_class_2184", "icon_class_2185", "icon_class_2186", "icon_class_2187", "icon_class_2188",
            "icon_class_2189", "icon_class_2190", "icon_class_2191", "icon_class_2192", "icon_class_2193",
            "icon_class_2194", "icon_class_2195", "icon_class_23", "icon_class_24", "icon_class_25",
            "icon_class_26", "income_1", "income_2", "income_3", "income_4", "income_5", "income_6"};

    /**
     * 1 for expense and anything else for income; set once in onCreate and read again by save.
     */
    private int classifyType;
    private EditText nameEdit;
    private ImageView iconView;
    /**
     * Starts as the first icon, which onCreate also highlights, so save has an icon even when no
     * tile is tapped.
     */
    private String selectedIcon = ICONS[0];
    /**
     * Tiles in ICONS order, so index 0 is the tile for ICONS[0]; selectIcon walks this list to
     * clear the old highlight.
     */
    private final List<ImageView> iconViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.activity_classify_add);
        // A missing extra falls back to 1, so the screen adds an expense category by default.
        classifyType = getIntent().getIntExtra("classify", 1);

        nameEdit = findViewById(R.id.classify_add_name);
        iconView = findViewById(R.id.classify_add_icon);
        nameEdit.addTextChangedListener(new LengthLimitWatcher(this, nameEdit, findViewById(R.id.classify_add_hint), 4));
        findViewById(R.id.classify_add_back).setOnClickListener(this);
        findViewById(R.id.classify_add_save).setOnClickListener(this);

        GridLayout grid = findViewById(R.id.classify_add_icons);
        int size = StatusBarUtils.dpToPx(this, 48);
        int padding = StatusBarUtils.dpToPx(this, 8);
        // Each tile is a 48dp square with 8dp padding on every side, leaving 32dp for the icon;
        // its content description is the icon name.
        for (final String name : ICONS) {
            final ImageView icon = new ImageView(this);
            icon.setImageResource(RecordUtils.resolveIconId(name));
            icon.setPadding(padding, padding, padding, padding);
            icon.setContentDescription(name);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // name and icon are captured per tile, so each listener selects its own entry.
                    selectIcon(name, icon);
                }
            });
            grid.addView(icon, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
            iconViews.add(icon);
        }
        // Highlights the first tile so the grid agrees with the initial value of selectedIcon.
        selectIcon(ICONS[0], iconViews.get(0));
    }

    /**
     * Clears every tile's background first, so only the chosen tile shows the highlight shape,
     * then shows the chosen icon in the preview.
     */
    private void selectIcon(String name, ImageView icon) {
        selectedIcon = name;
        for (ImageView view : iconViews) {
            view.setBackground(null);
        }
        icon.setBackgroundResource(R.drawable.item_bg_shape_corner);
        iconView.setImageResource(RecordUtils.resolveIconId(name));
    }

    /**
     * Saves the category after the "管理" tile's place: its sequence follows the largest one below
     * that tile's. An empty or existing name is refused with a toast.
     */
    private void save() {
        // Trimmed, so a name of only spaces counts as empty and surrounding spaces are never
        // stored.
        String name = nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, getString(R.string.classify_add_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only categories of the same kind are checked, so an expense and an income category may
        // share a name.
        List<ClassifyBase> existing = classifyType == 1 ? RecordUtils.loadExpenseTypes(this) : RecordUtils.loadIncomeTypes(this);
        int sequence = 0;
        for (ClassifyBase item : existing) {
            // An exact, case-sensitive match against the stored titles.
            if (name.equals(item.getTitle())) {
                Toast.makeText(this, getString(R.string.classify_add_exists), Toast.LENGTH_SHORT).show();
                return;
            }
            // Sequences equal to Integer.MAX_VALUE are left out of the maximum: stored sequences
            // 1, 2, 5 and MAX_VALUE give 5, so the new category gets 6, and an empty list gives 1.
            if (item.getSequence() != Integer.MAX_VALUE && item.getSequence() > sequence) {
                sequence = item.getSequence();
            }
        }
        ClassifyBase classify = new ClassifyBase();
        classify.setTitle(name);
        // The normal and the checked logo both get the same resolved drawable id, and the icon
        // name is stored as text beside it.
        classify.setLogo(RecordUtils.resolveIconId(selectedIcon));
        classify.setCheckLogo(RecordUtils.resolveIconId(selectedIcon));
        classify.setLogoString(selectedIcon);
        classify.setCheckLogoString(selectedIcon);
        classify.setColorSelect(0xFFA0A0A0);
        classify.setSequence(sequence + 1);
        if (classifyType == 1) {
            new ExpenseClassifyDao(this).insert(classify);
        } else {
            new IncomeClassifyDao(this).insert(classify);
        }
        // Only a completed insert reports 221; leaving by the back button finishes without setting
        // a result.
        setResult(221);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.classify_add_back:
                finish();
                break;
            case R.id.classify_add_save:
                save();
                break;
            default:
                break;
        }
    }
}
