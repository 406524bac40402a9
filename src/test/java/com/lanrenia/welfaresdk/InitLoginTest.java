package com.lanrenia.welfaresdk;

import org.junit.Test;

import example.GameActivity;
import sdk.login.LoginPrefs;
import sdk.login.SdkContext;

import static org.junit.Assert.assertTrue;

public class InitLoginTest extends SdkTestCase {

    @Test
    public void guestLoginWithNothingSaved() throws Exception {
        login();
        assertTrue(GameActivity.LOG.toString(), GameActivity.LOG.get(GameActivity.LOG.size() - 1).startsWith("login success"));
        assertTrue(SdkContext.getInstance().loggedIn);
        assertTrue(!LoginPrefs.getString("token").isEmpty());
    }
}
