/*
 * SimpleAdapter that binds each row the usual way, then can force a fixed item width and height,
 * and replaces text and image binding with rules that hide empty values.
 */
package acore.override.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bumptech.glide.GenericRequestBuilder;

import java.util.List;
import java.util.Map;

import plug.basic.LoadImage;

/**
 * 按 from/to 把数据绑定到控件：文字为空时隐藏文字控件；图片值为 "ico<资源id>" 时显示该图片，
 * 为网络地址时加载，为其它文字时只显示控件本身，为空时隐藏。viewWidth/viewHeight 大于0时固定每项宽高。
 */
public class AdapterSimple extends SimpleAdapter {
    public int viewWidth = 0;
    public int viewHeight = 0;

    public AdapterSimple(View parent, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(parent.getContext(), data, resource, from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Rows that have no layout params yet are left at their natural size.
        if (params != null && (viewWidth > 0 || viewHeight > 0)) {
            if (viewWidth > 0)
                params.width = viewWidth;
            if (viewHeight > 0)
                params.height = viewHeight;
            view.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void setViewText(TextView v, String text) {
        v.setText(text);
        v.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setViewImage(ImageView v, String value) {
        if (TextUtils.isEmpty(value)) {
            v.setVisibility(View.GONE);
            return;
        }
        v.setVisibility(View.VISIBLE);
        // The digits after ico are taken as a resource id and set directly on the view.
        if (value.matches("ico\\d+")) {
            v.setImageResource(Integer.parseInt(value.substring(3)));
        } else if (value.contains("://")) {
            // Web addresses load through LoadImage with the cache save type; when build returns
            // null the view keeps its current image.
            GenericRequestBuilder request = LoadImage.with(v.getContext()).load(value).setSaveType("cache").build();
            if (request != null)
                request.into(v);
        }
    }
}
