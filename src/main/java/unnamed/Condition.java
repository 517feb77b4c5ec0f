/*
 * Normalizes one loosely typed value for later comparison. Strings and booleans get a trimmed,
 * lower-cased copy, and numbers are kept as a Number. A List or JSONArray is copied element by
 * element, with its string elements normalized the same way. Any other type, including null,
 * leaves every derived field null, so isList() is true only for the two list inputs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import org.json.JSONArray;

public final class Condition {
    public ArrayList lowerCaseList;
    public String lowerCaseString;
    public Number numberValue;
    public String stringValue;
    public final Object value;
    public List list;

    public Condition(Object obj) {
        this.value = obj;
        this.list = null;
        if (obj instanceof String) {
            this.stringValue = (String) obj;
            // Locale.ROOT keeps lower-casing independent of the device locale; for example " Yes "
            // gives "yes", while stringValue keeps the untrimmed original.
            this.lowerCaseString = StringsKt.trim((String) obj).toString().toLowerCase(Locale.ROOT);
            return;
        }
        if (obj instanceof Boolean) {
            // A boolean becomes "true" or "false" so it can be compared like a string; numberValue
            // stays null for it.
            this.stringValue = String.valueOf(((Boolean) obj).booleanValue());
            this.lowerCaseString = StringsKt.trim(String.valueOf(((Boolean) obj).booleanValue())).toString().toLowerCase(Locale.ROOT);
            return;
        }
        if (obj instanceof Number) {
            this.numberValue = (Number) obj;
            return;
        }
        if (obj instanceof List) {
            this.list = (List) obj;
            Iterable iterable = (Iterable) obj;
            ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
            for (Object next : iterable) {
                if (next instanceof String) {
                    next = StringsKt.trim((String) next).toString().toLowerCase(Locale.ROOT);
                    next.getClass();
                }
                arrayList.add(next);
            }
            this.lowerCaseList = arrayList;
            return;
        }
        if (obj instanceof JSONArray) {
            JSONArray mJson = (JSONArray) obj;
            // The JSONArray is first converted to a plain list, and list then holds that converted
            // list rather than the JSONArray itself.
            List jsonList = JsonUtils.toList(mJson);
            this.list = jsonList;
            ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(jsonList, 10));
            for (Object next2 : jsonList) {
                if (next2 instanceof String) {
                    next2 = StringsKt.trim((String) next2).toString().toLowerCase(Locale.ROOT);
                    next2.getClass();
                }
                arrayList2.add(next2);
            }
            this.lowerCaseList = arrayList2;
        }
    }

    public final boolean isList() {
        return this.list != null;
    }

}
