/*
 * Turns a flat list of string maps into a category grid. Each map's "type" entry picks a title
 * row, a padded title row or an image-and-name tile, and onCreateViewHolder inflates the matching
 * layout. Tile size is worked out once in the constructor from the screen width, so every tile
 * shares it. Holders read "name" and, for tiles, "img" from the map they are bound to, and tiles
 * attach a ClassifyClickListener built from the holder, the position and the map.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiao.chu.R;

import java.util.List;
import java.util.Map;

import xh.basic.internet.img.transformation.RoundTransformation;

public class AdapterClassify extends RvBaseAdapter<Map<String, String>>{
    OnNormalItemClick itemClickListener;
    LayoutInflater inflater;
    int itemWidth;
    int itemHeight;
    /**
     * Type values come from the "type" entry parsed as an integer; 100 selects a title row with
     * extra top padding.
     */
    public static final int TYPE_TITLE_PADDED = 100;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;

    public AdapterClassify(Context context, @Nullable List<Map<String, String>> data) {
        super(context, data);
        inflater = LayoutInflater.from(context);
        // Splits the width left after subtracting dp_73 into four columns, truncates to int, then
        // adds dp_10. For example, a 1080 px screen with dp_73 at 219 px and dp_10 at 30 px gives
        // (int)(861 / 4f) = 215, plus 30 = 245.
        itemWidth = (int) ((ToolsDevice.getWindowPx(context).widthPixels-Tools.getDimen(context,R.dimen.dp_73))/4f)
                +Tools.getDimen(context,R.dimen.dp_10);
        // Height is the widened width plus dp_5, so tiles are slightly taller than wide; with dp_5
        // at 15 px the example gives 260.
        itemHeight = itemWidth+Tools.getDimen(context,R.dimen.dp_5);
    }

    @Override
    public int getItemViewType(int position) {
        String type = getItem(position).get("type");
        // A missing or empty "type" gives 0, which goes to the default branch of
        // onCreateViewHolder; non-numeric text makes Integer.parseInt throw NumberFormatException.
        return TextUtils.isEmpty(type)?0:Integer.parseInt(type);
    }

    public void setOnNormalItemClick(OnNormalItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RvBaseViewHolder<Map<String, String>> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_TITLE:
                return new ClassifyTitleHolder(inflater.inflate(R.layout.classify_title,parent,false));
            case TYPE_TITLE_PADDED:
                View view = inflater.inflate(R.layout.classify_title,parent,false);
                int paddingTop = Tools.getDimen(context,R.dimen.dp_20);
                // Only the top padding is replaced; left, right and bottom keep the values from
                // the inflated layout.
                view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
                return new ClassifyTitleHolder(view);
            case TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.classify_item,parent,false);
                // Fixed LayoutParams override the layout's own size so every tile matches the cell
                // computed in the constructor.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth,itemHeight);
                itemView.setLayoutParams(lp);
                return new ClassifyItemHolder(itemView);
            default:
                return null;
        }
    }

    class ClassifyTitleHolder extends RvBaseViewHolder<Map<String, String>> {
        public ClassifyTitleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, @Nullable Map<String, String> data) {
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(data.get("name"));
        }
    }

    class ClassifyItemHolder extends RvBaseViewHolder<Map<String, String>> {
        final AdapterClassify adapter = AdapterClassify.this;
        public ClassifyItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, @Nullable Map<String, String> data) {
            TextView name = (TextView) findViewById(R.id.text);
            name.setText(data.get("name"));
            // Corner radius passed to RoundTransformation for the tile image.
            int radius = 4;
            String imgUrl = data.get("img");
            Glide.with(AdapterClassify.this.context)
                    .load(imgUrl)
                    .bitmapTransform(new RoundTransformation(AdapterClassify.this.context,radius))
                    .dontAnimate()
                    .into((ImageView) findViewById(R.id.image));
            // The listener is rebuilt on each bind so a recycled view carries the position and map
            // it now shows.
            itemView.setOnClickListener(new ClassifyClickListener(this,position,data));
        }
    }

    public interface OnNormalItemClick {
        void onClic(View view, int position, @Nullable Map<String, String> map);
    }
}
