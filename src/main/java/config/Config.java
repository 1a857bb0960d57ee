/*
 * Holds app constants and reads bundled data. A lazily created singleton exposes the API and site
 * fields, four asset readers for category JSON, and a search history kept as a JSON array string
 * in its own SharedPreferences file. saveSearch reads the history through getSearchHistory,
 * reorders and trims it, and writes it back.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Map;

import xh.basic.tool.UtilFile;
import xh.basic.tool.UtilString;

/**
 * 应用配置：API域名、站点路径、应用id，本地分类数据（assets）和搜索历史
 */
public class Config {
    private static Config config;

    /** API域名后缀，接在 "http://api" 之后 */
    public String apiDomain = ".recipe-app.example";
    public String sitePath = "shipudaquan";
    public String appId = "shipudaquan";

    /** 不需要Context，静态初始化时也可用 */
    public static Config getConfig() {
        // Created on the first call, with no locking.
        if (config == null)
            config = new Config();
        return config;
    }

    /** 菜谱分类：[{name, list:[{name, list:[{name}]}]}] */
    public String getClassData(Context context) {
        return UtilFile.getFromAssets(context, "classify_dish");
    }

    /** 食材分类，格式同 getClassData */
    public String getClassFootData(Context context) {
        return UtilFile.getFromAssets(context, "classify_food");
    }

    /** 四列分类：[{name, list:[{name, url} 或 {name, list:[{name, list:[{name, url}]}]}]}] */
    public String getNewClassifyData(Context context) {
        return UtilFile.getFromAssets(context, "classify_new");
    }

    /** 热门分类：[{name, appurl}] */
    public ArrayList<Map<String, String>> getCategoryHot(Context context) {
        return UtilString.getListMapByJson(UtilFile.getFromAssets(context, "category_hot"));
    }

    /** 保存搜索词：最新的在前，重复的移到最前，最多保留 maxCount 个 */
    public void saveSearch(Context context, String keyword, int maxCount) {
        ArrayList<String> history = getSearchHistory(context);
        // For example, with [a, b, c] and a max of 3, saving b gives [b, a, c]. Saving d then
        // gives [d, b, a, c], trimmed to [d, b, a].
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > maxCount)
            history.remove(history.size() - 1);
        // commit writes synchronously before returning.
        searchShared(context).edit().putString("history", new JSONArray(history).toString()).commit();
    }

    /** 搜索历史，最新的在前 */
    public ArrayList<String> getSearchHistory(Context context) {
        ArrayList<String> history = new ArrayList<>();
        try {
            // No stored value reads as "[]", so a first run returns an empty list. Bad JSON prints
            // the stack trace and returns whatever was read before the error.
            JSONArray array = new JSONArray(searchShared(context).getString("history", "[]"));
            for (int i = 0; i < array.length(); i++)
                history.add(array.getString(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return history;
    }

    private SharedPreferences searchShared(Context context) {
        // Private preferences file that holds the history.
        return context.getSharedPreferences("searchHistory", Context.MODE_PRIVATE);
    }
}
