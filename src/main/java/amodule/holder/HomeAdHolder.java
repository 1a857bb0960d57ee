/*
 * Binds an advert card in the home list: the title text and picture come from the model's ad map,
 * and a click on the row is forwarded to the listener with the last bound position and model.
 */
package amodule.holder;

import amodule.listener.OnItemClickListener;
import amodule.model.AdModel;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.Map;

public class HomeAdHolder extends BaseHolder<AdModel> implements View.OnClickListener {
    private CardView container;
    private ImageView adImage;
    private TextView titleView;
    private AdModel model;
    private int position;
    private OnItemClickListener itemClickListener;

    public HomeAdHolder(View itemView) {
        super(itemView);
        // The whole row is clickable. Clicks before the first bind report position 0 and a null
        // model.
        itemView.setOnClickListener(this);
        container = (CardView) itemView.findViewById(R.id.img_container);
        adImage = (ImageView) itemView.findViewById(R.id.img_ad);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(position,model);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * These read the card's padding at call time, unlike HomeHorNavHolder, which stores it once.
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
    public void bindData(int position, AdModel model) {
        this.position = position;
        this.model = model;
        Map<String,String> adMap = model.getAdMap();
        setTextView(adMap.get("info"),titleView);
        loadImage(adImage,adMap.get("img"));
    }
}
