/*
 * Joins list elements with a separator, delegating to String.join, which keeps list order.
 */
package com.github.yt.commons.util;

import java.util.List;

/**
 * 字符串工具类
 */
public class YtStringUtils {

    /**
     * 用分隔符连接列表中的字符串
     */
    public static String join(List<String> list, String separator) {
        return String.join(separator, list);
    }
}
