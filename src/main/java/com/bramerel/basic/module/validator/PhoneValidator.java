/*
 * A null input returns false. matches must cover the whole string, so spaces or a country prefix
 * fail the check.
 */
package com.bramerel.basic.module.validator;

/**
 * Mainland mobile numbers: 11 digits starting with 1.
 */
public class PhoneValidator {

    public boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
