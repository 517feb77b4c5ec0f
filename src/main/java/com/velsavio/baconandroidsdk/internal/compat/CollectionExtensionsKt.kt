/*
 * Adds deque-style helpers for MutableList, which return null on an empty list instead of
 * throwing, and a compute-if-absent helper for MutableMap.
 */
package com.velsavio.baconandroidsdk.internal.compat

fun <T> MutableList<T>.removeFirstOrNull(): T? {
    return if (isEmpty()) null else removeAt(0)
}

/**
 * A key stored with a null value counts as absent, so the function runs again and overwrites it.
 */
fun <K, V> MutableMap<K, V>.getOrPut(key: K, mappingFunction: (K) -> V): V {
    val value = get(key)
    return if (value != null) {
        value
    } else {
        val answer = mappingFunction(key)
        put(key, answer)
        answer
    }
}

/**
 * Shifts every existing element right by one.
 */
fun <T> MutableList<T>.addFirst(element: T) {
    add(0, element)
}

fun <T> MutableList<T>.removeLastOrNull(): T? {
    return if (isEmpty()) null else removeAt(size - 1)
}

fun <T> MutableList<T>.addLast(element: T) {
    add(element)
}
