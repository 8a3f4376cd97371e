/*
 * Runs a body-mass-index screen: the user types a height in centimetres and a weight, picks one of
 * four standards ("WHO", "china", "japan", "singapore") from a popup, and taps query. The query
 * computes weight / (height/100)², shows it to one decimal, and passes it to updateChart.
 * updateChart asks calculatePointAngle for a pointer position, which also writes the body-shape
 * label as a side effect. It then builds one equal slice per band of the chosen standard and feeds
 * the pie chart. The chosen standard lives in standardType and is read only at query time, so
 * changing it redraws nothing until the next query. Both input fields are trimmed on every edit by
 * validateInput.
 */
package com.u.calculator.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;
import com.u.calculator.tools.adapter.BmiAdapter;
import com.u.calculator.tools.bean.PieSlice;
import com.u.calculator.tools.view.BMIPieChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the views bound by ButterKnife, plus the shared state that the popup, the query handler
 * and the chart code pass between them: standardType, the adapter and the slice list.
 */
public class BMICalculatorActivity extends ThemeAppCompatActivity {

    @BindView(R.id.shenggao_text)
    EditText statureEditText;
    @BindView(R.id.tizhong_text)
    EditText weightEditText;
    @BindView(R.id.standard)
    TextView standard;

    /**
     * Holds one of the four literal keys "WHO", "china", "japan" or "singapore".
     * calculatePointAngle, updateChart and BmiAdapter all branch on this exact text.
     */
    String standardType = "china";
    /**
     * Pattern "0.0" rounds the BMI to one decimal place, so 22.491 becomes "22.5".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");

    @BindView(R.id.chart_view)
    BMIPieChartView chartView;
    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Replaced on every query so that the list shows the rows of the current standard.
     */
    BmiAdapter adapter;

    @BindView(R.id.result_layout)
    LinearLayout resultLayout;

    @BindView(R.id.bmi_value_text)
    TextView bmiValueText;
    @BindView(R.id.shengao_text)
    TextView shengaoText;
    @BindView(R.id.tizhong_2)
    TextView tizhongText;
    @BindView(R.id.shencai_text)
    TextView shencaiText;

    /**
     * Shows the standard picker as a drop-down under the standard label. It shades the row that
     * matches standardType, and each option's click stores the new key and label text. No option
     * triggers a recalculation; the result updates only when the user queries again.
     */
    @SuppressLint("WrongConstant")
    private void showStandardPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.standar_dialog_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Gives the popup a background together with outside-touchable and focusable, so that a
        // tap outside or the back key closes it. The dismiss listener then restores the dimming.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        int[] location = new int[2];
        standard.getLocationOnScreen(location);
        popupWindow.showAsDropDown(standard);
        // Dims the whole activity window while the popup is open. Every way of closing it resets
        // the alpha to 1.0.
        setWindowAlpha(this, 0.7f);
        TextView who_standar = view.findViewById(R.id.who_standar);
        TextView chain_standar = view.findViewById(R.id.chain_standar);
        TextView japan_standar = view.findViewById(R.id.japan_standar);
        TextView singapore_standar = view.findViewById(R.id.singapore_standar);

        // All values assigned to standardType are these same string literals, so this identity
        // comparison picks the matching row.
        if (standardType == "WHO") {
            who_standar.setBackgroundColor(Color.parseColor("#20000000"));
        } else if (standardType == "china") {
            chain_standar.setBackgroundColor(Color.parseColor("#20000000"));
        } else if (standardType == "japan") {
            japan_standar.setBackgroundColor(Color.parseColor("#20000000"));
        } else if (standardType == "singapore") {
            singapore_standar.setBackgroundColor(Color.parseColor("#20000000"));
        }


