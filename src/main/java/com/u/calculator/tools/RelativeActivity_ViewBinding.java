/*
 * Connects a RelativeActivity's layout to the activity's view fields and sends every button click
 * to the activity's single onViewClicked method. The constructor finds each required view in the
 * given root view by resource id and checks its type. It stores the view on the activity, and for
 * clickable views it also keeps its own reference and installs a debouncing click listener. unbind
 * undoes this in reverse: it clears the activity's fields, then detaches each listener it
 * installed and drops its own references. The constructor runs first, and unbind can succeed at
 * most once per instance.
 */
package com.u.calculator.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

/**
 * Implements butterknife's Unbinder, so the owner keeps this object and calls unbind when the
 * activity's views should be released.
 */
public class RelativeActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private RelativeActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, so unbind can still
     * reach them to remove listeners after it has nulled those fields.
     */
    private View relativeBackView;
    private View husbandView;
    private View wifeView;
    private View fatherView;
    private View motherView;
    private View broElderView;
    private View sisterElderView;
    private View sisterLittleView;
    private View childSonView;
    private View childGirlView;
    private View reversalView;
    private View cView;
    private View delView;
    private View broLittleView;

    /**
     * Every lookup uses a "required" helper, which throws if the id is absent from source or the
     * view has the wrong class. A layout missing any of these ids therefore fails here, and the
     * quoted description names the field in that error.
     */
    public RelativeActivity_ViewBinding(final RelativeActivity target, View source) {
        this.target = target;

        // A clickable view is found once as a plain View and then cast separately, so one lookup
        // serves the field, the stored reference and the listener.
        View view = Utils.findRequiredView(source, R.id.relative_back, "field 'relativeBack' and method 'onViewClicked'");
        target.relativeBack = Utils.castView(view, R.id.relative_back, "field 'relativeBack'", ImageView.class);
        relativeBackView = view;
        // The debouncing listener drops a click that follows too closely after one already
        // handled, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All fourteen listeners call the same handler with the clicked view, so
                // onViewClicked must tell the buttons apart from that view, for example by its id.
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are found and cast in one call and need no reference kept
        // here, because unbind only has to null the activity's field.
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_husband, "field 'btnHusband' and method 'onViewClicked'");
        target.btnHusband = Utils.castView(view, R.id.btn_husband, "field 'btnHusband'", TextView.class);
        husbandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wife, "field 'btnWife' and method 'onViewClicked'");
        target.btnWife = Utils.castView(view, R.id.btn_wife, "field 'btnWife'", TextView.class);
        wifeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_father, "field 'btnFather' and method 'onViewClicked'");
        target.btnFather = Utils.castView(view, R.id.btn_father, "field 'btnFather'", TextView.class);
        fatherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mother, "field 'btnMother' and method 'onViewClicked'");
        target.btnMother = Utils.castView(view, R.id.btn_mother, "field 'btnMother'", TextView.class);
        motherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bro_elder, "field 'btnBroElder' and method 'onViewClicked'");
        target.btnBroElder = Utils.castView(view, R.id.btn_bro_elder, "field 'btnBroElder'", TextView.class);
        broElderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sister_elder, "field 'btnSisterElder' and method 'onViewClicked'");
        target.btnSisterElder = Utils.castView(view, R.id.btn_sister_elder, "field 'btnSisterElder'", TextView.class);
        sisterElderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sister_little, "field 'btnSisterLittle' and method 'onViewClicked'");
        target.btnSisterLittle = Utils.castView(view, R.id.btn_sister_little, "field 'btnSisterLittle'", TextView.class);
        sisterLittleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_child_son, "field 'btnChildSon' and method 'onViewClicked'");
        target.btnChildSon = Utils.castView(view, R.id.btn_child_son, "field 'btnChildSon'", TextView.class);
        childSonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_child_girl, "field 'btnChildGirl' and method 'onViewClicked'");
        target.btnChildGirl = Utils.castView(view, R.id.btn_child_girl, "field 'btnChildGirl'", TextView.class);
        childGirlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The reversal button follows the same pattern. Its meaning lives entirely in the
        // activity's onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_reversal, "field 'btnReversal' and method 'onViewClicked'");
        target.btnReversal = Utils.castView(view, R.id.btn_reversal, "field 'btnReversal'", TextView.class);
        reversalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_c, "field 'btnC' and method 'onViewClicked'");
        target.btnC = Utils.castView(view, R.id.btn_c, "field 'btnC'", TextView.class);
        cView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
        // The delete key is cast to RelativeLayout rather than TextView, so the activity's btnDel
        // field must have a type that accepts a RelativeLayout or this cast throws.
        target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", RelativeLayout.class);
        delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The two background containers are looked up for the activity's use only and get no
        // listener.
        target.relativeAllBg = Utils.findRequiredViewAsType(source, R.id.relative_all_bg, "field 'relativeAllBg'", RelativeLayout.class);
        target.relativeInputBg = Utils.findRequiredViewAsType(source, R.id.relative_input_bg, "field 'relativeInputBg'", RelativeLayout.class);
        // Each lookup is independent of the others, so the younger-brother button can be bound
        // after the backgrounds without affecting anything.
        view = Utils.findRequiredView(source, R.id.btn_bro_little, "field 'btnBroLittle' and method 'onViewClicked'");
        target.btnBroLittle = Utils.castView(view, R.id.btn_bro_little, "field 'btnBroLittle'", TextView.class);
        broLittleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The delete label is a separate TextView field, bound on its own id and distinct from the
        // clickable btnDel layout.
        target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
        target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", TextView.class);
        target.relativeBg = Utils.findRequiredViewAsType(source, R.id.relative_bg, "field 'relativeBg'", LinearLayout.class);
        target.keyBg = Utils.findRequiredViewAsType(source, R.id.key_bg, "field 'keyBg'", LinearLayout.class);
    }

    /**
     * Releases everything the constructor set up; after it returns, both the activity and this
     * object hold no reference to the bound views.
     */
    @Override
    public void unbind() {
        RelativeActivity boundActivity = target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (boundActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before any field work, so this object is marked unbound even if a
        // later step throws.
        target = null;

        // Nulling every field the constructor assigned, twenty-two in all, lets the views be
        // collected while the activity lives on. Any later use of these fields by the activity
        // raises a NullPointerException.
        boundActivity.relativeBack = null;
        boundActivity.tvRelation = null;
        boundActivity.tvResult = null;
        boundActivity.btnHusband = null;
        boundActivity.btnWife = null;
        boundActivity.btnFather = null;
        boundActivity.btnMother = null;
        boundActivity.btnBroElder = null;
        boundActivity.btnSisterElder = null;
        boundActivity.btnSisterLittle = null;
        boundActivity.btnChildSon = null;
        boundActivity.btnChildGirl = null;
        boundActivity.btnReversal = null;
        boundActivity.btnC = null;
        boundActivity.btnDel = null;
        boundActivity.relativeAllBg = null;
        boundActivity.relativeInputBg = null;
        boundActivity.btnBroLittle = null;
        boundActivity.tvDel = null;
        boundActivity.relativeTitle = null;
        boundActivity.relativeBg = null;
        boundActivity.keyBg = null;

        // Each anonymous listener captures target, so a view that kept its listener would keep the
        // activity reachable; clearing it before dropping the stored view breaks that link.
        relativeBackView.setOnClickListener(null);
        relativeBackView = null;
        husbandView.setOnClickListener(null);
        husbandView = null;
        wifeView.setOnClickListener(null);
        wifeView = null;
        fatherView.setOnClickListener(null);
        fatherView = null;
        motherView.setOnClickListener(null);
        motherView = null;
        broElderView.setOnClickListener(null);
        broElderView = null;
        sisterElderView.setOnClickListener(null);
        sisterElderView = null;
        sisterLittleView.setOnClickListener(null);
        sisterLittleView = null;
        childSonView.setOnClickListener(null);
        childSonView = null;
        childGirlView.setOnClickListener(null);
        childGirlView = null;
        reversalView.setOnClickListener(null);
        reversalView = null;
        cView.setOnClickListener(null);
        cView = null;
        delView.setOnClickListener(null);
        delView = null;
        // The last stored view is released here, completing the fourteen listeners installed in
        // the constructor.
        broLittleView.setOnClickListener(null);
        broLittleView = null;
    }
}
