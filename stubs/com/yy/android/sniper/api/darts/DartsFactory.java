package com.yy.android.sniper.api.darts;

import java.util.Map;

/**
 * Stand-in for the host framework's DartsFactory (not served by any registry): the generated
 * class of a plug-in that maps each interface to its Darts.
 */
public interface DartsFactory {

    Map<Class, Darts> getDartsMap();

    String getDartsFactoryName();
}
