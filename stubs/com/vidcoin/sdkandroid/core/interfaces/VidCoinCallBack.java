// Stand-in for com.vidcoin.sdkandroid.core.interfaces.VidCoinCallBack (VidCoin SDK).
package com.vidcoin.sdkandroid.core.interfaces;

import com.vidcoin.sdkandroid.core.VidCoinBase;

import java.util.HashMap;

public interface VidCoinCallBack {

    void vidCoinCampaignsUpdate();

    void vidCoinViewWillAppear();

    void vidCoinDidValidateView(HashMap<VidCoinBase.VCData, String> viewInfo);

    void vidCoinViewDidDisappearWithViewInformation(HashMap<VidCoinBase.VCData, String> viewInfo);
}
