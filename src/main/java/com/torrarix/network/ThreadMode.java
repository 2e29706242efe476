/*
 * Runtime-kept method annotation that picks WORKER or MAIN as the thread a method runs on,
 * defaulting to MAIN.
 */
package com.torrarix.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ThreadMode {

    /**
     * which thread this method will be running on
     */
    Type value() default Type.MAIN;

    enum Type {
        WORKER,
        MAIN
    }
}
