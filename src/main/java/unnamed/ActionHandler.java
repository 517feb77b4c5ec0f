/*
 * Works as a two-argument function value; kind and completion are stored at construction, but
 * invoke reads neither.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The action hook's handler of a plugin, chosen by kind: it gets the request and its content and
 * returns the content to send. What kind 3 (the only kind built) does to the content nothing in the
 * project describes: it hands the content on unchanged.
 */
public final class ActionHandler implements Function2 {
    public final int kind;
    public final Object completion;

    public ActionHandler(int kind, Object completion) {
        this.kind = kind;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object request, Object content) {
        // The request is ignored; the caller gets back exactly the content it passed in.
        return content;
    }
}
