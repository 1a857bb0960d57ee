/*
 * Handles message 1 for ClassView: it rebuilds and re-renders the right panel for the selected
 * left index. Then, 100 ms later, it posts a ClassScrollRunnable to scroll and show the view.
 */
package amodule.view;

import android.os.Handler;
import android.os.Message;

/**
 * Handler回调
 */
class ClassHandlerCallback implements Handler.Callback {

    final ClassView classView;

    ClassHandlerCallback(ClassView classView) {
        this.classView = classView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                classView.buildRightItems(classView.selectedIndex);
                classView.rightContent.removeAllViews();
                classView.renderRightContent(classView.rightItems);
                new Handler().postDelayed(new ClassScrollRunnable(this), 100);
                break;
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage still
        // runs.
        return false;
    }
}
