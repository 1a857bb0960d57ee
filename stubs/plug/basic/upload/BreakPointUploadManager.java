// Stand-in for the maker's in-house upload library (plug.basic.upload): keeps the running uploads by key.
package plug.basic.upload;

import java.util.HashMap;
import java.util.Map;

public class BreakPointUploadManager {
    public static final String UPLOAD_TYPE = "img";
    private static BreakPointUploadManager instance;
    final Map<String, BreakPointControl> controls = new HashMap<>();

    public static synchronized BreakPointUploadManager getInstance() {
        if (instance == null) instance = new BreakPointUploadManager();
        return instance;
    }

    public synchronized void addBreakPointContorl(String key, BreakPointControl control) {
        controls.put(key, control);
    }
}