        // Each option does the same four steps: close the popup, undim the window, store its key
        // in standardType, and show the matching Chinese caption on the standard label.
        who_standar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setWindowAlpha(BMICalculatorActivity.this, 1.0f);
                standardType = "WHO";
                standard.setText("WHO标准");
            }
        });

        chain_standar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setWindowAlpha(BMICalculatorActivity.this, 1.0f);
                standardType = "china";
                standard.setText("中国标准");

            }
        });

        japan_standar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setWindowAlpha(BMICalculatorActivity.this, 1.0f);
                standardType = "japan";
                standard.setText("日本标准");

            }
        });

        singapore_standar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setWindowAlpha(BMICalculatorActivity.this, 1.0f);
                standardType = "singapore";
                standard.setText("新加坡标准");

            }
        });

        // Also runs when the popup closes through an outside tap or the back key, which is the
        // only place the alpha is restored in those cases.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                setWindowAlpha(BMICalculatorActivity.this, 1.0f);
            }
        });
    }

    /**
     * Called from afterTextChanged for either field. It rewrites the field in place so the entry
     * is a number with at most two decimals, no leading zero before a digit, and no more than 6
     * characters. Each setText here fires the same watcher again, so the nested call sees the
     * already corrected text.
     */
    private void validateInput(Editable s, EditText editText) {
        /** 判断是否有小数点 */
        if (s.toString().contains(".")) {
            /** 如果"."后面的位数超过2，删除多余的 */
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                // Keeps everything up to two characters after the dot. For "1.234", indexOf(".")
                // is 1, the excess check is 5-1-1=3>2, and subSequence(0,4) gives "1.23".
                s = new SpannableStringBuilder(s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3));
                editText.setText(s);
                editText.setSelection(s.length());
                Toast.makeText(this, "只保留两位小数", Toast.LENGTH_LONG).show();
            }
        }

        /** 如果首字符为" . " */
        if (s.toString().trim().substring(0).equals(".")) {
            // A lone "." becomes "0." with the cursor after the dot. This also lets Float.valueOf
            // parse it later as 0.
            s = new SpannableStringBuilder("0" + s);
            editText.setText(s.toString());
            editText.setSelection(2);
        }

        /** 只保留首位 */
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // A leading zero followed by anything but a dot is cut back to "0". For example, "05"
            // becomes "0", and the method returns early because the rewrite already re-entered
            // validation.
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
        // Caps the entry at 6 characters. For example, "1234567" becomes "123456" with a toast.
        if (s.length() > 6) {
            int end = Selection.getSelectionEnd(s);
            editText.setText(s.toString().substring(0, 6));
            Editable text = editText.getText();
            // The old cursor end may lie past the shortened text, so it is clamped to the new
            // length.
            Selection.setSelection(text, end > text.length() ? text.length() : end);
            Toast.makeText(this, "最多只能输入6个字符", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Walks the chosen standard's limit table from index 0 and stops at the first limit greater
     * than bmiValue. That index i picks the band (i-1), and the return is the band start plus a
     * quarter, half or three-quarter offset chosen by fixed cut points inside the band. The band
     * label is written to shencaiText as a side effect. When no branch matches, it returns 0 and
     * leaves the label as it was.
     */
    private float calculatePointAngle(String standarType, float bmiValue) {
        /**
         * 计算指针位置 和身材描述
         */
        int i = 0;
        // WHO has 7 bands, each 25 units wide. The offsets 6.25, 12.5 and 18.75 are the quarter,
        // half and three-quarter points of a band.
        if (standarType.equals("WHO")) {
            while (i < BmiAdapter.WHO_LIMITS.length) {
                if (Float.valueOf(BmiAdapter.WHO_LIMITS[i]) > bmiValue) {
                    if (i == 1) {
                        shencaiText.setText("极瘦");
                        if (bmiValue < 6.0f) {
                            return 6.25f;
                        } else if (6f <= bmiValue && bmiValue < 10.0f) {
                            return 12.5f;
                        } else {
                            return 18.75f;
                        }
                    } else if (i == 2) {
                        shencaiText.setText("偏瘦");
                        if (bmiValue < 17.0f) {
                            // Example: for bmiValue 16, if index 2 is the first limit above it,
                            // the result is (2-1)*25+6.25 = 31.25.
                            return (i - 1) * 25f + 6.25f;
                        } else if (17.0f == bmiValue) {

                            return (i - 1) * 25f + 12.5f;

                        } else {
                            return (i - 1) * 25f + 18.75f;
                        }

                    } else if (i == 3) {
                        shencaiText.setText("正常");
                        if (bmiValue < 20.0f) {
                            return (i - 1) * 25f + 6.25f;

                        } else if (20.0f <= bmiValue && bmiValue <= 22.0f) {
                            return (i - 1) * 25f + 12.5f;

                        } else {
                            return (i - 1) * 25f + 18.75f;
                        }
                    } else if (i == 4) {
                        shencaiText.setText("偏重");
                        if (bmiValue < 26.5) {
                            return (i - 1) * 25f + 6.25f;
                        } else if (26.5 <= bmiValue && bmiValue <= 28.0f) {
                            return (i - 1) * 25f + 12.5f;
                        } else {
                            return (i - 1) * 25f + 18.75f;

                        }
                    } else if (i == 5) {
                        shencaiText.setText("1类肥胖");
                        if (bmiValue < 31.5) {
                            return (i - 1) * 25f + 6.25f;

                        } else if (31.5 <= bmiValue && bmiValue <= 33.0f) {
                            return (i - 1) * 25f + 12.5f;

                        } else {
                            return (i - 1) * 25f + 18.75f;

                        }
                    } else if (i == 6) {
                        shencaiText.setText("2类肥胖");
                        if (bmiValue < 36.5) {
                            return (i - 1) * 25f + 6.25f;
                        } else if (36.5 <= bmiValue && bmiValue <= 38.0f) {
                            return (i - 1) * 25f + 12.5f;

                        } else {
                            return (i - 1) * 25f + 18.75f;
                        }
                    } else if (i == 7) {
                        shencaiText.setText("3类肥胖");
                        // The last WHO band always points at its middle: 6*25+12.5 = 162.5.
                        return (i - 1) * 25f + 12.5f;
                    } else {
                        // Reached when i is 0, meaning the first limit already exceeds the BMI, or
                        // when i is past 7. The loop exits and the method returns 0.
                        break;
                    }
                }
                i++;
            }

            // Also reached when no limit exceeds the BMI, with the label left unchanged.
            return 0.0f;
        } else if (standarType.equals("china")) {
            // Stays 0 unless an obese value was seen before a matching range
            float pointAngle = 0.0f;
            while (i < BmiAdapter.CHINA_LIMITS.length) {
                // China has 4 bands, each 45 units wide, with sub-positions 11.25, 22.5 and 33.75.
                if (Float.valueOf(BmiAdapter.CHINA_LIMITS[i]) > bmiValue) {
                    if (i == 1) {
                        if (bmiValue < 8.0f) {
                            shencaiText.setText("偏瘦");
                            return 11.25f;
                        } else if (8.0f <= bmiValue && bmiValue < 12.0f) {
                            shencaiText.setText("偏瘦");
                            return 22.5f;
                        }
                        shencaiText.setText("偏瘦");
                        return 33.75f;
                    } else if (i == 2) {
                        if (bmiValue < 19.5) {
                            shencaiText.setText("正常");
                            // Example: for bmiValue 19, with index 2 as the first limit above it,
                            // the result is 45+11.25 = 56.25. For a value from 19.5 to 21 it is
                            // 67.5.
                            return (i - 1) * 45f + 11.25f;
                        } else if (19.5 <= bmiValue && bmiValue <= 21.0f) {
                            shencaiText.setText("正常");
                            return (i - 1) * 45f + 22.5f;
                        } else {
                            shencaiText.setText("正常");
                            return (i - 1) * 45f + 33.75f;
                        }

                    } else if (i == 3) {
                        if (bmiValue < 25.0f) {
                            shencaiText.setText("偏重");
                            return (i - 1) * 45f + 11.25f;

                        } else if (25.0f <= bmiValue && bmiValue <= 26.0f) {
                            shencaiText.setText("偏重");
                            return (i - 1) * 45f + 22.5f;

                        } else {
                            shencaiText.setText("偏重");
                            return (i - 1) * 45f + 33.75f;
                        }
                    } else if (i == 4) {
                        shencaiText.setText("肥胖");
                        // The obese band always points at its middle: 3*45+22.5 = 157.5. This is
                        // the same value that the else branch below stores.
                        return (i - 1) * 45f + 22.5f;
                    } else {
                        return pointAngle;
                    }
                } else {
                    // A limit at or below a BMI over 28 records the obese label and 157.5. The
                    // loop continues, so a later matching limit can still override it. If no limit
                    // exceeds the BMI, 157.5 is returned.
                    if (bmiValue > 28.0f) {
                        shencaiText.setText("肥胖");
                        pointAngle = 157.5f;
                    }
                }
                i++;
            }
            return pointAngle;
        } else if (standarType.equals("japan")) {
            // Stays 0 unless an obese value was seen before a matching range
            float pointAngle = 0.0f;
            while (i < BmiAdapter.JAPAN_LIMITS.length) {
                // Same layout and angles as china, but with its own cut points inside bands 2 and
                // 3.
                if (Float.valueOf(BmiAdapter.JAPAN_LIMITS[i]) > bmiValue) {
                    if (i == 1) {
                        if (bmiValue < 8.0f) {
                            shencaiText.setText("偏瘦");
                            return 11.25f;
                        } else if (8.0f <= bmiValue && bmiValue < 12.0f) {
                            shencaiText.setText("偏瘦");
                            return 22.5f;
                        }
                        shencaiText.setText("偏瘦");
                        return 33.75f;
                    } else if (i == 2) {
                        if (bmiValue < 19.5) {
                            shencaiText.setText("正常");
                            return (i - 1) * 45f + 11.25f;
                        } else if (19.5 <= bmiValue && bmiValue <= 21.0f) {
                            shencaiText.setText("正常");
                            return (i - 1) * 45f + 22.5f;
                        } else {
                            shencaiText.setText("正常");
                            return (i - 1) * 45f + 33.75f;
                        }

                    } else if (i == 3) {
                        if (bmiValue < 23.5) {
                            shencaiText.setText("偏重");
                            return (i - 1) * 45f + 11.25f;
                        } else if (23.5 <= bmiValue && bmiValue <= 24.0) {
                            shencaiText.setText("偏重");
                            return (i - 1) * 45f + 22.5f;
                        } else {
                            shencaiText.setText("偏重");
                            return (i - 1) * 45f + 33.75f;
                        }
                    } else if (i == 4) {
                        shencaiText.setText("肥胖");
                        return (i - 1) * 45f + 22.5f;
                    } else {
                        return pointAngle;
                    }
                } else {
                    // For japan, the obese fallback starts above 25 rather than 28.
                    if (bmiValue > 25.0f) {
                        shencaiText.setText("肥胖");
                        pointAngle = 157.5f;
                    }
                }
                i++;
            }
            return pointAngle;
        } else if (standarType.equals("singapore")) {
            while (i < BmiAdapter.SINGAPORE_LIMITS.length) {
                // Singapore has 6 bands, each 30 units wide, with sub-positions 7.5, 15 and 22.5.
                if (Float.valueOf(BmiAdapter.SINGAPORE_LIMITS[i]) > bmiValue) {
                    if (i == 1) {
                        if (bmiValue < 6.0f) {
                            shencaiText.setText("极瘦");
                            return 7.5f;
                        } else if (6 <= bmiValue && bmiValue < 10) {
                            shencaiText.setText("极瘦");
                            return 15f;
                        }
                        shencaiText.setText("极瘦");
                        return 22.5f;
                    } else if (i == 2) {
                        if (bmiValue < 16.0f) {
                            shencaiText.setText("偏瘦");
                            // Example: for bmiValue 15, with index 2 as the first limit above it,
                            // the result is 30+7.5 = 37.5.
                            return (i - 1) * 30f + 7.5f;
                        } else if (16 <= bmiValue && bmiValue <= 17) {
                            shencaiText.setText("偏瘦");
                            return (i - 1) * 30f + 15f;
                        } else {
                            shencaiText.setText("偏瘦");
                            return (i - 1) * 30f + 22.5f;
                        }

                    } else if (i == 3) {
                        if (bmiValue < 19.8) {
                            shencaiText.setText("正常");
                            return (i - 1) * 30f + 7.5f;
                        } else if (19.8 <= bmiValue && bmiValue <= 21.1) {
                            shencaiText.setText("正常");
                            return (i - 1) * 30f + 15f;
                        } else {
                            shencaiText.setText("正常");
                            return (i - 1) * 30f + 22.5f;
                        }
                    } else if (i == 4) {
                        if (bmiValue < 24.5) {
                            shencaiText.setText("偏重");
                            return (i - 1) * 30f + 7.5f;
                        } else if (24.5 <= bmiValue && bmiValue <= 26.0f) {
                            shencaiText.setText("偏重");
                            return (i - 1) * 30f + 15f;
                        } else {
                            shencaiText.setText("偏重");
                            return (i - 1) * 30f + 22.5f;
                        }
                    } else if (i == 5) {
                        if (bmiValue < 28.4) {
                            shencaiText.setText("肥胖");
                            return (i - 1) * 30f + 7.5f;
                        } else if (28.4 <= bmiValue && bmiValue <= 29.2) {
                            shencaiText.setText("肥胖");
                            return (i - 1) * 30f + 15f;
                        } else {
                            shencaiText.setText("肥胖");
                            return (i - 1) * 30f + 22.5f;
                        }
                    } else if (i == 6) {
                        shencaiText.setText("3类肥胖");
                        // The last singapore band points at its middle: 15+5*30 = 165, the same
                        // value as the early return below.
                        return 15f + (i - 1) * 30f;
                    } else {
                        break;
                    }
                } else {
                    // As soon as one threshold is at or below a BMI over 40, the method returns
                    // 165 (5 * 30 + 15) without looking at later thresholds.
                    if (bmiValue > 40.0f) {
                        shencaiText.setText("3类肥胖");
                        return 165f;
                    }
                }
                i++;
            }
            // Reached after a break, or when no limit exceeds a BMI of 40 or less.
            return 0.0f;
        }
        return 0.0f;
    }

    /**
     * The adapter is first built with the standard in force at creation time, which is "china",
     * and is rebuilt with the selected standard on each query.
     */
    private void setupViews() {
        adapter = new BmiAdapter(this, standardType);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // Vertical scrolling is turned off in the list, so it never scrolls on its own.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);

        statureEditText.setFocusable(true);
        statureEditText.setFocusableInTouchMode(true);
        // The height field takes focus as soon as the screen opens.
        statureEditText.requestFocus();
        statureEditText.addTextChangedListener(new TextWatcher() {
                                                   @Override
                                                   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                   }

                                                   @Override
                                                   public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                   }

                                                   @Override
                                                   public void afterTextChanged(Editable s) {
                                                       // Both fields share validateInput, so the same
                                                       // decimal, leading-zero and length rules apply to
                                                       // height and weight.
                                                       validateInput(s, statureEditText);
                                                   }
                                               }
        );

        weightEditText.addTextChangedListener(new TextWatcher() {
                                                  @Override
                                                  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                  }

                                                  @Override
                                                  public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                  }

                                                  @Override
                                                  public void afterTextChanged(Editable s) {
                                                      validateInput(s, weightEditText);
                                                  }
                                              }
        );
    }

    /**
     * Sets the alpha of the given activity's whole window. A value of 0.7 dims it behind a popup,
     * and 1.0 restores it.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Rebuilds the slice list from scratch for the given standard. Every slice has value 50, so
     * the chart gets equal-width bands in order from thinnest to heaviest.
     */
    private void updateChart(String standarType, float bmiValue) {
        slices = new ArrayList<>();

        // Computed before the slices are built. This call also updates the body-shape label.
        float pointAngle = calculatePointAngle(standarType, bmiValue);
        // Only WHO and singapore have a very-thin first band. This is what makes singapore's six
        // bands and WHO's seven line up with the band indexes used in calculatePointAngle.
        if (standarType.equals("WHO") || standarType.equals("singapore")) {
            PieSlice pieSlice = new PieSlice();
            pieSlice.value = 50f;
            pieSlice.label = "极瘦";
            pieSlice.color = Color.parseColor("#d5ebe5");
            slices.add(pieSlice);
        }

        PieSlice slice7 = new PieSlice();
        slice7.value = 50f;
        slice7.label = "偏瘦";
        slice7.color = Color.parseColor("#93e3e3");
        slices.add(slice7);

        PieSlice slice = new PieSlice();
        slice.value = 50f;
        slice.label = "正常";
        slice.color = Color.parseColor("#50df8d");
        slices.add(slice);

        PieSlice slice2 = new PieSlice();
        slice2.value = 50f;
        slice2.label = "偏重";
        slice2.color = Color.parseColor("#ffe75e");
        slices.add(slice2);

        // WHO ends with three obesity classes, giving 7 slices in all. China and japan end with
        // one obese slice, giving 4.
        if (standarType.equals("WHO")) {
            PieSlice pieSlice1 = new PieSlice();
            pieSlice1.value = 50f;
            pieSlice1.label = "1类肥胖";
            pieSlice1.color = Color.parseColor("#ff952c");
            slices.add(pieSlice1);

            PieSlice pieSlice2 = new PieSlice();
            pieSlice2.value = 50f;
            pieSlice2.label = "2类肥胖";
            pieSlice2.color = Color.parseColor("#ff5c3c");
            slices.add(pieSlice2);

            PieSlice pieSlice3 = new PieSlice();
            pieSlice3.value = 50f;
            pieSlice3.label = "3类肥胖";
            pieSlice3.color = Color.parseColor("#e53232");
            slices.add(pieSlice3);
        } else if (standarType.equals("china") || standarType.equals("japan")) {
            PieSlice pieSlice = new PieSlice();
            pieSlice.value = 50f;
            pieSlice.label = "肥胖";
            pieSlice.color = Color.parseColor("#ffbd2c");
            slices.add(pieSlice);
        } else {
            // Singapore reaches this branch and ends with an obese slice and a class-3 slice,
            // giving 6 slices with the very-thin slice added earlier.
            PieSlice pieSlice = new PieSlice();
            pieSlice.value = 50f;
            pieSlice.label = "肥胖";
            pieSlice.color = Color.parseColor("#ffbd2c");
            slices.add(pieSlice);

            PieSlice pieSlice3 = new PieSlice();
            pieSlice3.value = 50f;
            pieSlice3.label = "3类肥胖";
            pieSlice3.color = Color.parseColor("#e53232");
            slices.add(pieSlice3);
        }
        // Type and pointer angle are set before the slice data is handed to the chart view.
        chartView.setStandarType(standarType);
        chartView.setPointAngle(pointAngle);
        chartView.setCakeData(slices);

    }

    /**
     * Handles four ids. Back closes the screen, the standard label and its icon both open the
     * picker, and query validates the inputs, computes and shows the result.
     */
    @OnClick({R.id.back_bt, R.id.standard, R.id.standard_icon, R.id.query_bt})
    protected void onClick(View view) {
        String stature;
        String weight;
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.standard_icon:
            case R.id.standard:
                showStandardPopup();
                break;
            case R.id.query_bt:
                stature = statureEditText.getText().toString();
                weight = weightEditText.getText().toString();
                // The first empty field found stops the query with a toast, and nothing on screen
                // changes.
                if (StringUtils.isEmpty(stature)) {
                    Toast.makeText(this, "身高不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (StringUtils.isEmpty(weight)) {
                    Toast.makeText(this, "体重不能为空", Toast.LENGTH_LONG).show();
                    return;
                }

                // Echoes the raw entered text into the result panel before the panel is made
                // visible.
                shengaoText.setText(stature);
                tizhongText.setText(weight);

                resultLayout.setVisibility(View.VISIBLE);
                // Hides the soft keyboard for both fields, so it does not cover the newly shown
                // result panel.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(statureEditText.getWindowToken(), 0);
                    }
                }
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm2 != null) {
                    if (imm2.isActive()) {
                        imm2.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);
                    }
                }
                // Height is in centimetres. Example: 65 / (1.7*1.7) = 65 / 2.89 ≈ 22.49. A height
                // of 0 gives a float division by zero, which yields Infinity or NaN rather than an
                // exception.
                float bmiValue = Float.valueOf(weight) / ((Float.valueOf(stature) / 100) * (Float.valueOf(stature) / 100));
                // Formats to one decimal with decimalFormat, then passes the text through
                // StringUtils.trimTrailingZeros.
                bmiValueText.setText(StringUtils.trimTrailingZeros(decimalFormat.format(bmiValue)));
                updateChart(standardType, bmiValue);
                // A new adapter is created so that the list reflects the standard in force at this
                // query.
                adapter = new BmiAdapter(this, standardType);
                mRecyclerView.setAdapter(adapter);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar takes the skin colour under "main_bg_color", with R.color.main_bg_color
        // as the fallback resource.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.bmi_calculator_layout);
        // Binding must come after setContentView so the ids resolve, and before setupViews, which
        // uses the bound views.
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Null until the first query, then replaced by a new list on each call to updateChart.
     */
    private List<PieSlice> slices;
}
