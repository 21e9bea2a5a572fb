/*
 * Validates the three password fields on the device, then posts the change to the server and
 * reports the answer. The save button runs isValid first and calls SavePassword only when it
 * passes. SavePassword disables the button until Volley calls back, and either listener enables it
 * again. The screen closes only when the server answers with Result "Success".
 */
package com.zalnodor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalnodor.core.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the logged-in user's password on the server: the current one, the new one and its
 * repeat.
 */
public class frmChangePassword extends AppCompatActivity {
    TextView lblTitle;
    EditText txtOldPassword, txtNewPassword, txtConfirmPassword;
    Button cmdSave;
    ImageButton btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_change_password);

        lblTitle = (TextView) findViewById(R.id.lblTitle);
        txtOldPassword = (EditText) findViewById(R.id.txtOldPassword);
        txtNewPassword = (EditText) findViewById(R.id.txtNewPassword);
        txtConfirmPassword = (EditText) findViewById(R.id.txtConfirmPassword);
        cmdSave = (Button) findViewById(R.id.cmdSave);
        btnBack = (ImageButton) findViewById(R.id.btnBack);

        lblTitle.setText("Change Password");

        cmdSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    SavePassword();
                }
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Checks only that all three fields are filled and that the new password matches its repeat;
     * the new password is not compared with the old one. For example, new "abcd" with repeat
     * "abce" fails the second check and nothing is sent.
     */
    private boolean isValid() {
        if (txtOldPassword.getText().length() == 0 || txtNewPassword.getText().length() == 0
                || txtConfirmPassword.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "Password အားလုံး ဖြည့်ပါ။", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Compared as exact strings, so case and spaces count.
        if (!txtNewPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {
            Toast.makeText(getApplicationContext(), "New Password မတူပါ။", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void SavePassword() {
        String url = getString(R.string.base_url) + "/user/changePasswordForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // A Map of strings becomes a JSON object of strings, so UserUnkid is sent as text. The
        // repeat field is not sent because isValid has already matched it.
        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("UserUnkid", String.valueOf(User.getUserUnkid()));
        jsonparams.put("OldPassword", txtOldPassword.getText().toString());
        jsonparams.put("NewPassword", txtNewPassword.getText().toString());
        // Disabled before queueing so a second tap cannot send another request while one is
        // underway.
        cmdSave.setEnabled(false);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(jsonparams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Any Result other than "Success" is shown as a wrong current password; a
                    // missing Result key throws JSONException instead.
                    if (response.getString("Result").equals("Success")) {
                        Toast.makeText(getApplicationContext(), "Password ပြောင်းပြီးပါပြီ။", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "လက်ရှိ Password မှားနေပါတယ်။", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Runs after every parsed or unparsable answer, including after finish().
                cmdSave.setEnabled(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley sends network failures and HTTP error replies here; a null message prints
                // as "null".
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                cmdSave.setEnabled(true);
            }
        });
        requestQueue.add(jsObjRequest);
    }
}
