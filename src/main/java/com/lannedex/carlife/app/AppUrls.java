/*
 * Chooses backend hosts from the build-type string resource and builds every endpoint URL from
 * them. Static fields initialise in textual order when the class first loads, so isDebug and isSit
 * must stay above the hosts, and that first access needs CLApplication's resources to be ready.
 */
package com.lannedex.carlife.app;

import com.lannedex.carlife.R;

public class AppUrls {

    /**
     * Any build type other than RELEASE counts as debug, SIT included.
     */
    public static boolean isDebug =
            !"RELEASE".equals(CLApplication.getAppResources().getString(R.string.BUILD_TYPE_STR));
    public static boolean isSit =
            "SIT".equals(CLApplication.getAppResources().getString(R.string.BUILD_TYPE_STR));

    /**
     * Used only when isDebug is true, choosing between two test hosts by isSit.
     */
    public static final String sitBaseUrl = isSit  ? "http://172.16.88.46:6060/life-web" : "http://172.16.88.216:8082";

    /**
     * A JVM system property of this name overrides the choice; without one, debug builds use
     * sitBaseUrl.
     */
    public static final String baseUrl = System.getProperty("carlife.baseUrl", isDebug ? sitBaseUrl : "http://api.vehicle.example");
    public static final String configBaseUrl = System.getProperty("carlife.configBaseUrl", isDebug ? "http://172.16.88.50:8080" : "https://config.vehicle.example");

    /**
     * The only endpoint built on configBaseUrl; checkUpdate posts here and every other URL uses
     * baseUrl.
     */
    public static final String checkUpdateUrl = configBaseUrl + "/worf-mgmtcenter-web/api/v1/appVer/checkUpdate.json";

    public static final String bindClientUrl = baseUrl + "/m/v1/user/bindclient.json";

    public static final String unbindClientUrl = baseUrl + "/m/v1/user/unbindclient.json";

    public static final String sendSmsCodeUrl = baseUrl + "/m/v1/user/sendSmsCode.json";

    public static final String loginUrl = baseUrl + "/m/v1/user/login.json";

    public static final String registerSendMsgUrl = baseUrl + "/m/v1/user/registerSendMsg.json";

    public static final String registerUserUrl = baseUrl + "/m/v1/user/registerUser.json";

    public static final String suggestUrl = baseUrl + "/m/v1/about/suggest.json";

    public static final String queryEqptListUrl = baseUrl + "/m/v1/equ/queryEqptList.json";

    public static final String relateUrl = baseUrl + "/m/v1/equ/relate.json";

    public static final String sendRelateSmsCodeUrl = baseUrl + "/m/v1/equ/sendRelateSmsCode.json";

    public static final String scanUrl = baseUrl + "/m/v1/car/scan.json";

    public static final String queryCarUrl = baseUrl + "/m/v1/monitor/queryCar.json";

    public static final String queryEqptsByCarIdUrl = baseUrl + "/m/v1/monitor/queryEqptsByCarId.json";

    public static final String dayPointsUrl= baseUrl + "/m/v1/playback/daypoints.json";

    public static final String countUrl= baseUrl + "/m/v1/playback/count.json";
}
