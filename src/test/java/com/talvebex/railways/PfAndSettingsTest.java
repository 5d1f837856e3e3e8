/*
 * Covers the PF screens reached from the PF balance entry, the mailed PF withdrawal letter and its
 * checks, the settings screen with its mail screens and sign-out, and NumberToWords across its
 * ranges. Screens are opened as a user would, then started from the very intent the tap produced,
 * so their extras travel as in the app.
 */
package com.talvebex.railways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.talvebex.railways.Common.ApplyPfActivity;
import com.talvebex.railways.Common.ApplyPfLetterActivity;
import com.talvebex.railways.Common.NominationActivity;
import com.talvebex.railways.Common.NumberToWords;
import com.talvebex.railways.Common.SettingsActivity;
import com.talvebex.railways.Common.SigninActivity;
import com.talvebex.railways.Common.TransactionsDetailsActivity;
import com.talvebex.railways.Common.activity_contactHR;
import com.talvebex.railways.Common.feedback;
import com.talvebex.railways.Slidemenu.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PfAndSettingsTest extends AppTestCase {

    /** The PF balance screen's button, tapped, and the screen it opens. */
    private <T extends android.app.Activity> T fromPfBalance(int button, Class<T> type) {
        HomeActivity home = home();
        open(home, 2);
        click(home, button);
        return start(type, started(home, type));
    }

    @Test
    public void transactionsAreNumberedEachWithItsOwnAmountAndFlag() {
        ListView list = (ListView) fromPfBalance(R.id.previousTransactions_BT, TransactionsDetailsActivity.class)
                .findViewById(R.id.transaction_LV);
        assertEquals(3, list.getAdapter().getCount());
        // Rows are numbered from 1, and each amount carries its credit or debit flag.
        assertEquals("Transaction 1", text(row(list, 0), R.id.transCount));
        assertEquals("4800 Credit", text(row(list, 0), R.id.transAmt_TV));
        assertEquals("Withdrawal", text(row(list, 1), R.id.transType_TV));
        assertEquals("75000 Debit", text(row(list, 1), R.id.transAmt_TV));
        assertEquals("31-03-2026", text(row(list, 2), R.id.date_TV));
    }

    @Test
    public void nomineesShowTheirRelationshipByName() {
        ListView list = (ListView) fromPfBalance(R.id.nominations_BT, NominationActivity.class).findViewById(R.id.nomination_LV);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Lakshmi Devi", text(row(list, 0), R.id.name_TV));
        assertEquals("50 %", text(row(list, 0), R.id.percentage_TV));
        // The trailing space in the second name is part of the expected text.
        String[] relationships = {"wife", "Son ", "Mother"};
        for (int i = 0; i < 3; i++) {
            assertEquals(relationships[i], text(row(list, i), R.id.relationship_TV));
        }
    }

    @Test
    public void pfApplicationMailsALetterWithTheAmountInWords() {
        ApplyPfActivity form = fromPfBalance(R.id.applyPf_BT, ApplyPfActivity.class);
        type(form, R.id.mailid_ET, "pf@railway.example");
        // The letter spells 2500 through NumberToWords as two thousand five hundred.
        type(form, R.id.amount_ET, "2500");
        ((RadioButton) form.findViewById(R.id.education_RB)).setChecked(true);
        click(form, R.id.next_BT);
        ApplyPfLetterActivity letter = start(ApplyPfLetterActivity.class, started(form, ApplyPfLetterActivity.class));
        String body = text(letter, R.id.letter_ET);
        // The name and employee number come from what home() signed in.
        assertTrue(body, body.contains("I , Ravi Kumar (Emp No #10001)want to withdraw an amount of Rs 2500"
                + " ( two thousand five hundred only) from my respective account on Education grounds."));
        ((CheckBox) letter.findViewById(R.id.agree_CB)).setChecked(true);
        click(letter, R.id.apply_BT);
        // The subject has a leading space and ends with the employee number; the mail body is
        // exactly the letter text.
        assertMail(shadowOf(letter).getNextStartedActivity(), "pf@railway.example", " Apply PF #10001", body);
    }

    @Test
    public void pfFormAndLetterChecks() {
        // Each try breaks one rule: an address with no dot after the at sign, an amount that is
        // only a space, and no reason chosen.
        String[][] tries = {
                {"pf@railway", "2500", "enter the valid mail id"},
                {"pf@railway.example", " ", "Amount should not be empty"},
                {"pf@railway.example", "2500", "Please select reason to apply pf"}};
        for (String[] t : tries) {
            // A fresh form is started each time, so a choice from the try before cannot carry
            // over.
            ApplyPfActivity form = start(ApplyPfActivity.class, null);
            type(form, R.id.mailid_ET, t[0]);
            type(form, R.id.amount_ET, t[1]);
            // The reason is ticked on every try except the one whose expected message asks for it.
            if (!t[2].startsWith("Please")) {
                ((RadioButton) form.findViewById(R.id.marriage_RB)).setChecked(true);
            }
            click(form, R.id.next_BT);
            // The form's toast wraps the message in this frame of spaces and line breaks.
            assertEquals(" Message : \n" + t[2] + " \n", ShadowToast.getTextOfLatestToast());
            // A rejected form starts nothing.
            assertNull(shadowOf(form).getNextStartedActivity());
        }

        // The letter is started directly with the three extras the form would send, after seeding
        // the sign-in it reads the name from.
        signedIn("10001", "Ravi Kumar", "Senior Section Engineer");
        Intent intent = new Intent().putExtra("KEY_mailid", "pf@railway.example").putExtra("KEY_amount", "2500")
                .putExtra("KEY_radioData", "Marriage");
        ApplyPfLetterActivity letter = start(ApplyPfLetterActivity.class, intent);
        // Applying without ticking agree_CB only shows a toast.
        click(letter, R.id.apply_BT);
        assertEquals("Accept Terms and Condition", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(letter).getNextStartedActivity());
        assertFalse("the letter stays open to tick the box", letter.isFinishing());
    }

    @Test
    public void settingsOpenTheMailScreensAndSignOut() {
        HomeActivity home = home();
        click(home, R.id.settings_IM);
        SettingsActivity settings = start(SettingsActivity.class, started(home, SettingsActivity.class));
        click(settings, R.id.contacthr_TV);
        started(settings, activity_contactHR.class);
        click(settings, R.id.feedback_TV);
        started(settings, feedback.class);
        click(settings, R.id.aboutIndianRailways_TV);
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());

        // Sign-out starts SigninActivity on a cleared task and empties the login preferences
        // entirely.
        click(settings, R.id.signout_BT);
        Intent signin = started(settings, SigninActivity.class);
        assertTrue((signin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void contactHrAndFeedbackMailWhatIsTyped() {
        // Both mail screens use the same form ids, which assertMailSent fills and checks.
        assertMailSent(start(activity_contactHR.class, null));
        assertMailSent(start(feedback.class, null));
    }

    @Test
    public void amountsInWordsAcrossTheRanges() {
        // Covers each branch: below twenty, exact tens, tens with units, each scale, a remainder
        // of one after a million, the largest int through billions, and a negative.
        Object[][] amounts = {
                {0, "zero"}, {7, "seven"}, {13, "thirteen"}, {40, "forty"}, {99, "ninety nine"},
                {100, "one hundred"}, {2500, "two thousand five hundred"}, {100000, "one hundred thousand"},
                {1000001, "one million one"}, {Integer.MAX_VALUE, "two billion one hundred forty seven million"
                        + " four hundred eighty three thousand six hundred forty seven"},
                {-15, "minus fifteen"}};
        for (Object[] a : amounts) {
            assertEquals(a[1], NumberToWords.convert((Integer) a[0]));
        }
    }
}
