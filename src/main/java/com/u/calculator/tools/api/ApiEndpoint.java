package com.u.calculator.tools.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an api interface method with the endpoint it calls through the ApiClient.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiEndpoint {
    /**
     * Format of the endpoint URL, filled in with the method arguments.
     */
    String value();
}
