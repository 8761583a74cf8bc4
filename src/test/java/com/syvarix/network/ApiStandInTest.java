package com.syvarix.network;



import com.syvarix.login.bean.WXBean;
import com.syvarix.login.bean.WXUserBean;
import com.syvarix.login.model.LoginViewModel;
import com.syvarix.utlis.SharedPreferencesUtlis;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static com.syvarix.AppTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * The view models reach the API stand-in (started in-process on a free port) through NetWorkManager once the
 * syvarix.api / syvarix.wx settings point at it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiStandInTest {
    private ApiServer server;
    private LoginViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        // Port 0 gives a free port, so each test gets its own server.
        server = ApiServer.start(0);
        System.setProperty("syvarix.api", server.url());
        System.setProperty("syvarix.wx", server.url());
        viewModel = new LoginViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the properties keeps later tests from reaching this stopped server.
        System.clearProperty("syvarix.api");
        System.clearProperty("syvarix.wx");
    }

    @Test
    public void loginWithTheSeededAccountStoresTheToken() {
        // The seeded account logs in as userId "1", and a non-empty token is stored.
        assertEquals(Integer.valueOf(1), await(viewModel.getLogin("13800000000", "123456")));
        assertEquals("1", SharedPreferencesUtlis.getInstance().getString("userId"));
        assertFalse(SharedPreferencesUtlis.getInstance().getString("userToken").isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        assertEquals(Integer.valueOf(0), await(viewModel.getLogin("13800000000", "wrong-password")));
    }

    @Test
    public void weChatSignInGoesToTheStandIn() {
        WXBean token = await(viewModel.getAccessToken("test-code"));
        // The openid is derived from the code passed in, so it shows which request the server
        // answered.
        assertEquals("wx-test-code", token.getOpenid());
        WXUserBean user = await(viewModel.getWXUser(token, token.getAccess_token()));
        assertEquals("wx-test-code", user.getOpenid());
        assertNotNull(user.getNickname());
    }
}
