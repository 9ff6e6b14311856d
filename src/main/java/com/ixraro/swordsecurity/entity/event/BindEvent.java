/*
 * Empty serializable marker posted when account binding completes; it carries no data.
 */
package com.ixraro.swordsecurity.entity.event;

import java.io.Serializable;

/**
 * Description: 账号绑定事件
 */
public class BindEvent implements Serializable {
    public static final long serialVersionUID = -5082882426587255261L;
}
