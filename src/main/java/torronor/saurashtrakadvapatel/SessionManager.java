package torronor.saurashtrakadvapatel;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the login: Login stores the family id the server answered with, and the screens that need
 * a member ask isLoggedIn() and getUserDetails().get("familyid").
 */
public class SessionManager {
    private static final String PREF_NAME = "LoginPref";
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_FAMILYID = "familyid";

    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String familyID) {
        pref.edit().putBoolean(IS_LOGIN, true).putString(KEY_FAMILYID, familyID).apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_FAMILYID, pref.getString(KEY_FAMILYID, null));
        return user;
    }
}
