/*
 * Restores cached ads from the campaign database into a session queue so they can be served again.
 * The async entry points (startRecoveryAsync, recoverFromDatabaseSafely, recoverFromDatabase) and
 * the sync one (recoverFromDatabaseSync) all funnel into recoverAds. recoverAds gets non-duplicate
 * ads from queryDatabaseAds, turns the ready ones into sessions through convertAdsToSessions and
 * sends a recovery_ad track event. The volatile recovering flag is shared state that makes an
 * overlapping recoverAds call return false instead of running. A queue that is not a SessionQueue
 * recovers nothing, and the static checkDatabase only counts unexpired and ready ads for a unit
 * and reports them.
 */
package com.vallania.sdk.base.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vallania.sdk.base.common.campaign.db.CampaignDb;
import com.vallania.sdk.base.common.executor.AsyncExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.logging.log.DeveloperLog;
import com.vallania.sdk.base.common.setting.AdSettingsHolder;
import com.vallania.sdk.base.common.setting.AdTypeSettingHolder;
import com.vallania.sdk.base.common.setting.model.SortConfig;
import com.vallania.sdk.base.common.util.AdReadyUtil;
import com.vallania.sdk.base.common.util.ObjectUtil;
import com.vallania.sdk.base.common.util.PriceComparator;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 广告队列恢复管理器
 */
public final class AdQueueRecoveryManager {
    /**
     * Target queue for recovered sessions; queries and inserts go through it only when it is a
     * SessionQueue, while session creation uses the base AdQueue method.
     */
    public final AdQueue sessionQueue;
    /**
     * Set at the start of recoverAds and cleared at its end; while it is true, further recoverAds
     * calls log and return false rather than running alongside. Being volatile, a flag set by a
     * background recovery is visible to other threads.
     */
    public volatile boolean recovering = false;
    private static final String TAG = "AdQueueRecoveryManager";

    public AdQueueRecoveryManager(AdQueue sessionQueue) {
        this.sessionQueue = sessionQueue;
    }

    /**
     * <p>异步从数据库恢复广告</p>
     */
    public void startRecoveryAsync(final String unitId) {
        // Used as the recovery scene, so it is prefixed to each log line and sent in the
        // recovery_ad event.
        String scene = "recovery_init";
        if (TextUtils.isEmpty(unitId)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> UnitId is empty, skip recovery");
            return;
        }
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> Starting database recovery for unitId: " + unitId);
        // Returns at once, and failures are only logged; this path uses the configured page size
        // without the fallback to 3, and with firstRecovery false, so it is not limited to one ad.
        AsyncExecutor.submit(() -> recoverFromDatabaseSafely(unitId, scene), "recoveryAdsFromDatabaseAsync");
    }

