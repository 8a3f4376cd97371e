/*
 * Takes over the Paste action of an EditText to insert the clipboard's plain text into the current
 * selection. onTextContextMenuItem catches the paste menu id and calls pasteFromClipboard, which
 * rebuilds the whole text with setText and then places the cursor right after the inserted text.
 * All other menu actions go to the default EditText handling.
 */
package com.u.calculator.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class SpaceEditText extends EditText {

    public SpaceEditText(Context context) {
        super(context);
    }

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the first clip item is used, and only when the clip's description reports text/plain;
     * other clips are ignored. Any exception, such as an item with no text, is printed and
     * swallowed.
     */
    private void pasteFromClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() == 0) {
            return;
        }
        try {
            if (clipData.getDescription().hasMimeType("text/plain")) {
                String text = clipData.getItemAt(0).getText().toString();
                // The selection bounds are ordered because the selection can be made in either
                // direction; a plain cursor gives start == end.
                int start = Math.min(getSelectionStart(), getSelectionEnd());
                int end = Math.max(getSelectionStart(), getSelectionEnd());
                String currText = getText().toString();
                if (currText.length() > 0) {
                    // When the cursor is at or past the end, the clip is appended and the cursor
                    // moves to the new end.
                    if (start >= currText.length()) {
                        setText(currText.concat(text));
                        setSelection(getText().toString().length());
                    } else if (start == 0) {
                        setText(text.concat(currText.substring(end)));
                        setSelection(text.length());
                    } else {
                        // For example, with text "12345", selection 1 to 3 and clip "ab", the
                        // result is "1" + "ab" + "45" = "1ab45", with the cursor at 3.
                        String newText = currText.substring(0, start).concat(text);
                        setText(newText.concat(currText.substring(end)));
                        setSelection(newText.length());
                    }
                } else {
                    setText(text);
                    setSelection(text.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning true marks the paste as handled, so the default paste never runs and the text
        // is not inserted twice.
        if (id == android.R.id.paste) {
            pasteFromClipboard();
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
