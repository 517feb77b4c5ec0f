package com.moloco.sdk;

/**
 * The outcome of one step of a network exchange: the value it gave, or why it failed.
 */
public final class NetworkResult {
    public final Object value;
    public final String error;

    private NetworkResult(Object value, String error) {
        this.value = value;
        this.error = error;
    }

    public static NetworkResult success(Object value) {
        return new NetworkResult(value, null);
    }

    public static NetworkResult failure(String error) {
        return new NetworkResult(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    @Override
    public String toString() {
        return isSuccess() ? "Success(" + value + ")" : "Failure(" + error + ")";
    }
}
