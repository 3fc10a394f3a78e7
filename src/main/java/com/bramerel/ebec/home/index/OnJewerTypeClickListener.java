/*
 * The host implements this interface. Each method receives what the tapped part of the list
 * carries, such as the Area, BannerInfo or ProductInfo, or just the view.
 */
package com.bramerel.ebec.home.index;

import android.view.View;

import com.bramerel.model.Area;
import com.bramerel.model.BannerInfo;
import com.bramerel.model.ProductInfo;

/**
 * Taps in the home list that the host screen handles.
 */
public interface OnJewerTypeClickListener {

    void onJewerTypeClickListener(View view, Area area);

    void onBannerClickListener(BannerInfo bannerInfo);

    void onNewStudyClickListener(View view);

    void onContractCustomer();

    void onHelpCenterClickListener();

    void onInformationClickListener();

    /**
     * Receives the product of the tapped quotation entry.
     */
    void onQuotationTypeClickListener(ProductInfo info);
}
