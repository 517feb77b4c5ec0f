/*
 * Checks that NestedContent of kind 1 adds one node to the composer and calls the content with
 * androidx.compose.foundation.layout.c.b and the composer. Any other kind calls the content
 * directly with two arguments and adds no node.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import unnamed.ComposableBlock;
import unnamed.Composer;

@RunWith(RobolectricTestRunner.class)
public class NestedContentTest {
    @Test
    public void kindOneComposesTheContentInABoxFillingItWhileOtherKindsCallItDirectly() {
        List<Object[]> calls = new ArrayList<>();
        // The body records each call's argument array so the test can inspect what it was given.
        ComposableBlock content = new ComposableBlock(1, (ComposableBlock.Body) args -> {
            calls.add(args);
            return Unit.INSTANCE;
        });

        Composer composer = new Composer();
        // Kind 1 gives one new root child and one content call.
        new NestedContent(content, 1).invoke(composer, 0);
        assertEquals(1, composer.root.children.size());
        assertEquals(1, calls.size());
        assertSame(androidx.compose.foundation.layout.c.b, calls.get(0)[0]);
        assertSame(composer, calls.get(0)[1]);

        // Kind 2 runs on the same composer: the root still has one child, and the call gets two
        // arguments, the second being 0.
        new NestedContent(content, 2).invoke(composer, 0);
        assertEquals(2, calls.get(1).length);
        assertEquals(0, calls.get(1)[1]);
        assertEquals(1, composer.root.children.size());
    }
}
