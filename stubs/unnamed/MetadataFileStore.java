// Stand-in for the crash reporting SDK's session metadata store (outside code, not served): only the members
// that DispatchTask calls. The user id and keys it is given are kept by session in memory, and the rollouts
// it is handed in memory too (the SDK's file formats for them are described nowhere, so serializeRollouts
// gives no text); session files are under its file store's folder. CHARSET is the stand-in's own choice.
package unnamed;

import android.util.Log;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MetadataFileStore {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public final FileStore fileStore;
    public final Map<String, String> userIds = new HashMap<>();
    public final Map<String, Map> keys = new HashMap<>();

    public MetadataFileStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public void writeUserId(String sessionId, String userId) {
        // Kept in memory only. The SDK writes the user id to the session's file.
        userIds.put(sessionId, userId);
    }

    public void writeKeyData(String sessionId, Map keyData, boolean internal) {
        // Nothing goes to disk and internal is ignored. The SDK writes keys to a per-session file,
        // with internal keys in a file of their own.
        keys.put(sessionId, new HashMap(keyData));
    }

    /** The last rollouts handed to serializeRollouts. */
    public static volatile List rollouts;

    /** Keeps the rollouts in memory; their text form is described nowhere, so it throws. */
    public static String serializeRollouts(List rollouts) {
        MetadataFileStore.rollouts = new ArrayList(rollouts);
        // The SDK returns the rollouts as JSON text. This always throws after keeping them.
        throw new UnsupportedOperationException("The rollouts state's format is described nowhere");
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    public static void deleteFileWithReason(File file, String reason) {
        if (file.exists() && file.delete()) {
            Log.d("FirebaseCrashlytics", reason);
        }
    }

    /** The sessions' files: a folder per session under the root. */
    public static final class FileStore {
        public final File root;

        public FileStore(File root) {
            this.root = root;
        }

        public File getSessionFile(String sessionId, String name) {
            File folder = new File(root, sessionId);
            folder.mkdirs();
            return new File(folder, name);
        }
    }
}
