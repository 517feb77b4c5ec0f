/*
 * Turns a result Bundle into onSuccess, onCancel or onError calls, choosing how to parse by type.
 * Type 0 reads a completion gesture and post id. Types 1 to 3 read an error message, an id or a
 * context id. Type 4 collects a request and an indexed recipient list, and any other type reads a
 * tournament id. A null bundle does nothing for type 0; for other types it calls onCancel on the
 * inherited store when that is set. notifyCancel and notifyError handle only type 0 here and pass
 * other types to the superclass.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class RequestResultHandler extends ValueStore {
    public final int type;
    public final com.facebook.o callback;

    /**
     * Fixes type 4. The first callback goes to the superclass constructor, and the second is the
     * one onRestore reports to.
     */
    public RequestResultHandler(com.facebook.o callback, com.facebook.o resultCallback) {
        super(callback);
        this.type = 4;
        this.callback = resultCallback;
    }

    /**
     * The same callback goes to the superclass and is kept for results.
     */
    public RequestResultHandler(int type, com.facebook.o callback) {
        super(callback);
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onRestore(com.facebook.internal.a runnable, Bundle bundle) {
        com.facebook.o callback = this.callback;
        // The inherited store, cast to com.facebook.o only when a missing bundle is reported as a
        // cancel.
        Object stored = this.store;
        switch (this.type) {
            case 0:
                if (bundle != null) {
                    // The key "completionGesture" is checked first, and the platform extra is read
                    // only when that key is absent.
                    String gesture = bundle.containsKey("completionGesture")
                            ? bundle.getString("completionGesture")
                            : bundle.getString("com.facebook.platform.extra.COMPLETION_GESTURE");
                    // A missing gesture counts as a post. So a bundle with no gesture key reports
                    // success, and "POST" matches too because case is ignored.
                    if (gesture == null || "post".equalsIgnoreCase(gesture)) {
                        // The post id is looked up under postId, then the platform extra, then
                        // post_id, and may end up null.
                        String postId = bundle.containsKey("postId")
                                ? bundle.getString("postId")
                                : bundle.containsKey("com.facebook.platform.extra.POST_ID")
                                ? bundle.getString("com.facebook.platform.extra.POST_ID")
                                : bundle.getString("post_id");
                        // The result is logged even when callback is null.
                        SheetComponents.logResult("succeeded", null);
                        if (callback != null) {
                            callback.onSuccess(new com.facebook.share.a(postId));
                        }
                    } else if ("cancel".equalsIgnoreCase(gesture)) {
                        SheetComponents.logResult("cancelled", null);
                        if (callback != null) {
                            callback.onCancel();
                        }
                    } else {
                        // Any other gesture, for example "share", is reported as an error with the
                        // text UnknownError.
                        SheetComponents.reportError(callback, new com.facebook.r("UnknownError"));
                    }
                    return;
                }
                // For type 0 a null bundle ends here without notifying anyone.
                return;
            case 1:
                // A null bundle skips parsing and is sent as onCancel to the store, not to
                // callback.
                if (bundle != null) {
                    // An error_message takes precedence over any id in the same bundle.
                    if (bundle.getString("error_message") != null) {
                        callback.onError(new com.facebook.r(bundle.getString("error_message")));
                        return;
                    }
                    String string2 = bundle.getString("id");
                    if (string2 != null) {
                        com.facebook.gamingservices.r rVar = new com.facebook.gamingservices.r(string2);
                        // Unless ErrorFactory.suppressed is set, a new
                        // com.facebook.gamingservices.r built from the id replaces the static b
                        // each time.
                        if (!ErrorFactory.suppressed) {
                            com.facebook.gamingservices.r.b = rVar;
                        }
                        com.facebook.gamingservices.c cVar = new com.facebook.gamingservices.c();
                        cVar.a = bundle.getString("id");
                        callback.onSuccess(cVar);
                        return;
                    }
                    // A bundle with neither error_message nor id ends in this error.
                    callback.onError(new com.facebook.r("Invalid response received from server."));
                    return;
                } else if (stored != null) {
                    ((com.facebook.o) stored).onCancel();
                    return;
                } else {
                    return;
                }
            case 2:
                if (bundle != null) {
                    if (bundle.getString("error_message") != null) {
                        callback.onError(new com.facebook.r(bundle.getString("error_message")));
                        return;
                    }
                    String string3 = bundle.getString("id");
                    String string4 = bundle.getString("context_id");
                    // id wins over context_id. For example, id "a" with context_id "b" yields "a",
                    // and context_id "b" alone yields "b".
                    if (string3 != null) {
                        com.facebook.gamingservices.r rVar2 = new com.facebook.gamingservices.r(string3);
                        if (!ErrorFactory.suppressed) {
                            com.facebook.gamingservices.r.b = rVar2;
                        }
                        com.facebook.gamingservices.f fVar = new com.facebook.gamingservices.f();
                        fVar.a = string3;
                        callback.onSuccess(fVar);
                        return;
                    } else if (string4 != null) {
                        com.facebook.gamingservices.r rVar3 = new com.facebook.gamingservices.r(string4);
                        if (!ErrorFactory.suppressed) {
                            com.facebook.gamingservices.r.b = rVar3;
                        }
                        com.facebook.gamingservices.f fVar2 = new com.facebook.gamingservices.f();
                        fVar2.a = string4;
                        callback.onSuccess(fVar2);
                        return;
                    }
                    callback.onError(new com.facebook.r("Invalid response received from server."));
                    return;
                } else if (stored != null) {
                    ((com.facebook.o) stored).onCancel();
                    return;
                } else {
                    return;
                }
            // Parses the same way as type 2, but success carries a com.facebook.gamingservices.i.
            case 3:
                if (bundle != null) {
                    if (bundle.getString("error_message") != null) {
                        callback.onError(new com.facebook.r(bundle.getString("error_message")));
                        return;
                    }
                    String string5 = bundle.getString("id");
                    String string6 = bundle.getString("context_id");
                    if (string5 != null) {
                        com.facebook.gamingservices.r rVar4 = new com.facebook.gamingservices.r(string5);
                        if (!ErrorFactory.suppressed) {
                            com.facebook.gamingservices.r.b = rVar4;
                        }
                        com.facebook.gamingservices.i iVar = new com.facebook.gamingservices.i();
                        iVar.a = string5;
                        callback.onSuccess(iVar);
                        return;
                    } else if (string6 != null) {
                        com.facebook.gamingservices.r rVar5 = new com.facebook.gamingservices.r(string6);
                        if (!ErrorFactory.suppressed) {
                            com.facebook.gamingservices.r.b = rVar5;
                        }
                        com.facebook.gamingservices.i iVar2 = new com.facebook.gamingservices.i();
                        iVar2.a = string6;
                        callback.onSuccess(iVar2);
                        return;
                    }
                    callback.onError(new com.facebook.r("Invalid response received from server."));
                    return;
                } else if (stored != null) {
                    ((com.facebook.o) stored).onCancel();
                    return;
                } else {
                    return;
                }
            case 4:
                // Type 4 does not check for error_message; any non-null bundle produces a success.
                if (bundle != null) {
                    com.facebook.gamingservices.p pVar = new com.facebook.gamingservices.p();
                    // The request value may be null if the key is absent.
                    pVar.a = bundle.getString("request");
                    pVar.b = new ArrayList<>();
                    // Keys are read as to[0], to[1] and so on, using the list's current size as
                    // the next index, and reading stops at the first missing index. With to[0] and
                    // to[2] present, only to[0] is collected.
                    while (bundle.containsKey(
                            String.format("to[%d]", new Object[]{Integer.valueOf(pVar.b.size())}))) {
                        pVar.b.add(
                                bundle.getString(String.format("to[%d]", new Object[]{Integer.valueOf(pVar.b.size())})));
                    }
                    callback.onSuccess(pVar);
                    return;
                } else if (stored != null) {
                    ((com.facebook.o) stored).onCancel();
                    return;
                } else {
                    return;
                }
            default:
                if (bundle != null) {
                    if (bundle.getString("error_message") != null) {
                        callback.onError(new com.facebook.r(bundle.getString("error_message")));
                        return;
                    } else if (bundle.getString("tournament_id") != null) {
                        com.facebook.gamingservices.x xVar = new com.facebook.gamingservices.x();
                        if (bundle.getString("request") != null) {
                            bundle.getString("request");
                        }
                        xVar.a = bundle.getString("tournament_id");
                        callback.onSuccess(xVar);
                        return;
                    }
                }
                // This is reached both for a null bundle and for a bundle lacking both keys.
                if (stored != null) {
                    ((com.facebook.o) stored).onCancel();
                    return;
                }
                return;
        }
    }

    @Override
    public void notifyCancel(com.facebook.internal.a runnable) {
        switch (this.type) {
            case 0:
                // Type 0 logs the cancel and notifies callback directly, if it is set.
                SheetComponents.logResult("cancelled", null);
                com.facebook.o callback = this.callback;
                if (callback != null) {
                    callback.onCancel();
                    return;
                }
                return;
            default:
                super.notifyCancel(runnable);
                return;
        }
    }

    @Override
    public void notifyError(com.facebook.internal.a runnable, com.facebook.r exception) {
        switch (this.type) {
            case 0:
                // Type 0 passes its possibly null callback and the exception to
                // SheetComponents.reportError.
                SheetComponents.reportError(this.callback, exception);
                return;
            default:
                super.notifyError(runnable, exception);
                return;
        }
    }
}
