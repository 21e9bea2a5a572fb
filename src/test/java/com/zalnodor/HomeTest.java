package com.zalnodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalnodor.core.Globals;

import java.security.Permission;

import org.json.JSONObject;
import org.junit.Test;

public class HomeTest extends AppTestBase {

    static JSONObject balances(int user) throws Exception {
        return post("/user/getInitCustomerMainFormForAn", new JSONObject().put("UserUnkid", String.valueOf(user)));
    }

    @Test
    public void balancesAreTheServersAndMoveAfterABet() throws Exception {
        frmMainCustomer home = home("cust2");
        JSONObject before = balances(2);
        // The screen fills in asynchronously, so the test waits for the available total before
        // reading the other fields. Every figure goes through the app's own formatter to match its
        // display.
        idleUntil(() -> text(home, R.id.txtTotalAmount).equals(Globals.formatter.format(before.optDouble("UserAvalBalance"))));
        assertEquals(Globals.formatter.format(before.getDouble("UserBalance")), text(home, R.id.txtBalance));
        assertEquals("Zalnodor Sports", text(home, R.id.lblOwner));
        assertEquals("Mya Mya", text(home, R.id.txtUserName));

        frmSalesBodyGoal sales = bodyGoal(home);
        frmBGBetConfirm confirm = start(frmBGBetConfirm.class, BetConfirmTest.confirmFor(sales, 0));
        BetConfirmTest.confirm(confirm, "1000");
        idleUntil(confirm::isFinishing);
        click(sales, R.id.btnBack);
        // Hands home a cancelled result from the sales screen, as on backing out; the bet balance
        // checked below must change after it.
        shadowOf(home).receiveResult(new Intent(home, frmSalesBodyGoal.class), Activity.RESULT_CANCELED, null);

        JSONObject after = balances(2);
        // A delta of 0 demands that the server's bet balance rose by exactly the 1000 staked.
        assertEquals(before.getDouble("UserBetBalance") + 1000, after.getDouble("UserBetBalance"), 0);
        idleUntil(() -> text(home, R.id.txtBetAmount).equals(Globals.formatter.format(after.optDouble("UserBetBalance"))));
        assertEquals(Globals.formatter.format(after.getDouble("UserAvalBalance")), text(home, R.id.txtTotalAmount));
    }

    @Test
    public void theTermsCardShowsTheTermsWithABackButton() throws Exception {
        frmMainCustomer home = home("cust1");
        click(home, R.id.cardEULA);
        Intent intent = nextStarted(home);
        // From this card the terms arrive with CallType CallForm, and the accept button must then
        // be gone, unlike the StartUp case in LoginTest.
        assertEquals("CallForm", intent.getStringExtra("CallType"));
        frmEULA eula = start(frmEULA.class, intent);
        assertTrue(text(eula, R.id.txtEULA).startsWith("1. Bets are final once confirmed."));
        assertEquals(View.GONE, eula.findViewById(R.id.cmdAccept).getVisibility());

        click(eula, R.id.cmdBack);
        assertTrue(eula.isFinishing());
    }

    /** Turns the app's System.exit into an exception that the test can see. */
    static class NoExit extends SecurityManager {
        /**
         * Allows every other check, so installing this manager changes nothing but exit.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void exitLogsOutOnTheServerAndEndsTheApp() throws Exception {
        frmMainCustomer home = home("cust1");
        home.findViewById(R.id.cmdExit).performClick();
        JSONObject login = new JSONObject().put("loginid", "cust1").put("password", "1234").put("vc", "OSGM_1_0_0");
        // Starts at 1 so the loop runs at least once. It then polls every 10 ms, at most 500
        // times, until LoginStatus leaves 1, because the logout from the click reaches the server
        // asynchronously.
        int status = 1;
        for (int i = 0; i < 500 && status == 1; i++) {
            Thread.sleep(10);
            status = post("/login/loginMeForAn", login).getInt("LoginStatus");
        }
        assertEquals("the server still has the user logged in", 0, status);

        // On JDKs that disallow a security manager by default, this call throws
        // UnsupportedOperationException unless the JVM was started to allow one.
        System.setSecurityManager(new NoExit());
        try {
            // Runs the main looper for about five seconds. When the app calls exit, it surfaces
            // here as the SecurityException from NoExit, and "exit 0" means status 0.
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            fail("the app did not end");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
            assertTrue(home.isFinishing());
        } finally {
            // Removes NoExit again so later code can exit normally.
            System.setSecurityManager(null);
        }
    }
}
