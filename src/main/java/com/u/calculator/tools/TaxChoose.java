/*
 * Shows a list of tax regions loaded through TaxApi and returns the one picked to the calling
 * activity. loadTaxData fetches on a new thread, stores the response in a field and signals the
 * handler, which copies the items into the list the adapter holds and refreshes it. Picking an
 * item returns its code and name with result code 65, while back and the title button return 60.
 * finish is overridden so that every exit plays the closing animation.
 */
package com.u.calculator.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.u.calculator.R;
import com.calculator.theme.AppInitializer;
import com.calculator.theme.ThemeResources;
import com.calculator.settings.AppPreferences;
import com.u.calculator.tools.adapter.CurrencyAdapter;
import com.u.calculator.tools.birthday.SelectListener;
import com.u.calculator.tools.birthday.RegionInfo;
import com.u.calculator.tools.api.ApiClient;
import com.u.calculator.tools.api.TaxApi;
import com.u.calculator.tools.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class TaxChoose extends Activity implements View.OnClickListener , SelectListener {

	protected RecyclerView recyclerView;

	@BindView(R.id.title_text)
	TextView titleText;

	ThemeResources themeHelper;

	protected CurrencyAdapter adapter;

	/**
	 * This same list instance is handed to the adapter, so the handler edits it in place instead
	 * of replacing it.
	 */
	List<RegionInfo> taxItems = new ArrayList<>();


	/**
	 * Written by the loader thread and read by the handler after the message arrives.
	 */
	private ApiResponse response;

	/**
	 * Created while the activity is constructed on the main thread, so the callback runs there and
	 * may update views.
	 */
	private Handler handler =new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Any message other than 111 shows the net_check toast and starts a new fetch.
			if(msg.what!=111){
				Toast.makeText(TaxChoose.this,getString(R.string.net_check),Toast.LENGTH_SHORT).show();
				loadTaxData();

			}else {
				try {
					// Error code "0" refreshes the list. Any other code shows the tax_server
					// toast, and a missing response or code shows net_check.
					if(response!=null&&!TextUtils.isEmpty(response.getErrorCode())){
						if(response.getErrorCode().equals("0")){
							taxItems.clear();
							taxItems.addAll(response.getResult().getItems());
							adapter.notifyDataSetChanged();
						}else {
							Toast.makeText(TaxChoose.this,getString(R.string.tax_server), Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(TaxChoose.this, getString(R.string.net_check), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		}
	});

	private void loadTaxData() {
		// Each call starts a new thread. The blocking API call runs off the main thread, and 111
		// is sent once it returns.
		new Thread(new Runnable() {
			@Override
			public void run() {
				TaxApi api = ApiClient.createApi(TaxApi.class);
				response = api.fetchTaxList("YOUR_API_KEY");
				handler.sendEmptyMessage(111);
			}
		}).start();
	}

	private void applyTheme() {
		findViewById(R.id.layout).setBackgroundColor(themeHelper.getWhiteBgColor(this));
		findViewById(R.id.title_layout).setBackground(themeHelper.getPlaceholderDrawable(this));
		findViewById(R.id.individual_tax).setBackground(themeHelper.getBackIcon(this));
		recyclerView.setBackgroundColor(themeHelper.getSimpleBgColor(this));
		titleText.setTextColor(themeHelper.getWhiteColor(this));
	}


	@Override
	public void onSelect(RegionInfo item) {
	  Intent intent = new Intent();
	  intent.putExtra("code",item.getCode());
	  intent.putExtra("name",item.getName());
	  // Result code 65 carries the chosen code and name. The other exits use 60 with no data.
	  setResult(65, intent);
	  finish();
	}

	AppPreferences colorScheme;	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.ac_close_enter,R.anim.ac_close_exit);
	}

	@Override
	public void onBackPressed() {
		setResult(60);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.individual_tax) {
			setResult(60);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化 主题
		colorScheme = new AppPreferences(this);
		// The theme is applied before setContentView so the layout inflates with it.
		AppInitializer.initTheme(this, colorScheme.getThemeType());

		// set view
		setContentView(R.layout.life_activity_tax_choose_four);
		ButterKnife.bind(this,this);
		
		themeHelper = new ThemeResources(this);
		
		findViewById(R.id.individual_tax).setOnClickListener(this);

		recyclerView = findViewById(R.id.recycler_view);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		
		adapter = new CurrencyAdapter(this,taxItems,this::onSelect);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		
		// Loading starts before theming. The list fills in later, when the handler receives the
		// response.
		loadTaxData();			
		applyTheme();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes directly here with result code 60 and returns false, so onBackPressed
		// is not reached on this path.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			setResult(60);
			finish();
			
		   return false;	
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	

}
