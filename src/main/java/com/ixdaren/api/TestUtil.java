/*
 * Test support helpers that deliver an APIResponse to a subscriber through
 * ResponseUtil.checkResponse, either on a new thread or on the caller's thread. They also copy
 * draw fields into a LuckyDraw and use reflection to read, write and invoke declared members
 * whatever their access modifiers. The reflective helpers come in pairs: the Object form uses the
 * target's runtime class, and the Class form lets callers name the declaring class. Resource
 * loading reads a classpath file as UTF-8 text, and parseJson passes that text to
 * StringUtil.parseJsonStr.
 */
package com.ixdaren.api;

import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LuckyDraw;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TestUtil {

	// helper method to check response in its thread
	public static void checkResponse(APIResponse apiResponse,
			ResponseSubscriber subscriber) {
		// Returns at once because the check runs on a separate thread, so a test must wait for the
		// subscriber before asserting on it.
		handleResponseAsync(apiResponse, subscriber);
	}

	public static void handleResponseAsync(final APIResponse apiResponse,
			final ResponseSubscriber subscriber) {
		new Thread() {
			public void run() {
				handleResponseSync(apiResponse, subscriber);
			}
		}.start();
	}

	public static void handleResponseSync(APIResponse apiResponse,
			ResponseSubscriber subscriber) {
		ResponseUtil.checkResponse(apiResponse, subscriber);
	}

	/**
	 * Copies the eight shared draw fields by plain assignment, so object-valued fields end up
	 * shared by both objects; a null draw throws NullPointerException.
	 */
	public static LuckyDraw copyDrawIntoLuckyDraw(Draw draw) {
		LuckyDraw result = new LuckyDraw();

		result.drawDisplayName = draw.drawDisplayName;
		result.productId = draw.productId;
		result.div1Amount = draw.div1Amount;
		result.drawCloseDateTimeUTC = draw.drawCloseDateTimeUTC;
		result.drawDate = draw.drawDate;
		result.drawLogoUrl = draw.drawLogoUrl;
		result.drawNumber = draw.drawNumber;
		result.drawType = draw.drawType;

		return result;
	}

	/**
	 * Uses the runtime class, and getDeclaredField does not see inherited fields, so a field
	 * declared on a superclass needs the Class overload.
	 */
	public static Object accessField(Object m, String fieldName)
			throws NoSuchFieldException, IllegalAccessException {
		return accessField(m.getClass(), m, fieldName);
	}

	public static Object accessField(Class c, Object m, String fieldName)
			throws NoSuchFieldException, IllegalAccessException {
		// For a static field, get ignores m, so m may be null there.
		Field field = c.getDeclaredField(fieldName);
		field.setAccessible(true);

		return field.get(m);
	}

	/**
	 * Unlike accessField, failures are printed and turned into null, so a null result can mean
	 * either a missing field or a field that holds null.
	 */
	public static Object accessStaticField(Class c, String fieldName) {
		try {
			Field field = c.getDeclaredField(fieldName);
			field.setAccessible(true);

			if (field.isAccessible()) {
				return field.get(null);
			} else {
				return null;
			}

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void testWithField(Object m, String fieldName, Object value)
			throws NoSuchFieldException, IllegalAccessException {
		testWithField(m.getClass(), m, fieldName, value);
	}

	public static void testWithField(Class c, Object m, String fieldName,
			Object value) throws NoSuchFieldException, IllegalAccessException {
		Field field = c.getDeclaredField(fieldName);
		field.setAccessible(true);
		field.set(m, value);
	}

	public static Object testWithMethod(Object m, String methodName,
			Class[] paramTypes, Object... params) throws NoSuchMethodException,
			InvocationTargetException, IllegalAccessException {
		return testWithMethod(m.getClass(), m, methodName, paramTypes, params);
	}

	/**
	 * paramTypes must match the declared signature exactly, and an exception thrown by the target
	 * arrives wrapped in InvocationTargetException.
	 */
	public static Object testWithMethod(Class c, Object m, String methodName,
			Class[] paramTypes, Object... params) throws NoSuchMethodException,
			InvocationTargetException, IllegalAccessException {

		Method method = c.getDeclaredMethod(methodName, paramTypes);
		method.setAccessible(true);

		return method.invoke(m, params);
	}

	/**
	 * getDeclaredMethod treats a null parameter-type array as no parameters, so only a no-argument
	 * method is found. Every failure is printed and gives null, which is also what a void method
	 * returns.
	 */
	public static Object invokePrivateMethod(Object target, String privMethodName) {
		try {
			return TestUtil.testWithMethod(target, privMethodName, null,
					new Object[0]);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns false instead of throwing when the field is not declared on the model's own class or
	 * cannot be set.
	 */
	public static boolean writePrivateField(Object model, String fieldName,
			Object value) {
		boolean success = true;
		try {
			writeField(model, fieldName, value);
		} catch (NoSuchFieldException e) {
			success = false;
		} catch (IllegalAccessException e) {
			success = false;
		}
		return success;
	}

	public static void writeField(Object model, String fieldName, Object value)
			throws NoSuchFieldException, IllegalAccessException {
		testWithField(model, fieldName, value);
	}
	
	/**
	 * Reads the whole resource in a loop. available() only sizes the buffer, and Math.max keeps it
	 * at least one byte, because with a zero-length buffer read would keep returning 0 and never
	 * reach -1. Returns null on an I/O error.
	 */
	public static String loadJSONFromAsset(String pathName) {
		String json = null;
		InputStream is = null;

		try {
			ClassLoader classLoader = TestUtil.class.getClassLoader();
			is = classLoader.getResourceAsStream(pathName);
			int size = is.available();
			byte[] buffer = new byte[Math.max(size, 1)];
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n;
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			
			json = new String(out.toByteArray(), "UTF-8");
		} catch (IOException ex) {
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return json;
	}

	/**
	 * When loading fails, null is passed on to StringUtil.parseJsonStr.
	 */
	public static <T> T parseJson(String resourcePath, Class<T> tClass){
		String json = loadJSONFromAsset(resourcePath);
		return StringUtil.parseJsonStr(json, tClass);
	}

}
