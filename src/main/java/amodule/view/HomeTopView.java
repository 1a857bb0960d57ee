/*
 * Top section of the home screen. onFinishInflate looks up the search card, two navigation
 * RecyclerViews, an indicator and a small ad view, and attaches adapters, layout managers and
 * listeners to them. bindData pushes one HomeTopModel into both adapters. It shows the ad view
 * only when the model carries a non-empty ad map, and reports that ad's impression to
 * HomeAdControl. Helper listeners and the item decoration receive this view, so they can reach its
 * package-visible recycler, adapter and indicator fields.
 */
package amodule.view;

import acore.tools.Tools;

import amodule.activity.HomeSearch;
import amodule.adapter.HomeGridNavAdapter;
import amodule.adapter.HomeHorNavAdapter;
import amodule.model.AdModel;
import amodule.model.HomeTopModel;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.xiao.chu.R;

import third.umeng.XHClick;

public class HomeTopView extends ConstraintLayout implements View.OnClickListener {

    private CardView searchCard;
    private RecyclerView horNavRecycler;
    private AdSmallView adView;
    private HomeTopModel topModel;
    RecyclerView gridNavRecycler;
    HomeHorNavAdapter horNavAdapter;
    FrameLayout indicatorContainer;
    View indicator;
    private HomeGridNavAdapter gridNavAdapter;

    public HomeTopView(Context context) {
        super(context);
    }

    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(HomeTopModel model){
        // Only the first model is applied: once topModel is set, later calls return without
        // touching the adapters or the ad view.
        if (topModel!=null){
            return;
        }
        topModel = model;
        gridNavAdapter.setData(topModel.getGridModels());
        gridNavAdapter.notifyDataSetChanged();
        horNavAdapter.setData(topModel.getHorNavModels());
        horNavAdapter.notifyDataSetChanged();

        AdModel adModel = topModel.getAdModel();
        // A null model, a null map or an empty map each hide the ad view with GONE, so it takes no
        // layout space.
        if (adModel!=null&&adModel.getAdMap()!=null&&!adModel.getAdMap().isEmpty()){
            adView.setAdModel(adModel);
            adView.setVisibility(View.VISIBLE);
            HomeAdControl.getInstance().onXiaoTieShiShow(adModel.getAdMap(),adView);
        }else {
            adView.setVisibility(View.GONE);
        }
    }

    public int getTopOffset(){
        // Returns the search card's top edge in pixels, in its parent's coordinates.
        return searchCard.getTop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview the lookups and adapter setup are skipped.
        if (isInEditMode())return;
        searchCard = findViewById(R.id.home_search);
        searchCard.setOnClickListener(this);
        gridNavRecycler = findViewById(R.id.home_grid_nav_recyclerview);
        horNavRecycler = findViewById(R.id.home_horizontal_nav_recyclerview);
        indicator = findViewById(R.id.indicator);
        indicatorContainer = findViewById(R.id.indicator_container);
        adView = findViewById(R.id.ad_layout);
        adView.setMarginHorizontal(Tools.getDimen(getContext(),R.dimen.dp_20));
        adView.setOnClickListener(this);

        /**
         * grid nav 初始化
         */
        gridNavAdapter = new HomeGridNavAdapter();

        // Span count 2 with horizontal orientation gives two rows that scroll sideways; scroll
        // events go to ScrollIndicatorListener, which gets this view.
        gridNavRecycler.setLayoutManager(new GridLayoutManager(getContext(),2,GridLayoutManager.HORIZONTAL,false));
        gridNavRecycler.addOnScrollListener(new ScrollIndicatorListener(this));
        gridNavRecycler.setAdapter(gridNavAdapter);
        gridNavAdapter.setOnItemClickListener(new ClassifyNavClickListener(this));

        /**
         * 横向nav 初始化
         */
        horNavAdapter = new HomeHorNavAdapter();
        horNavRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        horNavRecycler.setAdapter(horNavAdapter);
        horNavRecycler.addItemDecoration(new HorNavItemDecoration(this));
        horNavAdapter.setOnItemClickListener(new SecondNavClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ad_layout:
                // The ad map is read from topModel as bound by bindData.
                HomeAdControl.getInstance().onXiaoTieShiClick(topModel.getAdModel().getAdMap(),v);
                break;
            case R.id.home_search:
                XHClick.mapStat(getContext(),"ADa_index", "搜索框","" );
                getContext().startActivity(new Intent(getContext(), HomeSearch.class));
                break;
        }
    }
}
