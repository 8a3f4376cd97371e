/*
 * Caps the text of an EditText at maxLength characters and shows hintView only while the field is
 * empty. After each edit the watcher detaches itself, rewrites the text (truncating it with a
 * Toast when it is too long), restores the cursor and reattaches. This keeps its own setText calls
 * from re-entering afterTextChanged.
 */
package com.u.calculator.util;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.u.calculator.R;

/**
 * 在LengthLimitWatcher中,我们自定义了TextWatcher来浏览字符串
 * 如果长度超过我们的期望值后,会有一个Toast提示框提示用户
 */
public class LengthLimitWatcher implements TextWatcher {
    private int maxLength;
    private Context context;
    private EditText editText;
    private TextView hintView;

    public LengthLimitWatcher(Context context, EditText editText,
                              TextView hintView, int maxLength) {
        this.context = context;
        this.editText = editText;
        this.maxLength = maxLength;
        this.hintView = hintView;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Detached first because setText below would otherwise call this method again.
        editText.removeTextChangedListener(this);
        // 获取EditText光标所在位置
        int selEndIndex = Selection.getSelectionEnd(s);
        String str = s.toString();
        if (!TextUtils.isEmpty(str)) {//长度不为0
            hintView.setVisibility(View.INVISIBLE);
            if (s.length() > maxLength) {// 如果输入的字符数超过了限制的最大字符数
                // Keeps the first maxLength characters: with a limit of 4, "abcdef" becomes
                // "abcd", and a cursor at 6 is clamped to 4.
                String tempStr = str.substring(0, maxLength); // 超出部分 不显示

                editText.setText(tempStr);
                // 新字符串的长度
                int newLen = tempStr.length();
                // 旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = newLen;
                }
                Toast.makeText(context,
                        context.getString(R.string.classify_edit_judge),
                        Toast.LENGTH_SHORT).show();
            }
            else if (s.length() > 0) {// 如果输入的字符数没超过限制的最大值
                String tempStr = str
                        .substring(0, str.length());
                // Text within the limit is set back unchanged, and the cursor saved above is
                // restored afterwards.
                editText.setText(tempStr);
            }
        } else {//长度为0
            hintView.setVisibility(View.VISIBLE);
        }
        // Uses editText.getText() because setText replaced the content that s refers to.
        Selection.setSelection(editText.getText(), selEndIndex);
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
