/*
 * Part of the stand-in for the NetEase DAO framework (not served by any registry): the
 * reflection shared by the SQL bases. Columns are the bean properties with a capital first
 * letter (businessCatId <-> BusinessCatId); getters marked @VirtualProperty are no columns.
 */
package com.netease.framework.dao.sql;

import com.netease.framework.dao.sql.annotation.VirtualProperty;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BeanSupport {

    private static final Object NO = new Object();

    private BeanSupport() {
    }

    /** The type argument the concrete DAO class gives to base (walks the generic superclasses). */
    static Class<?> entityClass(Class<?> daoClass, Class<?> base) {
        Map<TypeVariable<?>, Type> bound = new HashMap<TypeVariable<?>, Type>();
        for (Class<?> c = daoClass; c != null && c != base; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) c.getGenericSuperclass();
                TypeVariable<?>[] vars = ((Class<?>) p.getRawType()).getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    bound.put(vars[i], bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
                }
            }
        }
        Type e = bound.get(base.getTypeParameters()[0]);
        if (e instanceof ParameterizedType) {
            e = ((ParameterizedType) e).getRawType();
        }
        if (!(e instanceof Class)) {
            throw new IllegalStateException("entity class of " + daoClass.getName() + " unknown");
        }
        return (Class<?>) e;
    }

    /** cfg if it names a table, else a copy naming the entity's simple class name. */
    static ObjectConfig complete(ObjectConfig cfg, Class<?> entity) {
        if (cfg != null && cfg.getTableName() != null) {
            return cfg;
        }
        ObjectConfig c = new ObjectConfig();
        if (cfg != null) {
            c.setPolicyColumn(cfg.getPolicyColumn());
        }
        c.setTableName(entity.getSimpleName());
        return c;
    }

    /** A new entity filled from the current row: each column goes to the setter of its name. */
    static <E> E toBean(ResultSet rs, Class<E> cls) throws SQLException {
        E o;
        try {
            o = cls.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
        Method[] methods = cls.getMethods();
        ResultSetMetaData md = rs.getMetaData();
        for (int i = 1; i <= md.getColumnCount(); i++) {
            Object v = rs.getObject(i);
            for (Method m : methods) {
                if (m.getName().equalsIgnoreCase("set" + md.getColumnLabel(i)) && m.getParameterTypes().length == 1) {
                    Object arg = convert(v, m.getParameterTypes()[0]);
                    if (arg != NO) {
                        invoke(m, o, arg);
                        break;
                    }
                }
            }
        }
        return o;
    }

    /** Column -> value of every non-virtual getter whose value is not null (null leaves the column default). */
    static Map<String, Object> columns(Object o) {
        Map<String, Object> cols = new LinkedHashMap<String, Object>();
        for (Method m : o.getClass().getMethods()) {
            String n = m.getName();
            Class<?> r = m.getReturnType();
            String col = n.startsWith("get") && !n.equals("getClass") && r != void.class ? n.substring(3)
                    : n.startsWith("is") && (r == boolean.class || r == Boolean.class) ? n.substring(2) : "";
            if (col.length() > 0 && m.getParameterTypes().length == 0 && !Modifier.isStatic(m.getModifiers())
                    && !isVirtual(o.getClass(), n) && !cols.containsKey(col)) {
                Object v = invoke(m, o);
                if (v != null) {
                    cols.put(col, v);
                }
            }
        }
        return cols;
    }

    /** INSERT of the columns of o; a null or 0 Id is left to the database and set back on o. */
    static int insert(SqlManager sm, String table, Object o) {
        Map<String, Object> cols = columns(o);
        Object id = cols.get("Id");
        boolean newId = id == null || (id instanceof Number && ((Number) id).longValue() == 0);
        if (newId) {
            cols.remove("Id");
        }
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < cols.size(); i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        String sql = "INSERT INTO " + table + " (" + String.join(",", cols.keySet()) + ") VALUES (" + marks + ")";
        Long[] key = new Long[1];
        int n = sm.insert(sql, cols.values().toArray(), key);
        if (newId && key[0] != null) {
            for (Method m : o.getClass().getMethods()) {
                if (m.getName().equals("setId") && convert(key[0], m.getParameterTypes()[0]) != NO) {
                    invoke(m, o, convert(key[0], m.getParameterTypes()[0]));
                    break;
                }
            }
        }
        return n;
    }

    /** UPDATE table SET c=?,... plus where (with its params); 0 when there are no columns. */
    static int update(SqlManager sm, String table, String[] columns, Object[] values, String where,
            Object... whereParams) {
        if (columns.length == 0) {
            return 0;
        }
        List<Object> params = new ArrayList<Object>(Arrays.asList(values));
        params.addAll(Arrays.asList(whereParams));
        return sm.updateRecords("UPDATE " + table + " SET " + String.join("=?,", columns) + "=?" + where, params);
    }

    /** UPDATE of every non-virtual, non-null column of o by its Id. */
    static int updateAll(SqlManager sm, String table, Object o) {
        Map<String, Object> cols = columns(o);
        Object id = cols.remove("Id");
        return update(sm, table, cols.keySet().toArray(new String[0]), cols.values().toArray(), " WHERE Id=?", id);
    }

    private static boolean isVirtual(Class<?> cls, String getter) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                if (c.getDeclaredMethod(getter).isAnnotationPresent(VirtualProperty.class)) {
                    return true;
                }
            } catch (NoSuchMethodException e) {
                // not declared here
            }
        }
        return false;
    }

    /** v as an argument of type t, or NO if it does not fit. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object convert(Object v, Class<?> t) {
        if (v == null) {
            return t.isPrimitive() ? NO : null;
        }
        Class<?> b = MethodType.methodType(t).wrap().returnType();
        if (b.isInstance(v)) {
            return v;
        }
        Number n = v instanceof Boolean ? ((Boolean) v ? 1 : 0) : v instanceof Number ? (Number) v : null;
        if (n != null && b == Long.class) {
            return n.longValue();
        } else if (n != null && b == Integer.class) {
            return n.intValue();
        } else if (n != null && b == Double.class) {
            return n.doubleValue();
        } else if (n != null && b == Float.class) {
            return n.floatValue();
        } else if (n != null && b == Boolean.class) {
            return n.intValue() != 0;
        } else if (n != null && b == BigDecimal.class) {
            return new BigDecimal(n.toString());
        } else if (n != null && b == java.util.Date.class) {
            return new java.util.Date(n.longValue());
        } else if (b == String.class && !(v instanceof byte[])) {
            return v.toString();
        } else if (b.isEnum() && v instanceof String) {
            try {
                return Enum.valueOf((Class) b, (String) v);
            } catch (IllegalArgumentException e) {
                return NO;
            }
        }
        return NO;
    }

    private static Object invoke(Method m, Object o, Object... args) {
        try {
            return m.invoke(o, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new IllegalStateException(c);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
