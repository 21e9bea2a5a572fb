/*
 * Tests the body/goal sales screen against the test backend. It covers which matches are listed
 * and under which league headers, the half and league filters, and what a row tap sends to the
 * confirm screen. It also covers how the ten-second refresh timer behaves and that each tap's
 * click sound is released. Every test logs in as cust1 and opens the screen from the home card.
 * The two tests that edit the data file restore it in finally, since the file is shared.
 */
package com.zalnodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

public class BodyGoalTest extends AppTestBase {

    static List<String> homeTeams(Activity screen) {
        // Laid out first so every row has a bound view holder; the row count comes from the
        // adapter.
        RecyclerView list = rows(screen, R.id.rvList);
        List<String> teams = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            teams.add(((TextView) row(list, i).findViewById(R.id.txtHomeTeam)).getText().toString());
        }
        return teams;
    }

    static boolean leagueShown(RecyclerView list, int position) {
        // Each row has a league header that is visible only on the first row of its league.
        return row(list, position).findViewById(R.id.layoutLeague).getVisibility() == View.VISIBLE;
    }

    @Test
    public void todaysOpenMatchesAreListedUnderTheirLeagues() throws Exception {
        frmSalesBodyGoal sales = bodyGoal(home("cust1"));

        // Five open matches in the backend's order: rows 0-1 share Premier League, rows 2-3 share
        // another league, and Inter's row starts a third.
        assertEquals(List.of("Arsenal", "Liverpool", "Barcelona", "Valencia", "Inter"), homeTeams(sales));
        RecyclerView list = rows(sales, R.id.rvList);
        assertEquals("Premier League", ((TextView) row(list, 0).findViewById(R.id.txtLeague)).getText().toString());
        assertTrue(leagueShown(list, 0));
        assertTrue(!leagueShown(list, 1));
        assertTrue(leagueShown(list, 2));
        assertTrue(!leagueShown(list, 3));
        assertTrue(leagueShown(list, 4));
        // The body price stands on the favoured team's side: Everton's, for Liverpool v Everton.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.txtHomePrice).getVisibility());
        assertEquals("0+20", ((TextView) row(list, 1).findViewById(R.id.txtAwayPrice)).getText().toString());
        // The balance label must end with the available balance the init endpoint reports for user
        // 1, in the app's money format.
        double available = post("/user/getInitCustomerMainFormForAn", new JSONObject().put("UserUnkid", "1")).getDouble("UserAvalBalance");
        assertTrue(text(sales, R.id.lblBalance).endsWith(" : " + Globals.formatter.format(available)));
    }

    @Test
    public void theHalfFilterNarrowsTheList() throws Exception {
        frmSalesBodyGoal sales = bodyGoal(home("cust1"));
        assertEquals(View.VISIBLE, sales.findViewById(R.id.layoutMatchFilter).getVisibility());

        // optFH leaves only Liverpool's match; idleUntil polls because the list can change only
        // after queued work runs.
        click(sales, R.id.optFH);
        idleUntil(() -> homeTeams(sales).size() == 1);
        assertEquals(List.of("Liverpool"), homeTeams(sales));
    }

    @Test
    public void aLeagueChosenInThePickerLeavesOnlyItsMatches() throws Exception {
        frmSalesBodyGoal sales = bodyGoal(home("cust1"));
        click(sales, R.id.btnFilter);
        // The picker is started for a result, and its intent is kept so the chosen row can be
        // handed back through receiveResult.
        ShadowActivity.IntentForResult picker = shadowOf(sales).getNextStartedActivityForResult();
        frmBrowser browser = start(frmBrowser.class, picker.intent);
        assertEquals("Select League", text(browser, R.id.lblTitle));
        // Four rows before any search.
        assertEquals(4, rows(browser, R.id.rvList).getAdapter().getItemCount());

        ((TextView) browser.findViewById(R.id.txtSearch)).setText("liga");
        idleUntil(() -> rows(browser, R.id.rvList).getAdapter().getItemCount() == 1);
        RecyclerView leagues = rows(browser, R.id.rvList);
        assertEquals("La Liga", ((TextView) row(leagues, 0).findViewById(R.id.txtDescription)).getText().toString());
        // Tapping the row's layoutInfo finishes the picker with Type "Browser", the caller's
        // ReturnType "League" and the league's Unkid.
        row(leagues, 0).findViewById(R.id.layoutInfo).performClick();

        assertTrue(browser.isFinishing());
        Intent chosen = shadowOf(browser).getResultIntent();
        assertEquals("Browser", chosen.getStringExtra("Type"));
        assertEquals("League", chosen.getStringExtra("ReturnType"));
        assertEquals("2", chosen.getStringExtra("Unkid"));
        shadowOf(sales).receiveResult(picker.intent, Activity.RESULT_OK, chosen);
        // Only La Liga's two matches remain once sales receives Unkid "2".
        idleUntil(() -> homeTeams(sales).equals(List.of("Barcelona", "Valencia")));
    }

    @Test
    public void aTapBackOnAnEarlierRowSendsThatRowToTheConfirmScreen() throws Exception {
        frmSalesBodyGoal sales = bodyGoal(home("cust1"));
        BetConfirmTest.confirmFor(sales, 0);
        BetConfirmTest.confirmFor(sales, 1);

        // Tapping row 0, then 1, then 0 again must send only the tapped row, so Data holds one
        // match, Arsenal's.
        JSONArray sent = new JSONArray(BetConfirmTest.confirmFor(sales, 0).getStringExtra("Data"));
        assertEquals(1, sent.length());
        assertEquals("Arsenal", sent.getJSONObject(0).getString("HomeTeam"));
    }

    @Test
    public void aTimerPassWithAStartedMatchKeepsTheShownRowsPickable() throws Exception {
        // Minutes -60 makes the edited match already started, and the list shows four matches
        // without Inter. After an 11-second timer pass, the shown row 0 must still open the
        // confirm screen with one match.
        editData("\"Minutes\": 240", "\"Minutes\": -60");
        try {
            frmSalesBodyGoal sales = bodyGoal(home("cust1"));
            assertEquals(List.of("Arsenal", "Liverpool", "Barcelona", "Valencia"), homeTeams(sales));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

            JSONArray sent = new JSONArray(BetConfirmTest.confirmFor(sales, 0).getStringExtra("Data"));
            assertEquals(1, sent.length());
        } finally {
            editData("\"Minutes\": -60", "\"Minutes\": 240");
        }
    }

    @Test
    public void aClosedScreenIsNoLongerRebuiltByItsTimer() throws Exception {
        frmMainCustomer home = home("cust1");
        click(home, R.id.cardBodyGoal);
        // The controller is kept so the test can pause, stop and destroy the screen itself.
        ActivityController<frmSalesBodyGoal> screen = Robolectric.buildActivity(frmSalesBodyGoal.class, nextStarted(home)).setup();
        idleUntil(() -> rows(screen.get(), R.id.rvList).getAdapter() != null);
        RecyclerView.Adapter<?> shown = rows(screen.get(), R.id.rvList).getAdapter();

        click(screen.get(), R.id.btnBack);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The same adapter object after 11 seconds shows that the timer stopped with the screen.
        assertSame(shown, rows(screen.get(), R.id.rvList).getAdapter());
    }

    @Test
    public void theClickSoundOfATapIsReleasedOnceItHasPlayed() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each sound reports a 100 ms length and no preparation delay, so one second of looper
        // time lets both finish playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        frmSalesBodyGoal sales = bodyGoal(home("cust1"));

        BetConfirmTest.confirmFor(sales, 0);
        BetConfirmTest.confirmFor(sales, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players) {
            // END is the state after release(), so each tap's player was freed once it had played.
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void aClosedMatchOpensNothing() throws Exception {
        frmSalesBodyGoal sales = bodyGoal(home("cust1"));
        row(rows(sales, R.id.rvList), 3).findViewById(R.id.layoutHomeTeam).performClick();

        // Row 3 is Valencia-Getafe, which is closed: the tap only shows a toast naming the match
        // and starts no screen.
        assertTrue(latestToast().startsWith("Valencia-Getafe"));
        assertNull(nextStarted(sales));
    }
}
