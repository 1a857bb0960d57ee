/*
 * Binds one tab of a horizontal tab strip, styling the title from the model's selected flag. It
 * reports clicks with the last bound position and model.
 */
package amodule.holder;

import amodule.listener.OnItemClickListener;
import amodule.model.LevelModel;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.xiao.chu.R;

public class HomeSecondHorTabHolder extends BaseHolder<LevelModel> implements View.OnClickListener {

    private TextView titleView;
    private LevelModel model;
    private int position;
    private OnItemClickListener<LevelModel> itemClickListener;

    public HomeSecondHorTabHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only reports the click. Changing which tab is selected and rebinding are left to the
        // listener's owner.
        if (itemClickListener != null)
            itemClickListener.onItemClick(position,model);
    }

    public void setItemClickListener(OnItemClickListener<LevelModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindData(int position, LevelModel model) {
        this.position = position;
        this.model = model;
        titleView.setText(model.getTitle());
        // A selected tab is drawn at 20sp bold and any other at 14sp normal. The style only
        // changes when bindData runs again after the flag changes.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,this.model.isSelected() ? 20 : 14);
        titleView.setTypeface(this.model.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
