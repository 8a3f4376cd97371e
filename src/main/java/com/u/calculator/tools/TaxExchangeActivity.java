/*
 * Converts an amount typed on an on-screen keypad between five currencies, each held in a slot
 * with a code, a name and, for slots two to five, a rate that multiplies an amount in slot one's
 * currency. onCreate restores the slots and rates from the "app_tax" preferences, shows hints for
 * 100 units and starts a worker thread that refreshes rates two and three. Picking a currency for
 * a slot starts another worker that queries that slot's rate against slot one and puts the old
 * currency back if the query fails. Every worker reports through messageHandler, which runs on the
 * main thread, saves the accepted slot and rates, and redraws amounts and hints. Key presses go
 * through appendDigit and applyInput, which edit the field whose cursor is visible and fill the
 * other four fields with converted amounts.
 */
package com.u.calculator.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.u.calculator.R;
import com.u.calculator.binding.CalculatorBaseBinding;
import com.calculator.settings.AppPreferences;
import com.calculator.theme.AppInitializer;
import com.calculator.theme.ThemeResources;
import com.u.calculator.tools.api.ApiClient;
import com.u.calculator.tools.api.TaxApi;
import com.u.calculator.tools.model.RateResponse;
import com.u.calculator.tools.model.RateResult;
import com.u.calculator.tools.model.TaxExchangeData;
import com.u.calculator.tools.age.CountryFlags;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * onCreate hands this object to the binding as its click listener, so keypad keys, slot names and
 * amount fields all arrive in onClick, which dispatches on the clicked view's id.
 */
