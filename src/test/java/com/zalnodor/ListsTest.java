package com.zalnodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodor.core.Globals;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;

public class ListsTest extends AppTestBase {
    /**
     * Fixed when the class loads, in the system's default zone, which the ledger's dd/MM date
     * below also uses.
     */
    static final LocalDate YESTERDAY = LocalDate.now().minusDays(1);

    static <T extends Activity> T openFromHome(int card, Class<T> type) throws Exception {
        frmMainCustomer home = home("cust1");
        click(home, card);
        return start(type, nextStarted(home));
    }

    /** Sets both dates to yesterday, refreshes and returns the rows once they are there. */
    static RecyclerView yesterdaysBets(Activity screen) throws Exception {
        pickDate(screen, R.id.txtFromDate, YESTERDAY);
        pickDate(screen, R.id.txtToDate, YESTERDAY);
        click(screen, R.id.btnRefresh);
        // Waits for exactly two rows, so it assumes the data holds two of cust1's bets for that
        // day. The null check comes first because the adapter may still be unset.
        idleUntil(() -> rows(screen, R.id.rvList).getAdapter() != null && rows(screen, R.id.rvList).getAdapter().getItemCount() == 2);
        return rows(screen, R.id.rvList);
    }

    /**
     * Reads the text of view id inside the row at position; that view must be a TextView or the
     * cast fails.
     */
    static String cell(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void currentBetsOfTheChosenDatesWithTheirTotal() throws Exception {
        frmSalesListCustomer screen = openFromHome(R.id.cardCurrentSalesList, frmSalesListCustomer.class);
        RecyclerView list = yesterdaysBets(screen);

        assertEquals("1", cell(list, 0, R.id.txtSlipNo));
        assertEquals("Arsenal", cell(list, 0, R.id.txtBet));
        assertEquals("5,000", cell(list, 0, R.id.txtBetAmount));
        assertEquals("2", cell(list, 1, R.id.txtSlipNo));
        // The total is the sum of both stakes: 5,000 plus a second bet of 3,000.
        assertEquals("Total : 8,000", text(screen, R.id.lblTotal));
    }

    @Test
    public void settledBetsShowTheirScoreAndWinOrLoss() throws Exception {
        frmSalesResultListCustomer screen = openFromHome(R.id.cardSalesList, frmSalesResultListCustomer.class);
        RecyclerView list = yesterdaysBets(screen);

        assertEquals("2", cell(list, 0, R.id.txtHomeGoal));
        assertEquals("1", cell(list, 0, R.id.txtAwayGoal));
        assertEquals("5,000", cell(list, 0, R.id.txtBalance));
        // A win must colour the balance card with win_color, and the loss in the next row with
        // loss_color, compared as the card's default background colour.
        assertEquals(ContextCompat.getColor(screen, R.color.win_color),
                ((CardView) row(list, 0).findViewById(R.id.cardBalance)).getCardBackgroundColor().getDefaultColor());
        assertEquals("-3,000", cell(list, 1, R.id.txtBalance));
        assertEquals(ContextCompat.getColor(screen, R.color.loss_color),
                ((CardView) row(list, 1).findViewById(R.id.cardBalance)).getCardBackgroundColor().getDefaultColor());
        // The win/loss total is 5,000 less 3,000. Only the end is checked, leaving the label's
        // wording before the colon free.
        assertTrue(text(screen, R.id.lblWLTotal).endsWith(" : 2,000"));
    }

    @Test
    public void theLedgerShowsOpeningRowsTotalBetAmountAndClosing() throws Exception {
        frmLedger ledger = openFromHome(R.id.cardCashbook, frmLedger.class);
        // This bet is saved before the balance is read, so open includes it. The expected rows
        // show it only through the Bet Amount line.
        post("/bgsales/SaveForCustomerForAndroid", new JSONObject().put("UserUnkid", "1").put("MUnkid", "103")
                .put("BType", "1").put("TUnkid", "5").put("IsUP", "1").put("Price", "2-30").put("Amount", "500"));
        double open = post("/user/getInitCustomerMainFormForAn", new JSONObject().put("UserUnkid", "1")).getDouble("UserBetBalance");

        // Only the from-date is set; the rows below all start on yesterday.
        pickDate(ledger, R.id.txtFromDate, YESTERDAY);
        click(ledger, R.id.btnRefresh);
        idleUntil(() -> rows(ledger, R.id.RecyclerLedgerList).getAdapter() != null);
        RecyclerView list = rows(ledger, R.id.RecyclerLedgerList);
        String day = new SimpleDateFormat("dd/MM").format(Date.from(YESTERDAY.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        // Opening 100,000, less the 10,000 withdrawal, plus 5,000, less 3,000 gives the 92,000
        // subtotal. Closing is that subtotal less the bet amount, so with open at 500 it would
        // read 91,500.
        String[][] expected = {
                {day, "စာရင်းဖွင့်လက်ကျန်", "100,000"},
                {day, "Withdraw", "-10,000"},
                {day, "Bet cust1-1", "5,000"},
                {day, "Bet cust1-2", "-3,000"},
                {"", "လက်ကျန်စုစုပေါင်း", "92,000"},
                {"", "Bet Amount", Globals.formatter.format(open)},
                {day, "စာရင်းပိတ်လက်ကျန်", Globals.formatter.format(92000 - open)},
        };
        // The count is checked first, so a missing or extra row fails here rather than as a text
        // mismatch.
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], cell(list, i, R.id.txtLedgerDate));
            assertEquals(expected[i][1], cell(list, i, R.id.txtLedgerDescription));
            assertEquals(expected[i][2], cell(list, i, R.id.txtLedgerAmount));
        }
    }
}
