package testsupport;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of Main's tabs under Robolectric, which cannot launch a child activity through
 * the platform: each child is built once with Robolectric, resumed when its tab is shown (the
 * previous one paused), and its window handed back to the tab host.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {

    private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
    private String currentId;
    private String resumedId;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> child = children.get(id);
        if (child == null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            child = Robolectric.buildActivity(cls, intent).create().start().postCreate(null);
            children.put(id, child);
        }
        if (!id.equals(currentId)) {
            pause();
            currentId = id;
            resume();
        }
        return child.get().getWindow();
    }

    private void resume() {
        if (currentId != null && !currentId.equals(resumedId)) {
            children.get(currentId).resume();
            resumedId = currentId;
        }
    }

    private void pause() {
        if (resumedId != null) {
            children.get(resumedId).pause();
            resumedId = null;
        }
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return currentId == null ? null : children.get(currentId).get();
    }

    @Implementation
    protected String getCurrentId() {
        return currentId;
    }

    @Implementation
    protected Activity getActivity(String id) {
        ActivityController<? extends Activity> child = children.get(id);
        return child == null ? null : child.get();
    }

    @Implementation
    protected void dispatchCreate(Bundle state) {
    }

    @Implementation
    protected void dispatchResume() {
        resume();
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        pause();
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        pause();
        for (ActivityController<? extends Activity> child : children.values())
            child.stop().destroy();
        children.clear();
        currentId = null;
    }
}
