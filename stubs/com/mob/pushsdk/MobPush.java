// Stand-in for MobPush (com.mob.pushsdk): no push service; keeps the alias and the tags in memory
// so they can be read back.
package com.mob.pushsdk;

import java.util.LinkedHashSet;
import java.util.Set;

public class MobPush {
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();

    public static synchronized void setAlias(String value) {
        alias = value;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized void deleteAlias() {
        alias = null;
    }

    public static synchronized void addTags(String[] values) {
        for (String t : values) tags.add(t);
    }

    public static synchronized void cleanTags() {
        tags.clear();
    }

    public static synchronized String[] getTags() {
        return tags.toArray(new String[0]);
    }
}
