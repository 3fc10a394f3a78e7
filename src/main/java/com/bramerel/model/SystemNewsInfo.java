/*
 * One message-center entry, read-only once filled. It holds its kind in type, a value whose
 * meaning depends on the type, a title, content, a millisecond timestamp and a read flag stored as
 * an int.
 */
package com.bramerel.model;

/**
 * 消息中心的消息，type 取值见 NewsConstant；自动平仓消息的 value 为订单号
 */
public class SystemNewsInfo {
    private String messageId;
    private String type;
    private String value;
    private String title;
    private String content;
    /**
     * 时间（毫秒）
     */
    private long time;
    /**
     * 是否已读，0：未读，1：已读
     */
    private int isRead;

    public String getMessageId() {
        return messageId;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Milliseconds, in the form DateUtils.formatDate takes.
     */
    public long getTime() {
        return time;
    }

    public int getIsRead() {
        return isRead;
    }
}
