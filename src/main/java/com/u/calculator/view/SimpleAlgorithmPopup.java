/*
 * Base for bottom-sheet style popups themed with ActionSheetDialogStyle that share a cancel
 * button, an OK button, a title, a layout and a recycler view. Its fields are filled through
 * ButterKnife annotations, and every subclass must handle clicks on both buttons in onClick.
 */
package com.u.calculator.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.touch.Draggable;

public abstract class SimpleAlgorithmPopup extends Dialog implements View.OnClickListener, Draggable {

    /**
     * These fields are package-private so the binding class in the same package can assign and
     * clear them directly.
     */
    @BindView(R.id.cancel_button)
    ImageView cancelButton;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.simple_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    @OnClick({R.id.cancel_button, R.id.ok_button})
    public abstract void onClick(View view);

    protected SimpleAlgorithmPopup(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

}
