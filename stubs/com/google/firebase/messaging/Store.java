// Stands in for Firebase Cloud Messaging's token store (outside code, not served): a stored token.
package com.google.firebase.messaging;

public class Store {
    public static class Token {
        public final String token;

        public Token(String token) {
            this.token = token;
        }
    }
}
