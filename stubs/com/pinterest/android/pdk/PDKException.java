// Stand-in for com.pinterest.android.pdk.PDKException (Pinterest PDK is not served here): a failed PDKClient call.
package com.pinterest.android.pdk;

public class PDKException extends Exception {

    private final String detailMessage;

    public PDKException(String detailMessage) {
        super(detailMessage);
        this.detailMessage = detailMessage;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
