/*
 * Serves two roles under one type: a canvas-and-size context for drawing code, and a kind, target
 * and argument triple for the interface methods. Each constructor sets only its own role's fields:
 * the canvas constructor passes kind 0 with null target and argument, and the other leaves canvas
 * null and size 0. state and setState are size and resize under other names.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * A drawing context that holders keep a reference to: the canvas that draws and transforms, and the
 * size (packed float pixels, as SizeHelper reads them) of the area it draws in. A context built with
 * a kind holds the object it works on (target) and its argument: kind 22, the camera effect share
 * dialog's parameter provider, over the dialog call (target) and the content (argument).
 */
public class Canvas2 implements com.facebook.internal.m {
    public final int kind;
    public final Object target;
    public final Object argument;
    public Canvas canvas;
    public long size;

    public Canvas2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public Canvas2(Canvas canvas, long size) {
        this(0, null, null);
        this.canvas = canvas;
        this.size = size;
    }

    /** The canvas whose translate and scale move what is drawn next. */
    public Canvas transform() {
        return canvas;
    }

    public long size() {
        return size;
    }

    public void resize(long size) {
        this.size = size;
    }

    /** The draw calls' canvas over this context's canvas. */
    public DrawCanvas getCanvas() {
        // Returns a new wrapper on every call, and null while no canvas is set.
        return canvas == null ? null : new DrawCanvas(canvas);
    }

    /** The transform whose inset, scale and translate work on this context. */
    public final CanvasHolder holder = new CanvasHolder(this);

    /** The draw calls' canvas over this context's canvas: save, restore and clip. */
    public DrawCanvas target() {
        return getCanvas();
    }

    /** The size, as a transformed draw saves it to put back afterwards. */
    public long state() {
        return size();
    }

    public void setState(long size) {
        resize(size);
    }

    @Override
    public android.os.Bundle getParameters() {
        // Each call builds a fresh delegate from the stored values with false as its second
        // argument; nothing is cached between calls.
        return new MultiRoleDelegate(target, false, argument, kind).getParameters();
    }

    @Override
    public android.os.Bundle h() {
        return new MultiRoleDelegate(target, false, argument, kind).h();
    }
}
