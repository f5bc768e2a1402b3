package com.yy.mobile.channelpk.ui.pkproxy;

import java.util.List;

/**
 * Stand-in for the host's IPKViewProxyGetter (not served by any registry): a plug-in's module
 * class names for the Oppo PK screen.
 */
public interface IPKViewProxyGetter {

    List<String> addOppoModule();

    List<String> removeOppoModule();
}
