// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

public class EMMASoftwareInfo {

    private String appVersion;
    private String sdkBuild;
    private String language;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSdkBuild() {
        return sdkBuild;
    }

    public void setSdkBuild(String sdkBuild) {
        this.sdkBuild = sdkBuild;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
