// Stand-in for the Android framework's internal Predicate, which Fresco 0.12 calls and which the Android 35 runtime no longer has.
package com.android.internal.util;

/**
 * A test of one value.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
