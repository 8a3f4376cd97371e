/*
 * Abstract full-width dialog for one history entry. On creation it binds its views, fills them
 * from the entry and sets its window's position and size. Each of six clickable views calls a
 * matching abstract hook and then cancels the dialog, so subclasses supply the lock, cancel,
 * delete and edit actions. The lock button's label follows the flag passed to the constructor,
 * while whether the entry's details or a lock icon are shown follows the entry's own locked state.
 */
package com.u.calculator.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.core.SkinManager;
import com.u.calculator.history.HistoryItem;
import com.u.calculator.math.MathFormatter;
import com.u.calculator.touch.Draggable;
import com.calculator.theme.StringUtils;

public abstract class HistoryEditPopup extends Dialog implements View.OnClickListener,Draggable  {

    @BindView(R.id.add_lock)
    TextView addLock;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.user_expression_line)
    FrameLayout userExpressionLine;
    @BindView(R.id.user_result_line)
    FrameLayout userResultLine;
    @BindView(R.id.edit_lable)
    TextView editLable;
    @BindView(R.id.label)
    TextView txtLabel;
    @BindView(R.id.lock_icon)
    ImageView lockIcon;
    @BindView(R.id.edit_lable_line)
    FrameLayout editLine;
    @BindView(R.id.item_layout)
    RelativeLayout itemLayout;
    @BindView(R.id.add_lock_line)
    FrameLayout addLockLine;
    @BindView(R.id.btn_delete_line)
    FrameLayout btnDeleteLine;
    @BindView(R.id.user_expression)
    TextView userExpression;
    @BindView(R.id.user_result)
    TextView userResult;
    @BindView(R.id.txt_input)
    TextView txtMath;
    @BindView(R.id.txt_result)
    TextView txtResult;
    /**
     * Caller-supplied flag that sets the lock button's label and is handed to onToggleLock. It is
     * independent of historyItem.isLocked().
     */
    boolean isLocked = false;
    HistoryItem historyItem;
    private Activity activity;

    public HistoryEditPopup(Activity activity, HistoryItem historyItem, boolean isLocked) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        this.historyItem = historyItem;
        this.isLocked = isLocked;
    }

    // 设置窗口的位置和大小
    private void applyWindowLayout() {
        // Reads display metrics through the activity passed in, so that activity must still have a
        // window manager when onCreate runs.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0; // 设置x轴位置
        params.y = screenHeight; // 将y轴位置设置为屏幕高度，使窗口在底部弹出
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置窗口宽度为屏幕宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置窗口高度为自适应内容高度
        // The attributes object from getAttributes is edited in place and then handed to
        // onWindowAttributesChanged.
        onWindowAttributesChanged(params);
    }

    /**
     * Requires the bound views, so it cannot run before onCreate. After that it can be called
     * again to redraw from the current flag and entry.
     */
    public void refreshContent() {
        if(isLocked) {
            addLock.setText("取消锁");
        }else{
            addLock.setText("添加锁");
        }
        // The skin drawable is looked up by name, with the bundled resource passed alongside it.
        itemLayout.setBackground(SkinManager.getInstance().getSkinDrawable("shape_corner_science_item_bg", R.drawable.shape_corner_science_item_bg));
        // Unlocked entries show the formatted expression, the result and the remarks. Locked
        // entries hide the whole info block and show only the lock icon.
        if(!historyItem.isLocked()) {

            MathFormatter mathFull = new MathFormatter();

            // The expression goes through MathFormatter before display; the result is shown as
            // stored.
            txtMath.setText(mathFull.format(historyItem.getMath()));
            txtResult.setText(historyItem.getResult());
            txtLabel.setText(historyItem.getRemarks());

            infoLayout.setVisibility(View.VISIBLE);
            lockIcon.setVisibility(View.GONE);

            // Blank remarks, as judged by StringUtils.isBlank, hide the label row rather than
            // leaving an empty line.
            if(StringUtils.isBlank(historyItem.getRemarks())){
                txtLabel.setVisibility(View.GONE);
            }else{
                txtLabel.setVisibility(View.VISIBLE);
            }
        } else {
            infoLayout.setVisibility(View.GONE);
            lockIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ButterKnife wires these six ids to this method during bind. Any other id reaches the default
     * branch and leaves the dialog open.
     */
    @OnClick({R.id.add_lock, R.id.btn_cancel, R.id.btn_delete, R.id.edit_lable, R.id.user_expression, R.id.user_result})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_lock:
                // Receives the state from before the toggle, e.g. true when the button reads
                // "取消锁".
                onToggleLock(isLocked);
                // Each handled case runs its hook first and then cancel(), so the hook still runs
                // while the dialog's views are populated.
                cancel();
                break;
            case R.id.btn_cancel:
                onCancel();
                cancel();
                break;
            case R.id.btn_delete:
                onDelete();
                cancel();
                break;
            case R.id.edit_lable:
                onEditLabel();
                cancel();
                break;
            case R.id.user_expression:
                onEditExpression();
                cancel();
                break;
            case R.id.user_result:
                onEditResult();
                cancel();
                break;
            default:
                break;
        }
    }

    public abstract void onToggleLock(boolean isLocked);

    public abstract void onCancel();

    public abstract void onDelete();

    public abstract void onEditLabel();

    public abstract void onEditExpression();

    public abstract void onEditResult();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_edit_pop_layout);
        // The order matters: binding needs the content view, refreshContent needs the bound
        // fields, and the window layout is applied last; touching outside then cancels.
        ButterKnife.bind(this);
        refreshContent();
        applyWindowLayout();
        setCanceledOnTouchOutside(true);
    }
}
