/*
 * Shows a single bet for confirmation in a centered window sized to part of the screen, then
 * submits it to the server. onCreate parses the JSON array passed in the "Data" extra, and
 * showGrid renders its first item: teams, the chosen side, the price, an arrow, and colors. The
 * amount field is checked by isValid against the user's debit and credit settings, and Saveit
 * posts the bet with Volley. The caller always gets RESULT_OK with Type "BetConfirm", and Result
 * "Back" or "Success" tells the outcomes apart. FlagSave stays set while a save request is in
 * flight, so Confirm presses are ignored until a callback clears it.
 */
package com.zalnodor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalnodor.core.General;
import com.zalnodor.core.Globals;
import com.zalnodor.core.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmBGBetConfirm extends AppCompatActivity {
    Globals g = Globals.getInstance();
    TextView txtAwayTeam, txtHomeTeam;
    TextView txtWAmount, lblAlert, lblBalance, txtPrice, txtShowPrice, txtBet, txtHomePrice, txtAwayPrice;
    EditText txtAmount;
    Button cmdConfirm, cmdCancel;
    LinearLayout layoutAlert, layoutBalance;
    CardView cardBet;
    ImageView imgUpDown;
    General gen = General.getInstance();
    /**
     * The toast from the last first back press, kept alongside backPressTime for the double-press
     * exit.
     */
    private Toast backToast;
    /**
     * Time in milliseconds of the last back press that only showed the toast. Starting at 0 means
     * the very first press can never count as a second press.
     */
    private long backPressTime = 0;
    /**
     * Set by Saveit before the request is queued. Each response, error and exception path clears
     * it again, except a "Success" response, which finishes the activity instead.
     */
    boolean FlagSave = false;
    /**
     * Items parsed from RawData. Only index 0 is read, by both showGrid and Saveit.
     */
    List<MatchItem> ListData;
    /**
     * Starts as an empty array, so a "Data" extra that fails to parse leaves it empty. showGrid's
     * get(0) then throws, and the outer catch in onCreate turns that into a toast before any
     * button listener is registered.
     */
    JSONArray RawData = new JSONArray();

    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_frm_bgbet_confirm);
        // EdgeToEdge lets content draw behind the system bars, so the root view is padded by their
        // insets to keep controls out from under them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // These feed the window size set below: 95% of width and 50% of height. For example, a
        // 1080x2400 display gives a window of 1026 by 1200 pixels.
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Show as a centered window sized relative to the screen
        getWindow().setLayout((int) (width * .95), (int) (height * .5));

        // Centers the window with no offset. The changed attributes take effect only once they are
        // written back with setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 0;

        getWindow().setAttributes(params);
        this.txtAmount = (EditText) findViewById(R.id.txtAmount);
        this.lblAlert = (TextView) findViewById(R.id.lblAlert);
        this.lblBalance = (TextView) findViewById(R.id.lblBalance);
        this.cardBet = (CardView) findViewById(R.id.cardBet);
        this.txtShowPrice = (TextView) findViewById(R.id.txtShowPrice);
        this.txtHomeTeam = (TextView) findViewById(R.id.txtHomeTeam);
        this.txtPrice = (TextView) findViewById(R.id.txtPrice);
        this.txtAwayTeam = (TextView) findViewById(R.id.txtAwayTeam);
        this.txtHomePrice = (TextView) findViewById(R.id.txtHomePrice);
        this.txtAwayPrice = (TextView) findViewById(R.id.txtAwayPrice);
        this.txtBet = (TextView) findViewById(R.id.txtBet);
        this.imgUpDown = (ImageView) findViewById(R.id.imgUpDown);

        this.layoutAlert = (LinearLayout) findViewById(R.id.layoutAlert);
        this.layoutBalance = (LinearLayout) findViewById(R.id.layoutBalance);
        this.cmdCancel = (Button) findViewById(R.id.cmdCancel);
        this.cmdConfirm = (Button) findViewById(R.id.cmdConfirm);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(R.layout.progress);
        this.dialog = dialogBuilder.create();

        // Starts with an empty amount and FlagSave cleared, so Confirm is live as soon as the
        // screen opens.
        this.txtAmount.setText("");
        this.txtAmount.requestFocus();
        this.FlagSave = false;

        Intent intentMessage = getIntent();
        try {
            // The caller passes the bet as a JSON array string. Only its first element is used.
            String data = intentMessage.getStringExtra("Data");
            try {
                this.RawData = new JSONArray(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.layoutAlert.setVisibility(View.GONE);
            // The balance row appears only for users with a debit flag or a credit limit. Its
            // label is a localized prefix followed by the available balance formatted by
            // Globals.formatter.
            if (User.getDebitUser() == 0 && User.getCreditLimit() == 0) {
                this.layoutBalance.setVisibility(View.GONE);
            } else {
                this.layoutBalance.setVisibility(View.VISIBLE);
                this.lblBalance.setText("\u101c\u1000\u103a\u1000\u103b\u1014\u103a : " + Globals.formatter.format(User.UserAvalBalance));
            }
            // Runs before the listeners are attached. If it throws, the outer catch skips every
            // listener registration below it.
            this.showGrid(this.RawData);

            this.txtAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only warns with a toast while typing and never blocks input. Non-numeric
                    // text is ignored here, and isValid does the real check on Confirm.
                    if (General.isNumeric(s.toString())) {
                        double d = Double.parseDouble(s.toString());
                        // The warning applies to debit users or users with a positive credit
                        // limit. It fires as soon as the typed amount exceeds the available
                        // balance.
                        if (User.getDebitUser() != 0 || User.getCreditLimit() > 0) {
                            if (User.getUserAvalBalance() < Double.parseDouble(s.toString())) {
                                Toast.makeText(getApplicationContext(), "\u101c\u1031\u102c\u1004\u103a\u1038\u1004\u103d\u1031 \u1019\u101c\u102f\u1036\u101c\u1031\u102c\u1000\u103a\u200c\u1010\u1031\u102c\u1037\u1015\u102b!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });

            this.cmdCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel reports RESULT_OK too, so the caller must read the "Result" extra
                    // ("Back") to tell it from a completed bet.
                    Intent intent = new Intent();
                    intent.putExtra("Type", "BetConfirm");
                    intent.putExtra("Result", "Back");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            this.cmdConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Presses while a save is pending are dropped. An invalid amount never reaches
                    // Saveit, and isValid shows the reason in the alert area.
                    if (!FlagSave) {
                        if (isValid()) {
                            Saveit();
                        }
                    }
                }
            });

            // The first press only shows a toast. A second press within 2000 ms closes the screen
            // with Result "Back", as Cancel does.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // A second back press within 2 seconds closes the screen
                    if (backPressTime + 2000 > System.currentTimeMillis()) {
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("Type", "BetConfirm");
                            intent.putExtra("Result", "Back");
                            setResult(RESULT_OK, intent);
                            finish();
                        } catch (Exception e) {

                        }
                        return;

                    } else {
                        backToast = Toast.makeText(getBaseContext(), "Press back again to back", Toast.LENGTH_SHORT);
                        backToast.show();
                    }
                    // Reached only on the toast path, because the closing path returns first. For
                    // example, a press at 10000 ms sets the stamp; a press at 11500 ms closes,
                    // since 12000 > 11500; a press at 12500 ms would toast again and reset the
                    // stamp.
                    backPressTime = System.currentTimeMillis();
                }
            });
        } catch (Exception e) {
            // Catches any failure in setup, including an empty RawData in showGrid, and shows its
            // message as a toast.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //////////// SHOW LEAGUE NAME ////////////////
    private List<MatchItem> getDataToDisplay(JSONArray jsonData) {
        // Converts each JSON object into a MatchItem. ShowLeague is true for the first item and
        // whenever the league differs from the previous item's. For example, leagues A, A, B give
        // true, false, true.
        List<MatchItem> dataList = new ArrayList<>();

        String oldLeague = "";

        for (int i = 0; i < jsonData.length(); i++) {
            try {
                // A missing or mistyped key throws inside this try. That item is then toasted and
                // skipped, and oldLeague keeps the previous league.
                JSONObject jItem = jsonData.getJSONObject(i);
                MatchItem item = new MatchItem();

                String newLeague = jItem.getString("League");

                if (!oldLeague.isEmpty()) {
                    if (!oldLeague.equals(newLeague)) {
                        item.setShowLeague(true);
                    } else {
                        item.setShowLeague(false);
                    }
                } else {
                    item.setShowLeague(true);
                }
                item.setLeague(newLeague);

                item.setTransDate(jItem.getString("TransDate"));
                item.setPTime(jItem.getString("PTime"));
                item.setHomeTeam(jItem.getString("HomeTeam"));
                item.setAwayTeam(jItem.getString("AwayTeam"));

                item.setT1No(jItem.getInt("T1No"));
                item.setT2No(jItem.getInt("T2No"));
                item.setTB1No(jItem.getInt("TB1No"));
                item.setTB2No(jItem.getInt("TB2No"));

                item.setTG1No(jItem.getInt("TG1No"));
                item.setTG2No(jItem.getInt("TG2No"));

                item.setT1TG(jItem.getString("T1TG"));
                item.setT2TG(jItem.getString("T2TG"));
                item.setT1up(jItem.getInt("T1Up"));
                item.setT2up(jItem.getInt("T2Up"));
                item.setBPrice(jItem.getString("BPrice"));
                item.setGPrice(jItem.getString("GPrice"));
                item.setLUnkid(jItem.getInt("LUnkid"));
                item.setMUnkid(jItem.getInt("MUnkid"));

                item.setT1Unkid(jItem.getInt("T1Unkid"));
                item.setT2Unkid(jItem.getInt("T2Unkid"));
                item.setStatus(jItem.getInt("Status"));
                item.setBGMType(jItem.getInt("BGMType"));
                item.setShowHide(jItem.getInt("ShowHide"));
                item.setAlarmStatus(jItem.getInt("AlarmStatus"));
                item.setBetType(jItem.getInt("BetType"));

                // Add the item to the data list
                dataList.add(item);

                // Updated only after a successful add, so the next comparison is against the last
                // item actually in the list.
                oldLeague = jItem.getString("League");
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        return dataList;
    }

    /////////// END SHOW LEAGUE NAME ///////////////
    private void showGrid(JSONArray jData) {
        // Only the first item is shown. An empty list makes get(0) throw IndexOutOfBoundsException
        // to the caller.
        this.ListData = getDataToDisplay(jData);
        MatchItem item = ListData.get(0);

        this.txtHomeTeam.setText(item.getHomeTeam());
        this.txtAwayTeam.setText(item.getAwayTeam());

        // BetType 1 bets on the home team and 2 on the away team, both using BPrice. For these, an
        // up flag of 0 on the chosen side shows the down arrow and color plus
        // General.GetReversePrice of the price; otherwise the raw price is shown with the up
        // arrow. Any BetType other than 1 to 4 leaves these views as the layout defines them.
        if (item.getBetType() == 1) {
            this.txtPrice.setText("(" + item.getBPrice() + ")");
            this.txtBet.setText(item.getHomeTeam());
            if (item.getT1up() == 0) {
                this.imgUpDown.setImageResource(R.drawable.ic_arrow_circle_down_blue);
                this.txtShowPrice.setText("(" + General.GetReversePrice(item.getBPrice()) + ")");
                this.txtBet.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.downColor));
            } else {
                this.imgUpDown.setImageResource(R.drawable.ic_arrow_circle_up_red);
                this.txtBet.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.upColor));
                this.txtShowPrice.setText("(" + item.getBPrice() + ")");
            }
        } else if (item.getBetType() == 2) {
            this.txtPrice.setText("(" + item.getBPrice() + ")");
            this.txtBet.setText(item.getAwayTeam());
            if (item.getT2up() == 0) {
                this.imgUpDown.setImageResource(R.drawable.ic_arrow_circle_down_blue);
                this.txtBet.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.downColor));
                this.txtShowPrice.setText("(" + General.GetReversePrice(item.getBPrice()) + ")");
            } else {
                this.imgUpDown.setImageResource(R.drawable.ic_arrow_circle_up_red);
                this.txtBet.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.upColor));
                this.txtShowPrice.setText("(" + item.getBPrice() + ")");
            }

        } else if (item.getBetType() == 3) {
            this.txtPrice.setText("(" + item.getGPrice() + ")");
            this.txtBet.setText("\u1002\u102d\u102f\u1038\u1015\u1031\u102b\u1004\u103a\u1038\u1021\u1015\u1031\u102b\u103a");
            this.txtShowPrice.setText("(" + item.getGPrice() + ")");
            this.imgUpDown.setImageResource(R.drawable.ic_arrow_circle_up_red);
            this.txtBet.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.upColor));
        } else if (item.getBetType() == 4) {
            this.txtPrice.setText("(" + item.getGPrice() + ")");
            this.txtShowPrice.setText("(" + General.GetReversePrice(item.getGPrice()) + ")");
            this.txtBet.setText("\u1002\u102d\u102f\u1038\u1015\u1031\u102b\u1004\u103a\u1038\u1021\u1031\u102c\u1000\u103a");
            this.imgUpDown.setImageResource(R.drawable.ic_arrow_circle_down_blue);
            this.txtBet.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.downColor));
        }

        //================ PRICE TEXT COLOR ================
        if (this.txtShowPrice.getText().toString().contains("-")) {
            this.txtShowPrice.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.upColor));
        } else {
            this.txtShowPrice.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.downColor));
        }
        //================ PRICE TEXT COLOR ================
        //================ TEAM ================
        // Home team up
        if (item.getT1up() == 1) {
            this.txtHomeTeam.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.upColor));
            this.txtAwayTeam.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.downColor));
        } else {
            this.txtHomeTeam.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.downColor));
            this.txtAwayTeam.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.upColor));
        }

        // These views are hidden but still hold their text. Saveit reads the price to submit from
        // the hidden txtPrice.
        this.txtAwayPrice.setVisibility(View.GONE);
        this.txtHomePrice.setVisibility(View.GONE);
        this.txtPrice.setVisibility(View.GONE);

        this.txtAmount.requestFocus();
    }

    private boolean isValid() {
        // Users with neither a debit flag nor a credit limit only need a numeric amount. On
        // success this branch leaves any earlier alert text as it is.
        if (User.getDebitUser() == 0 && User.getCreditLimit() == 0) {
            if (!General.isNumeric(txtAmount.getText().toString()) || txtAmount.getText().length() == 0) {
                this.lblAlert.setText("Invalid Amount!");
                Toast.makeText(getApplicationContext(), this.lblAlert.getText().toString(), Toast.LENGTH_SHORT).show();
                this.layoutAlert.setVisibility(View.VISIBLE);
                return false;
            } else {
                return true;
            }
        } else {
            // DEBIT USER, CREDIT USER
            if (General.isNumeric(txtAmount.getText().toString())) {
                // For debit and credit users the amount must be at least MinUnit and, when
                // BGBetLimit is above 0, no more than BGBetLimit. For example, with MinUnit 1000
                // and BGBetLimit 50000, 500 and 60000 fail, while 20000 goes on to the balance
                // check. With BGBetLimit 0, 60000 passes the range test.
                double d = Double.parseDouble(txtAmount.getText().toString());
                // Reject if the amount exceeds BGBetLimit (when a limit is set)
                // or is below MinUnit
                if ((User.BGBetLimit > 0 && User.BGBetLimit < d) || (User.MinUnit > d)) {
                    // The localized message embeds MinUnit and the formatted BGBetLimit, and the
                    // same text is also shown as a toast.
                    this.lblAlert.setText("\u1021\u1014\u100a\u103a\u1038\u1006\u102f\u1036\u1038 (" + String.valueOf(User.MinUnit) + " \u1014\u103e\u1004\u1037\u103a\u1021\u1019\u103b\u102c\u1038\u1006\u102f\u1036\u1038 " + Globals.formatter.format(User.getBGBetLimit()) + " \u1000\u103c\u102c\u1038\u101e\u102c\u1011\u102d\u102f\u1038\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b");
                    Toast.makeText(getApplicationContext(), "\u1021\u1014\u100a\u103a\u1038\u1006\u102f\u1036\u1038 (" + String.valueOf(User.MinUnit) + " \u1014\u103e\u1004\u1037\u103a\u1021\u1019\u103b\u102c\u1038\u1006\u102f\u1036\u1038 " + Globals.formatter.format(User.getBGBetLimit()) + " \u1000\u103c\u102c\u1038\u101e\u102c\u1011\u102d\u102f\u1038\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b", Toast.LENGTH_SHORT).show();
                    this.layoutAlert.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    // The balance check runs only for a nonzero DebitUser or a positive credit
                    // limit. A nonzero credit limit that is not positive, with DebitUser 0,
                    // reaches the else branch and is accepted without a balance check.
                    if (User.DebitUser != 0 || User.getCreditLimit() > 0) {
                        if (User.getUserAvalBalance() < Double.parseDouble(txtAmount.getText().toString())) {
                            Toast.makeText(getApplicationContext(), "\u1004\u103d\u1031 \u1019\u101c\u102f\u1036\u101c\u1031\u102c\u1000\u103a\u200c\u1010\u1031\u102c\u1037\u1015\u102b!", Toast.LENGTH_SHORT).show();
                            this.lblAlert.setText("\u1004\u103d\u1031 \u1019\u101c\u102f\u1036\u101c\u1031\u102c\u1000\u103a\u200c\u1010\u1031\u102c\u1037\u1015\u102b!");
                            this.layoutAlert.setVisibility(View.VISIBLE);
                            return false;
                        } else {
                            // Clears any alert left from an earlier failed attempt before
                            // accepting the amount.
                            this.lblAlert.setText("");
                            this.layoutAlert.setVisibility(View.GONE);
                            return true;
                        }
                    } else {
                        this.lblAlert.setText("");
                        this.layoutAlert.setVisibility(View.GONE);
                        return true;
                    }
                }
            } else {
                // A non-numeric amount in the debit/credit regime is rejected with a localized
                // message shown both in the alert area and as a toast.
                this.lblAlert.setText("\u101c\u1031\u102c\u1004\u103a\u1038\u1004\u103d\u1031 \u1019\u101c\u102f\u1036\u101c\u1031\u102c\u1000\u103a\u200c\u1010\u1031\u102c\u1037\u1015\u102b!");
                Toast.makeText(getApplicationContext(), "\u1004\u103d\u1031 \u1019\u101c\u102f\u1036\u101c\u1031\u102c\u1000\u103a\u200c\u1010\u1031\u102c\u1037\u1015\u102b!", Toast.LENGTH_SHORT).show();
                this.layoutAlert.setVisibility(View.VISIBLE);
                return false;
            }
        }
    }

    /**
     * Builds the bet fields from the first item, the current user and the entered amount, and
     * posts them as JSON. FlagSave is set first, so repeated Confirm presses are ignored until a
     * callback or the catch block clears it.
     */
    private void Saveit() {
        final String url = getString(R.string.base_url) + "/bgsales/SaveForCustomerForAndroid";

        UUID referenceGuid = UUID.randomUUID();
        FlagSave = true;
        try {
            // The queue comes from a shared holder built on the application context rather than
            // from this activity.
            RequestQueue queue = SingletonRequestQueue.getInstance(
                    getApplicationContext()).getRequestQueue();

            String h_a = "H";
            // Strips the parentheses showGrid added, so "(80)" is sent as "80". After a
            // PriceChange response txtPrice holds CPrice without parentheses, so the next Confirm
            // submits the changed price.
            String price = txtPrice.getText().toString().replace("(", "").replace(")", "");
            MatchItem item = this.ListData.get(0);

            // "A" marks the away side for bet types 2 and 4; every other type is sent as "H".
            if (item.getBetType() == 2 || item.getBetType() == 4) {
                h_a = "A";
            }
            int is_up = 1;
            int b_type = 1;
            String t_desc = "";
            int t_unkid = 0;

            // Types above 2 are sent as BType 2 with the home team's id and name. Types 1 and 2
            // use the chosen team. Any other type, such as 0, keeps BType 1, TUnkid 0 and an empty
            // TDesc.
            if (item.getBetType() > 2) {
                b_type = 2;
                t_unkid = item.getT1Unkid();
                t_desc = item.getHomeTeam();
            } else {
                if (item.getBetType() == 1) {
                    t_unkid = item.getT1Unkid();
                    t_desc = item.getHomeTeam();
                } else if (item.getBetType() == 2) {
                    t_unkid = item.getT2Unkid();
                    t_desc = item.getAwayTeam();
                }
            }

            // IsUP starts at 1. For types 1 and 2 it follows the chosen side's up flag being 0,
            // while types 3 and 4 force 1 and 0. This matches the arrow showGrid displayed.
            if (item.getBetType() == 1) {
                if (item.getT1up() == 0) {
                    is_up = 0;
                }
            } else if (item.getBetType() == 2) {
                if (item.getT2up() == 0) {
                    is_up = 0;
                }
            }

            if (item.getBetType() == 3) {
                is_up = 1;
            } else if (item.getBetType() == 4) {
                is_up = 0;
            }

            Map<String, String> map = new HashMap<>();

            // Ids, reference and slip fields go out as "0" or empty, and TransType and TransIO as
            // fixed values. Every value is a string because the map is String to String.
            map.put("Unkid", "0");
            map.put("CustomerUnkid", "0");
            map.put("UserUnkid", String.valueOf(User.UserUnkid));
            map.put("TransDate", item.TransDate);
            map.put("MUnkid", String.valueOf(item.MUnkid));
            map.put("LUnkid", String.valueOf(item.LUnkid));
            map.put("LDesc", item.League);
            map.put("RefNo", "");
            map.put("SlipNo", "");
            map.put("TransType", String.valueOf(12));
            map.put("TransIO", String.valueOf(1));
            map.put("BType", String.valueOf(b_type));
            map.put("BGMType", String.valueOf(item.getBGMType()));
            map.put("TUnkid", String.valueOf(t_unkid));
            map.put("TDesc", t_desc);
            map.put("IsUP", String.valueOf(is_up));
            map.put("HA", h_a);
            map.put("Price", price);
            map.put("CounterID", User.getCounterID());
            map.put("IsCashSales", "0");
            // Commas are stripped so a grouped amount reaches the server as plain digits.
            map.put("Amount", txtAmount.getText().toString().replace(",", ""));
            map.put("PCName", General.getDeviceName());
            map.put("CreatedBy", User.UserName);

            // Each map entry becomes a JSON string property of the request body.
            JSONObject jsonObject = new JSONObject(map);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // "Success" closes the screen with Result "Success". "PriceChange" shows a
                        // localized prompt and stores the server's CPrice in txtPrice, so the user
                        // must press Confirm again. "NotEnoughAmount" shows an alert and a toast.
                        // Any other Result value only clears FlagSave.
                        if (response.getString("Result").equals("Success")) {
                            layoutAlert.setVisibility(View.GONE);
                            Intent intent = new Intent();
                            intent.putExtra("Type", "BetConfirm");
                            intent.putExtra("Result", "Success");
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (response.getString("Result").equals("PriceChange")) {
                            //Price Changed
                            lblAlert.setText("\u1008\u1031\u1038\u1014\u103e\u102f\u1014\u103a\u1038 (" + response.getString("CPrice") + ") \u101e\u102d\u102f\u1037 \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101e\u103d\u102c\u1038\u1015\u102b\u1010\u101a\u103a\u104b \u101c\u1000\u103a\u1001\u1036\u1015\u102b\u101e\u101c\u102c\u1038?");
                            txtPrice.setText(response.getString("CPrice"));
                            layoutAlert.setVisibility(View.VISIBLE);
                            lblAlert.setVisibility(View.VISIBLE);
                        } else if (response.getString("Result").equals("NotEnoughAmount")) {
                            //Not Enough Amount
                            lblAlert.setText("\u1004\u103d\u1031 \u1019\u101c\u102f\u1036\u101c\u1031\u102c\u1000\u103a\u1010\u1031\u102c\u1037\u1015\u102b!");
                            Toast.makeText(getApplicationContext(), lblAlert.getText().toString(), Toast.LENGTH_LONG).show();
                            layoutAlert.setVisibility(View.VISIBLE);
                            lblAlert.setVisibility(View.VISIBLE);
                        }
                        // Cleared on every outcome that does not finish the activity, so Confirm
                        // works again.
                        FlagSave = false;
                    } catch (JSONException e) {
                        // A response without a string "Result", or a "PriceChange" without
                        // "CPrice", ends up here with a toast.
                        Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        FlagSave = false;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures show Volley's message and re-enable Confirm.
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    FlagSave = false;
                }
            });

            int socketTimeout = 0;
            // The policy passes 0 as the initial timeout, together with Volley's default retry
            // count and backoff multiplier.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            queue.add(jsonObjectRequest);
        } catch (Exception e) {
            // Failures while building or queuing the request clear the flag so the user can retry.
            FlagSave = false;
            Toast.makeText(getApplicationContext(), "error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
