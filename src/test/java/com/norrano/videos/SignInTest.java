/*
 * Drives the sign-in screens under Robolectric against the shared test backend: registration,
 * login, forgotten password, and carrying a login answer through a Parcel. Each test builds its
 * activity, types into fields and clicks buttons through the Screens helpers, then checks an error
 * text, a snackbar, the next started intent or the saved user. Answers from the network arrive
 * later, so those checks poll with waitUntil. Validation tests read backend.getRequestCount just
 * before a click and compare it afterwards, showing the form sent nothing. Tests that log in call
 * register with an email first.
 */
package com.norrano.videos;

import static com.norrano.videos.Screens.assertOpened;
import static com.norrano.videos.Screens.backend;
import static com.norrano.videos.Screens.click;
import static com.norrano.videos.Screens.nextStarted;
import static com.norrano.videos.Screens.register;
import static com.norrano.videos.Screens.snackbar;
import static com.norrano.videos.Screens.text;
import static com.norrano.videos.Screens.throughParcel;
import static com.norrano.videos.Screens.type;
import static com.norrano.videos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.norrano.videos.activities.ForgotPasswordActivity;
import com.norrano.videos.activities.LoginActivity;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.activities.RegisterActivity;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.response.LoginDataEnvelope;
import com.norrano.videos.prefs.NorraNoPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void registerANewUserThenTheLoginScreen() {
        // The login screen is built only to follow its sign-up link. The intent it starts then
        // builds RegisterActivity, so that screen gets whatever extras the link put in.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.no_account_signup_tv);
        Intent intent = nextStarted(login);
        assertOpened(RegisterActivity.class, intent);

        Activity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(activity, R.id.full_name_tv, "Ann Lee");
        type(activity, R.id.email_et, "new@example.com");
        type(activity, R.id.mobile_no_tv, "5551234567");
        type(activity, R.id.password_et, "secret1");
        // The confirmation (secret2) differs from the password (secret1), so the first click has
        // to stop at the mismatch error.
        type(activity, R.id.conf_password_et, "secret2");
        // Read the count right before the click, so that any request sent by the invalid submit
        // would show as a difference.
        int requests = backend.getRequestCount();
        click(activity, R.id.register_btn);
        assertEquals(activity.getString(R.string.confirem_password_missmatch), text(activity, R.id.error_conf_password_tv));
        assertEquals(requests, backend.getRequestCount());

        // Only the confirmation is corrected; the other fields keep their typed values, so the
        // form is now valid.
        type(activity, R.id.conf_password_et, "secret1");
        click(activity, R.id.register_btn);
        // The registration answer comes back asynchronously, so wait for the snackbar instead of
        // checking right after the click.
        waitUntil(() -> snackbar(activity) != null);
        assertEquals("Registration successful, please log in", snackbar(activity));
        assertOpened(LoginActivity.class, nextStarted(activity));
    }

    @Test
    public void registerWithAOneWordOrHyphenedNameOrABadNumberShowsItsErrorAndSendsNothing() {
        Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.full_name_tv, "Jean-Luc");
        // The error shows while typing, before any click: a single hyphenated word counts as no
        // last name.
        assertEquals(activity.getString(R.string.enter_last_name), text(activity, R.id.error_full_name_tv));
        type(activity, R.id.email_et, "jl@example.com");
        type(activity, R.id.mobile_no_tv, "5551234567");
        type(activity, R.id.password_et, "secret1");
        type(activity, R.id.conf_password_et, "secret1");
        int requests = backend.getRequestCount();
        click(activity, R.id.register_btn);
        // Clicking does not clear the name error.
        assertEquals(activity.getString(R.string.enter_last_name), text(activity, R.id.error_full_name_tv));

        type(activity, R.id.full_name_tv, "Jean Luc");
        // A two-word name passes its check, so this click reaches the number check, which "12"
        // fails.
        type(activity, R.id.mobile_no_tv, "12");
        click(activity, R.id.register_btn);
        assertEquals(activity.getString(R.string.enter_valide_number), text(activity, R.id.error_mobile_no_tv));

        // The last name of the two-word name tried before is not kept for a one-word name.
        type(activity, R.id.mobile_no_tv, "5551234567");
        type(activity, R.id.full_name_tv, "Jean");
        click(activity, R.id.register_btn);
        assertEquals(activity.getString(R.string.enter_last_name), text(activity, R.id.error_full_name_tv));
        // Run the main looper's pending work, so that any request or screen start queued by the
        // clicks above happens before the final checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, backend.getRequestCount());
        // No screen was started by any of the invalid submits.
        assertNull(nextStarted(activity));
    }

    @Test
    public void aSignedInUserGoesThroughAParcelWhole() throws IOException {
        register("parcel@example.com");
        // Login is called on the service directly rather than through a screen; execute runs the
        // call on this thread and returns the server's envelope.
        LoginDataEnvelope login = ServiceGenerator.createService(VMService.class, VMService.BASE_URL)
                .doUserLogin("parcel@example.com", null, null, false, null, true, false, "secret1", "device", 1)
                .execute().body();
        // The envelope is written through a Parcel and read back with its CREATOR. Each field
        // below is compared with what the server sent or with what register stored for this
        // account.
        LoginDataEnvelope back = throughParcel(login, LoginDataEnvelope.CREATOR);
        LoginDataEnvelope.LoginData user = back.getData().get(0);
        assertEquals(login.getData().get(0).getUserId(), user.getUserId());
        assertEquals("parcel@example.com", user.getEmailID());
        assertEquals("Lee", user.getLastName());
        assertEquals("5551234567", user.getMobile());
        assertEquals(login.getMessage(), back.getMessage());
        assertTrue(back.getSuccess());
    }

    @Test
    public void aClosedLoginScreenHearsNoMoreOfTheConnection() {
        // The screen goes through its whole lifecycle, up to destroyed, before the connectivity
        // change is sent.
        Robolectric.buildActivity(LoginActivity.class).setup().pause().stop().destroy();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Dropping the active network and broadcasting the change would reach any receiver the
        // destroyed screen still has registered. The test passes only if running the looper throws
        // nothing.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logInSavesTheUserAndOpensTheMainScreen() throws IOException {
        register("ann@example.com");
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.email_et, "ann@example.com");
        type(activity, R.id.password_et, "secret1");
        click(activity, R.id.login_btn);
        // The user is saved once the login answer arrives, so wait on the stored user rather than
        // a fixed delay.
        waitUntil(() -> NorraNoPrefs.getAuthorizedUser(activity) != null);
        assertEquals("ann@example.com", NorraNoPrefs.getAuthorizedUser(activity).getEmailID());
        assertOpened(MainActivity.class, nextStarted(activity));
    }

    @Test
    public void logInWithAWrongPasswordShowsTheServersMessage() throws IOException {
        register("bob@example.com");
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.email_et, "bob@example.com");
        // The password differs from the one the account was registered with.
        type(activity, R.id.password_et, "wrong12");
        click(activity, R.id.login_btn);
        waitUntil(() -> snackbar(activity) != null);
        assertEquals("Invalid email or password", snackbar(activity));
        // The server's message is shown as sent, and no user is saved.
        assertNull(NorraNoPrefs.getAuthorizedUser(activity));
    }

    @Test
    public void logInWithAnEmptyEmailShowsItsErrorAndSendsNothing() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The email is left empty; only the password is typed.
        type(activity, R.id.password_et, "secret1");
        int requests = backend.getRequestCount();
        click(activity, R.id.login_btn);
        assertEquals(activity.getString(R.string.enter_valid_email), text(activity, R.id.error_email_tv));
        assertEquals(requests, backend.getRequestCount());
    }

    @Test
    public void forgotPasswordAnswersFromWhetherTheEmailIsRegistered() throws IOException {
        // Only this address is registered, so the two requests below get different answers.
        register("cy@example.com");
        Activity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(activity, R.id.email_et, "cy@example.com");
        click(activity, R.id.ok_forgot_password_btn);
        waitUntil(() -> snackbar(activity) != null);
        assertEquals("Password reset instructions were sent to cy@example.com", snackbar(activity));

        // A second, fresh screen is used for the unknown address, so the first screen's snackbar
        // can't satisfy the wait.
        Activity unknown = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(unknown, R.id.email_et, "nobody@example.com");
        click(unknown, R.id.ok_forgot_password_btn);
        waitUntil(() -> snackbar(unknown) != null);
        assertEquals("No account is registered with nobody@example.com", snackbar(unknown));
    }
}
