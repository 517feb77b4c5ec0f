package unnamed;

import android.view.MotionEvent;
import java.nio.charset.Charset;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Helpers of the encoders and bodies; it is also the base of the media ratings (heart, thumb, star,
 * percentage), which CREATOR rebuilds from a Bundle by their rating type.
 */
public class EncoderUtils implements MediaInfoProvider {
    /** Rebuilds a rating of any type: its mode falls to the dispatcher's rating-type branch. */
    public static final MultiModeDispatcher CREATOR = new MultiModeDispatcher(9);

    /** The default padding of a button's content: 16 dp at the sides, 8 dp at the top and bottom. */
    public static final PaddingSpec defaultPadding = new PaddingSpec(16.0f, 8.0f, 16.0f, 8.0f);

    protected EncoderUtils() {
    }

    /** The charset that the content type names, or null when it names none or an unknown one. */
    public static Charset charsetOf(ContentType contentType) {
        String name = contentType.parameter("charset");
        if (name == null) {
            return null;
        }
        try {
            return Charset.forName(name);
        } catch (IllegalArgumentException unknown) {
            return null;
        }
    }

    /**
     * Hands the callback a copy of the event's motion event in the layout's coordinates (moved back
     * by offset, the layout's position in the root); with cancel, the copy is a cancel event. An
     * event without a motion event is reported and not dispatched.
     */
    public static void dispatchEvent(ListSource source, long offset, Function1<? super MotionEvent, Unit> callback, boolean cancel) {
        PointerEventOwner owner = source.getOwner();
        MotionEvent event = owner == null ? null : owner.motionEvent;
        if (event == null) {
            ErrorReporter.report("pointer event without a motion event");
            return;
        }
        MotionEvent copy = MotionEvent.obtain(event);
        if (cancel) {
            copy.setAction(MotionEvent.ACTION_CANCEL);
        }
        copy.offsetLocation(-Offset.xOf(offset), -Offset.yOf(offset));
        try {
            callback.invoke(copy);
        } finally {
            copy.recycle();
        }
    }

    /** The coordinator that the node draws in: the one its chain belongs to. */
    public static LayoutCoordinator requireCoordinator(DrawNode node, int kind) {
        LayoutCoordinator coordinator = ((ChainNode) node).coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("the node is not attached to a coordinator");
        }
        return coordinator;
    }

    /** The owner that the layout node is attached to. */
    public static NodeOwner requireOwner(androidx.compose.ui.node.LayoutNode layoutNode) {
        NodeOwner owner = layoutNode.owner;
        if (owner == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner");
        }
        return owner;
    }

    /** Takes the last node off the stack; null when there is no stack or it is empty. */
    public static ChainNode popNode(NodeVector stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        ChainNode last = (ChainNode) stack.content[stack.size - 1];
        stack.removeAt(stack.size - 1);
        return last;
    }
}
