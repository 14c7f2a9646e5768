package com.norrano.videos.utilities;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of form fields.
 */
public class Utils {

    public static boolean isEmpty(String text) {
        // Null, empty and spaces-only text all count as empty.
        return TextUtils.isEmpty(text) || text.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        // Trims first. Unlike isEmpty, it needs a non-null argument.
        return Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Digits only, as many as a national number has: 7 to 15.
     */
    public static boolean isValidMobile(String mobile) {
        // Trims first. A leading plus, a dash or inner spaces fail, and "5551234" with 7 digits
        // passes.
        return mobile.trim().matches("\\d{7,15}");
    }
}
