/*
 * Shows a list of upcoming matches fetched from the server and sends the rows the user has
 * selected to a confirmation screen. RefreshSalesList posts the date, league and half filter. Its
 * response fills LeagueJSONArray, LeagueBrowserData, MatchData and the balance label, then
 * showGrid builds MatchItem rows and a new adapter. A 10-second countdown re-runs showGrid on the
 * cached MatchData without a new request and re-arms itself after each run. ShowConfirm and
 * ShowLeagueFilter share one result launcher, whose callback tells the two screens apart by the
 * Type extra, and the refreshTimerCancel flag pauses the countdown.
 */
package com.zalnodor;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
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
import com.zalnodor.bgmatchlist.BGMatchListAdaptor;
import com.zalnodor.browser.BrowserItem;
import com.zalnodor.core.General;
import com.zalnodor.core.Globals;
import com.zalnodor.core.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields are read and written by the network callbacks, the countdown and the
 * result callback, so a value set in one of them is what the others see next.
 */
public class frmSalesBodyGoal extends AppCompatActivity {
    ImageButton btnBack, btnFilter, btnRefresh;
    /**
     * Rows bound to the list right now. showGrid replaces it only when it builds a new adapter,
     * and ShowConfirm reads each row's isSelected from it.
     */
    List<MatchItem> ListData;
    List<BrowserItem> LeagueData;
    private BGMatchListAdaptor mAdapter;
    private Toolbar toolbar;
    TextView txtMaungCount,txtDescription,lblBalance,lblCompany,lblTitle;
    TextView txtBet, txtPrice, txtHomeTeam, txtAwayTeam;
    LinearLayout frmToolbar, layoutAlert;
    TextView lblAlert;
    EditText txtAmount, txtDate,txtBetAmount;
    Button cmdBet;
    private RecyclerView rvList;

    MediaPlayer beep;
    /**
     * Today's date parts, used only as the initial date of the picker. onDateSet's parameters
     * shadow them and never write them back, so the picker opens at the onCreate date each time.
     */
    private Calendar calendar;
    int year, month, day;
    /**
     * Copied from each successful response. Above zero shows the half filter row and its
     * separator; zero or less hides them.
     */
    int IncludeFHMatch=0;
    LinearLayout layoutMatchFilter,layoutBet,layoutSeparator;
    ImageView imgUpDown;
    RadioGroup radioGroupMatchFilter;
    RadioButton optAll,optFH,optSH,optFT;


    /**
     * Progress dialog built once in onCreate. setDialog needs it built, so RefreshSalesList must
     * not run before that line.
     */
    AlertDialog dialog;
    private void setDialog(boolean show) {
        if (show)
            dialog.show();
        else
            dialog.dismiss();
    }

