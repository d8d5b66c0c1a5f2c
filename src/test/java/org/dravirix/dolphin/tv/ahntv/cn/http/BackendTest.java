/*
 * Checks the app's HTTP layer from end to end against the server that AppHost.server() returns.
 * Each request is built with HttpUtils.build(ctx).load(path), given its params and, where needed,
 * headerToken(), and then sent synchronously. Each test parses the JSON answer and checks its
 * resultCode. In the second test, state passes between calls through the locally stored user:
 * MyUtils.refreshLocalUser sets the token that later headerToken() calls send, so the order log
 * in, store the user, then call the collection paths matters.
 */
package org.dravirix.dolphin.tv.ahntv.cn.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The backend stand-in as the app reaches it: HttpUtils on the base URL from ServiceUrlManager. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * Held once per test instance; the base URL asserted in the first test is read from this
     * server.
     */
    private final StandInServer server = AppHost.server();
    private final Context ctx = AppHost.app();

    @Test
    public void answersAContentPathFromTheDataInTheEnvelope() throws Throwable {
        // Confirms that relative paths resolve against this server's base URL, so every later call
        // reaches it.
        assertEquals(server.baseUrl() + "/news/newsList", ServiceUrlManager.getServiceAbsUrl("/news/newsList"));
        // getString_Sync blocks until the body arrives, so the answer can be parsed on the next
        // line.
        JSONObject answer = new JSONObject(HttpUtils.build(ctx).load("/news/newsList")
                .param("category_id", "1").param("page", "1").headerToken().getString_Sync());
        assertEquals(ResultCode.RESULT_SUCCESS, answer.getString("resultCode"));
        // The list sits two levels down: the envelope's data holds a page object, and that
        // object's own data is the array.
        JSONArray news = answer.getJSONObject("data").getJSONArray("data");
        assertTrue(news.length() > 0);
        assertTrue(news.getJSONObject(0).getString("title").length() > 0);
    }

    @Test
    public void userPathsNeedAKnownTokenAndWritesShowInLaterReads() throws Throwable {
        // No stored user, then a token the server never issued.
        assertEquals(ResultCode.RESULT_NO_LOGIN, collections().getString("resultCode"));
        // A token the server never issued must be refused in the same way as having no stored user
        // at all.
        User stranger = new User();
        stranger.token = "never-issued";
        MyUtils.refreshLocalUser(stranger, ctx);
        assertEquals(ResultCode.RESULT_NO_LOGIN, collections().getString("resultCode"));

        // Log in with the SMS code the server "sent", as LoginActivity stores the user.
        String phone = "13900000801";
        // Requesting a code first makes the server record one for this phone, which lastSmsCode
        // then reads.
        HttpUtils.build(ctx).load("/login/login/sendMessage").param("phone", phone).param("type", "1")
                .headerToken().postString_Sync();
        // Putting a character in front of the real code makes it sure to mismatch, so the server
        // must reject it.
        JSONObject wrong = new JSONObject(HttpUtils.build(ctx).load("/login/login/codeLogin")
                .param("phone", phone).param("code", "x" + server.lastSmsCode(phone)).postString_Sync());
        assertTrue(!ResultCode.RESULT_SUCCESS.equals(wrong.getString("resultCode")));
        JSONObject login = new JSONObject(HttpUtils.build(ctx).load("/login/login/codeLogin")
                .param("phone", phone).param("code", server.lastSmsCode(phone)).postString_Sync());
        User user = new User();
        // The auth_key from the login answer becomes the token that headerToken() sends from here
        // on.
        user.token = login.getJSONObject("data").getString("auth_key");
        MyUtils.refreshLocalUser(user, ctx);

        JSONObject before = collections();
        assertEquals(ResultCode.RESULT_SUCCESS, before.getString("resultCode"));
        // A fresh account starts with an empty list, so the count after one write must be exactly
        // one.
        assertEquals(0, before.getJSONObject("data").getJSONArray("list").length());
        JSONObject collect = new JSONObject(HttpUtils.build(ctx).load("/account/action/collection")
                .param("object_id", "2").param("object_type", "1").headerToken().postString_Sync());
        assertEquals(ResultCode.RESULT_SUCCESS, collect.getString("resultCode"));
        JSONArray after = collections().getJSONObject("data").getJSONArray("list");
        assertEquals(1, after.length());
        // The listed id equals the object_id posted, which shows that the write reached the list.
        assertEquals(2, after.getJSONObject(0).getInt("id"));
    }

    /**
     * Rebuilds the request on every call, so each call sends whatever token refreshLocalUser
     * stored last.
     */
    private JSONObject collections() throws Throwable {
        return new JSONObject(HttpUtils.build(ctx).load("/account/action/collectionList")
                .param("object_type", "1").headerToken().getString_Sync());
    }
}
