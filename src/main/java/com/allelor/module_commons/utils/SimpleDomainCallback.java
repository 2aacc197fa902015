package com.allelor.module_commons.utils;

import com.allelor.module_commons.utils.validation.ValidationError;
import com.allelor.module_commons.utils.validation.ValidationUtils;

import timber.log.Timber;

/**
 * DomainCallback for calls whose callers only care about success and failure. A failure that is
 * not overridden is only logged; a validation error is turned into one message and handed to
 * failure.
 */
public abstract class SimpleDomainCallback<T> implements DomainCallback<T> {

    @Override
    public abstract void success(T t);

    @Override
    public void failure(String reason) {
        Timber.w("Request failed: %s", reason);
    }

    @Override
    public void validationError(ValidationError validationError) {
        failure(ValidationUtils.compileApiValidationErrors(validationError));
    }
}
