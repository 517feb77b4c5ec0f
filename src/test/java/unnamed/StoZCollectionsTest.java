package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.junit.Test;

/** Collection fragments of SwitchFunction to ZIndexModifier: a multimap's sorted map view. */
public class StoZCollectionsTest {
    @Test
    public void aSortedMultimapViewNarrowsByKeyAndRemovesThroughToTheMultimap() {
        BackedMultimap multimap = new BackedMultimap(new TreeMap<>());
        multimap.put("b", 3);
        multimap.put("a", 1);
        multimap.put("a", 2);
        multimap.put("c", 4);
        SortedMap view = (SortedMap) multimap.asMap();
        assertTrue(view instanceof SortedMapWrapper);
        assertEquals("a", view.firstKey());
        assertEquals("c", view.lastKey());
        assertSame(view.keySet(), view.keySet());
        SortedMap head = view.headMap("c");
        assertEquals(List.of("a", "b"), List.copyOf(head.keySet()));
        assertEquals("b", view.tailMap("b").firstKey());
        assertEquals(List.of("b"), List.copyOf(view.subMap("b", "c").keySet()));
        Iterator keys = head.keySet().iterator();
        keys.next();
        keys.remove();
        assertEquals(2, multimap.totalSize);
        assertEquals("b", view.firstKey());
        assertEquals(List.of(3), view.get("b"));
    }
}
