/*
 * Maps a caught exception to the one callers use instead.
 */
package com.github.yt.commons.exception;

/**
 * 异常转换器: 把异常转换为项目自己的异常
 */
public interface BaseExceptionConverter {

    Exception convertToBaseException(Exception e);
}
