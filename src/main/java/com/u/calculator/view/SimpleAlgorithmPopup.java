package com.u.calculator.view;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.u.calculator.touch.Draggable;

/**
 * Abstract base for list popups. Subclasses implement onClick, which the generated binding calls
 * for both the cancel and the ok button.
 */
public abstract class SimpleAlgorithmPopup extends Dialog implements View.OnClickListener, Draggable {

    @BindView
    ImageView cancelButton;

    @BindView
    LinearLayout layout;

    @BindView
    RecyclerView mRecyclerView;

    @BindView
    TextView titleText;

    /**
     * One handler for both buttons. Implementations tell them apart by the view passed in.
     */
    @Override
    @OnClick
    public abstract void onClick(View view);

    protected SimpleAlgorithmPopup() {
        super(null);
    }

}
