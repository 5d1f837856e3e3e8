/*
 * Walks the way in: the launcher's choice between the get-started screen and home, and a first
 * sign-in with the joining date that leads to setting a password. It also covers sign-ins that
 * fail for a wrong password, a stopped server or no network, the new-password rules, and the help
 * and forgot-password screens. Sign-ins go through signIn, which types both fields, taps, and
 * waits for the server with settle.
 */
package com.talvebex.railways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.talvebex.railways.Common.GetStartedActivity;
import com.talvebex.railways.Common.NeedHelp;
import com.talvebex.railways.Common.SigninActivity;
import com.talvebex.railways.Common.forgotPwd;
import com.talvebex.railways.Slidemenu.HomeActivity;
import com.talvebex.railways.services.Globalconstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SigninJobsTest extends AppTestCase {

    private SigninActivity signIn(String empno, String password) {
        SigninActivity signin = start(SigninActivity.class, null);
        type(signin, R.id.userid_ET, empno);
        type(signin, R.id.pwd_ET, password);
        click(signin, R.id.signin_BT);
        // click only runs posted work, so settle waits for the sign-in call to answer.
        settle();
        return signin;
    }

    private static String alert() {
        // Reads the newest alert dialog; with none shown this throws.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void launcherGetsStartedOrGoesStraightHome() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launch intent names GetStartedActivity.
        assertEquals(GetStartedActivity.class.getName(), launch.getComponent().getClassName());
        GetStartedActivity getStarted = start(GetStartedActivity.class, launch);
        click(getStarted, R.id.TalveBex_TV);
        assertEquals(Intent.ACTION_VIEW, shadowOf(getStarted).getNextStartedActivity().getAction());
        click(getStarted, R.id.getstarted_BT);
        started(getStarted, SigninActivity.class);

        signedIn("10001", "Ravi Kumar", "Senior Section Engineer");
        // With a signed-in state saved, the same launch goes straight to HomeActivity.
        started(start(GetStartedActivity.class, launch), HomeActivity.class);
    }

    @Test
    public void firstSignInSetsThePasswordThatLaterSignsIn() {
        // Before a password is set, the joining date signs in and leads to RegPwd.
        SigninActivity signin = signIn("10001", "14-07-2008");
        RegPwd reg = start(RegPwd.class, started(signin, RegPwd.class));
        type(reg, R.id.newPwd_ET, "rail123");
        type(reg, R.id.rePwd_ET, "rail123");
        click(reg, R.id.signin_BT);
        settle();
        started(reg, HomeActivity.class);
        assertTrue(prefs.getBoolean(Globalconstants.loginstatus, false));
        // The chosen password is not stored in the preferences.
        assertNull("no password kept on the device", prefs.getString(Globalconstants.password, null));

        // Cleared so that the second sign-in must get the name and designation back from the
        // server.
        prefs.edit().clear().commit();
        started(signIn("10001", "rail123"), HomeActivity.class);
        assertEquals("Ravi Kumar", prefs.getString(Globalconstants.EMPNAME, null));
        assertEquals("Senior Section Engineer", prefs.getString(Globalconstants.DESIGSHORTDESC, null));
        assertTrue(prefs.getBoolean(Globalconstants.loginstatus, false));
    }

    @Test
    public void signInThatCannotGoOnSaysWhy() {
        // empty fields: nothing happens
        SigninActivity signin = signIn("10001", "");
        // An empty field stops the sign-in before any dialog, even a progress one.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(signin).getNextStartedActivity());

        // no password is set yet, so only the joining date signs in
        signin = signIn("10001", "rail123");
        assertEquals("Something went wrong.Please try again.", alert());
        assertNull(shadowOf(signin).getNextStartedActivity());

        // With the server gone the call fails, and the user sees the same generic alert.
        payroll.stop();
        signIn("10001", "14-07-2008");
        assertEquals("Something went wrong.Please try again.", alert());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectionDetector report false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Counted beforehand, so the check after can see that only one dialog, the alert, was
        // added.
        int dialogs = ShadowDialog.getShownDialogs().size();
        signIn("10001", "14-07-2008");
        assertEquals("Please check your network connection.", alert());
        assertEquals("only the alert, no progress: nothing is sent", dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void newPasswordMustMatchAndHaveFourToEightCharacters() throws Exception {
        // Seeded because RegPwd is started directly, not through a sign-in.
        prefs.edit().putString(Globalconstants.username, "10001").commit();
        RegPwd reg = start(RegPwd.class, null);
        // abc has three characters and abcdefghi has nine, just outside both ends of the
        // four-to-eight rule.
        String[][] tries = {
                {"rail123", "rail124", "The two password doesn't match"},
                {"abc", "abc", "Password length should be between 4 to 8 characters."},
                {"abcdefghi", "abcdefghi", "Password length should be between 4 to 8 characters."}};
        for (String[] t : tries) {
            type(reg, R.id.newPwd_ET, t[0]);
            type(reg, R.id.rePwd_ET, t[1]);
            click(reg, R.id.signin_BT);
            // Each rule is checked on the device and shown as a toast.
            assertEquals(t[2], ShadowToast.getTextOfLatestToast());
        }
        // No progress dialog ever appeared, so none of the tries reached the server.
        assertNull("nothing sent", ShadowDialog.getLatestDialog());

        // a password that the server does not take signs no one in
        answering("[{\"result\":\"0\"}]");
        type(reg, R.id.newPwd_ET, "rail123");
        type(reg, R.id.rePwd_ET, "rail123");
        click(reg, R.id.signin_BT);
        settle();
        // A reply with result 0 counts as refused: the generic alert shows, no sign-in is saved
        // and no screen opens.
        assertEquals("Something went wrong.Please try again.", alert());
        assertFalse(prefs.getBoolean(Globalconstants.loginstatus, false));
        assertNull(shadowOf(reg).getNextStartedActivity());
        // The home menu item leads back to SigninActivity.
        assertTrue(shadowOf(reg).clickMenuItem(android.R.id.home));
        started(reg, SigninActivity.class);
    }

    @Test
    public void needHelpLeadsBackAndForgotPasswordMails() {
        SigninActivity signin = start(SigninActivity.class, null);
        // privacy_TV opens NeedHelp, whose continue button and home item both lead back to
        // sign-in.
        click(signin, R.id.privacy_TV);
        NeedHelp help = start(NeedHelp.class, started(signin, NeedHelp.class));
        click(help, R.id.continue_BT);
        started(help, SigninActivity.class);
        help = start(NeedHelp.class, null);
        assertTrue(shadowOf(help).clickMenuItem(android.R.id.home));
        started(help, SigninActivity.class);

        signin = start(SigninActivity.class, null);
        click(signin, R.id.forgotPwd_TV);
        // The forgot-password screen uses the same mail form as contact HR and feedback.
        assertMailSent(start(forgotPwd.class, started(signin, forgotPwd.class)));
    }
}
