/*
 * Groups two product lists and two text values behind unchanged getters and setters. The class
 * implements neither Serializable nor Parcelable, so it cannot be put into a Parcel or
 * Java-serialized as it stands.
 */
package com.bramerel.model;

import java.util.List;

public class HomeIndexInfo {
    /**
     * All four fields start null and change only through the setters, so callers must check for
     * null before iterating or reading them.
     */
    private List<QuotationProductInfo> quotations;
    private List<HomeIndexProductInfo> indexDetailDtoList;
    private String helpCenter;
    private String newUserStudyUrl;

    /**
     * Nested lists print through their elements' own toString, so the output grows with the length
     * of the lists.
     */
    @Override
    public String toString() {
        return "HomeIndexInfo{" +
                "quotations=" + quotations +
                ", indexDetailDtoList=" + indexDetailDtoList +
                ", helpCenter='" + helpCenter + '\'' +
                ", newUserStudyUrl='" + newUserStudyUrl + '\'' +
                '}';
    }

    public List<QuotationProductInfo> getQuotations() {
        return quotations;
    }

    public void setQuotations(List<QuotationProductInfo> quotations) {
        this.quotations = quotations;
    }

    public List<HomeIndexProductInfo> getIndexDetailDtoList() {
        return indexDetailDtoList;
    }

    public void setIndexDetailDtoList(List<HomeIndexProductInfo> indexDetailDtoList) {
        this.indexDetailDtoList = indexDetailDtoList;
    }

    public String getHelpCenter() {
        return helpCenter;
    }

    public void setHelpCenter(String helpCenter) {
        this.helpCenter = helpCenter;
    }

    public String getNewUserStudyUrl() {
        return newUserStudyUrl;
    }

    public void setNewUserStudyUrl(String newUserStudyUrl) {
        this.newUserStudyUrl = newUserStudyUrl;
    }
}
