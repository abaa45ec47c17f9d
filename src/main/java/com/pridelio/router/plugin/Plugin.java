package com.pridelio.router.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The plug-in whose screens a router interface opens.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Plugin {
    String packageName();

    /** The package the screens' paths are relative to. */
    String className();

    /** The plug-in's name. */
    String[] value();
}
