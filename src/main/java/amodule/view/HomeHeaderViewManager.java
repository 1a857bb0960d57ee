/*
 * Builds and owns the home list header. The constructor inflates the layout and sizes the two
 * recipe cards and the banner pager. It then fills a category tab table from config, builds a
 * three-page looping banner with a dot indicator, and starts a network request for banner data.
 * Banner pages, indicator dots and bannerImages share indexes 0 to 2, and both selectIndicator and
 * the adapter's modulo depend on that. Click, page-change, image-target and response objects
 * receive this manager, so they can reach its package-visible fields such as bannerList,
 * selectedIndex and pageViews.
 */
package amodule.view;

import acore.Logic.SetDataView;
import acore.override.adapter.AdapterSimple;
import acore.tools.StringManager;
import acore.tools.Tools;
import acore.tools.ToolsDevice;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.bumptech.glide.GenericRequestBuilder;
import com.xiao.chu.R;

import config.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import plug.basic.LoadImage;
import plug.basic.ReqEncyptInternet;
import plug.basic.SubBitmapTarget;

public class HomeHeaderViewManager {
    private       ViewPager viewPager;
    private       TableLayout tabLayout;
    private       LinearLayout positionContainer;
    /**
     * Resource id used as the View.setTag key under which loadBannerImage stores a banner image's
     * URL.
     */
    public static final int viewTagKey = R.string.tag;
    public int placeholderId = R.drawable.i_nopic;
    public String saveType = "cache";
    public ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * The three inflated banner pages, indexed like bannerImages; the looping adapter reuses these
     * same views instead of creating new ones.
     */
    ArrayList<View> pageViews = new ArrayList<>();

    ArrayList<Map<String, String>> categoryList;
    /**
     * Banner page picked by time of day in setDefaultPage, from 0 to 2.
     */
    int selectedIndex = 0;
    /**
     * Empty at construction, so loadBannerImage returns early for every page while initBanner
     * runs.
     */
    ArrayList<Map<String, String>> bannerList = new ArrayList<>();
    private ArrayList<Map<String, String>> mapList;

    String statId = "ADa_index";

    int[] bannerImages = new int[]{
            R.drawable.homebanner_one,
            R.drawable.homebanner_two,
            R.drawable.homebanner_three
    };

    String[] categoryNames = {"家常菜", "川菜", "凉菜", "素菜", "煲汤", "下饭菜", "烘焙"};

    private View headerView;

    boolean loaded = false;
    Activity activity;


    public HomeHeaderViewManager(Activity activity) {
        this.activity = activity;
        headerView = LayoutInflater.from(activity).inflate(R.layout.a_home_listview_header_new, null);
        // initHeaderLayout has to run before init, because initCategoryTab, initBanner and
        // setDefaultPage use the tabLayout, positionContainer and viewPager it looks up.
        initHeaderLayout();
        init();
    }

    /**
     * 判断当前时间是否在(startTime, endTime)区间内，注意时间格式要一致
     */
    public static boolean belongCalendar(Date nowTime, Date startTime, Date endTime) {
        // Each Date is wrapped in a Calendar only to compare with after and before; both ends are
        // strict, so a time equal to startTime or endTime counts as outside.
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        //设置开始时间
        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        //设置结束时间
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        //处于开始时间之后，和结束时间之前的判断
        return date.after(begin) && date.before(end);
    }

