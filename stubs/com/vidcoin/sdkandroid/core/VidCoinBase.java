// Stand-in for com.vidcoin.sdkandroid.core.VidCoinBase (VidCoin SDK): the status enums its callbacks use.
package com.vidcoin.sdkandroid.core;

public class VidCoinBase {

    public enum VCStatusCode {
        VC_STATUS_CODE_SUCCESS,
        VC_STATUS_CODE_ERROR,
        VC_STATUS_CODE_CANCEL
    }

    public enum VCData {
        VC_DATA_STATUS_CODE
    }
}
