package com.yy.mobile.channelpk.coremodule.event;

/**
 * Stand-in for the host's rank model change event (not served by any registry).
 */
public class ChannelPK_OnModelChange_Rank_EventArgs {
}
