/*
 * Names a quotation product as a RankingInfo and adds no fields or behavior.
 */
package com.bramerel.model;

public class QuotationProductInfo extends RankingInfo {
}
