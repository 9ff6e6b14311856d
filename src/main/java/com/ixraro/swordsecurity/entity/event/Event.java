/*
 * Empty serializable event type with a fixed serialization ID and no fields.
 */
package com.ixraro.swordsecurity.entity.event;

import java.io.Serializable;

/**
 * Description: 事件
 */
public class Event implements Serializable {
    public static final long serialVersionUID = -3602090492796921737L;
}
