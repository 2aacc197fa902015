package com.allelor.sprouter.modules.names;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Binding name for the has notification value
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME) public @interface HasNotification {}