    /**
     * Builds one lowercase-keyed object per BrowserItem with unkid, description, selecttype and
     * selected. An item whose put throws is logged and left out, so the result can be shorter than
     * the input; an empty list gives an empty array.
     */
    private JSONArray ConvertBrowserItemToJSONArray(List<BrowserItem> items) {
        JSONArray LeagueArray = new JSONArray();
        BrowserItem item;
        for (int i = 0; i < items.size(); i++) {
            JSONObject json = new JSONObject();
            item = items.get(i);
            try {
                json.put("unkid", item.getUnkid());
                json.put("description", item.getDescription());
                json.put("selecttype", item.getSelectType());
                json.put("selected", item.getSelected());
                LeagueArray.put(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return LeagueArray;
    }

    /**
     * Raw league list from the last successful fetch. ConvertJArrayToSelectedBrowserJArray reads
     * Unkid and Description from it when a league is picked.
     */
    JSONArray LeagueJSONArray = new JSONArray();
    /**
     * League list in the shape frmBrowser receives, with a Selected flag per entry. It is empty
     * until the first successful fetch, so the filter screen gets [] if it is opened earlier.
     */
    JSONArray LeagueBrowserData = new JSONArray();
    /**
     * Match rows of the last successful fetch, which the countdown re-reads every 10 seconds.
     * While it is still empty, a timer pass binds an empty list.
     */
    JSONArray MatchData = new JSONArray();

    private void ShowConfirm() {
        // The running countdown checks this flag on its next tick and cancels itself. The result
        // callback clears the flag and restarts it with InitRefreshTimer only on RESULT_OK.
        refreshTimerCancel=true;
        // Sends only rows whose isSelected is true, as a JSON string under Data; with none
        // selected the extra is the string []. ListData must already be set by showGrid, because
        // it is read here directly.
        Intent intent = new Intent(this, frmBGBetConfirm.class);
        intent.putExtra("Data", ConvertSelectedMatchListToJSONArray(ListData).toString());
        // Goes through the same launcher as the league browser, so the result callback tells them
        // apart by the Type extra.
        confirmActivityResultLauncher.launch(intent);
    }

    /**
     * Copies every field of a selected row under its own key, so frmBGBetConfirm gets the teams,
     * prices, ids and flags together. Unselected rows are skipped. A row whose put throws is
     * logged and left out, and the rows after it are still copied.
     */
    private JSONArray ConvertSelectedMatchListToJSONArray(List<MatchItem> ListData) {
        JSONArray objArray = new JSONArray();
        for (int i = 0; i < ListData.size(); i++) {
            MatchItem item = ListData.get(i);
            JSONObject json = new JSONObject();
            try {
                if (item.isSelected()) {
                    json.put("viewtype", item.getViewtype());
                    json.put("League", item.getLeague());
                    json.put("TransDate", item.getTransDate());
                    json.put("PTime", item.getPTime());
                    json.put("HomeTeam", item.getHomeTeam());
                    json.put("AwayTeam", item.getAwayTeam());
                    json.put("T1Up", item.getT1up());
                    json.put("T2Up", item.getT2up());
                    json.put("BPrice", item.getBPrice());
                    json.put("GPrice", item.getGPrice());
                    json.put("T1Unkid", item.getT1Unkid());
                    json.put("T2Unkid", item.getT2Unkid());
                    json.put("T1TG", item.getT1TG());
                    json.put("T2TG", item.getT2TG());
                    json.put("T1No", item.getT1No());
                    json.put("T2No", item.getT2No());
                    json.put("TB1No", item.getTB1No());
                    json.put("TB2No", item.getTB2No());
                    json.put("TG1No", item.getTG1No());
                    json.put("TG2No", item.getTG2No());
                    json.put("MUnkid", item.getMUnkid());
                    json.put("LUnkid", item.getLUnkid());
                    json.put("Status", item.getStatus());
                    json.put("BGMType", item.getBGMType());
                    json.put("AlarmStatus", item.getAlarmStatus());
                    json.put("ShowHide", item.getShowHide());
                    json.put("ShowLeague", item.isShowLeague());
                    json.put("DiffPrice", item.getDiffPrice());
                    json.put("BetType", item.getBetType());
                    json.put("MBType", item.getMBType());
                    json.put("selected", item.isSelected());
                    objArray.put(json);
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        return objArray;
    }

    protected final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);
    /**
     * Registered in onCreate and shared by the bet confirmation and league browser screens.
     */
    private ActivityResultLauncher<Intent> confirmActivityResultLauncher;

    /**
     * When true, the running countdown cancels on its next tick. Only the result callback clears
     * it, on RESULT_OK.
     */
    private boolean refreshTimerCancel=false;
    private boolean refreshTimerRunning=true;
    /**
     * 10000 ms, so the grid is re-evaluated every 10 seconds while the countdown runs.
     */
    private static final long REFRESH_START_TIME_IN_MILLIS =10000;
    /**
     * Remaining time, updated on each tick and reset to the full 10000 ms by InitRefreshTimer.
     * startRefreshTimer starts a new countdown from this value.
     */
    private long refreshTimeLeftinMillis = REFRESH_START_TIME_IN_MILLIS;
    /**
     * Static, so it is one slot for all instances of this activity. startRefreshTimer cancels
     * whatever countdown it holds, even one made by an earlier instance, before storing the new
     * one.
     */
    private static CountDownTimer refreshCountDownTimer;

    Globals g = Globals.getInstance();
    General gen = General.getInstance();
    String MyFont = "";
    /**
     * League chosen in the browser, 0 until one is chosen. It is sent as LUnkid in each fetch and
     * passed to the timer pass, where 0 keeps every league.
     */
    long SelectedLUnkid=0;
    String SelectedLDesc="";
    /**
     * Result flag of getDataToDisplayByLeagueForTimer. showGrid checks it after building a list
     * and returns without binding when it is false.
     */
    boolean canRefreshList=true;
    /**
     * Available balance from the last successful fetch, also copied into User.
     */
    double UserAvalBalance=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales_body_goal);

        MyFont = g.getUserLanguage();

        rvList = (RecyclerView) findViewById(R.id.rvList);
        txtMaungCount = (TextView) findViewById(R.id.txtMaungCount);
        txtDescription = (TextView) findViewById(R.id.txtDescription);
        txtAmount = (EditText) findViewById(R.id.txtAmount);
        lblCompany = (TextView) findViewById(R.id.lblCompany);
        lblBalance = (TextView) findViewById(R.id.lblBalance);
        lblTitle = (TextView) findViewById(R.id.lblTitle);
        txtDate = (EditText) findViewById(R.id.txtDate);
        cmdBet = (Button) findViewById(R.id.cmdBet);

        btnBack=(ImageButton)findViewById(R.id.btnBack);
        btnFilter=(ImageButton)findViewById(R.id.btnFilter);
        btnRefresh=(ImageButton)findViewById(R.id.btnRefresh);

        optAll=(RadioButton) findViewById(R.id.optAll);
        optFH=(RadioButton) findViewById(R.id.optFH);
        optSH=(RadioButton) findViewById(R.id.optSH);
        optFT=(RadioButton) findViewById(R.id.optFT);
        radioGroupMatchFilter =(RadioGroup) findViewById(R.id.radioGroupMatchFilter);

        layoutBet=(LinearLayout) findViewById(R.id.layoutBet);
        layoutMatchFilter=(LinearLayout) findViewById(R.id.layoutMatchFilter);
        layoutSeparator=(LinearLayout) findViewById(R.id.layoutSeparator);

        // Built before the first RefreshSalesList below, which shows it at once.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.progress);
        dialog = builder.create();

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Today in dd/MM/yyyy, the pattern RefreshSalesList parses back out of txtDate.
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf1.format(new Date());

        // TYPE_NULL keeps the keyboard from opening, so the date changes only through the picker.
        // While the field is GONE it takes no clicks, so its text stays today's date and each
        // fetch sends that.
        txtDate.setInputType(InputType.TYPE_NULL);
        txtDate.setText(currentDateandTime);
        txtDate.setVisibility(View.GONE);

        // Checked before the radio group listener is attached below, so this does not start a
        // second fetch.
        optAll.setChecked(true);

        // The half filter row and separator stay hidden until a response has IncludeFHMatch above
        // zero.
        layoutBet.setVisibility(View.GONE);
        layoutMatchFilter.setVisibility(View.GONE);
        layoutSeparator.setVisibility(View.GONE);

        lblTitle.setText("ဘော်ဒီ/ဂိုးပေါင်း");

        // Shows the company name and the user name joined by a dash. The balance stays blank until
        // the first successful response.
        lblCompany.setText(g.getCompanyName().concat(" - ").concat(User.getUserName()));
        lblBalance.setText("");

        // Starts the 10-second loop before the first fetch. If that fetch has not returned by the
        // first finish, the timer pass binds the still empty MatchData.
        InitRefreshTimer();

        // First fetch, with today's date, league 0 and the All option, which getFHMatchFilter maps
        // to 0.
        RefreshSalesList();

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dateDialog = new DatePickerDialog(frmSalesBodyGoal.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        try {
                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                            // DatePicker months start at 0, hence month + 1. Day 5 of month index
                            // 2 gives 5/3/ plus the year, which parse and format turn into 05/03/
                            // plus the year. A parse failure falls into the empty catch, leaving
                            // the text unchanged and skipping the refetch.
                            String dateInString = day + "/" + (month + 1) + "/" + year;
                            Date date = sdf1.parse(dateInString);
                            txtDate.setText(sdf1.format(date));
                            RefreshSalesList();
                        } catch (Exception e) {

                        }
                    }
                }, year, month, day);
                dateDialog.show();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish leads to onDestroy, which sets the flag that stops the countdown.
                finish();
            }
        });
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLeagueFilter();
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual refetch with the current date, league and half option.
                RefreshSalesList();
            }
        });
        cmdBet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever rows are selected in ListData. Unlike the row handlers in
                // showGrid, it does not check AllowToSell first.
                ShowConfirm();
            }
        });
        radioGroupMatchFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every change of the half option refetches. The option goes to the server as
                // FHMatch and is not applied on the client.
                RefreshSalesList();
            }
        });


        // The library requires this registration before the activity reaches STARTED, so it stays
        // in onCreate.
        confirmActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            // Restarts the countdown that ShowConfirm stopped, at the full 10
                            // seconds, and lets it run to its end again.
                            refreshTimerCancel=false;
                            InitRefreshTimer();
                            Intent resultData = result.getData();
                            // A successful confirmation refetches the list and the balance; any
                            // other Result only restarts the countdown above.
                            if (resultData.getStringExtra("Type").equals("BetConfirm")) {
                                if (resultData.getStringExtra("Result").equals("Success")) {
                                    RefreshSalesList();
                                }
                            }
                            else if (resultData.getStringExtra("Type").equals("Browser")) {
                                if (resultData.getStringExtra("ReturnType").equals("League")) {
                                    // Unkid is parsed as an int and widened into the long field; a
                                    // non-numeric value throws NumberFormatException here.
                                    SelectedLUnkid = Integer.parseInt(resultData.getStringExtra("Unkid"));
                                    SelectedLDesc = resultData.getStringExtra("Description");
                                    // Rebuilds the browser data with Selected 1 on the chosen
                                    // league. A successful refetch then replaces LeagueBrowserData
                                    // once more through ConvertJArrayToBrowserJArray.
                                    LeagueBrowserData = ConvertJArrayToSelectedBrowserJArray(LeagueJSONArray,SelectedLUnkid);
                                    RefreshSalesList();
                                }
                            }
                            else if (resultData.getStringExtra("Type").equals("BetConfirm")) {

                            }
                        }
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

        // The filter and refresh menu items are consumed with no action; every other item gets the
        // default handling.
        if (id == R.id.action_filter) {
            return true;
        }
        if (id == R.id.action_refresh) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies Unkid and Description from each league and marks Selected 1 where the Unkid string
     * equals the chosen id as text. For example, a selectedLUnkid of 7 matches only the entry
     * whose Unkid reads "7", and every other entry gets 0. A malformed entry raises a toast and is
     * left out.
     */
    private JSONArray ConvertJArrayToSelectedBrowserJArray(JSONArray leaguedata, long selectedLUnkid) {
        JSONArray LeagueArray = new JSONArray();
        for (int i = 0; i < leaguedata.length(); i++) {
            try {
                JSONObject mainJSONObj = leaguedata.getJSONObject(i);
                JSONObject json = new JSONObject();
                json.put("Unkid", mainJSONObj.getString("Unkid"));
                json.put("Description", mainJSONObj.getString("Description"));
                json.put("SelectType", "");
                if (mainJSONObj.getString("Unkid").equals(String.valueOf(selectedLUnkid))) {
                    json.put("Selected", 1);
                } else {
                    json.put("Selected", 0);
                }
                LeagueArray.put(json);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return LeagueArray;
    }
    /**
     * Passes the cached league list and string flags. Unlike ShowConfirm it leaves
     * refreshTimerCancel unset, so the countdown keeps running while the browser is open. A
     * RESULT_OK return restarts the countdown from the full 10 seconds.
     */
    private void ShowLeagueFilter() {
        Intent intent = new Intent(this, frmBrowser.class);
        intent.putExtra("Data", LeagueBrowserData.toString());
        intent.putExtra("Title", "Select League");
        intent.putExtra("IncludeALL", "0");
        intent.putExtra("ShowToolbar", "0");
        intent.putExtra("ReturnType", "League");
        confirmActivityResultLauncher.launch(intent);
    }

    /**
     * Maps the checked option to the FHMatch parameter: All 0, FH 1, SH 2, FT 3. With none checked
     * the result stays 0.
     */
    private int getFHMatchFilter() {
        int rtn=0;

        if (optAll.isChecked())
            rtn=0;
        else if (optFH.isChecked())
            rtn=1;
        else if (optSH.isChecked())
            rtn=2;
        else if (optFT.isChecked())
            rtn=3;

        return rtn;
    }
    /**
     * Builds a row for every entry, with no league or start-time filter. A row that fails to parse
     * raises a toast and is skipped, and the loop goes on with the next entry.
     */
    private List<MatchItem> getDataToDisplay(JSONArray data) {
        List<MatchItem> list = new ArrayList<>();
        Date trnsdate,ptime;
        String sTransDate="";
        String sptime="";
        String preLeague="";
        for (int i = 0; i < data.length(); i++) {

            try {
                JSONObject mainJSONObj = data.getJSONObject(i);

                // parse reads only the leading yyyy-MM-dd part, so a TransDate with a time
                // appended comes out as the date alone.
                trnsdate = new SimpleDateFormat("yyyy-MM-dd").parse(mainJSONObj.getString("TransDate"));
                sTransDate = new SimpleDateFormat("yyyy-MM-dd").format(trnsdate);

                // Turns a 24-hour start time into a 12-hour one with a day marker. For example,
                // 18:30 becomes 06:30 with the PM marker of the default locale.
                ptime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(mainJSONObj.getString("PTime"));
                sptime = new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(ptime);

                MatchItem item = new MatchItem();
                String curLeague=mainJSONObj.getString("LDesc");

                // ShowLeague marks the first row of each run of equal LDesc values, so it relies
                // on rows arriving grouped by league. For example, leagues A, A, B, A give true,
                // false, true, true.
                if (!preLeague.equals("")) {
                    if (!preLeague.equals(curLeague)) {
                        item.setShowLeague(true);
                    }
                    else {
                        item.setShowLeague(false);
                    }
                }
                else {
                    item.setShowLeague(true);
                }

                item.setLeague(curLeague);
                item.setTransDate(sTransDate);
                item.setPTime(sptime);
                item.setHomeTeam(mainJSONObj.getString("T1MDesc"));
                item.setAwayTeam(mainJSONObj.getString("T2MDesc"));
                item.setT1No(mainJSONObj.getInt("T1No"));
                item.setT2No(mainJSONObj.getInt("T2No"));
                item.setTB1No(mainJSONObj.getInt("TB1No"));
                item.setTB2No(mainJSONObj.getInt("TB2No"));
                item.setTG1No(mainJSONObj.getInt("TG1No"));
                item.setTG2No(mainJSONObj.getInt("TG2No"));
                item.setT1TG(mainJSONObj.getString("T1TG"));
                item.setT2TG(mainJSONObj.getString("T2TG"));
                item.setT1up(mainJSONObj.getInt("T1Up"));
                item.setT2up(mainJSONObj.getInt("T2Up"));
                item.setBPrice(mainJSONObj.getString("BPrice"));
                item.setGPrice(mainJSONObj.getString("GPrice"));
                item.setLUnkid(mainJSONObj.getInt("LUnkid"));
                item.setMUnkid(mainJSONObj.getInt("Unkid"));
                item.setT1Unkid(mainJSONObj.getInt("T1Unkid"));
                item.setT2Unkid(mainJSONObj.getInt("T2Unkid"));
                item.setStatus(mainJSONObj.getInt("Status"));
                item.setBGMType(mainJSONObj.getInt("BGMType"));
                item.setShowHide(mainJSONObj.getInt("ShowHide"));
                item.setAlarmStatus(mainJSONObj.getInt("AlarmStatus"));
                // N1 becomes AllowToSell. A value of 0 makes the click handlers in showGrid show a
                // toast instead of opening the confirmation.
                item.setAllowToSell(mainJSONObj.getInt("N1"));
                item.setFHMatch(mainJSONObj.getInt("FHMatch"));

                list.add(item);
                // Updated only after a row is added, so a row that failed to parse does not change
                // the league header logic.
                preLeague =mainJSONObj.getString("LDesc");
            } catch (Exception e1) {
                Toast.makeText(getApplicationContext(), e1.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        return list;
    }

    /**
     * Same row building as getDataToDisplayByLeague, but it also reports through canRefreshList
     * whether any kept match has already started. Each call resets the flag to true first, so one
     * pass with a started match does not block the next.
     */
    private List<MatchItem> getDataToDisplayByLeagueForTimer(JSONArray data, long pUnkid) {
        List<MatchItem> list = new ArrayList<>();
        Date trnsdate,ptime;
        String sTransDate="";
        String sptime="";
        String preLeague="";
        canRefreshList = true;
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject mainJSONObj = data.getJSONObject(i);
                // pUnkid 0 keeps every league; otherwise only rows whose LUnkid equals it are
                // checked and built.
                if (pUnkid == mainJSONObj.getLong("LUnkid") || pUnkid==0) {

                    trnsdate = new SimpleDateFormat("yyyy-MM-dd").parse(mainJSONObj.getString("TransDate"));
                    sTransDate = new SimpleDateFormat("yyyy-MM-dd").format(trnsdate);

                    ptime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(mainJSONObj.getString("PTime"));
                    sptime = new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(ptime);
                    Calendar cal = Calendar.getInstance();
                    Date currentDateTime = cal.getTime();
                    // after is strict, so a match whose start equals the current time still counts
                    // as upcoming. ptime is read in the device's default time zone.
                    if (currentDateTime.after(ptime))  {
                        // Once false, the flag stays false for the rest of the loop, and showGrid
                        // discards the list built here. For example, three rows of league 7 with
                        // one already started leave the grid as it was.
                        canRefreshList = false;
                    }
                    else {
                        MatchItem item = new MatchItem();
                        String curLeague=mainJSONObj.getString("LDesc");

                        if (!preLeague.equals("")) {
                            if (!preLeague.equals(curLeague)) {
                                item.setShowLeague(true);
                            }
                            else {
                                item.setShowLeague(false);
                            }
                        }
                        else {
                            item.setShowLeague(true);
                        }

                        item.setLeague(curLeague);
                        item.setTransDate(sTransDate);
                        item.setPTime(sptime);
                        item.setHomeTeam(mainJSONObj.getString("T1MDesc"));
                        item.setAwayTeam(mainJSONObj.getString("T2MDesc"));
                        item.setT1No(mainJSONObj.getInt("T1No"));
                        item.setT2No(mainJSONObj.getInt("T2No"));
                        item.setTB1No(mainJSONObj.getInt("TB1No"));
                        item.setTB2No(mainJSONObj.getInt("TB2No"));
                        item.setTG1No(mainJSONObj.getInt("TG1No"));
                        item.setTG2No(mainJSONObj.getInt("TG2No"));
                        item.setT1TG(mainJSONObj.getString("T1TG"));
                        item.setT2TG(mainJSONObj.getString("T2TG"));
                        item.setT1up(mainJSONObj.getInt("T1Up"));
                        item.setT2up(mainJSONObj.getInt("T2Up"));
                        item.setBPrice(mainJSONObj.getString("BPrice"));
                        item.setGPrice(mainJSONObj.getString("GPrice"));
                        item.setLUnkid(mainJSONObj.getInt("LUnkid"));
                        item.setMUnkid(mainJSONObj.getInt("Unkid"));
                        item.setT1Unkid(mainJSONObj.getInt("T1Unkid"));
                        item.setT2Unkid(mainJSONObj.getInt("T2Unkid"));
                        item.setStatus(mainJSONObj.getInt("Status"));
                        item.setBGMType(mainJSONObj.getInt("BGMType"));
                        item.setShowHide(mainJSONObj.getInt("ShowHide"));
                        item.setAlarmStatus(mainJSONObj.getInt("AlarmStatus"));
                        item.setAllowToSell(mainJSONObj.getInt("N1"));
                        item.setFHMatch(mainJSONObj.getInt("FHMatch"));

                        list.add(item);
                        preLeague =mainJSONObj.getString("LDesc");
                    }
                }
            } catch (Exception e1) {
                Toast.makeText(getApplicationContext(), e1.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        return list;
    }
    /**
     * Builds rows for the given league, or all leagues when pUnkid is 0, and drops matches whose
     * start time has passed. Unlike the timer variant, it never touches canRefreshList.
     */
    private List<MatchItem> getDataToDisplayByLeague(JSONArray data, long pUnkid) {
        List<MatchItem> list = new ArrayList<>();
        Date trnsdate,ptime;
        String sTransDate="";
        String sptime="";
        String preLeague="";
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject mainJSONObj = data.getJSONObject(i);
                if (pUnkid == mainJSONObj.getLong("LUnkid") || pUnkid==0) {
                    trnsdate = new SimpleDateFormat("yyyy-MM-dd").parse(mainJSONObj.getString("TransDate"));
                    sTransDate = new SimpleDateFormat("yyyy-MM-dd").format(trnsdate);

                    ptime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(mainJSONObj.getString("PTime"));
                    sptime = new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(ptime);
                    Calendar cal = Calendar.getInstance();
                    Date currentDateTime = cal.getTime();
                    // Matches that have already started are skipped
                    if (!currentDateTime.after(ptime)) {
                        MatchItem item = new MatchItem();
                        String curLeague=mainJSONObj.getString("LDesc");

                        if (!preLeague.equals("")) {
                            if (!preLeague.equals(curLeague)) {
                                item.setShowLeague(true);
                            }
                            else {
                                item.setShowLeague(false);
                            }
                        }
                        else {
                            item.setShowLeague(true);
                        }

                        item.setLeague(curLeague);
                        item.setTransDate(sTransDate);
                        item.setPTime(sptime);
                        item.setHomeTeam(mainJSONObj.getString("T1MDesc"));
                        item.setAwayTeam(mainJSONObj.getString("T2MDesc"));
                        item.setT1No(mainJSONObj.getInt("T1No"));
                        item.setT2No(mainJSONObj.getInt("T2No"));
                        item.setTB1No(mainJSONObj.getInt("TB1No"));
                        item.setTB2No(mainJSONObj.getInt("TB2No"));
                        item.setTG1No(mainJSONObj.getInt("TG1No"));
                        item.setTG2No(mainJSONObj.getInt("TG2No"));
                        item.setT1TG(mainJSONObj.getString("T1TG"));
                        item.setT2TG(mainJSONObj.getString("T2TG"));
                        item.setT1up(mainJSONObj.getInt("T1Up"));
                        item.setT2up(mainJSONObj.getInt("T2Up"));
                        item.setBPrice(mainJSONObj.getString("BPrice"));
                        item.setGPrice(mainJSONObj.getString("GPrice"));
                        item.setLUnkid(mainJSONObj.getInt("LUnkid"));
                        item.setMUnkid(mainJSONObj.getInt("Unkid"));
                        item.setT1Unkid(mainJSONObj.getInt("T1Unkid"));
                        item.setT2Unkid(mainJSONObj.getInt("T2Unkid"));
                        item.setStatus(mainJSONObj.getInt("Status"));
                        item.setBGMType(mainJSONObj.getInt("BGMType"));
                        item.setShowHide(mainJSONObj.getInt("ShowHide"));
                        item.setAlarmStatus(mainJSONObj.getInt("AlarmStatus"));
                        item.setAllowToSell(mainJSONObj.getInt("N1"));
                        item.setFHMatch(mainJSONObj.getInt("FHMatch"));

                        list.add(item);
                        preLeague =mainJSONObj.getString("LDesc");
                    }
                }
            } catch (Exception e1) {
                Toast.makeText(getApplicationContext(), e1.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        return list;
    }

    /**
     * timerTask selects the variant that can stop the refresh. Each call that gets past the check
     * replaces ListData, the adapter, the layout manager and the click listener.
     */
    private void showGrid(JSONArray jarr, long pUnkid,boolean timerTask) {
        try {
            List<MatchItem> list;
            if (timerTask) {
                list = getDataToDisplayByLeagueForTimer(jarr, pUnkid);
            } else {
                // Reset here because an earlier timer pass may have left it false and the
                // non-timer builder never sets it, so a fetch always rebinds.
                canRefreshList = true;
                list = getDataToDisplayByLeague(jarr, pUnkid);
            }
            // Only a timer pass sets this false, when any match of the kept league has already
            // started. The grid then keeps its current adapter and rows, and ListData keeps the
            // rows shown, whose selection ShowConfirm sends.
            if (canRefreshList==false)
                return;

            // From here the list is committed. ListData, the adapter, the layout manager and the
            // click listener are all replaced together.
            ListData = list;
            mAdapter = new BGMatchListAdaptor(ListData);
            mAdapter.notifyDataSetChanged();

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvList.setLayoutManager(mLayoutManager);
            rvList.setItemAnimator(new DefaultItemAnimator());
            rvList.setAdapter(mAdapter);
            //for smooth scroll
            rvList.setItemAnimator(null);


            //For On Item Click Event
            mAdapter.setOnItemClickListener(new BGMatchListAdaptor.ItemListener() {
                @Override
                public void HomeTeamClick(MatchItem item, int position) {
                    gen.PlayClickSound(getApplicationContext());
                    if (item.getAllowToSell() == 0) {
                        String msg="";

                        msg = item.getHomeTeam() + "-" + item.getAwayTeam() + " ပွဲအတွက် အရောင်းပိတ်ထားပါတယ်...";

                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    } else {
                        ShowConfirm();
                    }
                }

                @Override
                public void AwayTeamClick(MatchItem item, int position) {
                    gen.PlayClickSound(getApplicationContext());
                    if (item.getAllowToSell() == 0) {
                        String msg="";

                        msg = item.getHomeTeam() + "-" + item.getAwayTeam() + " ပွဲအတွက် အရောင်းပိတ်ထားပါတယ်...";

                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    } else {
                        ShowConfirm();
                    }
                }

                @Override
                public void GoalOverClick(MatchItem item, int position) {
                    gen.PlayClickSound(getApplicationContext());
                    if (item.getAllowToSell() == 0) {
                        String msg="";

                        msg = item.getHomeTeam() + "-" + item.getAwayTeam() + " ပွဲအတွက် အရောင်းပိတ်ထားပါတယ်...";

                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    } else {
                        ShowConfirm();
                    }
                }

                @Override
                public void GoalUnderClick(MatchItem item, int position) {
                    gen.PlayClickSound(getApplicationContext());
                    if (item.getAllowToSell() == 0) {
                        String msg="";

                        msg = item.getHomeTeam() + "-" + item.getAwayTeam() + " ပွဲအတွက် အရောင်းပိတ်ထားပါတယ်...";

                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    } else {
                        ShowConfirm();
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the current filters and, on a Success result, updates the league data, the half filter
     * visibility, the balances and the grid. Every path hides the progress dialog again: success,
     * a non-Success result, a JSON error, a network error, or an exception before the request is
     * queued.
     */
    private void RefreshSalesList() {
        String URL_JSON_OBJECT = "";

        try {
            URL_JSON_OBJECT = getString(R.string.base_url) + "/match/getInitBGSalesFormForCustomerForAn";

            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
            // Reads txtDate in dd/MM/yyyy and sends it as yyyy-MM-dd. An unparsable text ends in
            // the outer catch with a toast.
            Date date = sdf1.parse(txtDate.getText().toString());

            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
            String strTransDate = spf.format(date);

            setDialog(true);
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> params = new HashMap<>();

            params.put("UserUnkid", String.valueOf(User.UserUnkid));
            params.put("TransDate", strTransDate);
            // BType and ShowStatus are fixed at 1 and 0 on this screen; LUnkid is 0 until a league
            // is picked.
            params.put("BType", String.valueOf(1));
            params.put("LUnkid", String.valueOf(SelectedLUnkid));
            params.put("ShowStatus", String.valueOf(0));
            int FHMatchFilter = getFHMatchFilter();
            params.put("FHMatch", String.valueOf(FHMatchFilter));

            // Every value is put as a string, so the server receives numbers in quoted form.
            JSONObject jsonObject = new JSONObject(params);

            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL_JSON_OBJECT, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A Result other than Success changes nothing on screen apart from hiding
                        // the dialog.
                        if (response.getString("Result").equals("Success")) {
                            LeagueJSONArray=response.getJSONArray("LeagueData");
                            // Rebuilds the browser data with the entry whose Unkid is "0"
                            // selected, whichever league was chosen before.
                            LeagueBrowserData = ConvertJArrayToBrowserJArray(LeagueJSONArray);

                            IncludeFHMatch=response.getInt("IncludeFHMatch");
                            if (IncludeFHMatch>0) {
                                layoutSeparator.setVisibility(View.VISIBLE);
                                layoutMatchFilter.setVisibility(View.VISIBLE);
                            }
                            else {
                                layoutSeparator.setVisibility(View.GONE);
                                layoutMatchFilter.setVisibility(View.GONE);
                            }

                            UserAvalBalance=response.getDouble("UserAvalBalance");
                            User.setUserBalance(response.getDouble("UserBalance"));
                            User.setUserBetBalance(response.getDouble("UserBetBalance"));
                            User.setUserAvalBalance(UserAvalBalance);
                            // When both DebitUser and CreditLimit are 0, the label shows
                            // UserBalance minus UserBetBalance, for example 50000 − 12000 = 38000.
                            // Otherwise it shows the server's UserAvalBalance as sent.
                            if (User.getDebitUser()==0 && User.getCreditLimit()==0) {
                                lblBalance.setText("လက်ကျန် : ".concat(g.formatter.format(User.getUserBalance()-User.getUserBetBalance())));
                            }
                            else {
                                lblBalance.setText("လက်ကျန် : ".concat(g.formatter.format(UserAvalBalance)));
                            }

                            JSONArray jarr = response.getJSONArray("Data");
                            // Kept for the countdown, which re-runs showGrid on this array without
                            // a new request.
                            MatchData=jarr;
                            // Passes 0, so no league is dropped on the client. The timer pass uses
                            // SelectedLUnkid instead, and being a non-timer pass this always
                            // rebinds.
                            showGrid(jarr, 0,false);
                        }
                        setDialog(false);
                    } catch (JSONException ex) {
                        Toast.makeText(getApplicationContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        setDialog(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    setDialog(false);
                }
            });

            // Sets an initial timeout of 0 ms with Volley's default retry count and backoff
            // multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "error :" + e.getMessage(), Toast.LENGTH_LONG).show();
            setDialog(false);
        }
    }
    /**
     * Copies Unkid and Description from each league with SelectType blank and marks Selected 1
     * only on the entry whose Unkid string is "0". Entries "0", "7" and "9" get 1, 0 and 0. A
     * malformed entry raises a toast and is left out.
     */
    private JSONArray ConvertJArrayToBrowserJArray(JSONArray leaguedata) {
        JSONArray LeagueArray = new JSONArray();
        for (int i = 0; i < leaguedata.length(); i++) {
            try {
                JSONObject mainJSONObj = leaguedata.getJSONObject(i);
                JSONObject json = new JSONObject();
                json.put("Unkid", mainJSONObj.getString("Unkid"));
                json.put("Description", mainJSONObj.getString("Description"));
                json.put("SelectType", "");
                if (mainJSONObj.getString("Unkid").equals("0")) {
                    json.put("Selected", 1);
                }
                else {
                    json.put("Selected", 0);
                }
                LeagueArray.put(json);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return LeagueArray;
    }
    /**
     * Posts a single sale for one match row, built from the row's BetType, the text of txtPrice
     * and txtAmount, and the current user. The response either hides the alert row or, on
     * PriceChange, puts the new price into txtPrice and shows the alert with it. No progress
     * dialog is shown here.
     */
    private void Saveit(MatchItem sitem) {
        String URL_JSON_OBJECT = getString(R.string.base_url) + "/bgsales/SaveForCustomerForAndroid";
        String sTransId = UUID.randomUUID().toString();
        try {

            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            int sUserUnkid = User.getUserUnkid();
            String sTransDate = sitem.TransDate;
            int sMUnkid = sitem.MUnkid;
            int sLUnkid = sitem.LUnkid;
            String sLDesc = sitem.League;
            int sTransIO = 1;
            int sBType = 0;
            int sBGMType = sitem.getBGMType();
            int sTUnkid = 0;
            String sTUnkidDesc = "";
            int sIsUp = 0;
            String sHA = "H";

            // BetType 2 or 4 sends HA as A; every other type sends H.
            if (sitem.getBetType() == 2 || sitem.getBetType() == 4)
                sHA = "A";

            // Strips parentheses from the shown price, so "(x)" is sent as "x".
            String sBetPrice=txtPrice.getText().toString();
            sBetPrice=sBetPrice.replace("(","");
            sBetPrice=sBetPrice.replace(")","");

            // BetType above 2 sends BType 2 with the home team. Otherwise BType is 1, with the
            // home team for type 1 and the away team for type 2. Any other value leaves TUnkid 0
            // and TDesc empty.
            if (sitem.getBetType() > 2) {
                sTUnkid = sitem.getT1Unkid();
                sTUnkidDesc = sitem.getHomeTeam();
                sBType = 2;
            } else {
                sBType = 1;
                if (sitem.getBetType() == 1) {
                    sTUnkid = sitem.getT1Unkid();
                    sTUnkidDesc = sitem.getHomeTeam();
                } else if (sitem.getBetType() == 2) {
                    sTUnkid = sitem.getT2Unkid();
                    sTUnkidDesc = sitem.getAwayTeam();
                }
            }
            // IsUp is 0 for type 1 with T1up 0, type 2 with T2up 0, and type 4; it is 1 for type 3
            // and every other case. For example, BetType 1 with T1up 1 fails the first four tests
            // and gets 1.
            if (sitem.getBetType() == 1 && sitem.getT1up() == 0)
                sIsUp = 0;
            else if (sitem.getBetType() == 2 && sitem.getT2up() == 0)
                sIsUp = 0;
            else if (sitem.getBetType() == 3)
                sIsUp = 1;
            else if (sitem.getBetType() == 4)
                sIsUp = 0;
            else
                sIsUp = 1;

            // UserType 11 uses the sub-station id; every other type uses the station id.
            int sBookerUnkid;
            if (User.UserType == 5)
                sBookerUnkid = User.getStationUnkid();
            else if (User.UserType == 11)
                sBookerUnkid = User.getSubStationUnkid();
            else
                sBookerUnkid = User.getStationUnkid();


            Map<String, String> params = new HashMap<>();

            params.put("Unkid", String.valueOf(0));
            params.put("CustomerUnkid", String.valueOf(0));
            params.put("UserUnkid", String.valueOf(User.UserUnkid));
            params.put("TransDate", sTransDate);
            params.put("MUnkid", String.valueOf(sMUnkid));
            params.put("LUnkid", String.valueOf(sLUnkid));
            params.put("LDesc", sLDesc);
            params.put("RefNo", "");
            params.put("SlipNo", "");
            params.put("TransType", String.valueOf(12));
            params.put("TransIO", String.valueOf(sTransIO));
            params.put("BType", String.valueOf(sBType));
            params.put("BGMType", String.valueOf(sBGMType));
            params.put("TUnkid", String.valueOf(sTUnkid));
            params.put("TDesc", sTUnkidDesc);
            params.put("IsUP", String.valueOf(sIsUp));
            params.put("HA", sHA);
            params.put("Price", sBetPrice);
            params.put("CounterID", User.getCounterID());
            params.put("IsCashSales", "0");
            // Commas are removed from the typed amount, so 10,000 is sent as 10000.
            params.put("Amount", txtAmount.getText().toString().replace(",",""));
            params.put("PCName", gen.getDeviceName());
            params.put("CreatedBy", User.UserName);

            JSONObject jsonObject = new JSONObject(params);


            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL_JSON_OBJECT, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // A Result that is neither Success nor PriceChange leaves the alert row as
                        // it was.
                        if (response.getString("Result").equals("Success")) {
                            layoutAlert.setVisibility(View.GONE);
                        } else {
                            // Writes the server's CPrice into txtPrice, so a later call sends the
                            // changed price.
                            if (response.getString("Result").equals("PriceChange")) {
                                lblAlert.setText("ဈေးနှုန်း (" + response.getString("CPrice") + ") သို့ ပြောင်းသွားပါတယ်။ လက်ခံပါသလား?");
                                txtPrice.setText(response.getString("CPrice"));
                                layoutAlert.setVisibility(View.VISIBLE);
                                lblAlert.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException ex) {
                        Toast.makeText(getApplicationContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "error: " + e.getMessage(), Toast.LENGTH_LONG).show();

        }

    }
    @Override
    protected void onDestroy() {
        // Stops this screen's countdown on its next tick.
        refreshTimerCancel=true;
        super.onDestroy();
    }
    /**
     * Always restarts from the full 10000 ms. For example, a confirmation returning with 3 seconds
     * left still gives a fresh 10-second wait.
     */
    private void InitRefreshTimer() {
        refreshTimeLeftinMillis = REFRESH_START_TIME_IN_MILLIS;
        startRefreshTimer();
    }
    /**
     * Cancels the countdown held in the static slot first, then starts a new one from
     * refreshTimeLeftinMillis, ticking every 1000 ms.
     */
    private void startRefreshTimer() {
        if (refreshCountDownTimer!=null) {
            refreshCountDownTimer.cancel();
        }
        refreshCountDownTimer = new CountDownTimer(refreshTimeLeftinMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshTimeLeftinMillis = millisUntilFinished;
                // Set by ShowConfirm and onDestroy. Cancelling from the tick means onFinish never
                // runs, so the grid is not rebuilt while the confirm screen is open, and the
                // countdown stops rearming itself once the screen is gone.
                if (refreshTimerCancel)
                    cancel();
            }

            @Override
            public void onFinish() {
                // The timer pass sends no request. It re-evaluates the cached MatchData for
                // SelectedLUnkid and leaves the grid as it was when a kept match has started.
                refreshTimerRunning = false;
                try{
                    showGrid(MatchData, SelectedLUnkid, true);
                    // Re-arms for another 10 seconds. If showGrid or this call throws, the empty
                    // catch swallows it and the loop stops.
                    InitRefreshTimer();
                }
                catch (Exception ex) {

                }
            }
        }.start();

        refreshTimerRunning = true;

    }

}
