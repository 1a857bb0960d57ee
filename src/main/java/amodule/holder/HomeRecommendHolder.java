/*
 * Binds a recommendation card on the home page: title, click-count and favourite-count texts and a
 * picture loaded from a url. It reports row clicks with the last bound position and model.
 */
package amodule.holder;

import amodule.listener.OnItemClickListener;
import amodule.model.HomeRecommendModel;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

public class HomeRecommendHolder extends BaseHolder<HomeRecommendModel> implements View.OnClickListener {
    private CardView container;
    private ImageView image;
    private TextView titleView;
    private TextView subtitleView;
    private TextView subtitle2View;
    private HomeRecommendModel model;
    private int position;
    private OnItemClickListener itemClickListener;

    public HomeRecommendHolder(View itemView) {
        super(itemView);
        container = (CardView) itemView.findViewById(R.id.cardview_container);
        image = (ImageView) itemView.findViewById(R.id.img);
        titleView = (TextView) itemView.findViewById(R.id.title);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        subtitle2View = (TextView) itemView.findViewById(R.id.subtitle2);
        itemView.setOnClickListener(this);
    }

    /**
     * Padding is read from the card each time, so it reflects any later change to the container.
     */
    public int getPaddingLeftInner() {
        return container.getPaddingLeft();
    }

    public int getPaddingRightInner() {
        return container.getPaddingRight();
    }

    public int getPaddingTopInner() {
        return container.getPaddingTop();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(position, model);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindData(int position, HomeRecommendModel model) {
        this.position = position;
        this.model = model;
        // Each text goes through setTextView, so an empty title or count hides its view instead of
        // leaving a gap filled with blank text.
        setTextView(model.getTitle(),titleView);
        setTextView(model.getClickNumStr(),subtitleView);
        setTextView(model.getFavNumStr(),subtitle2View);
        // Uses BaseHolder's defaults (i_nopic, "cache"), since this holder sets neither flag.
        loadImage(image,model.getImg());
    }
}
