// Stand-in for the Google sign-in module's config, read by Gson from the asset googleConf.json.
package com.lantero.google.login.data;

/**
 * The content of googleConf.json: {"google_login":{"server_client_id":"..."}}.
 */
public class GoogleConf {
    public GoogleLogin google_login;

    public static class GoogleLogin {
        /**
         * The OAuth client id of the game's server; Google issues its id tokens for it.
         */
        public String server_client_id;
    }
}
