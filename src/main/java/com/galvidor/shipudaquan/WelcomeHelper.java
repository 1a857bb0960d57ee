/*
 * Classifies how Welcome was opened, based on its intent extras, into one of three int constants.
 * The source-retained IntDef lets lint check that only these values flow through
 * getOpenWayByIntent.
 */
package com.galvidor.shipudaquan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import third.mobutil.PlayloadDelegate;

public class WelcomeHelper {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({OPEN_WAY_NORMAL, OPEN_WAY_SECOND, OPEN_WAY_PUSH})
    public @interface WelcomePath {
    }

    public static final int OPEN_WAY_NORMAL = 1;
    public static final int OPEN_WAY_SECOND = 2;
    public static final int OPEN_WAY_PUSH = 3;

    /**
     * A null intent or missing extras gives the normal path.
     */
    public static @WelcomePath int getOpenWayByIntent(@Nullable Intent data) {
        if (data == null)
            return OPEN_WAY_NORMAL;
        Bundle extras = data.getExtras();
        if (extras == null)
            return OPEN_WAY_NORMAL;
        else {
            // "isSecond" is checked before push data, so an intent carrying both takes the
            // second-launch path.
            if (extras.containsKey("isSecond"))
                return OPEN_WAY_SECOND;
            if (PlayloadDelegate.hasPushData(extras))
                return OPEN_WAY_PUSH;
        }
        return OPEN_WAY_NORMAL;
    }

}
