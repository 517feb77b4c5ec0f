/*
 * One class that plays several unrelated roles, each of which casts delegate to the type that role
 * needs. As a ValuesBuilder facade it URL-encodes names and values on the way in and decodes them
 * on the way out. It also acts as toolbar menu callbacks, as a comma-separated index writer on a
 * StringBuilder, as a text-direction check, and as a JSON writer appending to a JsonCharBuffer.
 * The single boolean first means something different in each role. Calling a method meant for a
 * role other than the one the delegate was built for fails with ClassCastException.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public class JsonWriterAdapter implements IndexCollector, MenuCallback, ValuesBuilder, com.moloco.sdk.internal.c {
    public final Object delegate;
    /**
     * Role-dependent flag: the builder's case-insensitivity, a reentrancy guard while menus close,
     * "no separator written yet" for onIndex, or the fallback answer of isRtlText.
     */
    public boolean first;

    public JsonWriterAdapter(ValuesBuilder builder) {
        builder.getClass();
        this.delegate = builder;
        // getClass() rejects a null builder, and first caches the builder's case-insensitivity for
        // isCaseInsensitive.
        this.first = builder.isCaseInsensitive();
    }

    @Override
    public Set entries() {
        return ((MultiValueMap) UrlParameters.build((ValuesBuilder) this.delegate)).getEntries();
    }

    @Override
    public boolean isCaseInsensitive() {
        return this.first;
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        ToolbarMenuCallbacks callbacks = (ToolbarMenuCallbacks) this.delegate;
        // first is set for the duration of the close, so a nested onCloseMenu triggered by hiding
        // or dismissing the popups returns without repeating the work. It is cleared again at the
        // end.
        if (!this.first) {
            this.first = true;
            ActionMenuView actionMenuView = callbacks.actionBar.toolbar.menuView;
            if (actionMenuView != null) {
                PopupState popupState = actionMenuView.u;
                if (popupState != null) {
                    popupState.hideOverflowMenu();
                    OverflowPopup overflowPopup = popupState.overflowPopup;
                    if (overflowPopup != null && overflowPopup.isShowing()) {
                        overflowPopup.popup.dismiss();
                    }
                }
            }
            callbacks.windowCallback.onPanelClosed(108, menu);
            this.first = false;
        }
    }

    @Override
    public void clear() {
        ((ValuesBuilder) this.delegate).clear();
    }

    @Override
    public boolean contains(String name) {
        name.getClass();
        // The name is encoded with the same false flag that appendAll uses for names, so the
        // lookup matches the stored form.
        return ((ValuesBuilder) this.delegate).contains(UrlEncoding.encode(name, false));
    }

    @Override
    public void onIndex(IndexSource source, int value) {
        StringBuilder builder = (StringBuilder) this.delegate;
        // Starting with first true, the calls onIndex(3) then onIndex(5) produce "3, 5" with no
        // leading separator.
        if (this.first) {
            this.first = false;
        } else {
            builder.append(", ");
        }
        builder.append(value);
    }

    public boolean isFirst() {
        return this.first;
    }

    public void markFirst() {
        this.first = true;
    }

    public boolean isRtlText(CharSequence text, int count) {
        // Precondition: text is non-null and 0 <= count <= text.length(). Otherwise
        // ThrowingHelper.fail runs, and false is returned if it comes back.
        if (text == null || count < 0 || text.length() - count < 0) {
            ThrowingHelper.fail();
            return false;
        } else if (((DirectionAlgorithm) this.delegate) == null) {
            return isFirst();
        } else {
            // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
            int direction = 2;
            int index = 0;
            // Only the first count chars are scanned, and scanning stops at the first strong direction
            // found.
            while (index < count && direction == 2) {
                // The values are the Character.DIRECTIONALITY_* constants. L (0), LRE (14) and LRO
                // (15) mean left-to-right. R (1), AL (2), RLE (16) and RLO (17) mean
                // right-to-left. Everything else stays undecided.
                byte directionality = Character.getDirectionality(text.charAt(index));
                if (directionality == 0) {
                    direction = 1;
                } else if (directionality == 1 || directionality == 2) {
                    direction = 0;
                } else {
                    switch (directionality) {
                        case 14:
                        case 15:
                            direction = 1;
                            break;
                        case 16:
                        case 17:
                            direction = 0;
                            break;
                        default:
                            direction = 2;
                            break;
                    }
                }
                index++;
            }
            // Right-to-left gives true and left-to-right gives false. When all count characters
            // are weak or neutral, the answer is isFirst(). For example, "12ab" yields false,
            // because the digits are undecided and 'a' is left-to-right.
            if (direction != 0) {
                return direction != 1 ? isFirst() : false;
            }
            return true;
        }
    }

    @Override
    public void appendAll(String name, Iterable iterable) {
        name.getClass();
        iterable.getClass();
        ValuesBuilder builder = (ValuesBuilder) this.delegate;
        String encodedName = UrlEncoding.encode(name, false);
        // The list is presized to the iterable's size when it is a collection, otherwise to 10.
        // Each value is encoded with true, unlike the name, and a null value throws in getClass().
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            String next = (String) it.next();
            next.getClass();
            arrayList.add(UrlEncoding.encode(next, true));
        }
        builder.appendAll(encodedName, arrayList);
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        ((ToolbarMenuCallbacks) this.delegate).windowCallback.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public boolean isEmpty() {
        return ((ValuesBuilder) this.delegate).isEmpty();
    }

    @Override
    public List getAll(String name) {
        name.getClass();
        List values = ((ValuesBuilder) this.delegate).getAll(UrlEncoding.encode(name, false));
        // Returns null when the delegate has nothing stored under the encoded name. Otherwise each
        // stored value is decoded.
        if (values != null) {
            Iterable<String> iterable = (Iterable) values;
            ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
            for (String it : iterable) {
                arrayList.add(UrlEncoding.decode(0, 0, 11, it));
            }
            return arrayList;
        }
        return null;
    }

    public void noop() {
    }

    public void noopEnd() {
    }

    /**
     * reset and clearFirst have the same effect.
     */
    public void reset() {
        this.first = false;
    }

    public void clearFirst() {
        this.first = false;
    }

    public void writeByte(byte b) {
        ((JsonCharBuffer) this.delegate).append(String.valueOf((long) b));
    }

    public void writeChar(char c) {
        JsonCharBuffer buffer = (JsonCharBuffer) this.delegate;
        // buffer.array is read only after the capacity call, so the write goes into whatever array
        // that call leaves in place. The char goes at the old size, and size then grows by one.
        buffer.ensureTotalCapacity(buffer.size, 1);
        char[] chars = (char[]) buffer.array;
        int position = buffer.size;
        buffer.size = position + 1;
        chars[position] = c;
    }

    @Override
    public Set names() {
        Iterable<String> iterable = (Iterable) ((ValuesBuilder) this.delegate).names();
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (String it : iterable) {
            arrayList.add(UrlEncoding.decode(0, 0, 15, it));
        }
        // Names are decoded and then collected into a set, so two stored names that decode to the
        // same string appear once.
        return CollectionsKt.toSet(arrayList);
    }

    public void writeInt(int value) {
        ((JsonCharBuffer) this.delegate).append(String.valueOf((long) value));
    }

    public void writeLong(long value) {
        ((JsonCharBuffer) this.delegate).append(String.valueOf(value));
    }

    public void writeRaw(String str) {
        str.getClass();
        ((JsonCharBuffer) this.delegate).append(str);
    }

    public void writeShort(short s) {
        ((JsonCharBuffer) this.delegate).append(String.valueOf((long) s));
    }

    public void writeJsonString(String str) {
        str.getClass();
        JsonCharBuffer buffer = (JsonCharBuffer) this.delegate;
        // Reserves room for the raw characters plus two quotes. This covers the fast path only,
        // and the escape path reserves more as it goes.
        int length = str.length() + 2;
        buffer.ensureTotalCapacity(buffer.size, length);
        char[] chars = (char[]) buffer.array;
        int start = buffer.size;
        int contentStart = start + 1;
        chars[start] = '\"';
        int inputLength = str.length();
        // Fast path: the opening quote is written, the raw text is copied right after it, and the
        // copy is then scanned for any character flagged in escapeMarkers.
        str.getChars(0, inputLength, chars, contentStart);
        int end = inputLength + contentStart;
        for (int pos = contentStart; pos < end; pos++) {
            char c = chars[pos];
            byte[] markers = JsonEscapes.escapeMarkers;
            // Characters at or beyond the marker table's length never need escaping, and a zero
            // marker also means no escaping.
            if (c < markers.length && markers[c] != 0) {
                // rewrite the rest of the string from the first character that needs escaping
                int totalLength = str.length();
                // Restarts from the first flagged character, taken from str at index pos -
                // contentStart, and overwrites the buffer from pos onward. Characters before it
                // stay as copied.
                for (int index = pos - contentStart; index < totalLength; index++) {
                    // Reserves room for at least two more characters past pos, which covers a
                    // backslash pair or a plain character. Longer replacements reserve their own
                    // length below.
                    buffer.ensureTotalCapacity(pos, 2);
                    char ch = str.charAt(index);
                    byte[] escapeMarkers = JsonEscapes.escapeMarkers;
                    if (ch < escapeMarkers.length) {
                        byte marker = escapeMarkers[ch];
                        if (marker != 0) {
                            if (marker == 1) {
                                String replacement = JsonEscapes.escapeStrings[ch];
                                replacement.getClass();
                                buffer.ensureTotalCapacity(pos, replacement.length());
                                replacement.getChars(0, replacement.length(), (char[]) buffer.array, pos);
                                // Marker 1 means a multi-character replacement from escapeStrings.
                                // Both pos and size move past it.
                                pos = buffer.size = replacement.length() + pos;
                                continue;
                            }
                            char[] escapeChars = (char[]) buffer.array;
                            escapeChars[pos] = '\\';
                            // Any other nonzero marker is itself the character written after the
                            // backslash, giving a two-character escape.
                            escapeChars[pos + 1] = (char) marker;
                            pos += 2;
                            buffer.size = pos;
                            continue;
                        }
                    }
                    char[] array = (char[]) buffer.array;
                    int next = pos + 1;
                    array[pos] = ch;
                    pos = next;
                }
                // Closing quote for the escape path. size ends just past it.
                buffer.ensureTotalCapacity(pos, 1);
                ((char[]) buffer.array)[pos] = '\"';
                buffer.size = pos + 1;
                return;
            }
        }
        // Fast path with nothing to escape, for example "ab" written at size s gives the quote at
        // s+3 and the new size s+4.
        chars[end] = '\"';
        buffer.size = end + 1;
    }

    public JsonWriterAdapter(DirectionAlgorithm json, boolean keepNulls) {
        // The (Object, boolean) constructor leaves first false, so keepNulls is applied here
        // afterwards.
        this((Object) json, false);
        this.first = keepNulls;
    }

    public JsonWriterAdapter(Object obj) {
        this.delegate = obj;
        // first starts true, so the first onIndex call writes no separator.
        this.first = true;
    }

    public JsonWriterAdapter(Object obj, boolean z) {
        this.delegate = obj;
    }
}