    private void initHeaderLayout() {
        FrameLayout caipuWeek = headerView.findViewById(R.id.caipu_week);
        FrameLayout caipuHot = headerView.findViewById(R.id.caipu_hot);
        DisplayMetrics metrics = ToolsDevice.getWindowPx(activity);
        int width = metrics.widthPixels;
        int marginHor = Tools.getDimen(activity,R.dimen.dp_20);
        int center = Tools.getDimen(activity,R.dimen.dp_13);
        // Two equal cards share the row: screen width minus both side margins and the gap between
        // them, halved. If dp_20 is 60px and dp_13 is 39px on a 1080px screen, (1080 - 120 - 39) /
        // 2 = 460, and the 650:450 ratio gives a height of 450*460/650 = 318.
        width = width - 2*marginHor - center;
        width = width/2;
        int height = 450*width/650;
        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(width,height);
        caipuHot.setLayoutParams(viewLayoutParams);
        caipuWeek.setLayoutParams(viewLayoutParams);
        caipuWeek.setOnClickListener(new HomeWeekDishClickListener(this));

        caipuHot.setOnClickListener(new HomeHotDishClickListener(this));


        viewPager = headerView.findViewById(R.id.viewpager);
        // Banner keeps a 1125:285 width-to-height ratio at full screen width; on a 1080px screen
        // the height is 1080*285/1125 = 273 after integer division.
        RelativeLayout.LayoutParams vpParams = new RelativeLayout.LayoutParams(metrics.widthPixels, metrics.widthPixels * 285 / 1125);
        viewPager.setLayoutParams(vpParams);

        tabLayout = headerView.findViewById(R.id.tablayout);
        positionContainer = headerView.findViewById(R.id.viewpager_position);
        // initCategoryTab, which runs after this through init, shows it again when the category
        // list is non-empty.
        tabLayout.setVisibility(View.GONE);
    }

    private void requestBannerData() {
        String url = StringManager.MEALS_URL;
        // Posts an empty parameter string to the meals URL; the reply goes to
        // HomeHeaderDataCallback, which holds this manager and the activity.
        ReqEncyptInternet.in().doEncypt(url, "", new HomeHeaderDataCallback(this,activity));
    }

    public SubBitmapTarget getTarget(ImageView img, String url) {
        return new HomeHeaderImageTarget(this,img, url);
    }

    public View getView() {
        return headerView;
    }

    public void hideCaidanLinear() {
        headerView.findViewById(R.id.caidan_linear).setVisibility(View.GONE);
    }

    public void showCaidanLinear() {
        headerView.findViewById(R.id.caidan_linear).setVisibility(View.VISIBLE);
    }

    /**
     * The banner is built before requestBannerData so that its views exist when the response
     * arrives.
     */
    private void init() {

        loadCategoryData();
        initBanner();
        requestBannerData();
    }

    private void loadCategoryData() {
        categoryList = new ArrayList<>();
        for (int i = 0, len = categoryNames.length; i < len; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", categoryNames[i]);
            categoryList.add(map);
        }

        // The config list replaces categoryList and is capped at its first seven entries. Copying
        // the subList into a new ArrayList detaches it, so the '更多' entry that initCategoryTab
        // adds does not write through to the config list; the table then has up to eight cells.
        categoryList = Config.getConfig().getCategoryHot(activity);
        if (categoryList.size() > 7) {
            categoryList = new ArrayList<>(categoryList.subList(0, 7));
        }
        initCategoryTab();
    }

    private void initBanner() {
        // Each pass builds both a page and its indicator dot, so dot i is added to
        // positionContainer in the same order as page i.
        for (int i = 0; i < bannerImages.length; i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.a_home_viewpager_item, null);
            ImageView imgIcon = view.findViewById(R.id.img_icon);
            imgIcon.setBackgroundResource(bannerImages[i]);
            // The listener carries banner index i, the same index loadBannerImage uses for
            // bannerList lookups.
            imgIcon.setOnClickListener(new HomeBannerClickListener(this,i));

            ImageView imgShow = view.findViewById(R.id.img_showUrl);
            loadBannerImage(i, imgShow);
            pageViews.add(view);

            ImageView imageView = new ImageView(activity);
            int margin = Tools.getDimen(activity,R.dimen.dp_3);
            int size = Tools.getDimen(activity,R.dimen.dp_5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.setMargins(margin, 0, margin, 0);
            imageView.setLayoutParams(layoutParams);

            positionContainer.addView(imageView);
        }

        PagerAdapter pagerAdapter = new AdapgerHomeViewPager(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new HomeBannerPageListener(this));

        setDefaultPage();
    }

