/*
 * Walks the account screens through Robolectric against the app's test server, and every test
 * starts signed out of Firebase. Screens are reached the way a user reaches them. openAccount
 * builds the dashboard and taps My account, which leads to login for a guest and to the profile
 * once signed in. next takes the intent a screen started, checks its target and builds that
 * activity from it. Results are checked both on screen and in FirebaseAuth's current user, and
 * emails and phone numbers carry System.nanoTime so each run's accounts differ from earlier ones.
 */
package com.solvatec.id.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.StandInSignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.solvatec.id.AppTestSupport;
import com.solvatec.id.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.solvatec.id.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 to J19: sign in, social sign-in, register, forgot password, profile, edit profile, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void signedOut() {
        // The server must be running before any screen or helper calls it, so it is started ahead
        // of the sign-out.
        AppTestSupport.startServer();
        // Signing out makes openLogin reach LoginActivity; tests that need a profile sign in again
        // through AppTestSupport.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void emailSignInRefusesWrongPasswordAndOpensProfile() throws Exception {
        String email = AppTestSupport.signUpAndSignIn();
        // The account now exists on the server, and signing out sends the next dashboard tap to
        // login instead of the profile.
        FirebaseAuth.getInstance().signOut();

        signIn(openLogin(), email, "wrong-password");
        // A refused password only shows a toast, so the test polls the latest toast's text rather
        // than waiting for a new screen.
        waitUntil(() -> "Invalid Username and Password".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong password must leave nobody signed in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // signIn returns the same LoginActivity, so next can wait on it for the ProfileActivity
        // intent; secret123 is the password the sign-up helper used.
        next(signIn(openLogin(), email, "secret123"), ProfileActivity.class);
    }

    @Test
    public void googleAccountWithoutPhoneGivesNumberBeforeProfile() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.google_button).performClick();
        // Taking the started intent also removes it from the shadow's queue, so it is kept as the
        // request whose result is delivered back later.
        Intent request = shadowOf(login).getNextStartedActivity();
        // The sign-in screen is built from a copy of the request, so the screen and the later
        // receiveResult each hold their own intent.
        StandInSignInActivity screen = Robolectric.buildActivity(StandInSignInActivity.class, new Intent(request)).setup().get();
        ((EditText) screen.getWindow().getDecorView().findViewWithTag("name")).setText("Gita");
        ((EditText) screen.getWindow().getDecorView().findViewWithTag("email")).setText("gita" + System.nanoTime() + "@gmail.com");
        // The view tagged with the provider id google.com submits the typed name and email as a
        // Google account with no phone number.
        screen.getWindow().getDecorView().findViewWithTag("google.com").performClick();
        waitUntil(screen::isFinishing);
        // The finished screen's result code and data are handed back to login as if the request
        // had returned, and this is what starts the phone prompt.
        shadowOf(login).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        // The prompt is a dialog, so the test polls until the latest dialog holds the phone field.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_notelp) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        EditText number = prompt.findViewById(R.id.et_notelp);
        prompt.findViewById(R.id.btnPhoneYes).performClick();
        // Confirming with an empty field must set this error on the field and keep the prompt
        // open.
        assertEquals("Phone Number Cannot be Empty", number.getError());

        // The last eight decimal digits of nanoTime are appended without padding, e.g.
        // 123456789012 gives 56789012 and the number 081356789012.
        String phone = "0813" + System.nanoTime() % 100000000L;
        number.setText(phone);
        prompt.findViewById(R.id.btnPhoneYes).performClick();
        ProfileActivity profile = next(login, ProfileActivity.class);
        // The profile loads its data after it opens, so the test waits for the saved number to
        // appear.
        waitUntil(() -> phone.equals(text(profile, R.id.tv_phone_number)));
    }

    @Test
    public void socialSignInRefusedByTheProviderFreesTheScreen() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.facebook_button).performClick();
        // The Facebook tap shows a loading dialog, which is taken before the result arrives so
        // that dialog itself can be checked.
        Dialog loading = ShadowDialog.getLatestDialog();
        Intent request = shadowOf(login).getNextStartedActivity();
        // A cancelled result carrying PROVIDER_ERROR in IdpResponse's error extra is how a
        // provider refusal comes back.
        shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED,
                new Intent().putExtra(IdpResponse.EXTRA_ERROR_CODE, ErrorCodes.PROVIDER_ERROR));
        // The refusal must close the loading dialog, otherwise the screen stays blocked.
        waitUntil(() -> !loading.isShowing());
    }

    @Test
    public void registeringSignsInAndOpensProfile() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        String email = "new" + System.nanoTime() + "@example.com";
        ((EditText) register.findViewById(R.id.et_name)).setText("Nadia");
        ((EditText) register.findViewById(R.id.et_phone)).setText("0814" + System.nanoTime() % 100000000L);
        ((EditText) register.findViewById(R.id.et_email)).setText(email);
        ((EditText) register.findViewById(R.id.et_password)).setText("secret123");
        register.findViewById(R.id.btn_register).performClick();

        next(register, ProfileActivity.class);
        // Registering must also sign the new account into Firebase, not just open the profile.
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void forgotPasswordLeadsBackToLogin() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_forgot_password).performClick();
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        // The form is sent without typing an email, and the screen still has to return to
        // LoginActivity.
        forgot.findViewById(R.id.btn_forgot_password).performClick();
        next(forgot, LoginActivity.class);
    }

    @Test
    public void profileShowsTheAccount() throws Exception {
        String email = AppTestSupport.signUpAndSignIn();
        ProfileActivity profile = openProfile();
        waitUntil(() -> email.equals(text(profile, R.id.tv_email)));
        // The sign-up helper's account is expected to carry a name starting "Shopper " and a phone
        // starting 0812.
        assertTrue(text(profile, R.id.tv_user_name).startsWith("Shopper "));
        assertTrue(text(profile, R.id.tv_phone_number).startsWith("0812"));
    }

    @Test
    public void editedProfileShowsAndNewPasswordSignsIn() throws Exception {
        String email = AppTestSupport.signUpAndSignIn();
        ProfileActivity profile = openProfile();
        // Tapping the profile header opens the edit screen.
        profile.findViewById(R.id.profile_bar).performClick();
        ProfileEditActivity edit = next(profile, ProfileEditActivity.class);
        // The edit form fills its fields after loading, so the test waits for the email before
        // overwriting anything.
        waitUntil(() -> email.equals(text(edit, R.id.et_email)));
        String phone = "0815" + System.nanoTime() % 100000000L;
        ((EditText) edit.findViewById(R.id.et_first_name)).setText("Renamed");
        ((EditText) edit.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) edit.findViewById(R.id.et_password)).setText("newsecret");
        edit.findViewById(R.id.btn_save_profile).performClick();

        ProfileActivity updated = next(edit, ProfileActivity.class);
        // Saving leads to a fresh ProfileActivity, whose name field is polled until the edit
        // shows.
        waitUntil(() -> "Renamed".equals(text(updated, R.id.tv_user_name)));
        assertEquals(phone, text(updated, R.id.tv_phone_number));

        FirebaseAuth.getInstance().signOut();
        // Signing in with the new password proves the edit changed the password on the server as
        // well.
        next(signIn(openLogin(), email, "newsecret"), ProfileActivity.class);
    }

    @Test
    public void logOutSignsOut() throws Exception {
        AppTestSupport.signUpAndSignIn();
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.rl_logout).performClick();
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() == null);
        // Log out must both clear the Firebase user and close the profile screen.
        assertTrue(profile.isFinishing());
    }

    /** From the app's start: Dashboard, My account. */
    private static <T extends Activity> T openAccount(Class<T> screen) throws Exception {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        home.findViewById(R.id.rl_my_account).performClick();
        return next(home, screen);
    }

    private static LoginActivity openLogin() throws Exception {
        return openAccount(LoginActivity.class);
    }

    private static ProfileActivity openProfile() throws Exception {
        return openAccount(ProfileActivity.class);
    }

    /**
     * Types both credentials and taps login; it returns the same activity so callers can pass it
     * to next.
     */
    private static LoginActivity signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Waits for `from` to start `screen` and starts it with that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // A one-element array lets the lambda store the intent, because a local captured by a
        // lambda must be effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null value has to
        // be kept at the moment it is read.
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Comparing class names makes a wrong destination fail here instead of at a later
        // findViewById.
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    private static String text(Activity activity, int id) {
        // Works for EditText fields too, since EditText extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
