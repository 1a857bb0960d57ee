// Stand-in for the GDT (Tencent ads) SDK com.qq.e: the error an ad request answers with.
package com.qq.e.comm.util;

public class AdError {
    /** The code every request of the stand-in answers: no ad to show. */
    public static final int NO_AD = 5004;
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noAd() {
        return new AdError(NO_AD, "没有广告");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
