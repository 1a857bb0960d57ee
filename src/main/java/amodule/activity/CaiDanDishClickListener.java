package amodule.activity;

import android.view.View;

class CaiDanDishClickListener implements View.OnClickListener {

	private final CaiDanDish caiDanDish;

	CaiDanDishClickListener(CaiDanDish caiDanDish) {
		this.caiDanDish = caiDanDish;
	}

	@Override
	public void onClick(View v) {
		// Every click, whatever the view, goes to CaiDanDish.loadData.
		caiDanDish.loadData();
	}
}
