/*
 * Checks that a launch with nobody signed in hands over to the login screen and closes the
 * launcher, and that the login screen offers email and password fields and a Login button.
 */
package com.norrano.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.norrano.videos.activities.LauncherActivity;
import com.norrano.videos.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void signedOutReachesTheLoginScreen() {
        // setup() takes the activity through create, start and resume, so the launcher has already
        // chosen its next screen when get() returns.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Screens.assertOpened(LoginActivity.class, Screens.nextStarted(launcher));
        assertTrue(launcher.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.findViewById(R.id.email_et) instanceof EditText);
        assertTrue(login.findViewById(R.id.password_et) instanceof EditText);
        assertEquals("Login", ((Button) login.findViewById(R.id.login_btn)).getText().toString());
    }
}
