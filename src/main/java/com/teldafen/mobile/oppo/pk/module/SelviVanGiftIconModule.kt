package com.teldafen.mobile.oppo.pk.module

import com.yy.mobile.channelpk.ui.module.PKGiftIconModule

/**
 *  oppo share 的礼物icon模块
 */

class SelviVanGiftIconModule : PKGiftIconModule() {

}
