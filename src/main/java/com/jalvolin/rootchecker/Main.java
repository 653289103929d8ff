/*
 * Checks a device for root access and shows the findings in the main layout. Pressing the check
 * button walks each directory of the process PATH, lists `su` and `busybox` there with `ls -l`,
 * and tests the listing text with a regex through `shell` and `find`. It then looks up two
 * superuser package ids and fills the detail text views. On every create, `policy` reads an
 * acceptance flag from a SQLite `config` table. If the flag is set it loads the ad; otherwise a
 * dialog that cannot be dismissed either stores the acceptance and loads the ad, or finishes the
 * activity.
 */
package com.jalvolin.rootchecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Main extends Activity {

    /**
     * Reset at the start of each check and rebuilt as one PATH directory per line, each followed
     * by " \n", for the PATH details view.
     */
    private String path = "";
    private String[] directories;

    private String pathroot = "";
    private String resultroot = "";
    /**
     * Never reset by the click handler, so once a directory matches, later clicks in the same
     * activity skip the su probe and reuse `pathroot`; `busybox` behaves the same way.
     */
    private boolean root = false;

    private String pathbusybox = "";
    private String resultbusybox = "";

    private boolean busybox = false;

    /**
     * Mirrors the stored acceptance flag; it stays false when the config row is absent.
     */
    private boolean policy = false;

    private TextView txtDetails;
    private TextView txtMessage;
    private ImageView iconMessage;
    private TextView txtSu;
    private TextView txtSuDetails;
    private TextView txtSuperUser;
    private TextView txtSuperUserDetails;
    private TextView txtBusybox;
    private TextView txtBusyboxDetails;
    private TextView txtPath;
    private TextView txtPathDetails;
    private LinearLayout linearBody;

    private LinearLayout linearResult;

    private EditText etxResult;
    private String result;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set, so this call has to
        // stay ahead of `setContentView`.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);

        linearResult = findViewById(R.id.linearResult);
        // The result panel stays hidden until the first check fills it in.
        linearResult.setVisibility(View.GONE);

        linearBody = findViewById(R.id.linearBody);

        TextView txtDevice = findViewById(R.id.txtDevice);
        TextView txtSystem = findViewById(R.id.txtSystem);
        txtSu = findViewById(R.id.txtSu);
        txtSuDetails = findViewById(R.id.txtSuDetails);
        txtSuperUser = findViewById(R.id.txtSuperUser);
        txtSuperUserDetails = findViewById(R.id.txtSuperUserDetails);
        txtBusybox = findViewById(R.id.txtBusybox);
        txtBusyboxDetails = findViewById(R.id.txtBusyboxDetails);
        txtPath = findViewById(R.id.txtPath);
        txtPathDetails = findViewById(R.id.txtPathDetails);
        txtDevice.setText (Words.get("device") + ": " + android.os.Build.MODEL);
        txtSystem.setText ("Android: " + android.os.Build.VERSION.RELEASE);

        txtMessage = findViewById(R.id.txtMessage);
        txtDetails = findViewById(R.id.txtDetails);
        iconMessage = findViewById(R.id.iconMessage);

        Button btnCheck = findViewById(R.id.btnCheck);
        btnCheck.setText(Words.get("checkroot"));
        btnCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                path = "";

                // The PATH value is split on ':'; for example "/sbin:/system/bin" gives two
                // directories, each probed in order.
                directories = (System.getenv("PATH")).split(":");

                for (int i = 0; i < directories.length; i++) {

                    path += directories[i] + " \n";

                    if (root == false) {
                        // `find` succeeds when the listing contains "root", such as an owner
                        // column in "-rwsr-xr-x root shell ... su". A missing file gives an empty
                        // string here because `shell` reads only stdout, so there is no match.
                        root = find(shell("ls -l " + directories[i] + "/su"), "root");
                        if (root == true) {
                            pathroot=directories[i];
                            // The listing is run a second time only to keep its text once a match
                            // is found.
                            resultroot =shell("ls -l " + directories[i] + "/su");
                        }
                    }

                    if (busybox == false) {
                        // A match only needs "busybox" somewhere in stdout, and the file name
                        // itself appears in a successful `ls -l` line.
                        busybox = find(shell("ls -l " + directories[i] + "/busybox"), "busybox");
                        if (busybox == true) {
                            pathbusybox=directories[i];
                            resultbusybox =shell("ls -l " + directories[i] + "/busybox");
                        }
                    }
                }

                if (root == true ) {
                    iconMessage.setImageResource(R.drawable.ic_check);
                    txtMessage.setText(Words.get("messageroot"));
                    txtMessage.setTextColor(Color.parseColor("#00FF00"));
                    // Whatever `su --version` prints to stdout, trimmed, goes into the label; if
                    // the command fails, the parentheses are empty.
                    txtSu.setText("Su (" + shell("su --version").trim() +"):");
                    txtSuDetails.setText(pathroot);
                } else {
                    iconMessage.setImageResource(R.drawable.ic_alert);
                    txtMessage.setText(Words.get("messagenotroot"));
                    txtMessage.setTextColor(Color.parseColor("#FF0000"));
                    txtSu.setText("Su:");
                    txtSuDetails.setText(Words.get("notavailable"));
                }

                // An empty string means "not installed": the catch leaves it unchanged, so the
                // second package id is tried only when the first lookup fails.
                String versionSuperUser = "";
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo("com.noshufou.android.su" , 0);
                    versionSuperUser = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {}

                if (!versionSuperUser.equals("")) {
                    txtSuperUser.setText ("Superuser (" + versionSuperUser +"):");
                    txtSuperUserDetails.setText("com.noshufou.android.su");
                } else {
                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo("eu.chainfire.supersu" , 0);
                        versionSuperUser = pInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {}

                    if (!versionSuperUser.equals("")) {
                        txtSuperUser.setText ("Superuser (" + versionSuperUser +"):");
                        txtSuperUserDetails.setText("eu.chainfire.supersu");
                    } else {
                        txtSuperUser.setText ("Superuser:");
                        txtSuperUserDetails.setText(Words.get("notavailable"));
                    }
                }

                txtBusybox.setText("BusyBox:");
                if (busybox == true) {
                    txtBusyboxDetails.setText(pathbusybox);
                } else {
                    txtBusyboxDetails.setText(Words.get("notavailable"));
                }

                txtPath.setText("PATH:");
                txtPathDetails.setText(path);

                // Gives the body a 0.97 layout weight before the result panel is shown.
                linearBody.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.97f) );
                linearResult.setVisibility(View.VISIBLE);

            }
        });

        // Runs on every create, so the policy dialog appears each time until acceptance is stored.
        policy();
    }


    /**
     * `Runtime.exec(String)` splits the command on whitespace and runs it without a shell, so
     * pipes and quoting are not interpreted. Stdout is read in 4096-char chunks until end of
     * stream, and only then does the method wait for exit. Stderr is never read. Any exception
     * returns "", including any output already read, because `result` is assigned only after
     * `waitFor`.
     */
    public String shell(String command) {

        String result = "";

        try {

            Process process = Runtime.getRuntime().exec(command);

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();
            int read;
            while ((read = reader.read(buffer)) > 0) {
                output.append(buffer, 0, read);
            }
            reader.close();

            process.waitFor();

            result = output.toString();
        } catch (Exception e) {
        }

        return result;
    }


    /**
     * `expression` is compiled as a regex on each call, and `find` accepts a match anywhere, so
     * "root" also matches inside a longer word.
     */
    public boolean find(String text, String expression) {
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu, menu);
        // The menu item title is localized through `Words`.
        menu.findItem(R.id.iconinfo).setTitle(Words.get("about"));
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Shown when the package version lookup throws.
        String app_ver = "1.0";

        switch (item.getItemId()) {

            case R.id.iconinfo:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                try {
                    PackageManager manager = this.getPackageManager();
                    PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
                    app_ver = info.versionName;
                } catch ( Exception e) {
                }

                builder.setMessage("Root Checker \n\nVersion: "+ app_ver +" \n\nDeveloped by Sample Dev")
                        .setCancelable(false)
                        .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                            // Left empty on purpose: the neutral button dismisses the dialog on
                            // its own.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                break;
        }
        // Returns true for every item, so the event is treated as consumed even for ids other than
        // the info item.
        return true;

    }

    /**
     * Depends on an `adView` id existing in the current content view, so it must run after
     * `setContentView`.
     */
    public void ads(){

        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }

    public void policy() {

        //Open database
        DBApp dbOpen = new DBApp(this, "rootchecker", null, 1);
        final SQLiteDatabase db = dbOpen.getWritableDatabase();

        // Only the first matching row is read, and its column index 1 is compared with the literal
        // "true".
        Cursor c = db.rawQuery(" SELECT * FROM config WHERE idconfig='1'", null);
        if (c.moveToFirst()) {
            if(c.getString(1).equals("true")) {
                policy = true;
            } else {
                policy = false;
            }
        }
        c.close();

        if(policy) {
            // The database is closed at once when the flag is already set. Otherwise it stays
            // open, and is held as a final local, so the dialog buttons can use it and close it.
            db.close();
            ads();
        } else {
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Privacy Policy");

            TextView txtPolicy = new TextView(this);
            txtPolicy.setPadding(40, 80, 40, 40);
            String msgPrivacy = "<p style='text-align:center'>By using this App, you agree the <a href='http://apps.example/terms.html'>Terms and Conditions</a>, and the <a href='http://apps.example/privacy-rc.html'>Privacy Policy</a>.</p>";
            // `Html.fromHtml` turns the anchors into link spans, and `LinkMovementMethod` makes
            // them respond to taps.
            txtPolicy.setText(Html.fromHtml(msgPrivacy));
            txtPolicy.setMovementMethod(LinkMovementMethod.getInstance());
            alert.setView(txtPolicy);

            alert.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    // Accepting sets the field, loads the ad, writes "true" to the `policy` column
                    // of row 1 so later launches skip the dialog, and only then closes the
                    // database.
                    policy = true;
                    dialog.cancel();
                    ads();
                    ContentValues values = new ContentValues();
                    values.put("policy", "true");
                    db.update("config", values, "idconfig='1'", null);
                    db.close();
                }
            });

            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Declining closes the database and ends the activity, so the app cannot be
                    // used without accepting.
                    policy = false;
                    db.close();
                    finish();
                }
            });

            // Without this, back or an outside tap could dismiss the dialog with neither branch
            // running.
            alert.setCancelable(false);
            alert.show();
        }
    }

}
