package in.nic.surojit.pmayurban;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.nio.file.Paths;

import mis.MisService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the stub web service with fresh seed data for each test, runs AsyncTasks in order on the
 * main looper, and drives the app from LoginPage as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String USER = "ULB19001";
    static final String MOBILE = "9876543210";

    MisService service;
    Context context;

    @Before
    public void startService() throws Exception {
        service = MisService.start(8086, Paths.get("stubs/mis/seed.json"));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        context = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void stopService() {
        ShadowPausedAsyncTask.reset();
        service.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void noNetwork(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Builds the activity that from started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        ((Button) activity.findViewById(id)).performClick();
        idle();
    }

    /** Asks for an OTP with the given ID and mobile on a fresh LoginPage. */
    LoginPage askOtp(String user, String mobile) {
        LoginPage login = start(LoginPage.class);
        type(login, R.id.editpmayloginid, user);
        type(login, R.id.editpmaymobno, mobile);
        click(login, R.id.buttpmayloginsubmit);
        return login;
    }

    /** Logs in through LoginPage with the OTP the service sent and opens the Dashboard. */
    Dashboard logIn() {
        LoginPage login = askOtp(USER, MOBILE);
        type(login, R.id.editpmayotpno, service.otpFor(USER));
        click(login, R.id.buttpmayloginsubmitOTP);
        return next(login, Dashboard.class);
    }

    /** Picks a component row of the Dashboard, then a row of the "Please Select!" dialog. */
    static void pick(Dashboard dashboard, int component, int task) {
        ListView components = dashboard.findViewById(R.id.listviewpmaydashboardcomponentname);
        components.performItemClick(null, component, component);
        idle();
        ListView tasks = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list_SelectComponent);
        tasks.performItemClick(null, task, task);
        idle();
    }

    /** Chooses row n of a spinner's adapter, as a tap on it would. */
    static void choose(AdapterView<?> spinner, int row) {
        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        listener.onItemSelected(spinner, (View) null, row, row);
        idle();
    }
}
