// Stands in for the Facebook SDK's callback (short name o): a dialog's or request's success with its
// result, its cancel, or its error.
package com.facebook;

public interface o {
    void onSuccess(Object result);

    void onCancel();

    void onError(r error);
}
