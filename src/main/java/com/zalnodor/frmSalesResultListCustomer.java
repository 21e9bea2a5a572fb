/*
 * Shows the logged-in user's sales results for a date range and totals two of their amounts. Both
 * date fields start at today, and onCreate sends the first query right away. The pickers and the
 * refresh button then let the user send it again. RefreshSalesList posts the range and user id. On
 * a "Success" reply, the "Data" array goes to showGrid, which builds BetListItem rows for the
 * RecyclerView, and to two sum methods that fill the total labels. Dates are shown as dd/MM/yyyy
 * and sent as yyyy-MM-dd.
 */
package com.zalnodor;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalnodor.betlist.BetListItem;
import com.zalnodor.betlist.BetResultListAdaptor;
import com.zalnodor.core.Globals;
import com.zalnodor.core.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmSalesResultListCustomer extends AppCompatActivity {
    ImageView btnBack, btnRefresh;
    TextView lblTitle,lblTotal,lblWLTotal;
    EditText  txtFromDate,txtToDate;
    Globals g=Globals.getInstance();
    /**
     * Read once in onCreate, so every picker opens at the creation-day year, month and day, not at
     * the date already in the field.
     */
    private Calendar c;
    int year,month,day;
    /**
     * Replaced on each successful refresh, never appended to.
     */
    List<BetListItem> ListData;
    RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_frm_sales_result_list_customer);
        // Edge-to-edge lets content draw behind the system bars, so the root view is padded by
        // their insets to keep the list and headers visible.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        rvList = (RecyclerView)findViewById(R.id.rvList);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnRefresh = (ImageView) findViewById(R.id.btnRefresh);
        lblTitle = (TextView)findViewById(R.id.lblTitle);
        lblTotal = (TextView)findViewById(R.id.lblTotal);
        lblWLTotal = (TextView)findViewById(R.id.lblWLTotal);
        txtFromDate=(EditText)findViewById(R.id.txtFromDate);
        txtToDate=(EditText)findViewById(R.id.txtToDate);
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, which is the form DatePickerDialog expects, so no
        // adjustment is made here.
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // TYPE_NULL keeps the soft keyboard away, so both date fields are only filled by the
        // pickers and stay in dd/MM/yyyy form.
        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);
        lblTitle.setText("\u1014\u102d\u102f\u1004\u103a/\u101b\u103e\u102f\u1036\u1038 \u1015\u103d\u1032\u1005\u1009\u103a\u1019\u103b\u102c\u1038");
        // Same pattern that RefreshSalesList parses, so the first query covers only today, from
        // today to today.
        String datetoday =  new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        txtFromDate.setText(datetoday);
        txtToDate.setText(datetoday);
        // Runs before any listener is attached; the reply arrives later on the main thread, after
        // onCreate has returned.
        RefreshSalesList();
        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year, month and day passed here are the activity fields, while the onDateSet
                // parameters of the same names shadow them only inside the callback.
                DatePickerDialog datePickerDialog = new DatePickerDialog(frmSalesResultListCustomer.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                try {
                                    SimpleDateFormat sdf =new  SimpleDateFormat("dd/MM/yyyy");
                                    // monthOfYear is zero-based, hence the +1; day 5 with
                                    // monthOfYear 2 builds "5/3/<year>", and format turns it back
                                    // into the zero-padded "05/03/<year>".
                                    Date daydate = sdf.parse( dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                    // Choosing a date only updates the text; the list reloads only
                                    // when refresh is pressed.
                                    txtFromDate.setText(sdf.format(daydate));
                                }
                                catch(Exception ex){}
                            }
                        }, year, month, day);
                datePickerDialog.show();

            }
        });

        // Sends the query again with whatever the two fields hold now; the old list stays on
        // screen until a successful reply replaces it.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefreshSalesList();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitMe();
            }
        });

        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker flow as the From field, writing to the To field instead.
                DatePickerDialog datePickerDialog = new DatePickerDialog(frmSalesResultListCustomer.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                try {
                                    SimpleDateFormat sdf =new  SimpleDateFormat("dd/MM/yyyy");
                                    Date daydate = sdf.parse( dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                    txtToDate.setText(sdf.format(daydate));
                                }
                                catch(Exception ex){}
                            }
                        }, year, month, day);
                datePickerDialog.show();

            }
        });
    }
    /**
     * Closing the activity returns to whatever screen opened it.
     */
    private void ExitMe(){
        finish();
    }

    /**
     * Maps each JSON object to a BetListItem in array order. A row that lacks any key, has a wrong
     * type or carries an unparsable date throws, gets a toast and is skipped, so the list can be
     * shorter than the array. An empty array gives an empty list.
     */
    private List<BetListItem> getDataToDisplay(JSONArray betlist) {
        List<BetListItem>lstData=new ArrayList<>();
        for(int i=0;i<betlist.length();i++) {
            try {
                JSONObject js = betlist.getJSONObject(i);
                Date Odate;
                Date Otime;
                // SimpleDateFormat.parse stops after the pattern it matches, so a TransDate with
                // trailing time text is reduced to its yyyy-MM-dd part by this parse and
                // re-format.
                Odate = new SimpleDateFormat("yyyy-MM-dd").parse(js.getString("TransDate"));
                String date1 = new SimpleDateFormat("yyyy-MM-dd").format(Odate);
                Otime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(js.getString("TransTime"));
                // Converts to a 12-hour clock with an AM/PM marker, so "<date> 14:30" becomes
                // "<dd/MM/yyyy> 02:30 PM"; the marker text follows the device locale.
                String date2 = new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(Otime);
                BetListItem dt = new BetListItem();
                dt.setLeague(js.getString("LDesc"));
                dt.setTransDate(date1);
                dt.setTransTime(date2);
                dt.setTUnkid(js.getInt("TUnkid"));
                dt.setSlipNo(js.getString("SlipNo"));
                dt.setRefNo(js.getString("RefNo"));
                dt.setUnkid(js.getLong("Unkid"));
                dt.setUserName(js.getString("UserName"));
                dt.setUserUnkid(js.getInt("UserUnkid"));
                dt.setBType(js.getInt("BType"));
                dt.setTDesc(js.getString("TDesc"));
                dt.setPrice(js.getString("Price"));
                dt.setIsUp(js.getInt("IsUp"));
                dt.setAmount(js.getDouble("Amount"));
                dt.setWLAmount(js.getDouble("WLAmount"));
                dt.setCorAmount(js.getDouble("CorAmount"));
                dt.setAKoutAmount(js.getDouble("AKoutAmount"));
                dt.setBalance(js.getDouble("Balance"));
                dt.setAKout(js.getDouble("AKout"));
                dt.setCor(js.getDouble("Cor"));
                dt.setUnit(js.getInt("Unit"));
                dt.setMainUnit(js.getInt("MainUnit"));
                dt.setT1Desc(js.getString("T1MDesc"));
                dt.setT2Desc(js.getString("T2MDesc"));
                dt.setT1TG(js.getString("T1TG"));
                dt.setT2TG(js.getString("T2TG"));
                dt.setT1Up(js.getInt("T1Up"));
                dt.setT2Up(js.getInt("T2Up"));
                dt.setPrice(js.getString("Price"));
                dt.setT1Unkid(js.getLong("T1Unkid"));
                dt.setT2Unkid(js.getLong("T2Unkid"));
                dt.setMUnkid(js.getLong("MUnkid"));
                dt.setStatus(js.getInt("Status"));
                lstData.add(dt);
            }
            catch (Exception ex){
                // Shows one toast per failing row, so several bad rows give several toasts in a
                // row.
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return  lstData;
    }
    /**
     * Builds a new adapter and layout manager on each call instead of updating the old ones. Any
     * exception here is shown as a long toast and leaves the previous list in place.
     */
    private  void showGrid(JSONArray betlist){
        try {
            ListData=getDataToDisplay(betlist);
            BetResultListAdaptor adaptor = new BetResultListAdaptor(ListData);
            adaptor.notifyDataSetChanged();
            LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
            rvList.setLayoutManager(lm);
            rvList.setItemAnimator(new DefaultItemAnimator());
            rvList.setAdapter(adaptor);
            // This overrides the animator set two lines above, so the list ends up with no item
            // animation.
            rvList.setItemAnimator(null);
            adaptor.setOnItemClickListener(new BetResultListAdaptor.ItemListener() {
                @Override
                public void RowClick(BetListItem item, int position) {

                }
            });
        }
        catch (Exception ex){
            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Sums Amount over the raw array, independently of getDataToDisplay. A row that was skipped
     * there still counts here if its Amount parses. Reading the value as a string accepts both
     * JSON numbers and numeric strings; for example, 1000 and "2500.5" add up to 3500.5. A row
     * that fails adds nothing and shows a toast.
     */
    private double GetSumAmount(JSONArray betlist){
        double i=0;
        for(int j=0;j<betlist.length();j++) {
            try {
                JSONObject js = betlist.getJSONObject(j);
                 i += Double.parseDouble(js.getString("Amount"));
            }
            catch (Exception ex){
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return  i;
    }
    /**
     * Same summing as GetSumAmount, over Balance; its result goes to the second total label.
     */
    private double GetSumBalance(JSONArray betlist){
        double i=0;
        for(int j=0;j<betlist.length();j++) {
            try {
                JSONObject js = betlist.getJSONObject(j);
                i += Double.parseDouble(js.getString("Balance"));
            }
            catch (Exception ex){
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return  i;
    }
    /**
     * Parses both fields as dd/MM/yyyy, reformats them as yyyy-MM-dd ("05/03/<year>" becomes
     * "<year>-03-05") and posts them with the user id. Only a Result of "Success" changes the
     * screen. Any other Result leaves the list and totals as they were, with no message.
     */
    private void RefreshSalesList(){
        try {
            String baseurl = getString(R.string.base_url) + "/bgsales/GetSalesListForCustomerForAndroid";
            Date date1 = new SimpleDateFormat("dd/MM/yyyy").parse(txtFromDate.getText().toString());
            String FromDate = new SimpleDateFormat("yyyy-MM-dd").format(date1);
            Date date2 = new SimpleDateFormat("dd/MM/yyyy").parse(txtToDate.getText().toString());
            String ToDate = new SimpleDateFormat("yyyy-MM-dd").format(date2);

            // Uses the shared app-wide queue, so requests from repeated refreshes go into one
            // queue.
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap();
            params.put("FromDate", FromDate);
            params.put("ToDate", ToDate);
            // All values are Strings, so the JSON body carries the user id as text.
            params.put("UserUnkid",String.valueOf(User.getUserUnkid()));
            JSONObject parameters = new JSONObject(params);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, baseurl, parameters, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String result = response.getString("Result");
                        if (result.equals("Success")) {
                            JSONArray betlist=new JSONArray();
                            // A reply without "Data" throws JSONException here, which the catch
                            // below reports. The empty array created just above is always replaced
                            // before it is used.
                            betlist = response.getJSONArray("Data");
                            showGrid(betlist);
                            // Totals go through the shared Globals formatter, so they match number
                            // formatting elsewhere that uses the same instance.
                            lblTotal.setText("\u101c\u1031\u102c\u1004\u103a\u1038 : " + g.formatter.format(GetSumAmount(betlist)));
                            lblWLTotal.setText("\u1014\u102d\u102f\u1004\u103a/\u101b\u103e\u102f\u1036\u1038 : " + g.formatter.format(GetSumBalance(betlist)));
                        }

                    } catch (JSONException e) {
                        Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            // An initial timeout of 0 with a backoff multiplier of 1.0 keeps the timeout at 0 on
            // every retry. Volley's default HTTP stack passes this to HttpURLConnection, which
            // treats 0 as no time limit.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    1.0f));
            requestQueue.add(jsonObjectRequest);
        }
        catch (Exception ex){
            // Reached when either date text fails to parse or the request cannot be built; in that
            // case no request is sent.
            Toast.makeText(getApplicationContext(),"error :"+ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
}
