/*
 * A password passes when it is non-null and has at least six characters after trimming, so " abc12
 * " fails.
 */
package com.norrano.videos.utilities;

/**
 * Checks of the password fields.
 */
public class FormValidationUtility {

    public static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean validatePassword(String password) {
        return password != null && password.trim().length() >= MIN_PASSWORD_LENGTH;
    }
}
