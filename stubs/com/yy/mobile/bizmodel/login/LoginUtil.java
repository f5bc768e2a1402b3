package com.yy.mobile.bizmodel.login;

import com.yymobile.core.StubCores;

/**
 * Stand-in for the host's login helper (not served by any registry): asks the sign-in server's
 * stand-in state.
 */
public class LoginUtil {

    public static boolean isLogined() {
        return StubCores.current().loginUid != 0;
    }
}
