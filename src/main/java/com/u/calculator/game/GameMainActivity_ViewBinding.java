/*
 * Connects a GameMainActivity to its inflated layout. The constructor finds each required view by
 * id under the given root and stores it in a field of the activity. It also routes clicks on the
 * back button to the activity's onClick through a debouncing listener. unbind reverses all of this
 * and can run only once per binding.
 */
package com.u.calculator.game;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class GameMainActivity_ViewBinding implements Unbinder {
    private GameMainActivity target;
    private View backButtonView;

    /**
     * Each lookup is required. If a view is missing or has the wrong type, binding fails with an
     * error that names the field in the given text.
     */
    public GameMainActivity_ViewBinding(GameMainActivity activity, View view) {
        this.target = activity;
        activity.layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", RelativeLayout.class);
        // The back view is looked up once and used both for the backBt field and for the click
        // handler. It is kept in backButtonView so unbind can detach the listener later.
        View backView = Utils.findRequiredView(view, R.id.title_left_button, "field 'backBt' and method 'onClick'");
        activity.backBt = Utils.castView(backView, R.id.title_left_button, "field 'backBt'", TextView.class);
        this.backButtonView = backView;
        // The debouncing listener collapses rapid repeated taps, so a double tap produces one
        // onClick.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
        activity.titleText = Utils.findRequiredViewAsType(view, R.id.title_text_button, "field 'titleText'", TextView.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.simple_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        activity.answerText = Utils.findRequiredViewAsType(view, R.id.editText, "field 'answerText'", EditText.class);
        activity.textViewA = Utils.findRequiredViewAsType(view, R.id.textViewA, "field 'textViewA'", TextView.class);
        activity.textViewB = Utils.findRequiredViewAsType(view, R.id.textViewB, "field 'textViewB'", TextView.class);
        activity.textViewC = Utils.findRequiredViewAsType(view, R.id.textViewC, "field 'textViewC'", TextView.class);
        activity.textViewD = Utils.findRequiredViewAsType(view, R.id.textViewD, "field 'textViewD'", TextView.class);
        activity.nextBt = Utils.findRequiredViewAsType(view, R.id.next, "field 'nextBt'", TextView.class);
        activity.resultText = Utils.findRequiredViewAsType(view, R.id.result_text, "field 'resultText'", TextView.class);
        activity.gameSuccess = Utils.findRequiredViewAsType(view, R.id.game_success, "field 'gameSuccess'", ImageView.class);
        activity.timeText = Utils.findRequiredViewAsType(view, R.id.time_text, "field 'timeText'", TextView.class);
    }

    @Override
    public void unbind() {
        GameMainActivity activity = this.target;
        // Clearing target marks the binding as spent, so a second unbind fails instead of
        // repeating.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        activity.layout = null;
        activity.backBt = null;
        activity.titleText = null;
        activity.mRecyclerView = null;
        activity.answerText = null;
        activity.textViewA = null;
        activity.textViewB = null;
        activity.textViewC = null;
        activity.textViewD = null;
        activity.nextBt = null;
        activity.resultText = null;
        activity.gameSuccess = null;
        activity.timeText = null;
        // The listener is removed through the saved reference, because the activity's backBt field
        // has already been set to null above.
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
    }
}
