package com.yy.mobile.liveapi.pk;

import java.util.Map;

/**
 * Stand-in for the host's PK gift core (not served by any registry).
 */
public interface IPkScenenGiftCore {

    void reqPCrossPKArGiftInfo(long topSid, long subSid, Map<String, String> extend);
}
