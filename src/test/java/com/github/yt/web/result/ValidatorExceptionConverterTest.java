/*
 * Checks the BaseExceptionConverter bean found by scanning com.github.yt against real Bean
 * Validation and Spring exceptions. Validation, binding, body-parse and type-mismatch failures
 * must become a BaseAccidentException that keeps the original as its cause. Each message must be
 * the matching enum template filled with the failure details. Any other exception must come back
 * as the very same object.
 */
package com.github.yt.web.result;

import com.github.yt.commons.exception.BaseAccidentException;
import com.github.yt.commons.exception.BaseExceptionConverter;

import java.util.Arrays;

import javax.validation.ConstraintViolationException;
import javax.validation.Validation;
import javax.validation.constraints.NotNull;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.MethodParameter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

import static org.junit.Assert.*;

public class ValidatorExceptionConverterTest {

    static class Form {
        @NotNull(message = "a空")
        String a;
        @NotNull(message = "b空")
        String b;
    }

    /**
     * Built once for the class; getBean by type throws unless exactly one converter bean is found
     * under the package, which fails every test.
     */
    private static final BaseExceptionConverter converter =
            new AnnotationConfigApplicationContext("com.github.yt").getBean(BaseExceptionConverter.class);

    /**
     * Shared check for converted cases: the result must wrap e itself as its cause, and only the
     * message is left for each test to compare.
     */
    private String convert(Exception e) {
        Exception result = converter.convertToBaseException(e);
        assertTrue(result instanceof BaseAccidentException);
        assertSame(e, result.getCause());
        return result.getMessage();
    }

    @Test
    public void convertsValidationAndBindingFailures() throws Exception {
        String message = convert(new ConstraintViolationException(
                Validation.buildDefaultValidatorFactory().getValidator().validate(new Form())));
        // The violation set has no fixed order, so either comma-joined order of the two messages
        // is accepted.
        assertTrue(message, Arrays.asList("参数错误:a空,b空", "参数错误:b空,a空").contains(message));

        BindException be = new BindException(new Form(), "form");
        // A global error m1 is added before field error m2; the expected text keeps that order,
        // joined by commas.
        be.reject("x", "m1");
        be.addError(new FieldError("form", "a", "m2"));
        assertEquals("参数错误:m1,m2", convert(be));

        // Any method parameter will do here; index 0 of Object.equals just satisfies the
        // constructors.
        MethodParameter parameter = new MethodParameter(Object.class.getMethod("equals", Object.class), 0);
        assertEquals("参数错误:m1,m2", convert(new MethodArgumentNotValidException(parameter, be.getBindingResult())));

        assertEquals("请求体解析失败:坏的请求体", convert(new HttpMessageNotReadableException("坏的请求体", null, null)));

        // The {0} slot receives both the parameter name id and the rejected value abc.
        assertEquals("参数错误:参数:id,值:abc",
                convert(new MethodArgumentTypeMismatchException("abc", Long.class, "id", parameter, null)));
    }

    @Test
    public void returnsOtherExceptionsUnchanged() {
        Exception e = new IllegalStateException("x");
        // Unhandled types are returned as the same instance, not wrapped.
        assertSame(e, converter.convertToBaseException(e));
    }
}
