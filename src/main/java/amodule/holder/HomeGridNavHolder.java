/*
 * Binds one grid navigation cell on the home page from a local drawable id and a name. It reports
 * clicks with the last bound position and model.
 */
package amodule.holder;

import amodule.listener.OnItemClickListener;
import amodule.model.HomeGridNavModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

public class HomeGridNavHolder extends BaseHolder<HomeGridNavModel> implements View.OnClickListener {
    private ImageView icon;
    private TextView titleView;
    private int position;
    private HomeGridNavModel model;
    private OnItemClickListener itemClickListener;

    public HomeGridNavHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        titleView = (TextView) itemView.findViewById(R.id.title);
        itemView.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until setOnItemClickListener has been called.
        if (itemClickListener != null)
            itemClickListener.onItemClick(position, model);
    }

    @Override
    public void bindData(int position, HomeGridNavModel model) {
        this.model = model;
        this.position = position;
        // An id of 0 means no image, so the default picture is used. For example, a model with id
        // 0 shows i_nopic and any other id is shown as it is.
        icon.setImageResource(model.getImgResId() == 0 ? defaultImageRes : model.getImgResId());
        titleView.setText(model.getName());
    }

}
