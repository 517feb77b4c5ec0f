// Stand-in for the Vallania SDK's shrunk end card builder com.vallania.sdk.flow.components.endcard.template.b (outside
// code, not served): b builds an end card from a template and a bitmap; nothing in the project describes the card, so it
// builds none (null).
package com.vallania.sdk.flow.components.endcard.template;

import android.graphics.Bitmap;

public class b {
    public Object b(a template, Bitmap bitmap) {
        return null;
    }
}
