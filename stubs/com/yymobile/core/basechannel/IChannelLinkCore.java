package com.yymobile.core.basechannel;

/**
 * Stand-in for the host's channel link core (not served by any registry): the channel joined.
 */
public interface IChannelLinkCore {

    ChannelInfo getCurrentChannelInfo();

    class ChannelInfo {
        public long topSid;
        public long subSid;
    }
}
