/*
 * Defines the three submit strategies that EventDispatcher maps to event processors.
 */
package com.quadafen.duodianstatistics;

/**
 * 统计配置类
 */
public class StatConfig {

    /**
     * 提交策略
     */
    public enum Strategy{
        BASIC,
        INSTANT,
        FORM
    }
}
