// Stand-in for the NetEase IM SDK (the served basesdk 3.2.0 lacks classes and needs its servers):
// private server addresses (kept only: the stand-in talks to no server).
package com.netease.nimlib.sdk;

public class ServerAddresses {
}
