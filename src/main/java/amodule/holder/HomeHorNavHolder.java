/*
 * Binds a horizontal navigation card on the home page: a background drawable, a title and a
 * subtitle. It also exposes the card's padding as stored when the holder was built, and reports
 * row clicks with the last bound position and model.
 */
package amodule.holder;

import amodule.listener.OnItemClickListener;
import amodule.model.HomeSecondHorNavModel;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

public class HomeHorNavHolder extends BaseHolder<HomeSecondHorNavModel> implements View.OnClickListener {
    private CardView container;
    private ImageView backImage;
    private TextView titleView;
    private TextView subtitleView;
    private OnItemClickListener itemClickListener;
    private HomeSecondHorNavModel model;
    private int position;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    public HomeHorNavHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        container = (CardView) itemView.findViewById(R.id.img_container);
        backImage = (ImageView) itemView.findViewById(R.id.img_back);
        titleView = (TextView) itemView.findViewById(R.id.title);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle);

        // Padding is copied once here, so the getters return these values even if the container's
        // padding is changed later. The other holders read padding live.
        paddingLeft = container.getPaddingLeft();
        paddingRight = container.getPaddingRight();
        paddingTop = container.getPaddingTop();
        paddingBottom = container.getPaddingBottom();
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    /**
     * Uses position and model from the latest bindData. A recycled holder therefore reports its
     * current item, not an earlier one.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(position, model);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindData(int position, HomeSecondHorNavModel model) {
        this.model = model;
        this.position = position;
        titleView.setText(model.getTitle());
        subtitleView.setText(model.getSubTitle());
        // A zero id falls back to the round user icon directly, without consulting useRoundIcon or
        // defaultImageRes. Texts are set as given, so an empty subtitle stays visible.
        backImage.setImageResource(model.getImgResId() == 0 ? R.drawable.bg_round_user_icon : model.getImgResId());
    }
}
