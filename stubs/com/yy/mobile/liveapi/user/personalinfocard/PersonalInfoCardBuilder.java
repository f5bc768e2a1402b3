package com.yy.mobile.liveapi.user.personalinfocard;

import android.util.Log;

/**
 * Stand-in for the host's personal card dialog (not served by any registry): show() logs the uid
 * and keeps it as the last card shown.
 */
public class PersonalInfoCardBuilder {

    private static volatile long lastShownUid;

    private final long uid;

    public PersonalInfoCardBuilder(long uid) {
        this.uid = uid;
    }

    public static long getLastShownUid() {
        return lastShownUid;
    }

    public PersonalInfoCardBuilder setCanCheckAnchorMicOrder(boolean canCheck) {
        return this;
    }

    public PersonalInfoCardBuilder setHasDimBehind(boolean hasDimBehind) {
        return this;
    }

    public void show() {
        Log.i("PersonalInfoCard", "show card of " + uid);
        lastShownUid = uid;
    }
}
