/*
 * Tests the body/goal bet confirmation screens end to end against the test backend. Each test logs
 * in as a customer, opens body/goal sales, taps a match row to get the confirm screen's intent,
 * then enters an amount and taps confirm. Local refusals show at once, but saves need the main
 * looper idled until Volley's answer arrives. Bets saved by earlier tests stay in the backend's
 * data, so the checks compare today's bet count before and after rather than absolute numbers.
 */
package com.zalnodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnodor.core.Globals;

import java.time.Duration;
import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BetConfirmTest extends AppTestBase {

    /** The confirm screen's intent that a tap on a match's home team makes body/goal sales start. */
    static Intent confirmFor(frmSalesBodyGoal sales, int row) {
        // rows() lays the list out first; otherwise findViewHolderForAdapterPosition returns null
        // for rows never bound.
        row(rows(sales, R.id.rvList), row).findViewById(R.id.layoutHomeTeam).performClick();
        Intent intent = nextStarted(sales);
        assertEquals(frmBGBetConfirm.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static JSONArray betsToday(int user) throws Exception {
        // Both dates are today's ISO date, so only bets saved today come back, read straight from
        // the backend rather than from the app.
        String today = LocalDate.now().toString();
        return post("/bgsales/GetSalesListForCustomerForAndroid", new JSONObject().put("UserUnkid", String.valueOf(user))
                .put("FromDate", today).put("ToDate", today)).getJSONArray("Data");
    }

    static void confirm(Activity confirm, String amount) {
        ((TextView) confirm.findViewById(R.id.txtAmount)).setText(amount);
        // click idles the looper once, which is enough for local checks; callers wait with
        // idleUntil when the server must answer.
        click(confirm, R.id.cmdConfirm);
    }

    @Test
    public void anEmptyAmountIsRefused() throws Exception {
        frmBGBetConfirm confirm = start(frmBGBetConfirm.class, confirmFor(bodyGoal(home("cust1")), 0));
        assertEquals("Arsenal", text(confirm, R.id.txtBet));

        confirm(confirm, "");
        // Refused on the device: a toast, the alert shown, and the screen kept open.
        assertEquals("Invalid Amount!", latestToast());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.layoutAlert).getVisibility());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void aGoodAmountIsSavedAndShowsInTheCurrentBetList() throws Exception {
        frmMainCustomer home = home("cust1");
        frmSalesBodyGoal sales = bodyGoal(home);
        Intent request = confirmFor(sales, 0);
        frmBGBetConfirm confirm = start(frmBGBetConfirm.class, request);
        // Counted once the screens are open, so the check below is +1 however many bets earlier
        // tests left.
        int before = betsToday(1).length();

        confirm(confirm, "1000");
        idleUntil(confirm::isFinishing);
        assertEquals("Success", shadowOf(confirm).getResultIntent().getStringExtra("Result"));
        JSONArray bets = betsToday(1);
        assertEquals(before + 1, bets.length());
        JSONObject saved = bets.getJSONObject(bets.length() - 1);
        // Saved at the price the row showed, "1+50" in the test data.
        assertEquals("1+50", saved.getString("Price"));
        assertEquals("Arsenal", saved.getString("TDesc"));

        click(home, R.id.cardCurrentSalesList);
        frmSalesListCustomer list = start(frmSalesListCustomer.class, nextStarted(home));
        idleUntil(() -> rows(list, R.id.rvList).getAdapter() != null);
        // The list screen shows today's bets in the backend's order, so the new bet is the last
        // row.
        View last = row(rows(list, R.id.rvList), bets.length() - 1);
        // The slip number is shown without the "cust1-" prefix the backend stores.
        assertEquals(saved.getString("SlipNo").replace("cust1-", ""), ((TextView) last.findViewById(R.id.txtSlipNo)).getText().toString());
        assertEquals("1,000", ((TextView) last.findViewById(R.id.txtBetAmount)).getText().toString());
        double total = 0;
        for (int i = 0; i < bets.length(); i++) {
            total += bets.getJSONObject(i).getDouble("Amount");
        }
        // The label sums every bet of the day in the app's money format, so 1000 becomes "1,000".
        assertEquals("Total : " + Globals.formatter.format(total), text(list, R.id.lblTotal));
    }

    @Test
    public void theListIsRebuiltEveryTenSecondsAgainAfterABetIsConfirmed() throws Exception {
        frmSalesBodyGoal sales = bodyGoal(home("cust1"));
        Intent request = confirmFor(sales, 0);
        frmBGBetConfirm confirm = start(frmBGBetConfirm.class, request);
        confirm(confirm, "1000");
        idleUntil(confirm::isFinishing);
        RecyclerView.Adapter<?> before = rows(sales, R.id.rvList).getAdapter();
        // Hands the confirm screen's result to sales as Android would on return; sales then
        // rebuilds its list, which shows up as a new adapter object.
        shadowOf(sales).receiveResult(request, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        idleUntil(() -> rows(sales, R.id.rvList).getAdapter() != before);
        RecyclerView.Adapter<?> refreshed = rows(sales, R.id.rvList).getAdapter();

        // Advancing the looper clock 11 seconds crosses one ten-second tick, which must replace
        // the adapter again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNotSame(refreshed, rows(sales, R.id.rvList).getAdapter());
    }

    @Test
    public void aChangedPriceIsShownAndTheNextConfirmSavesAtIt() throws Exception {
        // The intent is made before the edit, so it still carries 1+50 while the backend now
        // answers 1+70.
        Intent request = confirmFor(bodyGoal(home("cust1")), 0);
        editData("\"BPrice\": \"1+50\"", "\"BPrice\": \"1+70\"");
        try {
            frmBGBetConfirm confirm = start(frmBGBetConfirm.class, request);
            confirm(confirm, "1000");
            // The first confirm is refused with an alert naming the new price; the second tap
            // accepts it.
            idleUntil(() -> text(confirm, R.id.lblAlert).contains("(1+70)"));
            assertEquals(View.VISIBLE, confirm.findViewById(R.id.layoutAlert).getVisibility());
            assertFalse(confirm.isFinishing());

            click(confirm, R.id.cmdConfirm);
            idleUntil(confirm::isFinishing);
            JSONArray bets = betsToday(1);
            assertEquals("1+70", bets.getJSONObject(bets.length() - 1).getString("Price"));
        } finally {
            // Restored in finally because the data file is shared by every test in the run.
            editData("\"BPrice\": \"1+70\"", "\"BPrice\": \"1+50\"");
        }
    }

    @Test
    public void aBetOnTheDownTeamShowsTheReversedPriceAndIsSavedAsDown() throws Exception {
        frmBGBetConfirm confirm = start(frmBGBetConfirm.class, confirmFor(bodyGoal(home("cust1")), 1));
        assertEquals("Liverpool", text(confirm, R.id.txtBet));
        // The body price belongs to Everton's side, so the Liverpool bet shows it reversed as
        // "(0-20)" but is saved as "0+20" with IsUp 0.
        assertEquals("(0-20)", text(confirm, R.id.txtShowPrice));

        confirm(confirm, "1000");
        idleUntil(confirm::isFinishing);
        JSONArray bets = betsToday(1);
        JSONObject saved = bets.getJSONObject(bets.length() - 1);
        assertEquals("0+20", saved.getString("Price"));
        assertEquals(0, saved.getInt("IsUp"));
    }

    @Test
    public void aCreditUsersAmountMustFitTheLimitsAndTheBalance() throws Exception {
        frmBGBetConfirm confirm = start(frmBGBetConfirm.class, confirmFor(bodyGoal(home("cust2")), 0));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.layoutBalance).getVisibility());

        confirm(confirm, "100");
        // Both amounts are refused without waiting on the looper, so these checks run on the
        // device before any request: 100 gets a limit message naming 500,000, and 400000 gets the
        // balance message.
        assertTrue(latestToast(), latestToast().contains("500,000"));
        confirm(confirm, "400000");
        assertEquals("ငွေ မလုံလောက်‌တော့ပါ!", latestToast());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void anAmountOverTheBalanceIsRefusedByTheServer() throws Exception {
        frmBGBetConfirm confirm = start(frmBGBetConfirm.class, confirmFor(bodyGoal(home("cust1")), 0));
        int before = betsToday(1).length();

        // Large enough to pass cust1's local checks and reach the backend, which refuses it; the
        // alert and the toast carry the same text, and no bet is added.
        confirm(confirm, "99999999");
        idleUntil(() -> confirm.findViewById(R.id.layoutAlert).getVisibility() == View.VISIBLE);
        assertEquals(text(confirm, R.id.lblAlert), latestToast());
        assertFalse(confirm.isFinishing());
        assertEquals(before, betsToday(1).length());
    }

    @Test
    public void theSecondConfirmScreenSavesTheBetItIsGiven() throws Exception {
        Intent request = confirmFor(bodyGoal(home("cust1")), 2);
        int before = betsToday(1).length();
        // The second confirm screen takes the first screen's Data string and an Amount extra,
        // which it shows grouped as "2,000".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), frmSalesBodyGoalConfirm.class)
                .putExtra("Data", request.getStringExtra("Data")).putExtra("Amount", "2000");
        frmSalesBodyGoalConfirm confirm = start(frmSalesBodyGoalConfirm.class, intent);
        assertEquals("2,000", text(confirm, R.id.txtAmount));
        assertEquals("Barcelona", text(confirm, R.id.txtBet));

        click(confirm, R.id.cmdConfirm);
        idleUntil(confirm::isFinishing);
        assertEquals("Success", shadowOf(confirm).getResultIntent().getStringExtra("Result"));
        assertTrue(betsToday(1).length() > before);
    }
}
