package com.allelor.module_commons.utils;

import com.allelor.module_commons.utils.validation.ValidationError;

/**
 * Result of one API call, as routed by the domain layer: a 2xx body, a 422 validation body, or
 * any other failure as a message.
 */
public interface DomainCallback<T> {

    void success(T t);

    void failure(String reason);

    void validationError(ValidationError validationError);
}
