package com.yymobile.core.mobilelive;

/**
 * Stand-in for the host's mobile live core (not served by any registry).
 */
public interface IMobileLiveCore {

    /** Whether the logged-in user is the anchor of this live. */
    boolean isLoginUserMobileLive();
}
