/*
 * Static precondition checks that throw IllegalStateException, NullPointerException or
 * IllegalArgumentException. Beside them are small helpers for reflective invocation, size packing
 * and opening a file as a stream. An instance relays how a metadata load ended to an emoji init
 * callback. Some checks hand their work to Preconditions, Assertions2 or SizeHelper.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;

/**
 * Checks of the bundled media library that throw when a condition does not hold, and the opening
 * of a file as a source. An instance tells the emoji support's init callback how the loading of
 * its metadata ended.
 */
public final class Assertions {
    /**
     * Set by the public constructor, while the private one leaves it null, so only instances built
     * with a callback can relay an outcome.
     */
    public final EmojiCompat.InitCallback target;

    private Assertions() {
        this.target = null;
    }

    public Assertions(EmojiCompat.InitCallback target) {
        this.target = target;
    }

    /** The metadata has loaded. */
    public void loaded() {
        target.onInitialized();
    }

    /** The loading failed with the throwable. */
    public void fail(Throwable throwable) {
        target.onFailed(throwable);
    }

    /** Invokes the method on the instance with the arguments (the class names where it is declared). */
    public static Object invokeMethod(Class targetClass, Method method, Object instance, Object... args) throws Exception {
        // Follows Method.invoke: an exception thrown by the invoked method arrives wrapped in
        // InvocationTargetException, and for a static method the instance may be null.
        return method.invoke(instance, args);
    }

    /**
     * Throws IllegalStateException when the expression is false.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Throws IllegalStateException with the message when the expression is false.
     */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The reference, or NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The reference, or IllegalStateException when it is null.
     */
    public static <T> T q(T reference) {
        // Unlike checkNotNull, a null here goes through checkState and so surfaces as an
        // IllegalStateException with no message.
        checkState(reference != null);
        return reference;
    }

    /**
     * Throws IllegalArgumentException when the expression is false.
     */
    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    /**
     * Throws IllegalArgumentException with the message when the expression is false.
     */
    public static void check(String message, boolean expression) {
        if (!expression) Assertions2.failArgument(message);
    }

    /** A size of float pixels, the width and the height packed as SizeHelper packs them. */
    public static long sizeOf(float width, float height) {
        return SizeHelper.size(width, height);
    }

    /** A source that reads the file's bytes from its start. */
    public static StreamSource source(File file) {
        try {
            // The stream opens at once, so a missing file fails here rather than on the first
            // read.
            return new StreamSource(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            // FileNotFoundException is checked, yet rethrow lets it leave this method undeclared;
            // callers receive the original exception, not a wrapper.
            throw Assertions2.<RuntimeException>rethrow(e);
        }
    }
}