    private void setDefaultPage() {
        // Formatting now as HH:mm and parsing it back drops the date, so now is compared with the
        // boundary times by clock time only. At 12:30 only the 10:00–14:00 range matches, and
        // selectedIndex becomes 1.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date date = sdf.parse(sdf.format(new Date()));
            if (belongCalendar(date, sdf.parse("22:00"), sdf.parse("24:00"))
                    || belongCalendar(date, sdf.parse("00:00"), sdf.parse("10:00"))) {
                selectedIndex = 0;
            } else if (belongCalendar(date, sdf.parse("10:00"), sdf.parse("14:00"))) {
                selectedIndex = 1;
            } else if (belongCalendar(date, sdf.parse("14:00"), sdf.parse("22:00"))) {
                selectedIndex = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starting near the middle of the effectively endless adapter lets the user swipe both
        // ways. Integer.MAX_VALUE / 2 is 1073741823, a multiple of 3, so item % 3 equals
        // selectedIndex; for index 1 the item is 1073741824.
        int item = Integer.MAX_VALUE / 2 + selectedIndex;
        viewPager.setCurrentItem(item);

        selectIndicator(selectedIndex);
    }

    private void initCategoryTab() {
        // With no categories the tab table stays hidden and no '更多' cell is added.
        if (categoryList == null || categoryList.size() <= 0) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        tabLayout.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<>();
        map.put("name", "更多");
        map.put("appurl", "更多");
        // The trailing '更多' cell is appended to categoryList itself, so the list handed to the
        // adapter ends with it.
        categoryList.add(map);
        AdapterSimple simpleAdapter = new AdapterSimple(tabLayout, categoryList, 
                                                        R.layout.a_home_listview_head_tab_item,
                                                        new String[]{"name"},
                                                        new int[]{R.id.home_head_tab_item_name});
        SetDataView.view(tabLayout, 4, simpleAdapter, null, new SetDataView.ClickFunc[]{new HomeCategoryClickFunc(this)}, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    final void selectIndicator(int selectedIndex) {
        // Loops over bannerImages.length rather than the child count, relying on initBanner having
        // added one ImageView dot per banner image; the selected dot gets the red background and
        // the rest get the default one.
        for (int i = 0, len = bannerImages.length; i < len; i++) {
            if (i == selectedIndex) {
                ((ImageView) positionContainer.getChildAt(i)).setBackgroundResource(R.drawable.bg_home_viewpage_position_red);
            } else {
                ((ImageView) positionContainer.getChildAt(i)).setBackgroundResource(R.drawable.bg_home_viewpage_position_backgroup);
            }
        }
    }

    final void loadBannerImage(int i, ImageView imageView) {
        // Nothing loads when bannerList is empty, when it has fewer than i + 1 entries, or when
        // the entry's img is empty. The page then shows only the bundled image set on img_icon.
        if(bannerList == null || bannerList.size() <= 0){
            return ;
        }
        if (i >= bannerList.size()) {
            return;
        }
        String url = bannerList.get(i).get("img");

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The URL is stored on the view under viewTagKey before the request starts, and the target
        // built by getTarget receives it as well.
        imageView.setTag(HomeHeaderViewManager
                .viewTagKey, url);
        GenericRequestBuilder bitmapRequestBuilder = LoadImage.with(activity)
                .load(url)
                .setImageRound(0)
                .setPlaceholderId(placeholderId)
                .setErrorId(placeholderId)
                .setSaveType(saveType)
                .build();

        // build() may return null, in which case no request is started.
        if (bitmapRequestBuilder != null) {
            bitmapRequestBuilder.into(getTarget(imageView, url));
        }
    }

    public class AdapgerHomeViewPager extends PagerAdapter {

        private ArrayList<View> pages;

        public AdapgerHomeViewPager(ArrayList<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // A count of Integer.MAX_VALUE makes the three pages repeat without end;
            // instantiateItem maps each position back to a page with a modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public void destroyItem(View container, int position, Object object) {

        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            // Example: position 1073741824 % 3 = 1, the second page.
            int targetPosition = position % pages.size();
            if (targetPosition < 0) {
                targetPosition = targetPosition + pages.size();
            }
            View view = pages.get(targetPosition);

            // The same View object backs many adapter positions, and destroyItem leaves pages
            // attached, so a reused page is first removed from its current parent. Adding a view
            // that still has a parent throws IllegalStateException.
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parentView = (ViewGroup) vp;
                parentView.removeView(view);
            }
            parent.addView(view);
            return view;
        }
    }

    /**
     * Finite adapter with one position per page, adding and removing each page by its list index.
     */
    public class pagerAdapter extends PagerAdapter {
        private ArrayList<View> pages;

        public pagerAdapter(ArrayList<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
