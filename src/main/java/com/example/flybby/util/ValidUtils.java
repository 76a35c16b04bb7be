/*
 * Null-safe input checks: null is invalid for every method.
 */
package com.example.flybby.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidUtils {
    //大陆11位手机号
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    //金额，最多两位小数
    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d{1,2})?$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isPhoneValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    //密码不少于6位
    public static boolean isPasswordValid(String password) {
        // Counts characters only; spaces and any symbols count toward the six.
        return password != null && password.length() >= 6;
    }

    public static boolean isNumber(String number) {
        // "12.5" and "12.50" match; "12.", ".5" and "12.345" do not.
        return number != null && NUMBER.matcher(number).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
