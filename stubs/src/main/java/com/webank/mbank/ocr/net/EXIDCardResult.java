// Stand-in for the WeBank cloud OCR SDK (a vendor AAR, not served; it needs a camera and the OCR service):
// the ID card fields of a scan; empty here, as nothing is recognised.
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class EXIDCardResult implements Serializable {

    /** 0 both sides, 1 front, 2 back; -1 when nothing was recognised. */
    public int type = -1;
    public String name;
    public String sex;
    public String cardNum;
    public String validDate;
    public String frontFullImageSrc;
    public String backFullImageSrc;
}
