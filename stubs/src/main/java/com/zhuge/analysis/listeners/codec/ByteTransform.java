// Stand-in for the Zhuge SDK's byte codec (not served here): a plain stand-in that hands the bytes
// back unchanged, so text that is not plain JSON stays unparsed.
package com.zhuge.analysis.listeners.codec;

public class ByteTransform {

    public static byte[] transform(byte[] bytes, int mode) {
        return bytes == null ? new byte[0] : bytes.clone();
    }
}
