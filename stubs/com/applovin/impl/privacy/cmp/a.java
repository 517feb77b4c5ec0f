// Stand-in for the AppLovin SDK's consent flow over Google's consent platform,
// com.applovin.impl.privacy.cmp.a (outside code, not served): the step that runs when the consent
// form is dismissed, which hands the form's error (null when it closed normally) to the flow's
// listener, and the step that runs when a form has loaded, which keeps the form.
package com.applovin.impl.privacy.cmp;

import com.applovin.impl.m0;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public class a {
    public ConsentForm loadedForm;


    /** The flow's listener (the SDK's nested a$a; a_2 in Java, which can't repeat the outer name). */
    public interface a_2 {
        void a(FormError error);
    }

    /** The consent form was dismissed: the listener gets its error, or null. */
    public static void g(m0 settings, a_2 listener, a flow, FormError error) {
        listener.a(error);
    }

    /** A posted step with settings, a listener, the flow and a form error; nothing describes it, so it does nothing. */
    public static void f(m0 settings, a_2 listener, a flow, FormError error) {
    }

    /** A consent form has loaded: the flow keeps it. */
    public static void e(a flow, a_2 listener, FormError error, m0 settings, ConsentForm form) {
        flow.loadedForm = form;
    }

    /** The consent form failed to load: the listener gets the load's error (nothing describes a use of the earlier one). */
    public static void c(a flow, a_2 listener, FormError earlier, FormError error) {
        listener.a(error);
    }

    /** The consent information was updated: nothing describes the next step, so the stand-in does nothing. */
    public static void b(a flow, android.app.Activity activity, a_2 listener) {
    }
}
