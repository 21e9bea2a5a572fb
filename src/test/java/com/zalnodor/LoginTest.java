package com.zalnodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void rememberMeStoresTheLoginAndTheNextStartFillsItIn() throws Exception {
        MainActivity login = start(MainActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.txtUserID)).setText("cust1");
        ((TextView) login.findViewById(R.id.txtPassword)).setText("1234");
        ((Switch) login.findViewById(R.id.swRme)).setChecked(true);
        click(login, R.id.cmdLogin);

        LoginFormItem stored = new SQLiteDBHandler(login).getLoginFormData(1);
        assertEquals("cust1", stored.getUsername());
        assertEquals("1234", stored.getPassword());

        MainActivity again = start(MainActivity.class, new Intent());
        assertEquals("cust1", text(again, R.id.txtUserID));
        assertEquals("1234", text(again, R.id.txtPassword));
        assertTrue(((Switch) again.findViewById(R.id.swRme)).isChecked());

        ((Switch) again.findViewById(R.id.swRme)).setChecked(false);
        click(again, R.id.cmdLogin);
        MainActivity third = start(MainActivity.class, new Intent());
        assertEquals("", text(third, R.id.txtUserID));
        assertFalse(((Switch) third.findViewById(R.id.swRme)).isChecked());
    }
}
