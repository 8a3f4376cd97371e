/*
 * Shows the conversion categories as a four-column grid and, when a tile is tapped, opens
 * UnitConversionActivity with the tapped index in the "position" extra. onCreate colors the status
 * bar from the current skin, inflates the layout and binds views with ButterKnife. Only after that
 * does it build the list, because setupList uses the bound mRecyclerView.
 */
package com.u.calculator.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.StatusBarUtils;

/**
 * 单位转换工具界面
 */

public class UnitToolActivity extends ThemeAppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Each label's array index is what is sent as the "position" extra, so the order here decides
     * which index each tile sends.
     */
    String[] unitNames = {"\u957f\u5ea6", "\u91cd\u91cf", "\u9762\u79ef", "\u4f53\u79ef", "\u89d2\u5ea6", "\u901f\u5ea6",
            "\u6e29\u5ea6", "\u5bc6\u5ea6", "\u529f\u7387", "\u529f/\u80fd/\u70ed", "\u529b", "\u538b\u5f3a",
            "\u80fd\u91cf", "\u7535\u963b", "\u5b58\u50a8", "\u8fdb\u5236", "\u6cb9\u8017\u91cf", "\u65f6\u95f4"};

    ToolAdapter adapter;

    private void setupList() {

        adapter = new ToolAdapter(this, unitNames);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // Four columns, vertical scrolling, not reversed: the 18 labels fill four full rows plus a
        // fifth row of two.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        adapter.setOnItemClickListener(new ToolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent i = new Intent(UnitToolActivity.this, UnitConversionActivity.class);
                i.putExtra("position", position);
                startActivity(i);
                // Applies the opening transition to the activity just started, so it has to come
                // after startActivity.
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
            }
        });
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        // Only the back button is handled; it closes this screen and any other id is ignored.
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.tool_more_layout);
        ButterKnife.bind(this);
        setupList();
    }
}
