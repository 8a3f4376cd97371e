/*
 * A dialog whose nested Builder collects a title, message, button texts and listeners, an optional
 * input box and text styling. create() inflates one of two layouts, binds its views and shows or
 * hides each section according to which values were set. Buttons appear either as a
 * positive/negative pair or as one single button, and each one calls its listener before
 * cancelling the dialog. A non-empty message takes precedence over a custom view for the content
 * area.
 */
package com.u.calculator.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.u.calculator.R;
import com.calculator.theme.StringUtils;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    static public class Builder {
        @BindView(R.id.title)
        TextView titleText;
        @BindView(R.id.message)
        TextView messageText;
        @BindView(R.id.line)
        FrameLayout line;
        private String message;
        private String title;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private View customView;
        private boolean cancelOnTouchOutside;
        private Context context;
        public EditText editText;
        private String inputText;
        private boolean showEditText;
        private String updateTitle;
        public DialogInterface.OnKeyListener keyListener;
        /**
         * Zero in any of these style fields means keep the layout's own value, so a color or size
         * of 0 cannot be applied through them.
         */
        private int titleColor = 0;
        private int titleSize = 0;
        private float titleLineSpacing = 0;
        private int messageColor = 0;
        private int messageSize = 0;
        private float messageLineSpacing = 0;

        /**
         * By default back and cancel are allowed, while touching outside does not cancel until
         * setCancelOnTouchOutside(true) is called.
         */
        private boolean cancelable = true;
        private boolean centerMessage = false;//消息是否居中显示
        private boolean isUpdateLayout = false;//是否更新用的自定义布局

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call inflates a fresh layout and builds a new dialog. The Builder's bound view
         * fields and editText are overwritten to point at the newest one, and the dialog is
         * returned without being shown.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.customAlertDialog);

            View layout;
            if(isUpdateLayout) {
                layout = inflater.inflate(R.layout.custom_dialog_update_layout, null);
            }else{
                layout = inflater.inflate(R.layout.custom_dialog_layout, null);
            }
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.setCancelable(cancelable);
            // keyListener is passed through as is, including when it is null.
            dialog.setOnKeyListener(keyListener);
            // Binding must happen here, before titleText and messageText are used below.
            ButterKnife.bind(this, layout);
            // set the input text
            editText = layout.findViewById(R.id.edit_text);
            // Non-blank input text goes into the box with the cursor at its end, e.g. "12" puts
            // the selection at index 2. This happens even when the box is then hidden.
            if (!StringUtils.isBlank(inputText)) {
                editText.setText(inputText);
                editText.setSelection(inputText.length());
            }
            // show or hide the input box
            if (showEditText) {
                editText.setVisibility(View.VISIBLE);
            } else {
                editText.setVisibility(View.GONE);
            }

            // The top section shows only for a non-null, non-empty title. Without one, it is
            // hidden and the title styles are ignored.
            if(title!=null && !title.equals("")) {
                layout.findViewById(R.id.top).setVisibility(View.VISIBLE);
                titleText.setText(title);
                if(titleColor!=0){
                    titleText.setTextColor(titleColor);
                }
                if(titleLineSpacing!=0){
                    titleText.setLineSpacing(0.0f, titleLineSpacing);
                }
                if(titleSize!=0){
                    titleText.setTextSize(titleSize);
                }

                // Message centering is also applied here, so it takes effect when a title is
                // present even if the message block below is skipped.
                if(centerMessage){
                    ((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);
                }
            } else {
                layout.findViewById(R.id.top).setVisibility(View.GONE);
            }

            // The bottom section starts visible and is hidden again only when neither the paired
            // nor the single button layout applies.
            layout.findViewById(R.id.bottom).setVisibility(View.VISIBLE);

            // set the buttons
            Button positiveButton = layout.findViewById(R.id.positiveButton);
            Button negativeButton = layout.findViewById(R.id.negativeButton);
            Button button = layout.findViewById(R.id.button);
            // A pair needs both texts to be non-null and non-empty; every other combination goes
            // to the single-button branch.
            if (positiveText != null && !positiveText.equals("") && negativeText != null && !negativeText.equals("")) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        // The listener runs first and then the dialog is cancelled, so it closes
                        // even when no listener was given.
                        dialog.cancel();
                    }
                });

                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        dialog.cancel();
                    }
                });
                button.setVisibility(View.GONE);
            } else {
                positiveButton.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                // When only the negative text is set, the single button shows it and calls
                // negativeListener, passing BUTTON_POSITIVE as the which argument.
                if (positiveText == null && negativeText != null) {
                    button.setText(negativeText);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (negativeListener != null) {
                                negativeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                            dialog.cancel();
                        }
                    });
                } else if (negativeText == null && positiveText != null) {
                    // When only the positive text is set, the single button shows it and reports
                    // BUTTON_POSITIVE to positiveListener.
                    button.setText(positiveText);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (positiveListener != null) {
                                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                            dialog.cancel();
                        }
                    });
                } else {
                    // Reached when both texts are null, or when one is empty and the other is
                    // non-null. For example, positive "" with negative "OK" hides every button and
                    // the whole bottom section.
                    button.setVisibility(View.GONE);
                    layout.findViewById(R.id.bottom).setVisibility(View.GONE);
                }
            }
            // update_title receives the text when it is non-empty; otherwise that view is hidden.
            if(updateTitle!=null&&!updateTitle.equals("")){
                ((TextView) layout.findViewById(R.id.update_title)).setText(updateTitle);
            }else{
                layout.findViewById(R.id.update_title).setVisibility(View.GONE);
            }
            // A non-empty message wins. A custom view replaces the content area's children only
            // when the message is null or empty, and it is added at wrap-content size.
            if(message!=null&&!message.equals("")){
                messageText.setText(message);
                if(centerMessage){
                    messageText.setGravity(Gravity.CENTER);
                }
                if(messageColor!=0){
                    messageText.setTextColor(messageColor);
                }
                if(messageLineSpacing!=0){
                    messageText.setLineSpacing(0.0f, messageLineSpacing);
                }
                if(messageSize!=0){
                    // TextView.setTextSize with a single argument takes scaled pixels (sp).
                    messageText.setTextSize(messageSize);
                }
            }else if (customView != null) {
                // add custom view
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(customView, new android
                        .view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT));
            }
            // The inflated layout becomes the dialog's content view.
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Null until create has run; after that it is the input box of the most recently created
         * dialog.
         */
        public EditText getEditText() {
            return editText;
        }

        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder setInputText(String inputText) {
            this.inputText = inputText;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The text and listener are stored together. The listener is called from whichever button
         * ends up showing this text.
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Only controls visibility; inputText is applied whether or not the box is shown.
         */
        public Builder setShowEditText(boolean showEditText) {
            this.showEditText = showEditText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
