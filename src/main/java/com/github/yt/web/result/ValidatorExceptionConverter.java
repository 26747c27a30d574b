package com.github.yt.web.result;

import com.github.yt.commons.exception.BaseAccidentException;
import com.github.yt.commons.exception.BaseExceptionConverter;
import com.github.yt.commons.util.YtStringUtils;
import com.github.yt.web.YtWebExceptionEnum;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.stereotype.Component;
import org.springframework.validation.BindException;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

/**
 * 校验参数异常 转换异常处理器
 *
 */
@Component
public class ValidatorExceptionConverter implements BaseExceptionConverter {
    /**
     * Maps validation and request-binding exceptions to a BaseAccidentException that carries an
     * error code and message arguments, and passes the original exception along as its cause.
     */
    @Override
    public Exception convertToBaseException(Exception e) {
        if (e instanceof ConstraintViolationException) {
            ConstraintViolationException cve = (ConstraintViolationException) e;
            Set<ConstraintViolation<?>> cvSet = cve.getConstraintViolations();
            // Collects each violation's message text. Because the source is a Set, the order of
            // messages in the joined text is not fixed. For example, violations "name is blank"
            // and "age too small" can join to "name is blank,age too small" or the reverse.
            List<String> errorMessageList = cvSet.stream()
                    .map(ConstraintViolation::getMessage)
                    .collect(Collectors.toList());

            // Uses CODE_11, with the comma-joined messages as its single message argument.
            return new BaseAccidentException(
                    YtWebExceptionEnum.CODE_11,
                    e,
                    new Object[]{YtStringUtils.join(errorMessageList, ",")});
        } else if (e instanceof BindException) {
            BindException be = (BindException) e;
            List<ObjectError> errorList = be.getAllErrors();
            // Takes the default message of every field and global error, in the order getAllErrors
            // returns them, and joins them with commas the same way as the branch above.
            List<String> errorMessageList = errorList.stream()
                    .map(DefaultMessageSourceResolvable::getDefaultMessage)
                    .collect(Collectors.toList());

            return new BaseAccidentException(
                    YtWebExceptionEnum.CODE_11,
                    e,
                    new Object[]{YtStringUtils.join(errorMessageList, ",")});
        } else if (e instanceof MethodArgumentNotValidException) {
            MethodArgumentNotValidException manve = (MethodArgumentNotValidException) e;
            // Here the errors are read from the binding result attached to the exception rather
            // than from the exception itself.
            List<ObjectError> errorList = manve.getBindingResult().getAllErrors();
            List<String> errorMessageList = errorList.stream()
                    .map(DefaultMessageSourceResolvable::getDefaultMessage)
                    .collect(Collectors.toList());

            return new BaseAccidentException(
                    YtWebExceptionEnum.CODE_11,
                    e,
                    new Object[]{YtStringUtils.join(errorMessageList, ",")});
        } else if (e instanceof HttpMessageNotReadableException) {
            // An unreadable request body gets CODE_12 instead, and the exception's own message is
            // its only argument.
            return new BaseAccidentException(
                    YtWebExceptionEnum.CODE_12,
                    e,
                    new Object[]{e.getMessage()});
        } else if (e instanceof MethodArgumentTypeMismatchException) {
            MethodArgumentTypeMismatchException matme = (MethodArgumentTypeMismatchException) e;
            // Reports the parameter name and its raw value. For example, parameter "id" given
            // "abc" becomes "参数:id,值:abc".
            return new BaseAccidentException(
                    YtWebExceptionEnum.CODE_11,
                    e,
                    new Object[]{"参数:" + matme.getName() + ",值:" + matme.getValue()});
        }
        // Any other exception type is returned as is, without wrapping.
        return e;
    }
}
