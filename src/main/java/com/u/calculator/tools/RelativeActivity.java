/*
 * Runs a relation-title calculator screen. Each relation key appends a label to a chain and a
 * gender flag to a parallel list. After every click the chain is shown and passed to the
 * relationship function of a bundled JavaScript asset run in Rhino, which returns the matching
 * title. onViewClicked edits the chain state, then updateStatus toggles the relation keys and
 * calls updateResult, which applies local checks, builds option objects and calls runScript once
 * or twice, merging results through dedupePath. The asset reader opened in onCreate is evaluated
 * on the first script call, and its scope is reused after that.
 */
package com.u.calculator.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class RelativeActivity extends ThemeAppCompatActivity {

    @BindView(R.id.relative_back)
    ImageView relativeBack;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.btn_c)
    TextView btnC;
    @BindView(R.id.btn_del)
    RelativeLayout btnDel;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.btn_husband)
    TextView btnHusband;
    @BindView(R.id.btn_wife)
    TextView btnWife;
    @BindView(R.id.btn_father)
    TextView btnFather;
    @BindView(R.id.btn_mother)
    TextView btnMother;
    @BindView(R.id.btn_bro_elder)
    TextView btnBroElder;
    @BindView(R.id.btn_bro_little)
    TextView btnBroLittle;
    @BindView(R.id.btn_sister_elder)
    TextView btnSisterElder;
    @BindView(R.id.btn_sister_little)
    TextView btnSisterLittle;
    @BindView(R.id.btn_child_son)
    TextView btnChildSon;
    @BindView(R.id.btn_child_girl)
    TextView btnChildGirl;
    @BindView(R.id.relative_title)
    TextView relativeTitle;
    @BindView(R.id.btn_reversal)
    TextView btnReversal;
    @BindView(R.id.relative_bg)
    LinearLayout relativeBg;
    @BindView(R.id.relative_input_bg)
    RelativeLayout relativeInputBg;
    @BindView(R.id.relative_all_bg)
    RelativeLayout relativeAllBg;
    @BindView(R.id.key_bg)
    LinearLayout keyBg;


    /**
     * Holds one flag per entered relation, in the same order as the labels in sb: true for the
     * husband, father, brother and son keys, false for the others. Delete pops a flag and a label
     * together.
     */
    private List<Boolean> stack;// 顺序

    /**
     * The unit_relative_26 string plus join, rebuilt by updateStatus and read by updateResult for
     * the end-of-chain checks and the script options.
     */
    private String text;
    /**
     * Accumulates each pressed label followed by separator, so when it is non-empty it always ends
     * with a separator.
     */
    private StringBuffer sb;
    private String separator;


    /**
     * Set by clear so that the refresh after the switch skips the display and the lookup. It is
     * reset as soon as the chain is non-empty again.
     */
    private boolean isShowC = false;
    /**
     * True while the reversed lookup is on screen. It blocks the forward lookup at the end of each
     * click, and the next delete only leaves reversal mode.
     */
    private boolean isReversal = false;
    private String currentResult;
    /**
     * Result text from the last forward lookup, saved at the end of a click and shown again by
     * delete.
     */
    private String lastResult;
    private InputStreamReader mInputStream;
    private Context rhino;
    /**
     * Created on the first runScript call and reused, so the asset script is evaluated only once.
     */
    private Scriptable scope;
    /**
     * sb without its trailing separator, set at the end of each click. updateStatus reads this
     * field, so a reversal click uses the chain left by the previous click.
     */
    private String join = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color",R.color.main_bg_color));

        // If the asset cannot be opened, the reader stays null and the failure is only printed.
        try {
            mInputStream = new InputStreamReader(getResources().getAssets().open("relationship.js"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        initView();
    }


    private void initView() {
        setContentView(R.layout.activity_relative);
        // Binding has to follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);

        sb = new StringBuffer();
        stack = new ArrayList<Boolean>();
        separator = getString(R.string.unit_relative_23);
        tvResult.setText(getString(R.string.unit_relative_25));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.relative_back, R.id.tv_del, R.id.btn_c, R.id.btn_del, R.id.btn_husband, R.id.btn_wife,
            R.id.btn_father, R.id.btn_mother, R.id.btn_bro_elder, R.id.btn_bro_little,
            R.id.btn_sister_elder, R.id.btn_sister_little, R.id.btn_child_son, R.id.btn_child_girl, R.id.btn_reversal})
    public void onViewClicked(View view) {
        // Cleared first so every branch starts from an empty result. The branches and updateResult
        // write the new text.
        tvResult.setText("");
        switch (view.getId()) {
            case R.id.relative_back:
                onBackPressed();
                break;
            case R.id.tv_del:
                break;
            // Clear resets the chain, flags and texts and re-enables the keys. isShowC then skips
            // the refresh below, so the result stays empty.
            case R.id.btn_c:
                setButtons(SkinManager.getInstance().getSkinColor("text_color",R.color.text_color), true);
                sb.setLength(0);
                stack.removeAll(stack);
                join ="";
                lastResult=getString(R.string.unit_relative_25);
                tvResult.setText("");
                tvRelation.setText("");
                isShowC = true;
                isReversal = false;
                break;
            case R.id.btn_del:
                // The husband key's enabled state stands for all relation keys, since setButtons
                // toggles them together.
                if (!(btnHusband.isEnabled())) {
                    setButtons(SkinManager.getInstance().getSkinColor("text_color",R.color.text_color), true);
                }
                // Shows the previous forward result right away. The forward lookup at the end
                // replaces it while the chain is still non-empty.
                tvResult.setText(lastResult);
                // Outside reversal, delete pops the last flag and label. After a reversal it keeps
                // the chain and only clears the flag.
                if(!isReversal){
                    // The flag is popped only when a label exists, which keeps stack and sb the
                    // same length.
                    if (sb.length() > 0) {
                        stack.remove(stack.size() - 1);
                    }
                    if (sb.length() >= 3) {
                        // Each key appends a label plus separator, and removing three characters
                        // undoes one press. This only holds if every unit_relative_12..21 label plus
                        // separator is exactly three characters long.
                        sb.setLength(sb.length() - 3);
                    } else {
                        sb.setLength(0);
                    }
                }if(isReversal){
                    isReversal=false;
                }
                break;
            // Each relation key pushes its gender flag and appends its label and separator. The
            // shared refresh after the switch does the lookup.
            case R.id.btn_husband:
                stack.add(true);
                sb.append(getString(R.string.unit_relative_12)).append(separator);

                break;
            case R.id.btn_wife:
                stack.add(false);
                sb.append(getString(R.string.unit_relative_13)).append(separator);
                break;
            case R.id.btn_father:
                stack.add(true);
                sb.append(getString(R.string.unit_relative_14)).append(separator);

                break;
            case R.id.btn_mother:
                stack.add(false);
                sb.append(getString(R.string.unit_relative_15)).append(separator);
                break;
            case R.id.btn_bro_elder:
                stack.add(true);
                sb.append(getString(R.string.unit_relative_16)).append(separator);
                break;
            case R.id.btn_bro_little:
                stack.add(true);
                sb.append(getString(R.string.unit_relative_17)).append(separator);
                break;
            case R.id.btn_sister_elder:
                stack.add(false);
                sb.append(getString(R.string.unit_relative_18)).append(separator);
                break;
            case R.id.btn_sister_little:
                stack.add(false);
                sb.append(getString(R.string.unit_relative_19)).append(separator);
                break;
            case R.id.btn_child_son:
                stack.add(true);
                sb.append(getString(R.string.unit_relative_20)).append(separator);
                break;
            case R.id.btn_child_girl:
                stack.add(false);
                sb.append(getString(R.string.unit_relative_21)).append(separator);
                break;
            // Reversal with an empty chain does nothing. Otherwise updateStatus(1) runs the
            // reversed lookup on the join from the previous click, which still matches because sb
            // is unchanged.
            case R.id.btn_reversal:
                if (sb.length() > 0) {
                    isReversal=true;
                    updateStatus(1);
                }
                break;
        }

        // The shared refresh runs after every branch, including back and tv_del.
        join = sb.toString();
        if (join.length() > 0) {
            isShowC = false;
        }
        if (!isShowC) {
            if (!TextUtils.isEmpty(join)) {
                // Drops the trailing separator left by the last append, so the shown chain does
                // not end in a separator.
                join = join.substring(0, join.length() - 1);
                tvRelation.setText(getString(R.string.unit_relative_26) + join);
                // In reversal mode the unit_relative_24 text replaces the chain text.
                if (isReversal) {
                    tvRelation.setText(getString(R.string.unit_relative_24));
                }
            } else {
                // An empty chain, for example after deleting the only relation, re-enables the
                // keys and shows the unit_relative_25 default.
                setButtons(SkinManager.getInstance().getSkinColor("text_color",R.color.text_color), true);
                tvRelation.setText("");
                tvResult.setText(getString(R.string.unit_relative_25));
            }
        }

        // The forward lookup runs only outside clear and reversal. The text it leaves in tvResult
        // becomes lastResult for delete.
        if (!isShowC && !isReversal) {
            updateStatus(0);
            lastResult = tvResult.getText().toString();
        }

    }

    /**
     * i == 1 requests the reversed lookup and disables the keys. Any other value runs a forward
     * lookup with the keys enabled. text is refreshed even when join is empty, and nothing else
     * happens in that case.
     */
    private void updateStatus(int i) {
        text = getString(R.string.unit_relative_26) + join;
        if (TextUtils.isEmpty(join)) {
            return;
        }
        if (i==1) {
            setButtons(SkinManager.getInstance().getSkinColor("des_color",R.color.des_color), false);
            updateResult(true);
        } else {
            setButtons(SkinManager.getInstance().getSkinColor("text_color",R.color.text_color), true);
            updateResult(false);
        }
    }


    private void setButtons(int value, boolean b) {
        // The color follows b: text_color when the keys are enabled and relative_des_color when
        // they are disabled.
        int selectedResult = b? SkinManager.getInstance().getSkinColor("text_color",R.color.text_color) : SkinManager.getInstance().getSkinColor("relative_des_color",R.color.relative_des_color);
        // Only the ten relation keys and reversal are toggled. Clear, delete and back stay usable,
        // so a disabled state can always be left.
        btnHusband.setEnabled(b);
        btnHusband.setTextColor(selectedResult);
        btnWife.setEnabled(b);
        btnWife.setTextColor(selectedResult);

        btnFather.setEnabled(b);
        btnFather.setTextColor(selectedResult);
        btnMother.setEnabled(b);
        btnMother.setTextColor(selectedResult);
        btnBroElder.setEnabled(b);
        btnBroElder.setTextColor(selectedResult);
        btnBroLittle.setEnabled(b);
        btnBroLittle.setTextColor(selectedResult);

        btnSisterElder.setEnabled(b);
        btnSisterElder.setTextColor(selectedResult);
        btnSisterLittle.setEnabled(b);
        btnSisterLittle.setTextColor(selectedResult);
        btnChildSon.setEnabled(b);
        btnChildSon.setTextColor(selectedResult);
        btnChildGirl.setEnabled(b);
        btnChildGirl.setTextColor(selectedResult);

        btnReversal.setEnabled(b);
        btnReversal.setTextColor(selectedResult);
    }


    private void updateResult(boolean reverse) {
        // The local checks need at least two relations. The limit of 10 is checked only inside
        // this block, which any list of 10 also passes.
        if(stack.size()>=2){
            // If the second-to-last relation is female and the chain ends with the wife label, for
            // example mother then wife, unit_relative_28 is shown and the keys are disabled
            // without running the script. The next check does the same for a male relation
            // followed by the husband label.
            if(stack.get(stack.size()-2)==false&&(text.endsWith(getString(R.string.unit_relative_13)))){
                Log.d("zxr", "同性");
                setButtons(SkinManager.getInstance().getSkinColor("des_color",R.color.des_color), false);
                tvResult.setText(R.string.unit_relative_28);
                return;
            }if(stack.get(stack.size()-2)==true&&text.endsWith(getString(R.string.unit_relative_12))){
                Log.d("zxr", "同性");
                setButtons(SkinManager.getInstance().getSkinColor("des_color",R.color.des_color), false);
                tvResult.setText(R.string.unit_relative_28);
                return;
            }
            // A chain of 10 or more relations shows unit_relative_30 and stops before any script
            // call.
            if(stack.size()>=10){
                setButtons(SkinManager.getInstance().getSkinColor("des_color",R.color.des_color), false);
                tvResult.setText(R.string.unit_relative_30);
                return;
            }

        }
        // text is placed inside single quotes unescaped, so a quote in any label string would break
        // the object literal. a asks with sex 0 and b with sex 1.
        String param = "{text:'" + text + "',sex:" + 0 + ",reverse:" + reverse + "}";
        String param2 = "{text:'" + text + "',sex:" + 1 + ",reverse:" + reverse + "}";
        String[] a = new String[1];
        String[] b = new String[1];
        a[0] = param;
        b[0] = param2;

        // A chain starting with this literal prefix is looked up only with sex 0, and one starting
        // with the next prefix only with sex 1. Other chains query both.
        if(text.startsWith("我的丈夫")){
            String result =  runScript("relationship", a);
            // The script's comma-separated alternatives are shown separated by slashes, so "A,B"
            // becomes "A/B".
            result = result.replace(",", "/");
            // An empty result shows unit_relative_27, clears the chain text and disables the keys
            // until delete or clear.
            if(TextUtils.isEmpty(result)){
                setButtons(SkinManager.getInstance().getSkinColor("des_color",R.color.des_color), false);
                tvRelation.setText("");
                tvResult.setText(getString(R.string.unit_relative_27));
            }else {
                tvResult.setText(result);
            }

            return;
        }
        if(text.startsWith("我的妻子")){
            String result = runScript("relationship", b);
            result = result.replace(",", "/");
            if(TextUtils.isEmpty(result)){
                setButtons(SkinManager.getInstance().getSkinColor("des_color",R.color.des_color), false);
                tvRelation.setText("");
                tvResult.setText(getString(R.string.unit_relative_27));
            }else {
                tvResult.setText(result);
            }
              return;
        }
        // Both sexes are queried and merged. unit_relative_27 appears only when both results are
        // empty.
        String result1 =  runScript("relationship", a);
        String result2 =  runScript("relationship", b);
        if(TextUtils.isEmpty(result1)&&TextUtils.isEmpty(result2)){
            setButtons(SkinManager.getInstance().getSkinColor("des_color",R.color.des_color), false);
            tvRelation.setText("");
            tvResult.setText(getString(R.string.unit_relative_27));
        }else {

            result1 = result1.replace(",", "/");
            result2 = result2.replace(",", "/");
            String joined;
            if (!StringUtils.isEmpty(result1) && !StringUtils.isEmpty(result2)) {
                // The separator is added only when both results have text. For example, "A" and "" give
                // "A", not "A/".
                joined = result1 + "/" + result2;
            } else {
                joined = result1 + result2;
            }
            // Keeps the first occurrence of each title. For example, "A/B" and "B/C" join to
            // "A/B/B/C" and become "A/B/C".
            currentResult = dedupePath(joined);
            // When both titles of a pair appear, the second is removed together with the slash
            // before it. If it stands first there is no leading slash, so the replace leaves it in
            // place.
            if(currentResult.contains("小姥爷")&& currentResult.contains("外叔祖父")){
                currentResult = currentResult.replace("/外叔祖父","");
            }
            if(currentResult.contains("大姥爷")&& currentResult.contains("外伯祖父")){
                currentResult = currentResult.replace("/外伯祖父","");
            }
            tvResult.setText(currentResult);
        }



    }

    /**
     * Splits on slashes, keeps each piece's first occurrence in order and joins them again with
     * slashes. An empty string gives an empty string, and input that splits into no pieces, such
     * as "/", gives null.
     */
    private String dedupePath(String s) {

        String[] split = s.split("/");
        if (split.length == 0) return null;

        List<String> set = new ArrayList<String>();
        StringBuffer joinStr = new StringBuffer();
        for (int i = 0; i < split.length; i++) {
            if (!set.contains(split[i])) {
                set.add(split[i]);
                joinStr.append(split[i] + "/");
            }
        }
        // Drops the slash appended after the last kept piece.
        return joinStr.toString().substring(0, joinStr.toString().length() - 1);
    }


    /**
     * Calls the named global function of the asset script with one options object and returns its
     * result as a string. The Rhino context is entered and exited on the calling thread on every
     * call.
     */
    private String runScript(String methodName, Object[] param) {
        // Stays the string "null" if an I/O exception is caught before a result is set. Other
        // exceptions are not caught here.
        String ret = "null";
        rhino = Context.enter();
        //禁止执行JIT
        rhino.setOptimizationLevel(-1);
        // relationship.js 1.2.9 uses ES2015 built-ins (Map, Symbol, Object.assign)
        rhino.setLanguageVersion(Context.VERSION_ES6);
        try {
            if (scope == null) {
                scope = rhino.initStandardObjects();
                // The reader is used up (and closed) by its first evaluation, so the script is
                // evaluated once, with the scope it defines relationship in.
                rhino.evaluateReader(scope, mInputStream, "MainActivity", 1, null);
            }

            // Both Java objects are put into the scope again on every call, replacing the previous
            // values.
            ScriptableObject.putProperty(scope, "javaContext", Context.javaToJS(this, scope));
            ScriptableObject.putProperty(scope, "javaLoader", Context.javaToJS(this.getClass().getClassLoader(), scope));
            // 获取方法
            Function fct = (Function) scope.get(methodName, scope);
            // param holds the options object's source text; the script takes the object itself
            Object options = rhino.evaluateString(scope, "(" + param[0] + ")", "param", 1, null);
            // The shared scope serves as both the scope and the this object of the call.
            Object result = fct.call(rhino, scope, scope, new Object[]{options});//最后一个参数是数组
            // The Rhino wrapper types are converted with getDefaultValue(String.class), and
            // anything else with toString.
            if (result instanceof String) {
                ret = (String) result;
            } else if (result instanceof NativeJavaObject) {
                ret = (String) ((NativeJavaObject) result).getDefaultValue(String.class);
            } else if (result instanceof NativeObject) {
                ret = (String) ((NativeObject) result).getDefaultValue(String.class);
            } else if (result instanceof NativeArray) {
                ret = (String) ((NativeArray) result).getDefaultValue(String.class);
            } else {
                ret = result.toString();
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Context.exit pairs with the Context.enter at the top of this call, on the same
            // thread.
            if (rhino != null) {
                Context.exit();
            }
        }
        return ret;
    }
}
