// Stands in for Firebase components' Deferred (com.google.firebase:firebase-components, not served): a
// component that may become available later; each handler is told once it is.
package com.google.firebase.inject;

public interface Deferred<T> {
    void whenAvailable(DeferredHandler<T> handler);

    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
