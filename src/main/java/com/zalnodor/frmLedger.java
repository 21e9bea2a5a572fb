/*
 * Shows the user's ledger for a chosen date range. Two read-only date fields hold dd/MM/yyyy text
 * and both start at today. Nothing loads until the refresh button calls RefreshList. RefreshList
 * converts both dates to yyyy-MM-dd and posts them with the user id. On a Success reply, the
 * Opening object, Data array and BetAmountData object go to ShowGrid, which builds the rows
 * through getDataToDisplay and attaches a new adapter. Each failure along that path ends in a
 * toast rather than a thrown exception.
 */
package com.zalnodor;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalnodor.core.Globals;
import com.zalnodor.core.User;
import com.zalnodor.ledger.LedgerItem;
import com.zalnodor.ledger.LedgerListAdaptor;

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

public class frmLedger extends AppCompatActivity {
    private RecyclerView RecyclerList;
    TextView  lblTitle;
    EditText txtFromDate,txtToDate;
    ImageButton btnBack,btnRefresh;

    TextView lblLedgerDate;
    TextView lblLedgerDescription;

    TextView lblLedgerAmount;

    Globals g = Globals.getInstance();

    private ProgressDialog pDialog;

    private LedgerListAdaptor mAdapter;

    String MyFont = "";

