/*
 * Guides the user through a fixed chain of server lookups to pick one construction stage, then
 * sends two camera photos with the chosen codes and the device position. Each Step subclass calls
 * one URL in doInBackground and, back on the UI thread, fills the next spinner. Choosing a row
 * stores its code in an activity field and runs the next Step, so later requests read the fields
 * that earlier choices set. The sections array ties each Step to the part of the layout it shows
 * or hides. Location updates run from onCreate to onDestroy and feed the upload.
 */
package in.nic.surojit.pmayurban;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that sends two geotagged construction photos of one project stage. The chain runs user
 * state info, financial year, quarter, project annexure, location, tower number (typed), construction
 * type, construction status, then the photo section and the upload button. Each step is one
 * AsyncTask with its ProgressDialog. Choosing an item starts the next step; a step shows its own
 * section and hides every section below it, and a reply that begins with "null" hides its section
 * and those below with its toast.
 */
public class UploadPhoto extends Activity {
    /**
     * Shared with the static sendRequest, which logs under this tag; set in onCreate.
     */
    static String TAG;
    /**
     * Request code for the camera intent; UpdateRecord uses the same value and checks it in its
     * own onActivityResult.
     */
    static final int CAMERA_REQUEST = 1888;

    /**
     * Every URL is read from string resources in onCreate, one for each request.
     */
    String url_stateinfo_sent;
    String url_financialyear_sent;
    String url_quatermonth_sent;
    String url_anexureid_sent;
    String url_anexurelocation_sent;
    String url_constructiontype_sent;
    String url_constructionstatus_sent;
    String url_uploadphoto_sent;

    TextView textheadingtitle;
    TextView textstate;
    TextView textdistrict;
    TextView textulbname;
    /**
     * Shows the position at the last capture and is cleared after a successful upload.
     */
    TextView textplacename;
    Spinner financialyearspn;
    Spinner quarterspn;
    Spinner projectannexurespn;
    Spinner locationannexurespn;
    Spinner constructiontypespn;
    Spinner constructionstatusspn;
    EditText edittowerno;
    ImageView capturephoto1;
    ImageView capturephoto2;
    Button capturebtn;
    Button uploadbtn;
    /**
     * The sections in the order of the chain: year, quarter, project, location, tower, type,
     * stage, photos, upload button.
     */
    LinearLayout[] sections;

    /**
     * Each adapter is kept so that picked can map a chosen position back to its item's code.
     */
    FinancialYearAdapterClass fyac;
    QuarterAdapterClass qac;
    ProjectAnnexureAdapterClass paac;
    LocationAnnexureAdapterClass laac;
    ConstructionTypeAdapterClass ctac;
    ConstructionStatusAdapterClass csac;

    /**
     * Codes chosen so far. Each request reads the fields that earlier steps filled, so a step run
     * out of order sends whatever those fields hold, possibly null.
     */
    String shareuserid;
    String sharemissioncode;
    String statecode;
    String districtcode;
    String ulbcode;
    String financialyear;
    String quarterid;
    String projectannextureid;
    String locationannexurecode;
    String towerno;
    String constructiontypecode;
    String constructionstatuscode;
    /** The two photos as Base64 JPEG text, null until taken. */
    String image_byte_str1;
    String image_byte_str2;

