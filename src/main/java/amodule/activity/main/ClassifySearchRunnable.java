/*
 * Rebuilds the sub-classify panel's rows from the JSON string it is given, on a thread started by
 * loadSubClassify. The old rows are cleared, and each parsed group becomes a title row followed by
 * its children tagged type "2". MSG_CLASSIFY_TWO_UPDATE then asks the handler to refresh and
 * scroll to the top.
 */
package amodule.activity.main;

import amodule.adapter.AdapterClassifyTwo;

import java.util.List;
import java.util.Map;

import xh.basic.tool.UtilString;

class ClassifySearchRunnable implements Runnable {
    final MainPerfectClassify classify;
    final String list ;

    ClassifySearchRunnable(MainPerfectClassify classify, String list) {
        this.classify = classify;
        this.list = list;
    }

    @Override
    public void run() {
        classify.classifyTwoData.clear();
        List<Map<String, String>> second = UtilString.getListMapByJson(list);
        for (int i = 0; i < second.size(); i++) {
            Map<String,String> second_one = second.get(i);
            List<Map<String, String>> third = UtilString.getListMapByJson(second_one.get("list"));
            // Only the first group gets the padded title type. "list" is removed after its
            // children are parsed.
            second_one.put("type", String.valueOf(i == 0 ? AdapterClassifyTwo.TYPE_TITLE_PADDED : AdapterClassifyTwo.TYPE_TITLE));
            second_one.remove("list");
            classify.classifyTwoData.add(second_one);
            for (Map<String, String> third_one : third) {
                third_one.put("type", "2");
                classify.classifyTwoData.add(third_one);
            }
        }
        // MSG_CLASSIFY_TWO_UPDATE also makes the bottom bar visible.
        classify.handler.sendEmptyMessage(MainPerfectClassify.MSG_CLASSIFY_TWO_UPDATE);
    }
}
