/*
 * List model that wraps one ad's string map; getModelType returns 2 for every instance.
 */
package amodule.model;

import java.util.Map;

public class AdModel extends AbsModel {
    private Map<String, String> adMap;

    public Map<String, String> getAdMap() {
        return adMap;
    }

    public void setAdMap(Map<String, String> adMap) {
        this.adMap = adMap;
    }

    @Override
    public int getModelType() {
        return 2;
    }
}
