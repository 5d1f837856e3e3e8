/*
 * Base for the Robolectric tests: before each test it starts a PayrollStub server and points the
 * app's static Globalconstants.url at it, and it opens the app's login SharedPreferences. Helpers
 * start activities, tap views, open menu entries and check mail intents. Server calls answer on
 * Retrofit's own thread, so each helper that can send one ends by calling settle, which pumps the
 * main looper until no progress dialog is showing. answering swaps in a fixed-body server.
 */
package com.talvebex.railways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talvebex.railways.Slidemenu.HomeActivity;
import com.talvebex.railways.services.Globalconstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import payroll.PayrollStub;

/** Each test gets its own payroll stand-in on 127.0.0.1, and the app's Globalconstants.url points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected PayrollStub payroll;
    protected SharedPreferences prefs;
    private HttpServer answers;

    @Before
    public void startPayroll() throws Exception {
        payroll = new PayrollStub(0, PayrollStub.DATA);
        // Globalconstants.url is static and outlives a test, so it is reset here each time to the
        // PayrollStub's port.
        Globalconstants.url = "http://127.0.0.1:" + payroll.getPort() + "/websc";
        // This is the same preferences file the app reads, so tests can seed a sign-in or check
        // what a screen saved.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Globalconstants.LoginData, Context.MODE_PRIVATE);
    }

    @After
    public void stopPayroll() {
        payroll.stop();
        // answers exists only after answering was called.
        if (answers != null) {
            answers.stop(0);
        }
    }

    /** Points the app at a server that answers every call with this body: answers the stand-in's records never give. */
    protected void answering(String body) throws IOException {
        // Port 0 lets the system pick a free port on the loopback address; the port actually used
        // is read back below.
        answers = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path is served, and every request on it gets the same body whatever it asks.
        answers.createContext("/websc/getdata.jsp", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is in UTF-8 bytes, not characters, to match what is written.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        answers.start();
        // This replaces the URL set in startPayroll, so call it before starting the screen that
        // should read from it.
        Globalconstants.url = "http://127.0.0.1:" + answers.getAddress().getPort() + "/websc";
    }

    /**
     * Runs the main looper until every server call has answered (the screens close their progress
     * dialog then): Retrofit answers from a thread of its own.
     */
    protected static void settle() {
        // After ten seconds the assertion below fails the test instead of spinning.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean waiting = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Any progress dialog still showing means a call has not come back yet.
                waiting |= dialog instanceof ProgressDialog && dialog.isShowing();
            }
            if (!waiting) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                // Gives Retrofit's thread time to post its answer before the looper is run again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the sign-in saves for an employee whose password is set. */
    protected void signedIn(String empno, String name, String designation) {
        // commit writes at once, so an activity started right after reads these values.
        prefs.edit().putString(Globalconstants.username, empno).putString(Globalconstants.EMPNAME, name)
                .putString(Globalconstants.DESIGSHORTDESC, designation).putBoolean(Globalconstants.loginstatus, true).commit();
    }

    /** HomeActivity as the signed-in employee 10001 reaches it, its first screen loaded. */
    protected HomeActivity home() {
        signedIn("10001", "Ravi Kumar", "Senior Section Engineer");
        return start(HomeActivity.class, null);
    }

    /** Taps the menu entry at that position and returns the screen it puts into content_frame. */
    protected static Fragment open(HomeActivity home, int entry) {
        ListView menu = (ListView) home.findViewById(R.id.slidemenu_LV);
        // The row passed is built fresh by row, and the id is 0; settle then waits for the new
        // screen's server call.
        menu.performItemClick(row(menu, entry), entry, 0);
        settle();
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    protected static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row, whether or not the list has
        // shown it.
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume, so settle awaits any call made
        // while starting.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity that the tap started, checked to be of the given type. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so the next call sees the
        // following start; if nothing was started it gives null and this line throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // This only runs what is already posted; clicks that reach the server need settle as well.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills a mail form, taps Send and checks the mailto chooser it starts. */
    protected static void assertMailSent(Activity form) {
        type(form, R.id.mailTo_ET, "hr@railway.example");
        type(form, R.id.mailSubject_ET, "Leave");
        type(form, R.id.mailText_ET, "Please call me.");
        click(form, R.id.send_BT);
        assertMail(shadowOf(form).getNextStartedActivity(), "hr@railway.example", "Leave", "Please call me.");
    }

    protected static void assertMail(Intent chooser, String to, String subject, String body) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // For a mailto URI the scheme-specific part is the address alone.
        assertEquals(to, mail.getData().getSchemeSpecificPart());
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(body, mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
