/*
 * Stores the signed-in user's profile, login state, password digest and tokens in one private
 * SharedPreferences file through static methods. Plain values are put and read under fixed keys,
 * while the access token, notification token and user are saved as Gson JSON strings and parsed
 * back with a new Gson on each read. Every call fetches the preferences file and, for writes, a
 * new editor, so the class itself caches no state. Some setters use commit, which writes to disk
 * before returning, and others use apply, which updates memory at once and writes later.
 */
package com.norrano.videos.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.models.NotificationToken;
import com.norrano.videos.network.models.response.LoginDataEnvelope;

import okio.ByteString;

public class NorraNoPrefs {

    /**
     * Names the one preferences file all methods use; this and the key strings below are what sits
     * on disk, so changing any of them leaves earlier saved values under the old name.
     */
    public static final String VIRTUAL_PREF = "VIRTUAL_MANAGER_PREF";
    public static final String MOBILE_COUNTRY_CODE = "MobileCountryCode";
    public static final String KEY_AUTHORIZED_USER = "KEY_AUTHORIZED_USER";
    public static final String KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN";
    private static final String KEY_NOTIFICATION_TOKEN = "KEY_NOTIFICATION_TOKEN";
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String EMAIL = "mail_address";
    public static final String USER_ID = "UserId";
    public static final String MOBILE = "Mobile";
    public static final String FIRST_NAME = "FristName";
    public static final String LAST_NAME = "LastName";
    public static final String PASSWORD = "Password";
    public static final String IS_EMAIL = "IsEmail";
    public static final String IS_FB = "IsFbUser";
    public static final String IS_INSTA = "IsInstaId";
    public static final String SOCIAL_MEDIA_ID = "SocialMediaId";
    public static final String IS_VIDEO_TEMP_LOCKED = "IS_VIDEO_TEMP_LOCKED";
    public static final String IS_FIRST_TIME_USER = "IS_FIRST_TIME_USER";

    /**
     * The class has only static members, so it is not meant to be instantiated.
     */
    private NorraNoPrefs() {
    }

    public static void setMobileCountryCode(Context context, String code) {
        // commit writes synchronously and returns whether it succeeded, and that result is ignored
        // here.
        getEditor(context).putString(MOBILE_COUNTRY_CODE, code).commit();

    }
    public static void setUserMail(Context context, String email) {
        getEditor(context).putString(EMAIL, email).commit();
    }

    public static String getUserMail(Context context) {
        return getSharedPreferences(context).getString(EMAIL, "");
    }

    public static void setUserId(Context context, int id) {
        // apply returns before the disk write, unlike the commit-based setters, but getUserId sees
        // the new value at once.
        getEditor(context).putInt(USER_ID, id).apply();
    }

    public static int getUserId(Context context) {
        // Gives 0 until setUserId has run.
        return getSharedPreferences(context).getInt(USER_ID, 0);
    }

    public static void setMobile(Context context, String code) {
        getEditor(context).putString(MOBILE, code).commit();

    }

    public static String getMobile(Context context) {
        return getSharedPreferences(context).getString(MOBILE, "");
    }
    public static void setFirstName(Context context, String code) {
        getEditor(context).putString(FIRST_NAME, code).commit();

    }

    public static String getFirstName(Context context) {
        return getSharedPreferences(context).getString(FIRST_NAME, "");
    }

    public static void setLastName(Context context, String code) {
        getEditor(context).putString(LAST_NAME, code).commit();

    }

    public static String getLastName(Context context) {
        return getSharedPreferences(context).getString(LAST_NAME, "");
    }

    public static void setIsEmail(Context context, boolean value) {
        getEditor(context).putBoolean(IS_EMAIL, value).commit();
    }


    public static void setIsFb(Context context, boolean value) {
        getEditor(context).putBoolean(IS_FB, value).commit();
    }

    public static void setIsInsta(Context context, boolean value) {
        getEditor(context).putBoolean(IS_INSTA, value).commit();
    }

    public static void setSocialMediaId(Context context, String id) {
        getEditor(context).putString(SOCIAL_MEDIA_ID, id).commit();
    }

