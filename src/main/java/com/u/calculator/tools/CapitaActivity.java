/*
 * Keypad activity for entering a number: each button click is mapped to a key token and passed to
 * inputKey. inputKey rebuilds the string held in the input view, enforces the length and decimal
 * limits, writes the string back, then fills the result view from its double value through
 * NumberFormatter. The input view's text is the only state, so every key press reads it, edits it
 * and rewrites both views. onCreate must bind the views before any click can reach inputKey, and
 * it starts the cursor animation.
 */
package com.u.calculator.tools;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.NumberFormatter;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;
import com.calculator.theme.ToastUtil;

/**
 * Keypad input screen: the input field holds the raw typed string, and the output field shows it
 * in capital numerals (大写金额) after every key.
 */
public class CapitaActivity extends ThemeAppCompatActivity {


    @BindView(R.id.input)
    TextView inputEditText;

    @BindView(R.id.output_result)
    TextView outputResult;

    //13位数的截取
    //小数点后九位的截取
    public void inputKey(String t) {
        // Every key starts from the text currently shown, so the view itself is the single source
        // of truth for the typed number.
        String s = inputEditText.getText().toString();
        // Only digit keys and "00" reach the limit checks; "c", "del", "+/-" and "." skip them, so
        // a full string can still be cleared, shortened or negated. The 13-character count
        // includes any "-" and ".".
        if (!(t.equals("c") || t.equals("del") || t.equals("+/-") || t.equals("."))) {
            if (s.length() >= 13) {
                ToastUtil.showLongToast(this, this.getResources().getString(R.string.unit_tip_1) + "13"
                        + this.getString(R.string.unit_tip_2));
                return;
            }

            int index = s.indexOf(".");//获取小数点的索引值

            // s.length() - index - 1 counts the digits after the point: for "1.123456789" the
            // index is 1 and the length is 11, giving 9, so any further digit is refused.
            if (index != -1 && s.length() - index - 1 >= 9) { //-1:没有小数点，小数点后面有9位数
                ToastUtil.showLongToast(this, this.getResources()
                        .getString(R.string.unit_tip_3));
                return;
            }
        } else {
            // A "." is refused only when it would be a new point on a string that is already 13
            // characters long; if a point is already there, the "." case below drops the extra one
            // anyway.
            if (t.equals(".") && s.length() >= 13 && (!s.contains("."))) {
                ToastUtil.showLongToast(this, this.getResources().getString(R.string.unit_tip_1) + "13"
                        + this.getString(R.string.unit_tip_2));
                return;
            }
        }

        // A lone "0" is replaced rather than extended, so "0" then "5" gives "5", not "05"; "0"
        // and "00" fail the single-character 1–9 test and are handled in their own cases.
        if ("0".equals(s) && t.length() == 1 && t.charAt(0) >= '1' && t.charAt(0) <= '9') {
            s = "";
        }
        switch (t) {
            case "c":
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                s = "";
                break;
            // "00" on an empty field gives "0", and on "0" it changes nothing, so no run of
            // leading zeros can form.
            case "00":
                //都为0
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                } else {
                    if (s.equals("0")) return;
                    s += "00";
                }
                break;
            // Toggles a leading minus: "12" becomes "-12" and "-12" becomes "12"; an empty field
            // is left alone.
            case "+/-":
                if (TextUtils.isEmpty(s)) {
                    return;
                } else {
                    //第一位是负号
                    if (s.charAt(0) == '-') {
                        //截取字符串      从"-"开始截取断点
                        s = s.substring(1, s.length());
                    } else {
                        //在最前面加上"-"
                        s = "-" + s;
                    }
                }
                break;
            case ".":
                if (TextUtils.isEmpty(s)) {
                    //添加小数点之前为空，在前面加0
                    s = "0.";
                } else {
                    //如果是多次点击 只显示第一次
                    s += ".";

                    // After the append, two different point positions mean a point already
                    // existed, so the new one is cut off again: "1.5" becomes "1.5." and is cut
                    // back to "1.5".
                    int indexFirst = s.indexOf(".");
                    int indexLast = s.lastIndexOf(".");
                    if (indexFirst != indexLast) {
                        s = s.substring(0, indexLast);
                    }
                }
                break;
            case "del":
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                //长度不为0
                int len = s.length();
                if (len == 1) {
                    //只有一个字符
                    s = "";
                } else if (len == 2) {
                    //获取第一个字符
                    char c = s.charAt(0);
                    // For a two-character string such as "-7", deleting leaves the field empty
                    // rather than a bare "-".
                    if (c == '-') {
                        //只有负号
                        s = "";
                    } else {
                        //截取除最后一个字符外的部分
                        s = s.substring(0, len - 1);
                    }
                } else {
                    s = s.substring(0, len - 1);
                }
                break;

            // "0" on "0" keeps a single zero; on an empty field it appends and gives "0".
            case "0":
                if ("0".equals(s)) {
                    s = "0";
                } else {
                    s += "0";
                }
                break;
            case "1":
                s += "1";
                break;
            case "2":
                s += "2";
                break;
            case "3":
                s += "3";
                break;
            case "4":
                s += "4";
                break;
            case "5":
                s += "5";
                break;
            case "6":
                s += "6";
                break;
            case "7":
                s += "7";
                break;
            case "8":
                s += "8";
                break;
            case "9":
                s += "9";
                break;
            default:
                break;
        }

