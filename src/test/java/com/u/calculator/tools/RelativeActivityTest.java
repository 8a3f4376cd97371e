/*
 * Drives the kinship calculator under Robolectric by clicking relation keys, then reads the chain
 * text and the resulting term. click drains the main looper after each key, so both views are
 * current when they are checked. Each test starts from a fresh activity, whose result reads 我
 * before any key is pressed.
 */
package com.u.calculator.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.u.calculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Kinship terms from a chain of relatives, through relationship.js in Rhino. */
@RunWith(RobolectricTestRunner.class)
public class RelativeActivityTest {
    private RelativeActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(RelativeActivity.class).setup().get();
    }

    private void click(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fathersFather_isGrandfather_andReverseGivesGrandchild() {
        assertEquals("我", text(R.id.tv_result));
        // Two father steps build the chain 我的父亲的父亲, whose term is 爷爷.
        click(R.id.btn_father, R.id.btn_father);
        assertEquals("我的父亲的父亲", text(R.id.tv_relation));
        assertEquals("爷爷", text(R.id.tv_result));

        click(R.id.btn_reversal);
        assertEquals("对方称呼我", text(R.id.tv_relation));
        assertTrue(text(R.id.tv_result), text(R.id.tv_result).contains("孙子"));
        // While the reverse view is shown, the relation keys are disabled, checked here on the
        // father key.
        assertFalse(activity.findViewById(R.id.btn_father).isEnabled());

        // Delete leaves the reverse view; delete again drops the last step.
        click(R.id.btn_del, R.id.btn_del);
        assertEquals("我的父亲", text(R.id.tv_relation));
        assertEquals("爸爸", text(R.id.tv_result));
        click(R.id.btn_c);
        assertEquals("", text(R.id.tv_relation));
    }

    @Test
    public void sameSexSpouseAndTooLongChain_areRejected() {
        // Mother then wife, and later father then husband, both produce the same-sex marriage
        // message and disable the keys until C clears the chain.
        click(R.id.btn_mother, R.id.btn_wife);
        assertEquals("暂不支持同性婚姻关系", text(R.id.tv_result));
        assertFalse(activity.findViewById(R.id.btn_father).isEnabled());
        click(R.id.btn_c, R.id.btn_father, R.id.btn_husband);
        assertEquals("暂不支持同性婚姻关系", text(R.id.tv_result));

        click(R.id.btn_c);
        // After nine son steps the keys are still enabled; the tenth step makes the chain too
        // long, shows that message and disables them.
        for (int i = 0; i < 9; i++) click(R.id.btn_child_son);
        assertTrue(activity.findViewById(R.id.btn_father).isEnabled());
        click(R.id.btn_child_son);
        assertEquals("关系链太长了，请删减后再试", text(R.id.tv_result));
        assertFalse(activity.findViewById(R.id.btn_father).isEnabled());
    }
}
