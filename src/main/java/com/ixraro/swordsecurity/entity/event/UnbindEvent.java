package com.ixraro.swordsecurity.entity.event;

/**
 * Description: 账号解绑事件
 */
public class UnbindEvent {
}
