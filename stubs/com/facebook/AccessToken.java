// Stands in for the Facebook SDK's access token, as the broadcasts of a token change carry it: j_2 is the
// field that a change is compared on (the user the token is for). The full constructor keeps the token's
// fields as read back from its JSON form; a token is expired once its expiry time has passed.
package com.facebook;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccessToken implements Parcelable {
    /** m: the latest date, the expiry of a token that never expires. */
    public static final java.util.Date m = new java.util.Date(Long.MAX_VALUE);

    public final String j_2;

    public final String token;
    public final String applicationId;
    public final java.util.List<String> permissions;
    public final java.util.List<String> declinedPermissions;
    public final java.util.List<String> expiredPermissions;
    public final AccessTokenSource source;
    public final java.util.Date expires;
    public final java.util.Date lastRefresh;
    public final java.util.Date dataAccessExpirationTime;
    public final String graphDomain;

    public AccessToken(String userId) {
        this(null, null, userId, null, null, null, null, null, null, null, null);
    }

    public AccessToken(String token, String applicationId, String userId, java.util.List<String> permissions,
            java.util.List<String> declinedPermissions, java.util.List<String> expiredPermissions, AccessTokenSource source,
            java.util.Date expires, java.util.Date lastRefresh, java.util.Date dataAccessExpirationTime, String graphDomain) {
        // No argument is checked here, unlike the SDK's token, which throws when the token,
        // application id or user id is null or empty.
        this.j_2 = userId;
        this.token = token;
        this.applicationId = applicationId;
        this.permissions = permissions;
        this.declinedPermissions = declinedPermissions;
        this.expiredPermissions = expiredPermissions;
        this.source = source;
        this.expires = expires;
        this.lastRefresh = lastRefresh;
        this.dataAccessExpirationTime = dataAccessExpirationTime;
        this.graphDomain = graphDomain;
    }

    public boolean isExpired() {
        return expires != null && new java.util.Date().after(expires);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the user id is parcelled, so a token rebuilt through CREATOR keeps just that field;
        // the SDK's token parcels all of its fields.
        dest.writeString(j_2);
    }

    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel source) {
            return new AccessToken(source.readString());
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };
}
