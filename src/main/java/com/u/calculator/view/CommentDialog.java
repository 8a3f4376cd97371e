/*
 * Shows a fixed, non-cancelable confirmation dialog built from the dialog_comment layout, sized to
 * 80% of the screen width. Its two buttons are routed through onClick to the CommentDialogListener
 * supplied at construction. The dialog does not dismiss itself on a click, so closing it is left
 * to the listener's callbacks.
 */
package com.u.calculator.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.u.calculator.R;
import com.u.calculator.prefs.AppPreferences;

/**
 * The listener is stored without a null check and is called on every button click, so it must be
 * non-null by the time the dialog is shown.
 */
public class CommentDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private CommentDialogListener listener;

    public interface CommentDialogListener {
        void onNegative();

        void onPositive();
    }

    public CommentDialog(Context context, int themeResId, CommentDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override // android.app.Dialog
    public void create() {
        super.create();
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        initView();
    }

    /**
     * The layout is inflated and set before the window attributes are changed, so the width
     * override applies to the window that already holds the content.
     */
    private void initView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_comment, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 80% of the display width in pixels, truncated; for example, a 1080 px wide
            // screen gives 864 px.
            lp.width = (int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.8d);
            dialogWindow.setAttributes(lp);
        }
        // With cancelling disabled, Back and touches outside the window do not close the dialog,
        // so only the two buttons can produce a reaction.
        setCancelable(false);
        View positive = view.findViewById(R.id.comment_dialog_positive);
        View negative = view.findViewById(R.id.comment_dialog_negative);
        positive.setOnClickListener(this);
        negative.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        new AppPreferences(this.context);
        // Any click whose id is neither button is ignored; each matching branch returns right
        // after notifying the listener.
        switch (v.getId()) {
            case R.id.comment_dialog_negative:
                this.listener.onNegative();
                return;
            case R.id.comment_dialog_positive:
                this.listener.onPositive();
                return;
            default:
                return;
        }
    }
}
