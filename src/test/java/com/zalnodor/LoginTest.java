package com.zalnodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.BackendStandIn;

public class LoginTest extends AppTestBase {

    @Test
    public void rememberMeStoresTheLoginAndTheNextStartFillsItIn() throws Exception {
        MainActivity login = start(MainActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.txtUserID)).setText("cust1");
        ((TextView) login.findViewById(R.id.txtPassword)).setText("1234");
        ((Switch) login.findViewById(R.id.swRme)).setChecked(true);
        click(login, R.id.cmdLogin);

        // A new SQLiteDBHandler on the same context reads what the login stored, and
        // getLoginFormData must give back the typed values.
        LoginFormItem stored = new SQLiteDBHandler(login).getLoginFormData(1);
        assertEquals("cust1", stored.getUsername());
        assertEquals("1234", stored.getPassword());
        // The raw column must not contain the typed password. getLoginFormData above still returns
        // 1234, so the handler turns the stored value back on read.
        try (Cursor row = new SQLiteDBHandler(login).getReadableDatabase().rawQuery("select password from LoginForm", null)) {
            row.moveToFirst();
            assertFalse("the password is not kept as it was typed", row.getString(0).contains("1234"));
        }

        // A fresh MainActivity must fill both fields and the switch from the stored row.
        MainActivity again = start(MainActivity.class, new Intent());
        assertEquals("cust1", text(again, R.id.txtUserID));
        assertEquals("1234", text(again, R.id.txtPassword));
        assertTrue(((Switch) again.findViewById(R.id.swRme)).isChecked());

        ((Switch) again.findViewById(R.id.swRme)).setChecked(false);
        // Logging in with remember-me off must clear the stored login, so the third start shows
        // empty fields.
        click(again, R.id.cmdLogin);
        MainActivity third = start(MainActivity.class, new Intent());
        assertEquals("", text(third, R.id.txtUserID));
        assertFalse(((Switch) third.findViewById(R.id.swRme)).isChecked());
    }

    @Test
    public void titleComesFromTheServerAndAStoppedServerShowsTheInternetError() throws Exception {
        MainActivity login = start(MainActivity.class, new Intent());
        // The title arrives from the server after start, so the test waits for it.
        idleUntil(() -> text(login, R.id.lblTitle).equals("Welcome To Zalnodor Sports"));

        // With the server stopped, a fresh start must show the internet error in txtMessage.
        standIn.stop();
        try {
            MainActivity offline = start(MainActivity.class, new Intent());
            idleUntil(() -> text(offline, R.id.txtMessage).startsWith("Internet error!"));
        } finally {
            // Replaces the stopped instance with a new one on the same data and port, so the
            // following tests reach a server again.
            standIn = new BackendStandIn(data, BackendStandIn.PORT);
            standIn.start();
        }
    }

    @Test
    public void goodLoginOpensTheTermsAndAcceptOpensHome() throws Exception {
        Intent terms = logIn("cust1", "1234");
        assertEquals(frmEULA.class.getName(), terms.getComponent().getClassName());
        // After login the terms arrive with CallType StartUp. HomeTest shows that CallForm opens
        // them without the accept button.
        assertEquals("StartUp", terms.getStringExtra("CallType"));

        frmEULA eula = start(frmEULA.class, terms);
        assertTrue(text(eula, R.id.txtEULA).startsWith("1. Bets are final once confirmed."));
        click(eula, R.id.cmdAccept);
        assertEquals(frmMainCustomer.class.getName(), nextStarted(eula).getComponent().getClassName());
        assertTrue(eula.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedAndLoginCanBeTriedAgain() throws Exception {
        MainActivity login = start(MainActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.txtUserID)).setText("cust1");
        ((TextView) login.findViewById(R.id.txtPassword)).setText("wrong");
        click(login, R.id.cmdLogin);
        idleUntil(() -> "Invalid User!".equals(latestToast()));
        // After the refusal the login button must be enabled again and no screen may have been
        // started.
        assertTrue(login.findViewById(R.id.cmdLogin).isEnabled());
        assertNull(nextStarted(login));
    }

    @Test
    public void aUserStillLoggedInIsToldSo() throws Exception {
        // This login stays open on the server, so a second try with the same user must be refused
        // with the message below.
        logIn("cust2", "1234");

        MainActivity second = start(MainActivity.class, new Intent());
        ((TextView) second.findViewById(R.id.txtUserID)).setText("cust2");
        ((TextView) second.findViewById(R.id.txtPassword)).setText("1234");
        click(second, R.id.cmdLogin);
        idleUntil(() -> text(second, R.id.txtMessage).startsWith("User is Already Logged In Other Device!"));
        assertNull(nextStarted(second));
    }

    @Test
    public void anOldVersionDownloadsAndInstallsTheUpdate() throws Exception {
        // As on a device, the public Download folder lies in the external storage that the
        // FileProvider's external-path names (Robolectric keeps the two apart).
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        editData("\"Version\": \"OSGM_1_0_0\"", "\"Version\": \"OSGM_2_0_0\"");
        try {
            MainActivity login = start(MainActivity.class, new Intent());
            ((TextView) login.findViewById(R.id.txtUserID)).setText("cust1");
            ((TextView) login.findViewById(R.id.txtPassword)).setText("1234");
            click(login, R.id.cmdLogin);
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DownloadManager manager = (DownloadManager) login.getSystemService(Context.DOWNLOAD_SERVICE);
            // Pressing the positive button must hand exactly one request to the DownloadManager.
            assertEquals(1, shadowOf(manager).getRequestCount());
            // The test never sees the id the app got back from the queue. The loop therefore
            // counts up from 0 to the first id that has a request, which with one request is the
            // one queued.
            long id = 0;
            while (shadowOf(manager).getRequest(id) == null) {
                id++;
            }
            DownloadManager.Request request = shadowOf(manager).getRequest(id);
            assertEquals(Uri.parse(STAND_IN + "/apk/zalnodor.apk"), shadowOf(request).getUri());

            // Broadcasting completion for that id must make the app ask for storage permission
            // with request code 111, which starts the system's permission activity.
            login.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            idleUntil(() -> shadowOf(login).getLastRequestedPermission() != null);
            assertEquals(111, shadowOf(login).getLastRequestedPermission().requestCode);
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(login).getAction());

            // Grants the permission by hand, as the system would. This must lead to the install
            // intent: an APK viewed through a content URI under the app's FileProvider authority.
            login.onRequestPermissionsResult(111, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            Intent install = nextStarted(login);
            // The latest toast serves as the failure message, so a missing intent shows what the
            // app reported instead.
            assertNotNull(latestToast(), install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
            assertEquals("com.zalnodor", install.getData().getAuthority());
            assertTrue(install.getData().getPath().endsWith("zalnodor.apk"));
        } finally {
            // Sets the version back so the following tests log in without the update.
            editData("\"Version\": \"OSGM_2_0_0\"", "\"Version\": \"OSGM_1_0_0\"");
        }
    }
}
