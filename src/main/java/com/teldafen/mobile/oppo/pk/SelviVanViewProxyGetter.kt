/*
 * Both lists are fetched from the ModuleFactory singleton on every call and passed on unchanged,
 * so the host sees the factory's own order.
 */
package com.teldafen.mobile.oppo.pk

import com.yy.mobile.channelpk.ui.pkproxy.IPKViewProxyGetter
import selvivan.ModuleFactory

/**
 * oppo share PK 给宿主的模块列表：宿主按这些类名创建、移除 PK 界面的模块
 */
class SelviVanViewProxyGetter : IPKViewProxyGetter {

    override fun addOppoModule(): List<String> = ModuleFactory.INSTANCE.addOppoModule()

    override fun removeOppoModule(): List<String> = ModuleFactory.INSTANCE.removeOppoModule()
}
