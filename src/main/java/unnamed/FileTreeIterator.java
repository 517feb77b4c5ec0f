/*
 * Walks a single directory for a file walk: each step call returns the next entry, first every
 * child listed from root and then root itself, and null once done. The walker's WalkConfig
 * supplies optional onEnter, onFail and onLeave hooks called along the way.
 */
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FileTreeIterator extends WalkState {
    public File[] children;
    public int childIndex;
    public boolean listingFailed;
    public boolean rootVisited;
    public final FileWalker walker;

    public FileTreeIterator(FileWalker walker, File file) {
        super(file);
        file.getClass();
        this.walker = walker;
    }

    @Override
    public final File step() {
        WalkConfig config = this.walker.walk;
        // Listing happens lazily on the first call; if onEnter returns false, step returns null
        // without listing, and children stays null so a later call asks onEnter again.
        if (!this.listingFailed && this.children == null) {
            Function1 function1 = config.onEnter;
            if (function1 != null && !((Boolean) function1.invoke(this.root)).booleanValue()) {
                return null;
            }
            File[] listFiles = this.root.listFiles();
            this.children = listFiles;
            // listFiles gives null when root cannot be listed; the failure is reported once and
            // listingFailed stops further attempts, while root is still returned afterwards.
            if (listFiles == null) {
                Function2 function2 = config.onFail;
                if (function2 != null) {
                    File file = this.root;
                    function2.invoke(file, new FileAccessError(file, null, "Cannot list files in a directory", 2, null));
                }
                this.listingFailed = true;
            }
        }
        File[] fileArr = this.children;
        if (fileArr != null) {
            int i = this.childIndex;
            if (i < fileArr.length) {
                fileArr.getClass();
                this.childIndex = i + 1;
                return fileArr[i];
            }
        }
        if (!this.rootVisited) {
            this.rootVisited = true;
            return this.root;
        }
        // Reached on every call after root has been returned, so onLeave runs again on each such
        // call.
        Function1 function12 = config.onLeave;
        if (function12 != null) {
            function12.invoke(this.root);
        }
        return null;
    }
}
