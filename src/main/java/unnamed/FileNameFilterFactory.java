/*
 * A FilenameFilter whose kind, fixed at construction, chooses which report file name pattern it
 * accepts.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Picks the stored reports of one kind by their file names: kind 5 the error reports
 * ("error_log_" + time + ".json"), kind 8 the crash shield's analysis reports ("analysis_log_"
 * + time + ".json").
 */
public final class FileNameFilterFactory implements FilenameFilter {
    public final int kind;

    public FileNameFilterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        switch (kind) {
            case 5:
                // matches needs the whole name to fit: error_log_123.json passes, while
                // error_log_.json, error_log_12a.json and error_log_1.json.tmp all fail.
                return name.matches("error_log_[0-9]+\\.json");
            case 8:
                return name.matches("analysis_log_[0-9]+\\.json");
            // Any other kind accepts no file at all.
            default:
                return false;
        }
    }
}
