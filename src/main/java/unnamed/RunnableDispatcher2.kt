/*
 * Runs one kind of work per instance, chosen by the taskType fixed at construction and applied to
 * a single target object that each branch casts to the type it expects. Codes 0 to 28 each have
 * their own case, and any other code, including the 29 set by the PlayerMessage constructor,
 * delivers a player message. Many cases only pass the target to a static method of its own class.
 * Others release reference-counted resources, dispose subscriptions, diff accessibility semantics
 * against stored snapshots, or turn app events into queued JSON and post a batch. The event path
 * shares CapiGateway's queue and credentials and sends nothing without credentials.
 */
package unnamed

import android.view.MotionEvent
import android.view.accessibility.AccessibilityEvent

import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBInterstitialActivity
import com.amazon.device.ads.DTBMetricsConfiguration
import com.amazon.device.ads.DTBMetricsProcessor
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.appsflyer.api.AFActivityLifecycleCallbacksImpl
import com.facebook.LoggingBehavior
import com.ironsource.Ae
import com.ironsource.Te
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.banners.BannerView
import com.vungle.ads.internal.load.BaseAdLoader

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance carries one unit of work; the two fields fixed at construction decide everything
 * run does, and the class holds no other state of its own.
 */
class RunnableDispatcher2: Runnable {

    /**
     * Object the selected branch acts on. Each branch casts it to its own expected type, so a
     * mismatch with taskType throws ClassCastException when run executes, not at construction.
     */
    @JvmField
    val target : Any?
    @JvmField
    val taskType : Int

    /**
     * Pairs any target with a branch code without checking either, so the caller must match the
     * target's type to the code.
     */
    constructor(target: Any?, taskType : Int) {
        this.taskType = taskType
        this.target = target
    }

    /**
     * Fixes taskType at 29, which matches no numbered case, so run delivers the given message
     * through the fallback branch; only the message is kept as target.
     */
    constructor(player: PlayerInternals, message: PlayerMessage) {
        this.taskType = 29
        this.target = message
    }

