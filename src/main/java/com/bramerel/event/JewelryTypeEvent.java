/*
 * Immutable message object that carries one type string, fixed when it is constructed.
 */
package com.bramerel.event;

public class JewelryTypeEvent {

    public final String type;

    public JewelryTypeEvent(String type) {
        this.type = type;
    }
}
