/*
 * Reflection helpers that read the generic type arguments a class declares on its direct
 * superclass or first interface, then create or load the classes those arguments name. Checked
 * failures are printed and give a null result instead of an exception.
 */
package com.calsalio.bluetoothbase.utils;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public class TUtil {
	/**
	 * For class Foo extends Base<A, B>, getT(foo, 1) returns new B() through its no-argument
	 * constructor. An index past the last type argument throws ArrayIndexOutOfBoundsException,
	 * which is not caught.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getT(Object o, int i) {
		T t = null;
		try {
			t = ((Class<T>) ((ParameterizedType) (o.getClass()
					.getGenericSuperclass())).getActualTypeArguments()[i])
					.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return t;
	}

	public static Class<?> forName(String className) {
		Class<?> cls = null;
		try {
			cls = Class.forName(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return cls;
	}

	/**
	 * Resolves the superclass's first type argument, loads it again by name and prints it to
	 * standard output.
	 */
	public static <T> Class<?> getTT(Object obj) {
		Class<?> cls = null;
		try {
			Class clazz = obj.getClass();
			ParameterizedType type = (ParameterizedType) clazz
					.getGenericSuperclass();
			Class<T> tClass = (Class<T>) type.getActualTypeArguments()[0];
			cls = Class.forName(tClass.getName());
			System.out.println(cls);
		} catch (ClassCastException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return cls;
	}

	/**
	 * Reads the first type argument of the first generic interface. A class with no interfaces
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static <T> Class<?> getITT(Object obj) {
		Class<?> cls = null;
		try {
			Class clazz = obj.getClass();
			ParameterizedType type = (ParameterizedType) clazz
					.getGenericInterfaces()[0];
			cls = (Class<T>) type.getActualTypeArguments()[0];
			System.out.println(cls);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return cls;
	}

	/**
	 * Creates a new instance of the raw superclass with its no-argument constructor and calls its
	 * declared setContext(Activity) with obj, so obj must be an Activity. The new instance is
	 * discarded after the call.
	 */
	public static void getTTK(Object obj) {
		Class<?> cls = null;
		try {
						Class clazz = obj.getClass();
						ParameterizedType type = (ParameterizedType) clazz
								.getGenericSuperclass();
						Class<?> tClass = (Class<?>) type.getRawType();
						cls = Class.forName(tClass.getName());
						Method method=cls.getDeclaredMethod("setContext", Activity.class);

						method.invoke(cls.newInstance(),obj);
						System.out.println("sssssss");
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

	}


}
