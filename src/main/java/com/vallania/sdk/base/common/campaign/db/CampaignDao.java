/*
 * Wraps one SQLite table through its own SQLiteOpenHelper. insert stores an ad as usable,
 * updateStatus can mark it otherwise, and the queries parse the matching rows back into AdResponse
 * objects, highest price first. Expiry is not a stored flag; it is worked out in SQL on every call
 * from create_time plus expire, measured against the clock.
 */
package com.vallania.sdk.base.common.campaign.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallania.sdk.base.common.BannerAdHolder;
import com.vallania.sdk.base.network.AdResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stored ads (table zm_campaign): one row per campaign with its unit, status (1 usable,
 * 2 used), price, receive time, lifetime and the ad's JSON.
 */
public class CampaignDao {
    /**
     * This is the only status the queries accept; any other value written by updateStatus hides
     * the row and lets removeByUnitId delete it.
     */
    public static final int STATUS_AVAILABLE = 1;
    public final SQLiteOpenHelper dbHelper;

    public CampaignDao(Context context) {
        this.dbHelper = new Helper(context);
    }

    static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "vallania_campaign.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // campaign_id is the primary key, which is what lets insert's CONFLICT_REPLACE
            // overwrite an ad that is received again.
            db.execSQL("CREATE TABLE IF NOT EXISTS zm_campaign (campaign_id TEXT PRIMARY KEY, unit_id TEXT, "
                    + "campaign_status INTEGER, price REAL, create_time INTEGER, expire INTEGER, campaign_data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** Stores the ad as usable, replacing an older row of the same campaign. */
    public void insert(AdResponse adResponse, CampaignDbCallback callback) {
        try {
            ContentValues values = new ContentValues();
            values.put("campaign_id", adResponse.getId());
            values.put("unit_id", adResponse.getAdUnitId());
            values.put("campaign_status", STATUS_AVAILABLE);
            values.put("price", adResponse.getPrice());
            // create_time is in milliseconds and the queries add expire to it directly, so expire
            // is read as milliseconds. An ad stored at 1,000,000 with expire 60,000 stays usable
            // until the clock passes 1,060,000.
            values.put("create_time", System.currentTimeMillis());
            values.put("expire", adResponse.getExpire());
            values.put("campaign_data", adResponse.getJsonBody().toString());
            long rowId = dbHelper.getWritableDatabase().insertWithOnConflict("zm_campaign", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            // insertWithOnConflict gives -1 when no row was written; that result and any thrown
            // error both end in onFailure.
            if (rowId < 0) {
                callback.onFailure(new IllegalStateException("campaign not inserted"));
            } else {
                callback.onSuccess(rowId);
            }
        } catch (Throwable e) {
            callback.onFailure(e);
        }
    }

    public void updateStatus(int status, String campaignId) {
        ContentValues values = new ContentValues();
        values.put("campaign_status", status);
        dbHelper.getWritableDatabase().update("zm_campaign", values, "campaign_id = ?", new String[]{campaignId});
    }

    /** The usable, unexpired ads of all units, best price first. */
    public ArrayList<AdResponse> queryCampaigns(int limit) {
        // The time is bound as text, and SQLite ranks any integer below any text, so without the
        // CAST the comparison would not be numeric.
        return query("campaign_status = ? AND (create_time + expire) > CAST(? AS INTEGER)",
                new String[]{String.valueOf(STATUS_AVAILABLE), String.valueOf(System.currentTimeMillis())}, limit, null);
    }

    /** Removes the unit's ads that can no longer be shown: used or expired. */
    public void removeByUnitId(String unitId) {
        // The strict > in the queries and the <= here split at the same instant, so each row of
        // the unit is either returnable or deleted here.
        dbHelper.getWritableDatabase().delete("zm_campaign",
                "unit_id = ? AND (campaign_status != ? OR (create_time + expire) <= CAST(? AS INTEGER))",
                new String[]{unitId, String.valueOf(STATUS_AVAILABLE), String.valueOf(System.currentTimeMillis())});
    }

    /** The unit's usable, unexpired ads that no queued session holds, best price first. */
    public ArrayList<AdResponse> queryAvailableAds(String unitId, List<BannerAdHolder> sessions, int limit) {
        // Queued ads are skipped while walking the cursor rather than in SQL, so they do not use
        // up the limit.
        Set<String> queued = new HashSet<>();
        if (sessions != null) {
            for (BannerAdHolder session : sessions) {
                if (session != null && session.adResponse != null) {
                    queued.add(session.adResponse.getId());
                }
            }
        }
        return query("unit_id = ? AND campaign_status = ? AND (create_time + expire) > CAST(? AS INTEGER)",
                new String[]{unitId, String.valueOf(STATUS_AVAILABLE), String.valueOf(System.currentTimeMillis())}, limit, queued);
    }

    private ArrayList<AdResponse> query(String where, String[] args, int limit, Set<String> skip) {
        ArrayList<AdResponse> result = new ArrayList<>();
        // A limit of zero or less returns an empty list without opening the database.
        if (limit <= 0) {
            return result;
        }
        try (Cursor cursor = dbHelper.getReadableDatabase().query("zm_campaign", new String[]{"campaign_id", "campaign_data"},
                where, args, null, null, "price DESC")) {
            // Rows that toSimpleAdResponse turns into null are dropped without counting. With
            // limit 2 and rows A (queued), B, C (null) and D in price order, the result is B, D.
            while (cursor.moveToNext() && result.size() < limit) {
                if (skip != null && skip.contains(cursor.getString(0))) {
                    continue;
                }
                AdResponse response = AdResponse.toSimpleAdResponse(cursor.getString(1));
                if (response != null) {
                    result.add(response);
                }
            }
        }
        return result;
    }
}
