// Stand-in for com.pinterest.android.pdk.PDKCallback (Pinterest PDK is not served here): the answer of a PDKClient call.
package com.pinterest.android.pdk;

public class PDKCallback {

    public void onSuccess(PDKResponse response) {
    }

    public void onFailure(PDKException exception) {
    }
}
