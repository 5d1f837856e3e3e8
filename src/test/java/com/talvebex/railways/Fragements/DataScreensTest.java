/*
 * Checks each HomeActivity data screen against the records the PayrollStub serves: the bio data at
 * start, the salary slip for a picked month and its breakdown, the PF balance and loan, and the OT
 * and TA lists by year. Menu entries are opened by position, from 1 for salary to 5 for TA.
 * Date-driven screens are driven by calling onDateSet directly rather than through the picker.
 * screensSkipWhatARecordLacks swaps in one fixed reply with gaps, to show that each screen fills
 * what it can.
 */
package com.talvebex.railways.Fragements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.talvebex.railways.AppTestCase;
import com.talvebex.railways.Common.ApplyPfActivity;
import com.talvebex.railways.Common.DetailsActivity;
import com.talvebex.railways.Common.NominationActivity;
import com.talvebex.railways.Common.TransactionsDetailsActivity;
import com.talvebex.railways.R;
import com.talvebex.railways.Slidemenu.HomeActivity;
import com.talvebex.railways.services.Globalconstants;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DataScreensTest extends AppTestCase {

    private static void assertFilled(HomeActivity home, int... fields) {
        for (int id : fields) {
            // The failure message is the view's resource entry name, so a blank field is named in
            // the report.
            assertFalse(home.getResources().getResourceEntryName(id), text(home, id).isEmpty());
        }
    }

    @Test
    public void bioDataFillsEveryFieldAndStoresTheEmployee() {
        // Only the employee number is seeded; the first screen loads the bio data and saves the
        // name, designation and PF number read back below.
        prefs.edit().putString(Globalconstants.username, "10001").commit();
        HomeActivity home = start(HomeActivity.class, null);
        assertFilled(home, R.id.gender_TV, R.id.aadharNo_TV, R.id.panNo_TV, R.id.fname_TV, R.id.birthday, R.id.stationcode_TV,
                R.id.eno_TV, R.id.designation_TV, R.id.joindate_TV, R.id.dept_TV, R.id.serviceStatus_TV, R.id.billUnit_TV,
                R.id.payRate_TV, R.id.scaleCode, R.id.pfNo_TV, R.id.bankDetails_TV, R.id.bankAcountNo_TV, R.id.ifsCode_TV);
        assertEquals("State Bank of India,Rail Nilayam, Secunderabad", text(home, R.id.bankDetails_TV));
        assertEquals("SC/10001/PF", prefs.getString(Globalconstants.PFNUMBER, null));
        assertEquals("Ravi Kumar", prefs.getString(Globalconstants.EMPNAME, null));
        assertEquals("Senior Section Engineer", prefs.getString(Globalconstants.DESIGSHORTDESC, null));
    }

    @Test
    public void salarySlipOfTheMonthBeforeAndItsBreakdown() {
        HomeActivity home = home();
        SalaryDetailsFragment salary = (SalaryDetailsFragment) open(home, 1);
        // Tapped before any date is picked, the button asks for the slip of the month before
        // today.
        click(home, R.id.details_BT);
        Calendar previous = Calendar.getInstance();
        // In January, add(MONTH, -1) rolls back to December of the year before, so the expectation
        // holds in every month.
        previous.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyyMM").format(previous.getTime()),
                shadowOf(home).getNextStartedActivity().getStringExtra("pDate"));

        // Months are zero-based, so 11 is December; the details button then asks for November of
        // that year, the month before the one picked.
        salary.onDateSet(null, 2025, 11, 5);
        settle();
        assertEquals("05-12-2025", text(home, R.id.date_ET));
        assertEquals("52000", text(home, R.id.grossAmt_TV));
        assertEquals("44000", text(home, R.id.netPayAmt_TV));
        assertEquals("8000", text(home, R.id.deductionAmt_TV));
        click(home, R.id.details_BT);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals("202511", details.getStringExtra("pDate"));

        // The breakdown is started with the exact intent the tap produced, so it reads the same
        // pDate.
        DetailsActivity breakdown = start(DetailsActivity.class, details);
        ListView credits = (ListView) breakdown.findViewById(R.id.cr_lv);
        ListView debits = (ListView) breakdown.findViewById(R.id.db_lv);
        assertEquals(3, credits.getAdapter().getCount());
        assertEquals(4, debits.getAdapter().getCount());
        assertEquals("Basic pay", text(row(credits, 0), R.id.name_TV));
        assertEquals("2500", text(row(debits, 1), R.id.amount_TV));
    }

    @Test
    public void salaryMonthBeforeJanuaryIsDecemberAndAMissingSlipSaysSo() {
        HomeActivity home = home();
        SalaryDetailsFragment salary = (SalaryDetailsFragment) open(home, 1);
        // Month 0 is January, so the slip asked for is December of the year before, which carries
        // other amounts.
        salary.onDateSet(null, 2026, 0, 20);
        settle();
        assertEquals("43500", text(home, R.id.netPayAmt_TV));
        assertEquals("8500", text(home, R.id.deductionAmt_TV));

        // Kept so that the check below proves a new alert appeared, not one left from earlier.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Month 5 is June of a year with no slip, so the screen alerts instead of filling fields.
        salary.onDateSet(null, 2020, 5, 1);
        settle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, alert);
        assertEquals("No Salary details exist.", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void pfBalanceShowsTheAccountAndOpensItsScreens() {
        HomeActivity home = home();
        open(home, 2);
        assertEquals("Open", text(home, R.id.pfStatus_TV));
        assertEquals("310000", text(home, R.id.pfBalance_TV));
        assertEquals("75000", text(home, R.id.amt_TV));
        assertEquals("SC/10001/PF", text(home, R.id.pfNo_TV));
        click(home, R.id.previousTransactions_BT);
        started(home, TransactionsDetailsActivity.class);
        click(home, R.id.applyPf_BT);
        started(home, ApplyPfActivity.class);
        click(home, R.id.nominations_BT);
        started(home, NominationActivity.class);
    }

    @Test
    public void pfStatusOtherThanLIsClose() {
        // Employee 10002 is signed in directly because the home helper always uses 10001.
        signedIn("10002", "Fatima Begum", "Chief Commercial Inspector");
        HomeActivity home = start(HomeActivity.class, null);
        open(home, 2);
        assertEquals("Close", text(home, R.id.pfStatus_TV));
        assertEquals("0", text(home, R.id.amt_TV));
    }

    @Test
    public void pfLoanFillsEveryField() {
        HomeActivity home = home();
        open(home, 3);
        assertFilled(home, R.id.pfNo_TV, R.id.accountingUnit_TV, R.id.billUnit_TV, R.id.co6Number_TV, R.id.co6Date_TV,
                R.id.bankCode_TV, R.id.co7Number_TV, R.id.chequeNo_TV, R.id.chequeDate_TV, R.id.appliedAmt_TV, R.id.sanctinAmt_TV);
        assertEquals("75000", text(home, R.id.sanctinAmt_TV));
    }

    /** Picks a date in that year on the menu entry's screen and checks its first row. */
    private void assertYearList(int entry, int year, int rows, String period, String amount) {
        // The screen at that entry must be the date listener; only the year picked matters to
        // these lists. Periods are shown year-dash-month, so 202502 becomes 2025-02.
        HomeActivity home = home();
        ((DatePickerDialog.OnDateSetListener) open(home, entry)).onDateSet(null, year, 6, 1);
        settle();
        assertEquals("" + year, text(home, R.id.year_ET));
        ListView list = (ListView) home.findViewById(R.id.otPayPeriod_LV);
        assertEquals(rows, list.getAdapter().getCount());
        assertEquals(period, text(row(list, 0), R.id.menu_TV));
        assertEquals(amount, text(row(list, 0), R.id.amount_TV));
    }

    @Test
    public void screensSkipWhatARecordLacks() throws Exception {
        // Every call gets these three records. The first lacks most salary fields and has a null
        // NETPAY, the second carries OT, TA and breakdown fields, and the third has no periods at
        // all.
        answering("[{\"FATHERNAME\":\"Suresh Kumar\",\"PAYDAYS\":\"30\",\"GROSSAMT\":\"52000\",\"NETPAY\":null,"
                + "\"PAYCALPERIOD\":\"202501\",\"PAYPERIOD\":\"202501\"},"
                + "{\"PAYCALPERIOD\":\"202502\",\"OTAMOUNT\":\"3200\",\"PAYPERIOD\":\"202502\",\"AMT\":\"cr\","
                + "\"SHORTDESC\":\"Basic pay\",\"RATE\":\"40000\"},"
                + "{\"OTAMOUNT\":\"100\",\"AMT\":\"100\"}]");
        HomeActivity home = home();
        assertEquals("Suresh Kumar", text(home, R.id.fname_TV));
        open(home, 1);
        assertEquals("30", text(home, R.id.payDays_TV));
        assertEquals("52000", text(home, R.id.grossAmt_TV));
        // Only one of the three records yields a credit row.
        ListView credits = (ListView) start(DetailsActivity.class, new Intent().putExtra("pDate", "202501")).findViewById(R.id.cr_lv);
        assertEquals(1, credits.getAdapter().getCount());
        // The third record has no PAYPERIOD and shows no row, which leaves only the second.
        assertYearList(4, 2025, 1, "2025-02", "3200");
        // The TA list shows AMT as text, even a non-number such as cr.
        assertYearList(5, 2025, 1, "2025-02", "cr");
    }

    @Test
    public void otListsThePickedYearByMonth() {
        assertYearList(4, 2025, 2, "2025-11", "3200");
    }

    @Test
    public void taListsThePickedYearByMonth() {
        assertYearList(5, 2026, 1, "2026-02", "1200");
    }
}
