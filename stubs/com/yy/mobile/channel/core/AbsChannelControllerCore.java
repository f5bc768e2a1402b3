package com.yy.mobile.channel.core;

import android.app.FragmentManager;

/**
 * Stand-in for the host's channel controller core (not served by any registry); none is
 * registered unless a test registers one.
 */
public abstract class AbsChannelControllerCore {

    /** @return true when the controller shows the card itself, so the caller must not. */
    public abstract boolean isInterceptShowPersonalCard(long uid, boolean isAnchor, int from,
            FragmentManager fragmentManager, boolean isShowVip);
}
