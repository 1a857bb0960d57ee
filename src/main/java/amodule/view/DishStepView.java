/*
 * Shows one cooking step, with its number, text and image, in a view inflated from the step
 * layout. setData fills the view, and recycleView frees the image when the view is released.
 */
package amodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.Map;

public class DishStepView extends DishBaseView {
    private TextView numView;
    private TextView nameView;
    private ImageView imageView;

    public DishStepView(Context context) {
        super(context, R.layout.a_dish_detail_step);
    }

    public DishStepView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.a_dish_detail_step);
    }

    public DishStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.a_dish_detail_step);
    }

    @Override
    public void initView() {
        super.initView();
        numView = (TextView) findViewById(R.id.make_numer);
        nameView = (TextView) findViewById(R.id.make_name);
        imageView = (ImageView) findViewById(R.id.make_img);
    }

    @Override
    public void recycleView() {
        // Releases the step image through the shared helper when the view is recycled.
        DishBaseView.releaseImageViewResouce(imageView);
        Log.i("zyj","释放资源：：：————————————————step————");
    }
    @Override
    public void setData(Map<String, String> map) {
        super.setData(map);
        setTextView(map.get("num"), numView);
        setTextView(map.get("info"), nameView);

        // A live drawing-cache bitmap is recycled before the next image is set, so a rebound view
        // does not keep the old cached bitmap.
        if(imageView.getDrawingCache() != null){
            if(!imageView.getDrawingCache().isRecycled()){
                Log.i("zyj","释放资源：：：————————————————step————");
                imageView.getDrawingCache().recycle();
            }
        }
        setViewImage(imageView, map.get("img"));
    }
}
