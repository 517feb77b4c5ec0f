/*
 * Each test wires a few compose-side objects together by hand, such as coordinators and
 * placeables, a slot buffer with a gap, composers and lambdas. It then runs one measure, place,
 * draw, compose or slot operation and checks the state left behind. The tests share no fixtures.
 * The one shared piece is the static Logger3.reports list, which keeps growing across tests, so
 * the reset tests compare its size or look for an entry rather than expecting it to be empty.
 * Robolectric supplies the Android View, Bitmap and Canvas that some tests build.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.moloco.sdk.internal.publisher.nativead.ui.ToggleRowContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Compose-side fragments: layout modifiers and placement, the composer's change operations on the slot table, restart lambdas, content lambdas and the surface. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    /** A child that measures to a fixed size and keeps the constraints it was measured with. */
    private static final class FixedChild implements Measurable {
        /**
         * The fixed 30 by 20 size is what the modifier must report back, and its placed, x, y and
         * zIndex fields are read after placement.
         */
        final Placeable placeable = new Placeable(30, 20);
        /**
         * -1 marks the child as never measured, and getAt overwrites it, so a test can check the
         * exact constraints value that reached the child.
         */
        long constraints = -1;

        @Override
        public Object get() {
            return null;
        }

        @Override
        public Placeable getAt(long constraints) {
            this.constraints = constraints;
            return placeable;
        }
    }

    @Test
    public void zIndexModifierKeepsTheChildSizeAndPlacesItAtTheOriginWithItsZIndex() {
        ZIndexModifier modifier = new ZIndexModifier();
        modifier.zIndex = 2.5f;
        FixedChild child = new FixedChild();
        // A nonzero x is set first so the later check for 0 proves placement moved the child to
        // the origin instead of leaving a default.
        child.placeable.x = 7;

        // 1234L is only a value to compare: the test checks that the modifier passes the
        // constraints to the child unchanged.
        MeasureResult result = modifier.measure(new MeasureScope() {}, child, 1234L);
        assertEquals(1234L, child.constraints);
        assertEquals(30, result.getWidth());
        assertEquals(20, result.getHeight());
        // Measuring must not place anything; placement waits until placeChildren is called on the
        // result.
        assertFalse(child.placeable.placed);

        result.placeChildren();
        assertTrue(child.placeable.placed);
        assertEquals(0, child.placeable.x);
        assertEquals(0, child.placeable.y);
        assertEquals(2.5f, child.placeable.zIndex, 0f);
        assertEquals("ZIndexModifier(zIndex=2.5)", modifier.toString());
    }

    @Test
    public void aLookaheadPassIsPlacedInTheScopeOfItsNodesKind() {
        Coordinator outer = new Coordinator(10, 10);
        Coordinator inner = new Coordinator(10, 10);
        LookaheadPart innerLookahead = new LookaheadPart(10, 10);
        LookaheadPart outerLookahead = new LookaheadPart(10, 10);
        outer.wrapped = inner;
        outer.lookaheadDelegate = outerLookahead;
        inner.lookaheadDelegate = innerLookahead;
        PlacingScope ownerScope = new PlacingScope();
        PlacementOwner owner = () -> ownerScope;
        // A node with no parent, flagged true, and a node under it, flagged false. Which of the
        // two the delegate holds picks the scope used in each case below.
        LookaheadNode root = new LookaheadNode(null, true);
        LookaheadNode underRoot = new LookaheadNode(root, false);

        // The outermost lookahead root places in the wrapped coordinator's own scope.
        new PlacementScopeAction(new MeasureDelegate(root, outer), owner, (3L << 32) | 4L).invoke();
        // The placement lands in the scope of the inner (wrapped) coordinator, not the outer one
        // the delegate was built with.
        assertEquals(List.of(outerLookahead), inner.placementScope.placed);
        // The packed offset carries x in the high 32 bits and y in the low 32, so (3L << 32) | 4L
        // places at x 3, y 4.
        assertEquals(3, outerLookahead.x);
        assertEquals(4, outerLookahead.y);

        // A node under a lookahead root places in the scope of the wrapped coordinator's lookahead.
        new PlacementScopeAction(new MeasureDelegate(underRoot, outer), owner, 0L).invoke();
        assertEquals(List.of(outerLookahead), innerLookahead.placementScope.placed);

        // Without that lookahead, the owner's scope places it.
        inner.lookaheadDelegate = null;
        new PlacementScopeAction(new MeasureDelegate(underRoot, outer), owner, 0L).invoke();
        assertEquals(List.of(outerLookahead), ownerScope.placed);
    }

    private static SlotBuffer writerInTheMiddle() {
        // Groups 1 and 2, a gap of two, group 3.
        SlotBuffer buffer = new SlotBuffer(new int[] {1, 2, 0, 0, 3}, 2, 2);
        // The cursor sits at group index 2, which is where the gap starts, with slots 4 to 6 open
        // and group 1 as parent.
        buffer.currentGroup = 2;
        buffer.currentGroupEnd = 3;
        buffer.currentSlot = 4;
        buffer.currentSlotEnd = 6;
        buffer.parent = 1;
        return buffer;
    }

    @Test
    public void resetClosesTheGapAndReturnsToTheStart() {
        SlotBuffer buffer = writerInTheMiddle();
        // The list is static and shared by all tests, so the count is taken first and compared
        // afterwards.
        int reports = Logger3.reports.size();
        ResetOperation.RESET_INSTANCE.reset(new OperationContext(), new TreeBuilder(), buffer, new ChangeWriter(), new OperationBuffers());
        // The gap moves to the end, so group 3 follows groups 1 and 2 directly, and gapStart 3
        // equals the number of groups.
        assertArrayEquals(new int[] {1, 2, 3, 0, 0}, buffer.groups);
        assertEquals(3, buffer.gapStart);
        assertEquals(0, buffer.currentGroup);
        // 3 is the whole group count: 5 entries minus a gap of 2. The cursor again spans the full
        // table from group 0 with no parent.
        assertEquals(3, buffer.currentGroupEnd);
        assertEquals(0, buffer.currentSlot);
        assertEquals(0, buffer.currentSlotEnd);
        assertEquals(0, buffer.parent);
        assertEquals(reports, Logger3.reports.size());
    }

    @Test
    public void resetWhileInsertingIsReportedAndStillResets() {
        SlotBuffer buffer = writerInTheMiddle();
        // A nonzero insertCount puts the buffer in the middle of an insert.
        buffer.insertCount = 1;
        ResetOperation.RESET_INSTANCE.reset(new OperationContext(), new TreeBuilder(), buffer, new ChangeWriter(), new OperationBuffers());
        // The report is added, but the reset still goes on, as the cursor checks that follow show.
        assertTrue(Logger3.reports.contains("Cannot reset when inserting"));
        assertEquals(0, buffer.currentGroup);
        assertEquals(3, buffer.currentGroupEnd);
    }

    @Test
    public void restartLambdasComposeAgainWithTheirFlags() {
        // The holder's default is "default", so seeing "provided" proves the content ran inside
        // the provided value.
        LocalValueHolder local = new LocalValueHolder("default");
        List<Object> seen = new ArrayList<>();
        ComposerHandle composer = new ComposerHandle();
        kotlin.jvm.functions.Function2 content = (c, changed) -> {
            seen.add(((UiComposer) c).consume(local));
            return Unit.INSTANCE;
        };
        ProvidedLocalValue[] values = {new ProvidedLocalValue(local, "provided")};
        new RecomposeLambda(values, content, 0, 1).invoke(composer, 1);
        assertEquals(Arrays.asList("provided"), seen);

        ComposableContent owner = (c, composerHandle, changed) -> seen.add(changed);
        new RecomposeLambda(owner, "content", 4, 0).invoke(composer, 1);
        // The expected flags are the stored 4 run through ChangedFlags.update, with bit 1 set on
        // top.
        assertEquals(ChangedFlags.update(4) | 1, seen.get(1));
    }

    @Test
    public void theInvokerComposesOrReadsTheCurrentNode() {
        Composer composer = new Composer();
        // The constructor picks the behaviour. With the composer first it composes and returns
        // Unit; with an int first it returns the composer's current node.
        assertSame(Unit.INSTANCE, new DelegatingInvoker(composer, null).invoke());
        assertSame(composer.getCurrentNode(), new DelegatingInvoker(1, composer).invoke());
    }

    @Test
    public void theSurfaceComposesItsContentInsideOneBoxNode() {
        UiComposer composer = new UiComposer();
        List<Object> seen = new ArrayList<>();
        kotlin.jvm.functions.Function2<Object, Object, Object> content = (c, changed) -> {
            seen.add(((UiComposer) c).getCurrentNode());
            seen.add(changed);
            return Unit.INSTANCE;
        };
        // The flags 2 << 18 reach the content as 2, shifted back down by 18. The shape, colour and
        // elevation arguments only feed the modifiers checked below.
        new ContentLambda(null, new Shape(4f), 0xFF00FF00L, 1f, 2 << 18, content).invoke(composer, 0);
        UiNodeSetters.Node box = composer.root.children.get(0);
        assertSame(box, seen.get(0));
        assertEquals(2, seen.get(1));
        // The current node is back at the root, so the box was both opened and closed around the
        // content.
        assertSame(composer.root, composer.getCurrentNode());
        List<String> names = new ArrayList<>();
        for (UiModifier.Element element : box.modifier.elements) {
            names.add(element.name);
        }
        // The modifier elements keep this exact order on the box.
        assertEquals(Arrays.asList("surface", "semantics", "pointerInput"), names);
        assertTrue(box.policy instanceof BoxPolicies.Policy);
        assertEquals(LayoutDir.Ltr, box.direction);
    }

    static final class Drawer extends ChainNode implements DrawNode {
        final List<String> log;
        final String name;

        Drawer(List<String> log, String name) {
            this.log = log;
            this.name = name;
            // Both the node's own kind set and its children's aggregate are 4. That is the bit a
            // kind-filtered walk of the chain looks for, so the walk stops on these nodes.
            this.kindSet = 4;
            this.aggregateChildKindSet = 4;
        }

        @Override
        public void draw(NodeDrawScope scope) {
            // Each drawer logs and then calls drawContent. Without that call the chain would end
            // at this node and the nodes after it would never draw.
            log.add(name + " " + SizeHelper.width(scope.getSize()) + " " + scope.getLayoutDirection());
            scope.drawContent();
        }
    }

    @Test
    public void aDrawNodesContentIsTheNextDrawNodeThenTheWrappedCoordinator() {
        androidx.compose.ui.node.LayoutNode layoutNode = new androidx.compose.ui.node.LayoutNode();
        layoutNode.owner = new NodeOwner();
        layoutNode.layoutDirection = LayoutDir.Rtl;
        DensityProvider density = (DensityProvider) UiLocals.density.current();
        LayoutCoordinator outerCoordinator = new LayoutCoordinator(layoutNode, density);
        LayoutCoordinator middleCoordinator = new LayoutCoordinator(layoutNode, density);
        LayoutCoordinator innerCoordinator = new LayoutCoordinator(layoutNode, density);
        List<String> log = new ArrayList<>();
        Drawer outer = new Drawer(log, "outer");
        Drawer inner = new Drawer(log, "inner");
        Drawer wrapped = new Drawer(log, "wrapped");
        outer.child = inner;
        outer.coordinator = inner.coordinator = outerCoordinator;
        wrapped.coordinator = innerCoordinator;
        outerCoordinator.measuredSize = IntSizes.of(10, 20);
        outerCoordinator.drawHead = outer;
        // inner is the tail of the outer coordinator's chain. The middle coordinator has no draw
        // head, so after inner the drawing goes on through middle to the inner coordinator's
        // wrapped node.
        outerCoordinator.tail = inner;
        outerCoordinator.wrapped = middleCoordinator;
        middleCoordinator.wrapped = innerCoordinator;
        innerCoordinator.measuredSize = IntSizes.of(4, 4);
        innerCoordinator.drawHead = wrapped;

        outerCoordinator.drawNodes(new DrawCanvas(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 20, android.graphics.Bitmap.Config.ARGB_8888))));
        // outer and inner draw with the outer coordinator's size of 10 by 20, and wrapped with 4
        // by 4, all in the layout node's Rtl direction.
        assertEquals(Arrays.asList("outer 10.0 Rtl", "inner 10.0 Rtl", "wrapped 4.0 Rtl"), log);
        // When drawing is done, the shared draw scope's size has been set back to 0.
        assertEquals(0L, layoutNode.owner.getSharedDrawScope().getSize());
    }

    @Test
    public void wrapperLambdaComposesItsContentUnlessItMaySkip() {
        List<Integer> flags = new ArrayList<>();
        kotlin.jvm.functions.Function2<Object, Object, Object> content = (composer, changed) -> {
            flags.add((Integer) changed);
            return Unit.INSTANCE;
        };
        UiComposer composer = new UiComposer();
        // Kind 0: the stand-in composer never skips, so the content composes with the caller's
        // flags shifted down.
        new ComposableWrapperLambda(content, 0x1c00, 0).invoke(composer, 2);
        // Kind 1 forces the changed bit.
        new ComposableWrapperLambda(content, 4, 1).invoke(composer, 0);
        assertEquals(2, flags.size());
        // 0x1c00 >> 9 is 14 (0xe), and the mask 0xe keeps all of it, so the first call sees 14.
        assertEquals(Integer.valueOf((0x1c00 >> 9) & 0xe), flags.get(0));
        // Kind 1 sets bit 1 on the stored 4, which gives 5.
        assertEquals(Integer.valueOf(5), flags.get(1));
    }

    @Test
    public void hostContentListsItsCompositionInTheViewTreesInspectionSetAndComposes() {
        View owner = new View(RuntimeEnvironment.getApplication());
        Set<Object> inspection = new HashSet<>();
        // The tag is set on the view given to the host, and the composition data is expected to go
        // into this set.
        owner.setTag(ViewTagIds.inspection_slot_table_set, inspection);
        GroupSlotTable table = new GroupSlotTable(new int[0], 0, new Object[0], 0);
        ItemsSource writer = new ItemsSource(table);
        Object composition = new Object();
        RuntimeComposer composer = new RuntimeComposer(composition, table, new GroupSlotTable(new int[0], 0, new Object[0], 0), writer);
        int[] composed = new int[1];
        Function2<Object, Object, Object> content = (c, changed) -> {
            composed[0]++;
            return Unit.INSTANCE;
        };
        new ProvidedContentLambda(new ComposeViewHost(owner), content, 1).invoke(composer, 0);
        assertEquals(1, composed[0]);
        InspectableCompositionData data = (InspectableCompositionData) composer.compositionData;
        assertSame(composition, data.composition);
        assertTrue(inspection.contains(data));
        // Both parameter collection and source information are switched on for the composer.
        assertTrue(composer.collectParameterInfo && composer.sourceInfoEnabled);
        // The writer gets the same map instances as the table, not copies.
        assertSame(table.sourceInfoMap, writer.sourceInfoMap);
        assertSame(table.calledByMap, writer.calledByMap);

        // A second pass lists the same data; the text field content composes its content too.
        new ProvidedContentLambda(new ComposeViewHost(owner), content, 1).invoke(composer, 0);
        // The second pass does not add a second entry, so the set still holds one element.
        assertEquals(1, inspection.size());
        new ContentLambda2(new TextFieldState(), content, 0, 2).invoke(composer, 0);
        // Two host passes and one text-field pass add up to 3 compositions.
        assertEquals(3, composed[0]);
    }

    /** An operation that keeps the applier and error context it ran with. */
    private static final class Recording extends SlotOperation {
        /**
         * Holds the builder and then the buffers, in that order, so index 0 is the applier and
         * index 1 is the error context.
         */
        final List<Object> seen = new ArrayList<>();

        Recording() {
            super(0, 0, 0);
        }

        @Override
        public void reset(OperationContext context, TreeBuilder builder, SlotBuffer buffer, ChangeWriter writer, OperationBuffers buffers) {
            seen.add(builder);
            seen.add(buffers);
        }
    }

    @Test
    public void forwardStepRunsTheNestedListWithTheOffsetApplier() {
        SlotBuffer buffer = new SlotBuffer(new int[] {1, 0, 2}, 1, 1);
        buffer.currentGroup = 2;
        Recording recording = new Recording();
        StepSequence nested = new StepSequence();
        nested.push(ResetOperation.RESET_INSTANCE);
        nested.push(recording);
        TreeBuilder applier = new TreeBuilder();
        OperationBuffers outer = new OperationBuffers();

        // IntBox(3) is the offset given to the nested list.
        ChunkForwardStep.INSTANCE.reset(new OperationContext(nested, new IntBox(3)), applier, buffer, new ChangeWriter(), outer);

        // The nested ResetOperation ran on this same buffer before the recording, and it moved the
        // cursor back to 0.
        assertEquals(0, buffer.currentGroup);
        // With an offset present, the applier comes to nested steps wrapped together with that
        // offset.
        OffsetStepState shifted = (OffsetStepState) recording.seen.get(0);
        assertSame(applier, shifted.applier);
        assertEquals(3, shifted.offset);
        // The outer buffers and the slot buffer come to nested steps combined into one delegate,
        // as its primary and secondary.
        MultiRoleDelegate context = (MultiRoleDelegate) recording.seen.get(1);
        assertSame(outer, context.primary);
        assertSame(buffer, context.secondary);
    }

    @Test
    public void withoutOffsetOrErrorContextTheListGetsThemAsTheyAre() {
        Recording recording = new Recording();
        StepSequence nested = new StepSequence();
        nested.push(recording);
        TreeBuilder applier = new TreeBuilder();

        ChunkForwardStep.INSTANCE.reset(new OperationContext(nested, null), applier, new SlotBuffer(new int[0], 0, 0), new ChangeWriter(), null);

        // With no offset, the applier comes through unwrapped, and a null error context stays
        // null.
        assertSame(applier, recording.seen.get(0));
        assertNull(recording.seen.get(1));
    }

    @Test
    public void toggleRowCrossfadesToTheButtonOfItsStateInASemanticsBox() {
        Composer composer = new Composer();
        ToggleRowContent.INSTANCE.invoke(androidx.compose.foundation.layout.a.a, true, (kotlin.jvm.functions.Function0<Unit>) () -> Unit.INSTANCE, composer, 0);

        assertEquals(1, composer.root.children.size());
        UiNodeSetters.Node box = composer.root.children.get(0);
        assertTrue(box.modifier.elements.toString().contains("semantics"));
        // The semantics box holds one child, the crossfade content.
        assertEquals(1, box.children.size());
    }

    @Test
    public void passThroughHandsItsFirstArgumentOn() {
        SlotBuffer slots = new SlotBuffer(new int[0], 0, 0);
        PassThroughStep.INSTANCE.reset(new OperationContext("aux"), new TreeBuilder(), slots, new ChangeWriter(), new OperationBuffers());
        // The first argument of the context becomes the buffer's auxData.
        assertEquals("aux", slots.auxData);
    }
}
