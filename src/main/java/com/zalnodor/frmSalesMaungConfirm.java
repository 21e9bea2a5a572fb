/*
 * Displays the selection sent by frmSalesMaung so the user can confirm it. onCreate reads the
 * "Data", "Amount" and "NoOfMaung" string extras, shows the amount and the estimate from
 * General.GetEstimateMaungWinAmount, and lists the rows in a one-column grid. getDataToDisplay
 * rebuilds MatchItem objects from the keys written by ConvertSelectedMatchListToJSONArray,
 * recomputes league labels and sets lblAlert's visibility. lblAlert must therefore be bound before
 * showGrid runs.
 */
package com.zalnodor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodor.core.General;
import com.zalnodor.core.Globals;
import com.zalnodor.salesconfirm.SalesConfirmListAdaptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmSalesMaungConfirm extends AppCompatActivity {

    Globals g = Globals.getInstance();
    General gen = General.getInstance();
    List<MatchItem> ListData;
    private RecyclerView rvList;
    private SalesConfirmListAdaptor mAdapter;
    /**
     * Starts as an empty array, so if the Data extra fails to parse, showGrid still runs and shows
     * no rows.
     */
    JSONArray RawData = new JSONArray();
    String MyFont = "";
    Button cmdConfirm;
    Button cmdCancel;
    TextView txtAmount;
    TextView txtWAmount;
    TextView lblAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales_maung_confirm);

        Intent intent = this.getIntent();

        // If Amount or NoOfMaung is null, empty or non-numeric, control jumps to the outer catch.
        // View binding and the list are skipped, and only a toast appears.
        try {

            //get sending data
            String strData = intent.getStringExtra("Data");

            //get amount to pay
            String strAmount = intent.getStringExtra("Amount");
            double Mbet = Double.parseDouble(strAmount);

            //get no of Maung
            String NoOfMaung = intent.getStringExtra("NoOfMaung");
            int intNoOfMaung = Integer.parseInt(NoOfMaung);

            //get estimate winning amount
            double WAmount = General.GetEstimateMaungWinAmount(intNoOfMaung, Mbet);

            //calculate AKoutAmount
            General.GetMaungAKout(intNoOfMaung);

            //bind to controller
            txtAmount = (TextView) findViewById(R.id.txtAmount);
            txtWAmount = (TextView) findViewById(R.id.txtWAmount);
            lblAlert = (TextView) findViewById(R.id.lblAlert);

            rvList = (RecyclerView) findViewById(R.id.rvList);

            try
            {

                // Malformed JSON is only logged, and RawData keeps its empty default. The amounts
                // still display, but with no rows.
                RawData = new JSONArray(strData);

            }
            catch (JSONException e)
            {

                e.printStackTrace();

            }

            //hide label alert
            lblAlert.setVisibility(View.INVISIBLE);

            txtAmount.setText(Globals.formatter.format(Mbet));
            txtWAmount.setText(Globals.formatter.format(WAmount));

            showGrid(RawData);

        }
        catch (Exception ex)
        {

            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Reads back the keys the sales screen wrote, such as "League", "HomeTeam" and "MUnkid", not
     * the server's keys. TransDate and PTime are taken as already-formatted strings and are not
     * parsed again. A row missing any key, including "BGMType" or "BetType", is dropped with a
     * toast.
     */
    private List<MatchItem> getDataToDisplay(JSONArray inData)
    {
        List<MatchItem> data = new ArrayList<>();

        String tmpLeague = "";
        // This flag becomes 1 once any row's DiffPrice is 1 and never goes back. After the loop,
        // it decides lblAlert's visibility.
        int DiffP = 0;

        for (int i = 0; i < inData.length(); i++) {

            try {

                //put to listitem
                JSONObject itemobj = inData.getJSONObject(i);

                MatchItem tmpmitem = new MatchItem();

                //Get Current League to display label on UI
                String strCurLeague = itemobj.getString("League");

                // This uses the same rule as the sales screen: leagues A, A, B give labels true,
                // false, true. Because only selected rows are present, labels can differ from the
                // previous screen.
                if (tmpLeague.equals("") == false) {
                    if (tmpLeague.equals(strCurLeague) == false) {
                        tmpmitem.setShowLeague(true);
                    } else {
                        tmpmitem.setShowLeague(false);
                    }
                } else {
                    tmpmitem.setShowLeague(true);
                }

                tmpmitem.setLeague(strCurLeague);

                tmpmitem.setTransDate(itemobj.getString("TransDate"));
                tmpmitem.setPTime(itemobj.getString("PTime"));
                tmpmitem.setHomeTeam(itemobj.getString("HomeTeam"));
                tmpmitem.setAwayTeam(itemobj.getString("AwayTeam"));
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
                tmpmitem.setMUnkid(itemobj.getInt("MUnkid"));
                tmpmitem.setT1Unkid(itemobj.getInt("T1Unkid"));
                tmpmitem.setT2Unkid(itemobj.getInt("T2Unkid"));
                tmpmitem.setStatus(itemobj.getInt("Status"));
                tmpmitem.setBGMType(itemobj.getInt("BGMType"));
                tmpmitem.setShowHide(itemobj.getInt("ShowHide"));
                tmpmitem.setAlarmStatus(itemobj.getInt("AlarmStatus"));
                tmpmitem.setBetType(itemobj.getInt("BetType"));

                //row color
                tmpmitem.setRowcolor(0);
                tmpmitem.setDiffPrice(0);

                if(tmpmitem.getDiffPrice()==1)
                {
                    DiffP=1;
                }

                data.add(tmpmitem);

                // Updated only after the row is added, so a row dropped in the catch doesn't
                // change the grouping.
                tmpLeague = itemobj.getString("League");

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

        if(DiffP==1)
        {
            lblAlert.setVisibility(View.VISIBLE);
        }
        else
        {
            lblAlert.setVisibility(View.INVISIBLE);
        }

        return data;
    }

    //bind data in grid view
    private void showGrid(JSONArray Data) {

        ListData = getDataToDisplay(Data);

        mAdapter = new SalesConfirmListAdaptor(ListData);
        mAdapter.notifyDataSetChanged();

        rvList.setItemAnimator(new DefaultItemAnimator());
        //Add divider lines, using decoration
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);

        rvList.setLayoutManager(mLayoutManager);

        rvList.setAdapter(mAdapter);
        rvList.setItemAnimator(null);

        mAdapter.setOnItemClickListener(new SalesConfirmListAdaptor.ItemListener() {

            @Override
            public void RowClick(MatchItem item, int position) {

            }

        });

    }

}
