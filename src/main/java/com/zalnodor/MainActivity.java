/*
 * Runs the app's login screen. On start it posts the version code to a config endpoint to show a
 * company title, and fills the form from credentials saved in the local SQLite handler. On a
 * button press or the Enter key it posts the credentials, device name and version code to a login
 * endpoint through the shared Volley queue. A successful reply fills the static User fields and
 * the Globals singleton, then shows an update dialog, ends a blocked user's session, or opens the
 * EULA screen. The update path downloads an APK, waits for the completion broadcast, asks for read
 * permission and starts the installer, with FileName and downloadID carrying state between these
 * asynchronous steps.
 */
package com.zalnodor;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalnodor.core.General;
import com.zalnodor.core.Globals;
import com.zalnodor.core.User;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    Button cmdLogin;
    EditText txtUserID,txtPassword;
    TextView txtMessage;
    Switch swRme;
    TextView lblTitle;

    /**
     * Local store for the single remembered login row; it is created in onCreate before any code
     * that reads or writes it.
     */
    private SQLiteDBHandler db;
    /**
     * Shared Globals instance that the login reply fills with company-wide limits, rates, texts
     * and APK URLs.
     */
    Globals g = Globals.getInstance();

    /**
     * Holds the "VersionStatus" string of the last login reply; the value "LowVersion" sends the
     * flow to the update dialog.
     */
    String VersionStatus = "";

    AlertDialog.Builder builder;

    DownloadManager manager;
    /**
     * Id returned by DownloadManager.enqueue; the completion receiver compares broadcasts against
     * it because the system sends completion events for every download, not just this app's.
     */
    private long downloadID;
    /**
     * Last path segment of the APK URL, set in downloadApkFile and read again in
     * onRequestPermissionsResult to find the downloaded file, so the two must agree on the same
     * Downloads folder.
     */
    String FileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The version code must be set before GetTitle and LoginProcess run, because both send
        // Globals.getVc() as the "vc" parameter.
        Globals.setVc("OSGM_1_0_0");

        cmdLogin = (Button)findViewById(R.id.cmdLogin);
        txtUserID = (EditText)findViewById(R.id.txtUserID);
        txtPassword = (EditText)findViewById(R.id.txtPassword);
        txtMessage = (TextView)findViewById(R.id.txtMessage);
        swRme = (Switch)findViewById(R.id.swRme);
        lblTitle = (TextView)findViewById(R.id.lblTitle);

        // A failure anywhere in this block shows a toast, and any listener not yet attached stays
        // unset, so the form may not respond to input.
        try {
            GetTitle();

            // The handler is created before getLoginFormData and before the listeners, all of
            // which use db.
            db = new SQLiteDBHandler(this);
            getLoginFormData();
            cmdLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The remember-me switch decides the stored row at every attempt: checked
                    // overwrites it with the current fields, unchecked deletes it.
                    if (swRme.isChecked()) {
                        SaveLoginFormData();
                    } else {
                        db.deleteOne();
                    }
                    // Disabling the button keeps a second request from being sent; the error,
                    // exception and invalid-user paths of LoginProcess turn it back on.
                    cmdLogin.setEnabled(false);
                    LoginProcess();
                }
            });

            // Lets the Enter key on the password field start the same login as the button.
            txtPassword.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    //If the keyevent is a key-down event on the "enter" button
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Perform action on key press
                        if (swRme.isChecked()) {
                            SaveLoginFormData();
                        } else {
                            db.deleteOne();
                        }
                        // as the login button does, once while a login is underway
                        if (cmdLogin.isEnabled()) {
                            cmdLogin.setEnabled(false);
                            LoginProcess();
                        }
                        // Returning true consumes the Enter key-down so the field does not also
                        // handle it; any other key or action falls through with false.
                        return true;
                    }
                    return false;
                }
            });
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Picks the APK to fetch by user type and starts the download, registering the receiver first
     * so a quick completion is not missed.
     */
    private void downloadApkFile(){
        String sURL;
        sURL = g.getAgentApkUrl();

        // Types 8 and 9 get the owner APK URL; every other type keeps the agent URL.
        if(User.getUserType() == 8 || User.getUserType() == 9){
            sURL = g.getOwnerApkUrl();
        }
        // Takes the text after the last slash, so a URL ending in "/files/app.apk" gives
        // "app.apk"; with no slash, lastIndexOf returns -1 and the whole URL becomes the name.
        FileName = sURL.substring(sURL.lastIndexOf('/')+1);

        registerReceiver(onDownloadComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        String destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
        destination += FileName;
        Uri uri = Uri.parse("file://" + destination);

        // An older copy under the same name is removed first, because the install step rebuilds
        // the path from FileName and must find the new file there; a failed delete only shows a
        // toast and the download still starts.
        File file = new File(destination);
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(sURL));
        request.setDestinationUri(uri);
        // Keeps the system notification visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        manager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is stored before any broadcast can be matched, since the receiver
        // ignores events whose id differs.
        downloadID = manager.enqueue(request);
    }

    /**
     * Builds a dialog that cannot be dismissed by back or an outside tap, so the user must either
     * start the download or close the app.
     */
    private void ShowSoftwareUpdateAlert(){
        builder = new AlertDialog.Builder(this);
        builder.setTitle("Software Update");
        builder.setMessage("Version \u1014\u102d\u1019\u1037\u103a\u1014\u1031\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a  Software update \u101c\u102f\u1015\u103a\u1015\u1031\u1038\u101b\u1014\u103a\u101c\u102d\u102f\u1021\u1015\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104bUpdate \u101c\u102f\u1015\u103a\u101c\u102d\u102f\u1015\u102b\u1000 OK \u1000\u102d\u102f\u1014\u103e\u102d\u1015\u103a\u1015\u1031\u1038\u1015\u102b\u104b")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        downloadApkFile();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel finishes the activity and ends the process, so the login cannot
                        // go on with the current version.
                        finish();
                        System.exit(0);
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Software Update");
        alert.show();
    }

    /**
     * The install is not done here; this only asks for read permission, and the installer is
     * started from onRequestPermissionsResult once the answer returns.
     */
    private void RunAPK(Context context){
        requestPermissionsToRead();
    }

    private void requestPermissionsToRead(){
        // Request code 111 must match the code checked in onRequestPermissionsResult, or the
        // result is ignored.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},111);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, another request code or a denial does nothing, leaving the
        // downloaded file in place without starting an install.
        if(grantResults.length>0){
            if(requestCode==111 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                try
                {
                    File mediaFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // FileProvider.getUriForFile throws when no provider with the authority
                    // "com.zalnodor" covers this path; that exception lands in the catch below as
                    // a toast. java.io.File collapses the doubled slash, so the path matches the
                    // download destination.
                    Uri mURI = FileProvider.getUriForFile(MainActivity.this, "com.zalnodor", new File(mediaFolder + "//" + FileName));
                    Intent intent = new Intent(Intent.ACTION_VIEW, mURI);
                    intent.setDataAndType(mURI, "application/vnd.android.package-archive");
                    // The read-grant flag lets the package installer open the content URI, which
                    // it could not read otherwise.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
                catch(Exception e)
                {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Reacts only to the completion of this activity's own download and then unregisters itself;
     * broadcasts for other downloads leave it registered.
     */
    private final BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is used when the broadcast has no download id extra.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if(downloadID == referenceId) {
                RunAPK(context);
                unregisterReceiver(this);
            }
        }
    };

    /**
     * Restores the row with id 1 into the form and sets the switch from its remember-me flag,
     * where only 1 turns the switch on; any exception from the lookup or the item is ignored,
     * leaving the fields as the layout set them.
     */
    private void getLoginFormData(){
        try{
            LoginFormItem item = db.getLoginFormData(1);
            txtUserID.setText(item.getUsername());
            txtPassword.setText(item.getPassword());
            if(item.getRememberme() == 1){
                swRme.setChecked(true);
            }else {
                swRme.setChecked(false);
            }

        }catch (Exception e){
        }

    }

    /**
     * Opens the customer main screen on top of this one without finishing it.
     */
    private void ShowMainForm(){
        Intent intent = new Intent(this,frmMainCustomer.class);
        startActivity(intent);

    }

    /**
     * Deleting before adding keeps at most one stored row, the one getLoginFormData later reads.
     * Both callers shown here call this only when the switch is on, so the stored flag is 1 from
     * these paths.
     */
    private void SaveLoginFormData(){
        try
        {
            db.deleteOne();
            LoginFormItem item = new LoginFormItem();
            item.setUsername(txtUserID.getText().toString());
            item.setPassword(txtPassword.getText().toString());
            if(swRme.isChecked()){
                item.setRememberme(1);
            }else {
                item.setRememberme(0);
            }
            db.addLoginFormData(item);
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both FirstLogin branches act the same: user type 1 opens the EULA screen with CallType
     * "StartUp", any other type gets an "Invalid User Type" toast.
     */
    private void showPage(){
        if(User.getFirstLogin() == 0){
            if(User.getUserType() == 1)
            {
                Intent i = new Intent(MainActivity.this, frmEULA.class);
                i.putExtra("CallType","StartUp");
                startActivity(i);
            }
            else {
                Toast.makeText(getApplicationContext(),"Invalid User Type",Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            if(User.getUserType() == 1) {
                Intent i = new Intent(MainActivity.this, frmEULA.class);
                i.putExtra("CallType","StartUp");
                startActivity(i);
            }
            else {
                Toast.makeText(getApplicationContext(),"Invalid User Type",Toast.LENGTH_LONG).show();
            }

        }
        // The login screen finishes in every case, so an invalid user type also leaves it.
        finish();

    }

    /**
     * Sends the trimmed login id and password with the device name and version code as a JSON
     * POST; the reply is handled on Volley's callback while the button stays disabled.
     */
    private void LoginProcess(){
        String URL = getString(R.string.base_url)+ "/login/loginMeForAn";

        try{
            RequestQueue request = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("loginid",txtUserID.getText().toString().trim());
            postParam.put("password",txtPassword.getText().toString().trim());
            postParam.put("pcname",General.getDeviceName());
            postParam.put("vc", Globals.getVc());
            txtMessage.setText("");
            JSONObject jParam = new JSONObject(postParam);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jParam, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if(response.toString() != "") {
                            // LoginStatus 1 means the account is in use on another device. That
                            // path only shows a message, leaving the button disabled.
                            int loginStatus = Integer.parseInt(response.getString("LoginStatus"));

                            if(loginStatus == 1){
                                txtMessage.setText("User is Already Logged In Other Device! \n If not, Contact to your Agent!");
                            }else {
                                // Each get call throws JSONException on a missing or mistyped key;
                                // the catch below shows the message and re-enables the button, and
                                // User and Globals fields set before the failing key keep their
                                // new values.
                                JSONObject jsonObject = response.getJSONObject("Data");
                                // Only UserType values below 10 are accepted, so 9 proceeds and 10
                                // gets "Invalid User!".
                                if(jsonObject.getInt("UserType") < 10){
                                    User.setUserUnkid(jsonObject.getInt("UserUnkid"));
                                    User.setUserType(jsonObject.getInt("UserType"));
                                    User.setUserName(jsonObject.getString("UserName"));
                                    User.setUserID(jsonObject.getString("UserID"));
                                    User.setLoginID(jsonObject.getString("UserLoginID"));
                                    User.setBGAccess(jsonObject.getInt("UserBGAccess"));
                                    User.setMAccess(jsonObject.getInt("UserMAccess"));
                                    User.setPrintVoucher(jsonObject.getInt("UserPrintVoucher"));
                                    User.setSendSMS(jsonObject.getInt("UserSendSMS"));
                                    User.setUnit(jsonObject.getDouble("UserUnit"));
                                    User.setMinUnit(jsonObject.getDouble("UserMinUnit"));
                                    User.setCreditLimit(jsonObject.getDouble("UserCreditLimit"));
                                    User.setDebitUser(jsonObject.getInt("UserDebitUser"));
                                    User.setBGSalesLimit(jsonObject.getDouble("UserBGSalesLimit"));
                                    User.setMSalesLimit(jsonObject.getDouble("UserMSalesLimit"));
                                    User.setBGBetLimit(jsonObject.getDouble("UserBGBetLimit"));
                                    User.setMBetLimit(jsonObject.getDouble("UserMBetLimit"));
                                    User.setBGAkout(jsonObject.getDouble("UserBGAKout"));
                                    User.setBGCor(jsonObject.getDouble("UserBGCor"));
                                    User.setBGHAKout(jsonObject.getDouble("UserBGHAKout"));
                                    User.setBGHCor(jsonObject.getDouble("UserBGHCor"));
                                    User.setM2(jsonObject.getDouble("UserM2"));
                                    User.setM3(jsonObject.getDouble("UserM3"));
                                    User.setM4(jsonObject.getDouble("UserM4"));
                                    User.setM5(jsonObject.getDouble("UserM5"));
                                    User.setM6(jsonObject.getDouble("UserM6"));
                                    User.setM7(jsonObject.getDouble("UserM7"));
                                    User.setM8(jsonObject.getDouble("UserM8"));
                                    User.setM9(jsonObject.getDouble("UserM9"));
                                    User.setM10(jsonObject.getDouble("UserM10"));
                                    User.setM11(jsonObject.getDouble("UserM11"));
                                    User.setM12(jsonObject.getDouble("UserM12"));
                                    User.setM2Cor(jsonObject.getDouble("UserM2Cor"));
                                    User.setM3Cor(jsonObject.getDouble("UserM3Cor"));
                                    User.setM4Cor(jsonObject.getDouble("UserM4Cor"));
                                    User.setM5Cor(jsonObject.getDouble("UserM5Cor"));
                                    User.setM6Cor(jsonObject.getDouble("UserM6Cor"));
                                    User.setM7Cor(jsonObject.getDouble("UserM7Cor"));
                                    User.setM8Cor(jsonObject.getDouble("UserM8Cor"));
                                    User.setM9Cor(jsonObject.getDouble("UserM9Cor"));
                                    User.setM10Cor(jsonObject.getDouble("UserM10Cor"));
                                    User.setM11Cor(jsonObject.getDouble("UserM11Cor"));
                                    User.setM12Cor(jsonObject.getDouble("UserM12Cor"));
                                    User.setMinMaung(jsonObject.getDouble("UserMinMaung"));
                                    User.setMaxMaung(jsonObject.getDouble("UserMaxMaung"));
                                    User.setSarPer(jsonObject.getDouble("UserSarPer"));
                                    User.setSarType(jsonObject.getInt("UserSarType"));
                                    User.setSarUserUnkid(jsonObject.getInt("UserSarUserUnkid"));
                                    User.setAgentUnkid(jsonObject.getInt("UserAgentUnkid"));
                                    User.setMasterUnkid(jsonObject.getInt("UserMasterUnkid"));
                                    User.setSMasterUnkid(jsonObject.getInt("UserSMasterUnkid"));
                                    User.setStationUnkid(jsonObject.getInt("UserStationUnkid"));
                                    User.setSubStationUnkid(jsonObject.getInt("UserStationUnkid"));
                                    User.setFirstLogin(jsonObject.getInt("UserFirstLogin"));
                                    User.setBlockStatus(jsonObject.getInt("UserBlockStatus"));

                                    // Limits, rates and texts that are not tied to the user go
                                    // into the Globals instance rather than the static User.
                                    g.setBodyLimit(jsonObject.getDouble("BLimit"));
                                    g.setGoalLimit(jsonObject.getDouble("GLimit"));
                                    g.setMLimit(jsonObject.getDouble("MLimit"));

                                    g.setCMLimit(jsonObject.getDouble("CMLimit"));

                                    g.setUNIT(jsonObject.getInt("Unit"));
                                    g.setMBA(jsonObject.getDouble("MBA"));
                                    g.setBGAKout(jsonObject.getDouble("BGAKout"));
                                    g.setBGHAKout(jsonObject.getDouble("BGHAKout"));

                                    g.setM2(jsonObject.getDouble("M2"));
                                    g.setM3(jsonObject.getDouble("M3"));
                                    g.setM4(jsonObject.getDouble("M4"));
                                    g.setM5(jsonObject.getDouble("M5"));
                                    g.setM6(jsonObject.getDouble("M6"));
                                    g.setM7(jsonObject.getDouble("M7"));
                                    g.setM8(jsonObject.getDouble("M8"));
                                    g.setM9(jsonObject.getDouble("M9"));
                                    g.setM10(jsonObject.getDouble("M10"));
                                    g.setM11(jsonObject.getDouble("M11"));
                                    g.setM12(jsonObject.getDouble("M12"));

                                    // The user's min and max values are copied into Globals from
                                    // the same keys already stored in User.
                                    g.setMinMaung(jsonObject.getDouble("UserMinMaung"));
                                    g.setMaxMaung(jsonObject.getDouble("UserMaxMaung"));

                                    g.setUserLanguage(jsonObject.getString("UserLanguage"));
                                    g.setKeyboardStatus(jsonObject.getInt("KeyboardStatus"));

                                    User.setUserBalance(jsonObject.getDouble("UserBalance"));
                                    User.setUserBetBalance(jsonObject.getDouble("UserBetBalance"));

                                    g.setCompanyName(jsonObject.getString("Company"));
                                    g.setEULA(jsonObject.getString("EULA"));
                                    g.setEULA2(jsonObject.getString("EULA2"));

                                    // These URLs must be filled before the update dialog can run
                                    // downloadApkFile, which reads them.
                                    g.setOwnerApkUrl(jsonObject.getString("OwnerAPKUrl"));
                                    g.setAgentApkUrl(jsonObject.getString("AgentAPKUrl"));

                                    // The session token is kept statically in Globals.
                                    Globals.setToken(jsonObject.getString("Token"));

                                    // the value is unused, but a missing "url" key still fails the login
                                    jsonObject.getString("url");
                                    VersionStatus = jsonObject.getString("VersionStatus");

                                    // The update check comes before the block check, so a user who
                                    // is both outdated and blocked sees the update dialog instead
                                    // of being closed.
                                    if(VersionStatus.equals("LowVersion")){
                                        ShowSoftwareUpdateAlert();
                                    }else {

                                        // A block status of 1 finishes the activity and ends the
                                        // process; any other value goes on to showPage.
                                        if(jsonObject.getInt("UserBlockStatus") == 1)
                                        {
                                            finish();
                                            System.exit(0);
                                        }
                                        else {
                                            showPage();
                                        }

                                    }
                                }
                                else {
                                    Toast.makeText(getApplicationContext(),"Invalid User!",Toast.LENGTH_LONG).show();
                                    cmdLogin.setEnabled(true);
                                }
                            }

                        }
                        else {
                            // A fixed text is shown in the message view, and the button is enabled
                            // again for another attempt.
                            txtMessage.setText("Version \u1014\u102d\u1019\u1037\u103a\u1014\u1031\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a Agent \u1014\u103e\u1004\u1037\u103a\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u1015\u102b\u104b\nVersion \u1014\u102d\u1019\u1037\u1039\u1031\u1014\u1015\u102b\u101e\u103b\u1016\u1004\u1037\u1039 Agent \u108f\u103d\u1004\u1037\u1039\u1006\u1000\u1039\u101e\u103c\u101a\u1039\u1015\u102b\u104b");
                            cmdLogin.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
                        cmdLogin.setEnabled(true);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures show Volley's message, which may be empty, and
                    // re-enable the button.
                    Toast.makeText(getApplicationContext(),error.getMessage(), Toast.LENGTH_LONG).show();
                    cmdLogin.setEnabled(true);
                }
            });

            // Adding the request sends it asynchronously; this method returns at once and all
            // further work happens in the listeners above.
            request.add(jsonObjectRequest);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
            cmdLogin.setEnabled(true);
        }
    }

    /**
     * Fetches the company name for the heading on start, sending the version code so the server
     * can report whether this version is accepted.
     */
    private void GetTitle(){
        String URL = getString(R.string.base_url)+ "/config/getTItle";
        RequestQueue request = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        txtMessage.setText("");

        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("vc", Globals.getVc());

        JSONObject jParam = new JSONObject(postParam);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jParam, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {

                    // A Result other than "Success" still shows the title but also puts a fixed
                    // text in the message view; a missing Result key skips both, because the
                    // exception is ignored.
                    boolean success = response.getString("Result").equals("Success");
                    if(success){
                        JSONArray jsonArray = response.getJSONArray("Data");
                        // Each array element overwrites the heading, so with entries "A" then "B"
                        // the label ends as "Welcome To B"; an empty array leaves the layout's
                        // text.
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String CompanyName = jsonObject.getString("company");
                            lblTitle.setText("Welcome To "+CompanyName);
                        }
                    }else {
                        JSONArray jsonArray = response.getJSONArray("Data");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String CompanyName = jsonObject.getString("company");
                            lblTitle.setText("Welcome To "+CompanyName);
                        }
                        txtMessage.setText("Version \u1014\u102d\u1019\u1037\u103a\u1014\u1031\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a Agent \u1014\u103e\u1004\u1037\u103a\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u1015\u102b\u104b\nVersion \u1014\u102d\u1019\u1037\u1039\u1031\u1014\u1015\u102b\u101e\u103b\u1016\u1004\u1037\u1039 Agent \u108f\u103d\u1004\u1037\u1039\u1006\u1000\u1039\u101e\u103c\u101a\u1039\u1015\u102b\u104b");
                    }

                } catch (JSONException e) {

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A connection failure writes an error message naming the app into the message
                // view, and the title stays unset.
                txtMessage.setText("Internet error! Unable to connect  "+ getResources().getString(R.string.app_name));
            }
        });

        // Queued on the same shared queue as the login request.
        request.add(jsonObjectRequest);
    }

}
