/*
 * Shows one memorandum's title and content in a dialog and reports the user's choice back through
 * a listener. The layout is inflated and wired in onCreate, so nothing appears until the dialog is
 * created. The three buttons route to onClick, which calls the listener with the position fixed at
 * construction and then dismisses.
 */
package com.u.calculator.record.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.u.calculator.R;
import com.u.calculator.model.Memorandum;

public class MemorandumDialog extends Dialog implements View.OnClickListener {
    /**
     * Callbacks the host implements; both receive the position given to the constructor, never a
     * value read from the views.
     */
    public interface MemorandumDialogListener {
        void openEditor(int position);
        void deleteItem(int position);
    }
    private Context context;
    private Memorandum memorandum;
    private int position;
    private MemorandumDialogListener listener;

    public MemorandumDialog(Context context, int themeResId, MemorandumDialogListener listener, Memorandum memorandum, int position) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.memorandum = memorandum;
        this.position = position;
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.memorandum_dialog, null);
        setContentView(view);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            float width = metrics.widthPixels;
            // Width is 86% of the screen width, rounded; a 1080 px wide display gives
            // Math.round(928.8) = 929 px. Height keeps the window's own value.
            layoutParams.width = Math.round(width * 0.86f);
            window.setAttributes(layoutParams);
        }

        setCancelable(true);

        final View confirm, cancel;
        confirm = view.findViewById(R.id.comment_dialog_positive);
        cancel = view.findViewById(R.id.comment_dialog_negative);

        ((TextView) view.findViewById(R.id.memorandum_title)).setText(memorandum.title);
        ((TextView) view.findViewById(R.id.memorandum_content)).setText(memorandum.content);

        view.findViewById(R.id.comment_dialog_delete).setOnClickListener(this);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_dialog_positive:
                listener.openEditor(position);
                dismiss();
                break;
            case R.id.comment_dialog_delete:
                listener.deleteItem(position);
                dismiss();
                break;
            case R.id.comment_dialog_negative:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initView();
    }
}
