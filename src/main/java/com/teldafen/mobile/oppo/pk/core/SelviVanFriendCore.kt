package com.teldafen.mobile.oppo.pk.core

import com.yymobile.core.CoreFactory
import com.yymobile.core.subscribe.ISubscribeCore
import io.reactivex.Completable
import io.reactivex.Single

/**
 * oppo share PK 的好友关注：通过宿主的关注服务关注对方主播、查询是否已关注
 */
object SelviVanFriendCore {

    /**
     * 关注 uid；未登录时以错误结束
     */
    fun subscribePK(uid: Long): Completable =
        CoreFactory.getCore(ISubscribeCore::class.java).subscribe(uid)

    /**
     * 查询是否已关注 uid；未登录时以错误结束
     */
    fun querySubscribe(uid: Long): Single<Boolean> =
        CoreFactory.getCore(ISubscribeCore::class.java).querySubscribe(uid)
}