    ConnectionDetector cd;
    LocationManager lm;
    PositionListener ll;
    Intent itn = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_photo);
        TAG = this.getClass().getSimpleName();
        url_stateinfo_sent = getResources().getString(R.string.url_stateinfo_sent);
        url_financialyear_sent = getResources().getString(R.string.url_financialyear_sent);
        url_quatermonth_sent = getResources().getString(R.string.url_quatermonth_sent);
        url_anexureid_sent = getResources().getString(R.string.url_anexureid_sent);
        url_anexurelocation_sent = getResources().getString(R.string.url_anexurelocation_sent);
        url_constructiontype_sent = getResources().getString(R.string.url_constructiontype_sent);
        url_constructionstatus_sent = getResources().getString(R.string.url_constructionstatus_sent);
        url_uploadphoto_sent = getResources().getString(R.string.url_uploadphoto_sent);

        textheadingtitle = findViewById(R.id.textPmaySelectTitle);
        textstate = findViewById(R.id.textpmayuploadstate);
        textdistrict = findViewById(R.id.textpmayuploaddistrict);
        textulbname = findViewById(R.id.textpmayuploadulbname);
        textplacename = findViewById(R.id.textPmayPhotoCaptrePlaceName);
        financialyearspn = findViewById(R.id.spinnerpmayfinancialyear);
        quarterspn = findViewById(R.id.spinnerpmayquarter);
        projectannexurespn = findViewById(R.id.spinnerpmayprojectannexure);
        locationannexurespn = findViewById(R.id.spinnerpmaylocationannexure);
        constructiontypespn = findViewById(R.id.spinnerpmayconstructiontype);
        constructionstatusspn = findViewById(R.id.spinnerpmayconstructionstatus);
        edittowerno = findViewById(R.id.editPmayPhotoTowerNo);
        capturephoto1 = findViewById(R.id.imagePmayCapturePhoto1);
        capturephoto2 = findViewById(R.id.imagePmayCapturePhoto2);
        capturebtn = findViewById(R.id.buttPmayCapturePhoto);
        uploadbtn = findViewById(R.id.buttPmayPhotoUpload);
        // The order here must match the section indices the steps pass to super, from 0 for the
        // year to 8 for the upload button.
        sections = new LinearLayout[]{
                findViewById(R.id.linearPmayFinancialYear),
                findViewById(R.id.linearPmayQuarter),
                findViewById(R.id.linearPmayProjectAnnexure),
                findViewById(R.id.linearPmayLocationAnnexure),
                findViewById(R.id.linearPmayTowerNo),
                findViewById(R.id.linearPmayConstructionType),
                findViewById(R.id.linearPmayConstructionStatus),
                findViewById(R.id.linearPmayPhotoCapture),
                findViewById(R.id.linearPMAYFinalButton)};

        SharedPreferences sharedPreferencesmissioncode = getSharedPreferences("com.pmayapp.missioncomponent", Context.MODE_PRIVATE);
        // A missing key gives an empty string, which is then sent as the component code.
        sharemissioncode = sharedPreferencesmissioncode.getString("ComponentCode", "");
        textheadingtitle.setText(sharedPreferencesmissioncode.getString("ComponentName", ""));
        // The user ID is the only input to the first request.
        shareuserid = getSharedPreferences("in.nic.pmayurban.userlogin", Context.MODE_PRIVATE).getString("UserID", "");

        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        ll = new PositionListener(this);
        // Without a location permission no updates are requested, and latitude and longitude stay
        // null for every upload.
        ll.start(lm);

        cd = new ConnectionDetector(this);
        if (cd.isConnectingToInternet()) {
            // UserStateInfoStep is started only here, and only if the device is online when the
            // screen is created.
            new UserStateInfoStep().execute();
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        // The tower number is typed. The keyboard's Done, or Enter, takes it and loads the
        // construction types.
        edittowerno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The event can be null for soft-keyboard actions, so it is checked for null
                // before its key code is read.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    // The text is trimmed, so a tower number of only spaces counts as empty.
                    towerno = edittowerno.getText().toString().trim();
                    if (towerno.equals("")) {
                        Toast.makeText(UploadPhoto.this, "Please enter Tower No.!", Toast.LENGTH_LONG).show();
                    } else {
                        // The construction-type lookup sends this tower number together with the
                        // project and location codes.
                        new ConstructionTypeStep().execute();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });

        capturebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No EXTRA_OUTPUT is given, so the camera returns only a small bitmap in the
                // result's "data" extra, which showCapture reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
            }
        });

        uploadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cd.isConnectingToInternet()) {
                    // The request carries whatever fields and photos are set at the moment the
                    // button is clicked.
                    new UploadStep().execute();
                } else {
                    Toast.makeText(UploadPhoto.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The first photo goes to the first image, every later one to the second.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
            if (image_byte_str1 == null) {
                image_byte_str1 = showCapture(data, capturephoto1);
            } else {
                image_byte_str2 = showCapture(data, capturephoto2);
            }
            // Shows the fix at capture time; before any fix, string concatenation prints both
            // values as "null".
            textplacename.setText("Latitude: " + ll.latitude + ", Longitude: " + ll.longitude);
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the component code and name that onCreate read, before leaving for Dashboard.
        getSharedPreferences("com.pmayapp.missioncomponent", Context.MODE_PRIVATE).edit().clear().apply();
        itn.setClass(this, Dashboard.class);
        startActivity(itn);
        finish();
    }

    /** Ends the location updates that onCreate started, however the screen was left. */
    @Override
    protected void onDestroy() {
        lm.removeUpdates(ll);
        super.onDestroy();
    }

    /** Hides the section at index and every section below it. */
    void hideFrom(int index) {
        // An index equal to sections.length hides nothing, which UploadStep relies on.
        for (int k = index; k < sections.length; k++) {
            sections[k].setVisibility(View.GONE);
        }
    }

    /** Shows the section at index and hides every section below it. */
    void showOnly(int index) {
        // For example, showOnly(4) after a location is chosen shows the tower row and hides type,
        // stage, photos and button.
        sections[index].setVisibility(View.VISIBLE);
        hideFrom(index + 1);
    }

    /**
     * POSTs body as JSON to urlString, or GETs it when body is null. Gives the reply's text, or
     * null when no reply was read.
     */
    static String sendRequest(String urlString, JSONObject body) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(urlString).openConnection();
            // Without setDoOutput the connection stays a GET, the HttpURLConnection default.
            if (body != null) {
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.addRequestProperty("Accept", "application/json");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                // The try-with-resources closes the writer, flushing the body before
                // getResponseCode reads the reply.
                try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream())) {
                    outputStreamWriter.write(body.toString());
                }
            }
            int responseCode = httpURLConnection.getResponseCode();
            Log.d(TAG, "Response code: " + responseCode);
            // Any status other than 200, such as 201 or 500, gives null, which Step reports as
            // "Server Not Responding!".
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()))) {
                String line;
                // readLine drops line breaks, so a multi-line reply is joined into one line; JSON
                // parsing is unaffected.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            // Malformed-URL, connection and read failures all end here and give null.
            Log.d(TAG, "Exception");
            return null;
        } finally {
            if (httpURLConnection != null) {
                // Runs on every path, including the early return for a non-200 status.
                httpURLConnection.disconnect();
            }
        }
    }

    /** Shows the camera's "data" bitmap in view and gives it as Base64 JPEG text. */
    static String showCapture(Intent data, ImageView view) {
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        view.setImageBitmap(photo);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Encodes at JPEG quality 90; NO_WRAP keeps the Base64 text on one line inside the JSON.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Keeps the latest fix of either provider, as text. Both stay null until the first fix.
     */
    static class PositionListener implements LocationListener {
        /**
         * Used for the permission checks and the provider-disabled toast; both screens pass
         * themselves.
         */
        final Context context;
        /**
         * Written by the location callbacks and read by the upload requests and the place text.
         */
        String latitude;
        String longitude;

        PositionListener(Context context) {
            this.context = context;
        }

        /** Asks both providers for every fix, when either location permission is granted. */
        void start(LocationManager lm) {
            // Either permission is enough; with neither, no provider is registered and no message
            // is shown.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A zero minimum time and distance ask for every fix, so a network fix that arrives
            // after a GPS fix replaces it.
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }

        @Override
        public void onLocationChanged(Location location) {
            // Kept as text, the form in which the requests put them into JSON.
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Fires once for each provider turned off, so turning off both shows the toast twice.
            Toast.makeText(context, "Please ON GPS!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One request of the chain. doInBackground sends it; onPostExecute hands the reply to done. A
     * reply that was not read, or that does not parse, shows "Server Not Responding!" and hides
     * the step's section and those below.
     */
    abstract class Step extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;
        /**
         * Index in sections of the first part hidden when this step fails.
         */
        final int section;

        Step(int section) {
            this.section = section;
        }

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(UploadPhoto.this);
            pd.setMessage("Please wait....");
            pd.show();
            // Because the dialog cannot be cancelled, Back cannot close it while the request runs.
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // This runs off the UI thread, so request only builds JSON and calls sendRequest
                // and does not touch views.
                return request();
            } catch (JSONException e) {
                Log.d(TAG, "Exception JSON");
                // A failure while building the body and a missing reply both reach onPostExecute
                // as null.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog closes before done runs, so it goes away whatever done does.
            pd.cancel();
            try {
                // A null result makes done throw on its first use of result, which lands in the
                // catch below.
                done(result);
            } catch (Exception e) {
                Toast.makeText(UploadPhoto.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
                // For a ListStep at section 2, this hides the project, location, tower, type,
                // stage, photo and button sections.
                hideFrom(section);
            }
        }

        /**
         * Builds the body and sends it; called on the background thread.
         */
        abstract String request() throws JSONException;

        /**
         * Called on the UI thread; anything it throws is caught in onPostExecute.
         */
        abstract void done(String result) throws JSONException;
    }

    /**
     * A step whose reply is a list for one spinner. The spinner's row 0 is the "select" prompt,
     * so a chosen row n is the list's item n-1.
     */
    abstract class ListStep extends Step {
        final String notFound;
        final Spinner spinner;
        final int promptLayout;

        ListStep(int section, String notFound, Spinner spinner, int promptLayout) {
            super(section);
            this.notFound = notFound;
            this.spinner = spinner;
            this.promptLayout = promptLayout;
        }

        @Override
        void done(String result) throws JSONException {
            // A reply that starts with "null" means no items, and the toast names what was not
            // found.
            if (result.startsWith("null", 0)) {
                Toast.makeText(UploadPhoto.this, notFound, Toast.LENGTH_LONG).show();
                hideFrom(section);
                return;
            }
            // fill runs before showOnly, so a reply that is not a JSON array throws here, and the
            // catch in onPostExecute hides the section instead of showing it.
            ArrayAdapter<?> adapter = fill(new JSONArray(result));
            // Shows this step's section and hides the later ones, so every choice below a changed
            // one must be made again.
            showOnly(section);
            spinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, promptLayout, UploadPhoto.this));
            // The listener is set after the adapter, and only rows past the prompt lead on.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing the prompt again gives -1 and leaves the stored code and the later
                    // sections as they were.
                    position = position - 1;
                    if (position >= 0) {
                        picked(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        /** Makes the spinner's adapter from the reply's items. */
        abstract ArrayAdapter<?> fill(JSONArray jsonArray) throws JSONException;

        /** Keeps the chosen item and starts the next step. */
        abstract void picked(int position);
    }

    /** Loads the user's state, district and city with their codes, then the financial years. */
    class UserStateInfoStep extends Step {
        UserStateInfoStep() {
            super(0);
        }

        @Override
        String request() throws JSONException {
            // Sends the user ID read from preferences in onCreate, which is empty if none was
            // saved.
            return sendRequest(url_stateinfo_sent, new JSONObject().put("userID", shareuserid));
        }

        @Override
        void done(String result) throws JSONException {
            if (result.startsWith("null", 0)) {
                Toast.makeText(UploadPhoto.this, "No User Information!", Toast.LENGTH_LONG).show();
                hideFrom(0);
                return;
            }
            // A missing key throws JSONException, which the Step catch turns into "Server Not
            // Responding!" while hiding every section.
            JSONObject jsonObject = new JSONObject(result);
            textstate.setText(jsonObject.getString("State_Name"));
            textdistrict.setText(jsonObject.getString("District_Name"));
            textulbname.setText(jsonObject.getString("City_Name"));
            // The codes stay in fields for the project and upload requests.
            statecode = jsonObject.getString("State_Code");
            districtcode = jsonObject.getString("District_Code");
            ulbcode = jsonObject.getString("City_Code");
            // Runs only after the codes are set, because the project request that follows reads
            // them.
            new FinancialYearStep().execute();
        }
    }

    class FinancialYearStep extends ListStep {
        FinancialYearStep() {
            // Shares section 0 with UserStateInfoStep, so a failure in either hides the whole
            // chain.
            super(0, "Financial Year details not found!", financialyearspn, R.layout.financial_year_list);
        }

        @Override
        String request() {
            // A null body makes sendRequest use GET.
            return sendRequest(url_financialyear_sent, null);
        }

        @Override
        ArrayAdapter<?> fill(JSONArray jsonArray) throws JSONException {
            ArrayList<FinancialYearBeanFile> financialyeararr = new ArrayList<>();
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                // Each item needs both an ID and a Fin_Year key; one missing key fails the whole
                // list.
                financialyeararr.add(new FinancialYearBeanFile(jsonObject1.getString("ID"), jsonObject1.getString("Fin_Year")));
            }
            fyac = new FinancialYearAdapterClass(UploadPhoto.this, 0, financialyeararr);
            return fyac;
        }

        @Override
        void picked(int position) {
            // The year's text, not its ID, is what the project and upload requests send.
            financialyear = fyac.getItem(position).getFinancialyear();
            // The next step runs at once, and later fields keep their old values until they are
            // chosen again.
            new QuarterStep().execute();
        }
    }

    class QuarterStep extends ListStep {
        QuarterStep() {
            super(1, "Quarter list not found!", quarterspn, R.layout.quarter_list);
        }

        @Override
        String request() {
            return sendRequest(url_quatermonth_sent, null);
        }

        @Override
        ArrayAdapter<?> fill(JSONArray jsonArray) throws JSONException {
            ArrayList<QuarterBeanFile> quarterarr = new ArrayList<>();
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                quarterarr.add(new QuarterBeanFile(jsonObject1.getString("FY_Quarter_ID"), jsonObject1.getString("Quarter")));
            }
            qac = new QuarterAdapterClass(UploadPhoto.this, 0, quarterarr);
            return qac;
        }

        @Override
        void picked(int position) {
            // The quarter is sent only with the upload, not with any later lookup.
            quarterid = qac.getItem(position).getQuarterid();
            new ProjectAnnexureStep().execute();
        }
    }

    class ProjectAnnexureStep extends ListStep {
        ProjectAnnexureStep() {
            super(2, "Project Annexure list not found!", projectannexurespn, R.layout.project_annexure);
        }

        @Override
        String request() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // The project lookup filters by component, place codes and the year text.
            jsonObject.put("missComponent", sharemissioncode);
            jsonObject.put("statecode", statecode);
            jsonObject.put("districtcode", districtcode);
            jsonObject.put("citycode", ulbcode);
            jsonObject.put("FinYear", financialyear);
            return sendRequest(url_anexureid_sent, jsonObject);
        }

        @Override
        ArrayAdapter<?> fill(JSONArray jsonArray) throws JSONException {
            ArrayList<ProjectAnnextureBeanFile> projectannexurearr = new ArrayList<>();
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                projectannexurearr.add(new ProjectAnnextureBeanFile(jsonObject1.getString("Annexure_7B_ID"), jsonObject1.getString("Project_Name")));
            }
            paac = new ProjectAnnexureAdapterClass(UploadPhoto.this, 0, projectannexurearr);
            return paac;
        }

        @Override
        void picked(int position) {
            // The annexure ID feeds the location, type, stage and upload requests.
            projectannextureid = paac.getItem(position).getAnnexureid();
            new LocationAnnexureStep().execute();
        }
    }

    class LocationAnnexureStep extends ListStep {
        LocationAnnexureStep() {
            super(3, "Location Annexure list not found!", locationannexurespn, R.layout.location_annexure_list);
        }

        @Override
        String request() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // The key casing here differs from the later requests, which send Annexure_ID.
            jsonObject.put("annexureID", projectannextureid);
            jsonObject.put("missComponent", sharemissioncode);
            return sendRequest(url_anexurelocation_sent, jsonObject);
        }

        @Override
        ArrayAdapter<?> fill(JSONArray jsonArray) throws JSONException {
            ArrayList<LocationAnnextureBeanFile> locationannexurearr = new ArrayList<>();
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                locationannexurearr.add(new LocationAnnextureBeanFile(jsonObject1.getString("LocationCode"), jsonObject1.getString("LocationName")));
            }
            laac = new LocationAnnexureAdapterClass(UploadPhoto.this, 0, locationannexurearr);
            return laac;
        }

        @Override
        void picked(int position) {
            locationannexurecode = laac.getItem(position).getLocationcode();
            // The tower number is typed next; its editor action loads the construction types.
            edittowerno.setText("");
            // No request is sent here; the type section, 5, stays hidden until a tower number is
            // entered.
            showOnly(4);
        }
    }

    class ConstructionTypeStep extends ListStep {
        ConstructionTypeStep() {
            // Started from the tower editor rather than from a spinner choice.
            super(5, "Construction Type list not found!", constructiontypespn, R.layout.construction_type_list);
        }

        @Override
        String request() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Annexure_ID", projectannextureid);
            jsonObject.put("LocationCode", locationannexurecode);
            // towerno is the trimmed text taken at the editor action.
            jsonObject.put("TowerNo", towerno);
            return sendRequest(url_constructiontype_sent, jsonObject);
        }

        @Override
        ArrayAdapter<?> fill(JSONArray jsonArray) throws JSONException {
            ArrayList<ConstructionTypeBeanFile> constructiontypearr = new ArrayList<>();
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                constructiontypearr.add(new ConstructionTypeBeanFile(jsonObject1.getString("AHP_ISSR_ID"), jsonObject1.getString("Construction_Type")));
            }
            ctac = new ConstructionTypeAdapterClass(UploadPhoto.this, 0, constructiontypearr);
            return ctac;
        }

        @Override
        void picked(int position) {
            // The type's ID is sent under Construction_Type in both the stage and upload requests.
            constructiontypecode = ctac.getItem(position).getAhp_issr_id();
            new ConstructionStatusStep().execute();
        }
    }

    class ConstructionStatusStep extends ListStep {
        ConstructionStatusStep() {
            // Its picked shows sections 7 and 8 directly instead of running another step.
            super(6, "Construction Status list not found!", constructionstatusspn, R.layout.construction_status_list);
        }

        @Override
        String request() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Annexure_ID", projectannextureid);
            jsonObject.put("LocationCode", locationannexurecode);
            jsonObject.put("TowerNo", towerno);
            jsonObject.put("Construction_Type", constructiontypecode);
            return sendRequest(url_constructionstatus_sent, jsonObject);
        }

        @Override
        ArrayAdapter<?> fill(JSONArray jsonArray) throws JSONException {
            ArrayList<ConstructionStatusBeanFile> constructionstatusarr = new ArrayList<>();
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                // The stage's label comes under the Construction_Type key.
                constructionstatusarr.add(new ConstructionStatusBeanFile(jsonObject1.getString("Completion_Code"), jsonObject1.getString("Construction_Type")));
            }
            csac = new ConstructionStatusAdapterClass(UploadPhoto.this, 0, constructionstatusarr);
            return csac;
        }

        @Override
        void picked(int position) {
            // Sent as Construction_Stage in the upload.
            constructionstatuscode = csac.getItem(position).getCompletion_code();
            // The last choice shows the photo section and the upload button.
            sections[7].setVisibility(View.VISIBLE);
            sections[8].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends both photos with the chosen codes, the user and the position, and shows the reply's
     * message. After a successful upload the photos are cleared and the chain starts again from
     * the year.
     */
    class UploadStep extends Step {
        UploadStep() {
            // A failed upload hides no section, so the same photos can be sent again.
            super(sections.length);
        }

        @Override
        String request() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // Null fields, such as a photo not yet taken or a position with no fix, are left out
            // of the JSON, since JSONObject.put drops a key whose value is null.
            jsonObject.put("userID", shareuserid);
            jsonObject.put("ComponentType", sharemissioncode);
            jsonObject.put("State_Code", statecode);
            jsonObject.put("District_Code", districtcode);
            jsonObject.put("City_Code", ulbcode);
            jsonObject.put("Fin_Years", financialyear);
            jsonObject.put("Quarter_ID", quarterid);
            jsonObject.put("Annexure_ID", projectannextureid);
            jsonObject.put("LocationCode", locationannexurecode);
            jsonObject.put("TowerNo", towerno);
            jsonObject.put("Construction_Type", constructiontypecode);
            jsonObject.put("Construction_Stage", constructionstatuscode);
            jsonObject.put("Latitude", ll.latitude);
            jsonObject.put("Longitude", ll.longitude);
            jsonObject.put("Image1", image_byte_str1);
            jsonObject.put("Image2", image_byte_str2);
            return sendRequest(url_uploadphoto_sent, jsonObject);
        }

        @Override
        void done(String result) throws JSONException {
            // Unlike ListStep, this does not check for a reply starting with "null"; such a reply
            // fails to parse and shows "Server Not Responding!" with nothing hidden.
            JSONObject jsonObject = new JSONObject(result);
            Toast.makeText(UploadPhoto.this, jsonObject.getString("response"), Toast.LENGTH_LONG).show();
            // Any status but "1" keeps the photos and choices so the upload can be retried.
            if (jsonObject.getString("status").equals("1")) {
                // Clearing image_byte_str1 makes the next capture fill the first image again.
                image_byte_str1 = null;
                image_byte_str2 = null;
                capturephoto1.setImageDrawable(null);
                capturephoto2.setImageDrawable(null);
                textplacename.setText("");
                // Only the year step runs again; the user and place information from the first
                // step is kept.
                new FinancialYearStep().execute();
            }
        }
    }
}
