/*
 * Handles a tap on a left-hand category: it records the title and index in ClassView, marks
 * exactly one row as selected, refreshes the list and sends message 1 so the right panel is
 * rebuilt.
 */
package amodule.view;

import acore.override.adapter.AdapterSimple;

import android.view.View;
import android.widget.AdapterView;

/**
 * 项点击监听器
 */
class ClassItemClickListener implements AdapterView.OnItemClickListener {

    final AdapterSimple adapter;
    final ClassView classView;

    ClassItemClickListener(ClassView classView, AdapterSimple adapter) {
        this.classView = classView;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        classView.selectedTitle = classView.leftItems.get(position).get("title");
        // Every row is rewritten, so the previous selection is cleared and only the tapped
        // position holds "1".
        for (int i = 0; i < classView.leftItems.size(); i++) {
            if (i == position) {
                classView.leftItems.get(i).put("select", "1");
            } else {
                classView.leftItems.get(i).put("select", "0");
            }
        }
        adapter.notifyDataSetChanged();
        // selectedIndex is set before the message is sent because the handler reads it to build
        // the right items.
        classView.selectedIndex = position;
        classView.handler.sendEmptyMessage(1);
    }
}
