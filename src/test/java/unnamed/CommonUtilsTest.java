/*
 * Tests CommonUtils' static helpers one by one, each building its own input and checking exact
 * outputs or messages. Decoding, colour, matrix, alignment, variable-map, database, serialization,
 * logging, file, drawing, search and bit-packing helpers are covered. The only shared state is the
 * heard list, which fakes (a SQLite proxy and a Canvas subclass) append to so that call order can
 * be asserted. JUnit creates a new test instance per test, so heard starts empty each time.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.view.KeyEvent;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import kotlin.Unit;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CommonUtils' static jobs: UTF-8 decoding, colour math, the layer matrix cache, the bias alignment, variable paths, foreign keys and index info, polymorphic checks, matrices, log messages, comparators, recursive deletion, paragraphs, search, bit packing and names. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    @Test
    public void decodeUtf8ReplacesBadSequencesAndRejectsBadBounds() {
        // 'h', the valid pair C3 A9, a lone FF that is never valid in UTF-8, and E2 82, a
        // three-byte sequence cut short at the end.
        byte[] bytes = {'h', (byte) 0xC3, (byte) 0xA9, (byte) 0xFF, (byte) 0xE2, (byte) 0x82};
        // Each bad piece becomes a single U+FFFD, so five input pieces yield four characters.
        assertEquals("h\u00e9\uFFFD\uFFFD", CommonUtils.decodeUtf8(bytes, 0, bytes.length));
        try {
            // An end of 5 over a 2-byte array is refused, and the message gives the size and both
            // indices.
            CommonUtils.decodeUtf8("ab".getBytes(StandardCharsets.UTF_8), 0, 5);
            fail();
        } catch (IndexOutOfBoundsException expected) {
            assertEquals("size=2 beginIndex=0 endIndex=5", expected.getMessage());
        }
    }

    @Test
    public void labLightnessGivesGreysAndClampsAtTheEnds() {
        // Lightness 50 with no colour gives the same grey, 0x77, in every channel.
        assertEquals(0xFF777777, CommonUtils.labToArgb(50f));
        // Lightness values near the ends come out as pure black and pure white.
        assertEquals(0xFF000000, CommonUtils.labToArgb(0.5f));
        assertEquals(0xFFFFFFFF, CommonUtils.labToArgb(99.5f));
    }

    @Test
    public void matrixCacheInvertsUntilTheMatrixIsDegenerate() {
        float[] scale = {2f};
        // The lambda rebuilds the matrix from the current scale each time the cache recomputes it.
        MatrixCalculator cache = new MatrixCalculator((target, matrix) -> {
            matrix.setScale(scale[0], scale[0]);
            matrix.postTranslate(10f, 0f);
            return Unit.INSTANCE;
        });
        // The matrix scales by 2 and then shifts x by 10, and the returned matrix is its inverse:
        // (12 - 10) / 2 = 1 and 4 / 2 = 2.
        long point = CommonUtils.transformPoint(OffsetPacking.pack(12f, 4f), cache.getMatrix(null));
        assertEquals(1f, Offset.xOf(point), 1e-5f);
        assertEquals(2f, Offset.yOf(point), 1e-5f);
        // A zero scale cannot be inverted; after invalidate forces a rebuild, the cache returns
        // null.
        scale[0] = 0f;
        cache.invalidate();
        assertNull(cache.getMatrix(null));
    }

    @Test
    public void biasAlignmentMirrorsTheHorizontalBiasRightToLeft() {
        BiasAlignment alignment = new BiasAlignment(1f, -1f);
        // Width goes in the upper 32 bits and height in the lower: a 40 by 40 box inside 100 by
        // 100.
        long source = (40L << 32) | 40L;
        long target = (100L << 32) | 100L;
        // Horizontal bias 1 puts the box at the right edge, (100 - 40) * (1 + 1) / 2 = 60, and
        // vertical bias -1 puts it at the top, 0.
        assertEquals(CommonUtils.packInts(60, 0), alignment.align(source, target, LayoutDirection.Ltr));
        // Right to left flips the horizontal bias to -1, which puts x at 0.
        assertEquals(CommonUtils.packInts(0, 0), alignment.align(source, target, LayoutDirection.Rtl));
    }

    @Test
    public void variableValuesAreSetAlongTheirPathAndStoredLeavesWin() {
        HashMap<Object, Object> variables = new HashMap<>();
        HashMap<Object, Object> kinds = new HashMap<>();
        String[] path = CommonUtils.splitVariableName("group.level");
        assertArrayEquals(new String[] {"group", "level"}, path);
        Map<String, Object> stored = new HashMap<>(Map.of("hp", 3));
        CommonUtils.setVariableValue("group.level", path, stored, "group", variables, kinds);
        // The second store merges into the first: the existing hp of 3 is kept, and the new mp of
        // 1 is added.
        CommonUtils.setVariableValue("group.level", path, new HashMap<>(Map.of("hp", 9, "mp", 1)), "group", variables, kinds);
        assertEquals(Map.of("group", Map.of("level", Map.of("hp", 3, "mp", 1))), variables);
        // kinds maps the full dotted name to the kind argument passed in.
        assertEquals(Map.of("group.level", "group"), kinds);

        HashMap<Object, Object> copy = CommonUtils.deepCopyMap(variables);
        assertEquals(variables, copy);
        // The copy is deep: nested maps are new instances, not shared ones.
        assertNotSame(variables.get("group"), copy.get("group"));
    }

    @Test
    public void foreignKeysAreReadInIdAndSequenceOrder() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "seq", "from", "to"});
        cursor.addRow(new Object[] {1, 0, "owner", "id"});
        cursor.addRow(new Object[] {0, 1, "b", "y"});
        cursor.addRow(new Object[] {0, 0, "a", "x"});
        // Rows are sorted by id and then by seq: (0,0) a, (0,1) b, then (1,0) owner.
        List<ForeignKeyRow> rows = CommonUtils.readForeignKeys(cursor);
        assertEquals(Arrays.asList("a", "b", "owner"), Arrays.asList(rows.get(0).from, rows.get(1).from, rows.get(2).from));
        assertEquals("x", rows.get(0).to);
    }

    @Test
    public void polymorphicKindsAreRejectedAndTheDiscriminatorDefaults() {
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> CommonUtils.checkPolymorphicSerializer(SerialKind.ENUM.INSTANCE));
        assertTrue(error.getMessage().startsWith("Enums cannot be serialized polymorphically"));
        // The contextual kind passes without throwing.
        CommonUtils.checkPolymorphicSerializer(SerialKind.CONTEXTUAL.INSTANCE);
        // The default Json configuration uses "type" as the class discriminator.
        assertEquals("type", CommonUtils.getDiscriminator(Json.Default, BooleanSerializer.descriptor));
    }

    @Test
    public void matrixTranslationMovesTheMappedBounds() {
        float[] matrix = CommonUtils.createIdentityMatrix();
        CommonUtils.translateMatrix(matrix, 10f, 5f);
        Bounds bounds = new Bounds();
        bounds.right = 4f;
        bounds.bottom = 2f;
        // Bounds 0,0,4,2 are translated by 10 and 5, giving 10,5,14,7.
        CommonUtils.transformBounds(matrix, bounds);
        assertEquals(Arrays.asList(10f, 5f, 14f, 7f), Arrays.asList(bounds.left, bounds.top, bounds.right, bounds.bottom));
        CommonUtils.setIdentity(matrix);
        assertArrayEquals(CommonUtils.createIdentityMatrix(), matrix, 0f);
    }

    @Test
    public void logMessagesCarryTheTraceOrNameAMissingNetwork() {
        // An UnknownHostException anywhere in the cause chain gives one short line instead of a
        // stack trace.
        assertEquals("fetch\n  UnknownHostException (no network)\n",
                CommonUtils.buildLogMessage("fetch", new RuntimeException(new UnknownHostException("h"))));
        assertTrue(CommonUtils.buildLogMessage("fetch", new IllegalStateException("boom"))
                .startsWith("fetch\n  java.lang.IllegalStateException: boom\n      at "));
        // With no throwable, the message comes back unchanged.
        assertEquals("fetch", CommonUtils.buildLogMessage("fetch", null));
    }

    @Test
    public void comparatorMatchesOnlyACollectionSortedTheSameWay() {
        // A TreeSet without a comparator sorts naturally, so natural ordering matches it and
        // reverse order does not.
        assertTrue(CommonUtils.isComparatorEqual(com.google.common.collect.Ordering.natural(), new TreeSet<>()));
        assertFalse(CommonUtils.isComparatorEqual(Comparator.reverseOrder(), new TreeSet<>()));
        // A collection that is not sorted never matches.
        assertFalse(CommonUtils.isComparatorEqual(com.google.common.collect.Ordering.natural(), new ArrayList<>()));
    }

    @Test
    public void deletingRecursivelyRemovesTheFilesAndKeepsTheDirectories() throws Exception {
        // Only files are deleted; the directories stay, emptied.
        File dir = Files.createTempDirectory("tree").toFile();
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        assertTrue(new File(sub, "a.txt").createNewFile());
        assertTrue(new File(dir, "b.txt").createNewFile());
        // Returns true once every file under the directory has been removed.
        assertTrue(CommonUtils.deleteRecursively(dir));
        assertEquals(Arrays.asList("sub"), Arrays.asList(dir.list()));
        assertEquals(0, sub.list().length);
    }

    /**
     * Records calls made by the fakes below, in order.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void indexInfoKeepsTableColumnsInKeyOrder() throws Exception {
        MatrixCursor cursor = new MatrixCursor(new String[] {"seqno", "cid", "name", "desc"});
        cursor.addRow(new Object[] {1, 0, "a", 0});
        cursor.addRow(new Object[] {0, 2, "b", 1});
        // The row with cid -1 and a null name is left out of the result.
        cursor.addRow(new Object[] {2, -1, null, 0});
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SupportSQLiteDatabase.class}, (proxy, method, args) -> heard.add((String) args[0]) ? cursor : null);
        TableInfo.Index index = CommonUtils.readIndexInfo(db, "idx", true);
        // Only one query is issued, and it quotes the index name in backticks.
        assertEquals(Arrays.asList("PRAGMA index_xinfo(`idx`)"), heard);
        // Columns follow seqno, not row order: b first, with desc 1 read as DESC, then a as ASC.
        assertEquals(new TableInfo.Index("idx", true, Arrays.asList("b", "a"),
                Arrays.asList("DESC", "ASC")), index);
    }

    @Test
    public void paragraphsAreDrawnOneBelowTheOther() {
        Canvas canvas = new Canvas() {
            // Records each vertical move the drawing makes.
            @Override public void translate(float dx, float dy) { heard.add("down " + dy); }
        };
        List<Object> items = new ArrayList<>();
        for (float height : new float[] {10f, 4f}) {
            items.add(new DrawItem(new ParagraphDrawable() {
                @Override public void draw(DrawCanvas c, AnimationSpecs brush, float alpha, ShadowValue shadow,
                        DecorationValue decoration, WorkCanceller style) {
                    heard.add("draw " + height + " at " + alpha + (c.canvas == canvas));
                }
                @Override public float extent() { return height; }
            }));
        }
        CommonUtils.drawChildren(new DrawList(items), new DrawCanvas(canvas), new AnimationSpecs(0L), 0.5f, null, null, null);
        // Each paragraph is drawn with the given alpha on the wrapped canvas, and the canvas then
        // moves down by that paragraph's extent.
        assertEquals(Arrays.asList("draw 10.0 at 0.5true", "down 10.0", "draw 4.0 at 0.5true", "down 4.0"), heard);
    }

    @Test
    public void searchFindsTheEntryOrItsInsertionPoint() {
        SortedIndexTable table = new SortedIndexTable(new int[] {1, 5, 9}, Arrays.asList("a", "b", "c"));
        // 4 is not stored; the result is its insertion point, 1, between keys 1 and 5.
        assertEquals(1, CommonUtils.binarySearchIndex(table, 4));
        assertEquals(2, CommonUtils.binarySearchIndex(table, 6));
        // A key below every entry gives position 0, not a negative value.
        assertEquals(0, CommonUtils.binarySearchIndex(table, -5));
    }

    @Test
    public void bitHelpersPackAndSpreadTheirValues() {
        // The float's bits fill the upper 32 bits, and the flag becomes 1 or 0 in the lower 32.
        long packed = CommonUtils.packFloatAndBoolean(-1.5f, true);
        assertEquals(-1.5f, Float.intBitsToFloat((int) (packed >>> 32)), 0f);
        assertEquals(1, (int) packed);
        assertEquals(0, (int) CommonUtils.packFloatAndBoolean(2f, false));
        // Compose's updateChangedFlags: a Different (0b10) parameter becomes Same (0b01); the rest stay.
        assertEquals(0b0010, CommonUtils.spreadBits(0b0100));
        assertEquals(0b1111, CommonUtils.spreadBits(0b1111));
        assertEquals(0b1011, CommonUtils.spreadBits(0b1011));
    }

    @Test
    public void keyActionsAndValueTypesAreNamed() {
        int key = KeyEvent.KEYCODE_A;
        // Key down maps to 2, key up to 1, and any other action to 0.
        assertEquals(2, CommonUtils.mapKeyAction(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        assertEquals(1, CommonUtils.mapKeyAction(new KeyEvent(KeyEvent.ACTION_UP, key)));
        assertEquals(0, CommonUtils.mapKeyAction(new KeyEvent(KeyEvent.ACTION_MULTIPLE, key)));
        List<String> names = new ArrayList<>();
        for (Object value : new Object[] {3, 2.5, "x", Map.of(), true, List.of()}) {
            names.add(CommonUtils.getValueTypeName(value));
        }
        // Integers and doubles are both "number", maps are "group", and lists get no name.
        assertEquals(Arrays.asList("number", "number", "string", "group", "boolean", null), names);
    }

    @Test
    public void negativeIndexesAndNonObjectPolymorphicValuesFail() {
        // Zero passes the check; only negative values throw.
        CommonUtils.requireNonNegative(0, "index");
        assertEquals("index cannot be negative but was: -2", assertThrows(IllegalArgumentException.class,
                () -> CommonUtils.requireNonNegative(-2, "index")).getMessage());
        // A value that arrives as a JsonArray instead of an object fails, and the message gives
        // the serial name and the JSON type.
        assertTrue(assertThrows(SerializationException.class,
                () -> CommonUtils.throwPolymorphicError("Foo", new JsonArray(List.of()))).getMessage()
                .startsWith("Class with serial name Foo cannot be serialized polymorphically because it is represented as JsonArray."));
    }
}
