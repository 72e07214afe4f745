/*
 * Stand-in for the uni-app runtime's (DCloud offline SDK) base of the WeChat callback screen.
 * No registry serves that runtime; this plays its part: WeChat's answer is read with the WeChat
 * Open SDK and handed on to the runtime's WeChat OAuth feature.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
    /** The runtime's OAuth feature, set when it sends its request to WeChat. */
    public static IWXAPIEventHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handling an answer needs no app id.
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        if (handler != null) {
            handler.onReq(req);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (handler != null) {
            handler.onResp(resp);
        }
    }
}
