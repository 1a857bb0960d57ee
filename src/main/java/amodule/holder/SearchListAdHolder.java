/*
 * View holder for an ad row in the search list. The constructor makes the whole row clickable with
 * the holder as listener, and initViews looks up the image and name views. setData records the map
 * and position, then fills the views. A click hands that recorded position and map to whatever
 * listener was set through setItemClickListener.
 */
package amodule.holder;

import amodule.adapter.SearchListAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.Map;

public class SearchListAdHolder extends BaseSearchHolder<Map<String, String>>
        implements View.OnClickListener {

    private SearchListAdapter.OnItemClickListener<Map<String, String>> itemClickListener;
    private ImageView imageView;
    private TextView nameView;
    private Map<String, String> data;
    private int position;

    public SearchListAdHolder(View view) {
        super(view);
        // The whole row is the click target, so every tap inside it reaches onClick below.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        imageView = (ImageView) itemView.findViewById(R.id.a_search_result_img);
        nameView = (TextView) itemView.findViewById(R.id.a_search_result_name);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setItemClickListener has been called are silently ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position, data);
        }
    }

    public void setItemClickListener(
            SearchListAdapter.OnItemClickListener<Map<String, String>> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setData(Map<String, String> data, int position) {
        // Data and position are stored before the empty check, so a later click still reports them
        // even when the map is null or empty.
        this.data = data;
        this.position = position;
        if (this.data == null || this.data.isEmpty()) {
            // On empty data the views are not touched and keep whatever they displayed from an
            // earlier binding.
            return;
        }
        // In this ad row the "burdens" value goes into the name view.
        String mess = this.data.get("burdens");
        setTextView(mess, nameView);
        String img_url = this.data.get("img");
        loadImage(imageView, img_url);
    }
}
