/*
 * Error codes, each holding a MessageFormat template whose {0} slot BaseAccidentException fills
 * from its first argument.
 */
package com.github.yt.web;

/**
 * web 异常码, 各持一个消息模板
 */
public enum YtWebExceptionEnum {
    CODE_11("参数错误:{0}"),
    CODE_12("请求体解析失败:{0}");

    private final String message;

    YtWebExceptionEnum(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
