/*
 * Builds the flat row list for the main classify grid on a background thread. The configured
 * classify JSON is parsed into groups, and each group becomes a title row followed by its child
 * rows, all appended to the activity's shared classifyData. A MSG_CLASSIFY_UPDATE message then
 * asks the handler to refresh the adapter.
 */
package amodule.activity.main;

import acore.tools.StringManager;

import amodule.adapter.AdapterClassify;

import config.Config;

import java.util.List;
import java.util.Map;

import xh.basic.tool.UtilString;

class ClassifyLoadRunnable implements Runnable {
    final MainPerfectClassify classify;

    ClassifyLoadRunnable(MainPerfectClassify classify) {
        this.classify = classify;
    }

    @Override
    public void run() {
        List<Map<String, String>> list = UtilString.getListMapByJson(Config.getConfig().getNewClassifyData(classify));
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> first = list.get(i);
            List<Map<String, String>> second = UtilString.getListMapByJson(first.get("list"));
            // Only the first group gets the padded title type. The nested JSON is parsed before
            // "list" is removed, so the children are kept while the title row loses the raw
            // string.
            first.put("type", String.valueOf(i == 0 ? AdapterClassify.TYPE_TITLE_PADDED : AdapterClassify.TYPE_TITLE));
            first.remove("list");
            classify.classifyData.add(first);
            for (Map<String, String> secondLine : second) {
                secondLine.put("type", "2");
                secondLine.put("name", "#" + secondLine.get("name"));
                // The name is prefixed before hashing, so the asset is the MD5 of "#name": a child
                // named "X" loads the MD5 of "#X" plus ".jpg".
                secondLine.put("img", "file:///android_asset/" + StringManager.stringToMD5(secondLine.get("name")) + ".jpg");
                classify.classifyData.add(secondLine);
            }
        }
        // This is sent only after every group is appended, so the adapter refreshes once with the
        // full list.
        classify.handler.sendEmptyMessage(MainPerfectClassify.MSG_CLASSIFY_UPDATE);
    }
}
