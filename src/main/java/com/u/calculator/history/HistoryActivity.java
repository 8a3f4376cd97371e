/*
 * Shows saved calculations in a RecyclerView fed by HistoryAdapter and writes them through
 * HistoryDatabase. Tapping a row goes to onItemClick. A locked row first asks for its password. An
 * unlocked row opens a HistoryEditPopup whose callbacks set or clear a password, edit the label,
 * delete the row, or return the expression or result to the caller. Swiping a row also deletes it,
 * and the title button clears everything after confirmation. saveHistory rewrites the whole store
 * from the adapter on every onPause and on the home option. A broadcast receiver, registered in
 * onCreate and removed in onDestroy, keeps the clear button's visibility in step with the list.
 */
package com.u.calculator.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.calculator.settings.AppPreferences;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.u.calculator.m.HistoryDataSource;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;
import com.u.calculator.view.CustomDialog;
import com.u.calculator.view.HistoryEditPopup;

import java.util.ArrayList;

/**
 * Screen listing saved calculations. Row actions arrive through onItemClick. A chosen expression or
 * result goes back to the caller through setResult.
 */
public class HistoryActivity extends ThemeAppCompatActivity implements HistoryAdapter.OnItemClickListener {
    /**
     * Static and shared by all instances, so it holds whichever manager showKeyboard fetched last.
     */
    static InputMethodManager inputMethodManager;
    @BindView(R.id.title_text_button)
    TextView titleText;
    @BindView(R.id.layout)
    RelativeLayout layout; 
    @BindView(R.id.title_left_button)
    TextView backBt; 
    @BindView(R.id.title_right_button)
    TextView btnClear; 
    private HistoryAdapter adapter;
    private RecyclerView recyclerView;
    protected HistoryDatabase historyStore; 
    /**
     * Gate for onDelete: it is set false when a delete starts and reset to true by a background
     * thread 250 ms later, so extra taps in that window are ignored.
     */
    boolean actionReady = true;

    private void saveHistory() {
        // The store is emptied and then refilled with exactly what getVisibleItems returns, so
        // anything the adapter does not return is dropped from storage.
        ArrayList<HistoryItem> arrayList = adapter.getVisibleItems();
        historyStore.clearAll();
        historyStore.insertAll(arrayList);
    }

