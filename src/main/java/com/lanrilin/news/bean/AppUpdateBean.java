/*
 * Holds app update details read from a JSON object. Missing keys give an empty string, or 0 for
 * force.
 */
package com.lanrilin.news.bean;

import org.json.JSONObject;

public class AppUpdateBean {
    public String upgradeLog;
    public int force;
    public String version;

    public String pkg;

    public AppUpdateBean(JSONObject obj) {
        upgradeLog = obj.optString("upgrade_log");
        version = obj.optString("version");
        force = obj.optInt("force");//是否强制
        pkg = obj.optString("pkg");
    }
}
