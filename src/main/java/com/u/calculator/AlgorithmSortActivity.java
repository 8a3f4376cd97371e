/*
 * Builds one flat list for the function manager: a header of type 4 and the keys in use, then a
 * header of type 5 and the functions not in use, then a header of type 6 and the constants not in
 * use, with each key read from its JSON preference. The adapter calls back for taps, edit-mode
 * taps and long presses. Adding and removing a key move it between sections by finding the
 * headers, and a long press hands the row to the ItemTouchHelper, which works on the same list.
 * Every finish() splits the list back into three lists and writes them, and a tap outside edit
 * mode opens a popup that can replace one key on the simple keypad.
 */
package com.u.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import butterknife.ButterKnife;

import com.calculator.autofit.AlgorithmItem;
import com.calculator.settings.AppPreferences;
import com.calculator.theme.CalculatorData;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;
import com.u.calculator.adapter.AlgorithmAdapter;
import com.u.calculator.adapter.SimpleAdapter;
import com.u.calculator.core.SkinManager;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.model.KeyItem;
import com.u.calculator.touch.DragScaleCallback;
import com.u.calculator.view.AlgorithmPopupWindow;
import com.u.calculator.view.SimpleAlgorithmPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Function manager opened from More. One list holds the science keys in use (header type 4, long
 * press drags them), then the functions (type 5) and constants (type 6) not in use. In edit mode a
 * tap adds or removes a key; otherwise a tap offers the key for one place on the simple keypad.
 * The three lists are saved to the key preferences when the screen closes.
 */
public class AlgorithmSortActivity extends ThemeAppCompatActivity implements AlgorithmAdapter.AlgorithmListener {

