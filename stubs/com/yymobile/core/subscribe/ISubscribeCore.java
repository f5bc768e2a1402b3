package com.yymobile.core.subscribe;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Stand-in for the host's follow service (not served by any registry): follows a user for the
 * logged-in user and tells whether he is followed.
 */
public interface ISubscribeCore {

    Completable subscribe(long uid);

    Single<Boolean> querySubscribe(long uid);
}
