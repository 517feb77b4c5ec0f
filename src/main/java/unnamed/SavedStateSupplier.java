/*
 * A BundleProvider whose saveState is chosen by type code. Code 0 delegates to a
 * ComponentActivity, and code 2 delegates to a fragment. Code 1 snapshots a SaveableRegistry:
 * restored values are copied first, then every value provider is invoked and its results are
 * checked with canBeSaved before being placed under the same keys. Any other code writes a
 * SavedStateHolder's current flow values and nested provider bundles into its store, then turns
 * its regular map into a Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SavedStateSupplier implements BundleProvider {
    public final int type;
    public final Object receiver;

    public SavedStateSupplier(Object obj, int i) {
        this.type = i;
        this.receiver = obj;
    }

    @Override
    public final Bundle saveState() {
        int i = 0;
        switch (this.type) {
            case 0:
                return ComponentActivity.i((ComponentActivity) this.receiver);
            case 1: {
                SaveableRegistry registry = (SaveableRegistry) this.receiver;
                ScatterMapStore restored = registry.restoredValues;
                Map linkedHashMap;
                // When the registry has neither restored values nor providers, the result is an
                // empty Bundle.
                if (restored == null && registry.valueProviders == null) {
                    linkedHashMap = MapUtilsKt.emptyMap();
                } else {
                    int restoredSize = restored != null ? restored.size : 0;
                    ScatterMapStore providers = registry.valueProviders;
                    int providersSize = providers != null ? providers.size : 0;
                    // The map is sized for both tables. Providers are written after restored
                    // values, so a provider's key replaces a restored entry with the same key.
                    linkedHashMap = new HashMap<>(restoredSize + providersSize);
                    if (restored != null) {
                        Object[] keys = restored.keys;
                        Object[] values = restored.values;
                        long[] metadata = restored.metadata;
                        // Metadata holds one 64-bit word per group of 8 slots, one control byte
                        // per slot. lastGroup is the index of the last word that is scanned.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            // walk the occupied slots of each 8-slot metadata group
                            while (true) {
                                long word = metadata[group];
                                // The masked value equals 0x8080808080808080 exactly when every
                                // control byte has its top bit set and its lowest bit clear. Such
                                // a group holds no occupied slot and is skipped.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // This gives 8 slots for every group before lastGroup and 7
                                    // for lastGroup itself. The slots != 8 test then ends the scan
                                    // after that group. For example, metadata of length 3 scans 8
                                    // slots of group 0 and 7 of group 1.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // A control byte below 128, that is with its top bit
                                        // clear, marks an occupied slot. The slot's entry lives at
                                        // index group * 8 + slot in keys and values.
                                        if ((word & 0xffL) < 128L) {
                                            int index = (group << 3) + slot;
                                            Object str = keys[index];
                                            List<Object> list = (List) values[index];
                                            linkedHashMap.put((String) str, list);
                                        }
                                        // Shifts the next slot's control byte into the low 8 bits.
                                        word >>= 8;
                                    }
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    ScatterMapStore valueProviders = registry.valueProviders;
                    if (valueProviders != null) {
                        Object[] keys = valueProviders.keys;
                        Object[] values = valueProviders.values;
                        long[] metadata = valueProviders.metadata;
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            groups: while (true) {
                                long word = metadata[group];
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Same group walk as above, now over the provider table, where
                                    // each key maps to a list of Function0 suppliers.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    int slot = 0;
                                    while (slot < slots) {
                                        entry: {
                                            if ((word & 0xffL) < 128L) {
                                                int index = (group << 3) + slot;
                                                Object key = keys[index];
                                                List list2 = (List) values[index];
                                                String str2 = (String) key;
                                                // Lists with any size other than one, including
                                                // empty lists, take this branch. Each supplier is
                                                // invoked in order, null results are kept, and every
                                                // non-null result must pass canBeSaved.
                                                if (list2.size() != 1) {
                                                    int size = list2.size();
                                                    ArrayList arrayList = new ArrayList<>(size);
                                                    while (true) {
                                                        if (i >= size) {
                                                            linkedHashMap.put(str2, arrayList);
                                                            break entry;
                                                        }
                                                        Object invoke2 = ((Function0) list2.get(i)).invoke();
                                                        if (invoke2 != null && !registry.canBeSaved(invoke2)) {
                                                            // On the first result that cannot be saved, its
                                                            // description is passed to ErrorReporter and the
                                                            // scan of all groups stops.
                                                            ErrorReporter.report(ValueDescriber.describe(invoke2));
                                                            break;
                                                        }
                                                        arrayList.add(invoke2);
                                                        i++;
                                                    }
                                                    linkedHashMap = null;
                                                    break groups;
                                                }
                                                // A single supplier whose result is null writes
                                                // nothing, so a restored entry under the same key
                                                // stays as it was.
                                                Object invoke = ((Function0) list2.get(0)).invoke();
                                                if (invoke != null) {
                                                    if (!registry.canBeSaved(invoke)) {
                                                        ErrorReporter.report(ValueDescriber.describe(invoke));
                                                        linkedHashMap = null;
                                                        break groups;
                                                    }
                                                    linkedHashMap.put(str2, kotlin.collections.d.arrayListOf(invoke));
                                                }
                                            }
                                        }
                                        word >>= 8;
                                        slot++;
                                        // i is shared by the supplier loop and is reset after
                                        // every slot and group, so the next multi-supplier list
                                        // starts at its first element.
                                        i = 0;
                                    }
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                                i = 0;
                            }
                        }
                    }
                }
                Bundle bundle = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    String str3 = (String) entry.getKey();
                    List list3 = (List) entry.getValue();
                    // putParcelableArrayList requires an ArrayList, so any other List is first
                    // copied into one.
                    bundle.putParcelableArrayList(str3, list3 instanceof ArrayList ? (ArrayList) list3 : new ArrayList(list3));
                }
                return bundle;
            }
            case 2:
                return ((androidx.fragment.app.s) this.receiver).S();
            default: {
                SavedStateHolder handle = (SavedStateHolder) this.receiver;
                // Flow values are written first and provider bundles second, each through
                // set(value, key). The regular map read afterwards therefore includes both.
                for (Map.Entry entry2 : (Set<Map.Entry>) MapUtilsKt.toMap((LinkedHashMap) handle.flows).entrySet()) {
                    String str4 = (String) entry2.getKey();
                    handle.set(((MutableStateFlow) entry2.getValue()).getValue(), str4);
                }
                for (Map.Entry entry3 : (Set<Map.Entry>) MapUtilsKt.toMap((LinkedHashMap) handle.providers).entrySet()) {
                    String str5 = (String) entry3.getKey();
                    handle.set(((BundleProvider) entry3.getValue()).saveState(), str5);
                }
                Map map = (Map) handle.regular;
                Pair[] pairArr;
                // An empty regular map yields zero pairs and therefore an empty Bundle.
                if (map.isEmpty()) {
                    pairArr = new Pair[0];
                } else {
                    ArrayList list4 = new ArrayList<>(map.size());
                    for (Map.Entry entry4 : (Set<Map.Entry>) map.entrySet()) {
                        list4.add(TuplesKt.to((String) entry4.getKey(), entry4.getValue()));
                    }
                    pairArr = (Pair[]) list4.toArray(new Pair[0]);
                }
                return WorkCanceller.bundleOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length));
            }
        }
    }
}
