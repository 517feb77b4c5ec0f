// Stands in for the Facebook SDK's dialog mode handler (short name n): whether its mode can show the content (a),
// the app call that it builds for the content (b) and the mode it stands for (c).
package com.facebook.internal;

public abstract class n {
    public abstract boolean a(Object content);

    public abstract a b(Object content);

    public abstract Object c();
}
