/*
 * Abstract bottom dialog for choosing how many decimal places results show, with a RecyclerView
 * list and cancel and save buttons. onCreate inflates the layout, binds the views, loads the
 * stored count into the adapter and positions the window. Tapping a row only changes the pending
 * value in decimalPoints. Save writes it to AppPreferences and AppState.decimalPointNum and then
 * calls onSaved, while cancel calls onCancelled and writes nothing. Subclasses supply those two
 * callbacks.
 */
package com.u.calculator.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.engine.AppState;
import com.u.calculator.adapter.DecimalAdapter;
import com.calculator.callback.CalcEventListener;
import com.calculator.settings.AppPreferences;

public abstract class SettingDecimalPointPopup extends Dialog implements View.OnClickListener, CalcEventListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.cancel_button)
    ImageView cancelButton;

    @BindView(R.id.save_button)
    ImageView saveButton;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.layout)
    RelativeLayout layout;


    DecimalAdapter adapter;
    AppPreferences settings;
    private Activity activity;

    /**
     * Pending count, replaced by the stored preference in setupRecycler before the user can pick a
     * row.
     */
    private int decimalPoints = 5;


    public SettingDecimalPointPopup(Activity activity) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
    }

    private void adjustWindow() {

        final Display display = activity.getWindowManager().getDefaultDisplay();
        final DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int height = metrics.heightPixels;
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.x = 0;
        // Sets y to the full screen height in pixels, for example 1920 on a 1920-pixel-tall
        // display, to push the sheet toward the bottom edge.
        attributes.y = height;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(attributes);

    }

    public void setupRecycler() {
        // settings is first assigned here, so a save only works after onCreate has run this
        // method.
        settings = new AppPreferences(activity);
        decimalPoints = settings.getDecimalPointNum();
        adapter = new DecimalAdapter(activity, decimalPoints);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(new DecimalAdapter.DecimalListener() {
            @Override
            public void onNumberSelected(View view, int position) {
                // The adapter position is used directly as the count, so the first row means zero
                // decimal places.
                decimalPoints = position;
            }
        });
    }


    @OnClick({R.id.cancel_button, R.id.save_button})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.cancel_button:
                onCancelled();
                this.cancel();
                break;

            case R.id.save_button:
                // Stores the value before calling onSaved, so the callback already sees the new
                // count.
                settings.setDecimalPointNum(decimalPoints);
                AppState.decimalPointNum = decimalPoints;
                onSaved();
                this.cancel();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.decimal_point_layout);
        // Binding must come before setupRecycler, because that method uses the injected
        // mRecyclerView.
        ButterKnife.bind(this);
        setupRecycler();
        adjustWindow();
        // Closing the dialog by touching outside it calls Dialog.cancel without calling
        // onCancelled.
        setCanceledOnTouchOutside(true);
    }

    public abstract void onCancelled();

    public abstract void onSaved();
}
