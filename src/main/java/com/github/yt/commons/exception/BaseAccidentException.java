/*
 * Wraps a cause in an unchecked exception whose message is the code's template filled by
 * MessageFormat, so {0} takes args[0].
 */
package com.github.yt.commons.exception;

import com.github.yt.web.YtWebExceptionEnum;

import java.text.MessageFormat;

/**
 * 意外异常: 消息由异常码的消息模板与参数格式化而成
 */
public class BaseAccidentException extends RuntimeException {

    public BaseAccidentException(YtWebExceptionEnum exceptionEnum, Throwable cause, Object[] args) {
        super(MessageFormat.format(exceptionEnum.getMessage(), args), cause);
    }
}
