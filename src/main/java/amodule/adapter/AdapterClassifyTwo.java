/*
 * Builds the same kind of category grid as AdapterClassify, but its tiles show text only. The
 * "type" entry of each map selects a title, a padded title or a name tile. Tiles are sized once
 * from the screen width, and binding sets the "name" text and a ClassifyTwoClickListener built
 * from the holder, the position and the map. A null map at a position yields type 0 here instead
 * of failing on the lookup.
 */
package amodule.adapter;

import acore.tools.Tools;
import acore.tools.ToolsDevice;
import acore.widget.rvlistview.RvBaseAdapter;
import acore.widget.rvlistview.RvBaseViewHolder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.List;
import java.util.Map;

public class AdapterClassifyTwo extends RvBaseAdapter<Map<String, String>> {
    OnNormalItemClick itemClickListener;
    LayoutInflater inflater;
    int itemWidth;
    int itemHeight;
    public static final int TYPE_TITLE_PADDED = 100;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;

    public AdapterClassifyTwo(Context context, @Nullable List<Map<String, String>> data) {
        super(context, data);
        inflater = LayoutInflater.from(context);
        // A quarter of the width left after dp_70, truncated. The dp_10 widening comes after the
        // height is derived, so the height uses the narrower width.
        itemWidth = (int) ((ToolsDevice.getWindowPx(context).widthPixels - Tools.getDimen(context, R.dimen.dp_70)) / 4f);
        // Height is 8/15 of the unwidened width plus dp_15. Example: a 1080 px screen with dp_70 =
        // 210, dp_15 = 45 and dp_10 = 30 gives width (int)(870 / 4f) = 217, height (int)(115.73 +
        // 45) = 160, and final width 247.
        itemHeight = (int) (itemWidth * 8f / 15f + Tools.getDimen(context, R.dimen.dp_15));
        itemWidth += Tools.getDimen(context, R.dimen.dp_10);
    }

    @Override
    public int getItemViewType(int position) {
        // A null item is treated as type 0 instead of reading its map.
        if (getItem(position) != null) {
            String type = getItem(position).get("type");
            // Empty text gives 0, which goes to the default branch; non-numeric text throws
            // NumberFormatException from Integer.parseInt.
            return TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
        }
        return 0;
    }

    public void setOnNormalItemClick(OnNormalItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RvBaseViewHolder<Map<String, String>> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return new ClassifyTwoTitleHolder(inflater.inflate(R.layout.classify_title_two, parent, false));
            case TYPE_TITLE_PADDED:
                View view = inflater.inflate(R.layout.classify_title_two, parent, false);
                int paddingTop = Tools.getDimen(context, R.dimen.dp_20);
                // Adds dp_20 of top padding and keeps the other three paddings from the layout.
                view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
                return new ClassifyTwoTitleHolder(view);
            case TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.classify_item_two, parent, false);
                // The width includes the dp_10 widening while the height does not.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth, itemHeight);
                itemView.setLayoutParams(lp);
                return new ClassifyTwoItemHolder(itemView);
            default:
                return null;
        }
    }

    class ClassifyTwoTitleHolder extends RvBaseViewHolder<Map<String, String>> {
        public ClassifyTwoTitleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, @Nullable Map<String, String> data) {
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(data.get("name"));
        }
    }

    class ClassifyTwoItemHolder extends RvBaseViewHolder<Map<String, String>> {
        final AdapterClassifyTwo adapter = AdapterClassifyTwo.this;
        public ClassifyTwoItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, @Nullable Map<String, String> data) {
            TextView name = (TextView) findViewById(R.id.text);
            name.setText(data.get("name"));
            // Rebuilt on each bind so recycled views report their current position and map.
            itemView.setOnClickListener(new ClassifyTwoClickListener(this, position, data));
        }
    }

    public interface OnNormalItemClick {
        void onClic(View view, int position, @Nullable Map<String, String> map);
    }
}
