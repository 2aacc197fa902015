/*
 * Runtime-retained qualifier that lets Dagger tell apart bindings marked @AppIcon.
 */
package com.allelor.sprouter.modules.names;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME) public @interface AppIcon {}
