/*
 * Holds a coupon result split into a valid list and an invalid list, each paired with an int
 * value, as a mutable bean with plain getters and setters.
 */
package com.bramerel.model;

import java.io.Serializable;
import java.util.List;

public class CouponResponseInfo implements Serializable {
    /**
     * The lists are stored by reference and stay null if never set. Java serialization of this
     * object also needs each element to be Serializable.
     */
    private List<CouponInfo> valid;
    private List<CouponInfo> invalid;
    private int validValue;
    private int invalidValue;

    public int getValidValue() {
        return validValue;
    }

    public void setValidValue(int validValue) {
        this.validValue = validValue;
    }

    public int getInvalidValue() {
        return invalidValue;
    }

    public void setInvalidValue(int invalidValue) {
        this.invalidValue = invalidValue;
    }

    public List<CouponInfo> getValid() {
        return valid;
    }
    public void setValid(List<CouponInfo> valid) {
        this.valid = valid;
    }
    public List<CouponInfo> getInvalid() {
        return invalid;
    }
    public void setInvalid(List<CouponInfo> invalid) {
        this.invalid = invalid;
    }

    /**
     * Prints both lists through their elements' own toString.
     */
    @Override
    public String toString() {
        return "CouponResponseInfo{" +
                "valid=" + valid +
                ", invalid=" + invalid +
                ", validValue=" + validValue +
                ", invalidValue=" + invalidValue +
                '}';
    }
}
