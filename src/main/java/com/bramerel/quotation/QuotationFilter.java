/*
 * Keeps the action names one subscriber wants, in insertion order and without duplicates, so a
 * dispatcher can test each push against it.
 */
package com.bramerel.quotation;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅者要收的推送类型（type / action）
 */
public class QuotationFilter {
    private final List<String> actions = new ArrayList<>();

    public QuotationFilter(String action) {
        addAction(action);
    }

    public void addAction(String action) {
        // Adding the same action twice leaves a single entry.
        if (!actions.contains(action)) {
            actions.add(action);
        }
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }
}
