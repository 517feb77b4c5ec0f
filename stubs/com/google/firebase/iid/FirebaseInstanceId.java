// Stands in for Firebase's instance id entry point, under the short names the app's build gave its
// members: h holds the listeners of new tokens, i (static) the token store.
package com.google.firebase.iid;

import java.util.ArrayList;

public class FirebaseInstanceId {
    public final ArrayList<Object> h = new ArrayList<>();
    public static unnamed.InstanceIdStore i;
}