    /**
     * Converts one event request into zero or more event maps and appends them to CapiGateway's
     * shared queue. It then posts up to ten queued events as one JSON body and passes the outcome
     * to CapiBatchCallback. Type 'MOBILE_APP_INSTALL' yields at most one event,
     * 'CUSTOM_APP_EVENTS' yields one per parsed custom event, and any other type yields none.
     */
    private fun sendCapiEvents() {
        val request = target as com.facebook.g0
        val listTP = request.path?.split("/")
        // The request path must split on '/' into exactly two parts, such as 'x/y'. A path like
        // 'x' or 'x/y/z' goes to the final else branch, and nothing is queued or sent.
        if (listTP != null && listTP.size == 2) {
            var apiVersionAndEventsEndpointURL = ""
            try {
                // A null credentials object throws at once and is caught just below, so without
                // credentials the method returns before touching the queue. With credentials, the
                // endpoint becomes '<cloudBridgeUrl>/capi/<datasetId>/events'.
                CapiGateway.credentials?.let {
                    apiVersionAndEventsEndpointURL = "${it.cloudBridgeUrl}/capi/${it.datasetId}/events"
                }?: throw UninitializedPropertyAccessException("credentials")
            } catch (e: UninitializedPropertyAccessException) {
                com.facebook.c.A(
                    LoggingBehavior.DEVELOPER_ERRORS,
                    "CAPITransformerWebRequests",
                    "\n Credentials not initialized Error when logging: \n%s",
                    e
                )
                return
            }
            // Stays null unless the body is present and the event type is one of the two handled
            // ones. In that case no batch is sent from the queue on this run either.
            var events: List<Map<String, Any?>>? = null
            val graphObject = request.body
            if (graphObject != null) {
                val tempDataWithJSONArrayForUserDataAndAppDataToParam =
                    com.facebook.internal.u0.i(graphObject).toMutableMap()
                // Whatever the body held under custom_events is replaced with request.e; the !!
                // throws NullPointerException when that value is null.
                tempDataWithJSONArrayForUserDataAndAppDataToParam["custom_events"] = request.e!!

                val printCAPIStr = StringBuilder()
                for (attribute in tempDataWithJSONArrayForUserDataAndAppDataToParam.keys) {
                    printCAPIStr.append(attribute)
                    printCAPIStr.append(" : ")
                    printCAPIStr.append(tempDataWithJSONArrayForUserDataAndAppDataToParam[attribute])
                    printCAPIStr.append(System.getProperty("line.separator"))
                }
                synchronized(com.facebook.y.b) {
                }

                val userData: MutableMap<String, Any?> = LinkedHashMap()
                val appData: MutableMap<String, Any?> = LinkedHashMap()
                val customData = ArrayList<Map<String, Any?>>()
                val dataProcessingOption: MutableMap<String, Any?> = LinkedHashMap()

                // The body must hold a String under 'event'. A missing key throws
                // NullPointerException and another type throws ClassCastException; neither is
                // caught here.
                val inputAPSEventType = tempDataWithJSONArrayForUserDataAndAppDataToParam["event"]!! as String

                // Codes 1 and 2 mark the two handled types; 3 stands for everything else and skips
                // all conversion below.
                val postEventType = when (inputAPSEventType) {
                    "MOBILE_APP_INSTALL" -> 1
                    "CUSTOM_APP_EVENTS" -> 2
                    else -> 3
                }

                if (postEventType != 3) {
                    for ((key, value) in tempDataWithJSONArrayForUserDataAndAppDataToParam) {

                        // Try to match known event keys
                        val enumsKey = CapiTopLevelParam.values().firstOrNull { it.rawKey == key }

                        if (enumsKey != null) {
                            // A known key with a null value throws NullPointerException here.
                            val eventParamString = value!!
                            // Schema entries with section 0 are ignored. For the others, the
                            // ordinal of the section picks the user data map (0) or the app data
                            // map (1), and any other ordinal drops the value.
                            val cAPIEntry = CapiSchema.topLevelParams[enumsKey] as CapiFieldMapping?
                            if (cAPIEntry != null && cAPIEntry.section != 0) {
                                val fecParamType = EnumHelpers.ordinalOf(cAPIEntry.section)
                                if (fecParamType == 0) {
                                    // USER_DATA holds a JSON object string whose entries are
                                    // merged flat into userData. Malformed JSON leaves userData
                                    // unchanged, while a non-String value throws
                                    // ClassCastException.
                                    if (enumsKey == CapiTopLevelParam.USER_DATA) {
                                        try {
                                            userData.putAll(com.facebook.internal.u0.i(JSONObject(eventParamString as String)))
                                        } catch (e: JSONException) {
                                            synchronized(com.facebook.y.b) {
                                            }
                                        }
                                    } else {
                                        val encryptKey = CapiSchema.topLevelParams[enumsKey] as CapiFieldMapping?
                                        if (encryptKey != null && encryptKey.field != 0) {
                                            // Other user fields are renamed through
                                            // CapiFieldNames.fieldName; an entry whose field is 0
                                            // has no target name and is skipped.
                                            userData[CapiFieldNames.fieldName(encryptKey.field)] = eventParamString
                                        }
                                    }
                                } else if (fecParamType == 1) {
                                    val encryptKey = CapiSchema.topLevelParams[enumsKey] as CapiFieldMapping?
                                    if (encryptKey != null && encryptKey.field != 0) {
                                        // App fields follow the same renaming rule as user fields,
                                        // and a field of 0 is likewise skipped.
                                        appData[CapiFieldNames.fieldName(encryptKey.field)] = eventParamString
                                    }
                                }
                            }

                        } else if (postEventType == 2 && key == "custom_events" && value is String) {

                            // Applies only to custom event requests whose custom_events value is a
                            // String holding a JSON array of JSON object strings. Each object
                            // becomes one entry of customData.
                            val listOfJSON = ArrayList<Map<String, Any?>>()
                            // Any element that fails to parse makes parsed false, and the partly
                            // filled list is then discarded as a whole.
                            val parsed = try {
                                for (oo in com.facebook.internal.u0.h(JSONArray(value)) as ArrayList<String>) {
                                    listOfJSON.add(com.facebook.internal.u0.i(JSONObject(oo)))
                                }
                                true
                            } catch (e: JSONException) {
                                synchronized(com.facebook.y.b) {
                                }
                                false
                            }

                            // Null when parsing failed or the array was empty. Then customData
                            // gains nothing, and the custom event branch below produces no events.
                            val listOfMaps: ArrayList<Map<String, Any?>>? = if (!parsed || listOfJSON.isEmpty()) {
                                null
                            } else {
                                val result = ArrayList<Map<String, Any?>>()
                                for (customDataMap in listOfJSON) {
                                    // customDataValues collects fields for the nested custom_data
                                    // map, and oneCusDataElement collects the top-level fields of
                                    // this event.
                                    val customDataValues = LinkedHashMap<String, Any?>()
                                    val oneCusDataElement = LinkedHashMap<String, Any?>()
                                    for (customDataMapKey in customDataMap.keys) {

                                        // Keys without a CapiCustomEventParam match, or without a
                                        // schema entry, are dropped from the event.
                                        val customDataFecValues = CapiCustomEventParam.values().firstOrNull {
                                            it.rawKey == customDataMapKey
                                        }
                                        val cusDatCAPIEntry = customDataFecValues?.let {
                                            CapiSchema.customEventParams[it] as CapiCustomFieldMapping?
                                        }

                                        if (customDataFecValues != null && cusDatCAPIEntry != null) {

                                            val fecEquivalentParam = cusDatCAPIEntry.field
                                            val fecParamType = cusDatCAPIEntry.section

                                            // Section 3 fields go into custom_data after
                                            // normalizeValue, and other non-zero sections are
                                            // dropped. Section 0 holds the top-level event_name
                                            // and event_time fields.
                                            if (fecParamType != 0) {
                                                if (fecParamType == 3) {
                                                    val encodedKey = CapiFieldNames.customDataFieldName(fecEquivalentParam)
                                                    // Both the raw value and the result of
                                                    // normalizeValue must be non-null, or a !! throws
                                                    // NullPointerException.
                                                    customDataValues[encodedKey] = CapiSchema.normalizeValue(
                                                        customDataMap[customDataMapKey]!!,
                                                        customDataMapKey
                                                    )!!
                                                }
                                            } else {
                                                try {
                                                    val encodedKey = CapiFieldNames.customDataFieldName(fecEquivalentParam)
                                                    // A name found in standardEventNames is replaced by
                                                    // its mappedName, or by an empty string when the
                                                    // entry is not an EventNameMapping or has none.
                                                    // Other names pass through unchanged.
                                                    if (customDataFecValues == CapiCustomEventParam.EVENT_NAME && customDataMap[customDataMapKey] as String? != null) {
                                                        var customDataParamString: String = customDataMap[customDataMapKey]!! as String
                                                        if (CapiSchema.standardEventNames.containsKey(customDataParamString)) {
                                                            customDataParamString =
                                                                (CapiSchema.standardEventNames[customDataParamString] as EventNameMapping?)?.mappedName ?: ""
                                                        }
                                                        oneCusDataElement[encodedKey] = customDataParamString
                                                    } else if (customDataFecValues == CapiCustomEventParam.EVENT_TIME && customDataMap[customDataMapKey] as Int? != null) {
                                                        oneCusDataElement[encodedKey] = CapiSchema.normalizeValue(
                                                            customDataMap[customDataMapKey]!!,
                                                            customDataMapKey
                                                        )!!
                                                    }
                                                } catch (e: ClassCastException) {
                                                    // A value of the wrong type, such as event_name
                                                    // stored as a number, skips just that field; the
                                                    // other fields of the event are kept.
                                                    ErrorFormatter.format(e)
                                                    synchronized(com.facebook.y.b) {
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // custom_data is attached only when at least one section 3
                                    // field survived, so an event may lack the key entirely.
                                    if (customDataValues.isNotEmpty()) {
                                        oneCusDataElement["custom_data"] = customDataValues
                                    }

                                    // Every parsed object yields an element, even one that ended
                                    // up empty.
                                    result.add(oneCusDataElement)
                                }
                                result
                            }

                            if (listOfMaps != null) {
                                customData.addAll(listOfMaps)
                            }

                        } else {
                            // Only the known data processing option keys are forwarded
                            val dataProcessingKey = EnumHelpers.valuesOf(3).firstOrNull { option ->
                                val optionName = when (option) {
                                    // Option codes 1 to 3 map to the three accepted key names; any
                                    // other code from valuesOf throws NullPointerException out of
                                    // the lambda.
                                    1 -> "data_processing_options"
                                    2 -> "data_processing_options_country"
                                    3 -> "data_processing_options_state"
                                    else -> throw NullPointerException()
                                }
                                optionName == key
                            } ?: 0
                            // A value of 0 means no option name equalled the key. Keys such as
                            // 'event', 'install_timestamp' or a non-String custom_events are
                            // dropped here.
                            if (dataProcessingKey != 0) {
                                // The raw value is kept as is and later copied to the top level of
                                // every event.
                                dataProcessingOption[key] = value
                            }
                        }
                    }

                    // Read raw from the body; the install event is built only when this value is
                    // present.
                    val installTimeStamp = tempDataWithJSONArrayForUserDataAndAppDataToParam["install_timestamp"]

                    // Fields shared by every event built below: action_source fixed to 'app', the
                    // two nested data maps, and any data processing options at the top level.
                    val cAPIAdditionalProperties = LinkedHashMap<String, Any?>()
                    cAPIAdditionalProperties["action_source"] = "app"
                    cAPIAdditionalProperties["user_data"] = userData
                    cAPIAdditionalProperties["app_data"] = appData
                    cAPIAdditionalProperties.putAll(dataProcessingOption)

                    // The ordinal of the type code chooses the event shape. Branch 0 builds a
                    // single install event, branch 1 builds one event per custom data element, and
                    // other ordinals build none.
                    events = when (EnumHelpers.ordinalOf(postEventType)) {
                        0 -> {
                            if (installTimeStamp != null) {
                                val tempEventMap = LinkedHashMap<String, Any?>()

                                tempEventMap.putAll(cAPIAdditionalProperties)
                                // Install events get a fixed event_name and take event_time from
                                // install_timestamp.
                                tempEventMap["event_name"] = "MobileAppInstall"
                                tempEventMap["event_time"] = installTimeStamp

                                listOf(tempEventMap)

                            } else {
                                null
                            }
                        }
                        1 -> {
                            if (customData.isNotEmpty()) {
                                val tempMutableList = ArrayList<Map<String, Any?>>()
                                for (cd in customData) {
                                    val tempEventMap = LinkedHashMap<String, Any?>()
                                    tempEventMap.putAll(cAPIAdditionalProperties)
                                    // The element's own fields are copied after the shared ones,
                                    // so for a key present in both, the element's value wins.
                                    tempEventMap.putAll(cd)

                                    tempMutableList.add(tempEventMap)
                                }

                                tempMutableList
                            } else {
                                null
                            }
                        }
                        else -> {
                            null
                        }
                    }
                }
            }

            if (events != null) {
                // New events join the end of the shared queue, behind any left over from earlier
                // runs.
                CapiGateway.queue().addAll(events)
                // Keep at most 1000 queued events, dropping the oldest ones
                val trimLen = Math.max(0, CapiGateway.queue().size - 1000)
                if (trimLen > 0) {
                    // Example: 995 queued plus 12 new gives 1007, so trimLen is 7 and the seven
                    // oldest are dropped. The trimmed list is then assigned to queuedEvents.
                    CapiGateway.queuedEvents = CapiGateway.queue().drop(trimLen) as MutableList<Map<String, Any?>>
                }

                // Take up to 10 events from the front of the queue
                val batchSize = Math.min(CapiGateway.queue().size, 10)
                // The batch is copied first and then removed, so it leaves the queue before the
                // request is made. With 23 queued, batchSize is 10 and 13 stay.
                val eventsToSend = CapiGateway.queue().slice(IntRange(0, batchSize - 1))
                CapiGateway.queue().subList(0, batchSize).clear()

                // The batch becomes the 'data' array of the body, next to accessKey.
                val data = JSONArray(eventsToSend)

                val params = LinkedHashMap<String, Any?>()
                params["data"] = data
                // Credentials are read again here. If they became null since the check above, this
                // throw is not caught in this method.
                val credentials = CapiGateway.credentials ?: throw UninitializedPropertyAccessException("credentials")
                params["accessKey"] = credentials.accessKey

                val msgParame = JSONObject(params).toString()

                val headersAdd: Map<String, String>? = mapOf("Content-Type" to "application/json")

                // Receives the batch being sent. It is invoked with the response and code, or with
                // null and 503 when the host cannot be resolved.
                val messageBodyHashCode = CapiBatchCallback(eventsToSend, 1)
                try {
                    val reqURL = URL(apiVersionAndEventsEndpointURL)

                    val connection = reqURL.openConnection() as HttpURLConnection
                    connection.requestMethod = "POST"

                    headersAdd?.let {
                        for (key in headersAdd.keys) {
                            connection.setRequestProperty(
                                key,
                                headersAdd[key]
                            )
                        }
                    }

                    // Always true here, because the method was just set to POST. Output must be
                    // enabled before connection.outputStream can be written.
                    connection.doOutput = connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                    // Connect timeout of 60000 milliseconds, that is, 60 seconds.
                    connection.connectTimeout = 60000

                    val outputStream = BufferedOutputStream(connection.outputStream)
                    val writer = BufferedWriter(
                        OutputStreamWriter(
                            outputStream,
                            "UTF-8"
                        )
                    )
                    // The body is written as UTF-8, flushed, and the streams are closed before
                    // responseCode is read, which is where HttpURLConnection obtains the response.
                    writer.write(msgParame)
                    writer.flush()
                    writer.close()
                    outputStream.close()
                    val responseBuilder = StringBuilder()

                    // The body is read only for codes in acceptedResponseCodes. For any other
                    // code, response stays empty, but the code is still passed on.
                    if (CapiGateway.acceptedResponseCodes.contains(
                            connection.responseCode
                        )
                    ) {
                        val br =
                            BufferedReader(InputStreamReader(connection.inputStream, "UTF-8"))
                        // use closes the reader even if readLine throws; line breaks are dropped
                        // while the lines are joined.
                        br.use {
                            var line: String? = br.readLine()
                            while (line != null) {
                                responseBuilder.append(line)
                                line = br.readLine()
                            }
                        }
                    }
                    val response = responseBuilder.toString()

                    com.facebook.c.A(
                        LoggingBehavior.APP_EVENTS,
                        "CAPITransformerWebRequests",
                        "\nResponse Received: \n%s\n%s",
                        response,
                        connection.responseCode
                    )

                    // The callback gets the joined body and the status code for both accepted and
                    // other codes.
                    messageBodyHashCode.invoke(response, connection.responseCode)
                } catch (e: UnknownHostException) {
                    // Failed to interact with server, retrying later
                    com.facebook.c.A(
                        LoggingBehavior.APP_EVENTS,
                        "CAPITransformerWebRequests",
                        "Connection failed, retrying: \n%s",
                        e.toString()
                    )
                    // UnknownHostException is a subclass of IOException, so it must be caught
                    // first. It is reported to the callback as a 503 with no body.
                    messageBodyHashCode.invoke(null, 503)
                } catch (e: IOException) {
                    // Any other IO failure only reaches com.facebook.c.A; the callback is not
                    // invoked in this case.
                    com.facebook.c.A(
                        LoggingBehavior.DEVELOPER_ERRORS,
                        "CAPITransformerWebRequests",
                        "Send to server failed: \n%s",
                        e.toString()
                    )
                }
            }
        } else {
            // Reached when the path does not have exactly two segments; the request itself is
            // passed along with DEVELOPER_ERRORS.
            com.facebook.c.A(
                LoggingBehavior.DEVELOPER_ERRORS,
                "CAPITransformerWebRequests",
                "\n GraphPathComponents Error when logging: \n%s",
                request
            )
        }
    }

    /**
     * Drops one reference of a ReleasableResource under its lock and releases it when the count
     * reaches exactly 0. A count of 2 becomes 1 and returns, and 1 becomes 0 and runs release. A
     * count of 0 becomes -1 and records an IllegalStateException in failure instead. A closed
     * resource is left untouched, without any decrement.
     */
    private fun decrementAndFinish(){
        val s = target as ReleasableResource
        synchronized(s.lock) {
            if (s.closed || --s.refCount > 0) {
                return
            }
            if (s.refCount < 0) {
                // A negative reference count is recorded as a failure instead of releasing.
                val error = IllegalStateException()
                // Re-entering the same lock is allowed on the JVM, so this nested block cannot
                // block against the outer one.
                synchronized(s.lock) {
                    s.failure = error
                }
            } else {
                s.release()
            }
        }
    }

    /**
     * Disposes every subscription in both collections, each under its own collection's lock; only
     * the pending collection is emptied afterwards.
     */
    private fun releaseSubscriptions(){
        val s = target as SubscriptionHolder

        synchronized(s.subscriptions) {
            for (subscription in s.subscriptions) {
                SubscriptionUtils.dispose(subscription)
            }
        }

        synchronized(s.pendingSubscriptions) {
            for (subscription in s.pendingSubscriptions) {
                SubscriptionUtils.dispose(subscription)
            }
            s.pendingSubscriptions.clear()
        }
    }

    /**
     * Dispatches on taskType. Each branch casts target first, so a target of the wrong type fails
     * with ClassCastException before any work is done.
     */
    override fun run() {
        when(this.taskType) {
            // Like cases 1 to 3, 7 to 9, 12 to 14, 19 and 21 to 23, this case only hands the cast
            // target to a static method of the target's own class.
            0 -> {
                AFActivityLifecycleCallbacksImpl.a(target as AFActivityLifecycleCallbacksImpl)
            }
            1 -> {
                val s = target as Te
                Ae.f(s)
            }
            2 -> {
                val s = target as com.ironsource.re
                Ae.h(s)
            }
            3 -> {
                val s = target as IronSourceError
                Ae.i(s)
            }
            4 -> {
                // The pending flag is cleared before the stored event is checked, so it resets
                // even when the event was not a hover exit. lastHoverEvent must be non-null here,
                // or !! throws.
                val s = target as GestureView
                s.hoverExitPending = false
                val clearedEvent = s.lastHoverEvent!!
                // The stored event is dispatched only if it is still a hover exit; any other
                // action is reported as an error instead.
                if (clearedEvent.actionMasked == MotionEvent.ACTION_HOVER_EXIT)
                    s.dispatchHoverExit(clearedEvent)
                else
                    ErrorReporter.reportError("The ACTION_HOVER_EXIT event was not cleared.")
            }
            5 -> {
                // Compares the current semantics tree with the snapshots taken on the previous run
                // and sends accessibility events for each difference. It then replaces the
                // snapshots and clears semanticsChangesPending. Each node id is handled once, in
                // the order of currentSemanticsNodes.
                val s = target as SemanticsAccessibilityDelegate
                val root = s.view
                // This call runs before any semantics are read below.
                root.updateLayout(true)

                // Holds the same map object that is cleared and refilled at the end, so during the
                // loop it still reflects the previous run.
                val oldSemanticsNodes = s.previousSemanticsNodes
                // Structure changes are sent separately for accessibility and for content capture,
                // each only when that consumer is present, and both against previousSemanticsRoot.
                if (s.isAccessibilityEnabled()) {
                    s.sendAccessibilityStructureChanges(root.semanticsOwner.unmergedRootNode(), s.previousSemanticsRoot)
                }
                if (s.contentCapture != null) {
                    s.sendContentCaptureStructureChanges(root.semanticsOwner.unmergedRootNode(), s.previousSemanticsRoot)
                }

                val newSemanticsNodes = s.currentSemanticsNodes()

                val scrollScopes = s.scrollObservationScopes
                // Old scopes are copied before the list is emptied, so a node's existing scope can
                // be found and re-added below. Scopes not re-added this run are left out of the
                // list.
                val oldScrollScopes = ArrayList(scrollScopes)
                scrollScopes.clear()

                for (nodeKey in newSemanticsNodes.keys) {
                    val id = nodeKey.toInt()
                    val oldNode = oldSemanticsNodes[id] as SemanticsNodeSnapshot?
                    val newNode = newSemanticsNodes[id]?.node
                    // A missing node reports an error and returns, skipping the pane updates and
                    // the snapshot refresh, so semanticsChangesPending stays true.
                    if (newNode == null) {
                        ErrorReporter.reportError("no value for specified key")
                        return
                    }

                    val newChildren = newNode.layoutNode
                    val newNodeId = newNode.id
                    val newConfig = newNode.unmergedConfig

                    // A node id not in the old snapshots is new. Only its text is announced, and
                    // no change events are sent for its other properties.
                    if (oldNode == null) {
                        for (entry in newConfig) {
                            if (entry.key == SemanticsKeys.text) {
                                val n = SemanticsConfigs.getOrNull(newConfig, SemanticsKeys.text) as List<*>?
                                val t = n?.firstOrNull() as RichText?
                                s.onTextChanged(newNodeId, t.toString())
                            }
                        }
                        continue
                    }

                    val oldSemanticsNode = oldNode.node
                    val oldConfig = oldNode.config

                    var shouldSendStateUpdate = false
                    for (entry in newConfig) {
                        val propertyChanged: Boolean
                        // propertyChanged forces a change only for a scroll range key on a node
                        // that had no scope before. A reused scope leaves the decision to the
                        // value comparison below.
                        if (entry.key != SemanticsKeys.horizontalScrollRange && entry.key != SemanticsKeys.verticalScrollRange) {
                            propertyChanged = false
                        } else {
                            // Reuse the scroll observation scope of this node, or start a new one
                            var scope = oldScrollScopes.firstOrNull { it.semanticsNodeId == id }
                            if (scope != null) {
                                propertyChanged = false
                            } else {
                                scope = ScrollObservationScope(id, scrollScopes)
                                propertyChanged = true
                            }
                            // The scope is added back for every scroll range entry, whether it was
                            // reused or new.
                            scrollScopes.add(scope)
                        }

                        // getOrNull gives null for a key the old config lacks, so a newly added
                        // property counts as changed.
                        val exited = propertyChanged || entry.value != SemanticsConfigs.getOrNull(oldConfig, entry.key)

                        if (exited) {
                            val key = entry.key
                            if (key == SemanticsKeys.text) {
                                val u = SemanticsConfigs.getOrNull(oldConfig, SemanticsKeys.text) as List<*>?
                                val oldText = u?.firstOrNull() as RichText?

                                val t = SemanticsConfigs.getOrNull(newConfig, SemanticsKeys.text) as List<*>?
                                val newText = t?.firstOrNull() as RichText?

                                if (oldText != newText) {
                                    // A text event is sent only when the first text element really
                                    // differs.
                                    s.onTextChanged(newNodeId, newText.toString())
                                }
                            } else if (key == SemanticsKeys.paneTitle) {
                                val otherTextValue = entry.value as String

                                // Only a title change on a pane that already had a title is sent
                                // here. A newly titled pane is announced in the pane pass after
                                // the loop.
                                if (oldConfig.props.containsKey(SemanticsKeys.paneTitle)) {
                                    s.sendPaneChangeEvents(id, AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_TITLE, otherTextValue)
                                }
                            } else if (key == SemanticsKeys.stateDescription || key == SemanticsKeys.toggleState) {
                                // State description and toggle state changes send two content
                                // change events: one with the state description type and one
                                // undefined.
                                SemanticsAccessibilityDelegate.sendEventDefaults(s, s.toVirtualViewId(id), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_STATE_DESCRIPTION, 8)
                                SemanticsAccessibilityDelegate.sendEventDefaults(s, s.toVirtualViewId(id), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED, 8)
                            } else if (key == SemanticsKeys.progressState) {
                                SemanticsAccessibilityDelegate.sendEventDefaults(s, s.toVirtualViewId(id), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_STATE_DESCRIPTION, 8)
                                SemanticsAccessibilityDelegate.sendEventDefaults(s, s.toVirtualViewId(id), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED, 8)
                            } else if (key == SemanticsKeys.selected) {
                                // Only a node whose role value is 4 and which is now selected gets
                                // a TYPE_VIEW_SELECTED event. A deselected node of that role gets
                                // an undefined content change, and other roles get the same pair
                                // as state changes.
                                val nodeDataType = SemanticsConfigs.getOrNull(newNode.config(), SemanticsKeys.role) as NodeRole?
                                if (nodeDataType != null && nodeDataType.value == 4) {
                                    if (SemanticsConfigs.getOrNull(newNode.config(), SemanticsKeys.selected) == true) {
                                        val nodeDataRangeInfo = s.createEvent(s.toVirtualViewId(id), AccessibilityEvent.TYPE_VIEW_SELECTED)

                                        // The selection event's description and text come from a
                                        // node rebuilt from the new node's parts. List values are
                                        // joined by commas, so ['a','b'] gives 'a,b'.
                                        val clonedNewNode = SemanticsNode(newNode.outerNode, true, newChildren, newConfig)
                                        val newConfigLabel = SemanticsConfigs.getOrNull(clonedNewNode.config(), SemanticsKeys.contentDescription) as List<*>?
                                        val newConfigLabelText = if (newConfigLabel != null) CommonUtils.joinAsString(",", newConfigLabel) else null
                                        val oldConfigLabel = SemanticsConfigs.getOrNull(clonedNewNode.config(), SemanticsKeys.text) as List<*>?
                                        val oldConfigLabelText = if (oldConfigLabel != null) CommonUtils.joinAsString(",", oldConfigLabel) else null

                                        if (newConfigLabelText != null) {
                                            nodeDataRangeInfo.contentDescription = newConfigLabelText
                                        }
                                        if (oldConfigLabelText != null) {
                                            nodeDataRangeInfo.text.add(oldConfigLabelText)
                                        }
                                        s.sendEvent(nodeDataRangeInfo)
                                    } else {
                                        SemanticsAccessibilityDelegate.sendEventDefaults(s, s.toVirtualViewId(id), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED, 8)
                                    }
                                } else {
                                    SemanticsAccessibilityDelegate.sendEventDefaults(s, s.toVirtualViewId(id), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_STATE_DESCRIPTION, 8)
                                    SemanticsAccessibilityDelegate.sendEventDefaults(s, s.toVirtualViewId(id), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED, 8)
                                }
                            } else if (key == SemanticsKeys.contentDescription) {
                                s.sendEventWithDescriptions(s.toVirtualViewId(id), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_CONTENT_DESCRIPTION, entry.value as List<*>)
                            } else if (key == SemanticsKeys.editableText) {
                                // Only nodes exposing a setText action get text change or
                                // selection events; others get a content change of type text.
                                if (newConfig.props.containsKey(SemanticsActionKeys.setText)) {
                                    val oldText: CharSequence = SemanticsConfigs.getOrNull(oldConfig, SemanticsKeys.editableText) as RichText? ?: ""
                                    val newText: CharSequence = SemanticsConfigs.getOrNull(newConfig, SemanticsKeys.editableText) as RichText? ?: ""

                                    val values = SemanticsAccessibilityDelegate.trimText(newText)

                                    // Find the changed region between the common prefix and suffix
                                    val commonLength = oldText.length.coerceAtMost(newText.length)

                                    // Worked example: old 'hello' and new 'help!' give
                                    // commonLength 5. The prefix scan stops at 'l' versus 'p', so
                                    // prefixLength is 3.
                                    var prefixLength = 0
                                    while (prefixLength < commonLength && oldText[prefixLength] == newText[prefixLength]) {
                                        prefixLength++
                                    }
                                    // The suffix scan is capped at commonLength - prefixLength, so
                                    // prefix and suffix never overlap. For old 'aa' and new 'aaa'
                                    // the prefix is 2 and the cap is 0, giving one character added
                                    // at index 2. For 'hello' to 'help!' the last characters
                                    // differ, so suffixLength stays 0.
                                    var suffixLength = 0
                                    while (suffixLength < commonLength - prefixLength && oldText[oldText.length - 1 - suffixLength] == newText[newText.length - 1 - suffixLength]) {
                                        suffixLength++
                                    }

                                    // The removed and added counts are the lengths of the
                                    // differing middle sections. 'hello' to 'help!' gives 5 - 0 -
                                    // 3 = 2 removed and 2 added, from index 3.
                                    val removedLeft = oldText.length - suffixLength - prefixLength
                                    val addedLeft = newText.length - suffixLength - prefixLength

                                    // isComposition holds when the composition key appears on a
                                    // node that already had setText, and
                                    // isInvalidCompositionRegion holds when it disappears. Either
                                    // case sends selection events instead of a text change.
                                    val isComposition = oldSemanticsNode.unmergedConfig.props.containsKey(SemanticsActionKeys.setText) &&
                                            !oldSemanticsNode.config().props.containsKey(SemanticsKeys.composition) && newNode.config().props.containsKey(SemanticsKeys.composition)
                                    val isInvalidCompositionRegion = oldSemanticsNode.unmergedConfig.props.containsKey(SemanticsActionKeys.setText) &&
                                            oldSemanticsNode.config().props.containsKey(SemanticsKeys.composition) && !newNode.config().props.containsKey(SemanticsKeys.composition)

                                    val event = if (!isComposition && !isInvalidCompositionRegion) {
                                        s.createEvent(s.toVirtualViewId(id), AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED).apply {
                                            fromIndex = prefixLength
                                            removedCount = removedLeft
                                            addedCount = addedLeft
                                            beforeText = oldText
                                            text.add(values)
                                        }
                                    } else {
                                        // Sent first with a 0 to 0 selection; the same event
                                        // object is resent below with the real range.
                                        s.createTextSelectionChangedEvent(
                                            s.toVirtualViewId(id),
                                            0,
                                            0,
                                            newText.length,
                                            values
                                        )
                                    }

                                    event.className = "android.widget.EditText"

                                    s.sendEvent(event)

                                    if (isComposition || isInvalidCompositionRegion) {
                                        // A value that is not a Long is treated as 0, which gives
                                        // both indices 0.
                                        val range = newConfig.getOrThrow(SemanticsKeys.textSelectionRange) as? Long ?: 0L
                                        // The range packs the start in the high 32 bits and the
                                        // end in the low 32 bits, so (3 shl 32) or 7 gives
                                        // fromIndex 3 and toIndex 7.
                                        event.fromIndex = (range shr 32).toInt()
                                        event.toIndex = (range and 0xffffffffL).toInt()
                                        s.sendEvent(event)
                                    }
                                }
                                else{
                                    SemanticsAccessibilityDelegate.sendEventDefaults(
                                        s,
                                        s.toVirtualViewId(id),
                                        AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                        AccessibilityEvent.CONTENT_CHANGE_TYPE_TEXT,
                                        8
                                    )
                                }
                            } else if (key == SemanticsKeys.textSelectionRange) {

                                // Without editable text, the item count is 0 and the text is
                                // empty.
                                val newText = SemanticsConfigs.getOrNull(newConfig, SemanticsKeys.editableText) as RichText?

                                val createText = newText?.text ?: ""

                                val range = newConfig.getOrThrow(SemanticsKeys.textSelectionRange) as? Long ?: 0L

                                s.sendEvent(
                                    s.createTextSelectionChangedEvent(
                                        s.toVirtualViewId(id),
                                        (range shr 32).toInt(),
                                        (range and 0xffffffffL).toInt(),
                                        createText.length,
                                        SemanticsAccessibilityDelegate.trimText(createText)
                                    )
                                )

                                s.onSelectionChanged(newNodeId)
                            } else if (key == SemanticsKeys.horizontalScrollRange || key == SemanticsKeys.verticalScrollRange) {
                                s.notifySubtreeChanged(newChildren)
                                // The scope for this id was added to scrollScopes earlier in this
                                // same entry's iteration, so the !! holds.
                                val semanticsTreeAccessibility = scrollScopes.firstOrNull { it.semanticsNodeId == id }!!
                                semanticsTreeAccessibility.horizontalScrollAxisRange = SemanticsConfigs.getOrNull(newConfig, SemanticsKeys.horizontalScrollRange)
                                semanticsTreeAccessibility.verticalScrollAxisRange = SemanticsConfigs.getOrNull(newConfig, SemanticsKeys.verticalScrollRange)
                                // Reads are observed only while the scope is still in its
                                // allScopes list; new scopes are created with scrollScopes as that
                                // list.
                                if (semanticsTreeAccessibility.allScopes.contains(semanticsTreeAccessibility)) {
                                    root.snapshotObserver.observeReads(semanticsTreeAccessibility, s.onScrollChanged, ScrollObservationCallback(semanticsTreeAccessibility, s))
                                }
                            } else if (key == SemanticsKeys.focused) {
                                val isFocused = entry.value as Boolean
                                // TYPE_VIEW_FOCUSED is sent only on gaining focus; a content
                                // change follows in both directions.
                                if (isFocused) {
                                    s.sendEvent(s.createEvent(s.toVirtualViewId(newNodeId), AccessibilityEvent.TYPE_VIEW_FOCUSED))
                                }
                                SemanticsAccessibilityDelegate.sendEventDefaults(s, s.toVirtualViewId(newNodeId), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED, 8)
                            } else if (key == SemanticsActionKeys.customActions) {
                                // New actions on a node that had none trigger an update only if
                                // the list is non-empty. Otherwise the label sets are compared,
                                // ignoring order and repeats, so [A, B] to [B, A] sends nothing
                                // while [A, B] to [A] does.
                                val newActions = newConfig.getOrThrow(SemanticsActionKeys.customActions) as List<*>
                                val oldActions = SemanticsConfigs.getOrNull(oldConfig, SemanticsActionKeys.customActions) as List<*>?
                                if (oldActions == null) {
                                    if (newActions.isNotEmpty()) {
                                        shouldSendStateUpdate = true
                                    }
                                } else {
                                    val newLabels = LinkedHashSet<Any?>()
                                    newActions.forEach { newLabels.add((it as LabeledAction).label) }
                                    val oldLabels = LinkedHashSet<Any?>()
                                    oldActions.forEach { oldLabels.add((it as LabeledAction).label) }
                                    shouldSendStateUpdate = !(newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels))
                                }
                            } else if (entry.value is LabeledAction) {
                                val newAction = entry.value as LabeledAction
                                val oldAction = SemanticsConfigs.getOrNull(oldConfig, entry.key)
                                // Two actions match when they are the same object, or when they
                                // share a label and either both have or both lack an action.
                                // Adding or removing just the action therefore counts as a change.
                                val sameAction = if (newAction === oldAction) {
                                    true
                                } else if (oldAction is LabeledAction) {
                                    newAction.label == oldAction.label &&
                                            (newAction.action != null || oldAction.action == null) &&
                                            (newAction.action == null || oldAction.action != null)
                                } else {
                                    false
                                }
                                shouldSendStateUpdate = !sameAction
                            }
                            else shouldSendStateUpdate = true
                        }
                    }

                    if (!shouldSendStateUpdate) {
                        // A property removed from the node also counts as a change
                        shouldSendStateUpdate = oldConfig.any { !newNode.config().props.containsKey(it.key) }
                    }

                    // At most one undefined content change is sent per node, however many of its
                    // properties changed.
                    if (shouldSendStateUpdate) {
                        SemanticsAccessibilityDelegate.sendEventDefaults(s, s.toVirtualViewId(id), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED, 8)
                    }
                }

                // Panes that lost their title have disappeared
                val disappearedPaneIds = IdArraySet(0)
                // Pane ids are tracked across runs. Ids that lost their title are collected first
                // and removed after iterating, so the set is not changed under its own iterator.
                val paneIds = s.paneDisplayedIds
                val paneIterator = IdArraySetIterator(paneIds)
                while (paneIterator.hasNext()) {
                    val id = (paneIterator.next() as Number).toInt()
                    val node = s.currentSemanticsNodes()[id]?.node
                    if (node != null && node.config().props.containsKey(SemanticsKeys.paneTitle)) {
                        continue
                    }
                    disappearedPaneIds.add(id)
                    val oldNode = oldSemanticsNodes[id] as SemanticsNodeSnapshot?
                    val title = oldNode?.config?.let { SemanticsConfigs.getOrNull(it, SemanticsKeys.paneTitle) as String? }
                    s.sendPaneChangeEvents(id, AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED, title)
                }
                for (i in 0 until disappearedPaneIds.count) {
                    paneIds.remove(disappearedPaneIds.items[i])
                }

                // The snapshot map is rebuilt from the current nodes, so the next run compares
                // against this state.
                oldSemanticsNodes.clear()
                for (i in s.currentSemanticsNodes().entries) {
                    // add returns false for an id already tracked, so a pane's appeared event is
                    // sent only once until the pane disappears again.
                    if (i.value.node.config().props
                            .containsKey(SemanticsKeys.paneTitle)
                        && paneIds.add(i.key)) {
                        s.sendPaneChangeEvents(
                            i.key.toInt(), AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_APPEARED,
                            i.value.node.unmergedConfig.getOrThrow(SemanticsKeys.paneTitle) as String
                        )
                    }
                    oldSemanticsNodes[i.key] = SemanticsNodeSnapshot(i.value.node, s.currentSemanticsNodes())
                }

                // Saved together with the cleared flag, these are what the next run of this case
                // compares against.
                s.previousSemanticsRoot = SemanticsNodeSnapshot(root.semanticsOwner.unmergedRootNode(), s.currentSemanticsNodes())
                s.semanticsChangesPending = false
            }
            6 -> {
                sendCapiEvents()
            }
            7 -> {
                AppLovinFullscreenActivity.d(target as AppLovinFullscreenActivity)
            }
            8 -> {
                AppLovinNativeAdImpl.t(target as AppLovinNativeAdImpl)
            }
            9 -> {
                ApsInterstitialActivity.b(target as ApsInterstitialActivity)
            }
            10 -> {
                // Same decrement-and-release logic as decrementAndFinish, applied to a
                // ReleasableHandle.
                val s = target as ReleasableHandle
                synchronized(s.lock) {
                    if (s.closed || --s.refCount > 0) {
                        return
                    }
                    if (s.refCount < 0) {
                        val error = IllegalStateException()
                        synchronized(s.lock) {
                            s.failure = error
                        }
                    } else {
                        s.release()
                    }
                }
            }
            11 -> {
                decrementAndFinish()
            }
            12 -> {
                BannerView.a(target as BannerView)
            }
            13 -> {
                BaseAdLoader.a(target as BaseAdLoader)
            }
            14 -> {
                BiddingBaseManager.c(target as BiddingBaseManager)
            }
            15 -> {
                releaseSubscriptions()
            }
            16 -> {
                val s = target as RefreshableComponent
                s.refresh(true)
            }
            17 -> {
                val task = target as ShieldedTask
                // Nothing runs while ShieldedTask's class is listed in crashingClasses. Otherwise
                // any Throwable from execute goes to handleThrowable and does not leave run.
                if (!CrashShield.crashingClasses.contains(ShieldedTask::class.java)) {
                    try {
                        task.execute()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ShieldedTask::class.java, e)
                    }
                }
            }
            18 -> {
                val s = target as PendingRunnableHolder
                // A null pending does nothing. After a normal run the field is cleared, so a
                // stored runnable runs once through here; if it throws, the field stays set.
                s.pending?.let {
                    it.run()
                    s.pending = null
                }
            }
            19 -> {
                DeferredCallback.fire(target as DeferredCallback)
            }
            20 -> {
                val s = target as PendingCounter
                // Only a count that reaches exactly 0 notifies the listener. For example, 1
                // becomes 0 and fires, and a further run gives -1, which is reported with the text
                // '-1'.
                --s.remaining
                if (s.remaining <= 0) {
                    if (s.remaining >= 0) {
                        s.listener.onCountReached()
                    } else {
                        ErrorReporter.reportError(
                            s.remaining.toString()
                        )
                    }
                }
            }
            21 -> {
                DTBInterstitialActivity.a(target as DTBInterstitialActivity)
            }
            22 -> {
                DTBMetricsConfiguration.a(target as DTBMetricsConfiguration)
            }
            23 -> {
                DTBMetricsProcessor.b(target as DTBMetricsProcessor)
            }
            24 -> {
                val s = target as PlaybackAnalytics
                // The event is dispatched before any listener is released below.
                s.dispatchEvent(s.currentEventTime(), 1028, PlaybackAnalyticsEvent(13))

                // Release all listeners, delivering any pending finished events first
                val registry = s.listeners
                val holders = registry.listeners as CopyOnWriteArraySet<ListenerEntry>
                for (entry in holders) {
                    // Each entry is marked released before its pending finish is delivered. A
                    // pending finish is delivered only once, because pendingFinish is reset first.
                    val finishedEvent = registry.finishedEvent as FinishedEventCallback
                    entry.released = true
                    if (entry.pendingFinish) {
                        entry.pendingFinish = false
                        finishedEvent.onFinished(entry.listener, entry.flags.build())
                    }
                }
                // The entries are removed, and the registry is marked released, only after every
                // entry has been handled.
                holders.clear()
                registry.released = true
            }
            25 -> {
                val s = target as MediaAnalytics
                // Same order as case 24: dispatch first, then release the listeners.
                s.dispatchEvent(s.currentEventTime(), 1028, MediaAnalyticsEvent(29))
                s.listeners.release()
            }
            26 -> {
                val s = target as IdleMonitor
                // Below 300000 nothing happens. At or above it, the component is marked expired
                // and the count restarts from 0.
                if (s.idleTimeMs >= 300000L) {
                    (s.controller.component as TrackedComponent).expired = true
                    s.idleTimeMs = 0L
                }
            }
            27 -> {
                val s = target as ToggleTask
                s.setActive(false)
            }
            28 -> {
                val s = target as DropdownController
                // The value is read once, and popupShowing is stored only after updatePopupState,
                // so that call still sees the previous value in s.popupShowing.
                val isShowing = s.textView.isPopupShowing
                s.updatePopupState(isShowing)
                s.popupShowing = isShowing
            }

            else -> {
                // Reached for taskType 29 and any other unlisted code; target must be a
                // PlayerMessage.
                val s = target as PlayerMessage
                try {
                    synchronized(s) {

                    }
                    try {
                        // markProcessed(true) runs in finally, so the message counts as processed
                        // even when handleMessage throws.
                        s.target.handleMessage(s.type, s.payload)
                    } finally {
                        s.markProcessed(true)
                    }
                } catch (exception: PlaybackFailure) {
                    // A PlaybackFailure is handed with a message to
                    // CommonUtils.logWarningWithException and then to Failures.propagate; other
                    // exceptions leave run directly.
                    CommonUtils.logWarningWithException(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        exception
                    )
                    Failures.propagate(exception)
                }
            }
        }
    }

}
