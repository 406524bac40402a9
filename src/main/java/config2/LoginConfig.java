/*
 * Reads the login and payment switches and customer-service links from one JSON config string into
 * public fields, each starting from a default. Parsing stops at the first key it cannot read, so
 * the fields before that key hold parsed values and the rest keep their defaults. The boolean
 * getters treat only the exact string "1" as on.
 */
package config2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录配置
 */
public class LoginConfig {
    /**
     * 1  展示google登录按钮,0 不展示
     */
    public String googleLoginSwitch = "1";

    /**
     * 1  展示facebook登录按钮,0 不展示
     */
    public String facebookLoginSwitch = "1";

    /**
     * 1  展示游客登录按钮,0 不展示
     */
    public String touristLoginSwitch = "1";

    /**
     * 客服邮箱
     */
    public String customerServiceEmail = "";

    /**
     * 客服联系
     */
    public String customerServiceUrl = "";

    /**
     * 官方论坛
     */
    public String officialContactUrl = "";

    public String virtualPayReportSwitch = "0";

    public String registerAgreementSwitch = "1";

    /**
     * Has no default, so it stays null when the config is empty or parsing stops before
     * "privacy_address".
     */
    public String privacyAddress;

    public String mycardSwitch="0";

    public String googlePaySwitch="0";

    public String welfareLevelLimitText="";
    public String goodSayPopupSwitch = "0";//1显示0不显示

    /**
     * An empty or null string leaves every default in place; keys are read in order and any
     * missing key throws a JSONException that is swallowed. For example, if "switch_mycard" is
     * absent, mycardSwitch, googlePaySwitch, welfareLevelLimitText and goodSayPopupSwitch stay
     * "0", "0", "", "0".
     */
    public LoginConfig(String configAll) {
        if (!TextUtils.isEmpty(configAll)) {
            try {
                JSONObject jsonObject = new JSONObject(configAll);
                googleLoginSwitch = jsonObject.getString("switch_google_login");//1表示展示googleButton， 0表示不展示
                facebookLoginSwitch = jsonObject.getString("switch_facebook_login");
                touristLoginSwitch = jsonObject.getString("switch_tourist_login");
                customerServiceEmail = jsonObject.getString("email_customer_service");//客服邮箱
                // The value is not kept, but the key must still be present or parsing stops here.
                jsonObject.getString("forget_url");
                customerServiceUrl = jsonObject.getString("url_kefu_contact");
                officialContactUrl = jsonObject.getString("url_official_contact");
                jsonObject.getString("switch_trial_login");
                jsonObject.getString("switch_suspended");
                virtualPayReportSwitch =  jsonObject.getString("switch_virtual_pay_report");
                registerAgreementSwitch = jsonObject.getString("switch_register_agreement");
                privacyAddress = jsonObject.getString("privacy_address");
                mycardSwitch =  jsonObject.getString("switch_mycard");
                googlePaySwitch =  jsonObject.getString("switch_google_pay");
                welfareLevelLimitText = jsonObject.getString("text_welfare_level_limit");
                goodSayPopupSwitch = jsonObject.getString("switch_good_say_popup");
            } catch (JSONException e) {
            }
        }
    }


    /**
     * @return 是否有 google 登录入口
     */
    public boolean isGoogleLoginEnabled() {
        // Only the exact string "1" enables the button; values such as "true" or " 1" count as
        // off.
        return "1".equals(googleLoginSwitch);
    }
    /**
     * @return 是否有 facebook 登录入口
     */
    public boolean isFacebookLoginEnabled() {
        return "1".equals(facebookLoginSwitch);
    }

    /**
     * @return 服务邮箱地址
     */
    public String getServiceEmail() {
        // Returns "" when the config did not supply "email_customer_service".
        return customerServiceEmail;
    }
}