    /**
     * Today's date, captured once in onCreate. Both date pickers open on this date whatever their
     * field currently holds, and nothing in this class changes these fields afterwards.
     */
    int year, month, day;
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_frm_ledger);
        // EdgeToEdge lets the layout draw under the status and navigation bars, so the root view
        // is padded by exactly the bar sizes to keep content clear of them. Returning the insets
        // unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        RecyclerList=(RecyclerView)findViewById(R.id.RecyclerLedgerList);
        lblTitle=(TextView)findViewById(R.id.lblTitle);
        txtFromDate=(EditText) findViewById(R.id.txtFromDate);
        txtToDate=(EditText) findViewById(R.id.txtToDate);
        btnBack=(ImageButton)findViewById(R.id.btnBack);
        btnRefresh=(ImageButton)findViewById(R.id.btnRefresh);

        lblLedgerDate=(TextView)findViewById(R.id.lblLedgerDate);
        lblLedgerDescription=(TextView)findViewById(R.id.lblLedgerDescription);
        lblLedgerAmount=(TextView)findViewById(R.id.lblLedgerAmount);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Fixed texts for the screen title and the three column headers shown above the list.
        lblTitle.setText("စာရင်းများ");

        lblLedgerDate.setText("ရက်စွဲ");
        lblLedgerDescription.setText("အကြောင်းအရာ");
        lblLedgerAmount.setText("လက်ကျန်");

        // TYPE_NULL keeps the soft keyboard from opening, so the date text changes only through
        // the date picker dialogs below.
        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);

        // Both fields start at today, so a refresh without changing the dates queries a single
        // day.
        String AppDate="";
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        AppDate=sdf.format(new Date());
        txtFromDate.setText(AppDate);
        txtToDate.setText(AppDate);
        txtFromDate.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The year parameter of onDateSet shadows the year field; inside the callback it
                // is the picked year, while the trailing year, month and day arguments are the
                // fields.
                DatePickerDialog datePickerDialog = new DatePickerDialog(frmLedger.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        try
                        {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            // monthOfYear is zero-based, so 1 is added before parsing. Day 5 with
                            // monthOfYear 2 builds 5/3 plus the year, and the parse and format
                            // round trip pads it to 05/03 plus the year. If parsing fails, the
                            // catch leaves the field unchanged.
                            Date Mdate = sdf.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                            txtFromDate.setText(sdf.format(Mdate));
                        }
                        catch(Exception ex)
                        {

                        }
                    }
                },year,month,day);
                datePickerDialog.show();
            }
        });

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefreshList();
            }
        });


        txtToDate.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Mirrors the from-date picker but writes into txtToDate; the two dates are not
                // compared with each other here.
                DatePickerDialog datePickerDialog = new DatePickerDialog(frmLedger.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        try
                        {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            Date Mdate = sdf.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                            txtToDate.setText(sdf.format(Mdate));
                        }
                        catch(Exception ex)
                        {

                        }
                    }
                },year,month,day);
                datePickerDialog.show();
            }

        });
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ExitMe();
            }

        });
    }
    private void ExitMe() {
        finish();
    }

    /**
     * Builds the rows in this order: opening balance, one row per transaction, a running total,
     * the sales row, then the closing row. Example: opening 1000 with transactions 200 and -50
     * gives a total of 1150. A sales amount of 300 then gives a closing value of 850. Any
     * exception stops the build with a toast, and only the rows added so far are returned.
     */
    private List<LedgerItem> getDataToDisplay(JSONArray response,JSONObject opening,JSONObject sales){
        List<LedgerItem> list=new ArrayList();
        String MDate="";
        double balance=0;
        try {
            //opening
            double TransactionAmount=Double.parseDouble(opening.getString("Amount"));
            // A zero opening amount adds no row and leaves balance at 0, so the running total then
            // covers only the transactions.
            if(TransactionAmount!=0) {
                LedgerItem ledgeritem = new LedgerItem();
                // TransDate is read as yyyy-MM-dd and shown as dd/MM, dropping the year; a value
                // ending in -03-05 is displayed as 05/03.
                Date Mdate = new SimpleDateFormat("yyyy-MM-dd").parse(opening.getString("TransDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
                // MDate keeps the most recently formatted date, which the closing row reuses
                // further down.
                MDate = sdf.format(Mdate);
                ledgeritem.setDate(MDate);
                String Description = "စာရင်းဖွင့်လက်ကျန်";
                ledgeritem.setDescription(Description);
                String FormatAmount = Globals.formatter.format(TransactionAmount);
                ledgeritem.setAmount(FormatAmount);
                list.add(ledgeritem);
                balance+=TransactionAmount;
            }

            // Set on the first transaction; an empty Data array therefore produces no total row.
            boolean HasData=false;
            for (int i = 0; i < response.length(); i++) {
                JSONObject object = response.getJSONObject(i);
                TransactionAmount=Double.parseDouble(object.getString("Amount"));
                LedgerItem ledgeritem = new LedgerItem();
                Date Mdate = new SimpleDateFormat("yyyy-MM-dd").parse(object.getString("TransDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
                // After the loop MDate holds the date of the last transaction, or the opening date
                // if Data was empty, or stays empty when neither produced a row.
                MDate = sdf.format(Mdate);
                ledgeritem.setDate(MDate);
                String Description = object.getString("Remark");
                ledgeritem.setDescription(Description);
                String FormatAmount = Globals.formatter.format(TransactionAmount);
                ledgeritem.setAmount(FormatAmount);
                list.add(ledgeritem);
                balance+=TransactionAmount;
                HasData=true;
            }
            if (HasData)
            {
                LedgerItem item=new LedgerItem();
                item.setDescription("လက်ကျန်စုစုပေါင်း");
                item.setDate("");
                item.setAmount(Globals.formatter.format(balance));
                list.add(item);
            }

            // The sales amount is parsed as a string like the others. Its row is shown only when
            // nonzero, but it is still subtracted below.
            double BalanceAmt=Double.parseDouble(sales.getString("Amount"));
            if(BalanceAmt!=0) {
                LedgerItem item = new LedgerItem();
                item.setDate("");
                item.setDescription(sales.getString("Remark"));
                item.setAmount(Globals.formatter.format(BalanceAmt));
                list.add(item);
            }

            double PartialTransaction=balance-BalanceAmt;
            // Subtracting zero leaves balance exactly unchanged, so the closing row can appear
            // only when the sales amount is nonzero. It is dated with MDate rather than left
            // blank.
            if (PartialTransaction!=balance)
            {
                LedgerItem item=new LedgerItem();
                item.setDate(MDate);
                item.setDescription("စာရင်းပိတ်လက်ကျန်");
                item.setAmount(Globals.formatter.format(PartialTransaction));
                list.add(item);
            }
        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return  list;
    }
    private double GetSumAmount(JSONArray orderdetails)
    {
        double amt=0;
        double TotalAmount=0;
        for (int i = 0; i < orderdetails.length(); i++)
        {
            try {
                JSONObject responseObj = orderdetails.getJSONObject(i);
                String receiveamount = responseObj.getString("balance");
                amt=Double.parseDouble(receiveamount);
                TotalAmount =TotalAmount + amt;
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return TotalAmount;
    }

    /**
     * Each call builds a new adapter from a fresh list, so a refresh replaces the whole grid. The
     * divider is added once.
     */
    private void ShowGrid(JSONArray response,JSONObject opening,JSONObject sales)
    {
        // The divider check matters because the same RecyclerView is reused on every refresh.
        if (RecyclerList.getItemDecorationCount() == 0)
            RecyclerList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        List<LedgerItem> listMyCustomer = getDataToDisplay(response,opening,sales);
        mAdapter = new LedgerListAdaptor(listMyCustomer);
        mAdapter.notifyDataSetChanged();

        // A new vertical LinearLayoutManager replaces the previous one on each call, which also
        // resets the scroll position to the top.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        RecyclerList.setLayoutManager(mLayoutManager);
        RecyclerList.setItemAnimator(new DefaultItemAnimator());
        RecyclerList.setAdapter(mAdapter);
    }
    private void RefreshList()
    {
        try
        {
            // The endpoint path is appended to the base_url string resource.
            String url = getString(R.string.base_url) + "/usercredit/getLedgerForCustomerForAn";
            String fromdate="",todate="";
            // The field text must match dd/MM/yyyy. If either date fails to parse, the outer catch
            // shows a toast and no request is sent.
            Date fdate = new SimpleDateFormat("dd/MM/yyyy").parse(txtFromDate.getText().toString());
            SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd");
            // Converts to the server format: a field holding 07/02 plus a year is sent as that
            // year followed by -02-07.
            fromdate=sdff.format(fdate);
            Date tdate = new SimpleDateFormat("dd/MM/yyyy").parse(txtToDate.getText().toString());
            SimpleDateFormat sdft = new SimpleDateFormat("yyyy-MM-dd");
            todate=sdft.format(tdate);

            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> jsonparams = new HashMap<>();

            // The body becomes a JSON object with UserUnkid, FromDate and ToDate, all sent as
            // strings.
            jsonparams.put("UserUnkid", String.valueOf(User.getUserUnkid()));
            jsonparams.put("FromDate",fromdate);
            jsonparams.put("ToDate", todate);

            JSONObject parameters = new JSONObject(jsonparams);
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                    url, parameters, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // Any Result other than Success is ignored silently, so the grid keeps
                        // whatever it showed before.
                        if (response.getString("Result").equals("Success")) {

                            // getJSONObject and getJSONArray throw when a key is missing or has
                            // the wrong type. That lands in the catch below and no grid is built.
                            // Volley delivers this callback on the main thread, so ShowGrid can
                            // touch views directly.
                            JSONObject opening=response.getJSONObject("Opening");
                            JSONArray jsonArray=response.getJSONArray("Data");
                            JSONObject sales=response.getJSONObject("BetAmountData");
                            ShowGrid(jsonArray,opening,sales);
                        }
                    }catch(JSONException e){
                        Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Covers network failures and non-success HTTP responses; the grid is left
                    // unchanged.
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            requestQueue.add(jsObjRequest);
        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(), "error :" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

}
