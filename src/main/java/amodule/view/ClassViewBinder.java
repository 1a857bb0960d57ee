/*
 * Binds the left category rows of a SimpleAdapter. For the classify_left_item view, the bound
 * value picks between a plain grey style and a highlighted theme-colour style; any other view
 * falls back to default binding.
 */
package amodule.view;

import acore.tools.Tools;

import android.graphics.Color;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.xiao.chu.R;

/**
 * 数据绑定器
 * 1、未选中时显示默认颜色
 * 2、选中时显示theam_color
 **/
class ClassViewBinder implements SimpleAdapter.ViewBinder {

    final ClassView classView;

    ClassViewBinder(ClassView classView) {
        this.classView = classView;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        switch (view.getId()) {
            case R.id.classify_left_item:
                TextView textView = (TextView) view.findViewById(R.id.classify_left_title);
                // Only the exact string "0" gives the plain style; any other value, including "1",
                // is highlighted. data must not be null here.
                if (data.equals("0")) {
                    textView.setTextColor(Color.parseColor("#4c4c4c"));
                    view.setBackgroundColor(0);
                    view.findViewById(R.id.line_left).setVisibility(View.GONE);
                    view.findViewById(R.id.line_right).setVisibility(View.GONE);
                } else {
                    textView.setTextColor(Color.parseColor(Tools.getColorStr(classView.activity, R.color.theam_color)));
                    view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    view.findViewById(R.id.line_left).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.line_right).setVisibility(View.GONE);
                }
                // Returning true tells SimpleAdapter this view is already bound, so it skips its
                // own binding.
                return true;
        }
        return false;
    }
}
