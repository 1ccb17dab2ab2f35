/*
 * Serializable holder for the server's version-update reply: force-update flag, new-version flag,
 * latest version number and update text, all kept as Strings.
 */
package come.isuixin.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Description : 版本更新后台返回信息
 */

public class VersionBean implements Serializable {

    public String forceUpdate;//是否强制更新
    public String newVersion;//是否有新版本
    public String version;//最新版本号
    public String versionDes;//更新内容

    public String getForceUpdate() {
        // Maps both null and an empty value to "", so callers can compare the result without a
        // null check; the public field itself can still be null.
        if (!TextUtils.isEmpty(forceUpdate)) return forceUpdate;
        else return "";
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionDes() {
        return versionDes;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionDes(String versionDes) {
        this.versionDes = versionDes;
    }
}
