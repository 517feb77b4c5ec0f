/*
 * Carries out campaign database operations for flow API calls. execute picks an operation from the
 * method name and the runtime type of the parameter. It then either runs the operation on the
 * caller's thread or queues it on a single-thread executor, so async operations run one at a time
 * in the order they were submitted. The operations use the campaign DAO from
 * CampaignManager.INSTANCE: some go through DAO methods, and the deletes run direct SQL on its
 * writable database. Queries and inserts report their outcome through the callback, while the
 * update and delete operations call back only when an exception is caught or an input is rejected.
 */
package com.vallania.sdk.flow.api;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.LogMessages;
import com.vallania.sdk.base.common.CampaignManager;
import com.vallania.sdk.base.common.campaign.db.CampaignDao;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.logging.log.DeveloperLog;
import com.vallania.sdk.base.common.util.ObjectUtil;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentResult;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DatabaseApiProvider implements ApiProvider {
    /**
     * Each provider instance creates its own executor. Its single worker runs queued operations
     * one after another, so an async insert followed by an async delete executes in that order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    // ============ 执行能力接口实现 ============

    @Override
    public final void execute(String method, Object param, ComponentResult result, FlowContext context, boolean async, ApiResultCallback callback) {
        try {
            // Dispatch depends on both the method and the parameter's type. A parameter of any
            // other type, such as a Long for "query", falls through silently with no callback. An
            // unknown method name throws, and the catch below only logs it, so the callback is not
            // invoked in that case either.
            switch (method) {
                case "insert":
                    if (param instanceof AdResponse) {
                        if (async) {
                            insertCampaignAsync((AdResponse) param, callback);
                        } else {
                            insertCampaignNow((AdResponse) param, callback);
                        }
                    }
                    break;

                case "update":
                    if (param instanceof AdResponse) {
                        if (async) {
                            updateCampaignAsync((AdResponse) param, callback);
                        } else {
                            updateCampaign((AdResponse) param, callback);
                        }
                    } else if (param instanceof Integer) {
                        if (async) {
                            updateCampaignFromContextAsync((int) param, context, callback);
                        } else {
                            updateCampaignFromContext((int) param, context, callback);
                        }
                    }
                    break;

                case "delete":
                    if (param instanceof String) {
                        if (async) {
                            deleteCampaignsByUnitIdAsync((String) param, callback);
                        } else {
                            deleteCampaignsByUnitIdNow((String) param, callback);
                        }
                    } else if (param instanceof AdResponse) {
                        if (async) {
                            deleteCampaignAsync((AdResponse) param, callback);
                        } else {
                            deleteCampaignNow((AdResponse) param, callback);
                        }
                    }
                    break;
                // "delete" with a String and "deleteByUnitId" both remove rows by unit id, but by
                // different paths. The first runs SQL directly and skips an empty id silently. The
                // second goes through the DAO's removeByUnitId and reports an empty id to the
                // callback.
                case "deleteByUnitId":
                    if (param instanceof String) {
                        if (async) {
                            removeCampaignsByUnitIdAsync((String) param, callback);
                        } else {
                            removeCampaignsByUnitIdNow((String) param, callback);
                        }
                    }
                    break;

                case "query":
                    // The Integer is passed to the DAO as the query limit.
                    if (param instanceof Integer) {
                        if (async) {
                            queryCampaignsAsync((int) param, callback);
                        } else {
                            queryCampaignsNow((int) param, callback);
                        }
                    }
                    break;

                default:
                    throw new IllegalArgumentException("Unknown method: " + method);
            }
        } catch (Exception e) {
            // This catches only exceptions thrown on the calling thread. A queued task fails on
            // the executor thread, where only the operation method's own handling applies.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [DatabaseApiProvider] execute failed: ", e));
        }


    }

    // ============ 同步执行 ============

    public final void insertCampaignNow(AdResponse data, ApiResultCallback callback) {
        // Runs on the current thread. The ...Now wrappers forward their arguments unchanged to the
        // static operations.
        insertCampaign(data, callback);
    }

    public final void updateCampaign(AdResponse adResponse, ApiResultCallback callback) {
        try {
            // Always writes status 1 for the response's id, whatever method parameter was given. A
            // null adResponse throws NullPointerException, which the catch passes to the callback.
            CampaignManager.INSTANCE.getCampaignDao().updateStatus(1, adResponse.getId());
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to update campaign", e);
            callback.onResult(e);
        }
    }

    public final void deleteCampaignNow(AdResponse data, ApiResultCallback callback) {
        deleteCampaign(data, callback);
    }

    public final void deleteCampaignsByUnitIdNow(String data, ApiResultCallback callback) {
        deleteCampaignsByUnitId(data, callback);
    }

    public final void queryCampaignsNow(int limit, ApiResultCallback callback) {
        queryCampaigns(limit, callback);
    }

    public final void removeCampaignsByUnitIdNow(String unitId, ApiResultCallback callback) {
        removeCampaignsByUnitId(unitId, callback);
    }

    /**
     * This is the synchronous step that updateCampaignFromContextAsync queues. execute's
     * synchronous path calls the static method directly instead.
     */
    public final void updateCampaignFromContextNow(int status, FlowContext context, ApiResultCallback callback) {
        updateCampaignFromContext(status, context, callback);
    }

    // ============ 异步执行 ============

    public final void updateCampaignFromContextAsync(int status, FlowContext context, ApiResultCallback callback) {
        // The context is captured by reference, so "adResponse" is read when the task runs, not
        // when it is queued. If the value is replaced in between, the newer response is the one
        // updated.
        executor.execute(() -> updateCampaignFromContextNow(status, context, callback));
    }

    public final void removeCampaignsByUnitIdAsync(String unitId, ApiResultCallback callback) {
        executor.execute(() -> removeCampaignsByUnitIdNow(unitId, callback));
    }

    public final void queryCampaignsAsync(int limit, ApiResultCallback callback) {
        executor.execute(() -> queryCampaignsNow(limit, callback));
    }

    public final void deleteCampaignsByUnitIdAsync(String unitId, ApiResultCallback callback) {
        executor.execute(() -> deleteCampaignsByUnitIdNow(unitId, callback));
    }

    public final void deleteCampaignAsync(AdResponse adResponse, ApiResultCallback callback) {
        executor.execute(() -> deleteCampaignNow(adResponse, callback));
    }

    public final void updateCampaignAsync(AdResponse adResponse, ApiResultCallback callback) {
        executor.execute(() -> updateCampaign(adResponse, callback));
    }

    public final void insertCampaignAsync(AdResponse adResponse, ApiResultCallback callback) {
        executor.execute(() -> insertCampaignNow(adResponse, callback));
    }

    /**
     * Reads "adResponse" from the context and sets the given status on its id. A null context or a
     * null stored value makes this a silent no-op with no callback.
     */
    public static void updateCampaignFromContext(int status, FlowContext context, ApiResultCallback callback) {
        try {
            AdResponse adResponse = null;
            if (context != null) {
                adResponse = (AdResponse) context.getValue("adResponse");
            }
            if (adResponse != null) {
                CampaignManager.INSTANCE.getCampaignDao().updateStatus(status, adResponse.getId());
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to update campaign", e);
            callback.onResult(e);
        }
    }

    public static void queryCampaigns(int limit, ApiResultCallback callback) {
        try {
            CampaignDao dao = CampaignManager.INSTANCE.getCampaignDao();
            // A null list from the DAO would throw at isEmpty and be reported through the catch.
            ArrayList results = dao.queryCampaigns(limit);

            // The type of the callback result depends on the outcome: the list when it is
            // non-empty, a message String when it is empty, and the Throwable on failure. Callers
            // must check the type.
            if (!results.isEmpty()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Campaign queried successfully");
                callback.onResult(results);
            } else {
                callback.onResult("Campaign queried failed,results is empty!");
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to delete campaign", e);
            callback.onResult(e);
        }
    }

    public static void removeCampaignsByUnitId(String unitId, ApiResultCallback callback) {
        // TextUtils.isEmpty treats both null and "" as empty. Either one is reported to the
        // callback as a message String and never reaches the DAO.
        if (TextUtils.isEmpty(unitId)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to delete campaign, unitId is empty!");
            callback.onResult("Failed to delete campaign, unitId is empty!");
            return;
        }

        try {
            CampaignManager manager = CampaignManager.INSTANCE;
            CampaignDao dao = manager.getCampaignDao();
            dao.removeByUnitId(unitId);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to delete campaign", e);
            callback.onResult(e);
        }
    }

    /**
     * Deletes zm_campaign rows by unit id, using a bound parameter. An empty id is skipped without
     * any callback.
     */
    public static void deleteCampaignsByUnitId(String unitId, ApiResultCallback callback) {
        try {
            CampaignManager manager = CampaignManager.INSTANCE;
            CampaignDao dao = manager.getCampaignDao();
            if (!TextUtils.isEmpty(unitId)) {
                try {
                    SQLiteDatabase writableDatabase = dao.dbHelper.getWritableDatabase();
                    // The delete runs only while the database is open. SQL errors are caught by
                    // the inner handler and go only to the developer log. The outer catch and its
                    // callback are reached only by failures before the inner try, such as getting
                    // the DAO.
                    if (!ObjectUtil.isNull(writableDatabase) && writableDatabase.isOpen()) {
                        writableDatabase.execSQL("DELETE FROM zm_campaign WHERE unit_id = ?", new Object[]{unitId});
                    }
                } catch (Exception e) {
                    DeveloperLog.LogD("CampaignDao", e.getMessage());
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to delete campaign", e);
            callback.onResult(e);
        }
    }

    /**
     * Removes the campaign row whose campaign_id matches the response's id. A null response is
     * reported to the callback as a message String, while an empty id is skipped silently.
     */
    public static void deleteCampaign(AdResponse adResponse, ApiResultCallback callback) {
        if (adResponse == null) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to delete campaign, adResponse is null!");
            callback.onResult("Failed to delete campaign, adResponse is null!");
            return;
        }

        try {
            String campaignId = adResponse.getId();
            CampaignManager manager = CampaignManager.INSTANCE;
            CampaignDao dao = manager.getCampaignDao();
            if (!TextUtils.isEmpty(campaignId)) {
                try {
                    SQLiteDatabase writableDatabase = dao.dbHelper.getWritableDatabase();
                    if (!ObjectUtil.isNull(writableDatabase) && writableDatabase.isOpen()) {
                        writableDatabase.execSQL("DELETE FROM zm_campaign WHERE campaign_id = ? ", new Object[]{campaignId});
                    }
                } catch (Exception e) {
                    DeveloperLog.LogD("CampaignDao", e.getMessage());
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to delete campaign", e);
            callback.onResult(e);
        }
    }

    /**
     * Hands the response to the DAO together with an InsertCampaignCallback, which later reports
     * the new id or the error. An exception thrown before the DAO accepts the call is only logged,
     * so the callback never hears of it.
     */
    public static void insertCampaign(AdResponse adResponse, ApiResultCallback callback) {
        try {
            CampaignManager manager = CampaignManager.INSTANCE;
            CampaignDao dao = manager.getCampaignDao();
            dao.insert(adResponse, new InsertCampaignCallback(callback));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to insert campaign", e);
        }
    }

}
