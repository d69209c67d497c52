package com.ralviza.support.datalayer.support;

import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * Orders objects by the Comparable value returned by a no-argument getter, with nulls sorting
 * first in ascending order.
 */
public class DataComparator implements Comparator {

	Method getterMethod = null;
	public static int SORT_ASC = 0;
	public static int SORT_DESC = 1;
	int sortOrder = 0;

	/**
	 * If the getter is not found the exception is swallowed and getterMethod stays null; every comparison
	 * then falls into the catch and returns 0.
	 */
	public DataComparator(Class clazz,String getter, int sortOrder) {
		this.sortOrder = sortOrder;
		try {
			getterMethod = clazz.getMethod(getter);
		} catch (Exception e) {
		}
	}

	/**
	 * Only valid when at least one argument is null; callers must check that first or this throws.
	 */
	private int nullCompare(Object o1, Object o2) {
		if (o1 == null) {
			if (o2 == null) {
				return 0;
			} else {
				return -1;
			}
		} else {
			if (o2 == null) {
				return 1;
			} else {
				throw new IllegalArgumentException(
						"none of the parameters is null.");
			}
		}
	}

	/**
	 * Any sortOrder other than SORT_ASC, not just SORT_DESC, reverses the order by swapping the
	 * arguments.
	 */
	public int compare(Object o1, Object o2) {
		if (SORT_ASC == sortOrder) {
			return compareAscending(o1, o2);
		} else {
			return compareAscending(o2, o1);
		}
	}

	int compareAscending(Object o1, Object o2) {
		if (o1 == null || o2 == null) {
			return nullCompare(o1, o2);
		}

		try {


			Comparable value1 =  (Comparable)getterMethod.invoke(o1);
			Comparable value2 =  (Comparable)getterMethod.invoke(o2);

			if (value1 == null || value2 == null) {
				return nullCompare(value1, value2);
			}

			return value1.compareTo(value2);
		} catch (Exception e) {
			// values that cannot be read are treated as equal
		}
		return 0;
	}

}
