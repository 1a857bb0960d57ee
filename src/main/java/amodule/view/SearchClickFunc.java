/*
 * Handles a tap on a keyword in ClassView: it logs the keyword under the selected category title
 * and opens HomeSearch with the keyword as the "s" extra.
 */
package amodule.view;

import acore.Logic.SetDataView;

import amodule.activity.HomeSearch;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

import third.umeng.XHClick;

class SearchClickFunc implements SetDataView.ClickFunc {
    final  ClassView classView;
    final  ArrayList list;

    SearchClickFunc(ClassView classView, ArrayList list) {
        this.classView = classView;
        this.list=list;
    }

    @Override
    public void click(final int index, View view) {
            // Each list entry must be a Map whose "name" is a String, and index must be within the
            // list.
            XHClick.mapStat(classView.activity, classView.statTag,classView.selectedTitle, (String) ((Map) list.get(index)).get("name"));
            Intent intent = new Intent(classView.activity, HomeSearch.class);
            intent.putExtra("s", (String) ((Map) list.get(index)).get("name"));
            classView.activity.startActivity(intent);
    }
}
