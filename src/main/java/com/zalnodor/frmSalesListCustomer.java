/*
 * Shows the current user's bet list for a date range. On creation both date fields are set to
 * today, and RefreshSalesList posts that range with the user id to the server through Volley. A
 * successful response's Data array is turned into BetListItem rows by getDataToDisplay, bound to
 * the RecyclerView by showGrid, and summed by GetSumAmount into the total label. The date fields
 * change only through date picker dialogs, and RefreshSalesList reads their dd/MM/yyyy text, so
 * they must hold valid dates before each request; the refresh button repeats it and the back
 * button closes the screen.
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
import com.zalnodor.betlist.BetListAdaptor;
import com.zalnodor.betlist.BetListItem;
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

public class frmSalesListCustomer extends AppCompatActivity {
    ImageView btnBack,btnRefresh;
    TextView lblTitle, lblTotal, lblWLTotal;
    EditText txtFromDate, txtToDate;
    /**
     * Calendar read once in onCreate to seed year, month and day.
     */
    private Calendar c;
    /**
     * Today's date, captured once in onCreate; both picker dialogs always open at these values,
     * not at the date currently shown in the field.
     */
    int year, month, day;
    RecyclerView rvList;

    /**
     * Shared Globals instance whose formatter renders the total amount.
     */
    Globals g = Globals.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_frm_sales_list_customer);
        // Pads the root view by the system bar insets so content drawn edge to edge is not covered
        // by the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        rvList=findViewById(R.id.rvList);
        btnBack=findViewById(R.id.btnBack);
        btnRefresh=findViewById(R.id.btnRefresh);
        lblTitle=findViewById(R.id.lblTitle);
        lblTotal=findViewById(R.id.lblTotal);
        lblWLTotal=findViewById(R.id.lblWLTotal);

        txtFromDate = (EditText) findViewById(R.id.txtFromDate);
        txtToDate=(EditText)findViewById(R.id.txtToDate);
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // TYPE_NULL stops the soft keyboard from opening, so the dates can be changed only through
        // the picker dialogs below.
        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);
        lblTitle.setText("လောင်းထားသောပွဲစဉ်များ");
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd/MM/yyyy");
        // Formatted with the same dd/MM/yyyy pattern that RefreshSalesList parses, so the first
        // request can read these values back.
        String newdate=simpleDateFormat.format(currentTime);

        txtFromDate.setText(newdate);
        txtToDate.setText(newdate);
        // The win/loss total is hidden on this screen; only the amount total in lblTotal is
        // filled.
        lblWLTotal.setVisibility(View.GONE);
        // Must run after both date fields are filled, because it parses their text; an empty or
        // malformed field throws and ends in an error toast.
        RefreshSalesList();
        txtFromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DatePickerDialog datePickerDialog = new DatePickerDialog(frmSalesListCustomer.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                try {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                    // The picker's month is zero-based, hence the +1; for example
                                    // day 5 and monthOfYear 2 build "5/3/" plus the year, and the
                                    // parse-and-format round trip pads it to "05/03/" plus the
                                    // year.
                                    String dtStart = dayOfMonth + "/"
                                            + (monthOfYear + 1) + "/" + year;
                                    Date date1 = simpleDateFormat.parse(dtStart);
                                    txtFromDate.setText(simpleDateFormat.format(date1).toString());
                                }
                                catch (Exception ex){

                                }
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads both date fields and reloads the list and total.
                RefreshSalesList();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExitMe();
            }
        });
        txtToDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DatePickerDialog datePickerDialog = new DatePickerDialog(frmSalesListCustomer.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                try {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                    // Same zero-based month conversion and padding as the
                                    // from-date picker, writing into the to-date field.
                                    String dtStart = dayOfMonth + "/"
                                            + (monthOfYear + 1) + "/" + year;
                                    Date date1 = simpleDateFormat.parse(dtStart);
                                    txtToDate.setText(simpleDateFormat.format(date1).toString());
                                }
                                catch (Exception ex){

                                }
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });

    }
    private void ExitMe(){
        finish();
    }
    /**
     * Holds the rows most recently built by showGrid.
     */
    List<BetListItem> ListData;
    /**
     * Builds one BetListItem per record; each record has its own try, so a record with a missing
     * key or an unparsable date shows a toast and is skipped while the rest are still added.
     */
    private List<BetListItem> getDataToDisplay(JSONArray jsonArray) {
        List<BetListItem> listData=new ArrayList<BetListItem>();
        for (int i = 0; i < jsonArray.length(); i++) {

            try {
                JSONObject jsonRcd=jsonArray.getJSONObject(i);
                // Parsing and re-formatting with the same yyyy-MM-dd pattern normalises the date
                // and throws if the server value does not match.
                Date transDate = new SimpleDateFormat("yyyy-MM-dd").parse(jsonRcd.getString("TransDate"));
                String strTransDate=new SimpleDateFormat("yyyy-MM-dd").format(transDate);
                Date transTime= new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(jsonRcd.getString("TransTime"));
                // Converts the 24-hour server time to a 12-hour display; for example "… 14:30"
                // becomes "… 02:30 PM", with the marker text depending on the device locale.
                String strTransTime=new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(transTime);
                BetListItem item=new BetListItem();
                item.setLeague(jsonRcd.getString("LDesc"));
                item.setTransDate(strTransDate);
                item.setTransTime(strTransTime);
                item.setTUnkid(jsonRcd.getInt("TUnkid"));
                item.setSlipNo(jsonRcd.getString("SlipNo"));
                item.setRefNo(jsonRcd.getString("RefNo"));
                item.setUnkid(jsonRcd.getLong("Unkid"));
                item.setUserName(jsonRcd.getString("UserName"));
                item.setUserUnkid(jsonRcd.getInt("UserUnkid"));
                item.setBType(jsonRcd.getInt("BType"));
                item.setTDesc(jsonRcd.getString("TDesc"));
                item.setPrice(jsonRcd.getString("Price"));
                item.setIsUp(jsonRcd.getInt("IsUp"));
                item.setAmount(jsonRcd.getDouble("Amount"));
                item.setWLAmount(jsonRcd.getDouble("WLAmount"));
                item.setCorAmount(jsonRcd.getDouble("CorAmount"));
                item.setAKoutAmount(jsonRcd.getDouble("AKoutAmount"));
                item.setBalance(jsonRcd.getDouble("Balance"));
                item.setAKout(jsonRcd.getDouble("AKout"));
                item.setCor(jsonRcd.getDouble("Cor"));
                item.setUnit(jsonRcd.getInt("Unit"));
                item.setMainUnit(jsonRcd.getInt("MainUnit"));
                item.setT1Desc(jsonRcd.getString("T1MDesc"));
                item.setT2Desc(jsonRcd.getString("T2MDesc"));
                item.setT1TG(jsonRcd.getString("T1TG"));
                item.setT2TG(jsonRcd.getString("T2TG"));
                item.setT1Up(jsonRcd.getInt("T1Up"));
                item.setT2Up(jsonRcd.getInt("T2Up"));
                item.setPrice(jsonRcd.getString("Price"));
                item.setT1Unkid(jsonRcd.getLong("T1Unkid"));
                item.setT2Unkid(jsonRcd.getLong("T2Unkid"));
                item.setMUnkid(jsonRcd.getLong("MUnkid"));
                item.setStatus(jsonRcd.getInt("Status"));

                listData.add(item);

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return listData;
    }
    private void showGrid(JSONArray ListItems) {
        try {

            // A new list and adapter are built on every call, so each refresh replaces the
            // previous rows rather than appending to them.
            ListData = getDataToDisplay(ListItems);
            BetListAdaptor adaptor = new BetListAdaptor(ListData);
            adaptor.notifyDataSetChanged();
            LinearLayoutManager layoutmanager = new LinearLayoutManager(getApplicationContext());
            rvList.setLayoutManager(layoutmanager);
            rvList.setItemAnimator(new DefaultItemAnimator());
            rvList.setAdapter(adaptor);
            // The default animator set just above is removed again after the adapter is attached,
            // so rows appear without item animations.
            rvList.setItemAnimator(null);
            adaptor.setOnItemClickListener(new BetListAdaptor.ItemListener() {
                @Override
                public void RowClick(BetListItem item, int Position) {
                }
            });

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG)
                    .show();

        }
    }
    /**
     * Adds up the "Amount" field over the raw JSON array; for example amounts 1000 and 2500.5 give
     * 3500.5. A record whose Amount is missing or not numeric shows a toast and contributes
     * nothing.
     */
    private double GetSumAmount(JSONArray jsonArray)
    {
        double sumAmount=0;
        for(int i=0;i<jsonArray.length();i++)
        {
            try {
                JSONObject rcd=jsonArray.getJSONObject(i);

                sumAmount=sumAmount+Double.parseDouble(rcd.getString("Amount"));

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return sumAmount;
    }
    /**
     * Same summation as GetSumAmount but over the "Balance" field.
     */
    private double GetSumBalance(JSONArray jsonArray)
    {
        double sumAmount=0;
        for(int i=0;i<jsonArray.length();i++)
        {
            try {
                JSONObject rcd=jsonArray.getJSONObject(i);

                sumAmount=sumAmount+Double.parseDouble(rcd.getString("Balance"));

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return sumAmount;
    }
    /**
     * Sends the selected range and the current user id to the sales-list endpoint and, on success,
     * fills the list and the total.
     */
    private void RefreshSalesList()
    {
        try{
            String url=getString(R.string.base_url) + "/bgsales/GetSalesListForCustomerForAndroid";
            // Converts the displayed dd/MM/yyyy text to the yyyy-MM-dd form sent to the server, so
            // a shown "05/03/…" is sent as "…-03-05".
            Date fromDate=new SimpleDateFormat("dd/MM/yyyy").parse(txtFromDate.getText().toString());
            String strFromDate=new SimpleDateFormat("yyyy-MM-dd").format(fromDate);

            Date toDate=new SimpleDateFormat("dd/MM/yyyy").parse(txtToDate.getText().toString());
            String strToDate=new SimpleDateFormat("yyyy-MM-dd").format(toDate);
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            // All values, including the user id, go into the JSON body as strings.
            Map<String, String> params = new HashMap();
            params.put("FromDate", strFromDate);
            params.put("ToDate", strToDate);
            params.put("UserUnkid", String.valueOf(User.getUserUnkid()));
            JSONObject data = new JSONObject(params);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Any other Result value leaves the list and total unchanged, with no
                        // message.
                        if (response.getString("Result").equals("Success")){
                            JSONArray jsonArray = response.getJSONArray("Data");
                            showGrid(jsonArray);
                            // The total is summed from the raw array, not from ListData, so a
                            // record skipped by getDataToDisplay for a bad date still counts here
                            // if its Amount parses.
                            lblTotal.setText("Total : " + g.formatter.format(GetSumAmount(jsonArray)));
                        }
                    } catch (JSONException e) {
                        // Raised when the response lacks "Result" or, on success, lacks a "Data"
                        // array.
                        Toast.makeText(frmSalesListCustomer.this.getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures and error status codes arrive here; the list keeps its
                    // previous contents.
                    Toast.makeText(frmSalesListCustomer.this.getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            // Initial timeout of 0 ms with Volley's default retry count and backoff multiplier.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonRequest);


        }
            catch (Exception ex)
        {
            // Catches a parse failure of either date field before any request is queued.
            Toast.makeText(getApplicationContext(),"error :" + ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
}
