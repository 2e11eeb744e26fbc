/*
 * Copies a list by writing it to an in-memory object stream and reading it back, so the list and
 * every object it reaches are duplicated. copyList only delegates.
 */
package com.talbenix.croptravel.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 列表深度拷贝: 经序列化复制列表及其中的对象, 拷贝上的修改不影响原列表
 */
public class CityListHelper {

	public static List<?> deepCopy(List<?> src) {
		try {
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(byteOut);
			// Every object reached must be Serializable, or writeObject throws
			// NotSerializableException, which is rethrown as IllegalArgumentException. A null src
			// is written as null and comes back as null.
			out.writeObject(src);
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
			return (List<?>) in.readObject();
		} catch (IOException e) {
			throw new IllegalArgumentException("list is not serializable", e);
		} catch (ClassNotFoundException e) {
			// Reading back classes that were just written in the same process leaves this only as
			// a state error.
			throw new IllegalStateException(e);
		}
	}

	public static List<?> copyList(List<?> src) {
		return deepCopy(src);
	}
}
