// Stands in for Firebase's app options: the application id, the sender id of messaging, the
// project id and the API key, each when one was given.
package com.google.firebase;

public final class FirebaseOptions {
    private final String applicationId;
    private final String gcmSenderId;
    private final String projectId;
    private final String apiKey;

    public FirebaseOptions(String applicationId, String gcmSenderId) {
        this(applicationId, gcmSenderId, null, null);
    }

    public FirebaseOptions(String applicationId, String gcmSenderId, String projectId, String apiKey) {
        this.applicationId = applicationId;
        this.gcmSenderId = gcmSenderId;
        this.projectId = projectId;
        this.apiKey = apiKey;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }
}
