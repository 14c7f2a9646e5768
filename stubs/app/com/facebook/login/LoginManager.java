package com.facebook.login;

/**
 * Stand-in for the Facebook sign-in service's LoginManager (the served SDK refuses to start
 * without the maker's app registration). No Facebook session is ever opened here, so logging out
 * has nothing to end.
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Empty; the real one clears the current access token.
     */
    public void logOut() {
    }
}
