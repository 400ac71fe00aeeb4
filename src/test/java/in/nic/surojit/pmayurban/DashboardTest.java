/*
 * Drives the Dashboard screen under Robolectric after a login and checks the user details it
 * shows, its component list, and what tapping a component does when GPS or the network is off.
 * Component choices are read back from the com.pmayapp.missioncomponent preferences, so each test
 * sees the code and name the screen saved. The logout test depends on its order: cancelling first
 * keeps the stored login, so the login screen finishes at once, and only then does confirming
 * clear it.
 */
package in.nic.surojit.pmayurban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends AppTestBase {

    /**
     * The preferences where the dashboard keeps the chosen component; the keys ComponentCode and
     * ComponentName read here must match what the screen writes.
     */
    SharedPreferences components() {
        return context.getSharedPreferences("com.pmayapp.missioncomponent", Context.MODE_PRIVATE);
    }

    @Test
    public void showsTheUserAndTheMissionComponents() {
        Dashboard dashboard = logIn();
        assertEquals("Anita Das", text(dashboard, R.id.textpmaydashboardname));
        // The expected address runs the street and the city together with no space, so any change
        // in how the screen joins them breaks this check.
        assertEquals("Ward 12, Municipal Office RoadBardhaman 713101", text(dashboard, R.id.textpmaydashboardaddress));
        assertEquals("West Bengal", text(dashboard, R.id.textpmaydashboard_statename));
        assertEquals("Purba Bardhaman", text(dashboard, R.id.textpmaydashboard_districtname));
        assertEquals("Bardhaman", text(dashboard, R.id.textpmaydashboard_cityname));
        ListView list = dashboard.findViewById(R.id.listviewpmaydashboardcomponentname);
        // Four components are listed, and row 2 is the one the picking test expects to store as
        // code 03.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Affordable Housing in Partnership",
                ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.textMissionComponent)).getText().toString());
    }

    @Test
    public void anUnknownUserHasNoInformation() {
        // A kept login whose ID the service does not know makes /userinfo answer null, which the
        // screen turns into a toast and empty fields.
        context.getSharedPreferences("in.nic.pmayurban.userlogin", Context.MODE_PRIVATE).edit()
                .putString("UserID", "NOSUCHID").putBoolean("loginaccess", true).apply();
        Dashboard dashboard = start(Dashboard.class);
        assertEquals("No User Information!", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(dashboard, R.id.textpmaydashboardname));
    }

    @Test
    public void pickingAComponentSavesItAndOpensEachTask() {
        // The first number picks the list row and the second the task; row 2 stores code 03
        // together with its name.
        pick(logIn(), 2, 0);
        assertEquals("03", components().getString("ComponentCode", ""));
        assertEquals("Affordable Housing in Partnership", components().getString("ComponentName", ""));
        Dashboard dashboard = start(Dashboard.class);
        // Picking row 0 overwrites the saved code with 01, and the dashboard finishes as it hands
        // over to ViewPhotoStatus.
        pick(dashboard, 0, 1);
        assertEquals("01", components().getString("ComponentCode", ""));
        assertTrue(dashboard.isFinishing());
        next(dashboard, ViewPhotoStatus.class);
    }

    @Test
    public void gpsOffShowsTheAlertThatOpensTheLocationSettings() {
        Dashboard dashboard = logIn();
        // GPS is switched off only after login, so the check happens at the tap and not when the
        // screen starts.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ListView list = dashboard.findViewById(R.id.listviewpmaydashboardcomponentname);
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals("GPS is Disabled in your device!", ShadowToast.getTextOfLatestToast());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button must lead to the system location settings; ComponentCode stays empty
        // because the tap was refused before anything was saved.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(dashboard).getNextStartedActivity().getAction());
        assertEquals("", components().getString("ComponentCode", ""));
    }

    @Test
    public void noNetworkOnAComponentIsTold() {
        Dashboard dashboard = logIn();
        noNetwork(context);
        ListView list = dashboard.findViewById(R.id.listviewpmaydashboardcomponentname);
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // No screen is started while the network is down.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheLoginAndCancelKeepsIt() {
        Dashboard dashboard = logIn();
        dashboard.onBackPressed();
        // The negative button finishes the dashboard but keeps the login, so a new LoginPage
        // finishes at once.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(dashboard.isFinishing());
        assertTrue(start(LoginPage.class).isFinishing());

        dashboard = start(Dashboard.class);
        // A component is picked first so the logout path can be seen to clear ComponentCode as
        // well as the login.
        pick(dashboard, 0, 0);
        dashboard = start(Dashboard.class);
        dashboard.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dashboard.isFinishing());
        assertEquals("", components().getString("ComponentCode", ""));
        // After logout no kept login remains, so the login screen stays open.
        assertFalse(start(LoginPage.class).isFinishing());
    }
}
