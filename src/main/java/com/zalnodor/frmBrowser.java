/*
 * Lists rows passed in the Intent, lets the user narrow them with a search box, and hands the
 * tapped row back to the caller. onCreate reads the extras and builds the BrowserItem list once,
 * then gives it to BrowserAdaptor, which both shows and filters it. Every edit in txtSearch is
 * passed to the adaptor's filter. A row tap builds the result Intent and finishes, so the caller
 * gets it in its activity-result callback. The back button finishes without setting a result,
 * which Android reports to the caller as cancelled.
 */
package com.zalnodor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodor.browser.BrowserAdaptor;
import com.zalnodor.browser.BrowserItem;
import com.zalnodor.core.Globals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picks one row of the "Data" extra (Unkid, Description, SelectType, Selected) and returns it with
 * Type "Browser" and the caller's ReturnType. IncludeALL "1" adds an ALL row, ShowToolbar "1" shows
 * the back button.
 */
public class frmBrowser extends AppCompatActivity {
    TextView lblTitle;
    EditText txtSearch;
    FrameLayout layoutToolbar;
    ImageButton btnBack;
    RecyclerView rvList;
    /**
     * Filled only in onCreate and then handed to the adaptor; when the ALL row is asked for, it is
     * always first.
     */
    List<BrowserItem> ListData = new ArrayList<>();
    private BrowserAdaptor mAdapter;
    /**
     * Copied unchanged into the result so the caller can tell which of its pickers answered; null
     * when the extra is missing.
     */
    String ReturnType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_browser);

        lblTitle = (TextView) findViewById(R.id.lblTitle);
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        layoutToolbar = (FrameLayout) findViewById(R.id.layoutToolbar);
        btnBack = (ImageButton) findViewById(R.id.btnBack);
        rvList = (RecyclerView) findViewById(R.id.rvList);

        Intent intent = getIntent();
        ReturnType = intent.getStringExtra("ReturnType");
        lblTitle.setText(intent.getStringExtra("Title"));
        // Only the exact string "1" shows the bar; a missing extra or any other value hides it.
        layoutToolbar.setVisibility("1".equals(intent.getStringExtra("ShowToolbar")) ? View.VISIBLE : View.GONE);

        try {
            if ("1".equals(intent.getStringExtra("IncludeALL"))) {
                // Added before the data rows, so ALL sits at position 0 with Unkid "0" and an
                // empty SelectType.
                ListData.add(new BrowserItem("0", "ALL", ""));
            }
            // Each element needs all four keys. A missing key or a non-JSON string throws, the
            // toast shows the message, and rows added before the failure stay. For example, with
            // IncludeALL "1" and a second element lacking Selected, the list keeps ALL and the
            // first row.
            JSONArray data = new JSONArray(intent.getStringExtra("Data"));
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                ListData.add(new BrowserItem(row.getString("Unkid"), row.getString("Description"),
                        row.getString("SelectType"), row.getInt("Selected")));
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // The adaptor keeps its selected row in this shared index; start with none.
        Globals.SelectedRowIndex = -1;
        mAdapter = new BrowserAdaptor(ListData);
        rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BrowserAdaptor.ItemListener() {
            @Override
            public void onItemClick(BrowserItem data, int position) {
                Intent result = new Intent();
                result.putExtra("Type", "Browser");
                result.putExtra("ReturnType", ReturnType);
                result.putExtra("Unkid", data.getUnkid());
                result.putExtra("Description", data.getDescription());
                // Only Unkid and Description travel back; SelectType and Selected are not
                // returned.
                setResult(RESULT_OK, result);
                finish();
            }
        });

        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mAdapter.getFilter().filter(s.toString());
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
