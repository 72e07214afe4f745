/*
 * Robolectric tests that a WeChat login answer reaches the static handler on AbsWXCallbackActivity
 * only when the intent carries WeChat's mark, and that the manifest lets WeChat start the screen.
 * Each test builds the intent with WeChatLoginExample's helpers, runs WXEntryActivity through its
 * lifecycle, and reads what the handler recorded.
 */
package com.quamelor.UNI467232B.wxapi;

import static com.quamelor.UNI467232B.wxapi.WeChatLoginExample.markedByWeChat;
import static com.quamelor.UNI467232B.wxapi.WeChatLoginExample.sendAsWeChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.quamelor.UNI467232B.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<Object> received = new ArrayList<>();

    @Before
    public void listen() {
        // The handler is static and outlives a test, so it is set again before every test to
        // record into this instance's list.
        AbsWXCallbackActivity.handler = new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                received.add(req);
            }

            @Override
            public void onResp(BaseResp resp) {
                received.add(resp);
            }
        };
    }

    private static SendAuth.Resp login() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-1";
        resp.state = "state-1";
        return resp;
    }

    @Test
    public void loginAnswerReachesTheRuntime() {
        // setup runs onCreate, which handles the intent synchronously, so the answer is recorded
        // before the assertions run.
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, markedByWeChat(sendAsWeChat(login()))).setup().get();

        assertEquals(1, received.size());
        SendAuth.Resp resp = (SendAuth.Resp) received.get(0);
        assertEquals("code-1", resp.code);
        assertEquals("state-1", resp.state);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void intentWithoutWeChatMarkReachesNobody() {
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, sendAsWeChat(login())).setup().get();

        // Without the wx_token_key extra nothing is delivered, yet the screen still finishes.
        assertEquals(0, received.size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void weChatIntentResolvesToTheExportedScreen() {
        Intent sent = sendAsWeChat(login());
        // The intent is resolved against the manifest Robolectric loaded; exported is required
        // because WeChat, a different app, starts this screen.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(sent, 0).activityInfo;

        assertEquals(WXEntryActivity.class.getName(), info.name);
        assertTrue(info.exported);
        assertEquals(R.style.DCloudTranslucentTheme, info.theme);
    }
}
