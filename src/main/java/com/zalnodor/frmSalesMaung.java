/*
 * Lists the day's matches fetched from the server, tracks how many rows are selected, and hands
 * the selection to frmSalesMaungConfirm. onCreate binds the views and calls RefreshSalesList,
 * which posts today's date and BType "2" through a shared Volley queue. On a "Success" result, the
 * "Data" array goes to showGrid, which turns it into MatchItem rows with getDataToDisplay, stores
 * them in ListData and binds them to a MaungMatchListAdaptor. Every adapter click callback
 * recounts the selected rows to update the count label. The bet button calls ShowConfirm, which
 * serialises the selected rows and sends them, the typed amount and the count as string extras.
 */
package com.zalnodor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalnodor.core.General;
import com.zalnodor.core.Globals;
import com.zalnodor.maungmatchlist.MaungMatchListAdaptor;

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

public class frmSalesMaung extends AppCompatActivity {

    Globals g=Globals.getInstance();
    General gen=General.getInstance();
    private ProgressDialog pDialog;
    private RecyclerView rvList;
    private MaungMatchListAdaptor mAdapter;
    String MyFont="";
    private Toolbar toolbar;
    /**
     * showGrid replaces this list on every successful response, and the adapter is built over the
     * same instance. getMaungCount and ShowConfirm read isSelected from the items the adapter was
     * given.
     */
    List<MatchItem> ListData = new ArrayList<>();
    /**
     * Holds the value of the most recent getMaungCount call, since that method writes it on every
     * count.
     */
    int MaungCount=0;
    TextView txtMaungCount;
    TextView txtDescription;
    EditText txtAmount;
    Button cmdBet;
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frm_sales_maung);

        //region "Tool Bar"
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must run first so that the getSupportActionBar calls below act on
        // this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        MyFont=g.getUserLanguage();
        getSupportActionBar().setTitle("မောင်း");
        //endregion

        rvList = (RecyclerView) findViewById(R.id.rvList);
        txtMaungCount=(TextView)findViewById(R.id.txtMaungCount);
        txtDescription=(TextView)findViewById(R.id.txtDescription);
        txtAmount=(EditText)findViewById(R.id.txtAmount);
        cmdBet=(Button)findViewById(R.id.cmdBet);

        //load Sales List to grid view
        RefreshSalesList();

        // RefreshSalesList only queues the request, so ListData stays empty until the server
        // responds and showGrid runs.
        cmdBet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                double Minbet=g.getMinMaung();

                // The amount goes over as raw text. frmSalesMaungConfirm parses it with
                // Double.parseDouble, so an empty or non-numeric entry shows up there as a toast
                // rather than here.
                ShowConfirm();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.maunglistmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_filter) {
            // Returning true marks the menu event as handled. Any other item, including the home
            // button, falls through to the superclass.
            return true;
        }

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_refresh) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * All three extras are sent as Strings, so the confirmation screen has to parse the amount and
     * the count back into numbers. The count is recomputed here rather than read from MaungCount,
     * so it matches the selection at the moment the button is pressed.
     */
    private void ShowConfirm()
    {
        //Change activity to confirmation
        Intent i = new Intent(frmSalesMaung.this, frmSalesMaungConfirm.class);

        //data to pass
        JSONArray d=ConvertSelectedMatchListToJSONArray(ListData);
        int NoOfMaung=getMaungCount();

        //Pass Jarray Object to Confirm Activity
        i.putExtra("Data",d.toString());

        //pass amount of each maung
        String strAmount=txtAmount.getText().toString();
        i.putExtra("Amount",strAmount);

        //pass number of maung
        i.putExtra("NoOfMaung", String.valueOf(NoOfMaung));

        //Show Activity
        startActivity(i);
    }

    /**
     * Copies each selected MatchItem into a JSONObject under the keys that
     * frmSalesMaungConfirm.getDataToDisplay reads back, such as "League", "HomeTeam" and "MUnkid".
     * The try block wraps a single item, and tmpArray.put is its last step. A failing put
     * therefore drops only that item, and a half-filled object is never added.
     */
    private JSONArray ConvertSelectedMatchListToJSONArray(List<MatchItem> lstmatchData)
    {
        JSONArray tmpArray=new JSONArray();

        for (int i = 0; i < lstmatchData.size(); i++) {

            MatchItem item = lstmatchData.get(i);

            JSONObject jobj=new JSONObject();

            try
            {

                if(item.isSelected()==true) {

                    jobj.put("viewtype", item.getViewtype());
                    jobj.put("League", item.getLeague());
                    jobj.put("TransDate", item.getTransDate());
                    jobj.put("PTime", item.getPTime());
                    jobj.put("HomeTeam", item.getHomeTeam());
                    jobj.put("AwayTeam", item.getAwayTeam());
                    jobj.put("T1Up", item.getT1up());
                    jobj.put("T2Up", item.getT2up());
                    jobj.put("BPrice", item.getBPrice());
                    jobj.put("GPrice", item.getGPrice());
                    jobj.put("T1Unkid", item.getT1Unkid());
                    jobj.put("T2Unkid", item.getT2Unkid());
                    jobj.put("T1TG", item.getT1TG());
                    jobj.put("T2TG", item.getT2TG());
                    jobj.put("T1No", item.getT1No());
                    jobj.put("T2No", item.getT2No());
                    jobj.put("TB1No", item.getTB1No());
                    jobj.put("TB2No", item.getTB2No());
                    jobj.put("TG1No", item.getTG1No());
                    jobj.put("TG2No", item.getTG2No());
                    jobj.put("MUnkid", item.getMUnkid());
                    jobj.put("LUnkid", item.getLUnkid());
                    jobj.put("Status", item.getStatus());
                    jobj.put("BGMType", item.getBGMType());
                    jobj.put("AlarmStatus", item.getAlarmStatus());
                    jobj.put("ShowHide", item.getShowHide());
                    // This flag reflects grouping in this screen's full list, not in the
                    // selection. The confirmation screen recomputes it from the League values it
                    // receives.
                    jobj.put("ShowLeague", item.isShowLeague());
                    jobj.put("DiffPrice", item.getDiffPrice());
                    jobj.put("BetType", item.getBetType());
                    jobj.put("MBType", item.getMBType());
                    jobj.put("selected",item.isSelected());

                    tmpArray.put(jobj);

                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return tmpArray;
    }

    /**
     * Counts items whose isSelected is true. Before the server has answered, ListData is empty and
     * the result is 0. An exception on one item shows a toast and counting continues with the
     * next.
     */
    private int getMaungCount()
    {
        int cnt=0;

        for (int i = 0; i <ListData.size() ; i++) {

            try
            {
                if(ListData.get(i).isSelected())
                {
                    cnt++;
                }

            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }

        }

        MaungCount=cnt;

        return cnt;
    }

    /**
     * Adds up the "amount" field of each object, parsing it from a string. An entry with the key
     * missing or a non-numeric value shows a toast and is left out. For "100", "abc" and "50" the
     * result is 150, with one toast.
     */
    private double GetSumAmount(JSONArray jrArrayData)
    {
        double total=0;

        for (int i = 0; i < jrArrayData.length(); i++) {

            try {
                JSONObject jdata=jrArrayData.getJSONObject(i);
                total += Double.parseDouble(jdata.getString("amount"));

            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

        return total;
    }

    /**
     * Works like GetSumAmount but sums the "price" field. Entries that fail to parse are skipped
     * after a toast.
     */
    private double GetSumCodeTotalAmount(JSONArray jrcodetotaldata)
    {
        double total=0;

        for (int i = 0; i < jrcodetotaldata.length(); i++) {

            try {
                JSONObject jdata=jrcodetotaldata.getJSONObject(i);
                total += Double.parseDouble(jdata.getString("price"));

            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

        return total;
    }

    /**
     * Maps server rows to MatchItem objects. The server uses different keys from the confirmation
     * payload: "LDesc" for the league, "T1MDesc"/"T2MDesc" for the teams and "Unkid" for the value
     * stored as MUnkid. A row with a missing key or an unparsable date is dropped with a toast,
     * and the rest of the loop continues.
     */
    private List<MatchItem> getDataToDisplay(JSONArray Data)
    {
        List<MatchItem> data = new ArrayList<>();

        String tmpLeague="";

        for (int i = 0; i < Data.length(); i++) {

            try{

                JSONObject itemobj=Data.getJSONObject(i);
                //convert date and time format

                Date tmpPlaydate=new SimpleDateFormat("yyyy-MM-dd").parse(itemobj.getString("TransDate"));
                // Parsing and formatting with the same pattern normalises TransDate to yyyy-MM-dd.
                // A string that doesn't start with that pattern throws, which drops the row.
                String strTransDate=new SimpleDateFormat("yyyy-MM-dd").format(tmpPlaydate);

                Date tmpPlaytm=new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(itemobj.getString("PTime"));
                // PTime arrives as 24-hour time and leaves as day-first 12-hour time with a
                // marker, so 14:05 becomes 02:05 PM. No Locale is passed, so the marker text
                // follows the device's default locale.
                String strPlaytm=new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(tmpPlaytm);

                MatchItem tmpmitem=new MatchItem();

                String strCurLeague=itemobj.getString("LDesc");

                // A league label shows on the first row and on every row whose LDesc differs from
                // the row before. Leagues A, A, B, A give true, false, true, true, so grouping
                // depends on the server's row order.
                if(tmpLeague.equals("")==false)
                {
                    if(tmpLeague.equals(strCurLeague)==false)
                    {
                        tmpmitem.setShowLeague(true);
                    }
                    else
                    {
                        tmpmitem.setShowLeague(false);
                    }
                }
                else
                {
                    tmpmitem.setShowLeague(true);
                }

                    tmpmitem.setLeague(strCurLeague);

                tmpmitem.setTransDate(strTransDate);
                tmpmitem.setPTime(strPlaytm);
                tmpmitem.setHomeTeam(itemobj.getString("T1MDesc"));
                tmpmitem.setAwayTeam(itemobj.getString("T2MDesc"));
                tmpmitem.setT1No(itemobj.getInt("T1No"));
                tmpmitem.setT2No(itemobj.getInt("T2No"));
                tmpmitem.setTB1No(itemobj.getInt("TB1No"));
                tmpmitem.setTB2No(itemobj.getInt("TB2No"));
                tmpmitem.setTG1No(itemobj.getInt("TG1No"));
                tmpmitem.setTG2No(itemobj.getInt("TG2No"));
                tmpmitem.setT1TG(itemobj.getString("T1TG"));
                tmpmitem.setT2TG(itemobj.getString("T2TG"));
                tmpmitem.setT1up(itemobj.getInt("T1Up"));
                tmpmitem.setT2up(itemobj.getInt("T2Up"));
                tmpmitem.setBPrice(itemobj.getString("BPrice"));
                tmpmitem.setGPrice(itemobj.getString("GPrice"));
                tmpmitem.setLUnkid(itemobj.getInt("LUnkid"));
                tmpmitem.setMUnkid(itemobj.getInt("Unkid"));
                tmpmitem.setT1Unkid(itemobj.getInt("T1Unkid"));
                tmpmitem.setT2Unkid(itemobj.getInt("T2Unkid"));
                tmpmitem.setStatus(itemobj.getInt("Status"));
                tmpmitem.setShowHide(itemobj.getInt("ShowHide"));
                tmpmitem.setAlarmStatus(itemobj.getInt("AlarmStatus"));

                data.add(tmpmitem);

                // This runs only after the row was added, so a dropped row doesn't affect the
                // league grouping of the next one.
                tmpLeague=itemobj.getString("LDesc");


            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }

        }

        return data;
    }

    //bind data in grid view
    private void showGrid(JSONArray Data)
    {

        // A new list and a new adapter are created on each call, so any selections made before a
        // refresh are not carried over.
        ListData = getDataToDisplay(Data);

        mAdapter = new MaungMatchListAdaptor(ListData);
        mAdapter.notifyDataSetChanged();

        //Linear Type
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        //binding data
        rvList.setLayoutManager(mLayoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());

        //recycle view bind
        rvList.setAdapter(mAdapter);
        // The null animator set last is the one that takes effect, so row changes redraw without
        // animation.
        rvList.setItemAnimator(null);


        //handle button click
        mAdapter.setOnItemClickListener(new MaungMatchListAdaptor.ItemListener() {

            @Override
            public void HomeTeamClick(MatchItem item, int position) {

                General.PlayClickSound(getApplicationContext());

                int mcount=getMaungCount();
                // The label is the fixed prefix followed by the count, so with three rows selected
                // it ends in "3".
                txtMaungCount.setText("မောင်း - " + String.valueOf(mcount));

            }

            @Override
            public void AwayTeamClick(MatchItem item, int position) {

                General.PlayClickSound(getApplicationContext());

                int mcount=getMaungCount();
                txtMaungCount.setText("မောင်း - " + String.valueOf(mcount));

            }

            @Override
            public void GoalOverClick(MatchItem item, int position) {

                General.PlayClickSound(getApplicationContext());

                int mcount=getMaungCount();
                txtMaungCount.setText("မောင်း - " + String.valueOf(mcount));

            }

            @Override
            public void GoalUnderClick(MatchItem item, int position) {

                General.PlayClickSound(getApplicationContext());

                int mcount=getMaungCount();
                txtMaungCount.setText("မောင်း - " + String.valueOf(mcount));

            }

        });

    }

    //refresh data from server
    private void RefreshSalesList()
    {
        try{

            String apiurl=getString(R.string.base_url);
            String SendingType="/match/getMatchListByDateByTypeForAn";

            String FullRequestURL=apiurl+SendingType;

            Date CDate= Calendar.getInstance().getTime();
            final String CurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(CDate);

            final RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

            //Request Parameters;
            Map map = new HashMap();
            map.put("TransDate", CurrentDate);
            map.put("BType", String.valueOf(2));

            JSONObject paraObject = new JSONObject(map);

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, FullRequestURL, paraObject,
                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response) {

                            try
                            {
                                // Only a Result of "Success" rebuilds the grid. Any other value
                                // leaves the current list as it is.
                                if(response.getString("Result").equals("Success"))
                                {

                                    JSONArray d=new JSONArray();
                                    d=response.getJSONArray("Data");

                                    showGrid(d);

                                }
                            } catch (JSONException e) {

                                // This catches a response that lacks "Result" or "Data", or where
                                // "Data" is not an array.
                                Toast.makeText(getApplicationContext(),"response error: "+e.getMessage(), Toast.LENGTH_LONG).show();

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            Toast.makeText(getApplicationContext(),"error :"+error.getMessage(),Toast.LENGTH_SHORT).show();

                        }
                    });

            // 0 is passed as the initial timeout, along with Volley's default retry count and
            // backoff multiplier. With Volley's HttpURLConnection-based stack, a 0 timeout means
            // waiting without a limit.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsObjRequest);
        }
        catch (Exception ex)
        {
            // This covers failures while building the request, such as the queue or the resource
            // lookup throwing, before anything is sent.
            Toast.makeText(getApplicationContext(),"error :"+ex.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

}
