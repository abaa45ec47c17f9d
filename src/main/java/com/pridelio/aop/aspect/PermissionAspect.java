/*
 * Runs as around-advice on methods marked @AndroidRuntimePermission. Instead of running the method
 * at once, it passes PermissionUtils a callback whose onSuccess proceeds with the original call.
 * The annotated method therefore runs only when PermissionUtils fires that callback. Otherwise it
 * does not run.
 */
package com.pridelio.aop.aspect;

import android.content.Context;

import com.pridelio.aop.android.PermissionCallBack;
import com.pridelio.aop.android.PermissionUtils;
import com.pridelio.aop.annotation.AndroidRuntimePermission;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * A method annotated with @AndroidRuntimePermission goes on only once its permissions are
 * granted: the first Context argument (the screen) asks for the missing ones.
 */
@Aspect
public class PermissionAspect {

    @Around("execution(@com.pridelio.aop.annotation.AndroidRuntimePermission * *(..)) && @annotation(permission)")
    public void checkPermission(final ProceedingJoinPoint joinPoint, AndroidRuntimePermission permission) {
        Context context = null;
        // Takes the first argument that is a Context. If the method has no Context argument,
        // context stays null.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof Context) {
                context = (Context) arg;
                break;
            }
        }
        PermissionUtils.getInstance().checkPermission(context, new PermissionCallBack() {
            @Override
            public void onSuccess() {
                try {
                    // The method's return value is dropped because the advice returns void.
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    // proceed declares Throwable, which the callback interface cannot throw, so it
                    // is wrapped unchecked.
                    throw new RuntimeException(throwable);
                }
            }
        }, permission.value());
    }
}
