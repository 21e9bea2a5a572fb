/*
 * Shows one match bet for the user to confirm, then posts it to the server as a sale. onCreate
 * reads a JSON array and an amount from the launching Intent. It parses the array into MatchItem
 * objects and fills the summary views from the first item, according to its bet type. Confirm
 * calls Saveit, which turns that item plus the shown price and amount into a JSON POST sent
 * through the shared Volley queue. A Success reply closes the screen with a Success result, while
 * a PriceChange reply shows the new price so the user can confirm again. FlagSave is shared
 * between the button and the network callbacks to keep one save in flight at a time, and two back
 * presses within two seconds close the screen with a Back result.
 */
package com.zalnodor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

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

public class frmSalesBodyGoalConfirm extends AppCompatActivity {

    Globals g = Globals.getInstance();
    General gen = General.getInstance();

    TextView txtAmount;
    TextView lblAlert;
    TextView txtHomeTeam;
    TextView txtPrice;
    TextView txtAwayTeam;
    TextView txtBet;
    ImageView imgUpDown;

    LinearLayout layoutAlert;
    Button cmdCancel;
    Button cmdConfirm;

    /**
     * Items parsed from the Data extra. Only element 0 is ever read, by showGrid and Saveit, so
     * Saveit relies on showGrid having filled this list during onCreate.
     */
    List<MatchItem> ListData;

    private Toast backToast;
    /**
     * Starts at 0, so the first back press always falls outside the two-second window and only
     * shows the toast.
     */
    private long backPressTime =0;

    /**
     * True while a save request is pending. Saveit sets it, and every exit path resets it:
     * success, any other reply, JSON error, network error and local exception. Confirm taps are
     * ignored in the meantime.
     */
    boolean FlagSave = false;

