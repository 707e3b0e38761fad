package com.lorvimex.tianyu.util.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation that is retained only in source code.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyMarker {}
