/*
 * Reads typed values out of loosely typed maps and converts between JSON text and Java objects
 * through one shared Gson instance. getBoolean and getDouble use the stored value directly when it
 * already has the right type, and otherwise parse the text that getString produces. fromJsonList,
 * fromJsonMap, fromJsonClass and fromJsonLongMap skip blank input and catch JsonSyntaxException,
 * passing it to Logger.error and returning null (or an empty map for fromJsonLongMap). fromJson
 * instead catches every exception and passes it to Logger.report.
 */
package com.telretec.triple.util;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.lang3.BooleanUtils;
import app.logging.Logger;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class JsonUtils {

    /**
     * Gson instances are thread-safe, so this one static instance serves every call.
     */
    private static final Gson gson = new Gson();

    /**
     * Accepts a real Boolean, or any value whose string form BooleanUtils.toBoolean understands.
     */
    public static boolean getBoolean(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof Boolean) {
            return (boolean) value;
        } else {
            // A missing key makes getString return null, and BooleanUtils.toBoolean turns null
            // into false.
            return BooleanUtils.toBoolean(getString(map, key));
        }
    }

    public static double getDouble(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else {
            // Text that does not parse as a number, or a missing key, yields 0; for example "2.5"
            // gives 2.5 and "abc" gives 0.
            return NumberUtils.toDouble(getString(map, key), 0);
        }
    }

    public static String getString(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof Number) {
            Number num = (Number) value;

            // Whole numbers lose their fraction, so a parsed 3.0 becomes "3" while 3.5 stays
            // "3.5". Values beyond int range fail this test and keep their double form, as in
            // 1.0E10.
            if (num.doubleValue() == num.intValue()) {
                value = num.intValue();
            }
        }

        // A missing key returns null, but a key mapped to null returns the text "null" from
        // String.valueOf.
        if (map.containsKey(key)) {
            return String.valueOf(value);
        }
        return null;
    }

    /**
     * Builds the type rawType<elementType> at runtime, which tells Gson the element class that
     * erasure would otherwise hide; a null owner marks a top-level type.
     */
    private static Type newParameterizedType(final Class<?> rawType, final Class<?> elementType) {
        return new ParameterizedType() {

            @Override
            public Type getOwnerType() {
                return null;
            }

            @NotNull
            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return new Type[] { elementType };
            }
        };
    }

    public static <T> T fromJson(@NonNull String json, @NonNull Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            Logger.report(e);
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String str, Class<T> classOfT) {
        List<T> result = null;

        if (StringUtils.isNotBlank(str)) {
            try {
                //noinspection unchecked
                result = gson.fromJson(str, newParameterizedType(List.class, classOfT));
            } catch (JsonSyntaxException ex) {
                Logger.error(ex);
            }
        }

        return result;
    }

    @NonNull
    public static Map<String, Long> fromJsonLongMap(String str) {
        Map<String, Long> result = Collections.emptyMap();
        if (StringUtils.isNotBlank(str)) {
            try {
                result = gson.fromJson(str, new TypeToken<Map<String, Long>>() {
                }.getType());
            } catch (JsonSyntaxException ex) {
                Logger.error(ex);
            }
        }
        return result;
    }

    public static Map<String, Object> fromJsonMap(String str) {
        Map<String, Object> result = null;
        if (StringUtils.isNotBlank(str)) {
            try {
                result = gson.fromJson(str, new TypeToken<Map<String, Object>>() {}.getType());
            } catch (JsonSyntaxException ex) {
                Logger.error(ex);
            }
        }
        return result;
    }

    public static <T> T fromJsonClass(String str, Class<T> classOfT) {
        T result = null;
        if (StringUtils.isNotBlank(str)) {
            try {
                result = gson.fromJson(str, newParameterizedType(classOfT, classOfT));
            } catch (JsonSyntaxException ex) {
                Logger.error(ex);
            }
        }
        return result;
    }

    public static String toJson(Object src) {
        // Null input gives an empty string rather than the text "null" that Gson would write.
        return src == null ? "" : gson.toJson(src);
    }
}