    /**
     * Starts as an empty array, so it stays empty when the Data extra cannot be parsed.
     */
    JSONArray RawData = new JSONArray();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales_body_goal_confirm);

        txtAmount  = (TextView)findViewById(R.id.txtAmount);
        lblAlert  = (TextView)findViewById(R.id.lblAlert);

        txtHomeTeam  = (TextView)findViewById(R.id.txtHomeTeam);
        txtPrice  = (TextView)findViewById(R.id.txtPrice);
        txtAwayTeam  = (TextView)findViewById(R.id.txtAwayTeam);
        txtBet  = (TextView)findViewById(R.id.txtBet);
        imgUpDown  = (ImageView) findViewById(R.id.imgUpDown);

        layoutAlert  = (LinearLayout) findViewById(R.id.layoutAlert);

        cmdCancel  = (Button)findViewById(R.id.cmdCancel);
        cmdConfirm = (Button) findViewById(R.id.cmdConfirm);

        Intent incomingIntent = getIntent();
        try {

            String strData = incomingIntent.getStringExtra("Data");

            // Double.parseDouble throws when the extra is missing or not numeric. The outer catch
            // then shows the message, and the remaining setup, including the button and back
            // listeners, is skipped.
            double Amount = Double.parseDouble(incomingIntent.getStringExtra("Amount"));

            try {
                // A malformed Data string only prints the stack trace and leaves RawData empty.
                // showGrid then fails on get(0) and the outer catch reports it.
                RawData = new JSONArray(strData);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            lblAlert.setVisibility(View.GONE);
            layoutAlert.setVisibility(View.GONE) ;
            txtAmount.setText(Globals.formatter.format(Amount));

            // Runs before the listeners are attached, so if it throws, neither button gets a
            // handler.
            showGrid(RawData);


            txtAmount.findFocus();


            cmdCancel.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    finish();
                }

            });

            cmdConfirm.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // A second tap while a request is pending does nothing.
                    if(!FlagSave)
                        Saveit();
                }

            });






            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                public void handleOnBackPressed() {

                    // A second press within 2000 ms ends the screen. For example, presses at t and
                    // t+1500 close it, while presses at t and t+2500 show the toast again and
                    // restart the window from t+2500.
                    if (backPressTime + 2000 > System.currentTimeMillis()) {

                        try {
                            Intent intent = new Intent();
                            // The caller gets RESULT_OK with Result "Back", which tells it apart
                            // from a completed save, sent as "Success".
                            intent.putExtra("Result", "Back");
                            setResult(RESULT_OK, intent);
                            finish(); // End the current Activity

                        }
                        catch(Exception ex){
                        }
                    }
                    else
                    {
                        backToast =     Toast .makeText(
                                getBaseContext(),
                                "Press back again to back", Toast.LENGTH_SHORT);

                        backToast.show();
                        backPressTime = System.currentTimeMillis();

                    }
                }
            });

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds one MatchItem per array element by copying named fields. It sets ShowLeague so that a
     * league header appears only when the league differs from the previous successfully parsed
     * item.
     */
    private List<MatchItem> getDataToDisplay(JSONArray RawData)
    {
        String PreviousLeague = "";

        List<MatchItem> matches = new ArrayList<>();

        for (int i = 0; i < RawData.length(); i++) {
            try {

                JSONObject jsonObject = RawData.getJSONObject(i);

                MatchItem oMatchItem = new MatchItem();

                String CurrentLeague = jsonObject.getString("League");
                // For example, leagues A, A, B give ShowLeague true, false, true.
                if(PreviousLeague.isEmpty())
                {
                    oMatchItem.setShowLeague(true);
                }
                else {
                    if(!PreviousLeague.equals(CurrentLeague))
                    {
                        oMatchItem.setShowLeague(true);
                    }
                    else
                    {
                        oMatchItem.setShowLeague(false);
                    }
                }
                oMatchItem.setLeague(CurrentLeague);
                oMatchItem.setTransDate(jsonObject.getString("TransDate"));
                oMatchItem.setPTime(jsonObject.getString("PTime"));
                oMatchItem.setHomeTeam(jsonObject.getString("HomeTeam"));
                oMatchItem.setAwayTeam(jsonObject.getString("AwayTeam"));
                oMatchItem.setT1No(jsonObject.getInt("T1No"));
                oMatchItem.setT2No(jsonObject.getInt("T2No"));
                oMatchItem.setTB1No(jsonObject.getInt("TB1No"));
                oMatchItem.setTB2No(jsonObject.getInt("TB2No"));

                oMatchItem.setTG1No(jsonObject.getInt("TG1No"));
                oMatchItem.setTG2No(jsonObject.getInt("TG2No"));
                oMatchItem.setT1TG(jsonObject.getString("T1TG"));
                oMatchItem.setT2TG(jsonObject.getString("T2TG"));

                oMatchItem.setT1up(jsonObject.getInt("T1Up"));
                oMatchItem.setT2up(jsonObject.getInt("T2Up"));
                oMatchItem.setBPrice(jsonObject.getString("BPrice"));
                oMatchItem.setGPrice(jsonObject.getString("GPrice"));

                oMatchItem.setLUnkid(jsonObject.getInt("LUnkid"));
                oMatchItem.setMUnkid(jsonObject.getInt("MUnkid"));
                oMatchItem.setT1Unkid(jsonObject.getInt("T1Unkid"));
                oMatchItem.setT2Unkid(jsonObject.getInt("T2Unkid"));

                oMatchItem.setStatus(jsonObject.getInt("Status"));
                oMatchItem.setBGMType(jsonObject.getInt("BGMType"));
                oMatchItem.setShowHide(jsonObject.getInt("ShowHide"));
                oMatchItem.setAlarmStatus(jsonObject.getInt("AlarmStatus"));
                oMatchItem.setBetType(jsonObject.getInt("BetType"));
                matches.add(oMatchItem);
                // Updated only after the item is added, so a failed element does not change which
                // league the next one is compared with.
                PreviousLeague =  jsonObject.getString("League");

            } catch (Exception ex) {

                // A missing or mistyped key makes the getter throw. That element is skipped with a
                // short toast, and the loop continues with the next one.
                Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return matches;

    }

    /**
     * Fills the summary views from the first parsed item only. An empty list makes get(0) throw
     * IndexOutOfBoundsException, which propagates to the catch in onCreate.
     */
    private void showGrid(JSONArray RawData) {

        ListData =  getDataToDisplay(RawData);
        MatchItem oMatchItem = ListData.get(0);
        txtHomeTeam.setText(oMatchItem.getHomeTeam());
        txtAwayTeam.setText(oMatchItem.getAwayTeam());

        // Types 1 and 2 show BPrice and the chosen team, with the arrow taken from that team's up
        // flag (0 shows down). Types 3 and 4 show GPrice with a fixed label and a fixed arrow. Any
        // other type leaves these views as laid out.
        if (oMatchItem.getBetType() == 1) {
            // Parentheses are added around the price here and stripped again when Saveit reads it
            // back.
            txtPrice.setText("(" + oMatchItem.getBPrice() + ")");
            txtBet.setText(oMatchItem.getHomeTeam());
            if (oMatchItem.getT1up() == 0)
                imgUpDown.setImageResource(R.drawable.ic_arrow_circle_down);
             else
                imgUpDown.setImageResource(R.drawable.ic_arrow_circle_up);

        } else if (oMatchItem.getBetType() == 2) {
            txtPrice.setText("(" + oMatchItem.getBPrice() + ")");
            txtBet.setText(oMatchItem.getAwayTeam());
            if (oMatchItem.getT2up() == 0)
                imgUpDown.setImageResource(R.drawable.ic_arrow_circle_down);
             else
                imgUpDown.setImageResource(R.drawable.ic_arrow_circle_up);

        } else if (oMatchItem.getBetType() == 3) {
            txtPrice.setText("(" + oMatchItem.getGPrice() + ")");
            txtBet.setText("ဂိုးပေါင်းအပေါ်");
            imgUpDown.setImageResource(R.drawable.ic_arrow_circle_up);
        } else if (oMatchItem.getBetType() == 4) {
            txtPrice.setText("(" + oMatchItem.getGPrice() + ")");
            txtBet.setText("ဂိုးပေါင်းအောက်");
            imgUpDown.setImageResource(R.drawable.ic_arrow_circle_down);
        }

    }
    /**
     * Builds the sale from the first item plus the displayed price and amount, then posts it as
     * JSON and handles the reply asynchronously. The view text is read at call time, so a price
     * replaced by a PriceChange reply is what the next confirm sends.
     */
    private void Saveit(){



        String url =  getString(R.string.base_url) +"/bgsales/SaveForCustomerForAndroid";

        String ReqId = UUID.randomUUID().toString();
        // Set before the try block, so the catch at its end must clear it again.
        FlagSave=true;
        try {

            RequestQueue SalesQ = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            MatchItem oMatchItem = ListData.get(0);

            String HomeAway = "H";
            // Strips the parentheses added by showGrid. After a PriceChange reply the text is the
            // bare CPrice, so this replacement changes nothing.
            String Price = txtPrice.getText().toString().replace("(","").replace(")","");
            int UpDown = 0;
            int BetType = 0;
            int TeamID=0;
            String TeamDesc ="";
            // Types 2 and 4 send HA "A"; types 1 and 3 keep "H".
            if(oMatchItem.getBetType() ==2 || oMatchItem.getBetType() ==4)
                HomeAway = "A";

            // Types 3 and 4 become BType 2 and carry the home team id and name. Types 1 and 2
            // become BType 1 with the home or away team respectively. For example, type 2 gives
            // BType 1, TUnkid T2Unkid and the away team as TDesc.
            if(oMatchItem.getBetType() >2)
            {
                BetType=2;
                TeamID = oMatchItem.getT1Unkid();
                TeamDesc = oMatchItem.getHomeTeam();
            }
            else
            {
                BetType=1;
                if(oMatchItem.getBetType() ==1)
                {
                    TeamID = oMatchItem.getT1Unkid();
                    TeamDesc = oMatchItem.getHomeTeam();
                }
                else if(oMatchItem.getBetType() ==2)
                {
                    TeamID = oMatchItem.getT2Unkid();
                    TeamDesc = oMatchItem.getAwayTeam();
                }
            }

            //  1=Home, 2=Away, 3=ဂိုးပေါင်းအပေါ် , 4=ဂိုးပေါင်းအောက်
            if((oMatchItem.getBetType()==1 && oMatchItem.getT1up()==0)
            ||(oMatchItem.getBetType()==2 && oMatchItem.getT2up()==0)
            ||(oMatchItem.getBetType()!=3 && oMatchItem.getBetType()==4)
            )
            {
                UpDown=0;
            }else{
                UpDown=1;
            }

            int MainAgent=0;
            int SubAgent=0;
            MainAgent = User.getStationUnkid();
            SubAgent = User.getUserUnkid();
            if(User.UserType==5)
            {
                MainAgent = User.getStationUnkid();
            }
            else if(User.UserType==11) {

                SubAgent = User.getSubStationUnkid();

            }


            // Every value is sent as a string. Unkid, CustomerUnkid, RefNo and SlipNo are fixed
            // values here rather than taken from the item or the user.
            Map<String, String> map = new HashMap<String, String>();
            map.put("Unkid", "0");
            map.put("CustomerUnkid", "0");
            map.put("UserUnkid",String.valueOf( User.UserUnkid));

            map.put("TransDate", oMatchItem.TransDate);
            map.put("MUnkid",String.valueOf(oMatchItem.MUnkid));
            map.put("LUnkid",String.valueOf(oMatchItem.LUnkid));
            map.put("LDesc",oMatchItem.League);
            map.put("RefNo", "");
            map.put("SlipNo","");
            map.put("TransType", "12");
            map.put("TransIO", "1");
            map.put("BType",String.valueOf(BetType));
            map.put("BGMType", String.valueOf(oMatchItem.getBGMType()));
            map.put("TUnkid", String.valueOf(TeamID));
            map.put("TDesc", TeamDesc);
            map.put("IsUP", String.valueOf(UpDown));
            map.put("HA", HomeAway);
            map.put("Price", Price);
            map.put("CounterID",   User.getCounterID());

            map.put("IsCashSales", "0");
            // Removes grouping commas from the displayed amount, so text such as 10,000 is sent as
            // 10000.
            map.put("Amount", txtAmount.getText().toString().replace(",",""));

            map.put("PCName",  General.getDeviceName());
            map.put("CreatedBy",  User.UserName);

            JSONObject jObject = new JSONObject(map);

            final JsonObjectRequest SalesReq = new JsonObjectRequest(Request.Method.POST, url, jObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws JSONException when Result is absent, which lands in the
                        // catch below with a toast.
                        if(response.getString("Result").equals("Success"))
                        {
                            layoutAlert.setVisibility(View.GONE);
                            Intent intent = new Intent();
                            intent.putExtra("Result", "Success");
                            setResult(RESULT_OK, intent);
                            finish();


                        }
                        else
                        {
                            // Any other Result value gives no feedback beyond resetting FlagSave.
                            if(response.getString("Result").equals("PriceChange"))
                            {

                                String CPrice =response.getString("CPrice");
                                lblAlert.setText("ဈေးနှုန်း (" + CPrice +") သို့ ပြောင်းသွားပါတယ်။ လက်ခံပါသလား?");
                                // Stored without parentheses; Saveit's stripping leaves it
                                // unchanged, so the next confirm submits the new price.
                                txtPrice.setText(response.getString("CPrice"));
                                layoutAlert.setVisibility(View.VISIBLE);
                                lblAlert.setVisibility(View.VISIBLE);

                            }


                        }
                        FlagSave=false;

                    } catch (JSONException jsonException) {
                        Toast.makeText(getApplicationContext(), "response error: " + jsonException.getMessage(), Toast.LENGTH_LONG).show();
                        FlagSave=false;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    FlagSave=false;
                }
            });
            // Passes an initial timeout of 0 milliseconds to DefaultRetryPolicy together with
            // Volley's default retry count and backoff multiplier.
            int socketTimeout = 0;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            SalesReq.setRetryPolicy(policy);
            // The request runs asynchronously. Saveit returns at once, and the listeners above run
            // when the reply or error arrives.
            SalesQ.add(SalesReq);

        } catch (Exception ex) {
            // Clears the flag so the user can try again after a local failure, such as an empty
            // ListData.
            FlagSave=false;
            Toast.makeText(getApplicationContext(),"error: " + ex.getMessage(), Toast.LENGTH_LONG).show();

        }

    }
}
