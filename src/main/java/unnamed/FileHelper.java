/*
 * Reads, deletes and writes files under the app's private files directory, and it resolves every
 * path relative to that directory.
 */
package unnamed;

import android.content.Context;

import com.lormetix.adn.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The messaging SDK's files in the app's files folder: read as text, JSON written into a folder.
 */
public final class FileHelper {
    public final Context context;

    public FileHelper(Context context) {
        this.context = context;
    }

    /** The text of the file at the path under the files folder. */
    public String readFile(String path) throws IOException {
        // Paths resolve against getFilesDir, so "a/b.json" reads files/a/b.json, and read failures
        // reach the caller as IOException.
        return FileUtils.read(new File(context.getFilesDir(), path));
    }

    /** Deletes the file at the path under the files folder, if there is one. */
    public void deleteFile(String path) {
        // The boolean returned by delete is ignored, so a missing file or a failed delete gives no
        // sign to the caller.
        new File(context.getFilesDir(), path).delete();
    }

    /** Writes the JSON to the named file in the folder, which is made when missing. */
    public void writeJsonToFile(String folder, String name, JSONObject json) throws IOException {
        File dir = new File(context.getFilesDir(), folder);
        // mkdirs also makes any missing parents, so folder "x/y" creates both x and y; an
        // IOException is thrown only when the folder still cannot be made.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot make " + dir);
        }
        // FileOutputStream replaces any existing file of that name, and try-with-resources closes
        // the stream even when the write throws.
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            // The compact JSON text is written as UTF-8 bytes, with no trailing newline.
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
