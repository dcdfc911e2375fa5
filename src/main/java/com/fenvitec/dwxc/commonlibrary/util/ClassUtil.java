/*
 * Reads the type arguments that subclasses give their generic superclasses, walking up the class
 * chain, either to find a ViewModel class or to create an instance of the argument at a given
 * index.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import androidx.lifecycle.ViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 从子类声明的泛型参数中取出 ViewModel / Model 的类型
 */
public class ClassUtil {

    /**
     * BaseMVVMActivity<VM> / BaseMVVMFragment<VM> 的子类：返回第一个是 ViewModel 的类型参数，没有时返回 null
     */
    public static Class getViewModel(Object obj) {
        Class<?> current = obj.getClass();
        while (current != null && current != Object.class) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Only plain classes count, so an argument that is itself generic or a type
                    // variable is skipped; for X extends Base<String, FooViewModel>, String is
                    // passed over and FooViewModel is returned.
                    if (argument instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class) argument;
                    }
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }

    /**
     * 按下标取出最近一层父类声明的类型参数并新建实例（如 BaseViewModel<Model> 中的 Model），
     * 没有声明或无法创建时返回 null
     */
    public static <T> T getNewInstance(Object obj, int index) {
        Class<?> current = obj.getClass();
        while (current != null && current != Object.class) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                // index counts from 0 among the arguments of the nearest parameterized superclass
                // only.
                if (index < arguments.length && arguments[index] instanceof Class) {
                    try {
                        // Class.newInstance needs an accessible no-argument constructor; when one
                        // is missing, the caught exception leads to null.
                        return (T) ((Class<?>) arguments[index]).newInstance();
                    } catch (IllegalAccessException | InstantiationException | ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                // The search stops at the first parameterized superclass even when it has no
                // usable argument, so classes higher up are never tried.
                return null;
            }
            current = current.getSuperclass();
        }
        return null;
    }
}
