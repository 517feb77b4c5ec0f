// Stand-in for the CleverTap SDK's custom in-app template (outside code, not served), as its definitions
// request reads it: the template's name, its type's name and its arguments in order (name, type name and
// default value, none when null).
package com.clevertap.android.sdk.inapp.customtemplates;

import java.util.List;

public final class CustomTemplate {
    public final String name;
    public final String type;
    public final List<Argument> args;

    public CustomTemplate(String name, String type, List<Argument> args) {
        this.name = name;
        this.type = type;
        this.args = args;
    }

    public static final class Argument {
        public final String name;
        public final String type;
        public final Object defaultValue;

        public Argument(String name, String type, Object defaultValue) {
            this.name = name;
            this.type = type;
            this.defaultValue = defaultValue;
        }
    }
}
