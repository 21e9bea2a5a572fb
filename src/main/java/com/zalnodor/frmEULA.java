/*
 * Shows the terms text held by the Globals singleton. Depending on the CallType extra, it either
 * asks the user to accept or only offers a way back. Accept starts the customer home screen and
 * closes this one, so back from home does not return here; decline and back only close this
 * screen.
 */
package com.zalnodor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnodor.core.Globals;

/**
 * Shows the terms stored at login. CallType "StartUp" (after a customer's login) asks to accept
 * them before home opens; "CallForm" (the home card) only shows them.
 */
public class frmEULA extends AppCompatActivity {
    TextView lblTitle, txtEULA;
    Button cmdAccept, cmdDecline, cmdBack;
    /**
     * Taken once when the screen is created, and the text shown is whatever it holds at that
     * moment.
     */
    Globals g = Globals.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_eula);

        lblTitle = (TextView) findViewById(R.id.lblTitle);
        txtEULA = (TextView) findViewById(R.id.txtEULA);
        cmdAccept = (Button) findViewById(R.id.cmdAccept);
        cmdDecline = (Button) findViewById(R.id.cmdDecline);
        cmdBack = (Button) findViewById(R.id.cmdBack);

        lblTitle.setText("စည်းကမ်းချက်များ");
        txtEULA.setText(g.getEULA());

        // Only the exact value "StartUp" counts; a missing or different CallType gets the
        // read-only layout with just the back button.
        boolean startUp = "StartUp".equals(getIntent().getStringExtra("CallType"));
        cmdAccept.setVisibility(startUp ? View.VISIBLE : View.GONE);
        cmdDecline.setVisibility(startUp ? View.VISIBLE : View.GONE);
        cmdBack.setVisibility(startUp ? View.GONE : View.VISIBLE);

        cmdAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(frmEULA.this, frmMainCustomer.class);
                startActivity(intent);
                finish();
            }
        });
        cmdDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes this screen without opening home.
                finish();
            }
        });
        cmdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
