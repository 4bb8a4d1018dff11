/*
 * Collects reward point amounts, ad and client identifiers, an API token and server endpoint URLs
 * in one mutable object, and offers a VPN check for an activity. Every endpoint is baseUrl
 * followed by a PHP script path, and baseUrl comes from the app.baseUrl system property or the
 * built-in address. Field initializers run top to bottom and before the constructor body, so
 * baseUrl must stay declared above every field that appends to it.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppConfig {
    /**
     * Public, non-final fields: any holder can change a value, and the change affects only this
     * instance.
     */
    public int rewardPoints = 30;
    public int bonusPoints = 50;
    public int taskPoints = 20;
    public int quizPoints = 10;
    public int spinPoints = 10;
    public double pointRate = 0.1;
    public String appId = "YOUR_APP_ID";
    public String publisherId = "YOUR_PUBLISHER_ID";
    public String adPlacementId = "YOUR_PLACEMENT_ID";
    public String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";
    public String clientId = "YOUR_CLIENT_ID";
    public int batchSize = 10;
    // The system properties point the app at another server (the stub server in tests and runs).
    public String baseUrl = System.getProperty("app.baseUrl", "https://rewards.example/app/api/v1");

    public String loginUrl = baseUrl + "/userLogin.php";
    public String login2Url = baseUrl + "/userLogin2.php";
    public String registerUrl = baseUrl + "/userRegister.php";
    public String geoIpUrl = System.getProperty("app.geoIpUrl", "https://freegeoip.app/json/");
    public String appApiUrl = baseUrl + "/app-api.php";
    public String userDataUrl = baseUrl + "/getuserdata.php";
    public String paymentRequestUrl;
    public String topUsersUrl;
    public String phpApiToken;

    public String linkUrl;
    public String rateUpdateUrl;

    /**
     * Returns true while a VPN is still connecting as well as once it is connected.
     */
    public boolean isVpnConnected(Activity activity) {
        // Without a VPN network there is no info, which counts as not connected
        NetworkInfo vpn = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpn != null && vpn.isConnectedOrConnecting();
    }

    /**
     * baseUrl has already been resolved when this body runs, so each URL built here, such as
     * topUsersUrl (baseUrl followed by /topuserlist.php), follows the same system property as the
     * field initializers.
     */
    public AppConfig() {
        String passwordResetUrl = baseUrl + "/passwordreset.php";
        topUsersUrl = baseUrl + "/topuserlist.php";
        paymentRequestUrl = baseUrl + "/paymentrequest.php";
        linkUrl = baseUrl + "/link.php";
        String link2Url = baseUrl + "/link2.php";
        rateUpdateUrl = baseUrl + "/updratescor.php";
        String paymentsUrl = baseUrl + "/userpaymentlist.php";
        String quizUrl = baseUrl + "/quiz.php";
        String historyUrl = baseUrl + "/history.php";
        phpApiToken = "YOUR_API_TOKEN";
    }
}
