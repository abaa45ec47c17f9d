package com.pridelio.aop.annotation

/**
 * The annotated method runs only once these runtime permissions are granted.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AndroidRuntimePermission(val value: Array<String>)
