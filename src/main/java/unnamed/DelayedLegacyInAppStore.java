/*
 * Keeps delayed in-app messages as encrypted JSON in the delayedLegacyInApps SQLite table, using
 * the store bundle's DAO, database helper, encryptor and logger. Each operation first checks that
 * the bundle is set; if it is not, it returns null or false, or does nothing. Saving encrypts each
 * item and writes all rows in one transaction that replaces clashing rows. Fetching reads the data
 * column for an id, decrypts it and parses it back to JSON. Removal deletes rows by id, and clear
 * hands off to the DAO.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DelayedLegacyInAppStore implements InAppStore {
    public final String tag;
    /**
     * Null after construction; while it stays null, fetch returns null, prepare returns false, and
     * remove and clear do nothing.
     */
    public StoreBundle store;

    public DelayedLegacyInAppStore(final EventLogger eventLogger, final String tag) {
        // A null tag throws NullPointerException here rather than later inside logging.
        this.tag = Objects.requireNonNull(tag);
        this.store = null;
    }

    // Reads the stored record for the given id and decrypts it
    @Override
    public final JSONObject fetchInApp(final String inAppId) {
        // A null id throws even before the store check.
        Objects.requireNonNull(inAppId);
        if (store == null) {
            EventLogger.logTagged(tag, "DelayedLegacyInAppStore is null, cannot retrieve");
            return null;
        }
        final StoreBundle store = this.store;
        JSONObject jsonObject=null;
        final String logTag = (String) store.logTag;
        final EventLogger logger = (EventLogger) store.logger;
        FactoryBinder dao = (FactoryBinder) store.dao;
        final DatabaseHelper dbHelper = (DatabaseHelper)dao.dbHelper;
        final EventLogger daoLogger = (EventLogger)dao.logger;
        // Only the encrypted data column is read, and the id is bound as a selection argument
        // instead of being pasted into the SQL.
        final String[] columns = {
                "data"
        };
        final String[] selectionArgs = {
                inAppId
        };
        String delayedInAppRecord=null;
        try {
            try (final Cursor cursor = dbHelper.getReadableDatabase().query("delayedLegacyInApps", columns, "inAppId = ?", selectionArgs, null, null, null, null)) {
                // Only the first matching row is used; with no row the record stays null and the
                // method returns null.
                if (cursor.moveToFirst()) {
                    delayedInAppRecord=cursor.getString(cursor.getColumnIndexOrThrow("data"));

                }else delayedInAppRecord=null;
            }
        }
        catch (final Exception ex2) {
            daoLogger.getClass();
            // Any exception while opening or querying is logged and treated as "no row", so
            // callers get null instead of an error.
            EventLogger.logFailure("Could not fetch delayed legacy in-app from database delayedLegacyInApps.", ex2);
            delayedInAppRecord=null;
        }

        if (delayedInAppRecord != null) {
            try {
                final String decrypted = ((JsonValidators) store.encryptor).decrypt(delayedInAppRecord);
                // A null from decrypt means the stored text could not be decrypted; this is logged
                // and null is returned.
                if (decrypted == null) {
                    logger.getClass();
                    EventLogger.logTagged(logTag, "Failed to decrypt delayed in-app: " + inAppId);
                } else {
                    jsonObject = new JSONObject(decrypted);
                }
            }
            catch (final JSONException ex3) {
                logger.getClass();
                // Decrypted text that is not valid JSON is logged, and the method still returns
                // null.
                EventLogger.logTaggedFailure(logTag, "Error parsing delayed in-app: " + inAppId, ex3);
            }
        }
        // Null covers a missing store, a missing row, a database error, a decrypt failure and bad
        // JSON alike, so callers cannot tell these cases apart.
        return jsonObject;
    }


    // Iterate over the input list of JSON in-apps, encrypt them and batch insert them
    @Override
    public final boolean prepareInApps(final ArrayList array) {
        if (store == null) {
            EventLogger.logTagged(tag, "DelayedLegacyInAppStore is null, cannot prepare");
            return false;
        }
        final StoreBundle store = this.store;
        final String logTag = (String) store.logTag;
        final EventLogger logger = (EventLogger) store.logger;
        // An empty input counts as success without touching the database.
        if (array.isEmpty()) {
            return true;
        }
        final ArrayList list = new ArrayList();
        final Iterator iterator = array.iterator();
        int skipped = 0;
        while (iterator.hasNext()) {
            final JSONObject obj = (JSONObject)iterator.next();
            // Every element must be a JSONObject or the cast throws. The opt calls return defaults
            // rather than throwing when ti or delayAfterTrigger is absent, so such items are still
            // stored.
            final String optString = obj.optString("ti");
            final int optInt = obj.optInt("delayAfterTrigger");
            // Encrypt the JSON string representation
            final String encrypted = ((JsonValidators)store.encryptor).encrypt(obj.toString());
            // An item that fails encryption is counted and skipped rather than aborting the batch.
            // For example, three inputs with one failure store two rows and log one skip.
            if (encrypted == null) {
                logger.getClass();
                EventLogger.logTagged(logTag, "Failed to encrypt delayed in-app: " + optString + ". Skipping this item.");
                ++skipped;
            }
            else {
                // Add to the list for batch insert
                list.add(new DelayedInAppRecord(optString, optInt, encrypted));
            }
        }
        // If every item failed encryption, nothing is written and false is returned.
        if (list.isEmpty()) {
            logger.getClass();
            EventLogger.logTagged(logTag, "No delayed in-apps to save. All items failed encryption or parsing.");
            return false;
        }
        if (skipped > 0) {
            logger.getClass();
            EventLogger.logTagged(logTag, "Skipped " + skipped + " delayed in-apps due to encryption failure");
        }
        // Batch insert into the database

        FactoryBinder dao = (FactoryBinder) store.dao;
        DatabaseHelper dbHelper = (DatabaseHelper)dao.dbHelper;
        EventLogger daoLogger = (EventLogger)dao.logger;
        if (list.isEmpty()) {
            daoLogger.getClass();
            EventLogger.logMessage("DelayedLegacyInAppDAO: Empty batch insert list");
            return true;
        }
        // Free space is checked before any transaction opens; if it is short, the whole batch is
        // dropped and false is returned.
        if (!dbHelper.hasEnoughSpace()) {
            daoLogger.getClass();
            EventLogger.logMessage("There is not enough space left on the device to store data, data discarded");
            return false;
        }

        daoLogger.getClass();
        EventLogger.logMessage("DelayedLegacyInAppDAO: Batch insert for " + list.size() + " delayed legacy in-apps");
        try {
            // The rows are written in one transaction, so they are committed together or not at
            // all.
            dbHelper.getWritableDatabase().beginTransaction();
            // All rows in the batch share this single created_at value, taken once before the
            // loop.
            final long currentTimeMillis = System.currentTimeMillis();
            for (final DelayedInAppRecord delayedInAppRecord : (ArrayList<DelayedInAppRecord>)list) {
                EventLogger.logMessage("DelayedLegacyInAppDAO: Batch inserting " + delayedInAppRecord.inAppId);
                final ContentValues contentValues = new ContentValues();
                contentValues.put("inAppId", delayedInAppRecord.inAppId);
                contentValues.put("delay", delayedInAppRecord.delay);
                contentValues.put("data", delayedInAppRecord.data);
                contentValues.put("created_at", currentTimeMillis);
                // On a constraint clash the old row is replaced instead of the batch failing.
                dbHelper.getWritableDatabase().insertWithOnConflict("delayedLegacyInApps", null, contentValues,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Marking success before endTransaction is what commits the rows; ending without it
            // rolls them back.
            dbHelper.getWritableDatabase().setTransactionSuccessful();
            dbHelper.getWritableDatabase().endTransaction();
            EventLogger.logMessage("DelayedLegacyInAppDAO: Batch insert completed successfully for " + list.size() + " items");
            return true;
        }

        catch (final Exception ex) {
            // After a failure inside the loop, endTransaction runs without the success mark, which
            // rolls the batch back. A failure to end the transaction is logged separately, and
            // false is returned either way.
            EventLogger.logFailure("Failed to perform batch insert on table delayedLegacyInApps", ex);
            try {
                dbHelper.getWritableDatabase().endTransaction();

            }
            catch (final Exception ex2) {
                EventLogger.logFailure("Failed to end transaction on table delayedLegacyInApps", ex2);
            }
            return false;
        }
    }

    @Override
    public final void removeInApp(final String inAppId) {
        // The id is checked even when the store is null.
        Objects.requireNonNull(inAppId);
        if (store != null) {
            final StoreBundle store = this.store;

            FactoryBinder dao = (FactoryBinder) store.dao;
            EventLogger daoLogger = (EventLogger)dao.logger;

            DatabaseHelper dbHelper = (DatabaseHelper)dao.dbHelper;
            try {
                daoLogger.getClass();
                EventLogger.logMessage("Removing delayed legacy in-app: " + inAppId + " from delayedLegacyInApps");
                // Deletes every row with this id, and no match is not an error. Only
                // SQLiteException is caught here; other runtime exceptions reach the caller.
                dbHelper.getWritableDatabase().delete("delayedLegacyInApps", "inAppId = ?", new String[] { inAppId });
            }
            catch (final SQLiteException ex) {
                daoLogger.getClass();
                EventLogger.logFailure("Could not remove delayed legacy in-app from database delayedLegacyInApps.", ex);
            }
        }
    }
    
    @Override
    public final void clear() {
        // Without a bundle this is a no-op; otherwise deleting the rows is left to the DAO's
        // deleteAll.
        if (store != null) {
            ((FactoryBinder)store.dao).deleteAll();
        }
    }
}
