/*
 * Fills scroll views and table layouts with views built by an AdapterSimple and can attach click
 * handlers to each item. Each method asks the adapter for the view at every position, passing no
 * recycled view. It can wire listeners through getClicker so that each listener carries its own
 * position, and then adds the view to the container. The table variants group the views into
 * TableRow objects of columnNum equal-weight cells and pad a short last row with blank views.
 */
package acore.Logic;

import acore.override.adapter.AdapterSimple;
import acore.tools.Tools;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.xiao.chu.R;

/**
 * 用adapter生成的view填充滚动控件和表格
 *
 */
public class SetDataView {
	/**
	 * Receives the item's adapter position and the clicked view, not the item's data.
	 */
	public interface ClickFunc {
		public void click(int position, View v);
	}

	/**
	 * layout的view,只包含第一个子控件
	 */
	public static void ScrollView(ScrollView layoutScrollView,
			AdapterSimple adapter, int[] viewIDs, ClickFunc[] func) {
		// Views go into the scroll view's first child, which must be a LinearLayout; it is looked
		// up again on each pass.
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, layoutScrollView);
			if (func != null) {
				if (viewIDs != null) {
					for (int j = 0; j < viewIDs.length; j++) {
						// With more than one func, the j-th id uses func[j], so func needs at
						// least as many entries as viewIDs; a single func serves every id. Each id
						// must be found in every item view.
						v.findViewById(viewIDs[j]).setOnClickListener(
								getClicker(i,
										func.length > 1 ? func[j] : func[0]));
					}
				} else {
					// With no ids, the whole item view takes func[0].
					v.setOnClickListener(getClicker(i, func[0]));
				}
			}
			LinearLayout layout = (LinearLayout) layoutScrollView.getChildAt(0);
			layout.addView(v);
		}
	}

	/**
	 * Captures the position in a final so that each listener reports its own item and not a later
	 * index.
	 */
	public static View.OnClickListener getClicker(final int position,
			final ClickFunc func) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				func.click(position, v);
			}
		};
	}

	/**
	 * layout的view,只包含第一个子控件
	 */
	public static void horizontalView(
			HorizontalScrollView layoutHorizontalScrollView,
			AdapterSimple adapter, int[] viewIDs, ClickFunc[] func) {
		// Same as ScrollView, but for a horizontal container whose first child is also cast to
		// LinearLayout.
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, layoutHorizontalScrollView);
			if (func != null) {
				if (viewIDs != null) {
					for (int j = 0; j < viewIDs.length; j++) {
						v.findViewById(viewIDs[j]).setOnClickListener(
								getClicker(i,
										func.length > 1 ? func[j] : func[0]));
					}
				} else {
					v.setOnClickListener(getClicker(i, func[0]));
				}
			}
			LinearLayout layout = (LinearLayout) layoutHorizontalScrollView
					.getChildAt(0);
			layout.addView(v);
		}
	}

	public static void view(TableLayout layout, int columnNum,
			AdapterSimple adapter, int[] viewIDs, ClickFunc[] func) {
		Context context = layout.getContext();
		TableRow row = new TableRow(context);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(layoutParams);
		int padding = Tools.getDimen(context, R.dimen.dp_2);
		int i = 0;
		for (; i < adapter.getCount(); i++) {
			// Padding is applied to whichever row is current, so a newly created row gets it when
			// its first item is added.
			row.setPadding(0, padding, 0, padding);
			View v = adapter.getView(i, null, row);
			if (func != null) {
				if (viewIDs != null) {
					for (int j = 0; j < viewIDs.length; j++) {
						// In the table variants, ids beyond the length of func reuse the last
						// func; for example, three ids and two funcs give func[0], func[1],
						// func[1].
						v.findViewById(viewIDs[j])
								.setOnClickListener(
										getClicker(i,
												j > func.length - 1 ? func[func.length - 1]
														: func[j]));
					}
				} else {
					v.setOnClickListener(getClicker(i, func[0]));
				}
			}
			// A width of 0 with weight 1 makes each cell take an equal share of the row's width.
			TableRow.LayoutParams vLayout = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
			vLayout.weight = 1.0f;
			v.setLayoutParams(vLayout);
			row.addView(v);
			// A row is added to the table once it holds columnNum views; for example, 7 items with
			// columnNum 3 add rows after items 3 and 6.
			if ((i + 1) % columnNum == 0) {
				layout.addView(row);
				row = new TableRow(context);
			}
		}
		// Continuing the example, i ends at 7 and 7 % 3 is 1, so the last row is added and two
		// blank views push i to 9. With no items, nothing is added.
		if (i % columnNum > 0) {
			layout.addView(row);
			// 填满后面的空格数以保证按钮尺寸不变
			while (i % columnNum > 0) {
				View none = new View(layout.getContext());
				TableRow.LayoutParams noneParams = new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT);
				noneParams.weight = 1.0f;
				row.addView(none, noneParams);
				i++;
			}
		}
	}
	
	/**
	 * Same layout as the previous method, except that the caller gives the row padding in pixels
	 * instead of it coming from a dimension resource.
	 */
	public static void view(TableLayout layout,int padding, int columnNum,
			AdapterSimple adapter, int[] viewIDs, ClickFunc[] func) {
		Context context = layout.getContext();
		TableRow row = new TableRow(context);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(layoutParams);
		int i = 0;
		for (; i < adapter.getCount(); i++) {
			row.setPadding(0, padding, 0, padding);
			View v = adapter.getView(i, null, row);
			if (func != null) {
				if (viewIDs != null) {
					for (int j = 0; j < viewIDs.length; j++) {
						v.findViewById(viewIDs[j])
								.setOnClickListener(
										getClicker(i,
												j > func.length - 1 ? func[func.length - 1]
														: func[j]));
					}
				} else {
					v.setOnClickListener(getClicker(i, func[0]));
				}
			}
			TableRow.LayoutParams vLayout = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
			vLayout.weight = 1.0f;
			v.setLayoutParams(vLayout);
			row.addView(v);
			if ((i + 1) % columnNum == 0) {
				layout.addView(row);
				row = new TableRow(context);
			}
		}
		if (i % columnNum > 0) {
			layout.addView(row);
			// 填满后面的空格数以保证按钮尺寸不变
			while (i % columnNum > 0) {
				View none = new View(layout.getContext());
				TableRow.LayoutParams noneParams = new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT);
				noneParams.weight = 1.0f;
				row.addView(none, noneParams);
				i++;
			}
		}
	}
	/**
	 * 解析table 启用func后将设置view的监听器
	 * 
	 * @param layout
	 *            tableLayout
	 * @param columnNum
	 *            列数
	 * @param func
	 *            view的监听
	 * @param adapter
	 *            view渲染器
	 * @param width
	 *            行的宽
	 * @param height
	 *            view的高
	 */
	public static void view(TableLayout layout, int columnNum,
			AdapterSimple adapter, int[] viewIDs, ClickFunc[] func, int width,
			int height) {
		// The first row gets width-by-height params, every cell and blank filler gets the fixed
		// height, and no row padding is set.
		Context context = layout.getContext();
		TableRow row = new TableRow(context);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(width,
				height);
		row.setLayoutParams(layoutParams);
		int i = 0;
		for (; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, row);
			if (func != null) {
				if (viewIDs != null) {
					for (int j = 0; j < viewIDs.length; j++) {
						v.findViewById(viewIDs[j])
								.setOnClickListener(
										getClicker(i,
												j > func.length - 1 ? func[func.length - 1]
														: func[j]));
					}
				} else {
					v.setOnClickListener(getClicker(i, func[0]));
				}
			}
			TableRow.LayoutParams vLayout = new TableRow.LayoutParams(0, height);
			vLayout.weight = 1.0f;
			v.setLayoutParams(vLayout);
			row.addView(v);
			if ((i + 1) % columnNum == 0) {
				layout.addView(row);
				row = new TableRow(context);
			}
		}
		if (i % columnNum > 0) {
			layout.addView(row);
			// 填满后面的空格数以保证按钮尺寸不变
			while (i % columnNum > 0) {
				View none = new View(layout.getContext());
				TableRow.LayoutParams noneParams = new TableRow.LayoutParams(0,
						height);
				noneParams.weight = 1.0f;
				row.addView(none, noneParams);
				i++;
			}
		}
	}
}
