/*
 * Tests the maung bet flow from the home card through picking matches to the confirm screen.
 * pickThree builds a three-pick slip with a given stake and returns the intent the maung screen
 * starts. The tests inspect that intent or start it as frmSalesMaungConfirm.
 */
package com.zalnodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Test;

public class MaungTest extends AppTestBase {

    /** Picks three matches on the maung screen and returns the confirm screen's intent. */
    static Intent pickThree(String stake) throws Exception {
        frmMainCustomer home = home("cust1");
        click(home, R.id.cardMaung);
        Intent intent = nextStarted(home);
        assertEquals(frmSalesMaung.class.getName(), intent.getComponent().getClassName());
        frmSalesMaung maung = start(frmSalesMaung.class, intent);
        // Picks need the match rows, which exist only once the adapter is set.
        idleUntil(() -> ((RecyclerView) maung.findViewById(R.id.rvList)).getAdapter() != null);

        RecyclerView list = rows(maung, R.id.rvList);
        // Three different rows get three kinds of pick, and the count label tracks how many are
        // held.
        row(list, 0).findViewById(R.id.layoutHomeTeam).performClick();
        row(list, 2).findViewById(R.id.layoutAwayTeam).performClick();
        row(list, 4).findViewById(R.id.layoutGoalOver).performClick();
        row(list, 4).findViewById(R.id.layoutGoalOver).performClick();
        assertEquals("a second tap on the same pick takes it back", "မောင်း - 2", text(maung, R.id.txtMaungCount));
        row(list, 4).findViewById(R.id.layoutGoalOver).performClick();
        assertEquals("မောင်း - 3", text(maung, R.id.txtMaungCount));

        ((TextView) maung.findViewById(R.id.txtAmount)).setText(stake);
        // The stake is passed on as typed. The maung screen accepts it unchecked here, which the
        // last test relies on.
        click(maung, R.id.cmdBet);
        return nextStarted(maung);
    }

    @Test
    public void threePicksShowWithTheStakeAndTheWinAfterCommission() throws Exception {
        Intent intent = pickThree("1000");
        // Extras travel as strings: the count as text and the picks as a JSON array.
        assertEquals("3", intent.getStringExtra("NoOfMaung"));
        assertEquals(3, new JSONArray(intent.getStringExtra("Data")).length());

        frmSalesMaungConfirm confirm = start(frmSalesMaungConfirm.class, intent);
        assertEquals(3, rows(confirm, R.id.rvList).getAdapter().getItemCount());
        assertEquals("1,000", text(confirm, R.id.txtAmount));
        // 1000 doubled three times is 8000, less cust1's UserM3 commission of 10%.
        assertEquals("7,200", text(confirm, R.id.txtWAmount));
    }

    @Test
    public void aBetBeforeAnyMatchHasLoadedOpensAnEmptyConfirm() throws Exception {
        frmMainCustomer home = home("cust1");
        click(home, R.id.cardMaung);
        // Setting Matches to a number and moving the array under Off makes the match load fail
        // with an error toast. The finally block restores the data.
        editData("\"Matches\": [", "\"Matches\": 0, \"Off\": [");
        try {
            frmSalesMaung maung = start(frmSalesMaung.class, nextStarted(home));
            // String.valueOf turns a still-missing toast into "null", so the check is false
            // instead of throwing.
            idleUntil(() -> String.valueOf(latestToast()).startsWith("error :"));

            click(maung, R.id.cmdBet);
            Intent intent = nextStarted(maung);
            // With no picks, the bet still starts the confirm screen, with a count of 0 and an
            // empty array.
            assertEquals("0", intent.getStringExtra("NoOfMaung"));
            assertEquals("[]", intent.getStringExtra("Data"));
        } finally {
            editData("\"Matches\": 0, \"Off\": [", "\"Matches\": [");
        }
    }

    @Test
    public void aStakeThatIsNotANumberIsRefusedByTheConfirmScreen() throws Exception {
        frmSalesMaungConfirm confirm = start(frmSalesMaungConfirm.class, pickThree("abc"));
        // The toast is the message of Java's NumberFormatException for the stake, and the list is
        // never given an adapter.
        assertEquals("For input string: \"abc\"", latestToast());
        assertNull(((RecyclerView) confirm.findViewById(R.id.rvList)).getAdapter());
    }
}
