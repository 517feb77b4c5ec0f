// Stands in for CleverTap's Unity plug-in background executor (outside code, not served): its posted
// step a produces the value in the background and hands it to the consumer.
package com.clevertap.unity;

public class BackgroundExecutor {
    public static void a(BackgroundExecutor executor, Function.Producer producer, Function.Consumer consumer) {
        consumer.accept(producer.produce());
    }
}
