/*
 * A RelativeLayout that fills itself from the menu_layout resource: each constructor stores the
 * context, inflates that layout, adds it as a child, then calls init. The context must be an
 * Activity, because inflation casts it to get the Activity's inflater; any other context throws
 * ClassCastException.
 */
package com.u.calculator.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.u.calculator.R;

/**
 * Menu View Implementation.
 */

public class MenuView extends RelativeLayout {

    View menuLayout;
    private Context context;

    public MenuView(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
        init();
    }

    private void init() {
    }

    private void inflateLayout() {
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        // Inflated with no parent, so the XML root's layout attributes are not applied when it is
        // added below.
        menuLayout = inflater.inflate(R.layout.menu_layout,null);
        TextView txt = menuLayout.findViewById(R.id.test);
        txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        addView(menuLayout);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
        init();
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
        init();
    }

}
