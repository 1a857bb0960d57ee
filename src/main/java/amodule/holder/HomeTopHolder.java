/*
 * Holds a HomeTopView and passes the bound model straight to that view's own bindData, ignoring
 * the position.
 */
package amodule.holder;

import amodule.model.HomeTopModel;
import amodule.view.HomeTopView;

public class HomeTopHolder extends BaseHolder<HomeTopModel> {
    public HomeTopHolder(HomeTopView itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, HomeTopModel model) {
        ((HomeTopView)itemView).bindData(model);
    }
}
