// Stands in for Firebase components' Provider (com.google.firebase:firebase-components, not served): hands out the component that it holds.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
