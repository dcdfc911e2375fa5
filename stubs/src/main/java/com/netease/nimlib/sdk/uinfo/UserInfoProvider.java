// Stand-in for the NetEase IM SDK (the served basesdk 3.2.0 lacks classes and needs its servers):
// the provider of user names and avatars given in SDKOptions.
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
