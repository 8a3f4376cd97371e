/*
 * Inflates the bottom popup layout into itself on construction, then works out grid column sizing
 * for its recycler view. All three constructors run these same two steps in the same order.
 */
package com.u.calculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.touch.Draggable;
import com.calculator.theme.StatusBarUtils;

public class AlgorithmPopupWindow extends RelativeLayout implements Draggable {

    View contentView;
    Context context;

    public AlgorithmPopupWindow(Context context) {
        super(context);
        this.context = context;
        // inflateLayout must run first because initRecyclerView reads contentView.
        inflateLayout();
        initRecyclerView();
    }

    public AlgorithmPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
        initRecyclerView();
    }

    public AlgorithmPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout();
        initRecyclerView();
    }

    public void initRecyclerView(){
        int reservedWidth = StatusBarUtils.dpToPx(context, 160.0F);
        int spanCount = 9;
        // Splits the screen width, less 160dp, into nine columns. For example, 1080 px at density
        // 3 leaves 1080 - 480 = 600 px, which gives 66 px per column after integer division.
        int itemWidth = (StatusBarUtils.getScreenWidth(context)-reservedWidth)/spanCount;

        RecyclerView recyclerView = contentView.findViewById(R.id.simple_recycler_view);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener){

    }

    public void inflateLayout(){
        // With a null root, the XML root's layout attributes are not turned into params. addView
        // then gives the child RelativeLayout's default wrap-content params.
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.basetools_popup_bottom,null);
        addView(contentView);
    }

    public interface OnRecyclerViewListener{

    }
}