    /**
     * There are three modes. With requirePassword false it edits the label, prefilled with the
     * current remarks. With requirePassword true on a locked item it checks the typed password.
     * With requirePassword true on an unlocked item it sets a password, or clears it when
     * clearPassword is true.
     */
    private void showInputDialog(final int position, final HistoryItem item, String title, final boolean requirePassword, final boolean clearPassword) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage("");
        builder.setShowEditText(true);
        builder.setCancelOnTouchOutside(true);
        if (!requirePassword) {
            builder.setInputText(item.getRemarks());
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String string = builder.getEditText().getText().toString();
                // Empty input changes nothing and only shows a toast.
                if (!StringUtils.isEmpty(string)) {
                    if (requirePassword) {
                        if (item.isLocked()) {
                            // A matching password unlocks the item in memory and refreshes the row
                            // without calling historyStore.update. A mismatch leaves the item
                            // locked.
                            if (string.equals(item.getPassword())) {
                                item.setLocked(false);
                                adapter.notifyItemChanged(position);
                                return;
                            }
                            Toast.makeText(HistoryActivity.this, "您输入密码不正确", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // In clear mode any non-empty input removes the password and unlocks; the
                        // typed text is not compared with the stored password.
                        if (clearPassword) {
                            item.setPassword("");
                            item.setLocked(false);
                        } else {
                            item.setPassword(string);
                            item.setLocked(true);
                        }
                        HistoryActivity.this.historyStore.update(item);
                        adapter.notifyItemChanged(position);
                        return;
                    }
                    item.setRemarks(string);
                    HistoryActivity.this.historyStore.update(item);
                    adapter.notifyItemChanged(position);
                    return;
                }
                Toast.makeText(HistoryActivity.this, "输入内容不能为空", Toast.LENGTH_LONG).show();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.create().show();
        // The 200 ms delay lets the dialog's window appear before focus and the soft keyboard are
        // requested for its edit text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HistoryActivity.showKeyboard(HistoryActivity.this, builder.getEditText());
            }
        }, 200L);
    }

    public static void showKeyboard(Context context, EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // Puts the cursor after any prefilled text; for a label "rent" the selection becomes
            // 4.
            if (!StringUtils.isEmpty(editText.getText().toString())) {
                editText.setSelection(editText.getText().toString().length());
            }
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition and must follow finish to apply to this close.
        overridePendingTransition(R.anim.ac_close_enter, R.anim.ac_close_exit);
    }

    @Override 
    public void onItemClick(final int position, final HistoryItem item) {
        // True only when a password string is present, which tells the popup to offer removing the
        // lock rather than setting one.
        boolean isPassword = false;
        if (item.isLocked()) {
            showInputDialog(position, item, "请输入密码", true, false);
        } else {
            if (!StringUtils.isEmpty(item.getPassword())) {
                isPassword = true;
            }
            new HistoryEditPopup(this, item, isPassword) {
                @Override
                public void onToggleLock(boolean hasPassword) {
                    // With an existing password the dialog runs in clear mode (clearPassword
                    // true); otherwise it sets a new password.
                    if (hasPassword) {
                        HistoryActivity.this.showInputDialog(position, item, "确认密码", true, true);
                    } else {
                        HistoryActivity.this.showInputDialog(position, item, "设置密码", true, false);
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onDelete() {
                    if (HistoryActivity.this.actionReady) {
                        HistoryActivity.this.actionReady = false;
                        // Removal goes through removeItemDeferred, while a swipe uses deleteItem.
                        // Neither writes to historyStore here, so storage catches up at the next
                        // saveHistory.
                        adapter.removeItemDeferred(item, position);
                        new Thread(() -> {
                            try {
                                Thread.sleep(250);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            HistoryActivity.this.actionReady = true;
                        }).start();
                    }
                }

                @Override
                public void onEditLabel() {
                    HistoryActivity.this.showInputDialog(position, item, "设置标签", false, false);
                }

                @Override 
                public void onEditExpression() {
                    // The launching intent is reused as the result, and the caller reads the
                    // chosen text from the "userResult" extra.
                    Intent data = HistoryActivity.this.getIntent();
                    data.putExtra("userResult", item.getMath());
                    HistoryActivity.this.setResult(RESULT_OK, data);
                    HistoryActivity.this.finish();
                }

                @Override 
                public void onEditResult() {
                    Intent data = HistoryActivity.this.getIntent();
                    // Same path as onEditExpression, but it returns the result value instead of
                    // the expression.
                    data.putExtra("userResult", item.getResult());
                    HistoryActivity.this.setResult(RESULT_OK, data);
                    HistoryActivity.this.finish();
                }
            }.show();
        }
    }

    @OnClick({R.id.title_left_button, R.id.title_right_button})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_button:
                finish();
                break;
            case R.id.title_right_button:
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("确定清空历史记录吗？");
                builder.setCancelOnTouchOutside(true);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Storage is cleared first, then the adapter, and the clear button is
                        // hidden because nothing is left to clear.
                        historyStore.clearAll();
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        btnClear.setVisibility(View.GONE);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.create().show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar takes the skin's main background color, falling back to
        // R.color.main_bg_color.
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this); 
        AppPreferences preferences = new AppPreferences(this);

        historyStore = new HistoryDatabase(this); 
        recyclerView = findViewById(R.id.historyRecycler);

        titleText.setText(getString(R.string.history));

        // The list is loaded from HistoryDataSource, not from historyStore, which is only written
        // to.
        adapter = new HistoryAdapter(this, new HistoryDataSource());
        adapter.setOnItemClickListener(this);
        // A swipe in either direction removes the row through adapter.deleteItem. onMove returns
        // false, so rows never reorder.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) { 
                // NO_POSITION (-1) is passed on if the row has no current adapter position.
                adapter.deleteItem(viewHolder.getAdapterPosition());
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Opens the list scrolled to its last row.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Sets the initial visibility; later changes come from the clear dialog and
        // updateReceiver.
        if (adapter.getItemCount() == 0) {
            btnClear.setVisibility(View.GONE);
        } else {
            btnClear.setVisibility(View.VISIBLE);
        }

        IntentFilter intentFilter = new IntentFilter();
        // A sender must use this exact action string for the receiver to react.
        intentFilter.addAction("com.u.calculator.history.list.update");
        registerReceiver(updateReceiver, intentFilter);
    }

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override 
        public synchronized void onReceive(Context context, Intent intent) {
            try {
                if ("com.u.calculator.history.list.update".equals(intent.getAction())) {
                    if (adapter == null || btnClear == null) {
                        return;
                    }
                    ArrayList<HistoryItem> data = adapter.getVisibleItems();
                    // An empty or null list hides the clear button and resets the adapter to a new
                    // empty list; any other size shows the button.
                    if (data == null || data.size() == 0) {
                        btnClear.setVisibility(View.GONE);
                        adapter.setItems(new ArrayList<>());
                        adapter.notifyDataSetChanged();
                    } else {
                        btnClear.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes directly and returns false. onPause still runs saveHistory while the
            // activity closes.
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Saves before finishing; onPause also saves, so the store is written twice on this
            // path.
            saveHistory();
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        // Every pause rewrites the entire table, including leaving through a chosen expression or
        // result.
        saveHistory();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in onCreate; skipping it would leak the receiver.
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

}
