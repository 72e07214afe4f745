/*
 * Walks the login path from one end to the other. sendAsWeChat packs a SendAuth response into a
 * bundle and sends it through the WeChat Open SDK, then takes back the intent Robolectric
 * recorded. markedByWeChat adds WeChat's token extra, and building WXEntryActivity with that
 * intent hands the answer to the handler set on AbsWXCallbackActivity, which here only prints it.
 */
package com.quamelor.UNI467232B.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: WeChat answers a login request, Android starts WXEntryActivity, and the answer
 * reaches the uni-app runtime's handler. Run it with: mvn -q test -Dtest=WeChatLoginExample
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginExample {
    /**
     * Used both as the token in the send arguments and as the value of the mark.
     */
    static final String WX_TOKEN = "com.tencent.mm.openapi.token";

    /** WeChat's part: sends the answer to this app as WeChat does; returns the intent Android got. */
    static Intent sendAsWeChat(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = WX_TOKEN;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // Robolectric starts no activity on send; it queues the intent, and this call removes it
        // from the queue, so each send yields its own intent.
        return shadowOf(app).getNextStartedActivity();
    }

    /** WeChat's own mark, on a copy: Robolectric reuses the sent intent in the next send. */
    static Intent markedByWeChat(Intent sent) {
        return new Intent(sent).putExtra("wx_token_key", WX_TOKEN);
    }

    @Test
    public void login() {
        AbsWXCallbackActivity.handler = new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                System.out.println("request from WeChat: " + req.getType());
            }

            @Override
            public void onResp(BaseResp resp) {
                // The cast holds only because this example sends nothing but a SendAuth.Resp.
                SendAuth.Resp auth = (SendAuth.Resp) resp;
                System.out.println("login answer: errCode=" + auth.errCode + " code=" + auth.code + " state=" + auth.state);
            }
        };
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "081xYz0w3Kq2";
        resp.state = "uni-login-1";
        // There are no assertions: the result is the line onResp prints during setup.
        Robolectric.buildActivity(WXEntryActivity.class, markedByWeChat(sendAsWeChat(resp))).setup();
    }
}