    /**
     * Key preferences: the source of the four JSON lists, and where they are written back.
     */
    AppPreferences settings;
    Gson gson;
    /**
     * The single list shown by the adapter and given to the drag callback; headerIndex depends on
     * its section order of headers 4, 5, 6.
     */
    List<AlgorithmItem> items = new ArrayList<>();
    AlgorithmAdapter adapter;
    ItemTouchHelper touchHelper;
    TextView editButton;
    /**
     * Toggled by the title's right button and passed to the adapter with setEditMode.
     */
    boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.algorithm_sort_layout);
        settings = new AppPreferences(this);
        // With HTML escaping off, key names holding characters such as < or = are written as they
        // are; with nulls serialized, every KeyItem field appears in the stored JSON.
        gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
        CalculatorData.initKeyboardLists(this);

        // The headers must stay in the order 4, 5, 6: adding a key inserts it before header 5, and
        // removing one inserts it after header 5 or 6.
        items.add(header(4, R.string.algorithm_added));
        items.addAll(readKeys(settings.getMyAlgorithmData(), true));
        items.add(header(5, R.string.algorithm_functions));
        items.addAll(readKeys(settings.getFunctionAlgorithmData(), false));
        items.add(header(6, R.string.algorithm_constants));
        items.addAll(readKeys(settings.getConstantAlgorithmData(), false));

        RecyclerView recyclerView = findViewById(R.id.algorithm_recycler_view);
        adapter = new AlgorithmAdapter(this, items, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The drag callback gets the same list instance, so any reorder it makes is in the list
        // that saveAlgorithms writes out.
        touchHelper = new ItemTouchHelper(new DragScaleCallback(adapter, items));
        touchHelper.attachToRecyclerView(recyclerView);

        findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        editButton = findViewById(R.id.title_right_button);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMode = !editMode;
                editButton.setText(editMode ? R.string.algorithm_done : R.string.algorithm_edit);
                adapter.setEditMode(editMode);
            }
        });
    }

    /**
     * Header rows carry only a type and a title, with no key name.
     */
    private AlgorithmItem header(int type, int title) {
        AlgorithmItem item = new AlgorithmItem();
        item.setType(type);
        item.setTitle(getString(title));
        return item;
    }

    /**
     * Turns a stored JSON array of KeyItem into rows, each marked with added; when
     * StringUtils.isEmpty holds, nothing is parsed and the list is empty. The TypeToken is needed
     * because Gson cannot see a generic List's element type at run time.
     */
    private List<AlgorithmItem> readKeys(String json, boolean added) {
        List<AlgorithmItem> list = new ArrayList<>();
        if (StringUtils.isEmpty(json)) {
            return list;
        }
        List<KeyItem> keys = gson.fromJson(json, new TypeToken<List<KeyItem>>(){}.getType());
        for (KeyItem key : keys) {
            AlgorithmItem item = new AlgorithmItem();
            item.setAlgorithm(key.getKey());
            item.setAlgorithmDes(key.title);
            item.setType(key.type);
            item.setAdded(added);
            list.add(item);
        }
        return list;
    }

    /**
     * Stores each row's position in the given list as its index, so the stored order is the
     * on-screen order; selected mirrors added and the icon name is left blank.
     */
    private String toJson(List<AlgorithmItem> list) {
        List<KeyItem> keys = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AlgorithmItem item = list.get(i);
            KeyItem key = new KeyItem();
            key.setIconName("");
            key.setName(item.getAlgorithm());
            key.setIndex(i);
            key.setType(item.getType());
            key.setDescription(item.getAlgorithmDes());
            key.setSelected(item.isAdded());
            keys.add(key);
        }
        return gson.toJson(keys);
    }

    /** Index of the first header of the given type. */
    private int headerIndex(int type) {
        // Only rows not flagged in use can match, so a key in use never stands in for a header; if
        // no match is found, the list size is returned and the caller appends.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == type && !items.get(i).isAdded()) {
                return i;
            }
        }
        return items.size();
    }

    @Override
    public void onItemClick(int position) {
        showSimplePopup(items.get(position));
    }

    /** Edit mode, a key not in use: it joins the end of the keys in use. */
    @Override
    public void onEditClick(int position) {
        // The row is removed first, which shifts later rows, so headerIndex is looked up on the
        // shortened list. E.g. in [H4, a, H5, f1, f2, H6], tapping f2 at 4 leaves header 5 at 2,
        // so f2 goes in at 2, giving [H4, a, f2, H5, f1, H6].
        AlgorithmItem item = items.remove(position);
        item.setAdded(true);
        items.add(headerIndex(5), item);
        adapter.notifyDataSetChanged();
    }

    /** Edit mode, a key in use: it goes back to the top of the functions or the constants. */
    @Override
    public void onRemoveClick(int position) {
        AlgorithmItem item = items.remove(position);
        item.setAdded(false);
        // A type 3 key goes just after header 6 and any other type just after header 5. E.g. in
        // [H4, a, b, H5, f1, H6] with a of type 3 at 1, header 6 is at 4 after the removal, so a
        // lands at 5.
        items.add(headerIndex(item.type == 3 ? 6 : 5) + 1, item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder holder) {
        // A long press starts the drag by hand through the shared ItemTouchHelper.
        touchHelper.startDrag(holder);
    }

    /**
     * Shows the simple keypad; the tapped key is replaced by the chosen one, and OK saves it.
     */
    private void showSimplePopup(AlgorithmItem item) {
        // A copy of the tapped key, flagged in use, so placing it on the keypad leaves the row in
        // this list unchanged.
        final AlgorithmItem chosen = new AlgorithmItem();
        chosen.setAlgorithm(item.getAlgorithm());
        chosen.setAlgorithmDes(item.getAlgorithmDes());
        chosen.setType(item.getType());
        chosen.setAdded(true);
        new SimpleAlgorithmPopup(this) {
            // Read again for each popup. savedKeys is a separate list holding the same items and
            // keeps the state from before any pick.
            final List<AlgorithmItem> simpleKeys = readKeys(settings.getSimpleAlgorithmData(), true);
            final List<AlgorithmItem> savedKeys = new ArrayList<>(simpleKeys);
            SimpleAdapter simpleAdapter;
            boolean replaced = false;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(new AlgorithmPopupWindow(getContext()));
                // Binding runs after the content view is set, because it looks up views inside it.
                ButterKnife.bind(this);
                ((TextView) findViewById(R.id.title_text)).setText(R.string.algorithm_simple_title);
                simpleAdapter = new SimpleAdapter(getContext(), simpleKeys, this,
                        StatusBarUtils.dpToPx(getContext(), 48), false);
                simpleAdapter.setListener(new SimpleAdapter.SimpleListener() {
                    @Override
                    public boolean onEditModeChanged(boolean v) {
                        return false;
                    }

                    @Override
                    public boolean onDragStarted(int v) {
                        return false;
                    }

                    @Override
                    public void onItemTap(View v, String string, int position) {
                        // Only one key is replaced: an earlier pick is undone first.
                        simpleKeys.clear();
                        simpleKeys.addAll(savedKeys);
                        // position indexes the restored list, so each tap swaps exactly one slot.
                        simpleKeys.set(position, chosen);
                        replaced = true;
                        simpleAdapter.notifyDataSetChanged();
                    }
                });
                RecyclerView recyclerView = findViewById(R.id.simple_recycler_view);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                recyclerView.setAdapter(simpleAdapter);
            }

            @Override
            public void onClick(View view) {
                // Only OK after a pick stores the new keypad and broadcasts the change; any other
                // click, or OK with no pick, just closes the popup.
                if (view.getId() == R.id.ok_button && replaced) {
                    settings.setSimpleAlgorithmData(toJson(simpleKeys));
                    sendBroadcast(new Intent("com.u.calculator.simple.algorithm.sort"));
                }
                dismiss();
            }
        }.show();
    }

    /** Saves the keys in use and the two lists not in use, and tells MainActivity to reload. */
    private void saveAlgorithms() {
        // Rows in use go to mine whatever their type. Rows not in use are split into functions
        // (type 2) and constants (type 3); any other row not in use is not stored.
        List<AlgorithmItem> mine = new ArrayList<>();
        List<AlgorithmItem> functions = new ArrayList<>();
        List<AlgorithmItem> constants = new ArrayList<>();
        for (AlgorithmItem item : items) {
            if (item.isAdded()) {
                mine.add(item);
            } else if (item.type == 2) {
                functions.add(item);
            } else if (item.type == 3) {
                constants.add(item);
            }
        }
        settings.setMyAlgorithmData(toJson(mine));
        settings.setFunctionAlgorithmData(toJson(functions));
        settings.setConstantAlgorithmData(toJson(constants));
        // The broadcast asks the main screen to reload, and RESULT_OK reaches a caller that
        // started this screen for a result.
        sendBroadcast(new Intent("com.u.calculator.algorithm.sort"));
        setResult(RESULT_OK);
    }

    @Override
    public void finish() {
        // Saving runs inside finish, so every path that calls finish, the title's back arrow among
        // them, stores the lists. setResult also comes before super.finish, which it must do to be
        // delivered.
        saveAlgorithms();
        super.finish();
    }
}