public class TaxExchangeActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    /**
     * Generated binding for activity_tax_exchange_four, created in onCreate; it exposes the five
     * amount fields, cursors and marquee labels used throughout, and it also receives taxData.
     */
    protected CalculatorBaseBinding binding;
    /**
     * Private "app_tax" store. Slot N keeps its code under title(2N−1) and its name under
     * title(2N), so slot three uses title5 and title6; rates are kept as strings under rate2 to
     * rate5.
     */
    protected SharedPreferences preferences;
    AppPreferences appConfig;
    /**
     * Shared format for every amount and hint: at least one integer digit, exactly two decimals
     * and no grouping, so 0.1557 × 100 prints as "15.57" and 5 prints as "5.00".
     */
    DecimalFormat formatter = new DecimalFormat("0.00");
    /**
     * Holds the five codes, names and shown values plus rateTwo to rateFive, each the number of
     * units of that slot's currency per unit of slot one's currency. Worker threads write its
     * codes and rates while the main thread reads them, and messageHandler persists it after a
     * successful query.
     */
    protected TaxExchangeData taxData;
    /**
     * Theme lookups used by applyTheme; created in onCreate before applyTheme is called.
     */
    ThemeResources theme;

    /**
     * Restores the saved state, builds the screen and starts one rate refresh. AppInitializer.init
     * runs with the stored theme type before the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appConfig = new AppPreferences(this);
        AppInitializer.init(this, appConfig.getThemeType());
        // The defaults apply while no key is stored yet: the slots then hold CNY, USD, EUR, HKD
        // and JPY with their names.
        preferences = getSharedPreferences("app_tax", MODE_PRIVATE);
        // Ten strings alternate code and name for slots one to five, read from title1 to title10;
        // the five trailing arguments are passed empty.
        taxData = new TaxExchangeData(preferences.getString("title1", "CNY"), preferences.getString("title2", "人民币"),
                preferences.getString("title3", "USD"), preferences.getString("title4", "美元"),
                preferences.getString("title5", "EUR"), preferences.getString("title6", "欧元"),
                preferences.getString("title7", "HKD"), preferences.getString("title8", "港币"),
                preferences.getString("title9", "JPY"), preferences.getString("title10", "日元"),
                "", "", "", "", "");
        // Rates are stored as text and parsed with Double.valueOf. Values written by
        // messageHandler come from String.valueOf(double), so they read back as the same number;
        // the defaults below hold until a first save.
        taxData.rateTwo = Double.valueOf(preferences.getString("rate2", "0.1557"));
        taxData.rateThree = Double.valueOf(preferences.getString("rate3", "0.1341"));
        taxData.rateFour = Double.valueOf(preferences.getString("rate4", "1.2262"));
        taxData.rateFive = Double.valueOf(preferences.getString("rate5", "18.0503"));
        // The layout is inflated and given its click listener and taxData before any binding field
        // is used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tax_exchange_four);
        binding.setClickListener(this);
        binding.setTaxData(taxData);
        ((AnimationDrawable) binding.cursorOne.getDrawable()).start();
        // Hints show what 100 units of the active currency are worth elsewhere. Field one starts
        // active, so field N gets rateN × 100; with the default rateTwo of 0.1557 the second hint
        // reads "15.57".
        binding.amountOne.setHint("100");
        binding.amountTwo.setHint(formatter.format(taxData.rateTwo * 100));
        binding.amountThree.setHint(formatter.format(taxData.rateThree * 100));
        binding.amountFour.setHint(formatter.format(taxData.rateFour * 100));
        binding.amountFive.setHint(formatter.format(taxData.rateFive * 100));
        // A TextView only scrolls its marquee while selected, so each name label is selected once
        // here.
        binding.marqueeTwo.setSelected(true);
        binding.marqueeThree.setSelected(true);
        binding.marqueeFour.setSelected(true);
        binding.marqueeFive.setSelected(true);
        binding.marqueeOne.setSelected(true);
        // Draws the five flags for the restored codes; onActivityResult and the failure messages
        // redraw them whenever a code changes.
        updateFlags(binding);
        theme = new ThemeResources(this);
        // Network calls must stay off the main thread, so the refresh runs on a plain Thread and
        // hands its outcome to messageHandler as a message code. Only rates two and three are
        // queried here; rates four and five keep the values read from preferences.
        final Thread rates = new Thread(new Runnable() {
            @Override
            public void run() {
                RateResponse rateResult1;
                RateResponse rateResult2;
                TaxApi taxApi = ApiClient.createApi(TaxApi.class);
                // When two slots share a currency no request is made: a response with code "0" and
                // rate "1" is built locally, so it takes the same success path as a server reply.
                // For example CNY against CNY yields rateTwo 1.
                if (taxData.getCodeOne().equals(taxData.getCodeTwo())) {
                    rateResult1 = new RateResponse();
                    rateResult1.setCode("0");
                    List<RateResult> rateResultList = new ArrayList<>();
                    RateResult rateResult = new RateResult();
                    rateResult.setResult("1");
                    rateResult.setRate("1");
                    rateResultList.add(rateResult);
                    rateResult1.setResult(rateResultList);
                } else {
                    // queryRate is called synchronously on this worker thread and its return value
                    // is used as the response, with slot one's code as source and slot two's as
                    // target.
                    rateResult1 = taxApi.queryRate("YOUR_API_KEY", taxData.getCodeOne(), taxData.getCodeTwo());
                }
                // Slots two and three with the same code need the same rate, so the first response
                // is reused instead of a second request, whether it came from the server or was
                // built locally.
                if (taxData.getCodeTwo().equals(taxData.getCodeThree())) {
                    rateResult2 = rateResult1;
                } else {
                    // Slot three against slot one gets the same local identity response when their
                    // codes match.
                    if (taxData.getCodeOne().equals(taxData.getCodeThree())) {
                        rateResult2 = new RateResponse();
                        rateResult2.setCode("0");
                        List<RateResult> rateResultList = new ArrayList<>();
                        RateResult rateResult = new RateResult();
                        rateResult.setResult("1");
                        rateResult.setRate("1");
                        rateResultList.add(rateResult);
                        rateResult2.setResult(rateResultList);
                    } else {
                        rateResult2 = taxApi.queryRate("YOUR_API_KEY", taxData.getCodeOne(), taxData.getCodeThree());
                    }
                }
                // A missing response, or one whose code is empty, sends 978, which shows the
                // network message; the rates keep the values loaded from preferences.
                if (rateResult1 == null || rateResult2 == null || TextUtils.isEmpty(rateResult1.getCode()) || TextUtils.isEmpty(rateResult2.getCode())) {
                    messageHandler.sendEmptyMessage(978);
                } else {
                    // Both codes must be "0" to accept. Only the first entry of each result list
                    // is read, and its rate string becomes rateTwo or rateThree. Any other code
                    // sends 798, which shows the server message.
                    if (rateResult1.getCode().equals("0") && rateResult2.getCode().equals("0")) {
                        taxData.rateTwo = Double.parseDouble(rateResult1.getResult().get(0).getRate());
                        taxData.rateThree = Double.parseDouble(rateResult2.getResult().get(0).getRate());
                        // 789 makes messageHandler save slot one and all four rates, then refresh
                        // amounts and hints on the main thread.
                        messageHandler.sendEmptyMessage(789);
                    } else {
                        messageHandler.sendEmptyMessage(798);
                    }
                }
            }
        });
        // The thread is not kept or joined; each path through run posts one message and then the
        // thread ends.
        rates.start();
        // Colors are applied after inflation because applyTheme finds its views through
        // binding.getRoot().
        applyTheme();
    }

    // Stores the chosen currencies and rates once a rate request has finished, or reports its failure.
    private Handler messageHandler = new Handler(new Handler.Callback() {
        // The Handler is created while the activity object is constructed, which Android does on
        // the main thread, so this callback runs there and may touch views although its messages
        // come from worker threads.
        @Override
        public boolean handleMessage(Message msg) {
            // Codes 789, 987, 897, 898 and 899 mark a successful query for slots one to five and
            // equal the request codes used in onClick; 798 and 978 are the two failure kinds.
            // Every message returns true, unknown codes included.
            switch (msg.what) {
                case 789:
                    // Slot one changed, so its code and name are stored together with all four
                    // rates against the new base.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("title1", taxData.getCodeOne());
                    editor.putString("title2", taxData.getNameOne());
                    editor.putString("rate2", String.valueOf(taxData.rateTwo));
                    editor.putString("rate3", String.valueOf(taxData.rateThree));
                    editor.putString("rate4", String.valueOf(taxData.rateFour));
                    editor.putString("rate5", String.valueOf(taxData.rateFive));
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the main thread does not wait on storage.
                    editor.apply();
                    // The rates may have changed, so converted amounts and hints are recomputed
                    // for whichever field is active.
                    updateHints();
                    break;
                // Server refusal. For a slot pick, the worker has already put back the previous
                // code and name, so redrawing the flags shows the old currency again; after the
                // onCreate refresh no code changed and the same flags are drawn.
                case 798:
                    Toast.makeText(TaxExchangeActivity.this, getString(R.string.tax_server), Toast.LENGTH_SHORT).show();
                    updateFlags(binding);
                    break;
                // Network failure, handled like 798 but with its own message.
                case 978:
                    Toast.makeText(TaxExchangeActivity.this, getString(R.string.net_check), Toast.LENGTH_SHORT).show();
                    updateFlags(binding);
                    break;
                // Slots two to five change only their own rate, since every rate is relative to
                // slot one, so each of these saves writes one code, one name and one rate.
                case 987:
                    saveSlotTwo();
                    break;
                case 897:
                    saveSlotThree();
                    break;
                case 898:
                    saveSlotFour();
                    break;
                case 899:
                    saveSlotFive();
                    break;
            }
            return true;
        }

        // Slot two lives under title3, title4 and rate2; the next three methods follow the same
        // pattern with title5/title6/rate3, title7/title8/rate4 and title9/title10/rate5.
        private void saveSlotTwo() {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("title3", taxData.getCodeTwo());
            editor.putString("title4", taxData.getNameTwo());
            editor.putString("rate2", String.valueOf(taxData.rateTwo));
            editor.apply();
            updateHints();
        }

        // Saves slot three's code, name and rate, then refreshes amounts and hints.
        private void saveSlotThree() {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("title5", taxData.getCodeThree());
            editor.putString("title6", taxData.getNameThree());
            editor.putString("rate3", String.valueOf(taxData.rateThree));
            editor.apply();
            updateHints();
        }

        // Saves slot four's code, name and rate, then refreshes amounts and hints.
        private void saveSlotFour() {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("title7", taxData.getCodeFour());
            editor.putString("title8", taxData.getNameFour());
            editor.putString("rate4", String.valueOf(taxData.rateFour));
            editor.apply();
            updateHints();
        }

        // Saves slot five's code, name and rate, then refreshes amounts and hints.
        private void saveSlotFive() {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("title9", taxData.getCodeFive());
            editor.putString("title10", taxData.getNameFive());
            editor.putString("rate5", String.valueOf(taxData.rateFive));
            editor.apply();
            updateHints();
        }
    });

    /**
     * The back key, onBackPressed and the individual_tax view all call finish, so each of them
     * plays this closing transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_close_enter, R.anim.ac_close_exit);
    }

    // Result code 65 means a currency was picked; the previous one is restored if its rate cannot be loaded.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code tells which slot was picked; any result other than 65, such as a
        // cancelled pick, leaves the slots as they were. The returned intent is read for its
        // "code" and "name" extras.
        switch (requestCode) {
            case 789:
                if (resultCode == 65) {
                    // previousCode and previousName hold the previous code and name of slot one. A
                    // failed request puts them back, so the slot never keeps a currency whose rate
                    // was not loaded.
                    final String previousCode = taxData.getCodeOne();
                    final String previousName = taxData.getNameOne();
                    // The new code is set before the worker starts, so the worker queries with it
                    // and updateFlags at the end of this method already shows its flag.
                    taxData.setCodeOne(data.getStringExtra("code"));
                    taxData.setNameOne(data.getStringExtra("name"));
                    // Changing the base changes every rate. As in onCreate, only rates two and
                    // three are queried; rates four and five are rebased from rate two.
                    final Thread rates = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            RateResponse rateResult1;
                            RateResponse rateResult2;
                            TaxApi taxApi = ApiClient.createApi(TaxApi.class);
                            // The identity shortcut now compares against the new slot one code; if
                            // the new base equals slot two, rateTwo becomes 1.
                            if (taxData.getCodeOne().equals(taxData.getCodeTwo())) {
                                rateResult1 = new RateResponse();
                                rateResult1.setCode("0");
                                List<RateResult> rateResultList = new ArrayList<>();
                                RateResult rateResult = new RateResult();
                                rateResult.setResult("1");
                                rateResult.setRate("1");
                                rateResultList.add(rateResult);
                                rateResult1.setResult(rateResultList);
                            } else {
                                rateResult1 = taxApi.queryRate("YOUR_API_KEY", taxData.getCodeOne(), taxData.getCodeTwo());
                            }
                            // As in onCreate, a shared code between slots two and three reuses the
                            // first response.
                            if (taxData.getCodeTwo().equals(taxData.getCodeThree())) {
                                rateResult2 = rateResult1;
                            } else {
                                if (taxData.getCodeOne().equals(taxData.getCodeThree())) {
                                    rateResult2 = new RateResponse();
                                    rateResult2.setCode("0");
                                    List<RateResult> rateResultList = new ArrayList<>();
                                    RateResult rateResult = new RateResult();
                                    rateResult.setResult("1");
                                    rateResult.setRate("1");
                                    rateResultList.add(rateResult);
                                    rateResult2.setResult(rateResultList);
                                } else {
                                    rateResult2 = taxApi.queryRate("YOUR_API_KEY", taxData.getCodeOne(), taxData.getCodeThree());
                                }
                            }
                            // The old code and name are put back before the message is sent, so
                            // the updateFlags call in messageHandler sees the restored values; no
                            // rate is changed on this path.
                            if (rateResult1 == null || rateResult2 == null || TextUtils.isEmpty(rateResult1.getCode()) || TextUtils.isEmpty(rateResult2.getCode())) {
                                taxData.setCodeOne(previousCode);
                                taxData.setNameOne(previousName);
                                messageHandler.sendEmptyMessage(978);
                            } else {
                                if (rateResult1.getCode().equals("0") && rateResult2.getCode().equals("0")) {
                                    // newRateTwo is held apart because rebasing needs the old
                                    // rateTwo as well; assigning rateTwo first would turn both
                                    // factors into 1. For example, if the new base moves rateTwo
                                    // from 0.1557 to 0.3114, rateFour moves from 1.2262 to 2.4524.
                                    final double newRateTwo = Double.parseDouble(rateResult1.getResult().get(0).getRate());
                                    // Rates four and five are rebased through slot two's old and new rate.
                                    taxData.rateFour = taxData.rateFour * newRateTwo / taxData.rateTwo;
                                    taxData.rateFive = taxData.rateFive * newRateTwo / taxData.rateTwo;
                                    // rateTwo is overwritten only after both rebasing lines have
                                    // read its old value.
                                    taxData.rateTwo = newRateTwo;
                                    // rateThree comes straight from the second response instead of
                                    // being rebased.
                                    taxData.rateThree = Double.parseDouble(rateResult2.getResult().get(0).getRate());
                                    messageHandler.sendEmptyMessage(789);
                                } else {
                                    // A refused query also restores the previous code and name
                                    // before reporting.
                                    taxData.setCodeOne(previousCode);
                                    taxData.setNameOne(previousName);
                                    messageHandler.sendEmptyMessage(798);
                                }
                            }
                        }
                    });
                    // The worker runs while this method goes on to updateFlags below.
                    rates.start();
                }
                break;
            // For slots two to five only that slot's rate is queried against slot one; the other
            // rates keep their values because none of them depends on this slot.
            case 987:
                if (resultCode == 65) {
                    final String previousCode = taxData.getCodeTwo();
                    final String previousName = taxData.getNameTwo();
                    // The picked code and name are applied now and restored by the worker if the
                    // query fails.
                    taxData.setCodeTwo(data.getStringExtra("code"));
                    taxData.setNameTwo(data.getStringExtra("name"));
                    final Thread rates = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            RateResponse rateResult;
                            TaxApi taxApi = ApiClient.createApi(TaxApi.class);
                            // If the new currency equals slot one's, a local response with rate
                            // "1" replaces the request.
                            if (taxData.getCodeOne().equals(taxData.getCodeTwo())) {
                                rateResult = new RateResponse();
                                rateResult.setCode("0");
                                List<RateResult> rateResultList = new ArrayList<>();
                                RateResult rateResult1 = new RateResult();
                                rateResult1.setResult("1");
                                rateResult1.setRate("1");
                                rateResultList.add(rateResult1);
                                rateResult.setResult(rateResultList);
                            } else {
                                rateResult = taxApi.queryRate("YOUR_API_KEY", taxData.getCodeOne(), taxData.getCodeTwo());
                            }
                            // A missing response or empty code restores slot two and reports a
                            // network failure.
                            if (rateResult == null || TextUtils.isEmpty(rateResult.getCode())) {
                                taxData.setCodeTwo(previousCode);
                                taxData.setNameTwo(previousName);
                                messageHandler.sendEmptyMessage(978);
                            } else {
                                // Code "0" accepts the first rate of the result list as rateTwo;
                                // 987 then saves slot two.
                                if (rateResult.getCode().equals("0")) {
                                    taxData.rateTwo = Double.parseDouble(rateResult.getResult().get(0).getRate());
                                    messageHandler.sendEmptyMessage(987);
                                } else {
                                    taxData.setCodeTwo(previousCode);
                                    taxData.setNameTwo(previousName);
                                    messageHandler.sendEmptyMessage(798);
                                }
                            }
                        }
                    });
                    rates.start();
                }
                break;
            // Same steps for slot three, writing rateThree and reporting 897 on success.
            case 897:
                if (resultCode == 65) {
                    final String previousCode = taxData.getCodeThree();
                    final String previousName = taxData.getNameThree();
                    taxData.setCodeThree(data.getStringExtra("code"));
                    taxData.setNameThree(data.getStringExtra("name"));
                    final Thread rates = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            RateResponse rateResult;
                            TaxApi taxApi = ApiClient.createApi(TaxApi.class);
                            if (taxData.getCodeOne().equals(taxData.getCodeThree())) {
                                rateResult = new RateResponse();
                                rateResult.setCode("0");
                                List<RateResult> rateResultList = new ArrayList<>();
                                RateResult rateResult1 = new RateResult();
                                rateResult1.setResult("1");
                                rateResult1.setRate("1");
                                rateResultList.add(rateResult1);
                                rateResult.setResult(rateResultList);
                            } else {
                                rateResult = taxApi.queryRate("YOUR_API_KEY", taxData.getCodeOne(), taxData.getCodeThree());
                            }
                            if (rateResult == null || TextUtils.isEmpty(rateResult.getCode())) {
                                taxData.setCodeThree(previousCode);
                                taxData.setNameThree(previousName);
                                messageHandler.sendEmptyMessage(978);
                            } else {
                                if (rateResult.getCode().equals("0")) {
                                    taxData.rateThree = Double.parseDouble(rateResult.getResult().get(0).getRate());
                                    messageHandler.sendEmptyMessage(897);
                                } else {
                                    taxData.setCodeThree(previousCode);
                                    taxData.setNameThree(previousName);
                                    messageHandler.sendEmptyMessage(798);
                                }
                            }
                        }
                    });
                    rates.start();
                }
                break;
            // Same steps for slot four, writing rateFour and reporting 898 on success.
            case 898:
                if (resultCode == 65) {
                    final String previousCode = taxData.getCodeFour();
                    final String previousName = taxData.getNameFour();
                    taxData.setCodeFour(data.getStringExtra("code"));
                    taxData.setNameFour(data.getStringExtra("name"));
                    final Thread rates = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            RateResponse rateResult;
                            TaxApi taxApi = ApiClient.createApi(TaxApi.class);
                            if (taxData.getCodeOne().equals(taxData.getCodeFour())) {
                                rateResult = new RateResponse();
                                rateResult.setCode("0");
                                List<RateResult> rateResultList = new ArrayList<>();
                                RateResult rateResult1 = new RateResult();
                                rateResult1.setResult("1");
                                rateResult1.setRate("1");
                                rateResultList.add(rateResult1);
                                rateResult.setResult(rateResultList);
                            } else {
                                rateResult = taxApi.queryRate("YOUR_API_KEY", taxData.getCodeOne(), taxData.getCodeFour());
                            }
                            if (rateResult == null || TextUtils.isEmpty(rateResult.getCode())) {
                                taxData.setCodeFour(previousCode);
                                taxData.setNameFour(previousName);
                                messageHandler.sendEmptyMessage(978);
                            } else {
                                if (rateResult.getCode().equals("0")) {
                                    taxData.rateFour = Double.parseDouble(rateResult.getResult().get(0).getRate());
                                    messageHandler.sendEmptyMessage(898);
                                } else {
                                    taxData.setCodeFour(previousCode);
                                    taxData.setNameFour(previousName);
                                    messageHandler.sendEmptyMessage(798);
                                }
                            }
                        }
                    });
                    rates.start();
                }
                break;
            // Same steps for slot five, writing rateFive and reporting 899 on success.
            case 899:
                if (resultCode == 65) {
                    final String previousCode = taxData.getCodeFive();
                    final String previousName = taxData.getNameFive();
                    taxData.setCodeFive(data.getStringExtra("code"));
                    taxData.setNameFive(data.getStringExtra("name"));
                    final Thread rates = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            RateResponse rateResult;
                            TaxApi taxApi = ApiClient.createApi(TaxApi.class);
                            if (taxData.getCodeOne().equals(taxData.getCodeFive())) {
                                rateResult = new RateResponse();
                                rateResult.setCode("0");
                                List<RateResult> rateResultList = new ArrayList<>();
                                RateResult rateResult1 = new RateResult();
                                rateResult1.setResult("1");
                                rateResult1.setRate("1");
                                rateResultList.add(rateResult1);
                                rateResult.setResult(rateResultList);
                            } else {
                                rateResult = taxApi.queryRate("YOUR_API_KEY", taxData.getCodeOne(), taxData.getCodeFive());
                            }
                            if (rateResult == null || TextUtils.isEmpty(rateResult.getCode())) {
                                taxData.setCodeFive(previousCode);
                                taxData.setNameFive(previousName);
                                messageHandler.sendEmptyMessage(978);
                            } else {
                                if (rateResult.getCode().equals("0")) {
                                    taxData.rateFive = Double.parseDouble(rateResult.getResult().get(0).getRate());
                                    messageHandler.sendEmptyMessage(899);
                                } else {
                                    taxData.setCodeFive(previousCode);
                                    taxData.setNameFive(previousName);
                                    messageHandler.sendEmptyMessage(798);
                                }
                            }
                        }
                    });
                    rates.start();
                }
                break;
            default:
                break;
        }
        // Runs for every request and result code, right after a worker starts, so the picked
        // currency's flag appears before its rate arrives; a failure message redraws the flags
        // after the restore.
        updateFlags(binding);
    }

    /**
     * Back closes the screen through the overridden finish and its transition.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Keypad keys feed appendDigit, slot names open the currency chooser, and amount fields choose
     * the active field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each name view opens TaxChoose for a result with its slot's request code: 789, 987,
            // 897, 898 and 899 for slots one to five, the same values onActivityResult switches
            // on. A StatService event is recorded first.
            case R.id.name_1:
                StatService.onEvent(TaxExchangeActivity.this, "第一个汇率选择", "第一个汇率选择");
                startActivityForResult(new Intent(this, TaxChoose.class), 789);
                // Called right after startActivityForResult, so the opening animation applies to
                // the chooser.
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.name_2:
                StatService.onEvent(TaxExchangeActivity.this, "第二个汇率选择", "第二个汇率选择");
                startActivityForResult(new Intent(this, TaxChoose.class), 987);
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.name_3:
                StatService.onEvent(TaxExchangeActivity.this, "第三个汇率选择", "第三个汇率选择");
                startActivityForResult(new Intent(this, TaxChoose.class), 897);
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.name_4:
                StatService.onEvent(TaxExchangeActivity.this, "第四个汇率选择", "第四个汇率选择");
                startActivityForResult(new Intent(this, TaxChoose.class), 898);
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.name_5:
                StatService.onEvent(TaxExchangeActivity.this, "第五个汇率选择", "第五个汇率选择");
                startActivityForResult(new Intent(this, TaxChoose.class), 899);
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            // Each digit key passes its character to appendDigit, which appends it to the active
            // field.
            case R.id.num_0:
                appendDigit("0");
                break;
            case R.id.num_1:
                appendDigit("1");
                break;
            case R.id.num_2:
                appendDigit("2");
                break;
            case R.id.num_3:
                appendDigit("3");
                break;
            case R.id.num_4:
                appendDigit("4");
                break;
            case R.id.num_5:
                appendDigit("5");
                break;
            case R.id.num_6:
                appendDigit("6");
                break;
            case R.id.num_7:
                appendDigit("7");
                break;
            case R.id.num_8:
                appendDigit("8");
                break;
            case R.id.num_9:
                appendDigit("9");
                break;
            // "00" appends two characters at once, so it counts twice toward the 14-character
            // limit in applyInput.
            case R.id.num_00:
                appendDigit("00");
                break;
            case R.id.num_dot:
                appendDigit(".");
                break;
            // "d" and "c" are commands, not text; appendDigit still builds the draft with the
            // letter appended, and applyInput recognises it there.
            case R.id.num_del:
                appendDigit("d");
                break;
            case R.id.num_c:
                appendDigit("c");
                break;
            // individual_tax closes the screen through the overridden finish.
            case R.id.individual_tax:
                finish();
                break;
            // Tapping an amount field makes it active: all five values are cleared, only its
            // cursor is shown and animated, and the hints are rewritten for 100 units of its
            // currency. appendDigit finds the active field by cursor visibility, and each of these
            // cases leaves exactly one cursor visible.
            case R.id.edit_1:
                taxData.setValueOne("");
                taxData.setValueTwo("");
                taxData.setValueThree("");
                taxData.setValueFour("");
                taxData.setValueFive("");
                binding.cursorOne.setVisibility(View.VISIBLE);
                binding.cursorTwo.setVisibility(View.INVISIBLE);
                binding.cursorThree.setVisibility(View.INVISIBLE);
                binding.cursorFour.setVisibility(View.INVISIBLE);
                binding.cursorFive.setVisibility(View.INVISIBLE);
                ((AnimationDrawable) binding.cursorOne.getDrawable()).start();
                ((AnimationDrawable) binding.cursorTwo.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorThree.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorFour.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorFive.getDrawable()).stop();
                // Field one as base: each hint is 100 × rate, for example 15.57 for the default
                // rateTwo.
                binding.amountOne.setHint("100");
                binding.amountTwo.setHint(formatter.format(taxData.rateTwo * 100));
                binding.amountThree.setHint(formatter.format(taxData.rateThree * 100));
                binding.amountFour.setHint(formatter.format(taxData.rateFour * 100));
                binding.amountFive.setHint(formatter.format(taxData.rateFive * 100));
                break;
            case R.id.edit_2:
                taxData.setValueOne("");
                taxData.setValueTwo("");
                taxData.setValueThree("");
                taxData.setValueFour("");
                taxData.setValueFive("");
                binding.cursorOne.setVisibility(View.INVISIBLE);
                binding.cursorTwo.setVisibility(View.VISIBLE);
                binding.cursorThree.setVisibility(View.INVISIBLE);
                binding.cursorFour.setVisibility(View.INVISIBLE);
                binding.cursorFive.setVisibility(View.INVISIBLE);
                ((AnimationDrawable) binding.cursorOne.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorTwo.getDrawable()).start();
                ((AnimationDrawable) binding.cursorThree.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorFour.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorFive.getDrawable()).stop();
                // Field two as base: 100 of its currency is 100 / rateTwo of slot one, and other
                // slots multiply that by their own rate. Default rates give 642.26 for slot one
                // and 86.13 for slot three.
                binding.amountOne.setHint(formatter.format(100 / taxData.rateTwo));
                binding.amountTwo.setHint("100");
                binding.amountThree.setHint(formatter.format(100 / taxData.rateTwo * taxData.rateThree));
                binding.amountFour.setHint(formatter.format(100 / taxData.rateTwo * taxData.rateFour));
                binding.amountFive.setHint(formatter.format(100 / taxData.rateTwo * taxData.rateFive));
                break;
            case R.id.edit_3:
                taxData.setValueOne("");
                taxData.setValueTwo("");
                taxData.setValueThree("");
                taxData.setValueFour("");
                taxData.setValueFive("");
                binding.cursorOne.setVisibility(View.INVISIBLE);
                binding.cursorTwo.setVisibility(View.INVISIBLE);
                binding.cursorThree.setVisibility(View.VISIBLE);
                binding.cursorFour.setVisibility(View.INVISIBLE);
                binding.cursorFive.setVisibility(View.INVISIBLE);
                ((AnimationDrawable) binding.cursorOne.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorTwo.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorThree.getDrawable()).start();
                ((AnimationDrawable) binding.cursorFour.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorFive.getDrawable()).stop();
                // Same scheme with rateThree as divisor; default rates give 745.71 for slot one
                // and 116.11 for slot two.
                binding.amountOne.setHint(formatter.format(100 / taxData.rateThree));
                binding.amountTwo.setHint(formatter.format(100 / taxData.rateThree * taxData.rateTwo));
                binding.amountThree.setHint("100");
                binding.amountFour.setHint(formatter.format(100 / taxData.rateThree * taxData.rateFour));
                binding.amountFive.setHint(formatter.format(100 / taxData.rateThree * taxData.rateFive));
                break;
            case R.id.edit_4:
                taxData.setValueOne("");
                taxData.setValueTwo("");
                taxData.setValueThree("");
                taxData.setValueFour("");
                taxData.setValueFive("");
                binding.cursorOne.setVisibility(View.INVISIBLE);
                binding.cursorTwo.setVisibility(View.INVISIBLE);
                binding.cursorThree.setVisibility(View.INVISIBLE);
                binding.cursorFour.setVisibility(View.VISIBLE);
                binding.cursorFive.setVisibility(View.INVISIBLE);
                ((AnimationDrawable) binding.cursorOne.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorTwo.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorThree.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorFour.getDrawable()).start();
                ((AnimationDrawable) binding.cursorFive.getDrawable()).stop();
                // Same scheme with rateFour as divisor; 100 / 1.2262 gives 81.55 for slot one.
                binding.amountOne.setHint(formatter.format(100 / taxData.rateFour));
                binding.amountTwo.setHint(formatter.format(100 / taxData.rateFour * taxData.rateTwo));
                binding.amountThree.setHint(formatter.format(100 / taxData.rateFour * taxData.rateThree));
                binding.amountFour.setHint("100");
                binding.amountFive.setHint(formatter.format(100 / taxData.rateFour * taxData.rateFive));
                break;
            case R.id.edit_5:
                taxData.setValueOne("");
                taxData.setValueTwo("");
                taxData.setValueThree("");
                taxData.setValueFour("");
                taxData.setValueFive("");
                binding.cursorOne.setVisibility(View.INVISIBLE);
                binding.cursorTwo.setVisibility(View.INVISIBLE);
                binding.cursorThree.setVisibility(View.INVISIBLE);
                binding.cursorFour.setVisibility(View.INVISIBLE);
                binding.cursorFive.setVisibility(View.VISIBLE);
                ((AnimationDrawable) binding.cursorOne.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorTwo.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorThree.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorFour.getDrawable()).stop();
                ((AnimationDrawable) binding.cursorFive.getDrawable()).start();
                // Same scheme with rateFive as divisor; 100 / 18.0503 gives 5.54 for slot one.
                binding.amountOne.setHint(formatter.format(100 / taxData.rateFive));
                binding.amountTwo.setHint(formatter.format(100 / taxData.rateFive * taxData.rateTwo));
                binding.amountThree.setHint(formatter.format(100 / taxData.rateFive * taxData.rateThree));
                binding.amountFour.setHint(formatter.format(100 / taxData.rateFive * taxData.rateFour));
                binding.amountFive.setHint("100");
                break;
        }
    }

    // Applies a key press to the active field and converts its amount into the other four currencies.
    private void appendDigit(String c) {
        // The first visible cursor decides the active field. Each branch edits that field, then,
        // if text remains, parses it and multiplies it by the factors that take the active
        // currency to each of the other four.
        if (binding.cursorOne.getVisibility() == View.VISIBLE) {
            applyInput(binding.amountOne, binding.amountOne.getText() + c, c);
            // After a clear or a delete down to nothing the field may be empty, and conversion is
            // skipped because an empty string cannot be parsed.
            if (!TextUtils.isEmpty(binding.amountOne.getText())) {
                // Field one is the base, so the factors are the stored rates. Example: the field
                // shows "1", key "2" makes "12", and slot two shows 12 × 0.1557 = 1.8684, printed
                // "1.87".
                setConvertedTexts(binding.amountTwo, binding.amountThree, binding.amountFour, binding.amountFive, Double.parseDouble(String.valueOf(binding.amountOne.getText())),
                        taxData.rateTwo, taxData.rateThree, taxData.rateFour, taxData.rateFive);
            }
        } else if (binding.cursorTwo.getVisibility() == View.VISIBLE) {
            applyInput(binding.amountTwo, binding.amountTwo.getText() + c, c);
            if (!TextUtils.isEmpty(binding.amountTwo.getText())) {
                // Every factor passes through slot one: divide by rateTwo to reach slot one, then
                // multiply by the target's rate. Typing 100 here with default rates fills slot one
                // with 642.26.
                setConvertedTexts(binding.amountOne, binding.amountThree, binding.amountFour, binding.amountFive, Double.parseDouble(String.valueOf(binding.amountTwo.getText())),
                        1.0 / taxData.rateTwo, taxData.rateThree / taxData.rateTwo, taxData.rateFour / taxData.rateTwo, taxData.rateFive / taxData.rateTwo);
            }
        } else if (binding.cursorThree.getVisibility() == View.VISIBLE) {
            applyInput(binding.amountThree, binding.amountThree.getText() + c, c);
            if (!TextUtils.isEmpty(binding.amountThree.getText())) {
                // Same route through slot one, dividing by rateThree.
                setConvertedTexts(binding.amountOne, binding.amountTwo, binding.amountFour, binding.amountFive, Double.parseDouble(String.valueOf(binding.amountThree.getText())),
                        1.0 / taxData.rateThree, taxData.rateTwo / taxData.rateThree, taxData.rateFour / taxData.rateThree, taxData.rateFive / taxData.rateThree);
            }
        } else if (binding.cursorFour.getVisibility() == View.VISIBLE) {
            applyInput(binding.amountFour, binding.amountFour.getText() + c, c);
            if (!TextUtils.isEmpty(binding.amountFour.getText())) {
                // Same route through slot one, dividing by rateFour.
                setConvertedTexts(binding.amountOne, binding.amountTwo, binding.amountThree, binding.amountFive, Double.parseDouble(String.valueOf(binding.amountFour.getText())),
                        1.0 / taxData.rateFour, taxData.rateTwo / taxData.rateFour, taxData.rateThree / taxData.rateFour, taxData.rateFive / taxData.rateFour);
            }
        } else if (binding.cursorFive.getVisibility() == View.VISIBLE) {
            applyInput(binding.amountFive, binding.amountFive.getText() + c, c);
            if (!TextUtils.isEmpty(binding.amountFive.getText())) {
                // Same route through slot one, dividing by rateFive.
                setConvertedTexts(binding.amountOne, binding.amountTwo, binding.amountThree, binding.amountFour, Double.parseDouble(String.valueOf(binding.amountFive.getText())),
                        1.0 / taxData.rateFive, taxData.rateTwo / taxData.rateFive, taxData.rateThree / taxData.rateFive, taxData.rateFour / taxData.rateFive);
            }
        }
    }

    // Recomputes the converted amounts and hints after a rate has changed.
    private void updateHints() {
        // Called from messageHandler on the main thread after a save. Each branch recomputes
        // amounts as appendDigit does for the active field when there is text, clears all five
        // values otherwise, and then rewrites the hints as the matching edit case in onClick does.
        final String digits = String.valueOf(binding.amountOne.getText());
        if (binding.cursorOne.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(digits)) {
                setConvertedTexts(binding.amountTwo, binding.amountThree, binding.amountFour, binding.amountFive, Double.parseDouble(digits), taxData.rateTwo, taxData.rateThree, taxData.rateFour, taxData.rateFive);
            } else {
                // With nothing typed, the values are cleared so that only the refreshed hints
                // show.
                taxData.setValueOne("");
                taxData.setValueTwo("");
                taxData.setValueThree("");
                taxData.setValueFour("");
                taxData.setValueFive("");
            }
            // Hints are rebuilt from the new rates with the same numbers onClick uses for field
            // one.
            binding.amountOne.setHint("100");
            binding.amountTwo.setHint(formatter.format(taxData.rateTwo * 100));
            binding.amountThree.setHint(formatter.format(taxData.rateThree * 100));
            binding.amountFour.setHint(formatter.format(taxData.rateFour * 100));
            binding.amountFive.setHint(formatter.format(taxData.rateFive * 100));
        } else if (binding.cursorTwo.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(digits)) {
                setConvertedTexts(binding.amountOne, binding.amountThree, binding.amountFour, binding.amountFive, Double.parseDouble(String.valueOf(binding.amountTwo.getText())),
                        1.0 / taxData.rateTwo, taxData.rateThree / taxData.rateTwo, taxData.rateFour / taxData.rateTwo, taxData.rateFive / taxData.rateTwo);
            } else {
                taxData.setValueOne("");
                taxData.setValueTwo("");
                taxData.setValueThree("");
                taxData.setValueFour("");
                taxData.setValueFive("");
            }
            // Hints for field two as base, recomputed from the rates just saved.
            binding.amountOne.setHint(formatter.format(100 / taxData.rateTwo));
            binding.amountTwo.setHint("100");
            binding.amountThree.setHint(formatter.format(100 / taxData.rateTwo * taxData.rateThree));
            binding.amountFour.setHint(formatter.format(100 / taxData.rateTwo * taxData.rateFour));
            binding.amountFive.setHint(formatter.format(100 / taxData.rateTwo * taxData.rateFive));
        } else if (binding.cursorThree.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(digits)) {
                setConvertedTexts(binding.amountOne, binding.amountTwo, binding.amountFour, binding.amountFive, Double.parseDouble(String.valueOf(binding.amountThree.getText())),
                        1.0 / taxData.rateThree, taxData.rateTwo / taxData.rateThree, taxData.rateFour / taxData.rateThree, taxData.rateFive / taxData.rateThree);
            } else {
                taxData.setValueOne("");
                taxData.setValueTwo("");
                taxData.setValueThree("");
                taxData.setValueFour("");
                taxData.setValueFive("");
            }
            binding.amountOne.setHint(formatter.format(100 / taxData.rateThree));
            binding.amountTwo.setHint(formatter.format(100 / taxData.rateThree * taxData.rateTwo));
            binding.amountThree.setHint("100");
            binding.amountFour.setHint(formatter.format(100 / taxData.rateThree * taxData.rateFour));
            binding.amountFive.setHint(formatter.format(100 / taxData.rateThree * taxData.rateFive));
        } else if (binding.cursorFour.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(digits)) {
                setConvertedTexts(binding.amountOne, binding.amountTwo, binding.amountThree, binding.amountFive, Double.parseDouble(String.valueOf(binding.amountFour.getText())),
                        1.0 / taxData.rateFour, taxData.rateTwo / taxData.rateFour, taxData.rateThree / taxData.rateFour, taxData.rateFive / taxData.rateFour);
            } else {
                taxData.setValueOne("");
                taxData.setValueTwo("");
                taxData.setValueThree("");
                taxData.setValueFour("");
                taxData.setValueFive("");
            }
            binding.amountOne.setHint(formatter.format(100 / taxData.rateFour));
            binding.amountTwo.setHint(formatter.format(100 / taxData.rateFour * taxData.rateTwo));
            binding.amountThree.setHint(formatter.format(100 / taxData.rateFour * taxData.rateThree));
            binding.amountFour.setHint("100");
            binding.amountFive.setHint(formatter.format(100 / taxData.rateFour * taxData.rateFive));
        } else if (binding.cursorFive.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(digits)) {
                setConvertedTexts(binding.amountOne, binding.amountTwo, binding.amountThree, binding.amountFour, Double.parseDouble(String.valueOf(binding.amountFive.getText())),
                        1.0 / taxData.rateFive, taxData.rateTwo / taxData.rateFive, taxData.rateThree / taxData.rateFive, taxData.rateFour / taxData.rateFive);
            } else {
                taxData.setValueOne("");
                taxData.setValueTwo("");
                taxData.setValueThree("");
                taxData.setValueFour("");
                taxData.setValueFive("");
            }
            binding.amountOne.setHint(formatter.format(100 / taxData.rateFive));
            binding.amountTwo.setHint(formatter.format(100 / taxData.rateFive * taxData.rateTwo));
            binding.amountThree.setHint(formatter.format(100 / taxData.rateFive * taxData.rateThree));
            binding.amountFour.setHint(formatter.format(100 / taxData.rateFive * taxData.rateFour));
            binding.amountFive.setHint("100");
        }
    }

    /**
     * Writes base × r1 into v1 through base × r4 into v4, each formatted with formatter, so
     * callers must list the fields and the factors in the same slot order.
     */
    private void setConvertedTexts(TextView v1, TextView v2, TextView v3, TextView v4,
                                   double base, double r1, double r2, double r3, double r4) {
        v1.setText(formatter.format(base * r1));
        v2.setText(formatter.format(base * r2));
        v3.setText(formatter.format(base * r3));
        v4.setText(formatter.format(base * r4));
    }

    // "c" clears all amounts; "d" is appended to the text as well, so two characters are cut to delete one.
    private void applyInput(TextView target, String draft, String command) {
        // draft is the field's current text with command appended; for a digit, "00" or the dot it
        // is the proposed new text.
        switch (command) {
            // "c" clears the five values held in taxData and does not set target's text itself.
            case "c":
                taxData.setValueOne("");
                taxData.setValueTwo("");
                taxData.setValueThree("");
                taxData.setValueFour("");
                taxData.setValueFive("");
                break;
            case "d":
                // Example: the field "123" gives draft "123d" of length 4, and the field becomes
                // "12". The field "5" gives "5d" of length 2, so all values are cleared instead.
                if (draft.length() > 2) {
                    target.setText(draft.substring(0, draft.length() - 2));
                } else {
                    taxData.setValueOne("");
                    taxData.setValueTwo("");
                    taxData.setValueThree("");
                    taxData.setValueFour("");
                    taxData.setValueFive("");
                }
                break;
            default:
                String clean = draft;
                // Leading zeros are dropped one at a time unless a dot follows: "000" becomes "00"
                // and then "0", and "05" becomes "5". Typing "00" on a field showing "0" therefore
                // leaves "0".
                while (!TextUtils.isEmpty(clean) && clean.length() > 1 && clean.charAt(0) == '0' && clean.charAt(1) != '.') {
                    clean = clean.substring(1, clean.length());
                }
                // A leading dot gains a zero, so ".5" shows as "0.5".
                if (!TextUtils.isEmpty(clean) && clean.charAt(0) == '.') {
                    clean = "0" + clean;
                }
                // A second dot is dropped and the text is kept as it was. For example, "1.25."
                // becomes "1.25".
                if (!TextUtils.isEmpty(clean) && clean.indexOf(".") != clean.lastIndexOf(".")) {
                    target.setText(clean.substring(0, clean.lastIndexOf(".")));
                    Toast.makeText(this, getString(R.string.individual_check), Toast.LENGTH_SHORT).show();
                } else if (clean.length() > 14) {
                    target.setText(clean.substring(0, 14));
                    Toast.makeText(this, getString(R.string.individual_check_one) + "14" + getString(R.string.individual_check_two), Toast.LENGTH_SHORT).show();
                } else {
                    // The cleaned text replaces the field's text, with leading zeros already
                    // removed.
                    target.setText(clean);
                }
                break;
        }
    }

    /**
     * Finds the five flag views by id from the binding's root and passes each with its slot's
     * current code to CountryFlags.showFlag.
     */
    private void updateFlags(ViewDataBinding b) {
        View root = b.getRoot();
        CountryFlags.showFlag(root.findViewById(R.id.national_flag_one), taxData.getCodeOne());
        CountryFlags.showFlag(root.findViewById(R.id.national_flag_two), taxData.getCodeTwo());
        CountryFlags.showFlag(root.findViewById(R.id.national_flag_three), taxData.getCodeThree());
        CountryFlags.showFlag(root.findViewById(R.id.national_flag_four), taxData.getCodeFour());
        CountryFlags.showFlag(root.findViewById(R.id.national_flag_five), taxData.getCodeFive());
    }

    /**
     * Colors the root, the title bar, the five slot rows and the keypad backgrounds, sets the text
     * color of keys, title labels and amount fields, and sets the back icon, all from
     * ThemeResources and found by id through the binding's root.
     */
    private void applyTheme() {
        binding.getRoot().findViewById(R.id.layout).setBackgroundColor(theme.getWhiteBgColor(this));
        binding.getRoot().findViewById(R.id.title_layout).setBackground(theme.getPlaceholderDrawable(this));
        ((TextView) binding.getRoot().findViewById(R.id.tv_title)).setTextColor(theme.getWhiteColor(this));
        binding.getRoot().findViewById(R.id.first_item).setBackgroundColor(theme.getSimpleBgColor(this));
        binding.getRoot().findViewById(R.id.two_item).setBackgroundColor(theme.getSimpleBgColor(this));
        binding.getRoot().findViewById(R.id.third_item).setBackgroundColor(theme.getSimpleBgColor(this));
        binding.getRoot().findViewById(R.id.four_item).setBackgroundColor(theme.getSimpleBgColor(this));
        binding.getRoot().findViewById(R.id.five_item).setBackgroundColor(theme.getSimpleBgColor(this));
        binding.getRoot().findViewById(R.id.calculator_layout).setBackgroundColor(theme.getSimpleBgColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_0)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_1)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_2)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_3)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_4)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_5)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_6)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_7)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_8)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_9)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_c)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_del)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_00)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.num_dot)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.title_1)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.title_2)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.title_3)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.title_4)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.title_5)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.title_6)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.title_7)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.title_8)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.title_9)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.title_10)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.edit_1)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.edit_2)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.edit_3)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.edit_4)).setTextColor(theme.getWhiteTextColor(this));
        ((TextView) binding.getRoot().findViewById(R.id.edit_5)).setTextColor(theme.getWhiteTextColor(this));
        binding.getRoot().findViewById(R.id.individual_tax).setBackground(theme.getBackIcon(this));
    }

    /**
     * Back calls finish directly and returns false without reaching the superclass; every other
     * key goes to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
