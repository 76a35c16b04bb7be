/*
 * Groups fixed String keys as compile-time constants that any class can read.
 */
package com.example.flybby.constant;

public class ModelConstant {
    //登录信息存储
    public static final String LOGIN_INFO = "login_info";
    //是否首次阅读协议
    public static final String FIRST_YUE="first_yue";
    public static final String CONFIG="config";
}
