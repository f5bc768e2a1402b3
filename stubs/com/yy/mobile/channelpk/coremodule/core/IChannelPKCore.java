package com.yy.mobile.channelpk.coremodule.core;

/**
 * Stand-in for the host's PK core (not served by any registry): the current PK's info and the
 * request that ends it.
 */
public interface IChannelPKCore {

    ChannelPkInfo getChannelPkInfo();

    void reqCrossPKstopPk(int reason);

    class ChannelPkInfo {
        public String lnick = "";
        public String rnick = "";
        public String lhead_url = "";
        public String rhead_url = "";
        public long lnum;
        public long rnum;
        /** The other anchor's uid. */
        public long ruid;
        public int type;
        /** Seconds left in the current phase. */
        public int ltime;
    }
}
