/*
 * Keeps one static flag shared across the whole process, false until setAppear runs.
 */
package com.example.flybby.bean;

//是否弹窗
public class AppearMessage {

    private static boolean appear;

    public static boolean isAppear() {
        return appear;
    }

    public static void setAppear(boolean appear) {
        AppearMessage.appear = appear;
    }
}
