/*
 * Custom scope annotation, kept at runtime, that ties a binding to one instance of a component
 * marked with it.
 */
package com.sydadex.alphaguide.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
