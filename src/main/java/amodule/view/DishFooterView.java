/*
 * Builds a vertical footer of recommended dishes. setData appends a divider and a bold heading.
 * For each pair it then inflates two-card rows from the pair's dish list and, after those rows,
 * one optional ad card from the pair's ad map. Dish and ad images both go through loadImage, which
 * shows a placeholder and starts a LoadImage request whose target comes from the overridable
 * createImageTarget. setListAdControl must be called before setData for ad shows to be reported,
 * because onAdShow is only called while setData builds an ad card.
 */
package amodule.view;

import acore.tools.Tools;

import amodule.tools.ListAdControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.GenericRequestBuilder;
import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.LoadImage;
import plug.basic.SubBitmapTarget;

/**
 * Every constructor sets vertical orientation, so children stack top to bottom in the order
 * setData appends them.
 */
public class DishFooterView extends LinearLayout {
    public DishFooterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DishFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public DishFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Resets the view to the placeholder before any load, so a reused view never shows its
     * previous image while the new one is fetched. The R.string.tag tag records the url of the
     * latest request, or an empty string when there is none. A null or empty url skips the
     * request, and when build() returns null the placeholder stays.
     */
    protected void loadImage(ImageView imageView, String url) {
        if (imageView == null)
            return;
        if (TextUtils.isEmpty(url)) {
            imageView.setTag(R.string.tag, "");
            imageView.setImageResource(R.drawable.i_nopic);
        } else {
            imageView.setTag(R.string.tag, url);
            imageView.setImageResource(R.drawable.i_nopic);
            final GenericRequestBuilder glideRequest = LoadImage.with(imageView.getContext())
                    .load(url)
                    .setPlaceholderId(R.drawable.i_nopic)
                    .setErrorId(R.drawable.i_nopic)
                    .setSaveType("cache")
                    .build();
            if (glideRequest != null) {
                glideRequest.into(createImageTarget(imageView, url));
            }
        }
    }

