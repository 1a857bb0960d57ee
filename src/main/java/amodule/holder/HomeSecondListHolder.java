/*
 * Binds a list card on the second home page: name, browse and collection texts, and a picture
 * loaded from a url. It exposes the card's live padding and reports row clicks with the last bound
 * position and model.
 */
package amodule.holder;

import amodule.listener.OnItemClickListener;
import amodule.model.HomeSecondListModel;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

public class HomeSecondListHolder extends BaseHolder<HomeSecondListModel> implements View.OnClickListener {
    private CardView container;
    private ImageView image;
    private TextView titleView;
    private TextView subtitleView;
    private TextView subtitle2View;
    private HomeSecondListModel model;
    private int position;
    private OnItemClickListener<HomeSecondListModel> itemClickListener;

    public HomeSecondListHolder(View itemView) {
        super(itemView);
        container = (CardView) itemView.findViewById(R.id.cardview_container);
        image = (ImageView) itemView.findViewById(R.id.img);
        titleView = (TextView) itemView.findViewById(R.id.title);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        subtitle2View = (TextView) itemView.findViewById(R.id.subtitle2);
        itemView.setOnClickListener(this);
    }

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

    /**
     * Accepts a raw OnItemClickListener and assigns it to the typed field, so any listener is
     * accepted here without a type check.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindData(int position, HomeSecondListModel model) {
        this.position = position;
        this.model = model;
        // These use setText directly instead of setTextView, so empty values leave the views
        // visible and blank, unlike HomeRecommendHolder.
        titleView.setText(model.getName());
        subtitleView.setText(model.getBrowseStr());
        subtitle2View.setText(model.getCollectionStr());
        loadImage(image, model.getImg());
    }
}
