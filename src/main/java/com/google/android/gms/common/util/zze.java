package com.google.android.gms.common.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import android.util.ArrayMap;
import android.util.ArraySet;

/**
 * Utility for collections.
 */
public final class zze {
    /**
     * Returns an immutable {@link Map} containing the given entries.
     */
    public static <K, V> Map<K, V> zza(K firstKey, V firstValue, K secondKey, V secondValue) {
        Map<K, V> result = newMap(2, false);
        result.put(firstKey, firstValue);
        // If both keys are equal, the second value replaces the first and the map holds one entry.
        result.put(secondKey, secondValue);
        return Collections.unmodifiableMap(result);
    }

    /**
     * Returns an immutable {@link Map} containing the given entries.
     */
    public static <K, V> Map<K, V> zza(K firstKey, V firstValue, K secondKey, V secondValue, K thirdKey, V thirdValue, K fourthKey, V fourthValue, K fifthKey, V fifthValue, K sixthKey, V sixthValue) {
        Map<K, V> result = newMap(6, false);
        result.put(firstKey, firstValue);
        result.put(secondKey, secondValue);
        result.put(thirdKey, thirdValue);
        result.put(fourthKey, fourthValue);
        result.put(fifthKey, fifthValue);
        result.put(sixthKey, sixthValue);
        return Collections.unmodifiableMap(result);
    }

    /**
     * Returns an immutable {@link Set} containing the given elements.
     */
    public static <T> Set<T> zza(T t1, T t2, T t3) {
        Set<T> result = newSet(3, false);
        result.add(t1);
        result.add(t2);
        result.add(t3);
        return Collections.unmodifiableSet(result);
    }

    /**
     * Returns an immutable {@link Set} containing the given elements.
     */
    public static <T> Set<T> zzb(T... elements) {
        // A null array throws here. Duplicates collapse, so the result can be smaller than the
        // array.
        switch (elements.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(elements[0]);
            case 2:
                Set<T> result = newSet(2, false);
                result.add(elements[0]);
                result.add(elements[1]);
                return Collections.unmodifiableSet(result);
            case 3:
                return zza(elements[0], elements[1], elements[2]);
            case 4:
                Set<T> result2 = newSet(4, false);
                result2.add(elements[0]);
                result2.add(elements[1]);
                result2.add(elements[2]);
                result2.add(elements[3]);
                return Collections.unmodifiableSet(result2);
            default:
                Set<T> result3 = newSet(elements.length, false);
                Collections.addAll(result3, elements);
                return Collections.unmodifiableSet(result3);
        }
    }

    /**
     * Picks the backing set for an expected size. Up to 256 elements it uses an ArraySet of that
     * size. Above that it uses a HashSet with load factor 1.0, whose resize threshold is at least
     * expectedSize, so adding that many elements never rehashes. The boolean is not read.
     */
    private static <T> Set<T> newSet(int expectedSize, boolean ignored) {
        if (expectedSize <= 256) {
            return new ArraySet<>(expectedSize);
        }
        return new HashSet<>(expectedSize, 1.0f);
    }

    /**
     * Same size rule as newSet, for maps: an ArrayMap up to 256 entries, otherwise a HashMap with
     * load factor 1.0.
     */
    private static <K, V> Map<K, V> newMap(int expectedSize, boolean ignored) {
        if (expectedSize <= 256) {
            return new ArrayMap<>(expectedSize);
        }
        return new HashMap<>(expectedSize, 1.0f);
    }
}
