package in.nic.surojit.pmayurban;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import mis.MisService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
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
    /** The screens that start and next built, so that finished ones can be destroyed. */
    static final List<ActivityController<?>> screens = new ArrayList<>();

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
        screens.clear();
        service.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void noNetwork(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static <T extends Activity> T start(Class<T> type) {
        return built(Robolectric.buildActivity(type).setup());
    }

    static <T extends Activity> T built(ActivityController<T> screen) {
        screens.add(screen);
        idle();
        return screen.get();
    }

    /** Destroys the screens that have finished, as the system would, and counts the location listeners left. */
    int listenersAfterLeaving() {
        for (ActivityController<?> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                screens.remove(screen);
            }
        }
        return shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().size();
    }

    /** Builds the activity that "from" started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return built(Robolectric.buildActivity(type, intent).setup());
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

    /** Logs in, picks the component "03" and the task row, and opens that task's screen. */
    <T extends Activity> T openTask(int task, Class<T> type) {
        Dashboard dashboard = logIn();
        pick(dashboard, 2, task);
        return next(dashboard, type);
    }

    /**
     * Runs ViewPhotoStatus's chain to the seeded records (year 2019-2020, the first quarter,
     * project, location and type) with the given tower and stage rows, then Submit. Gives the
     * rows of the photo dialog.
     */
    static GridView listPhotos(ViewPhotoStatus status, int towerRow, int stageRow) {
        choose(status.findViewById(R.id.spinnerpmayviewstatusfinancialyear), 2);
        choose(status.findViewById(R.id.spinnerpmayviewstatusquarter), 1);
        choose(status.findViewById(R.id.spinnerpmayviewstatusprojectannexure), 1);
        choose(status.findViewById(R.id.spinnerpmayviewstatuslocationannexure), 1);
        choose(status.findViewById(R.id.view_tower_list), towerRow);
        choose(status.findViewById(R.id.spinnerpmayviewstatusconstructiontype), 1);
        choose(status.findViewById(R.id.spinnerpmayviewstatusconstructionstatus), stageRow);
        click(status, R.id.buttPmayViewStatus);
        return shownPhotos();
    }

    /** The rows of the "List of Capture Photo!" dialog shown last. */
    static GridView shownPhotos() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int k = shown.size() - 1; k >= 0; k--) {
            GridView photos = shown.get(k).findViewById(R.id.listviewStatusList);
            if (photos != null) {
                return photos;
            }
        }
        return null;
    }

    /** Lets the app ask for the position. */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Gives the listening screens one GPS fix. */
    void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /** Taps the capture button and answers the camera app's request with a photo of one colour. */
    static void takePhoto(Activity screen, int button, int color) {
        click(screen, button);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Chooses row n of a spinner's adapter, as a tap on it would. */
    static void choose(AdapterView<?> spinner, int row) {
        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        listener.onItemSelected(spinner, (View) null, row, row);
        idle();
    }
}
