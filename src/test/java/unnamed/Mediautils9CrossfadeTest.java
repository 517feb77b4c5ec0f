package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.moloco.sdk.internal.publisher.nativead.ui.ToggleRowContent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Mediautils9CrossfadeTest {
    @Test
    public void toggleRowCrossfadesToTheButtonOfItsStateInASemanticsBox() {
        Composer composer = new Composer();
        ToggleRowContent.INSTANCE.invoke(androidx.compose.foundation.layout.a.a, true, (kotlin.jvm.functions.Function0<Unit>) () -> Unit.INSTANCE, composer, 0);

        assertEquals(1, composer.root.children.size());
        UiNodeSetters.Node box = composer.root.children.get(0);
        assertTrue(box.modifier.elements.toString().contains("semantics"));
        assertEquals(1, box.children.size());
    }

    @Test
    public void pageItemsWalkFromTheWritersParentToTheRootBeforeTheSourcesOwnItems() {
        // Two groups: key 100 at the root and key 200 inside it; the writer is inside group 1.
        GroupSlotTable table = new GroupSlotTable(new int[] {100, 0, -1, 2, 0, 200, 0, 0, 1, 0}, 2, new Object[0], 0);
        ItemsSource writer = new ItemsSource(table);
        writer.currentParent = 1;
        PageItemSource own = offset -> Collections.singletonList("own");

        List<Object> items = new MultiRoleDelegate(0, writer, own).getPageItems(5);

        assertEquals(Arrays.asList(new Pair<>(200, 5), new Pair<>(100, 1), "own"), items);
    }
}
