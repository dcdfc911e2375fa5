/*
 * Small collection helpers: an emptiness check that accepts null, and de-duplication that keeps
 * order.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public class ListUtils {

    /**
     * null 或没有元素都算空
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 去掉重复项，保留每项第一次出现的位置
     */
    public static <T> List<T> removeDuplicateWithOrder(List<T> list) {
        if (list == null) {
            return null;
        }
        // Relies on the elements' equals and hashCode. Example: [b, a, b, c] becomes a new list
        // [b, a, c].
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
