/*
 * Customer home menu. onCreate first fills the owner name, user name and three balance figures
 * from cached values. InitForm then posts the user id and overwrites the figures with the server's
 * UserBalance, UserBetBalance and UserAvalBalance. Each card opens another screen, and only the
 * body-goal screen goes through the result launcher, whose callback re-runs InitForm on return.
 * The exit button posts a logout and, on a Success reply, finishes the activity and ends the
 * process.
 */
package com.zalnodor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalnodor.core.Globals;
import com.zalnodor.core.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class frmMainCustomer extends AppCompatActivity {

    CardView cardBodyGoal,cardCurrentSalesList,cardSalesList,cardCashbook,cardChangePassword,cardEULA,cardSetting;
    CardView cardMaung;

    TextView lblOwner,txtUserName,txtBalance,txtBetAmount,txtTotalAmount;

    ImageButton cmdExit;
    Globals g = Globals.getInstance();

    TextView txtMsg;

    /**
     * Hold the figures from the last Success reply of InitForm; they stay 0 until one arrives.
     */
    double UserBalance=0;
    double UserBetBalance=0;
    double UserAvalBalance=0;

    /**
     * Registered in onCreate, which satisfies the Activity Result API's rule that registration
     * happens before the activity is started.
     */
    private ActivityResultLauncher<Intent> confirmActivityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_main_customer);
        // A single try covers all setup. If any step throws, the listeners and launcher registered
        // after it are never set, and the only sign is the toast.
        try
        {
            txtMsg = (TextView) findViewById(R.id.txtMsg);
            txtMsg.setText(g.getEULA2());
            // A marquee scrolls only while the view is selected, so setSelected(true) is what
            // starts the text moving.
            txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            txtMsg.setSelected(true);

            cardBodyGoal=(CardView)findViewById(R.id.cardBodyGoal);
            cardCurrentSalesList=(CardView)findViewById(R.id.cardCurrentSalesList);
            cardSalesList=(CardView)findViewById(R.id.cardSalesList);
            cardCashbook=(CardView)findViewById(R.id.cardCashbook);
            cardChangePassword=(CardView)findViewById(R.id.cardChangePassword);
            cardEULA=(CardView)findViewById(R.id.cardEULA);
            cardMaung=(CardView)findViewById(R.id.cardMaung);
            lblOwner=(TextView)findViewById(R.id.lblOwner);
            txtUserName=(TextView)findViewById(R.id.txtUserName);
            txtBalance=(TextView)findViewById(R.id.txtBalance);
            txtBetAmount=(TextView)findViewById(R.id.txtBetAmount);
            txtTotalAmount=(TextView)findViewById(R.id.txtTotalAmount);
            cmdExit=(ImageButton)findViewById(R.id.cmdExit);
            lblOwner.setText(g.getCompanyName());
            txtUserName.setText(User.getUserName());

            // Cached values shown until InitForm replies. The third figure is computed locally, so
            // a balance of 5000 with 1200 bet shows 3800, until the server's UserAvalBalance
            // replaces it.
            txtBalance.setText(Globals.formatter.format(User.getUserBalance()));
            txtBetAmount.setText(Globals.formatter.format(User.getUserBetBalance()));
            txtTotalAmount.setText(Globals.formatter.format(User.getUserBalance()-User.getUserBetBalance()));

            // Shared static state, reset to -1 each time this menu is created, before any screen
            // is opened from it.
            Globals.SelectedRowIndex=-1;
            InitForm();
            cardBodyGoal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSalesBG();
                }
            });
            cardMaung.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSalesMaung();
                }
            });
            cardCurrentSalesList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSalesList();
                }
            });
            cardSalesList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSalesResultList();
                }
            });
            cardCashbook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLedger();
                }
            });
            cardChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowChangePassword();
                }
            });
            cardEULA.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    ShowEULA();
                }
            });
            cmdExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateLogoutStatus();

                }
            });
            // The callback ignores the result code, so any return from the launched screen,
            // including a back press, triggers a fresh InitForm.
            confirmActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    InitForm();
                }
            });
        }
        catch (Exception ex)
        {
            Toast.makeText(getBaseContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Started with startActivity, so returning from this screen does not refresh the balances; the
     * same holds for every target except the body-goal screen.
     */
    private void ShowSalesMaung() {
        Intent intent = new Intent(frmMainCustomer.this, frmSalesMaung.class);
        startActivity(intent);
    }
    /**
     * The only target launched through confirmActivityResultLauncher, so coming back from it
     * re-fetches the balances.
     */
    private void ShowSalesBG() {
        Intent intent = new Intent(frmMainCustomer.this, frmSalesBodyGoal.class);
        confirmActivityResultLauncher.launch(intent);
    }

    private void ShowSalesList() {
        Intent intent = new Intent(frmMainCustomer.this, frmSalesListCustomer.class);
        startActivity(intent);
    }

    private void ShowSalesResultList() {
        Intent intent = new Intent(frmMainCustomer.this, frmSalesResultListCustomer.class);
        startActivity(intent);
    }

    private void ShowLedger() {
        Intent intent = new Intent(frmMainCustomer.this, frmLedger.class);
        startActivity(intent);
    }
    private void ShowChangePassword() {
        Intent intent = new Intent(frmMainCustomer.this, frmChangePassword.class);
        startActivity(intent);
    }

    private void ShowEULA() {
        Intent intent = new Intent(frmMainCustomer.this, frmEULA.class);
        // The target screen receives CallType set to CallForm with this intent.
        intent.putExtra("CallType","CallForm");
        startActivity(intent);
    }
    private void updateLogoutStatus() {

        String url = getString(R.string.base_url) + "/user/updateLogoutStatus";
        Globals.getInstance();
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonparams = new HashMap<>();
        // The id goes under the lowercase key userunkid, unlike the UserUnkid key used by
        // InitForm.
        final String userid = String.valueOf(User.getUserUnkid());
        jsonparams.put("userunkid", userid);
        JSONObject parameters = new JSONObject(jsonparams);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                url, parameters, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // On Success, finish closes this screen and System.exit(0) then ends the whole
                    // process, not just this activity. Any other Result leaves the user on the
                    // menu with no message.
                    if (response.getString("Result").equals("Success")) {
                        finish();
                        System.exit(0);
                    }
                }catch(JSONException e){
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures leave the user logged in on this screen, with only a
                // toast.
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(jsObjRequest);

    }
    private void InitForm()
    {
        try
        {
            // Called from onCreate and again from the launcher callback whenever the body-goal
            // screen returns.
            String url = getString(R.string.base_url) + "/user/getInitCustomerMainFormForAn";
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> jsonparams = new HashMap<>();

            jsonparams.put("UserUnkid", String.valueOf(User.getUserUnkid()));

            JSONObject parameters = new JSONObject(jsonparams);
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        if (response.getString("Result").equals("Success")) {
                            // The three doubles are assigned before any label changes. If a later
                            // key is missing, the earlier fields are already updated, the catch
                            // shows a toast, and the labels keep their old text.
                            UserBalance =response.getDouble("UserBalance");
                            UserBetBalance =response.getDouble("UserBetBalance");
                            UserAvalBalance =response.getDouble("UserAvalBalance");

                            txtBalance.setText(Globals.formatter.format(UserBalance));
                            txtBetAmount.setText(Globals.formatter.format(UserBetBalance));
                            txtTotalAmount.setText(Globals.formatter.format(UserAvalBalance));

                        }
                    }catch(JSONException e){
                        Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            // Replaces Volley's default policy for this request only, with a 0 ms initial timeout,
            // at most one retry and a backoff multiplier of 1.0.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0,1,1.0f));
            requestQueue.add(jsObjRequest);

        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "error :" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
