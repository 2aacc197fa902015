package com.allelor.sprouter.modules.names;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Name for the client key
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME) public @interface ClientKey {}
