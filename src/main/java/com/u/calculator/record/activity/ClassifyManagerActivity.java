/*
 * Lets the user view, reorder, delete and add expense or income categories, chosen by the
 * "classify" extra (1 for expense, anything else for income). loadClassifyData builds
 * classifyList, binds it to a ClassifyManagerAdapter and attaches an ItemTouchHelper so rows can
 * be dragged; the adapter calls back through ItemActionListener for drags and deletes. A delete
 * removes the row from classifyList and from the database, while an add goes through
 * ClassifyAddActivity and reloads the whole list on return. Whenever categories change, the result
 * becomes 223, the code ExpenseClassifyActivity checks before reloading its category grid.
 */
package com.u.calculator.record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.u.calculator.R;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.u.calculator.adapter2.ClassifyManagerAdapter;
import com.u.calculator.dao.ExpenseClassifyDao;
import com.u.calculator.dao.IncomeClassifyDao;
import com.u.calculator.model2.ClassifyBase;
import com.u.calculator.util.SwipeDragCallback;
import com.u.calculator.util.RecordUtils;
import com.calculator.theme.StatusBarUtils;

import java.util.Collections;
import java.util.List;

public class ClassifyManagerActivity extends ThemeAppCompatActivity implements
        View.OnClickListener, ClassifyManagerAdapter.ItemActionListener {

    protected TextView editButton;
    protected RecyclerView recyclerView;

    protected ClassifyManagerAdapter adapter;
    protected ItemTouchHelper itemTouchHelper;
    /**
     * onDelete and onActivityResult change this list in place (remove, clear, addAll) rather than
     * replacing it, then notify the adapter that was built on it.
     */
    protected List<ClassifyBase> classifyList;

    @BindView(R.id.classify_manager_back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.layout)
    ConstraintLayout layout;

    /**
     * 1 selects expense categories and ExpenseClassifyDao; any other value selects income
     * categories and IncomeClassifyDao.
     */
    private int classifyType;

    /**
     * Must run after initViews, since it configures recyclerView.
     */
    private void loadClassifyData() {
        if (classifyType == 1) {
            classifyList = RecordUtils.loadExpenseTypes(this);
        } else {
            classifyList = RecordUtils.loadIncomeTypes(this);
        }
        // Sorting first fixes which element is last, and that last element is then left out of the
        // managed list. The list needs at least one entry, because remove(-1) on an empty list
        // throws.
        Collections.sort(classifyList);
        classifyList.remove(classifyList.size() - 1);

        adapter = new ClassifyManagerAdapter(this, classifyList, this);
        adapter.setMode(classifyType);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The callback is given the adapter so swipe and drag gestures reach it; onStartDrag below
        // starts a drag when a row asks for one.
        itemTouchHelper = new ItemTouchHelper(new SwipeDragCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void initViews() {
        findViewById(R.id.classify_manager_return).setOnClickListener(this);
        editButton = findViewById(R.id.classify_manager_edit);
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.classify_manager_add).setOnClickListener(this);

        editButton.setOnClickListener(this);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onDelete(int position) {
        // The removed object is what the DAO deletes and what the toast names, so it is taken from
        // the list before anything else.
        ClassifyBase classifyItem = classifyList.remove(position);
        if (classifyType == 1) {
            new ExpenseClassifyDao(this).delete(classifyItem);
        } else {
            new IncomeClassifyDao(this).delete(classifyItem);
        }
        adapter.notifyDataSetChanged();
        // 223 replaces the RESULT_OK set in onCreate and tells the opener that categories changed.
        setResult(223);
        Toast.makeText(this, getString(R.string.classify_manager_delete_success) + classifyItem.getTitle(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 220 is the request sent by the add button and 221 the success code of the add screen.
        // The reload repeats the loadClassifyData steps, sort and then drop the last element, so
        // both paths show the same set.
        if (requestCode == 220 && resultCode == 221) {
            classifyList.clear();
            if (classifyType == 1) {
                classifyList.addAll(RecordUtils.loadExpenseTypes(this));
            } else {
                classifyList.addAll(RecordUtils.loadIncomeTypes(this));
            }

            Collections.sort(classifyList);
            classifyList.remove(classifyList.size() - 1);
            adapter.notifyDataSetChanged();
            setResult(223);
            Toast.makeText(this, getString(R.string.classify_manager_add_success), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.classify_manager_return:
                onBackPressed();
                break;
            case R.id.classify_manager_add:
                Intent addIntent = new Intent(this, ClassifyAddActivity.class);
                // Passes the type on so the new category is added to the list being managed here.
                addIntent.putExtra("classify", classifyType);
                startActivityForResult(addIntent, 220);
                break;
            case R.id.classify_manager_edit:
                // The button text names the action of the next tap: go_edit while rows are
                // editable, complete otherwise.
                if (adapter.getEditable()) {
                    editButton.setText(getString(R.string.classify_manager_go_edit));
                    adapter.setEditable(false);
                } else {
                    editButton.setText(getString(R.string.classify_manager_complete));
                    adapter.setEditable(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.activity_classify_manager);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra also yields 1, so the screen falls back to expense categories.
            classifyType = intent.getIntExtra("classify", 1);
        } else {
            classifyType = 1;
        }

        // initViews must come before loadClassifyData, which uses recyclerView.
        initViews();
        loadClassifyData();

        // RESULT_OK stays the result unless a delete or add sets 223.
        setResult(RESULT_OK);

        // 对“编辑”字体进行变色
        editButton.setTextColor(0xFF00ECEA);
    }
}
