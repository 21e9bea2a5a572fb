/*
 * Drives a logged-in customer's change-password screen against the backend. openAs reaches the
 * screen from home. fill types the three fields and presses save. The tests then read the
 * resulting toast and check whether the screen finishes.
 */
package com.zalnodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

public class ChangePasswordTest extends AppTestBase {

    static frmChangePassword openAs(String loginId) throws Exception {
        frmMainCustomer home = home(loginId);
        click(home, R.id.cardChangePassword);
        return start(frmChangePassword.class, nextStarted(home));
    }

    static void fill(frmChangePassword screen, String current, String next, String repeat) {
        ((TextView) screen.findViewById(R.id.txtOldPassword)).setText(current);
        ((TextView) screen.findViewById(R.id.txtNewPassword)).setText(next);
        ((TextView) screen.findViewById(R.id.txtConfirmPassword)).setText(repeat);
        click(screen, R.id.cmdSave);
    }

    @Test
    public void aChangedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        frmChangePassword screen = openAs("cust3");

        // A repeat that differs from the new password, and then empty new fields, must each give
        // its own toast while the screen stays open.
        fill(screen, "1234", "abcd", "abce");
        assertEquals("New Password မတူပါ။", latestToast());
        fill(screen, "1234", "", "");
        assertEquals("Password အားလုံး ဖြည့်ပါ။", latestToast());
        assertFalse(screen.isFinishing());

        fill(screen, "1234", "abcd", "abcd");
        idleUntil(screen::isFinishing);
        assertEquals("Password ပြောင်းပြီးပါပြီ။", latestToast());

        // Only a login with the new password proves the change. User 3's logout is posted first,
        // so the login is not refused as still logged in, as LoginTest shows happens otherwise.
        post("/user/updateLogoutStatus", new JSONObject().put("userunkid", "3"));
        Intent terms = logIn("cust3", "abcd");
        assertEquals(frmEULA.class.getName(), terms.getComponent().getClassName());
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() throws Exception {
        frmChangePassword screen = openAs("cust2");

        fill(screen, "nope", "abcd", "abcd");
        idleUntil(() -> "လက်ရှိ Password မှားနေပါတယ်။".equals(latestToast()));
        assertFalse(screen.isFinishing());
        // Save must be usable again after the refusal, so the user can correct the field and
        // retry.
        assertTrue(screen.findViewById(R.id.cmdSave).isEnabled());
    }
}
