/*
 * Shows a grid of popular dishes loaded ten per page, with ads from HotListAdControl mixed in
 * through callbacks. loadPage advances the page, updates the load-more button and sends the
 * request to HotDishLoadCallback. The back button closes the screen, and the go-top button jumps
 * to the first row and hides itself.
 */
package amodule.activity;

import acore.override.activity.BaseActivity;
import acore.override.adapter.AdapterSimple;
import acore.tools.StringManager;
import acore.widget.GridViewWithHeaderAndFooter;

import amodule.tools.HotListAdControl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.ReqEncyptInternet;

import third.ad.tools.GdtAdTools;

public class HotDish extends BaseActivity implements View.OnClickListener {

	ArrayList<Map<String,String>> dishList = new ArrayList<Map<String,String>>(); // 数据源
	private GridViewWithHeaderAndFooter gridView; // 列表对象
	AdapterSimple adapter; // 适配器
	int pageSize;
	HotListAdControl adControl; // 广告管理
	/**
	 * Last page requested. loadPage increments it before sending, so the first request asks for
	 * page 1.
	 */
	int page = 0;

	String adPageTag = "ADa_daypopular"; // 页面广告标记
	private ImageView gotopButton;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivity("热门推荐", 2, 0, 0, R.layout.a_hot_dish);
		initViews();
		initAds();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.home_gotop:
				gotopButton.setVisibility(View.GONE);
				gridView.setSelection(0);
				break;
		}
	}

	/**
	 * 加载更多
	 */
	final void loadPage(){
		page++;
		// The final argument is true only while no dish has been loaded yet.
		loadManager.changeMoreBtn(50, -1, -1, page, dishList.size() == 0);
		String url = StringManager.DAY_DISH_URL;
		// The query always asks for 10 items per page.
		String params = "size=10&page=" + page;
		ReqEncyptInternet.in().doEncypt(url, params, new HotDishLoadCallback(this, this));
	}

	private void initViews(){
		gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gridview);
		findViewById(R.id.back).setOnClickListener(this);
		gotopButton = (ImageView) findViewById(R.id.home_gotop);
		gotopButton.setOnClickListener(this);
		gotopButton.setVisibility(View.GONE);
	}

	private void initAds(){
		adControl = new HotListAdControl();
		adControl.loadAd(this, "hotID", GdtAdTools.HOT_AD_ID);
		adControl.setAdLoadCallBack(new HotDishAdLoadCallback(this));
		adapter = new HotDishAdapter(this, gridView, dishList, R.layout.item_hot_gridview,
				new String[]{"name", "img","browse","collection"},
				new int[]{R.id.info_title, R.id.dish_img,R.id.info_browse,R.id.info_content});
		// The loading helper is given the grid, the adapter and the click listener that triggers
		// further loads.
		loadManager.setLoading(gridView, adapter, true, new HotDishClickListener(this));
	}

	/**
	 * 数量格式化
	 */
	final String formatCount(String number){
		try {
			if(!TextUtils.isEmpty(number)){
				int num = Integer.parseInt(number);
				if(num > 10000){
					int w = num/10000;
					int q = (num - w*10000)/1000;
					number = w + "." + q + "万";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;
	}
}
