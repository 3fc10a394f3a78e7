/*
 * Pairs a push type with its data, still as unparsed JSON text, so the data can be parsed
 * according to the type.
 */
package com.bramerel.model;

/**
 * 原样转发的推送：type 为推送类型，data 为数据的 JSON 文本
 */
public class WebSocketResponseInfo {
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
