/*
 * Holds the slot keys used to look up ad ids in the adId map and display flags in the showId map,
 * one constant per page or placement.
 */
package third.ad.tools;

public class AdPlayIdConfig {
    /*欢迎页广告配置*/
    public final static String welcomeId = "welcomeID";
    /*精彩单页面的定格广告id*/
    public final static String jingCaiDanId = "jingCaiDanID";
    /*菜单列表左右切换的定格广告*/
    public final static String caiDanListId = "CaiDanListID";

    /*周推荐页面的定格广告ID*/
    public final static String weekId = "weekID";
    /*热点页面的定格广告ID*/
    public final static String hotId = "hotID";
    /*时间点运营的定格广告*/
    public final static String timeId = "timeID";
    /*搜索第一页的定格广告*/
    public final static String searchId1 = "searchID1";
    /*搜索第N页的定格广告*/
    public final static String searchId2 = "searchID2";
    /*详情页面的定格广告*/
    public final static String dishDetailId = "dishDetailID";
    /*我的收藏定格广告*/
    public final static String userFavDish = "userFavDish";
    /*我的谱横幅广告*/
    public final static String userHistoryDish = "userHistoryDish";
    /*精彩单结果页的banner轮播广告*/
    public final static String jingCaiDanListId = "jingCaiDanID";
    /*精品菜结果页的banner轮播广告*/
    public final static String jingPinCaiId = "jingPinCaiID";
    /*小贴士页面广告*/
    public final static String xiaoTieShiId = "xiaoTieShiID";

}
