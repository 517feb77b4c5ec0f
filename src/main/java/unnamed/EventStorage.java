/*
 * Persists analytics events and sessions in one database owned by a DatabaseHelper. The DAOs and
 * sinks are built lazily from this storage, and two further stores are built on first use and
 * cached. Public methods hand each call to the matching DAO under this instance's lock.
 * migrateEvents instead re-encrypts a table under the DAO's own lock and falls back to recreating
 * the database when the pass fails.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class EventStorage {
   public final EventLogger logger;
   public final AnalyticsConfig settings;
   public final EncryptionProvider encryptionProvider;
   public final DatabaseHelper databaseHelper;
   public final Lazy eventDao;
   public final Lazy sessionDao;
   public final Lazy analyticsSink;
   public final Lazy consentStore;
   public final Lazy userStore;
   /**
    * Set once, under this instance's lock, in getEventStore; volatile so a thread reading it
    * without the lock sees a fully built store.
    */
   public volatile MultiRoleDelegate eventStoreCache;
   public volatile FactoryBinder sessionStoreCache;

   /**
    * Only the helper is built here; each DAO and sink is wrapped in a lazy value given this
    * storage and a distinct index from 0 to 4, and is created on its first getValue.
    */
   public EventStorage(Context appContext, String gdprModel, String table, EventLogger logger, AnalyticsConfig settings) {
      EncryptionProvider encryptionProvider = EncryptionProvider.DEFAULT;
      // These calls throw NullPointerException when table or logger is null, before any field is
      // assigned.
      table.getClass();
      logger.getClass();
      this.logger = logger;
      this.settings = settings;
      this.encryptionProvider = encryptionProvider;
      this.databaseHelper = new DatabaseHelper(appContext, table, gdprModel, logger);
      this.eventDao = LazyFactory.of(new LazyInitializer(this, 0));
      this.sessionDao = LazyFactory.of(new LazyInitializer(this, 1));
      this.analyticsSink = LazyFactory.of(new LazyInitializer(this, 2));
      this.consentStore = LazyFactory.of(new LazyInitializer(this, 3));
      this.userStore = LazyFactory.of(new LazyInitializer(this, 4));
   }

   public final synchronized void addListener(String sessionId, EventType eventType) {
      sessionId.getClass();
      this.getEventDao().add(sessionId, eventType);
   }

   public final synchronized void removeListener(EventType eventType) {
      this.getEventDao().remove(eventType);
   }

   /**
    * Double-checked locking: the unlocked read returns the cached store on the fast path. The
    * second read inside the lock stops two threads that both saw null from each building a store.
    */
   public final FactoryBinder getSessionStore() {
      FactoryBinder result = this.sessionStoreCache;
      if(result == null) {
         synchronized(this) {
            result = this.sessionStoreCache;
            if(result == null) {
               DatabaseHelper helper = this.databaseHelper;
               EventLogger eventLogger = this.logger;
               result = new FactoryBinder(helper, eventLogger);
               this.sessionStoreCache = result;
            }
         }

         return result;
      } else {
         return result;
      }
   }

   public final EventDao getEventDao() {
      return (EventDao)this.eventDao.getValue();
   }

   public final SessionDao getSessionDao() {
      return (SessionDao)this.sessionDao.getValue();
   }

   /**
    * A null sessionId throws NullPointerException here instead of reaching the DAO.
    */
   public final synchronized ArrayList loadSessions(String sessionId) {
      sessionId.getClass();
      return this.getSessionDao().load(sessionId);
   }

   /**
    * Holds the DAO's monitor, not this storage's, for the whole pass, so other code locking the
    * same DAO waits until every row is handled.
    */
   public final void migrateEvents(EventType eventType) {
      EventDao dao = this.getEventDao();
      synchronized(dao) {
         String table = eventType.tableName;
         Exception failure;

         // Any failure that breaks out of this block reaches the error path after it, which logs
         // and recreates the database; a successful pass returns from inside the block.
         migration: {
            Cursor cursor;
            try {
               // Reads the id and stored data of every row in the event type's table, with no
               // filter or ordering.
               cursor = dao.dbHelper.getReadableDatabase().query(table, new String[]{"_id", "data"}, (String)null, (String[])null, (String)null, (String)null, (String)null);
            } catch (Exception e) {
               failure = e;
               break migration;
            }

            int migrated;
            try {
               int idColumn = cursor.getColumnIndexOrThrow("_id");
               int dataColumn = cursor.getColumnIndexOrThrow("data");
               migrated = 0;

               while(cursor.moveToNext()) {
                  String id = cursor.getString(idColumn);
                  String data = cursor.getString(dataColumn);
                  // A row whose data is null skips the format check and goes straight to decrypt.
                  if(data != null) {
                     // Ordinals 0 and 1 rewrite only rows that start with "[" and end with "]" or
                     // pass looksLikeJson, so "[1,2]" is rewritten. Ordinal 2 rewrites only rows
                     // that fail looksLikeJson. Any other ordinal throws, which leaves the loop.
                     int ordinal = ((EncryptionMode)dao.encryption.encryptionMode).ordinal();
                     boolean skip = true;
                     if(ordinal != 0 && ordinal != 1) {
                        if(ordinal != 2) {
                           throw new UnknownEnumValueException(0);
                        }

                        skip = ProxyFactory.looksLikeJson(data);
                     } else {
                        // plain JSON rows are the ones that still need migrating
                        if(StringsKt.startsWith(data, "[", false) && StringsKt.endsWith(data, "]", false) || ProxyFactory.looksLikeJson(data)) {
                           skip = false;
                        }
                     }

                     if(skip) {
                        continue;
                     }
                  }

                  String decrypted = dao.encryption.decrypt(data);
                  // A row that cannot be decrypted is logged and skipped without being counted,
                  // and the rest of the table is still processed.
                  if(decrypted == null) {
                     EventLogger eventLogger = dao.logger;
                     String message = "Error decrypting data for id: " + id + " from table: " + table + ", skipping";
                     eventLogger.getClass();
                     EventLogger.log(message);
                     continue;
                  }

                  String encrypted = dao.encryption.encrypt(decrypted);
                  ContentValues values = new ContentValues();
                  values.put("data", encrypted);
                  // Counts a row only when the update reports a changed row, so the logged total
                  // is the number of rows actually rewritten.
                  if(dao.dbHelper.getWritableDatabase().update(table, values, "_id = ?", new String[]{id}) > 0) {
                     ++migrated;
                  }
               }
            } catch (Throwable error) {
               try {
                  CloseUtils.closeFinally(cursor, error);
                  throw error;
               } catch (Exception e) {
                  failure = e;
                  break migration;
               }
            }

            try {
               // Closing the cursor can itself throw; the return after logging is what keeps a
               // successful pass away from the recreate below.
               CloseUtils.closeFinally(cursor, (Throwable)null);
               EventLogger eventLogger = dao.logger;
               String message = "Successfully migrated " + migrated + " rows in table " + table;
               eventLogger.getClass();
               EventLogger.log(message);
               return;
            } catch (Exception e) {
               failure = e;
            }
         }

         // Reached when the query, the loop or the final close failed; the cause is logged, then
         // the helper recreates the database.
         EventLogger eventLogger = dao.logger;
         String message = "Error updating all events in table " + table + ". Recreating DB";
         eventLogger.getClass();
         EventLogger.logError(message, failure);
         dao.dbHelper.recreate();
      }
   }

   /**
    * Returns -1 when eventKey or data is null, without building the inserter; otherwise returns
    * the row id the inserter reports.
    */
   public final synchronized long insertEvent(String eventKey, String data, JSONObject result) {
      long rowId;
      if(eventKey != null && data != null) {
         rowId = ((EventInserter)this.analyticsSink.getValue()).insert(eventKey, data, result);
      } else {
         rowId = -1L;
      }

      return rowId;
   }

   /**
    * Same double-checked pattern as getSessionStore, guarding eventStoreCache with this instance's
    * lock.
    */
   public final MultiRoleDelegate getEventStore() {
      MultiRoleDelegate result = this.eventStoreCache;
      if(result == null) {
         synchronized(this) {
            result = this.eventStoreCache;
            if(result == null) {
               DatabaseHelper helper = this.databaseHelper;
               EventLogger eventLogger = this.logger;
               result = new MultiRoleDelegate(helper, eventLogger);
               this.eventStoreCache = result;
            }
         }

         return result;
      } else {
         return result;
      }
   }
}
