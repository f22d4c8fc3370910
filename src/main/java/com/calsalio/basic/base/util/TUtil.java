/*
 * Reflection helpers that read the type arguments of an object's generic superclass. For example,
 * with class P extends Base<M, V>, index 0 gives M and index 1 gives V. Several of them create an
 * instance through the no-arg constructor, and when that instance is a BaseRetrofit and the object
 * is an Activity, they hand the Activity over through setContext. Listed reflection failures are
 * caught and turned into null or a silent return.
 */
package com.calsalio.basic.base.util;

import android.app.Activity;

import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.log.Logc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * TUtil 泛型帮助类
 */

public class TUtil {

    /**
     * Returns the class of the first type argument, loaded again by its name. It returns null if
     * the superclass is not parameterized (ClassCastException) or the class cannot be found.
     */
    public static <T> Class<?> getTT(Object o) {
        Class<?> mBaseModel;
        try {
            Class<?> sub_clazz = o.getClass();
            Type sub_superType = sub_clazz.getGenericSuperclass();
            String name = ((Class) ((ParameterizedType) sub_superType).getActualTypeArguments()[0]).getName();
            mBaseModel = Class.forName(name);
            Logc.d(mBaseModel.toString());
        } catch (ClassCastException | ClassNotFoundException e) {
            mBaseModel = null;}

        return mBaseModel;
    }
    /**
     * Uses the raw superclass instead of a type argument. It creates a new instance of it and
     * calls its declared setContext(Activity) with o; that instance is not returned. Every listed
     * reflection failure is ignored.
     */
    public static void getTTK(Object o) {
         try {
            Class<?> sub_clazz = o.getClass();
            Type sub_superType = sub_clazz.getGenericSuperclass();
            Type type = ((ParameterizedType)sub_superType).getRawType();
            String name = ((Class) type).getName();
            Class<?>  baseModule = Class.forName(name);

            Method setContextMethod = baseModule.getDeclaredMethod("setContext", new Class<?>[]{Activity.class});
             setContextMethod.invoke(baseModule.newInstance(), o);
            Logc.d("sssssss");
        } catch (ClassCastException | ClassNotFoundException
                | NoSuchMethodException | IllegalAccessException | InvocationTargetException
                | InstantiationException e) {}

    }
    /**
     * i selects the type argument. An index out of range throws ArrayIndexOutOfBoundsException,
     * which is not among the caught types.
     */
    public static <T> T getT(Object o, int i) {
        T t;
        try {
            t = ((Class<T>) ((ParameterizedType) o.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[i])
                    .newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            t = null;
        }
        return t;
    }

    /**
     * Works like getT, but a BaseRetrofit result also receives o as its context when o is an
     * Activity.
     */
    public static <T> T getTM(Object o, int i) {
        T t;  Object baseModule;
        try {
            Type sub_superType = o.getClass().getGenericSuperclass();
            Class<T> clazz = (Class<T>) ((ParameterizedType) sub_superType).getActualTypeArguments()[i];
            baseModule = clazz.newInstance();
            if (baseModule instanceof BaseRetrofit) {
                // A host that is not an Activity still gets the instance, just without a context
                // set.
                if(o instanceof Activity)
                ((BaseRetrofit) baseModule).setContext((Activity) o);
            }
            t = (T) baseModule;
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            t = null;
        }
        return t;
    }

    /**
     * Performs the same creation and setContext as getTM but discards the instance.
     */
    public static void setActivity(Object o, int i) {

        try {
            Type sub_superType = o.getClass().getGenericSuperclass();
            Class<?> clazz = (Class<?>) ((ParameterizedType) sub_superType).getActualTypeArguments()[i];
            Object baseModule =  clazz.newInstance();
            if (baseModule instanceof BaseRetrofit) {
                if(o instanceof Activity)
                ((BaseRetrofit)baseModule).setContext((Activity) o);
            }
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
        }
    }

    /**
     * Returns null and prints the stack trace when the class is not found.
     */
    public static Class<?> forName(String clsName) {
        Class<?> cls = null;
        try {
            cls = Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return cls;
    }
}