        // Overall hard cap of 18 characters, applied after the edit whatever key was pressed.
        if (s.length() > 18) {
            s = s.substring(0, 18);
        }

        //小数点后最多保留九位
        int index2 = s.indexOf(".");
        // "00" can push the decimals past nine: "1.12345678" plus "00" has 10 decimals, so index2
        // + 10 = 11 keeps the point and nine digits, giving "1.123456780".
        if (index2 != -1 && s.length() - index2 - 1 > 9){
            int pointPosition = index2 + 10;
            s = s.substring(0, pointPosition);
        }

        inputEditText.setText(s);
        if (StringUtils.isEmpty(s)) {
            outputResult.setText("");
        } else {

            // Strings such as "0." or "-5" parse normally, giving 0.0 and -5.0.
            double value = Double.parseDouble(s);
            outputResult.setText(NumberFormatter.format(value));
        }

    }

    /**
     * One handler serves every keypad button plus the back button.
     */
    @OnClick({R.id.back_bt, R.id.num_c, R.id.num_del, R.id.num_pn,
            R.id.num_00, R.id.num_0, R.id.num_dot,
            R.id.num_1, R.id.num_2, R.id.num_3,
            R.id.num_4, R.id.num_5, R.id.num_6,
            R.id.num_7, R.id.num_8, R.id.num_9})
    public void onClick(View v) {
        // Each view id is turned into the token string that inputKey's switch expects; the back
        // button closes the screen instead.
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.num_c:
                inputKey("c");
                break;
            case R.id.num_del:
                inputKey("del");
                break;
            case R.id.num_pn:
                inputKey("+/-");
                break;
            case R.id.num_00:
                inputKey("00");
                break;
            case R.id.num_0:
                inputKey("0");
                break;
            case R.id.num_dot:
                inputKey(".");
                break;
            case R.id.num_1:
                inputKey("1");
                break;
            case R.id.num_2:
                inputKey("2");
                break;
            case R.id.num_3:
                inputKey("3");
                break;
            case R.id.num_4:
                inputKey("4");
                break;
            case R.id.num_5:
                inputKey("5");
                break;
            case R.id.num_6:
                inputKey("6");
                break;
            case R.id.num_7:
                inputKey("7");
                break;
            case R.id.num_8:
                inputKey("8");
                break;
            case R.id.num_9:
                inputKey("9");
                break;


            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar takes the skin's background color, with the resource color as fallback.
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.capita_layout);
        // Binding fills inputEditText and outputResult; inputKey reads both, so this must run
        // before any click is handled.
        ButterKnife.bind(this);

        ImageView imageView1 = findViewById(R.id.cursor_1);
        // The cast assumes the cursor ImageView holds an AnimationDrawable; start() runs its
        // frames for as long as the screen is shown.
        AnimationDrawable animationDrawable1 = (AnimationDrawable) imageView1.getDrawable();
        animationDrawable1.start();
    }
}