    /**
     * <p>读取广告数据库恢复广告</p>
     *
     * @param scene
     * @return
     */
    public boolean recoverFromDatabaseSync(String unitId, String scene) {
        if (TextUtils.isEmpty(unitId)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> UnitId is empty, skip recovery");
            return false;
        }
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> Starting database recovery for unitId: " + unitId);
            // A configured size of 0 or less falls back to 3, so the sync path never skips for
            // size; e.g. recoverySize 0 becomes 3, which is then passed to the database query.
            int recoverySize = AdSettingsHolder.INSTANCE.ad_recovery.recoverySize;
            if (recoverySize <= 0) {
                recoverySize = 3;
            }
            // firstRecovery true makes convertAdsToSessions stop after the first session it adds,
            // so at most one ad is restored even if 3 are found. The result is false only when
            // recovery is already running or an exception escapes, and true even when nothing was
            // added.
            return recoverAds(true, unitId, scene, recoverySize);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, TAG + scene + " >> recoverAdFromDatabaseSync ", e);
        }
        return false;
    }

    /**
     * <p>读取广告数据库恢复广告</p>
     *
     * @param scene
     */
    public void recoverFromDatabase(final String unitId, String scene) {
        try {
            int recoverySize = AdSettingsHolder.INSTANCE.ad_recovery.recoverySize;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> recovery page size: " + recoverySize);
            // No fallback here: a configured size of 0 or less makes recoverAds log and skip, and
            // the false it returns is ignored.
            recoverAds(false, unitId, scene, recoverySize);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, TAG + scene + " >> Recovery process failed", e);
        }
    }

    /**
     * <p>读取广告数据库恢复广告，异常只记录日志</p>
     *
     * @param scene
     */
    public void recoverFromDatabaseSafely(String unitId, String scene) {
        try {
            // Errors from the recovery are logged inside recoverFromDatabase, so this catch is a
            // second logging layer.
            recoverFromDatabase(unitId, scene);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, TAG + scene + " >> Database recovery failed", e);
        }
    }
    // ========== 内部实现方法 ==========

    /**
     * <p>恢复广告</p>
     *
     * @param firstRecovery
     * @param scene
     * @param recoveryPageSize recoveryPageSize <= 0 时不恢复
     * @return
     */
    public boolean recoverAds(boolean firstRecovery, String unitId, String scene, int recoveryPageSize) {
        // The flag is checked and set without a lock, so it guards against overlap through the
        // volatile write rather than through mutual exclusion.
        if (recovering) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> Starting recovery, but current is recovering, return, unitId: " + unitId);
            return false;
        }
        // Starts true; only a non-positive page size or an exception turns it false, so finding
        // zero ads still counts as success.
        boolean recoveryResult = true;
        recovering = true;
        try {
            if (recoveryPageSize > 0) {
                long start = System.currentTimeMillis();
                int adResponseSize = 0;
                int recoverySize = 0;
                // The list already excludes ads whose ids are in the session queue, and it comes
                // back empty on a query failure.
                ArrayList<AdResponse> availableAdList = queryDatabaseAds(recoveryPageSize, unitId, scene);
                if (!availableAdList.isEmpty()) {
                    adResponseSize = availableAdList.size();
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> Found " + availableAdList.size() + " valid ads in database");
                    // Counts sessions actually added, which is 0 or 1 when firstRecovery is true.
                    recoverySize = this.convertAdsToSessions(availableAdList, firstRecovery, scene);
                } else {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> No valid ads found in database");
                }
                // Timing covers the query and the conversion. The event contrasts ads found
                // (ad_response_size) with sessions added (recovery_size); e.g. 3 found but 1 added
                // on a first recovery.
                long duration = System.currentTimeMillis() - start;
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> recovery cost = " + duration);
                //上报恢复结果
                TrackManager.getInstance().track(new TrackEvent(null, "recovery_ad")
                        .put("unit_id", unitId)
                        .put("recovery_scene", scene)
                        .put("ad_response_size", adResponseSize)
                        .put("recovery_size", recoverySize)
                        .put("duration", duration));
            } else {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> Max recovery size is less zero, stop recovery");
                recoveryResult = false;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, TAG + scene + " >> Recovery recoveryImpl failed", e);
            recoveryResult = false;
        }
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> finish recovery, recoveryResult: " + recoveryResult);
        // Runs after the try/catch, so the flag is reset after a caught exception as well as on
        // success.
        recovering = false;
        return recoveryResult;
    }

    /**
     * <p>查询数据库广告数据，得到可用的广告</p>
     *
     * @param unitId
     * @param recoveryPageSize
     * @param scene
     * @return
     */
    public ArrayList<AdResponse> queryDatabaseAds(int recoveryPageSize, String unitId, String scene) {
        try {
            ArrayList<AdResponse> availableAdList = new ArrayList<>();
            // For any other queue type the empty list is returned.
            if (sessionQueue instanceof SessionQueue) {
                SessionQueue sessionQueue = (SessionQueue) this.sessionQueue;
                // The snapshot is handed to the query so it can leave out ads that are already
                // queued.
                ArrayList<BannerAdHolder> sessionList = sessionQueue.snapshot();
                //读取广告，查询排除sessionQueue列表中的广告
                CampaignDb campaignDb = CampaignDbHolder.holder.get();
                ArrayList<AdResponse> adResponses = campaignDb.queryAvailableAds(unitId, sessionList, recoveryPageSize);
                // Only banner queues are re-sorted by price, and only when the type's sort config
                // has sortByPrice equal to 1, using SortConfig.DEFAULT when none is set. Order
                // matters because convertAdsToSessions walks this list in order, and a first
                // recovery keeps only the first ready ad.
                AdFormat2 adFormat2 = AdFormat2.fromType(this.sessionQueue.adType);
                if (adFormat2 == AdFormat2.BANNER) {
                    SortConfig sortConfig = AdTypeSettingHolder.INSTANCE.getConfig(adFormat2).sortConfig;
                    if ((sortConfig == null ? SortConfig.DEFAULT : sortConfig).sortByPrice == 1) {
                        Collections.sort(adResponses, new PriceComparator());
                    }
                }
                // A second exclusion by id against the live queue catches sessions added after the
                // snapshot was taken.
                for (AdResponse response : adResponses) {
                    if (!sessionQueue.contains(response.getId())) {
                        availableAdList.add(response);
                    }
                }
            }
            return availableAdList;
        } catch (Exception e) {
            // Any failure gives an empty list, so recoverAds treats it as "no ads found" and not
            // as an error.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, TAG + scene + " >> Failed to query database", e);
        }
        return new ArrayList<>();
    }

    /**
     * <p>根据从数据库读取到的数据，更新对应的session cache</p>
     *
     * @param adResponseList
     * @param firstRecovery  为true时只恢复一个广告
     * @param scene
     */
    public int convertAdsToSessions(ArrayList<AdResponse> adResponseList, boolean firstRecovery, String scene) {
        int successCount = 0;
        try {
            if (!(sessionQueue instanceof SessionQueue)) {
                return successCount;
            }
            SessionQueue sessionQueue = (SessionQueue) this.sessionQueue;
            for (AdResponse adResponse : adResponseList) {
                // Skips ids already queued; a null response or a null id passes this check and
                // goes on to isAdReady.
                if (adResponse != null && adResponse.getId() != null && sessionQueue.contains(adResponse.getId())) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> Skipping duplicate ad, adResponseId: " + adResponse.getId());
                    continue;
                }
                // Each ad gets its own FlowContext for the readiness check.
                FlowContext context = new FlowContext();
                boolean ready = AdReadyUtil.isAdReady(adResponse, context, true);
                if (!ready) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> Skipping not ready ad, adResponseId: " + adResponse.getId());
                    continue;
                }
                // The session is built through the base AdQueue; a null session is dropped without
                // being counted.
                BannerAdHolder session = this.sessionQueue.createSession(adResponse, scene);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> create recovery session , adResponseId: " + adResponse.getId());
                if (session != null) {
                    // Readiness is checked twice: on the ad before the session is built, and on
                    // the built session before it is queued.
                    ready = AdReadyUtil.isSessionReady(session);
                    if (!ready) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> Skipping not ready Session, adResponseId: " + adResponse.getId());
                        continue;
                    }
                    // Checked again after session creation, since the queue may have gained this
                    // id while the session was built; this keeps duplicate ids out of the queue.
                    if (adResponse.getId() != null && sessionQueue.contains(adResponse.getId())) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> Skipping duplicate ad 2, adResponseId: " + adResponse.getId());
                        continue;
                    }
                    sessionQueue.add(session);
                    successCount++;
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> Converted ad: " + adResponse.getId() + " (price: " + adResponse.getPrice() + "), sessionId: " + session.sessionId);
                    // With firstRecovery, the loop ends after the first session is added, even if
                    // later ads are ready.
                    if (firstRecovery) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> Converted one ad to SessionQueue, break");
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // On an exception mid-loop, the sessions already added stay in the queue and their
            // count is returned.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, TAG + scene + " >> Failed to convert ads to sessions", e);
            return successCount;
        }
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + scene + " >> Added " + successCount + " sessions to temp queue");
        return successCount;
    }

    /**
     * Diagnostic only: it reads the zm_campaign table directly and changes no queue; firstRecovery
     * is only reported as is_handle_recovery.
     */
    public static void checkDatabase(boolean firstRecovery, String unitId, String scene) {
        long start = System.currentTimeMillis();
        CampaignDb campaignDb = CampaignDbHolder.holder.get();
        //读取所有未过期的广告
        ArrayList<AdResponse> adResponseList = new ArrayList<>();
        // Selects active rows (campaign_status = 1) whose create_time + expire is later than the
        // current time in milliseconds, highest price first. For example, a row with create_time
        // 1000 and expire 500 is kept only while the clock reads below 1500.
        String sql = "SELECT * FROM zm_campaign WHERE unit_id = ?  AND campaign_status = 1 AND (create_time + expire) > "
                + System.currentTimeMillis() + " ORDER BY price DESC";
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = campaignDb.dbHelper.getReadableDatabase();
            // Queries only a non-null, open database; otherwise both counts stay 0.
            if (!ObjectUtil.isNull(readableDatabase) && readableDatabase.isOpen()) {
                cursor = readableDatabase.rawQuery(sql, new String[]{unitId});
                while (cursor != null && cursor.moveToNext()) {
                    adResponseList.add(AdResponse.toSimpleAdResponse(cursor.getString(cursor.getColumnIndexOrThrow("campaign_data"))));
                }
            }
        } catch (Exception e) {
            // A query error is logged, and counting goes on with the rows read so far.
            DeveloperLog.LogD("CampaignDao", e.getMessage());
        } finally {
            // The cursor is closed in finally whatever the outcome, and errors from close are
            // ignored.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        int notExpiredCount = adResponseList.size();
        int readyCount = 0;
        // Each unexpired ad is checked with a fresh FlowContext, so readyCount never exceeds
        // notExpiredCount.
        for (AdResponse response : adResponseList) {
            FlowContext ctx = new FlowContext();
            boolean ready = AdReadyUtil.isAdReady(response, ctx, true);
            if (ready) {
                readyCount++;
            }
        }
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TAG + " >> check database for unitId: " + unitId + "   notExpiredCount = " + notExpiredCount + "  readyResponseCount = " + readyCount);
        long duration = System.currentTimeMillis() - start;
        TrackManager.getInstance().track(new TrackEvent(null, "check_database")
                .put("unit_id", unitId)
                .put("ad_response_size", notExpiredCount)
                .put("ready_size", readyCount)
                .put("check_scene", scene)
                .put("is_handle_recovery", firstRecovery)
                .put("duration", duration));
    }
}
