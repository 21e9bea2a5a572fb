package com.zalnodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AndroidKeyStoreStandIn;
import standin.BackendStandIn;

/**
 * Starts the backend stand-in once, on a copy of its data file that tests may edit, and drives the
 * app's screens as a user would: Volley answers reach the app only while the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String STAND_IN = "http://localhost:" + BackendStandIn.PORT;
    static Path data;
    static BackendStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        AndroidKeyStoreStandIn.install();
        if (standIn == null) {
            data = Files.createTempFile("backend-data", ".json");
            Files.copy(Paths.get("stubs/backend-data.json"), data, StandardCopyOption.REPLACE_EXISTING);
            standIn = new BackendStandIn(data, BackendStandIn.PORT);
            standIn.start();
        }
    }

    /** Every test starts with its users logged out, as the app's exit button leaves them. */
    @Before
    public void logOutEveryone() throws Exception {
        for (int user = 1; user <= 3; user++) {
            post("/user/updateLogoutStatus", new JSONObject().put("userunkid", String.valueOf(user)));
        }
    }

    /** An answer still underway must not reach the next test's screens. */
    @After
    public void dropAnswersStillUnderway() {
        SingletonRequestQueue.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> true);
    }

    static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(STAND_IN + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            in.transferTo(text);
            return new JSONObject(text.toString("UTF-8"));
        }
    }

    /** Replaces text in the stand-in's data file, which it re-reads on every call. */
    static void editData(String from, String to) throws Exception {
        String text = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        assertTrue(from, text.contains(from));
        Files.write(data, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen did not change in time", done.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen that the app started, with or without a result callback. */
    static Intent nextStarted(Activity activity) {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The RecyclerView's rows, laid out so that their views exist. */
    static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a date in the picker that a tap on the date field opens. */
    static void pickDate(Activity activity, int id, LocalDate date) {
        click(activity, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens body/goal sales from the home card and waits for its match list. */
    static frmSalesBodyGoal bodyGoal(frmMainCustomer home) throws InterruptedException {
        click(home, R.id.cardBodyGoal);
        Intent intent = nextStarted(home);
        assertEquals(frmSalesBodyGoal.class.getName(), intent.getComponent().getClassName());
        frmSalesBodyGoal sales = start(frmSalesBodyGoal.class, intent);
        idleUntil(() -> ((RecyclerView) sales.findViewById(R.id.rvList)).getAdapter() != null);
        return sales;
    }

    /** Logs in on the login screen and returns the screen the app starts next. */
    static Intent logIn(String loginId, String password) throws InterruptedException {
        MainActivity login = start(MainActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.txtUserID)).setText(loginId);
        ((TextView) login.findViewById(R.id.txtPassword)).setText(password);
        click(login, R.id.cmdLogin);
        idleUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        return nextStarted(login);
    }

    /** Logs in as a customer, accepts the terms and returns the home screen. */
    static frmMainCustomer home(String loginId) throws InterruptedException {
        Intent terms = logIn(loginId, "1234");
        frmEULA eula = start(frmEULA.class, terms);
        click(eula, R.id.cmdAccept);
        Intent intent = nextStarted(eula);
        assertEquals(frmMainCustomer.class.getName(), intent.getComponent().getClassName());
        return start(frmMainCustomer.class, intent);
    }
}
