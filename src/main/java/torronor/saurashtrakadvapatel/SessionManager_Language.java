package torronor.saurashtrakadvapatel;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the language the user chose in the start screen's menu: "en" (English, until one is
 * chosen) or "gu" (Gujarati). Screens read it with getUserDetails().get("Language").
 */
public class SessionManager_Language {
    private static final String PREF_NAME = "LanguagePref";
    public static final String KEY_LANGUAGE = "Language";

    SharedPreferences pref;

    public SessionManager_Language(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setLanguage(String language) {
        pref.edit().putString(KEY_LANGUAGE, language).apply();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_LANGUAGE, pref.getString(KEY_LANGUAGE, "en"));
        return user;
    }
}
