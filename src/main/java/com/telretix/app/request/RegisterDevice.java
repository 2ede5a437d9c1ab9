/*
 * Gson body describing this device to the server: a token, a login flag, an identifier, the
 * username, model, make, OS and version, the platform and the user id. Each value comes in through
 * its own setter before serialization. Strings that are never set stay null and are left out by
 * Gson's default settings, but the primitive fields always go out.
 */
package com.telretix.app.request;

import com.google.gson.annotations.SerializedName;

public class RegisterDevice {
    @SerializedName("device_token")
    private String deviceToken;
    @SerializedName("logged_in")
    private boolean loggedIn;
    @SerializedName("device_uuid")
    private String deviceUUID;
    @SerializedName("device_username")
    private String deviceUsername;
    @SerializedName("device_model")
    private String deviceModel;
    @SerializedName("platform")
    private String platform;
    /**
     * A primitive int, so it can't be omitted: a request built before a user is known sends
     * user_id as 0.
     */
    @SerializedName("user_id")
    private int userID;
    @SerializedName("device_make")
    private String deviceMake;
    @SerializedName("device_os")
    private String deviceOS;
    @SerializedName("device_os_version")
    private String deviceOSVersion;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setDeviceUsername(String deviceUsername) {
        this.deviceUsername = deviceUsername;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setDeviceMake(String deviceMake) {
        this.deviceMake = deviceMake;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }
}
