/*
 * Wraps the favourite-related server calls and the prompt shown before favourites saved before
 * registration are moved onto an account. Each request posts its parameters through
 * ReqEncyptInternet and hands the response to a small callback class: FavOperationCallback,
 * SyncStatusCallback or SyncFavCallback. showTipDialog keeps its own state in the shared "appInfo"
 * store under "sync_fav", and that value decides which of two prompts appears. After a merge
 * request, SyncFavCallback asks this helper to reload the sync status.
 */
package amodule.tools;

import acore.interfaces.OnResultCallback;
import acore.override.XHApplication;
import acore.tools.StringManager;
import acore.tools.ToolsDevice;

import android.app.Activity;

import com.xh.manager.DialogManager;
import com.xh.manager.ViewManager;
import com.xh.view.HButtonView;
import com.xh.view.MessageView;
import com.xh.view.TitleView;

import config.Config;

import java.util.LinkedHashMap;

import plug.basic.ReqEncyptInternet;

import xh.basic.tool.UtilFile;

public class FavHelper {

    private FavHelper() {
    }

    @interface FavType { }

    /**
     * Marks strings that hold one of the SYNC_ status codes below.
     */
    public @interface SynStatus { }

    public static final String SYNC_UNKNOWN = "-1";
    public static final String SYNC_OK = "1";
    public static final String SYNC_ERROR = "-2";
    /**
     * Written to "sync_fav" when the user cancels the first (merge) prompt. Once it is stored,
     * showTipDialog switches to the stricter sync prompt.
     */
    public static final String SYNC_CONFIRMED = "2";
    public static final String SYNC_PENDING = "3";
    public static boolean syncPrompted = false;
    public static final String SYNC_OK_ALT = "1";

    /**
     * Holder-class singleton: the instance is created when instance() first touches this class,
     * and JVM class initialization makes that thread safe.
     */
    private static class InstanceHolder {

        private static FavHelper instance = new FavHelper();
    }

    public static FavHelper instance() {
        return InstanceHolder.instance;
    }

    /**
     * 显示合并/同步提示框
     *
     * @param activity       上下文
     * @param onSureCallback 确定按钮回调
     */
    public static void showTipDialog(Activity activity, OnSureCallback onSureCallback, OnCancelCallback onCancelCallback) {
        if (activity.isFinishing())
            return;
        String syncStatus = UtilFile.loadShared(activity, "appInfo", "sync_fav").toString();

        // True only when the user already cancelled the merge prompt once; it picks both the
        // message and the positive button text.
        boolean isNoTip = SYNC_CONFIRMED.equals(syncStatus);
        String msg = !isNoTip ? "检测到你未注册之前有收藏的菜谱，是否将以前收藏的菜谱合并到注册的账号上以防丢失？" : "检测到你未注册之前有收藏的菜谱，只有将以前收藏的菜谱同步到账号后才能继续收藏，是否同步？";
        String sure = !isNoTip ? "立即合并" : "立即同步";
        DialogManager dialogManager = new DialogManager(activity);
        dialogManager.setCancelable(false);
        ViewManager viewManager = new ViewManager(dialogManager);
        viewManager.setView(new TitleView(activity).setText("温馨提示").setTextBold(true));
        viewManager.setView(new MessageView(activity).setText(msg));
        viewManager.setView(new HButtonView(activity).setNegativeText("取消",
                v -> {
                    dialogManager.cancel();
                    // Only the merge prompt records the cancel; cancelling the sync prompt leaves
                    // the stored value as it is.
                    if (!isNoTip) {
                        UtilFile.saveShared(activity, "appInfo", "sync_fav", SYNC_CONFIRMED);
                    }
                    if (onCancelCallback != null) {
                        onCancelCallback.onCancel();
                    }
                })
                .setPositiveText(sure, v -> {
                    dialogManager.cancel();
                    if (onSureCallback != null)
                        onSureCallback.onSure();
                }));
        // Checked again just before show, so no dialog is shown on an activity that finished while
        // the views were being built.
        if (activity.isFinishing()) {
            return;
        }
        dialogManager.createDialog(viewManager).show();
    }

    /**
     * 收藏操作
     *
     * @param type     类型
     * @param code     编号
     * @param callback 回调
     */
    public void favOperation(@FavType final String type, String code, final OnResultCallback<Boolean> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("code", code);
        // FavOperationCallback reports only success or failure; the response body is not passed
        // on.
        ReqEncyptInternet.in().doPostEncypt(StringManager.COLLECTION_OPERATION_URL, params,
                new FavOperationCallback(this,XHApplication.in(),callback));
    }

    /**
     * 加载同步状态
     */
    public void loadSyncStatus() {
        // With a null listener, SyncStatusCallback receives the response but has nowhere to
        // deliver the status.
        loadSyncStatus(null);
    }

    /**
     * 加载同步状态
     *
     * @param callback 回调
     */
    public void loadSyncStatus(final OnLoadSyncStatusCallback callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Identifies the device by its app-level device id plus the configured app id; syncFav
        // sends the same pair.
        params.put("cpcode", ToolsDevice.getXhIMEI(XHApplication.in()));
        params.put("appid", Config.getConfig().appId);
        ReqEncyptInternet.in().doPostEncypt(StringManager.SYNC_STATUS_URL, params,
                new SyncStatusCallback(this,XHApplication.in(),callback));
    }

    /**
     * 合并收藏
     */
    public void syncFav(final OnResultCallback<Boolean> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("cpcode", ToolsDevice.getXhIMEI(XHApplication.in()));
        params.put("appid", Config.getConfig().appId);
        ReqEncyptInternet.in().doPostEncypt(StringManager.COLLECTION_SYNC_URL, params, new SyncFavCallback(this,XHApplication.in(),callback));
    }

    public interface OnSureCallback {

        void onSure();
    }

    public interface OnCancelCallback {
        void onCancel();
    }

    public interface OnLoadSyncStatusCallback {
        /**
         * @param syncStatus 同步状态
         */
        void onLoaded(@SynStatus String syncStatus);
    }
}
