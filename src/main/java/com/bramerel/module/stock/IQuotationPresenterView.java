package com.bramerel.module.stock;

import com.bramerel.model.QuotationInfo;

/**
 * A page that shows a product's latest quote.
 */
public interface IQuotationPresenterView {

    /**
     * The latest quote of the product.
     */
    void onLoadQuotation(QuotationInfo quotation);

    /**
     * No quote yet.
     */
    void onQuotationPending();
}
