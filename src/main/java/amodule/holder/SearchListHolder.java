/*
 * View holder for a normal search-result row. It registers itself as the row's click listener, and
 * initViews finds one image view and four text views. setData stores the map and position, then
 * copies five keys into those views. onClick forwards the stored position and map to the listener
 * given through setItemClickListener, if one is set.
 */
package amodule.holder;

import amodule.adapter.SearchListAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.Map;

public class SearchListHolder extends BaseSearchHolder<Map<String, String>>
        implements View.OnClickListener {

    private SearchListAdapter.OnItemClickListener<Map<String, String>> itemClickListener;
    private ImageView imageView;
    private TextView nameView, messageView, lookView, favView;
    private Map<String, String> data;
    private int position;

    public SearchListHolder(View view) {
        super(view);
        // Registering here makes the entire row one click target that reports the bound item.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        imageView = (ImageView) itemView.findViewById(R.id.a_search_result_img);
        nameView = (TextView) itemView.findViewById(R.id.a_search_result_name);
        messageView = (TextView) itemView.findViewById(R.id.a_search_result_message);
        lookView = (TextView) itemView.findViewById(R.id.a_search_result_look);
        favView = (TextView) itemView.findViewById(R.id.a_search_result_fav);
    }

    @Override
    public void onClick(View v) {
        // Without a listener set, taps do nothing.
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
        // Position and map are saved first, so clicks report them even if the method returns early
        // below.
        this.data = data;
        this.position = position;
        if (this.data == null || this.data.isEmpty()) {
            // Null or empty data leaves all five views showing their previous content.
            return;
        }
        // Key-to-view mapping: "name" to the name view, "burdens" to the message view, "all_click"
        // to the look view, "favorites" to the fav view and "img" to the image. Renaming a server
        // key requires changing the matching line here.
        String name = this.data.get("name");
        setTextView(name, nameView);
        String mess = this.data.get("burdens");
        setTextView(mess, messageView);
        String look = this.data.get("all_click");
        setTextView(look, lookView);
        String fav = this.data.get("favorites");
        setTextView(fav, favView);
        String img_url = this.data.get("img");
        loadImage(imageView, img_url);
    }

}
