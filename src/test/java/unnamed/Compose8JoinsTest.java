package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The persistent map's views, the compact map's entry set, the composer's restart lambdas and the surface. */
@RunWith(RobolectricTestRunner.class)
public class Compose8JoinsTest {
    @Test
    public void thePersistentMapsViewsWalkEveryNodeOfItsTrie() {
        ArrayNode child = new ArrayNode(1, new Object[] {"c", null});
        CustomHashMap<String, Integer> map = new CustomHashMap<>(new ArrayNode(2, new Object[] {"a", 1, "b", 2, child}), 3);
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(map.keySet()));
        assertEquals(3, map.entrySet().size());
        assertTrue(map.entrySet().contains(new SimpleImmutableEntry<>("c", null)));
        assertFalse(map.entrySet().contains(new SimpleImmutableEntry<>("d", null)));
        assertFalse(map.entrySet().contains(new SimpleImmutableEntry<>("a", 2)));
        assertTrue(new MapSetView<>(map, 1).contains("c"));
        assertFalse(new CustomHashMap<>().entrySet().iterator().hasNext());
    }

    @Test
    public void theCompactMapsEntrySetMatchesOnlyStoredNonNullValues() {
        CompactMap map = new CompactMap(new Object[] {"a", 1, "b", null}, 2);
        ImmutableEntrySet entries = (ImmutableEntrySet) map.entrySet();
        assertTrue(entries.contains(new SimpleImmutableEntry<>("a", 1)));
        assertFalse(entries.contains(new SimpleImmutableEntry<>("b", null)));
        assertFalse(entries.contains("a"));
        Object[] copy = new Object[3];
        assertEquals(3, entries.copyIntoArray(1, copy));
        assertEquals(new SimpleImmutableEntry<>("b", null), copy[2]);
        ListIterator it = entries.listIterator2();
        assertEquals(new SimpleImmutableEntry<>("a", 1), it.next());
    }

    @Test
    public void restartLambdasComposeAgainWithTheirFlags() {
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
        assertEquals(ChangedFlags.update(4) | 1, seen.get(1));
    }

    @Test
    public void theInvokerComposesOrReadsTheCurrentNode() {
        Composer composer = new Composer();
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
        new ContentLambda(null, new Shape(4f), 0xFF00FF00L, 1f, 2 << 18, content).invoke(composer, 0);
        UiNodeSetters.Node box = composer.root.children.get(0);
        assertSame(box, seen.get(0));
        assertEquals(2, seen.get(1));
        assertSame(composer.root, composer.getCurrentNode());
        List<String> names = new ArrayList<>();
        for (UiModifier.Element element : box.modifier.elements) {
            names.add(element.name);
        }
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
            this.kindSet = 4;
            this.aggregateChildKindSet = 4;
        }

        @Override
        public void draw(NodeDrawScope scope) {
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
        outerCoordinator.tail = inner;
        outerCoordinator.wrapped = middleCoordinator;
        middleCoordinator.wrapped = innerCoordinator;
        innerCoordinator.measuredSize = IntSizes.of(4, 4);
        innerCoordinator.drawHead = wrapped;

        outerCoordinator.drawNodes(new DrawCanvas(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 20, android.graphics.Bitmap.Config.ARGB_8888))));
        assertEquals(Arrays.asList("outer 10.0 Rtl", "inner 10.0 Rtl", "wrapped 4.0 Rtl"), log);
        assertEquals(0L, layoutNode.owner.getSharedDrawScope().getSize());
    }
}
