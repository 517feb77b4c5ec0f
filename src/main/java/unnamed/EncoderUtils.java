/*
 * Static helpers shared by unrelated callers: Data Matrix steps forwarded to EncodingUtils, a
 * charset lookup from a content type, pointer-event dispatch into layout coordinates, and checks
 * that a layout node or chain node is attached. It also has a stack walk over layout children and
 * a copy from a 3x3 matrix to a 4x4 one. popNode and addChildren work as a pair: addChildren
 * pushes a node's children so that repeated popNode calls visit them from first to last. The
 * protected constructor lets the rating classes extend it.
 */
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

    /** Throws IllegalArgumentException naming a character that the Data Matrix mode can't hold. */
    public static void unsupported(char c) {
        EncodingUtils.illegalCharacter(c);
    }

    /**
     * The Data Matrix mode that the look-ahead picks for text from pos on (0 ASCII, 1 C40, 2 Text,
     * 3 X12, 4 EDIFACT, 5 Base256), given the current mode.
     */
    public static int countChars(String text, int pos, int currentMode) {
        return EncodingUtils.lookAheadTest(text, pos, currentMode);
    }

    /** The charset that the content type names, or null when it names none or an unknown one. */
    public static Charset charsetOf(ContentType contentType) {
        String name = contentType.parameter("charset");
        if (name == null) {
            return null;
        }
        try {
            // Both IllegalCharsetNameException and UnsupportedCharsetException extend
            // IllegalArgumentException, so a malformed or an unsupported name also ends in null.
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
        // obtain makes a new event, so the callback can change it without touching the original.
        MotionEvent copy = MotionEvent.obtain(event);
        if (cancel) {
            copy.setAction(MotionEvent.ACTION_CANCEL);
        }
        // For example, an offset of (100, 50) and a touch at (130, 70) give the callback (30, 20).
        copy.offsetLocation(-Offset.xOf(offset), -Offset.yOf(offset));
        try {
            callback.invoke(copy);
        } finally {
            // The copy is recycled as soon as the callback returns, so the callback must not keep
            // it.
            copy.recycle();
        }
    }

    /** The coordinator that the node draws in: the one its chain belongs to. */
    public static LayoutCoordinator requireCoordinator(DrawNode node, int kind) {
        // A DrawNode that is not a ChainNode fails here with ClassCastException.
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

    /** The job of the scope's context; a scope without one is an error. */
    public static kotlinx.coroutines.Job jobOf(kotlinx.coroutines.CoroutineScope scope) {
        // getJob throws IllegalStateException when the context holds no Job.
        return kotlinx.coroutines.JobKt.getJob(scope.getCoroutineContext());
    }

    /**
     * Adds the first chain node of each child of the node's layout node, the last child first, so
     * that taking nodes off the end of the stack visits the children in order.
     */
    public static void addChildren(NodeVector stack, ChainNode node) {
        LayoutCoordinator coordinator = node.coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("the node is not attached to a coordinator");
        }
        java.util.List<androidx.compose.ui.node.LayoutNode> children = coordinator.layoutNode.children;
        // For example, children A, B and C are pushed as C, B, A, so popNode then returns A, then
        // B, then C. Children without a head node are skipped.
        for (int i = children.size() - 1; i >= 0; i--) {
            ChainNode head = children.get(i).head;
            if (head != null) {
                stack.add(head);
            }
        }
    }

    /**
     * Fills the 4x4 column-major matrix from the platform's 3x3 matrix: scale, skew and translation
     * in x and y, its perspective row in the fourth row, z left as it is.
     */
    public static void copyMatrix(float[] dest, android.graphics.Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        // dest is column-major, with index col*4+row: the x column is 0-3, the y column 4-7, the z
        // column 8-11 and the translation 12-15.
        dest[0] = v[android.graphics.Matrix.MSCALE_X];
        dest[1] = v[android.graphics.Matrix.MSKEW_Y];
        dest[2] = 0f;
        // The perspective values go into row 3 of each column, so MPERSP_0 and MPERSP_1 land at
        // dest[3] and dest[7].
        dest[3] = v[android.graphics.Matrix.MPERSP_0];
        dest[4] = v[android.graphics.Matrix.MSKEW_X];
        dest[5] = v[android.graphics.Matrix.MSCALE_Y];
        dest[6] = 0f;
        dest[7] = v[android.graphics.Matrix.MPERSP_1];
        dest[8] = 0f;
        // The z row and column are cleared, with 1 on the diagonal, so z passes through unchanged.
        dest[9] = 0f;
        dest[10] = 1f;
        dest[11] = 0f;
        // For example, a pure translation by (10, 20) gives dest[12] = 10 and dest[13] = 20, ones
        // at 0, 5, 10 and 15, and zeros elsewhere.
        dest[12] = v[android.graphics.Matrix.MTRANS_X];
        dest[13] = v[android.graphics.Matrix.MTRANS_Y];
        dest[14] = 0f;
        dest[15] = v[android.graphics.Matrix.MPERSP_2];
    }
}
