/*
 * Screen with two tabs: withdrawal records and recent coin log entries, plus a row of withdrawal
 * levels. onCreate shows the loading state and sends one request. WithdrawalListParser then fills
 * coinLogs and coinLevels directly and returns the withdrawal records. WithdrawalListCallback
 * reveals the content, builds the level rows and loads the records into the list. Tapping a level
 * opens a PayPal dialog only when the cached coin balance exceeds that level's coin count.
 */
package com.lanrilin.news.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrilin.news.adapter.CoinAdapter;
import com.lanrilin.news.adapter.WithdrawalAdapter;
import com.lanrilin.news.bean.WithdrawalBean;
import com.lanrilin.news.bean.WithdrawalLevel;
import com.lanrilin.news.application.NewsApplication;
import com.lanrilin.news.coin.CoinManager;
import com.lanrilin.news.dialog.PaypalDialog;
import com.lanrilin.news.net.request.HttpClient;
import com.lanrilin.news.util.AppInfoUtils;
import com.lanrilin.news.util.AppUtils;
import com.lanrilin.news.util.Base64Util;
import com.lanrilin.news.util.SharedPrefs;
import com.lanrilin.news.views.CustomeListView;
import com.redeemunion.earnmoney.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class WithdrawalListActivity extends BaseActivity implements View.OnClickListener{

	ImageView backIcon;
	TextView titleView;
	CustomeListView listView;
	
	protected RelativeLayout loadingLayout = null;
	LinearLayout contentLayout;
	
	TextView withdrawRecordTab, coinsRecordTab;
	
	WithdrawalAdapter recordAdapter;
	
	/**
	 * Tab clicks compare against this value, so tapping the tab that is already selected does
	 * nothing.
	 */
	int tabState = 0; //0: withdrawal records, 1: coin records
	
	/**
	 * Filled by WithdrawalListParser only on a response with code 200. It stays empty otherwise,
	 * so no level rows are built.
	 */
	List<WithdrawalLevel> coinLevels = new ArrayList<WithdrawalLevel>();
	
	LinearLayout withdrawalUnitLayout;
	
	/**
	 * Records accumulate here through WithdrawalListCallback, which appends with addAll.
	 */
	List<WithdrawalBean> withdrawalRecords = new ArrayList<WithdrawalBean>();
	
	/**
	 * Written by WithdrawalListParser; shown only through coinLevelAdapter on the coin tab.
	 */
	List<WithdrawalBean> coinLogs = new ArrayList<WithdrawalBean>();
	
	private CoinAdapter coinLevelAdapter;

	View noDataView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdrawal_list_activity);
		
		initViews();
		
		// The records adapter is attached first because tab 0 is the starting tab.
		// coinLevelAdapter is created now but only attached when the coin tab is chosen.
		recordAdapter = new WithdrawalAdapter(withdrawalRecords, this);
		listView.setAdapter(recordAdapter);
		// The no-data view shows whenever the attached adapter is empty, including before the
		// response arrives.
		listView.setEmptyView(noDataView);
		coinLevelAdapter = new CoinAdapter(coinLogs, this);
		
		// Hides the content and shows the spinner until the callback switches to state 2.
		setViewState(1);
        loadWithdrawalData(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews(){
		loadingLayout = (RelativeLayout) this.findViewById(R.id.search_loading_layout);
		contentLayout = (LinearLayout) this.findViewById(R.id.content_ll);
		
		listView = (CustomeListView)findViewById(R.id.app_listview);
		
		backIcon = (ImageView)findViewById(R.id.title_back_iv);
		titleView = (TextView)findViewById(R.id.title_tv);
		backIcon.setOnClickListener(this);
		titleView.setText(R.string.with_draw);
		withdrawRecordTab = (TextView)findViewById(R.id.withdraw_record_tv);
		coinsRecordTab = (TextView)findViewById(R.id.coins_record_tv);
		withdrawRecordTab.setOnClickListener(this);
		coinsRecordTab.setOnClickListener(this);
		
		withdrawalUnitLayout = (LinearLayout) findViewById(R.id.withdrawal_unit_ll);
		
		noDataView = findViewById(R.id.no_data_view);
	}
	
	/**
	 * Does nothing when there are no levels. Otherwise it clears old rows, so repeat calls do not
	 * stack. It adds one row per level with positive cash and coinNum; for example, coinNum 5000
	 * and cash 5 display "5000 coins = 5$". The level is stored as a tag so onClick can recover
	 * it.
	 */
	final void buildLevelViews(){
		if(!coinLevels.isEmpty()){
			withdrawalUnitLayout.removeAllViews();
			
			LayoutInflater li = LayoutInflater.from(this);
			
			for(WithdrawalLevel wl : coinLevels){
				
				if(wl.cash>0 && wl.coinNum>0){
					View v = li.inflate(R.layout.withdrawal_unit, withdrawalUnitLayout, false);
					
					TextView textCoin = (TextView) v.findViewById(R.id.withdraw_coin);
					textCoin.setText(wl.coinNum+" coins = "+wl.cash+"$");
					
					TextView withdrawalLevel = (TextView) v.findViewById(R.id.withdraw_level);
					withdrawalLevel.setTag(R.id.tag_data, wl);
					withdrawalLevel.setOnClickListener(this);
					
					withdrawalUnitLayout.addView(v);
				}
				
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.title_back_iv:
			onBackPressed();
			break;
			
		case R.id.withdraw_record_tv:
			// Switching tabs swaps the highlight styles and re-attaches that tab's adapter,
			// because one ListView serves both lists.
			if(tabState==1){
				tabState = 0;
				
				withdrawRecordTab.setTextColor(getResources().getColor(R.color.white));
				withdrawRecordTab.setBackground(getResources().getDrawable(R.drawable.blue_corner_left_solid_bg));
				
				coinsRecordTab.setTextColor(getResources().getColor(R.color.blue_nav));
				coinsRecordTab.setBackground(getResources().getDrawable(R.drawable.blue_corner_right_bg));
				
				listView.setAdapter(recordAdapter);
				recordAdapter.setItems(withdrawalRecords);
				recordAdapter.notifyDataSetChanged();
			}
			break;
			
		case R.id.coins_record_tv:
			if(tabState==0){
				tabState = 1;
				
				withdrawRecordTab.setTextColor(getResources().getColor(R.color.blue_nav));
				withdrawRecordTab.setBackground(getResources().getDrawable(R.drawable.blue_corner_left_bg));
				
				coinsRecordTab.setTextColor(getResources().getColor(R.color.white));
				coinsRecordTab.setBackground(getResources().getDrawable(R.drawable.blue_corner_right_solid_bg));
				
				listView.setAdapter(coinLevelAdapter);
				coinLevelAdapter.setCoins(coinLogs);
				coinLevelAdapter.notifyDataSetChanged();
			}
			break;
			
		case R.id.withdraw_level:
			Object tag = v.getTag(R.id.tag_data);
			if(tag!=null && (tag instanceof WithdrawalLevel)){
				WithdrawalLevel withdrawLevel = (WithdrawalLevel) tag;
				
				MobclickAgent.onEvent(this, "withdrawal_click");
				
				// With no cached config, a tap logs the analytics event but shows neither the
				// dialog nor a toast.
				if(CoinManager.getInstance().getConfig()!=null){
					// The check is strict. A balance of exactly 5000 for a 5000-coin level shows
					// coin_not_enough; 5001 opens the dialog.
					if(CoinManager.getInstance().getConfig().currentCoin>withdrawLevel.coinNum){
						PaypalDialog.PaypalDialogBuilder builder = new PaypalDialog.PaypalDialogBuilder(this);
						builder.setTitle(com.vungle.warren.R.string.app_name);
						builder.setAmounts(withdrawLevel.cash, withdrawLevel.coinNum, withdrawLevel.type);
						builder.create().show();
					}else{
						showToast(R.string.coin_not_enough);
					}
				}
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 1 shows the spinner, 2 shows the content, and 3 to 5 hide both. Any other value leaves
	 * visibility unchanged.
	 */
	public void setViewState(int state){
		switch(state){
    		case 1://load start
    			contentLayout.setVisibility(View.GONE);
    			loadingLayout.setVisibility(View.VISIBLE);
    			break;
    		case 2://load success
    			contentLayout.setVisibility(View.VISIBLE);
    			loadingLayout.setVisibility(View.GONE);
    			break;
    		case 3:
    			contentLayout.setVisibility(View.GONE);
    			loadingLayout.setVisibility(View.GONE);
    			break;
    		case 4:
    			contentLayout.setVisibility(View.GONE);
    			loadingLayout.setVisibility(View.GONE);
    			break;
    		case 5:
    			contentLayout.setVisibility(View.GONE);
    			loadingLayout.setVisibility(View.GONE);
    			break;
    		default:
    			break;
		}
	}
	
	/**
	 * Puts the device id, package, version code and saved user token, or the token's default when
	 * unset, into name-value pairs. These are serialized to JSON, Base64-encoded and sent as the
	 * single "data" parameter. The response goes to the parser first, and its result is then
	 * passed to the callback.
	 */
	private void loadWithdrawalData(Context context) {
        List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("device_id", AppInfoUtils.getDeviceId(context)));
        nameValuePairs.add(new BasicNameValuePair("pkg", AppInfoUtils.getPackageName(context)));
        nameValuePairs.add(new BasicNameValuePair("vercode", String.valueOf(AppInfoUtils.getVersionCode(context))));
        nameValuePairs.add(new BasicNameValuePair("token", SharedPrefs.getString(NewsApplication.getInstance(), "SETTING_PRE", SharedPrefs.PrefKeys.userToken.key, SharedPrefs.PrefKeys.userToken.defaultValue)));
        
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("data", Base64Util.encode(AppUtils.toJson(nameValuePairs).getBytes())));
        HttpClient.getInstance(NewsApplication.getInstance()).request(NewsApplication.getInstance(), "https://coin-api.example", "/coin/myCoinLog", true, params, new WithdrawalListCallback(this), new WithdrawalListParser(this));
    }
	
}
