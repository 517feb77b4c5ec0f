// Stands in for CleverTap's Unity plug-in background executor (outside code, not served): its posted
// step a produces the value in the background and hands it to the consumer; c hands a given value to it.
package com.clevertap.unity;

public class BackgroundExecutor {
    public static void a(BackgroundExecutor executor, Function.Producer producer, Function.Consumer consumer) {
        consumer.accept(producer.produce());
    }

    /** The posted step c: hands the produced value to the consumer. */
    public static void c(Function.Consumer consumer, Object value) {
        consumer.accept(value);
    }
}