    /**
     * Hook for subclasses; the default target receives this footer, the image view and the url the
     * request was started with.
     */
    protected SubBitmapTarget createImageTarget(ImageView imageView, String url) {
        return new DishFooterImageTarget(this, imageView, url);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Package-private and may stay null; setData then builds ad cards without reporting their
     * show.
     */
    ListAdControl adControl;

    public void setListAdControl(ListAdControl adControl) {
        this.adControl = adControl;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Only appends views and never removes earlier children, so each call adds another divider,
     * heading and set of rows below what is already there. The input lists are consumed: each dish
     * is removed as it is placed, so every pair's dish list is empty afterwards. A null or empty
     * listDish adds nothing, not even the heading.
     */
    public void setData(ArrayList<Pair<ArrayList<Map<String, String>>, Map<String, String>>> listDish) {
        if (listDish != null && !listDish.isEmpty()) {
            //分界线 线的高度 12dp
            View viewLine = new View(getContext());
            viewLine.setBackgroundColor(Color.parseColor("#f7f7f0"));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, Tools.getDimen(getContext(), R.dimen.dp_12));
            addView(viewLine, params);
            //相关菜谱标题
            TextView titleView = new TextView(getContext());
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = Tools.getDimen(getContext(), R.dimen.dp_13);
            params.leftMargin = Tools.getDimen(getContext(), R.dimen.dp_20);
            params.topMargin = Tools.getDimen(getContext(), R.dimen.dp_19);
            titleView.setText("相关菜谱");
            titleView.setTextColor(getResources().getColor(R.color.color_333333));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setTypeface(null, Typeface.BOLD);
            addView(titleView, params);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            View itemView;
            View leftView;
            ArrayList<Map<String, String>> dishList;
            Map<String, String> dishMap, adMap;

            CardView leftContainer, rightContainer;
            ImageView leftImage, rightImage;
            TextView leftTitle, leftBrowseView, leftCollectionView;
            TextView rightTitle, rightBrowseView, rightCollectionView;
            int adLeftRightMargin = Tools.getDimen(getContext(), R.dimen.dp_20);
            // Each pair is one group: its dish list fills rows, and its map, when non-empty,
            // becomes a single ad card placed after that group's rows.
            for (Pair<ArrayList<Map<String, String>>, Map<String, String>> pairAds : listDish) {
                dishList = pairAds.first;
                // A pair whose dish list is null or empty adds nothing, and its ad map is skipped
                // too, because the ad code sits inside this branch.
                if (dishList != null && !dishList.isEmpty()) {
                    // 每行两个，向上取整
                    int itemCount = (int) (Math.ceil(dishList.size() / 2.0));
                    for (int i = 0; i < itemCount; i++) {
                        // Inflated with a null parent, so the root's XML layout params are dropped
                        // and the plain addView below gives it this vertical layout's defaults:
                        // full width and wrapped height.
                        itemView = inflater.inflate(R.layout.dish_detail_recommend_footer_item, null);
                        leftView = itemView.findViewById(R.id.left);
                        View rightView = itemView.findViewById(R.id.right);
                        //小图 左边的
                        leftContainer = (CardView) leftView.findViewById(R.id.cardview_container);
                        leftImage = (ImageView) leftView.findViewById(R.id.img);
                        leftTitle = (TextView) leftView.findViewById(R.id.title);
                        leftBrowseView = (TextView) leftView.findViewById(R.id.subtitle);
                        leftCollectionView = (TextView) leftView.findViewById(R.id.subtitle2);

                        //右边的
                        rightContainer = (CardView) rightView.findViewById(R.id.cardview_container);
                        rightImage = (ImageView) rightView.findViewById(R.id.img);
                        rightTitle = (TextView) rightView.findViewById(R.id.title);
                        rightBrowseView = (TextView) rightView.findViewById(R.id.subtitle);
                        rightCollectionView = (TextView) rightView.findViewById(R.id.subtitle2);


                        //填充数据
                        for (int index = 0; index < 2; index++) {
                            if (dishList.isEmpty()) {
                                break;
                            }
                            // remove(0) both reads and consumes the dish, which is how the row
                            // loop advances through the list without keeping an index.
                            dishMap = dishList.remove(0);
                            if (index == 0) {
                                loadImage(leftImage, dishMap.get("img"));
                                setTextView(dishMap.get("name"), leftTitle);
                                // A count gets its suffix only when present; an empty count stays
                                // empty, and setTextView then hides that line instead of showing a
                                // bare suffix.
                                String countText = dishMap.get("collection");
                                if (!TextUtils.isEmpty(countText)) {
                                    countText = countText + "收藏";
                                }
                                setTextView(countText, leftCollectionView);
                                countText = dishMap.get("browse");
                                if (!TextUtils.isEmpty(countText)) {
                                    countText = countText + "浏览";
                                }
                                setTextView(countText, leftBrowseView);

                                leftView.setVisibility(View.VISIBLE);
                                leftView.setOnClickListener(new DishFooterItemClickListener(this, dishMap));
                            } else if (index == 1) {
                                loadImage(rightImage, dishMap.get("img"));
                                setTextView(dishMap.get("name"), rightTitle);
                                String countText = dishMap.get("collection");
                                if (!TextUtils.isEmpty(countText)) {
                                    countText = countText + "收藏";
                                }
                                setTextView(countText, rightCollectionView);
                                countText = dishMap.get("browse");
                                if (!TextUtils.isEmpty(countText)) {
                                    countText = countText + "浏览";
                                }
                                setTextView(countText, rightBrowseView);

                                rightView.setVisibility(View.VISIBLE);
                                rightView.setOnClickListener(new DishFooterItemClickListener(this, dishMap));
                            }
                        }
                        addView(itemView);
                    }

                    //广告数据
                    adMap = pairAds.second;
                    // A missing or empty ad map means this group ends with its dish rows only.
                    if (adMap == null || adMap.isEmpty()) {
                        continue;
                    }

                    itemView = inflater.inflate(R.layout.home_grid_ad_item, null);
                    CardView img_container = (CardView) itemView.findViewById(R.id.img_container);
                    ImageView img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
                    TextView title_ad = (TextView) itemView.findViewById(R.id.title);

                    //填充数据
                    setTextView(adMap.get("info"), title_ad);
                    loadImage(img_ad, adMap.get("img"));

                    LayoutParams adParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // Subtracting the card's own padding puts the visible card edge on the same
                    // dp_20 inset as the heading; for example, 6px of padding against a 60px inset
                    // gives a 54px margin.
                    adParams.leftMargin = adLeftRightMargin - img_container.getPaddingLeft();
                    adParams.rightMargin = adLeftRightMargin - img_container.getPaddingRight();
                    adParams.bottomMargin = Tools.getDimen(getContext(), R.dimen.dp_20);
                    // The listener receives the same itemView that is passed to onAdShow below.
                    itemView.setOnClickListener(new DishFooterAdClickListener(this, adMap, itemView));
                    addView(itemView, adParams);
                    // The show is reported after addView, once for each ad card built, and only
                    // when a control has been set.
                    if (adControl != null) {
                        adControl.onAdShow(adMap, itemView);
                    }
                }
            }
        }
    }


    /**
     * Shows the view with the text when content is non-empty; otherwise sets it GONE so it takes
     * no space, leaving any old text in place.
     */
    public void setTextView(String content, TextView view) {
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }
}
