// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

/**
 * What a request says about the device: its UDID and type, model, Android id, firmware, app and
 * connection, and the last known location (none here).
 */
public class EMMADevice {

    private String uuid;
    private String udidType;
    private String model;
    private String androidId;
    private EMMAFirmwareInfo firmwareInfo;
    private EMMASoftwareInfo softwareInfo;
    private EMMAConnectionInfo connectionInfo;
    private EMMAUserLocationInfo locationInfo;

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getUdidType() {
        return udidType;
    }

    public void setUidType(String udidType) {
        this.udidType = udidType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setDeviceId(String androidId) {
        this.androidId = androidId;
    }

    public EMMAFirmwareInfo getFirmwareInfo() {
        return firmwareInfo;
    }

    public void setFirmwareInfo(EMMAFirmwareInfo firmwareInfo) {
        this.firmwareInfo = firmwareInfo;
    }

    public EMMASoftwareInfo getSoftwareInfo() {
        return softwareInfo;
    }

    public void setSoftwareInfo(EMMASoftwareInfo softwareInfo) {
        this.softwareInfo = softwareInfo;
    }

    public EMMAConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public void setConnectionInfo(EMMAConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    public EMMAUserLocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(EMMAUserLocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }
}
