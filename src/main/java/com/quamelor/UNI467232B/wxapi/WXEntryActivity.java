/*
 * Activity that adds no members, so all its behavior is inherited from the base class.
 */
package com.quamelor.UNI467232B.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
