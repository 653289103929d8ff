/*
 * Checks Main's behaviour through Robolectric. It covers the privacy-policy dialog and its stored
 * answer, the ad banner, and the root check driven by PATH directories. It also covers superuser
 * package detection, the about dialog, Words' language fallback, and the shell and find helpers.
 * open builds a fresh Main, and openAccepted also accepts the policy dialog. storedPolicy reads
 * row 1 of the config table straight from the database. setPath rewrites the PATH that Main sees,
 * and restorePath puts the original back after every test.
 */
package com.jalvolin.rootchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Captured once at class load, before any test changes it.
     */
    private static final String PATH = System.getenv("PATH");

    @After
    public void restorePath() throws Exception {
        // Without this, a PATH set by one test would leak into the tests that run after it.
        setPath(PATH);
    }

    /** Main reads the PATH through System.getenv; this sets what it reads. */
    @SuppressWarnings("unchecked")
    private static void setPath(String path) throws Exception {
        Map<String, String> env = System.getenv();
        // The map from getenv is read-only; its field m is the backing map, and a put on it
        // changes what later getenv calls return.
        Field inner = env.getClass().getDeclaredField("m");
        inner.setAccessible(true);
        ((Map<String, String>) inner.get(env)).put("PATH", path);
    }

    private static Main open() {
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    /**
     * Assumes the policy dialog is the latest dialog, which holds on a first open when no
     * acceptance is stored.
     */
    private static Main openAccepted() {
        Main main = open();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        return main;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String storedPolicy() {
        // Opens the database named "rootchecker"; DBApp.onCreate seeds row 1 with "false", so the
        // value is "false" until an accept writes "true".
        SQLiteDatabase db = new DBApp(RuntimeEnvironment.getApplication(), "rootchecker", null, 1).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT policy FROM config WHERE idconfig = ?", new String[] {"1"})) {
            // moveToFirst relies on row 1 existing, which onCreate guarantees.
            c.moveToFirst();
            return c.getString(0);
        } finally {
            db.close();
        }
    }

    /**
     * The versionName set here is what Main shows in the Superuser label.
     */
    private static void install(String packageName, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void opensWithDeviceLinesAndHiddenResult() {
        Main main = openAccepted();

        assertEquals("Device: " + android.os.Build.MODEL, text(main, R.id.txtDevice));
        assertEquals("Android: " + android.os.Build.VERSION.RELEASE, text(main, R.id.txtSystem));
        assertEquals("Check Root", text(main, R.id.btnCheck));
        // The result section stays hidden until a check runs.
        assertEquals(View.GONE, main.findViewById(R.id.linearResult).getVisibility());
    }

    @Test
    public void acceptedPolicyIsStoredAndLoadsTheBannerFromThenOn() {
        Main main = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Privacy Policy", shadowOf(dialog).getTitle().toString());
        // The policy text lives in the dialog's custom view as a Spanned; its first link is the
        // terms and its second the privacy page.
        Spanned policy = (Spanned) ((TextView) shadowOf(dialog).getView()).getText();
        URLSpan[] links = policy.getSpans(0, policy.length(), URLSpan.class);
        assertEquals("http://apps.example/terms.html", links[0].getURL());
        assertEquals("http://apps.example/privacy-rc.html", links[1].getURL());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Empty text on the ad view means no ad has been loaded before acceptance.
        assertEquals("", text(main, R.id.adView));
        assertEquals("false", storedPolicy());

        click(dialog, AlertDialog.BUTTON_POSITIVE);

        assertFalse(dialog.isShowing());
        assertEquals("Ad banner", text(main, R.id.adView));
        assertEquals("true", storedPolicy());

        Main again = open();
        // The second open reads "true" and shows no new dialog; the latest dialog is the dismissed
        // one, so it is not showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Ad banner", text(again, R.id.adView));
    }

    @Test
    public void cancelledPolicyClosesTheScreenAndAsksAgain() {
        Main main = open();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);

        // Cancel finishes the screen and leaves "false" stored, so the next open asks again.
        assertTrue(main.isFinishing());
        assertEquals("", text(main, R.id.adView));
        assertEquals("false", storedPolicy());

        open();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void checkFindsTheFirstSuAndBusyboxOnThePath() throws Exception {
        // first holds su only and second holds su and busybox, with a nonexistent /missing entry
        // ahead of both. Main should report su from first, since the earliest match wins, and
        // busybox from second.
        File first = Files.createTempDirectory("first").toFile();
        File second = Files.createTempDirectory("second").toFile();
        new File(first, "su").createNewFile();
        new File(second, "su").createNewFile();
        new File(second, "busybox").createNewFile();
        setPath("/missing:" + first + ":" + second);
        Main main = openAccepted();

        main.findViewById(R.id.btnCheck).performClick();

        assertEquals(R.drawable.ic_check, shadowOf(((ImageView) main.findViewById(R.id.iconMessage)).getDrawable()).getCreatedFromResId());
        assertEquals("You have root access", text(main, R.id.txtMessage));
        assertEquals(Color.GREEN, ((TextView) main.findViewById(R.id.txtMessage)).getCurrentTextColor());
        // The expected version comes from the same shell call, so the assertion holds whatever the
        // host prints for su.
        assertEquals("Su (" + main.shell("su --version").trim() + "):", text(main, R.id.txtSu));
        assertEquals(first.toString(), text(main, R.id.txtSuDetails));
        assertEquals("BusyBox:", text(main, R.id.txtBusybox));
        assertEquals(second.toString(), text(main, R.id.txtBusyboxDetails));
        assertEquals("PATH:", text(main, R.id.txtPath));
        // Every PATH entry, /missing included, is listed with a trailing " \n".
        assertEquals("/missing \n" + first + " \n" + second + " \n", text(main, R.id.txtPathDetails));
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearResult).getVisibility());
    }

    @Test
    public void checkWithoutSuOrBusyboxReportsNoRoot() throws Exception {
        // A single empty directory, so neither su nor busybox can be found.
        setPath(Files.createTempDirectory("empty").toString());
        Main main = openAccepted();

        main.findViewById(R.id.btnCheck).performClick();

        assertEquals(R.drawable.ic_alert, shadowOf(((ImageView) main.findViewById(R.id.iconMessage)).getDrawable()).getCreatedFromResId());
        assertEquals("You don't have root access", text(main, R.id.txtMessage));
        assertEquals(Color.RED, ((TextView) main.findViewById(R.id.txtMessage)).getCurrentTextColor());
        assertEquals("Su:", text(main, R.id.txtSu));
        assertEquals("not available", text(main, R.id.txtSuDetails));
        assertEquals("not available", text(main, R.id.txtBusyboxDetails));
    }

    @Test
    public void superuserAppPrefersTheFirstPackage() {
        Main main = openAccepted();
        View check = main.findViewById(R.id.btnCheck);

        check.performClick();
        assertEquals("Superuser:", text(main, R.id.txtSuperUser));
        assertEquals("not available", text(main, R.id.txtSuperUserDetails));

        install("eu.chainfire.supersu", "2.82");
        check.performClick();
        assertEquals("Superuser (2.82):", text(main, R.id.txtSuperUser));
        assertEquals("eu.chainfire.supersu", text(main, R.id.txtSuperUserDetails));

        // Both packages are now installed, yet the later one is shown, so Main's own package order
        // decides, not install order.
        install("com.noshufou.android.su", "3.1.3");
        check.performClick();
        assertEquals("Superuser (3.1.3):", text(main, R.id.txtSuperUser));
        assertEquals("com.noshufou.android.su", text(main, R.id.txtSuperUserDetails));
    }

    @Test
    public void aboutShowsTheManifestVersion() {
        Main main = openAccepted();
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        MenuItem about = menu.findItem(R.id.iconinfo);
        assertEquals("About", about.getTitle().toString());

        main.onOptionsItemSelected(about);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The about message joins the app name, the manifest version and a developer line,
        // separated by " \n\n".
        assertEquals("Root Checker \n\nVersion: 1.0 \n\nDeveloped by Sample Dev", shadowOf(dialog).getMessage().toString());
        assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    }

    @Test
    public void wordsFollowTheLanguageAndFallBackToEnglish() {
        Locale.setDefault(Locale.FRENCH);
        assertEquals("Vérifier Root", Words.get("checkroot"));
        Locale.setDefault(new Locale("es"));
        assertEquals("no disponible", Words.get("notavailable"));
        // German has no table here, so the English word comes back.
        Locale.setDefault(Locale.GERMAN);
        assertEquals("About", Words.get("about"));
    }

    @Test
    public void shellGivesStdoutOnlyAndFindTakesARegularExpression() {
        Main main = openAccepted();

        // ls on a missing file writes only to stderr, and an unknown command also yields "" rather
        // than an error.
        assertEquals("", main.shell("ls -l /missing/su"));
        assertEquals("", main.shell("no-such-command"));
        assertEquals("a b\n", main.shell("echo a b"));
        // find treats its second argument as a regular expression matched anywhere in the text;
        // "b.*x" matches "busybox", and empty text matches nothing.
        assertTrue(main.find("-rwsr-xr-x 1 root root /system/xbin/su", "root"));
        assertTrue(main.find("busybox", "b.*x"));
        assertFalse(main.find("", "root"));
    }
}
