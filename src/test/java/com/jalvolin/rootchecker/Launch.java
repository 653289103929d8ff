/*
 * Runs Main under Robolectric from system properties and prints what a user would see. The lang
 * property becomes the default locale, and each package:version entry in apps is registered with
 * the shadow package manager. Both happen before Main is built, so setup already sees them. Each
 * word in taps is then replayed in order, and the visible views and any showing dialog are printed
 * after it. The screen field holds the current activity controller, which relaunch replaces, so
 * later taps and prints reach the new activity.
 */
package com.jalvolin.rootchecker;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

/**
 * The start: opens Main as a phone's launcher would, with Robolectric as the host, and performs
 * the taps named in -Dtaps, printing the screen after each. Run by
 * mvn -q test -Dtest=Launch -Dtaps="accept check about" [-Dlang=fr] [-Dapps=package:version,...]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Current activity controller; both run and print(String) read it, and relaunch reassigns it.
     */
    private ActivityController<Main> screen;

    @Test
    public void run() {
        Locale.setDefault(new Locale(System.getProperty("lang", "en")));
        // An empty apps value splits to a single "" with no colon, so nothing is installed.
        // "com.x:1.2" gives package "com.x" and version "1.2". Only the first colon splits, so
        // "a:b:c" gives version "b:c".
        for (String app : System.getProperty("apps", "").split(",")) {
            if (app.contains(":")) {
                PackageInfo info = new PackageInfo();
                info.packageName = app.substring(0, app.indexOf(':'));
                info.versionName = app.substring(app.indexOf(':') + 1);
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            }
        }
        // setup() drives create, start and resume, so the views and any dialog shown on start
        // exist before the first print.
        screen = Robolectric.buildActivity(Main.class).setup();
        print("open");
        // trim avoids a leading empty token, but an empty taps value still yields one "", which
        // the "" case skips.
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            Main main = screen.get();
            switch (tap) {
                case "accept":
                    click(AlertDialog.BUTTON_POSITIVE);
                    break;
                case "cancel":
                    click(AlertDialog.BUTTON_NEGATIVE);
                    break;
                case "check":
                    main.findViewById(R.id.btnCheck).performClick();
                    break;
                case "about":
                    RoboMenu menu = new RoboMenu(main);
                    main.onCreateOptionsMenu(menu);
                    System.out.println("menu: " + menu.findItem(R.id.iconinfo).getTitle());
                    main.onOptionsItemSelected(menu.findItem(R.id.iconinfo));
                    break;
                case "relaunch":
                    // The old activity is torn down before a fresh one is built; the stored policy
                    // answer carries over through the database.
                    screen.pause().stop().destroy();
                    screen = Robolectric.buildActivity(Main.class).setup();
                    break;
                // Both continue branches skip the print after the switch, so blank and unknown
                // taps add no screen dump.
                case "":
                    continue;
                default:
                    System.out.println("unknown tap: " + tap);
                    continue;
            }
            print(tap);
        }
    }

    private static void click(int button) {
        // Needs a dialog to have been shown already. idle() runs the looper tasks the click
        // posted, so dismissals and their effects finish before the next print.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void print(String after) {
        System.out.println("== screen after " + after + " ==");
        Main main = screen.get();
        // After cancel the activity is finishing, so its views are not dumped.
        if (main.isFinishing()) {
            System.out.println("(the screen has closed)");
            return;
        }
        print(main.getWindow().getDecorView());
        // The latest dialog may be one already dismissed, hence the isShowing check.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle());
            CharSequence message = shadowOf(dialog).getMessage();
            // The about dialog carries a plain message; the policy dialog has none and puts its
            // text in a custom TextView, which this branch falls back to.
            System.out.println("  " + (message != null && message.length() > 0 ? message : ((TextView) shadowOf(dialog).getView()).getText()));
            for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                if (dialog.getButton(button).getVisibility() == View.VISIBLE) {
                    System.out.println("  [" + dialog.getButton(button).getText() + "]");
                }
            }
        }
    }

    /**
     * Depth-first walk; an invisible view is skipped along with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Must come before the TextView branch because AdView extends TextView. Empty text means
        // loadAd was never called.
        if (view instanceof AdView) {
            System.out.println("ad banner: " + (((AdView) view).getText().length() > 0 ? "loaded" : "not loaded"));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // Prints the resource entry name of the drawable's source resource, so icons show as
            // names rather than numbers.
            int icon = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            System.out.println("icon: " + view.getResources().getResourceEntryName(icon));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
