/*
 * Part of the stand-in for the NetEase DAO framework's cache layer (not served by any
 * registry). A cached list method (annotated @Event) returns getListFromCache*(values...);
 * with nothing cached, the list comes from the same-named method of the SQL target (its
 * "SQL twin"), called with the first N values, N = the twin's parameter count.
 */
package com.netease.framework.dao.mc;

import com.netease.framework.dao.mc.event.annotation.Event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

final class SqlTwin {

    private SqlTwin() {
    }

    @SuppressWarnings("unchecked")
    static <D> List<D> call(Object cache, Object target, Object[] values) {
        Method event = eventMethod(cache);
        Method twin;
        try {
            twin = target.getClass().getMethod(event.getName(), event.getParameterTypes());
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("no SQL twin of " + event + " on " + target.getClass().getName());
        }
        Class<?>[] types = twin.getParameterTypes();
        if (values.length < types.length) {
            throw new UnsupportedOperationException(event + " passes " + values.length
                    + " key values to the list cache, its SQL twin needs " + types.length
                    + ": the cache stand-in cannot tell the arguments");
        }
        Object[] args = new Object[types.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = convert(values[i], types[i]);
        }
        try {
            return (List<D>) twin.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new IllegalStateException(c);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The @Event method of the cache that called into this package (first frame outside it). */
    private static Method eventMethod(Object cache) {
        String pkg = SqlTwin.class.getPackage().getName() + ".";
        for (StackTraceElement f : new Throwable().getStackTrace()) {
            if (f.getClassName().startsWith(pkg)) {
                continue;
            }
            for (Class<?> c = cache.getClass(); c != null; c = c.getSuperclass()) {
                if (c.getName().equals(f.getClassName())) {
                    for (Method m : c.getDeclaredMethods()) {
                        if (m.getName().equals(f.getMethodName()) && m.isAnnotationPresent(Event.class)) {
                            return m;
                        }
                    }
                }
            }
            break;
        }
        throw new IllegalStateException("list cache of " + cache.getClass().getName()
                + " must be called from one of its @Event methods");
    }

    private static Object convert(Object v, Class<?> t) {
        if (v == null) {
            return null;
        } else if (t == long.class || t == Long.class) {
            return v instanceof Number ? ((Number) v).longValue() : Long.valueOf(v.toString());
        } else if (t == int.class || t == Integer.class) {
            return v instanceof Number ? ((Number) v).intValue() : Integer.valueOf(v.toString());
        } else if (t == boolean.class || t == Boolean.class) {
            return v instanceof Boolean ? v : Boolean.valueOf(v.toString());
        } else if (t == String.class) {
            return v.toString();
        }
        return v;
    }
}
