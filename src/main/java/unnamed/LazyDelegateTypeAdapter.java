/*
 * Gson adapter that either skips a value or hands it to the adapter Gson would choose next.
 * skipReading makes read consume the value and return null, and skipWriting makes write emit JSON
 * null. Otherwise both methods resolve the delegate on first use and cache it in delegate, so
 * whichever runs first does the lookup.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class LazyDelegateTypeAdapter extends TypeAdapter {
    public final Excluder excluder;
    public TypeAdapter delegate;
    public final boolean skipReading;
    public final boolean skipWriting;
    public final Gson gson;
    public final TypeToken typeToken;

    public LazyDelegateTypeAdapter(Excluder excluder, boolean skipReading, boolean skipWriting, Gson gson, TypeToken typeToken) {
        this.excluder = excluder;
        this.skipReading = skipReading;
        this.skipWriting = skipWriting;
        this.gson = gson;
        this.typeToken = typeToken;
    }

    @Override
    public final Object read(final JsonReader jsonReader) {
        try {
            if (this.skipReading) {
                // Consuming the value leaves the reader at the next token; returning without it
                // would misalign the rest of the parse.
                jsonReader.skipValue();
                return null;
            }
            TypeAdapter adapter = this.delegate;
            if (adapter == null) {
                // getDelegateAdapter skips the excluder as a factory during lookup, so the result
                // is the next adapter Gson offers for typeToken after it.
                adapter = this.gson.getDelegateAdapter(this.excluder, this.typeToken);
                this.delegate = adapter;
            }
            return adapter.read(jsonReader);
        } catch (Throwable throwable) {
            // Rethrows the reader's IOException, or any other throwable, unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Object o) {
        try {
            if (this.skipWriting) {
                // A skipped field still takes a slot in the output, written as null.
                jsonWriter.nullValue();
                return;
            }
            TypeAdapter adapter = this.delegate;
            if (adapter == null) {
                adapter = this.gson.getDelegateAdapter(this.excluder, this.typeToken);
                this.delegate = adapter;
            }
            adapter.write(jsonWriter, o);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions of the reader and writer without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