    /**
     * Keeps only the password's SHA-256 digest, never the password itself.
     */
    public static void setPassword(Context context, String code) {
        // SHA-256 yields 32 bytes, so the stored hex string is always 64 characters whatever the
        // password's length.
        getEditor(context).putString(PASSWORD, ByteString.encodeUtf8(code).sha256().hex()).commit();

    }


    public static String getMobileCountryCode(Context context) {
        return getSharedPreferences(context).getString(MOBILE_COUNTRY_CODE, "");
    }
    public static void setIsLogin(Context context, boolean loginState) {
        getEditor(context).putBoolean(IS_LOGIN, loginState).apply();
    }
    public static boolean getIsLogin(Context context) {
        return  getSharedPreferences(context).getBoolean(IS_LOGIN,false);
    }

    /**
     * Clears only the token, the saved user, the password's digest and the temporary video lock.
     * Login state, profile fields, the first-time flag and the notification token all remain.
     */
    public static void signOut(Context context) {
        // All four removals go through one editor, so they take effect together in a single apply.
        getEditor(context).remove(KEY_ACCESS_TOKEN)
                .remove(KEY_AUTHORIZED_USER)
                .remove(PASSWORD)
                .remove(IS_VIDEO_TEMP_LOCKED)
                .apply();

    }

    public static void setIsFirstTimeUser(Context context, boolean isFirstTimeUser) {
        getEditor(context).putBoolean(IS_FIRST_TIME_USER, isFirstTimeUser).apply();
    }

    public static boolean getIsFirstTime(Context context) {
        // Defaults to true, so a fresh install reports a first-time user until
        // setIsFirstTimeUser(false) runs.
        return getSharedPreferences(context).getBoolean(IS_FIRST_TIME_USER, true);
    }

    public static void saveAuthorizedUser(Context context, LoginDataEnvelope.LoginData authUser) {

        // The user is stored as a JSON string and read back with Gson in getAuthorizedUser. Field
        // changes in LoginData affect how older saved strings deserialize. A password that the
        // server sent along is not stored.
        authUser.setPassword(null);
        // setPassword runs on the caller's own object, so whatever it changes stays changed for
        // the caller after this method returns.
        getEditor(context).putString(KEY_AUTHORIZED_USER, new Gson().toJson(authUser)).apply();
    }


    public static void saveAccessToken(Context context, AccessToken accessToken) {
            // The token is stored as Gson's field-by-field JSON of AccessToken, so the class must
            // still match when getAccessToken parses it.
            getEditor(context).putString(KEY_ACCESS_TOKEN, new Gson().toJson(accessToken)).apply();
    }
    public static void saveNotificationToken(Context context, NotificationToken token) {
        getEditor(context).putString(KEY_NOTIFICATION_TOKEN, new Gson().toJson(token)).apply();
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE makes the file readable only by this app.
        return context.getSharedPreferences(VIRTUAL_PREF, Context.MODE_PRIVATE);
    }



    public static AccessToken getAccessToken(Context context) {

        SharedPreferences pref = getSharedPreferences(context);
        Gson gson = new Gson();
        String tokenString = pref.getString(KEY_ACCESS_TOKEN, "");
        // Builds a new Gson on each call, and the result is an AccessToken rebuilt from the fields
        // saveAccessToken serialized.
        return gson.fromJson(tokenString, AccessToken.class);
    }


    public static NotificationToken getNotificationToken(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        Gson gson = new Gson();
        String tokenString = pref.getString(KEY_NOTIFICATION_TOKEN,"");
        // Makes the same JSON round trip as getAccessToken, against the string
        // saveNotificationToken wrote.
        return gson.fromJson(tokenString, NotificationToken.class);
    }

    public static LoginDataEnvelope.LoginData getAuthorizedUser(Context context) {

        SharedPreferences pref = getSharedPreferences(context);
        Gson gson = new Gson();
        String userString = pref.getString(KEY_AUTHORIZED_USER, "");
        // The user comes back as saveAuthorizedUser wrote it, after that method's
        // setPassword(null) call.
        return gson.fromJson(userString, LoginDataEnvelope.LoginData.class);
    }

}
