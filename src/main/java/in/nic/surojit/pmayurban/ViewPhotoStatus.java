/*
 * Drives a cascading filter screen whose state is held in fields of this activity. Each get helper
 * runs on an AsyncTask worker thread, builds a JSON body from selections made earlier, stores the
 * raw reply in a viewresult field and parses it into a list. The matching task's onPostExecute
 * then reads that field on the UI thread to fill a spinner. A selection listener copies the chosen
 * id into a field and starts the next task, so the requests have to run in chain order: each later
 * body is built from values that the earlier steps set. The location codes come either from the
 * first user-info call or from a filter saved in the com.pmayapp.getphotostatus preferences, and a
 * saved filter lists the photos at once.
 */
package in.nic.surojit.pmayurban;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that narrows a project down through chained spinners and then lists its captured photos
 * with their review status. The chain runs user state info, financial year, quarter, project annexure,
 * location, tower number, construction type, construction status, then submit. Each step is one
 * AsyncTask that fetches a list in doInBackground and fills a spinner in onPostExecute. Choosing
 * an item starts the next step and hides every section below it again.
 */
public class ViewPhotoStatus extends Activity {
    /**
     * Static so that the static useDefaultTrustManagers can log with it. It is null until the
     * first onCreate runs.
     */
    static String TAG;
    SharedPreferences.Editor editorlocation;
    /**
     * The bean, adapter and list triples below all work the same way. The list is rebuilt by its
     * get helper on the worker thread, and the adapter is created around that list in
     * onPostExecute. The bean field is reused as scratch, first for each parsed row and then for
     * the row the user selects.
     */
    ProjectAnnextureBeanFile pabf;
    ProjectAnnexureAdapterClass paac;
    ArrayList<ProjectAnnextureBeanFile> projectannexurearr;
    LocationAnnextureBeanFile labf;
    LocationAnnexureAdapterClass laac;
    ArrayList<LocationAnnextureBeanFile> locationannexurearr;
    ConstructionTypeBeanFile ctbf;
    ConstructionTypeAdapterClass ctac;
    ArrayList<ConstructionTypeBeanFile> constructiontypearr;
    ConstructionStatusBeanFile csbf;
    ConstructionStatusAdapterClass csac;
    ArrayList<ConstructionStatusBeanFile> constructionstatusarr;
    QuarterBeanFile qbf;
    QuarterAdapterClass qac;
    ArrayList<QuarterBeanFile> quarterarr;
    FinancialYearBeanFile fybf;
    FinancialYearAdapterClass fyac;
    ArrayList<FinancialYearBeanFile> financialyeararr;
    LinearLayout viewfinancialyearlinear;
    LinearLayout viewquarterlinear;
    LinearLayout viewprojectannexurelinear;
    LinearLayout viewlocationannexurelinear;
    LinearLayout viewconstructiontypelinear;
    LinearLayout viewconstructionstatuslinear;
    LinearLayout viewtowernolinear;
    /**
     * The unsuffixed view fields hold the user's current choice and feed the next request. The
     * fields ending in 1 further down are scratch values for the row being parsed. The exceptions
     * are the state, district and city codes, which hold the user's location codes.
     */
    String viewfinancialid;
    String viewfinancialyear;
    String viewquarterid;
    String viewquarter;
    String viewprojectannexturename;
    String viewprojectannextureid;
    String viewlocationannexurename;
    String viewlocationannexurecode;
    String viewconstructiontype;
    String viewconstructiontypecode;
    String viewconstructionstatus;
    String viewconstructionstatuscode;
    /**
     * Each TextView is paired with a String. The String is filled on the worker thread by
     * getUserStateDetails and copied into the view in onPostExecute, because views may only be
     * changed on the UI thread.
     */
    TextView textviewstate;
    String textviewstate1;
    TextView textviewdistrict;
    String textviewdistrict1;
    TextView textviewulbname;
    String textviewulbname1;
    TextView textviewheadingtitle;
    String textviewheadingtitle1;
    /**
     * Set by getUserStateDetails or restored from the saved filter. These three codes are sent in
     * the project annexure, tower number and photo list requests.
     */
    String viewstatecode1;
    String viewdistrictcode1;
    String viewulbcode1;
    String viewfinancialid1;
    String viewfinancialyear1;
    String viewquarterid1;
    String viewquarter1;
    String viewprojectannextureid1;
    String viewprojectannexturename1;
    String viewlocationannexurecode1;
    String viewlocationannexurename1;
    String viewconstuctiontypecode1;
    String viewconstructiontype1;
    String viewconstructionstatuscode1;
    String viewconstructionstatus1;
    /**
     * Read from the in.nic.pmayurban.userlogin preferences in onCreate. Of these four, shareuserid
     * is the one put into a request here, as userID in getUserStateDetails.
     */
    String sharemobno;
    String shareotpno;
    String shareuserid;
    String sharemissioncode;
    String shareprojectannextureid;
    String sharelocationannexurecode;

    /**
     * Connectivity is checked once at start and again on each submit tap. Requests started from
     * spinner choices run without a check.
     */
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    /**
     * Given fixed text in the onPreExecute of GetProjectType and GetLandTypeList, so their check
     * for a reply starting with null does not match.
     */
    String strresult_projecttype;
    String strresult_landtype;

    /**
     * These fields are overwritten for each record while the photo list is parsed, then passed
     * into that record's PhotoListStatusBeanFile.
     */
    String shareconstructiontypecode;
    String shareconstructionstatuscode;
    String imagename1;
    String imagebytestring1;
    String image_byte_str1;
    String image_byte_str2;
    /**
     * Cleared whenever a section above the construction lists is reset. Once a construction status
     * is chosen, its Enter or Done action shows the submit button.
     */
    EditText editviewtowerno;
    /**
     * recordid1 and imagestatus1 come straight from each photo record. newimagestatus1 is the
     * readable label mapped from the one-letter status.
     */
    String recordid1;
    String newimagestatus1;
    String imagestatus1;
    Button submitbtn;
    Spinner viewfinancialyearspn;
    Spinner viewquarterspn;
    Spinner viewprojectannexurespn;
    Spinner viewlocationannexurespn;
    Spinner viewconstructiontypespn;
    Spinner viewconstructionstatusspn;
    /**
     * Raw response bodies, one per request. viewresult is user info, viewresult2 the financial
     * years, viewresult3 the quarters, viewresult4 the project annexures, viewresult5 the
     * locations, viewresult6 the construction types, viewresult7 the construction statuses,
     * viewresult8 the photo list, and viewresult06 the tower numbers. Each is written in
     * doInBackground and read in onPostExecute, and AsyncTask makes the write visible to the UI
     * thread. A request that can run again starts by setting its body to null, so a failed call
     * shows "Server Not Responding!" rather than the reply of the call before it.
     */
    String viewresult;
    String viewresult2;
    String viewresult3;
    String viewresult4;
    String viewresult5;
    String viewresult6;
    String viewresult7;
    String viewresult8;
    /**
     * True when a photo status filter was saved earlier. onCreate then restores that filter and
     * lists the photos without going through the spinners.
     */
    Boolean statusaccess = false;
    String imageFilePath;
    Uri imageFileUri;
    /**
     * Set from the tower spinner, or restored from the saved filter. It is sent as TowerNo in the
     * construction type, construction status and photo list requests.
     */
    String towerno_value;
    Spinner view_tower_list_spin;
    /**
     * Plain tower number strings. get_TowerNoList recreates the list at its start, and both
     * GetTowerNo and LandType build their adapter on it.
     */
    ArrayList<String> towerno_value_list;
    TowerNoAdapterClass towerno_adpaterclass;
    /**
     * Copied from the tower text field when submit is tapped.
     */
    String viewtowernumber1;
    String sharestatecode;
    String sharedistrictcode;
    String shareulbcode;
    String sharefinancialyear;
    String sharequarterid;
    String viewresult06;
    String sharemissioncomponenttype;
    String sharetowerno;
    /**
     * The latest location fix as decimal strings, written by the listener set up in onCreate. They
     * are null until the first fix arrives.
     */
    String latitude1;
    String longitude1;
    Spinner spinnerpmaylandtype;
    Spinner spinnerpmayprojecttype;
    LinearLayout linearLandtype;
    LinearLayout linearPmayProjectType;
    /**
     * One Intent is shared by the four link buttons and by Back. Extras pile up on it, so after a
     * link tap the Intent later sent to the Dashboard still carries the WebsiteLink extra.
     */
    Intent itn = new Intent();
    /**
     * Final so the anonymous listeners and the tasks can use it for preferences and the dialog
     * builder.
     */
    final Context context = this;
    Boolean buttInternetcheck = false;

    /**
     * The listener stays registered until onDestroy removes it.
     */
    LocationManager lm;
    LocationListener ll;

    /**
     * Three preference files: login data, the chosen mission component with its heading, and the
     * saved photo status filter.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesmissioncode;
    SharedPreferences sharedPreferencesstatusphoto;

    ImageView helplink;
    ImageView faqlink;
    ImageView facebooklink;
    ImageView twiterlink;

    File mediaStorageDir;
    String mImageName;

    PhotoListStatusBeanFile plsb;
    PhotoListStatusAdapterClass plsa;

    /**
     * Created anew in ProjectPhotoStatus.onPreExecute before the worker fills it.
     * UserPostProjectPhotoStatus starts its parse with clear on this list, so it needs that task
     * to have created it.
     */
    ArrayList<PhotoListStatusBeanFile> photoliststatusarr;

    /**
     * Filled from string resources in onCreate before any task starts, because every helper reads
     * its URL on a worker thread. The year list is read from url_GetProjectbyFinYear.
     */
    String url_GetProjectbyFinYear;
    String url_GetTowerNo;
    String url_stateinfo_sent;
    String url_financialyear_sent;
    String url_quatermonth_sent;
    String url_anexureid_sent;
    String url_anexurelocation_sent;
    String url_constructiontype_sent;
    String url_constructionstatus_sent;
    String url_photostatus_sent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_photo_status);
        TAG = this.getClass().getSimpleName();
        // All URLs are loaded before the restore path or the user-info task can start further
        // down; both tasks read them.
        url_GetProjectbyFinYear = getResources().getString(R.string.url_Get_ProjectbyFinYear);
        url_GetTowerNo=getResources().getString(R.string.url_Get_TowerNo);

        // PASS USER ID TO GET STATE, DISTRICT AND CITY DETAILS
        url_stateinfo_sent=getResources().getString(R.string.url_stateinfo_sent);

        url_financialyear_sent = getResources().getString(R.string.url_financialyear_sent);

        url_quatermonth_sent = getResources().getString(R.string.url_quatermonth_sent);

        // PASS MISSION CODE, STATE CODE, DISTRICT CODE, CITY CODE, FINANCIAL YEAR TO GET ANNEXURE ID, PROJECT NAME
        url_anexureid_sent = getResources().getString(R.string.url_anexureid_sent);

        // PASS ANNEXURE ID, MISSION CODE TO GET LOCATION CODE, LOCATION NAME
        url_anexurelocation_sent = getResources().getString(R.string.url_anexurelocation_sent);

        // PASS  Annexure_ID, LocationCode, TowerNo  to get construction type
        url_constructiontype_sent= getResources().getString(R.string.url_constructiontype_sent);

        // PASS  Annexure_ID, LocationCode, TowerNo, Construction_Type  to get construction status
        url_constructionstatus_sent= getResources().getString(R.string.url_constructionstatus_sent);

        // GET USER PHOTO
        url_photostatus_sent= getResources().getString(R.string.url_photostatus_sent);


        // The lists exist before any task runs, so no adapter is built around a null list. Later
        // fetches replace most of these lists with new objects.
        financialyeararr = new ArrayList<>();
        quarterarr = new ArrayList<>();
        projectannexurearr = new ArrayList<>();
        locationannexurearr = new ArrayList<>();
        constructiontypearr = new ArrayList<>();
        constructionstatusarr = new ArrayList<>();

        // Views are bound before any task starts, since every onPostExecute writes to them.
        textviewstate = findViewById(R.id.textpmayviewstatusstate);
        textviewdistrict = findViewById(R.id.textpmayviewstatusdistrict);
        textviewulbname = findViewById(R.id.textpmayviewstatusulbname);
        textviewheadingtitle = findViewById(R.id.textPmayViewStatusSelectTitle);
        viewfinancialyearspn = findViewById(R.id.spinnerpmayviewstatusfinancialyear);
        viewquarterspn = findViewById(R.id.spinnerpmayviewstatusquarter);
        viewprojectannexurespn = findViewById(R.id.spinnerpmayviewstatusprojectannexure);
        viewlocationannexurespn = findViewById(R.id.spinnerpmayviewstatuslocationannexure);
        viewconstructiontypespn = findViewById(R.id.spinnerpmayviewstatusconstructiontype);
        viewconstructionstatusspn = findViewById(R.id.spinnerpmayviewstatusconstructionstatus);
        view_tower_list_spin = findViewById(R.id.view_tower_list);
        spinnerpmaylandtype = findViewById(R.id.spinnerpmaylandtype);
        spinnerpmayprojecttype = findViewById(R.id.spinnerpmayprojecttype);

        viewfinancialyearlinear = findViewById(R.id.linearPmayViewStatusFinancialYear);
        viewquarterlinear = findViewById(R.id.linearPmayViewStatusQuarter);
        viewprojectannexurelinear = findViewById(R.id.linearPmayViewStatusProjectAnnexure);
        viewlocationannexurelinear = findViewById(R.id.linearPmayViewStatusLocationAnnexure);
        viewconstructiontypelinear = findViewById(R.id.linearPmayViewStatusConstructionType);
        viewconstructionstatuslinear = findViewById(R.id.linearPmayViewStatusConstructionStatus);
        viewtowernolinear = findViewById(R.id.linearPmayViewStatusTowerNo);
        linearLandtype = findViewById(R.id.linearLandtype);
        linearPmayProjectType = findViewById(R.id.linearPmayProjectType);
        editviewtowerno = findViewById(R.id.editPmayViewStatusTowerNo);
        submitbtn = findViewById(R.id.buttPmayViewStatus);
        helplink = findViewById(R.id.imageViewStatusPhotoHelp);
        faqlink = findViewById(R.id.imageViewStatusPhotoFAQ);
        facebooklink = findViewById(R.id.imageViewStatusPhotoFacebook);
        twiterlink = findViewById(R.id.imageViewStatusPhotoTwiter);

        // A missing key reads as an empty string.
        sharedPreferencesmissioncode =context.getSharedPreferences("com.pmayapp.missioncomponent",Context.MODE_PRIVATE);
        sharemissioncode = sharedPreferencesmissioncode.getString("ComponentCode","");
        textviewheadingtitle1 = sharedPreferencesmissioncode.getString("ComponentName","");
        textviewheadingtitle.setText(textviewheadingtitle1);

        // This file is written elsewhere and cleared by onBackPressed. statusaccess defaults to
        // false when the key is missing.
        sharedPreferencesstatusphoto = context.getSharedPreferences("com.pmayapp.getphotostatus", Context.MODE_PRIVATE);
        statusaccess = sharedPreferencesstatusphoto.getBoolean("statusaccess",false);
        // A saved filter replaces every selection, including the sharemissioncode read just above,
        // and starts ProjectPhotoStatus at once. AsyncTask's default serial executor runs this
        // request before the user-info request queued below, so it is sent with the saved codes.
        // getUserStateDetails then overwrites the state, district and city codes with the server's
        // values.
        if(statusaccess){
            sharemissioncode=sharedPreferencesstatusphoto.getString("MissionCode","");
            viewstatecode1=sharedPreferencesstatusphoto.getString("Statecode","");
            viewdistrictcode1=sharedPreferencesstatusphoto.getString("Districtcode","");
            viewulbcode1=sharedPreferencesstatusphoto.getString("Citycode","");
            viewfinancialyear=sharedPreferencesstatusphoto.getString("Financialyear","");
            viewquarterid=sharedPreferencesstatusphoto.getString("Quater","");
            viewprojectannextureid=sharedPreferencesstatusphoto.getString("AnnexureID","");
            viewlocationannexurecode=sharedPreferencesstatusphoto.getString("Locationcode","");
            viewconstructiontypecode=sharedPreferencesstatusphoto.getString("Constructiontype","");
            viewconstructionstatuscode=sharedPreferencesstatusphoto.getString("ConstructionStatus","");
            towerno_value=sharedPreferencesstatusphoto.getString("Towerno","");
            new ProjectPhotoStatus().execute();
        }

        sharedPreferences = context.getSharedPreferences("in.nic.pmayurban.userlogin", Context.MODE_PRIVATE);
        sharemobno = sharedPreferences.getString("MobNo","");
        shareuserid =sharedPreferences.getString("UserID","");
        shareotpno=new Crypto().decrypt(sharedPreferences.getString("OTPNo",""),"KEY_PLACEHOLDER_","IV_PLACEHOLDER__");

        Log.d("Login ID:-",shareuserid);

        // Builds a PMAY Photo folder path under external storage and creates the folder if it is
        // missing. The boolean result of mkdirs is ignored.
        mediaStorageDir = new File(Environment.getExternalStorageDirectory()+ File.separator +"/PMAY Photo/");
        if(!mediaStorageDir.exists())
        {
            mediaStorageDir.mkdirs();
        }

        lm=(LocationManager) getSystemService(LOCATION_SERVICE);
        cd=new ConnectionDetector(this);
        // Without connectivity nothing is requested here. The user-info task is started from this
        // point and nowhere else.
        isInternetPresent=cd.isConnectingToInternet();
        if (isInternetPresent){
            new ViewUserStateInfoDetails().execute();
        } else {
            Toast.makeText(this, "No Internet Connection",Toast.LENGTH_LONG).show();
        }

        // Connectivity is checked again at tap time. The photo list request is built from the
        // selection fields, towerno_value among them, rather than from the text typed into the
        // tower field.
        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttInternetcheck = cd.isConnectingToInternet();
                if (buttInternetcheck) {
                    viewtowernumber1=editviewtowerno.getText().toString();
                    if (towerno_value!=null && towerno_value.length()<0 && towerno_value.equalsIgnoreCase("")){
                        Toast.makeText(ViewPhotoStatus.this, "Please enter Tower No.!", Toast.LENGTH_LONG).show();
                    } else {
                        // On a reply this also restarts the chain from the financial year list.
                        new ProjectPhotoStatus().execute();
                    }
                } else {
                    Toast.makeText(ViewPhotoStatus.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Each link reuses itn and overwrites its WebsiteLink extra; WebUrlPage receives the link
        // name in that extra.
        helplink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itn.setClass(ViewPhotoStatus.this, WebUrlPage.class);
                itn.putExtra("WebsiteLink", "Help");
                startActivity(itn);
            }
        });

        faqlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itn.setClass(ViewPhotoStatus.this, WebUrlPage.class);
                itn.putExtra("WebsiteLink", "FAQ");
                startActivity(itn);
            }
        });
        facebooklink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itn.setClass(ViewPhotoStatus.this, WebUrlPage.class);
                itn.putExtra("WebsiteLink", "Facebook");
                startActivity(itn);
            }
        });
        twiterlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itn.setClass(ViewPhotoStatus.this, WebUrlPage.class);
                itn.putExtra("WebsiteLink", "Twitter");
                startActivity(itn);
            }
        });

        // Each fix is stored as two strings. The other callbacks do nothing, except that switching
        // a provider off shows a toast.
        ll=new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                latitude1=String.valueOf(location.getLatitude());
                longitude1=String.valueOf(location.getLongitude());
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {
                Toast.makeText(ViewPhotoStatus.this, "Please ON GPS!", Toast.LENGTH_LONG).show();
            }
        };
        // If neither location permission is granted, onCreate stops here. Everything above is
        // already set up, so only the two update requests are skipped. ll is assigned before this
        // point, so onDestroy can still pass it to removeUpdates.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A zero minimum time and distance asks both providers for every update they produce. Both
        // feed the same listener, so the fix that arrived last is the one kept.
        lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, ll);
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, ll);
    }

    /**
     * Runs on the ViewUserStateInfoDetails worker thread. It POSTs the user id as JSON, collects
     * the reply into viewresult, and then reads the three names and three codes from that one
     * object. The names are shown by onPostExecute; the codes are sent by the annexure, tower
     * number and photo list requests.
     */
    public void getUserStateDetails(){
        URL url=null;
        int responseCode;
        JSONObject jsonObject;
        HttpURLConnection httpURLConnection=null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedReader bufferedReader = null;
        try{
            url=new URL(url_stateinfo_sent);
            httpURLConnection=(HttpURLConnection)url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.addRequestProperty("Accept","application/json");
            httpURLConnection.setRequestProperty("Content-Type","application/json");
            httpURLConnection.setRequestProperty("Connection","Keep-Alive");
            // The headers must be set before connect, because URLConnection rejects request
            // properties once it is connected. The body is written after connect.
            httpURLConnection.connect();
            jsonObject=new JSONObject();
            jsonObject.put("userID",shareuserid);
            outputStreamWriter=new OutputStreamWriter(httpURLConnection.getOutputStream());
            outputStreamWriter.write(jsonObject.toString());
            outputStreamWriter.flush();
            // The input stream is requested before the status code. For an error status
            // HttpURLConnection throws here, so the catch runs and viewresult keeps its earlier
            // value, which is null on the first call.
            InputStream inputStream=httpURLConnection.getInputStream();
            responseCode=httpURLConnection.getResponseCode();
            Log.d(TAG,"Response code: "+responseCode);
            Log.d(TAG,"JSON Object: "+jsonObject.toString());
            // Only a 200 reply is read. Lines are joined without separators, which changes nothing
            // for a JSON object.
            if(responseCode==HttpURLConnection.HTTP_OK) {
                bufferedReader= new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                    Log.d("String Buffer Length:-",String.valueOf(stringBuilder.length()));
                    if(stringBuilder.length()>Integer.MAX_VALUE){
                        throw new Exception("received data is too long");
                    }
                }
                viewresult = stringBuilder.toString();
                Log.d(TAG,viewresult);
            }
        } catch(Exception e) {
            Log.d(TAG,"Exception");
        } finally{
            try {
                if (outputStreamWriter!=null){
                    outputStreamWriter.close();
                }
                if (bufferedReader!=null){
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Log.d(TAG,"IO Exception");
            }
        }
        // Parsing runs even when the request failed. With viewresult null the constructor throws
        // and the catch only logs, so the six fields stay unset and onPostExecute reports the
        // failure. A missing key also throws, which leaves only the keys read before it set.
        try {
            jsonObject = new JSONObject(viewresult);
            textviewstate1 = jsonObject.getString("State_Name");
            viewstatecode1 = jsonObject.getString("State_Code");
            textviewdistrict1 = jsonObject.getString("District_Name");
            viewdistrictcode1 = jsonObject.getString("District_Code");
            textviewulbname1 = jsonObject.getString("City_Name");
            viewulbcode1 = jsonObject.getString("City_Code");
        } catch (JSONException e) {
            Log.d(TAG,"Exception JSON");
        } catch (Exception e){
            Log.d(TAG,"Exception");
        }
    }

    /**
     * Fetches the year list with a plain GET and no body, and turns each element into a
     * FinancialYearBeanFile. Unlike the later list helpers, it does not reset viewresult2 to null
     * first, and it empties financialyeararr in place rather than replacing it. An adapter built
     * on that list earlier therefore still refers to the same object.
     */
    public void getFinancialYearList(){
        URL url=null;
        int responseCode;
        JSONArray jsonArray;
        HttpURLConnection httpURLConnection=null;
        BufferedReader bufferedReader = null;
        try{
            url=new URL(url_GetProjectbyFinYear);

            httpURLConnection=(HttpURLConnection)url.openConnection();
            // getResponseCode sends the request. setRequestMethod is never called here, so the
            // method is GET.
            responseCode=httpURLConnection.getResponseCode();
            Log.d(TAG,"Response code: "+responseCode);
            if(responseCode==HttpURLConnection.HTTP_OK) {
                bufferedReader= new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                    Log.d("String Buffer Length:-",String.valueOf(stringBuilder.length()));
                    if(stringBuilder.length()>Integer.MAX_VALUE){
                        throw new Exception("received data is too long");
                    }
                }
                viewresult2 = stringBuilder.toString();
                Log.d(TAG,viewresult2);
            }
        } catch(Exception e) {
            Log.d(TAG,"Exception");
        } finally{
            try {
                if (bufferedReader!=null){
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Log.d(TAG,"IO Exception");
            }
        }
        try {
            // If this call failed, viewresult2 still holds the previous reply, and the list is
            // rebuilt from it. On a first failed call viewresult2 is null, the JSONArray
            // constructor throws, and the list stays empty.
            financialyeararr.clear();
            jsonArray=new JSONArray(viewresult2);
            // Each element needs both ID and Fin_Year. A missing key throws, the loop stops, and
            // the rows added before it stay in the list.
            for (int k=0;k<jsonArray.length();k++){
                JSONObject jsonObject1=jsonArray.getJSONObject(k);
                viewfinancialid1=jsonObject1.getString("ID");
                viewfinancialyear1=jsonObject1.getString("Fin_Year");

                fybf=new FinancialYearBeanFile(viewfinancialid1,viewfinancialyear1);
                financialyeararr.add(fybf);
            }
        } catch (JSONException e) {
            Log.d(TAG,"Exception JSON");
        } catch (Exception e){
            Log.d(TAG,"Exception");
        }
    }

    /**
     * A GET with no parameters, so the quarter list does not depend on the chosen year. A reply of
     * the literal text null fails the JSONArray parse, which leaves quarterarr empty;
     * onPostExecute tests the text itself.
     */
    public void getQuarterList(){
        URL url=null;
        int responseCode;
        JSONArray jsonArray;
        HttpURLConnection httpURLConnection=null;
        BufferedReader bufferedReader = null;
        viewresult3=null;
        try{
            url=new URL(url_quatermonth_sent);
            httpURLConnection=(HttpURLConnection)url.openConnection();
            responseCode=httpURLConnection.getResponseCode();
            Log.d(TAG,"Response code: "+responseCode);
            if(responseCode==HttpURLConnection.HTTP_OK) {
                bufferedReader= new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                    Log.d("String Buffer Length:-",String.valueOf(stringBuilder.length()));
                    if(stringBuilder.length()>Integer.MAX_VALUE){
                        throw new Exception("received data is too long");
                    }
                }
                viewresult3 = stringBuilder.toString();
                Log.d(TAG,viewresult3);
            }
        } catch(Exception e) {
            Log.d(TAG,"Exception");
        } finally{
            try {
                if (bufferedReader!=null){
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Log.d(TAG,"IO Exception");
            }
        }
        try {
            // A new list is built here. The adapter made in an earlier onPostExecute keeps the old
            // list until the next adapter replaces it.
            quarterarr=new ArrayList<>();
            jsonArray=new JSONArray(viewresult3);
            for (int k=0;k<jsonArray.length();k++){
                JSONObject jsonObject1=jsonArray.getJSONObject(k);
                viewquarterid1=jsonObject1.getString("FY_Quarter_ID");
                viewquarter1=jsonObject1.getString("Quarter");

                qbf=new QuarterBeanFile(viewquarterid1,viewquarter1);
                quarterarr.add(qbf);
            }
        } catch (JSONException e) {
            Log.d(TAG,"Exception JSON");
        } catch (Exception e){
            Log.d(TAG,"Exception");
        }
    }

    /**
     * POSTs the mission component, the three location codes and the chosen year. The chosen
     * quarter is not part of this request. Each reply element gives an Annexure_7B_ID and a
     * Project_Name.
     */
    public void getProjectAnnexureList(){
        URL url=null;
        int responseCode;
        JSONArray jsonArray;
        JSONObject jsonObject;
        HttpURLConnection httpURLConnection=null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedReader bufferedReader = null;
        viewresult4=null;
        try{
            url=new URL(url_anexureid_sent);
            httpURLConnection=(HttpURLConnection)url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.addRequestProperty("Accept","application/json");
            httpURLConnection.setRequestProperty("Content-Type","application/json");
            httpURLConnection.setRequestProperty("Connection","Keep-Alive");
            httpURLConnection.connect();
            jsonObject=new JSONObject();
            jsonObject.put("missComponent",sharemissioncode);
            jsonObject.put("statecode",viewstatecode1);
            jsonObject.put("districtcode",viewdistrictcode1);
            jsonObject.put("citycode",viewulbcode1);
            // FinYear carries the year's display text from viewfinancialyear, not its id.
            jsonObject.put("FinYear",viewfinancialyear);
            outputStreamWriter=new OutputStreamWriter(httpURLConnection.getOutputStream());
            outputStreamWriter.write(jsonObject.toString());
            outputStreamWriter.flush();
            // As in getUserStateDetails, an error status makes this call throw, so viewresult4
            // stays null and the list stays empty.
            InputStream inputStream=httpURLConnection.getInputStream();
            responseCode=httpURLConnection.getResponseCode();
            Log.d(TAG,"Response code: "+responseCode);
            Log.d(TAG,"JSON Object: "+jsonObject.toString());
            if(responseCode==HttpURLConnection.HTTP_OK) {
                bufferedReader= new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                    Log.d("String Buffer Length:-",String.valueOf(stringBuilder.length()));
                    if(stringBuilder.length()>Integer.MAX_VALUE){
                        throw new Exception("received data is too long");
                    }
                }
                viewresult4 = stringBuilder.toString();
                Log.d(TAG,viewresult4);
            }
        } catch(Exception e) {
            Log.d(TAG,"Exception");
        } finally{
            try {
                if (outputStreamWriter!=null){
                    outputStreamWriter.close();
                }
                if (bufferedReader!=null){
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Log.d(TAG,"IO Exception");
            }
        }
        try {
            // Replaced rather than cleared, so a failed parse leaves an empty list, not the
            // previous projects.
            projectannexurearr=new ArrayList<>();
            jsonArray=new JSONArray(viewresult4);
            for (int k=0;k<jsonArray.length();k++){
                JSONObject jsonObject1=jsonArray.getJSONObject(k);
                viewprojectannextureid1=jsonObject1.getString("Annexure_7B_ID");
                viewprojectannexturename1=jsonObject1.getString("Project_Name");

                pabf = new ProjectAnnextureBeanFile(viewprojectannextureid1,viewprojectannexturename1);
                projectannexurearr.add(pabf);
            }
        } catch (JSONException e) {
            Log.d(TAG,"Exception JSON");
        } catch (Exception e){
            Log.d(TAG,"Exception");
        }
    }

    /**
     * POSTs the chosen annexure id and the mission component, then parses LocationCode and
     * LocationName pairs into locationannexurearr.
     */
    public void getLocationAnnexureList(){
        URL url=null;
        int responseCode;
        JSONArray jsonArray;
        JSONObject jsonObject;
        HttpURLConnection httpURLConnection=null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedReader bufferedReader = null;
        viewresult5=null;
        try{
            url=new URL(url_anexurelocation_sent);
            httpURLConnection=(HttpURLConnection)url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.addRequestProperty("Accept","application/json");
            httpURLConnection.setRequestProperty("Content-Type","application/json");
            httpURLConnection.setRequestProperty("Connection","Keep-Alive");
            httpURLConnection.connect();
            jsonObject=new JSONObject();
            // viewprojectannextureid is set by the project spinner or restored from the saved
            // filter; this request needs it set first.
            jsonObject.put("annexureID",viewprojectannextureid);
            jsonObject.put("missComponent",sharemissioncode);
            outputStreamWriter=new OutputStreamWriter(httpURLConnection.getOutputStream());
            outputStreamWriter.write(jsonObject.toString());
            outputStreamWriter.flush();
            InputStream inputStream=httpURLConnection.getInputStream();
            responseCode=httpURLConnection.getResponseCode();
            Log.d(TAG,"Response code: "+responseCode);
            Log.d(TAG,"JSON Object: "+jsonObject.toString());
            if(responseCode==HttpURLConnection.HTTP_OK) {
                bufferedReader= new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                    Log.d("String Buffer Length:-",String.valueOf(stringBuilder.length()));
                    if(stringBuilder.length()>Integer.MAX_VALUE){
                        throw new Exception("received data is too long");
                    }
                }
                viewresult5 = stringBuilder.toString();
                Log.d(TAG,viewresult5);
            }
        } catch(Exception e) {
            Log.d(TAG,"Exception");
        } finally{
            try {
                if (outputStreamWriter!=null){
                    outputStreamWriter.close();
                }
                if (bufferedReader!=null){
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Log.d(TAG,"IO Exception");
            }
        }
        try {
            // A failed or empty reply leaves a new, empty list, so the location adapter built
            // afterwards shows only the empty row.
            locationannexurearr=new ArrayList<>();
            jsonArray=new JSONArray(viewresult5);
            for (int k=0;k<jsonArray.length();k++){
                JSONObject jsonObject1=jsonArray.getJSONObject(k);
                viewlocationannexurecode1=jsonObject1.getString("LocationCode");
                viewlocationannexurename1=jsonObject1.getString("LocationName");

                labf = new LocationAnnextureBeanFile(viewlocationannexurecode1,viewlocationannexurename1);
                locationannexurearr.add(labf);
            }
        } catch (JSONException e) {
            Log.d(TAG,"Exception JSON");
        } catch (Exception e){
            Log.d(TAG,"Exception");
        }
    }

    /**
     * Asks for construction types for the chosen annexure, location and tower number. The reply
     * rows give an AHP_ISSR_ID code and a Construction_Type label.
     */
    public void getConstructionTypeList(){
        URL url=null;
        int responseCode;
        JSONArray jsonArray;
        HttpURLConnection httpURLConnection=null;
        OutputStreamWriter outputStreamWriter = null;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        viewresult6=null;
        try{
            url=new URL(url_constructiontype_sent);
            httpURLConnection=(HttpURLConnection)url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.addRequestProperty("Accept","application/json");
            httpURLConnection.setRequestProperty("Content-Type","application/json");
            httpURLConnection.setRequestProperty("Connection","Keep-Alive");
            httpURLConnection.connect();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("Annexure_ID",viewprojectannextureid);
            jsonObject.put("LocationCode",viewlocationannexurecode);
            // towerno_value comes from the tower spinner, so this request has to follow the
            // GetTowerNo step.
            jsonObject.put("TowerNo",towerno_value);
            outputStreamWriter=new OutputStreamWriter(httpURLConnection.getOutputStream());
            outputStreamWriter.write(jsonObject.toString());
            outputStreamWriter.flush();
            // The stream is requested once here and again below when the reader is built. This
            // first reference is kept so that finally can close it.
            inputStream=httpURLConnection.getInputStream();
            responseCode=httpURLConnection.getResponseCode();
            Log.d(TAG,"Response code: "+responseCode);
            if(responseCode==HttpURLConnection.HTTP_OK) {
                bufferedReader= new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                    Log.d("String Buffer Length:-",String.valueOf(stringBuilder.length()));
                    if(stringBuilder.length()>Integer.MAX_VALUE){
                        throw new Exception("received data is too long");
                    }
                }
                viewresult6 = stringBuilder.toString();
                Log.d(TAG,viewresult6);
            }
        } catch(Exception e) {
            Log.d(TAG,"Exception");
        } finally{
            try {
                if (outputStreamWriter!=null){
                    outputStreamWriter.close();
                }
                if (inputStream!=null){
                    inputStream.close();
                }
                if (bufferedReader!=null){
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Log.d(TAG,"IO Exception");
            }
        }
        try {
            constructiontypearr=new ArrayList<>();
            jsonArray=new JSONArray(viewresult6);
            for (int k=0;k<jsonArray.length();k++){
                JSONObject jsonObject1=jsonArray.getJSONObject(k);
                // AHP_ISSR_ID becomes the construction type code, which the next requests send as
                // Construction_Type.
                viewconstuctiontypecode1=jsonObject1.getString("AHP_ISSR_ID");
                viewconstructiontype1=jsonObject1.getString("Construction_Type");

                ctbf=new ConstructionTypeBeanFile(viewconstuctiontypecode1,viewconstructiontype1);
                constructiontypearr.add(ctbf);
            }
        } catch (JSONException e) {
            Log.d(TAG,"Exception JSON");
        } catch (Exception e){
            Log.d(TAG,"Exception");
        }
    }

    /**
     * Adds the chosen construction type code to the fields of the previous request. Each element's
     * Completion_Code becomes the status code that the photo list request sends as
     * Construction_Stage. Its label is read from the key Construction_Type.
     */
    public void getConstructionStatusList(){
        URL url=null;
        int responseCode;
        JSONArray jsonArray;
        JSONObject jsonObject;
        HttpURLConnection httpURLConnection=null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedReader bufferedReader = null;
        viewresult7=null;
        try{
            url=new URL(url_constructionstatus_sent);
            httpURLConnection=(HttpURLConnection)url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.addRequestProperty("Accept","application/json");
            httpURLConnection.setRequestProperty("Content-Type","application/json");
            httpURLConnection.setRequestProperty("Connection","Keep-Alive");
            httpURLConnection.connect();
            jsonObject=new JSONObject();
            jsonObject.put("Annexure_ID",viewprojectannextureid);
            jsonObject.put("LocationCode",viewlocationannexurecode);
            jsonObject.put("TowerNo",towerno_value);
            // viewconstructiontypecode is set by the construction type spinner, or restored from
            // the saved Constructiontype key.
            jsonObject.put("Construction_Type",viewconstructiontypecode);
            outputStreamWriter=new OutputStreamWriter(httpURLConnection.getOutputStream());
            outputStreamWriter.write(jsonObject.toString());
            outputStreamWriter.flush();
            InputStream inputStream=httpURLConnection.getInputStream();
            responseCode=httpURLConnection.getResponseCode();
            Log.d(TAG,"Response code: "+responseCode);
            Log.d(TAG,"JSON Object: "+jsonObject.toString());
            if(responseCode==HttpURLConnection.HTTP_OK) {
                bufferedReader= new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                    Log.d("String Buffer Length:-",String.valueOf(stringBuilder.length()));
                    if(stringBuilder.length()>Integer.MAX_VALUE){
                        throw new Exception("received data is too long");
                    }
                }
                viewresult7 = stringBuilder.toString();
                Log.d(TAG,viewresult7);
            }
        } catch(Exception e) {
            Log.d(TAG,"Exception");
        } finally{
            try {
                if (outputStreamWriter!=null){
                    outputStreamWriter.close();
                }
                if (bufferedReader!=null){
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Log.d(TAG,"IO Exception");
            }
        }
        try {
            constructionstatusarr=new ArrayList<>();
            jsonArray=new JSONArray(viewresult7);
            for (int k=0;k<jsonArray.length();k++){
                JSONObject jsonObject1=jsonArray.getJSONObject(k);
                viewconstructionstatuscode1=jsonObject1.getString("Completion_Code");
                // The label comes from the Construction_Type key of the status reply.
                viewconstructionstatus1=jsonObject1.getString("Construction_Type");

                csbf=new ConstructionStatusBeanFile(viewconstructionstatuscode1,viewconstructionstatus1);
                constructionstatusarr.add(csbf);
            }
        } catch (JSONException e) {
            Log.d(TAG,"Exception JSON");
        } catch (Exception e){
            Log.d(TAG,"Exception");
        }
    }

    /**
     * Posts the whole selection, eleven fields, and turns each returned record into a
     * PhotoListStatusBeanFile for the dialog grid. On the restore path every field comes from the
     * saved filter, because the spinners have not run yet.
     */
    public void UserPostProjectPhotoStatus(){
        URL url = null;
        JSONObject jsonObject;
        JSONArray jsonArray;
        HttpURLConnection httpURLConnection = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedReader bufferedReader = null;
        int responseCode;
        viewresult8=null;
        try {
            url = new URL(url_photostatus_sent);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.addRequestProperty("Accept", "application/json");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.connect();
            jsonObject = new JSONObject();
            jsonObject.put("State_Code", viewstatecode1);
            jsonObject.put("District_Code", viewdistrictcode1);
            jsonObject.put("City_Code", viewulbcode1);
            jsonObject.put("ComponentType", sharemissioncode);
            // Fin_Years carries the year text; the restore path fills it from the saved
            // Financialyear key.
            jsonObject.put("Fin_Years",viewfinancialyear);
            jsonObject.put("Quarter_ID",viewquarterid);
            jsonObject.put("Annexure_ID", viewprojectannextureid);
            jsonObject.put("LocationCode", viewlocationannexurecode);
            jsonObject.put("Construction_Type", viewconstructiontypecode);
            jsonObject.put("Construction_Stage", viewconstructionstatuscode);
            jsonObject.put("TowerNo", towerno_value);
            outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
            outputStreamWriter.write(jsonObject.toString());
            outputStreamWriter.flush();
            // An error status throws here, as in the other POST helpers, so viewresult8 stays null
            // and onPostExecute shows "Server Not Responding!".
            InputStream inputStream = httpURLConnection.getInputStream();
            responseCode = httpURLConnection.getResponseCode();
            Log.d(TAG, "Response code: " + responseCode);
            Log.d(TAG, "JSON Object: " + jsonObject.toString());
            if (responseCode == HttpURLConnection.HTTP_OK) {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer stringBuffer = new StringBuffer();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line);
                    Log.d(TAG, String.valueOf(stringBuffer.length()));
                    if(stringBuffer.length()>Integer.MAX_VALUE){
                        throw new Exception("received data is too long");
                    }
                }
                viewresult8 = stringBuffer.toString();
                Log.d(TAG, viewresult8);
            }
        } catch (Exception e) {
            Log.d(TAG, "Exception");
        } finally {
            try {
                if (outputStreamWriter != null) {
                    outputStreamWriter.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Log.d(TAG, "IOException");
            }
        }
        try {
            // clear runs before the parse, so a failed request leaves an empty list. onPostExecute
            // decides from viewresult8, not from the list, whether to open the dialog.
            photoliststatusarr.clear();
            jsonArray=new JSONArray(viewresult8);
            for (int k=0;k<jsonArray.length();k++){
                JSONObject jsonObject1=jsonArray.getJSONObject(k);
                recordid1 = jsonObject1.getString("Record_ID");
                imagebytestring1 = jsonObject1.getString("Image1");
                image_byte_str2 = jsonObject1.getString("Image2");
                // The name, year and quarter values are fixed text and are not read from the
                // reply.
                imagename1 = "no name";
                imagestatus1 = jsonObject1.getString("Status");
                sharestatecode = jsonObject1.getString("State_Code");
                sharedistrictcode = jsonObject1.getString("District_Code");
                shareulbcode = jsonObject1.getString("City_Code");
                sharefinancialyear = "no finyear";
                sharequarterid = "no qtr_id";
                shareprojectannextureid = jsonObject1.getString("Annexure_ID");
                sharemissioncomponenttype = jsonObject1.getString("ComponentType");
                sharelocationannexurecode = jsonObject1.getString("LocationCode");
                sharetowerno = jsonObject1.getString("TowerNo");
                shareconstructiontypecode = jsonObject1.getString("Construction_Type");
                shareconstructionstatuscode = jsonObject1.getString("Construction_Stage");
                // Status codes are matched without regard to case: P gives Pending, A gives
                // Approved, R gives Reject. For example, a record with Status "a" shows Approved.
                // Any other code leaves newimagestatus1 as the previous record set it, or null for
                // the first record.
                if (imagestatus1.equalsIgnoreCase("P")){
                    newimagestatus1="Pending";
                } else if (imagestatus1.equalsIgnoreCase("A")) {
                    newimagestatus1="Approved";
                } else if (imagestatus1.equalsIgnoreCase("R")) {
                    newimagestatus1="Reject";
                }

                // The values are passed by position, so their order here has to follow the
                // constructor's parameter order.
                plsb = new PhotoListStatusBeanFile(recordid1,imagename1,newimagestatus1,imagebytestring1,image_byte_str2,sharemissioncomponenttype,sharestatecode,sharedistrictcode,shareulbcode,sharefinancialyear,sharequarterid,shareprojectannextureid,sharelocationannexurecode,shareconstructiontypecode,shareconstructionstatuscode,sharetowerno);
                photoliststatusarr.add(plsb);
            }
        } catch (JSONException e) {
            Log.d(TAG,"JSONException");
        } catch (Exception e){
            Log.d(TAG,"Exception");
        }
    }

    /**
     * Installs the platform's default trust managers. Calling init with a null KeyStore makes the
     * factory use the system trust store.
     */
    private static void useDefaultTrustManagers() {
        // Install the platform's default trust managers
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            // The factory becomes the default for HttpsURLConnection objects created after this
            // call, across the whole process. Connections that are already open keep their own
            // factory.
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            // On any failure the default factory is left as it was and the exception is only
            // logged.
            Log.d(TAG,"Socket Leayer Exception");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Ends the location updates requested in onCreate, however the screen was left.
     */
    @Override
    protected void onDestroy() {
        lm.removeUpdates(ll);
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        // Clearing both files means the next visit starts with an empty heading and without
        // listing photos automatically, since onCreate reads ComponentName and statusaccess from
        // them. apply writes to disk in the background, but the in-memory values are cleared at
        // once.
        getSharedPreferences("com.pmayapp.missioncomponent",Context.MODE_PRIVATE).edit().clear().apply();
        getSharedPreferences("com.pmayapp.getphotostatus",Context.MODE_PRIVATE).edit().clear().apply();
        // itn is the shared Intent, so any WebsiteLink extra from an earlier link tap goes along
        // to the Dashboard.
        itn.setClass(this, Dashboard.class);
        startActivity(itn);
        finish();
    }


    /**
     * First step of the chain. On success it shows the user's state, district and city names and
     * starts the year list. On a reply starting with null, or on a failure, it hides the year
     * section and the chain stops.
     */
    class ViewUserStateInfoDetails extends AsyncTask<Void,Void,Void>{
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the spinners stay out of reach while the request
            // runs. Calling setCancelable after show still takes effect. The same dialog pattern
            // is used in every task below.
            pd=new ProgressDialog(ViewPhotoStatus.this);
            pd.setMessage("Please wait....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the worker thread. The fields it writes are read in onPostExecute, which
            // AsyncTask runs on the UI thread after this returns.
            getUserStateDetails();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            try{
                // A reply starting with the text null counts as no data. A null viewresult, left
                // by a failed request, makes startsWith throw, which lands in the catch below.
                if (viewresult.startsWith("null",0)){
                    Toast.makeText(ViewPhotoStatus.this, "No User Information!", Toast.LENGTH_LONG).show();
                    viewfinancialyearlinear.setVisibility(View.GONE);
                }else{
                    textviewstate.setText(textviewstate1);
                    textviewdistrict.setText(textviewdistrict1);
                    textviewulbname.setText(textviewulbname1);
                    // Only a reply that succeeds moves the chain on to the year list.
                    new ViewGetFinancialYearList().execute();
                }
            } catch (Exception e){
                Toast.makeText(ViewPhotoStatus.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
                viewfinancialyearlinear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the year spinner and resets every section below it, which also clears the typed tower
     * number. It is started by the user-info task and again after each photo list that returns
     * data, which puts the screen back at its first choice.
     */
    class ViewGetFinancialYearList extends AsyncTask<Void,Void,Void>{
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            pd=new ProgressDialog(ViewPhotoStatus.this);
            pd.setMessage("Please wait....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getFinancialYearList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            try{
                // viewresult2 is not reset before the request, so a failed repeat call reaches
                // this check with the previous reply and rebuilds the spinner from it.
                if (viewresult2.startsWith("null",0)){
                    Toast.makeText(ViewPhotoStatus.this, "Financial Year details not found!", Toast.LENGTH_LONG).show();
                    viewfinancialyearlinear.setVisibility(View.GONE);
                    viewquarterlinear.setVisibility(View.GONE);
                    viewprojectannexurelinear.setVisibility(View.GONE);
                    viewlocationannexurelinear.setVisibility(View.GONE);
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    viewtowernolinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);
                    editviewtowerno.setText("");
                }else{
                    viewfinancialyearlinear.setVisibility(View.VISIBLE);
                    viewquarterlinear.setVisibility(View.GONE);
                    viewprojectannexurelinear.setVisibility(View.GONE);
                    viewlocationannexurelinear.setVisibility(View.GONE);
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    viewtowernolinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);
                    editviewtowerno.setText("");

                    fyac=new FinancialYearAdapterClass(ViewPhotoStatus.this,0,financialyeararr);
                    // NothingSelectedSpinnerAdapter wraps the year adapter, with
                    // R.layout.financial_year_list as its empty row at position 0. That is why the
                    // listener below subtracts one.
                    viewfinancialyearspn.setAdapter(new NothingSelectedSpinnerAdapter(fyac,R.layout.financial_year_list,ViewPhotoStatus.this));
                    viewfinancialyearspn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Example: with three years the spinner has rows 0 to 3. Picking row 2
                            // gives position 1, the second year in fyac. Row 0 gives -1 and starts
                            // nothing; a Spinner reports that row as its first selection after
                            // setAdapter, so building the spinner does not fire the next request.
                            position=position-1;
                            if (position!=-1 && position>=0){
                                fybf=fyac.getItem(position);
                                viewfinancialid=fybf.getFinancialid().toString();
                                viewfinancialyear=fybf.getFinancialyear().toString();

                                // Choosing a year loads the quarters.
                                new ViewGetQuarterList().execute();
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });
                }
            } catch (Exception e){
                Toast.makeText(ViewPhotoStatus.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
                // On failure the year section is hidden along with everything below it, so the
                // user cannot go on until a later call succeeds.
                viewfinancialyearlinear.setVisibility(View.GONE);
                viewquarterlinear.setVisibility(View.GONE);
                viewprojectannexurelinear.setVisibility(View.GONE);
                viewlocationannexurelinear.setVisibility(View.GONE);
                viewconstructiontypelinear.setVisibility(View.GONE);
                viewconstructionstatuslinear.setVisibility(View.GONE);
                viewtowernolinear.setVisibility(View.GONE);
                submitbtn.setVisibility(View.GONE);
                editviewtowerno.setText("");
            }
        }
    }

    /**
     * Same pattern as the other list tasks. Choosing a quarter loads the projects.
     */
    class ViewGetQuarterList extends AsyncTask<Void,Void,Void>{
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            pd=new ProgressDialog(ViewPhotoStatus.this);
            pd.setMessage("Please wait....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getQuarterList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            try{
                // viewresult3 is reset to null before each request, so a failed call throws on
                // startsWith and goes to the catch rather than reusing old quarters.
                if (viewresult3.startsWith("null",0)){
                    Toast.makeText(ViewPhotoStatus.this, "Quarter list not found!", Toast.LENGTH_LONG).show();
                    viewquarterlinear.setVisibility(View.GONE);
                    viewprojectannexurelinear.setVisibility(View.GONE);
                    viewlocationannexurelinear.setVisibility(View.GONE);
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    viewtowernolinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);
                    editviewtowerno.setText("");
                }else{
                    viewquarterlinear.setVisibility(View.VISIBLE);
                    // The scroll is posted so that it runs from the view's message queue after the
                    // new visibility is applied, bringing the section just shown into view at the
                    // bottom. Each later step scrolls the same way.
                    final ScrollView viewquarterscroll = ViewPhotoStatus.this.findViewById(R.id.scrollViewStatus);
                    viewquarterscroll.post(new Runnable() {
                        @Override
                        public void run() {
                            viewquarterscroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    viewprojectannexurelinear.setVisibility(View.GONE);
                    viewlocationannexurelinear.setVisibility(View.GONE);
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    viewtowernolinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);
                    editviewtowerno.setText("");

                    qac=new QuarterAdapterClass(ViewPhotoStatus.this,0,quarterarr);
                    viewquarterspn.setAdapter(new NothingSelectedSpinnerAdapter(qac,R.layout.quarter_list,ViewPhotoStatus.this));
                    viewquarterspn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            position=position-1;
                            if (position!=-1 && position>=0){
                                qbf = qac.getItem(position);
                                viewquarterid = qbf.getQuarterid().toString();
                                viewquarter = qbf.getQuarter().toString();

                                // viewquarterid is not sent by the project request started here;
                                // only the photo list request uses it.
                                new ViewGetProjectAnnexureList().execute();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });
                }
            } catch (Exception e){
                Toast.makeText(ViewPhotoStatus.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
                viewquarterlinear.setVisibility(View.GONE);
                viewprojectannexurelinear.setVisibility(View.GONE);
                viewlocationannexurelinear.setVisibility(View.GONE);
                viewconstructiontypelinear.setVisibility(View.GONE);
                viewconstructionstatuslinear.setVisibility(View.GONE);
                viewtowernolinear.setVisibility(View.GONE);
                submitbtn.setVisibility(View.GONE);
                editviewtowerno.setText("");
            }
        }
    }

    /**
     * Shows the project spinner and resets the location, construction and tower sections and the
     * submit button. Choosing a project stores its annexure id, which every later request sends.
     */
    class ViewGetProjectAnnexureList extends AsyncTask<Void,Void,Void>{
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd=new ProgressDialog(ViewPhotoStatus.this);
            pd.setMessage("Please wait....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getProjectAnnexureList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            try{
                // A reply of the literal text null hides this section and everything below it, so
                // the user has to choose another quarter to try again.
                if (viewresult4.startsWith("null",0)){
                    Toast.makeText(ViewPhotoStatus.this, "Project Annexure list not found!", Toast.LENGTH_LONG).show();
                    viewprojectannexurelinear.setVisibility(View.GONE);
                    viewlocationannexurelinear.setVisibility(View.GONE);
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    viewtowernolinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);
                    editviewtowerno.setText("");
                }else{
                    viewprojectannexurelinear.setVisibility(View.VISIBLE);
                    final ScrollView viewprojectannexurescroll = ViewPhotoStatus.this.findViewById(R.id.scrollViewStatus);
                    viewprojectannexurescroll.post(new Runnable() {
                        @Override
                        public void run() {
                            viewprojectannexurescroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    viewlocationannexurelinear.setVisibility(View.GONE);
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    viewtowernolinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);
                    editviewtowerno.setText("");

                    paac=new ProjectAnnexureAdapterClass(ViewPhotoStatus.this,0,projectannexurearr);
                    viewprojectannexurespn.setAdapter(new NothingSelectedSpinnerAdapter(paac,R.layout.project_annexure,ViewPhotoStatus.this));
                    viewprojectannexurespn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            position=position-1;
                            // Only a real row starts the location request; the empty row at
                            // position 0 maps to -1 and is skipped.
                            if (position!=-1 && position>=0){
                                pabf = paac.getItem(position);
                                viewprojectannextureid = pabf.getAnnexureid().toString();
                                viewprojectannexturename = pabf.getProjectname().toString();

                                new ViewGetLocationAnnexureList().execute();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });
                }
            } catch (Exception e){
                Toast.makeText(ViewPhotoStatus.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
                viewprojectannexurelinear.setVisibility(View.GONE);
                viewlocationannexurelinear.setVisibility(View.GONE);
                viewconstructiontypelinear.setVisibility(View.GONE);
                viewconstructionstatuslinear.setVisibility(View.GONE);
                viewtowernolinear.setVisibility(View.GONE);
                submitbtn.setVisibility(View.GONE);
                editviewtowerno.setText("");
            }
        }
    }

    /**
     * Shows the location spinner. Choosing a location leads to the tower number step, not straight
     * to construction types, because the construction type request needs a tower number.
     */
    class ViewGetLocationAnnexureList extends AsyncTask<Void,Void,Void>{
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd=new ProgressDialog(ViewPhotoStatus.this);
            pd.setMessage("Please wait....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getLocationAnnexureList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            try{
                // A failed request leaves viewresult5 null. startsWith then throws, and the catch
                // hides the same sections as the not-found branch but shows a different message.
                if (viewresult5.startsWith("null",0)){
                    Toast.makeText(ViewPhotoStatus.this, "Location Annexure list not found!", Toast.LENGTH_LONG).show();
                    viewlocationannexurelinear.setVisibility(View.GONE);
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    viewtowernolinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);
                    editviewtowerno.setText("");
                }else{
                    viewlocationannexurelinear.setVisibility(View.VISIBLE);
                    final ScrollView viewlocationannexurescroll = ViewPhotoStatus.this.findViewById(R.id.scrollViewStatus);
                    viewlocationannexurescroll.post(new Runnable() {
                        @Override
                        public void run() {
                            viewlocationannexurescroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    viewtowernolinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);
                    editviewtowerno.setText("");

                    laac=new LocationAnnexureAdapterClass(ViewPhotoStatus.this,0,locationannexurearr);
                    viewlocationannexurespn.setAdapter(new NothingSelectedSpinnerAdapter(laac,R.layout.location_annexure_list,ViewPhotoStatus.this));
                    viewlocationannexurespn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            position=position-1;
                            if (position!=-1 && position>=0){
                                labf = laac.getItem(position);
                                viewlocationannexurecode = labf.getLocationcode().toString();
                                viewlocationannexurename = labf.getLocationname().toString();
                                // The tower number request sends the location codes and the
                                // annexure id; the location code chosen here is used from the
                                // construction type request onward.
                                new GetTowerNo().execute();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });
                }
            } catch (Exception e){
                Toast.makeText(ViewPhotoStatus.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
                viewlocationannexurelinear.setVisibility(View.GONE);
                viewconstructiontypelinear.setVisibility(View.GONE);
                viewconstructionstatuslinear.setVisibility(View.GONE);
                viewtowernolinear.setVisibility(View.GONE);
                submitbtn.setVisibility(View.GONE);
                editviewtowerno.setText("");
            }
        }
    }

    /**
     * Fills the construction type spinner. A reply starting with null hides only the type, status
     * and submit parts and keeps the tower section and the typed text. The failure path also hides
     * the tower section and clears the text.
     */
    class ViewGetConstructionTypeList extends AsyncTask<Void,Void,Void>{
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd=new ProgressDialog(ViewPhotoStatus.this);
            pd.setMessage("Please wait....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getConstructionTypeList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            try{
                if (viewresult6.startsWith("null",0)){
                    Toast.makeText(ViewPhotoStatus.this, "Construction Type list not found!", Toast.LENGTH_LONG).show();
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);
                }else{
                    viewconstructiontypelinear.setVisibility(View.VISIBLE);
                    final ScrollView viewconstructiontypescroll = ViewPhotoStatus.this.findViewById(R.id.scrollViewStatus);
                    viewconstructiontypescroll.post(new Runnable() {
                        @Override
                        public void run() {
                            viewconstructiontypescroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);

                    ctac= new ConstructionTypeAdapterClass(ViewPhotoStatus.this,0,constructiontypearr);
                    viewconstructiontypespn.setAdapter(new NothingSelectedSpinnerAdapter(ctac,R.layout.construction_type_list,ViewPhotoStatus.this));
                    viewconstructiontypespn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            position=position-1;
                            if (position!=-1 && position>=0){
                                ctbf=ctac.getItem(position);
                                // The code, not the label, is what the status and photo list
                                // requests send as Construction_Type.
                                viewconstructiontypecode = ctbf.getAhp_issr_id().toString();
                                viewconstructiontype = ctbf.getConstructiontype().toString();

                                new ViewGetConstructionStatusList().execute();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });
                }
            } catch (Exception e){
                Toast.makeText(ViewPhotoStatus.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
                viewconstructiontypelinear.setVisibility(View.GONE);
                viewconstructionstatuslinear.setVisibility(View.GONE);
                viewtowernolinear.setVisibility(View.GONE);
                submitbtn.setVisibility(View.GONE);
                editviewtowerno.setText("");
            }
        }
    }

    /**
     * Last list step of the chain. The submit button appears only once a status is chosen here.
     */
    class ViewGetConstructionStatusList extends AsyncTask<Void,Void,Void>{
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd=new ProgressDialog(ViewPhotoStatus.this);
            pd.setMessage("Please wait....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getConstructionStatusList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            try{
                // A status reply starting with null clears the typed tower text but leaves the
                // tower and type sections visible, so a different type can be picked.
                if (viewresult7.startsWith("null",0)){
                    Toast.makeText(ViewPhotoStatus.this, "Construction Status list not found!", Toast.LENGTH_LONG).show();
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);
                    editviewtowerno.setText("");
                }else{
                    viewconstructionstatuslinear.setVisibility(View.VISIBLE);
                    final ScrollView viewconstructionstatusscroll = ViewPhotoStatus.this.findViewById(R.id.scrollViewStatus);
                    viewconstructionstatusscroll.post(new Runnable() {
                        @Override
                        public void run() {
                            viewconstructionstatusscroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    submitbtn.setVisibility(View.GONE);

                    csac=new ConstructionStatusAdapterClass(ViewPhotoStatus.this,0,constructionstatusarr);
                    viewconstructionstatusspn.setAdapter(new NothingSelectedSpinnerAdapter(csac,R.layout.construction_status_list,ViewPhotoStatus.this));
                    viewconstructionstatusspn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            position=position-1;
                            if (position!=-1 && position>=0){
                                csbf=csac.getItem(position);
                                viewconstructionstatuscode = csbf.getCompletion_code().toString();
                                viewconstructionstatus = csbf.getConstructionstatus().toString();
                                // Choosing a status is what shows the submit button; every earlier
                                // step hides it again.
                                submitbtn.setVisibility(View.VISIBLE);
                                final ScrollView submitbttscroll = ViewPhotoStatus.this.findViewById(R.id.scrollViewStatus);
                                submitbttscroll.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        submitbttscroll.fullScroll(View.FOCUS_DOWN);
                                    }
                                });
                                // A new editor listener is set on each status choice and replaces
                                // the earlier one. A hardware Enter key or the Done action shows
                                // submit again. Returning false lets the default handling run as
                                // well, so the keyboard's own action still takes place.
                                editviewtowerno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                    @Override
                                    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                                        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                                                (actionId == EditorInfo.IME_ACTION_DONE)) {
                                            Log.i(TAG, "Enter pressed");
                                            submitbtn.setVisibility(View.VISIBLE);
                                            final ScrollView submitbttscroll = ViewPhotoStatus.this.findViewById(R.id.scrollViewStatus);
                                            submitbttscroll.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    submitbttscroll.fullScroll(View.FOCUS_DOWN);
                                                }
                                            });
                                        }
                                        return false;
                                    }
                                });
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });
                }
            } catch (Exception e){
                Toast.makeText(ViewPhotoStatus.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
                viewconstructionstatuslinear.setVisibility(View.GONE);
                viewtowernolinear.setVisibility(View.GONE);
                submitbtn.setVisibility(View.GONE);
                editviewtowerno.setText("");
            }
        }
    }

    /**
     * Runs the photo list request, from the submit button or from the restore path in onCreate. If
     * the reply does not start with null, it restarts the chain at the year list and opens a
     * dialog with a grid over the records. A reply starting with null only clears the typed text,
     * with no message; a failure shows a toast.
     */
    class ProjectPhotoStatus extends AsyncTask<Void,Void,Void>{
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            // Created on the UI thread before the worker starts, because
            // UserPostProjectPhotoStatus clears and fills this list.
            photoliststatusarr=new ArrayList<>();
            pd=new ProgressDialog(ViewPhotoStatus.this);
            pd.setMessage("Please wait....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            UserPostProjectPhotoStatus();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            try {
                // A null viewresult8, left by a failed request, throws here and the catch shows
                // "Server Not Responding!".
                if (viewresult8.startsWith("null", 0)) {
                    editviewtowerno.setText("");
                } else {
                    // The year task is queued before the dialog is built. With the serial executor
                    // it runs after this task finishes, and its onPostExecute resets the filter
                    // sections below the year.
                    new ViewGetFinancialYearList().execute();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                    dialogBuilder.setTitle("List of Capture Photo!");
                    dialogBuilder.setView(R.layout.dialog_photo_listview);
                    final AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                    // The grid is looked up after show, once the dialog has inflated
                    // R.layout.dialog_photo_listview; before that, findViewById would find nothing
                    // to return.
                    final GridView gridView= alertDialog.findViewById(R.id.listviewStatusList);
                    plsa = new PhotoListStatusAdapterClass(ViewPhotoStatus.this,photoliststatusarr);
                    gridView.setAdapter(plsa);
                }
            } catch (Exception e) {
                Toast.makeText(ViewPhotoStatus.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
                editviewtowerno.setText("");
            }
        }
    }

    /**
     * Posts the three location codes and the chosen annexure id, but not the location code, and
     * collects each element's TowerNo string into towerno_value_list. The list is recreated at the
     * start, so GetTowerNo and LandType see the numbers from this call.
     */
    public void get_TowerNoList(){
        URL url = null;
        JSONObject jsonObject;
        JSONArray jsonArray;
        HttpURLConnection httpURLConnection = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedReader bufferedReader = null;
        int responseCode;
        towerno_value_list=new ArrayList<String>();
        // Reset before the request, so a failed call leaves null, which GetTowerNo and LandType
        // treat as an error.
        viewresult06=null;
        try {
            url = new URL(url_GetTowerNo);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.addRequestProperty("Accept", "application/json");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.connect();
            jsonObject = new JSONObject();
            jsonObject.put("State_Code", viewstatecode1);
            jsonObject.put("District_Code", viewdistrictcode1);
            jsonObject.put("City_Code", viewulbcode1);
            jsonObject.put("Annexure_ID", viewprojectannextureid);
            outputStreamWriter=new OutputStreamWriter(httpURLConnection.getOutputStream());
            outputStreamWriter.write(jsonObject.toString());
            outputStreamWriter.flush();
            // Unlike the other POST helpers, the response code is read before getInputStream. A
            // non-200 reply skips the if without throwing, and viewresult06 stays null.
            responseCode=httpURLConnection.getResponseCode();
            Log.d(TAG,"Response code: "+responseCode);
            if(responseCode==HttpURLConnection.HTTP_OK) {
                bufferedReader= new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                    Log.d("String Buffer Length:-",String.valueOf(stringBuilder.length()));
                    if(stringBuilder.length()>Integer.MAX_VALUE){
                        throw new Exception("received data is too long");
                    }
                }
                viewresult06 = stringBuilder.toString();
                Log.d(TAG,viewresult06);
            }
        } catch(Exception e) {
            Log.d(TAG,"Exception");
        } finally{
            try {
                if (bufferedReader!=null){
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Log.d(TAG,"IO Exception");
            }
        }
        try {
            // A reply of the literal text null fails the JSONArray parse and leaves the list
            // empty; the onPostExecute of the calling task checks the text itself.
            towerno_value_list.clear();
            jsonArray=new JSONArray(viewresult06);
            for (int k=0;k<jsonArray.length();k++){
                JSONObject jsonObject1=jsonArray.getJSONObject(k);
                towerno_value_list.add(jsonObject1.getString("TowerNo"));
            }
        } catch (JSONException e) {
            Log.d(TAG,"Exception JSON");
        } catch (Exception e){
            Log.d(TAG,"Exception");
        }
    }

    /**
     * Fills the tower number spinner with plain strings. It is started by a location choice, by a
     * project type choice, and by a land type choice when the mission code is 04.
     */
    class GetTowerNo extends AsyncTask<Void,Void,Void>{
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd=new ProgressDialog(ViewPhotoStatus.this);
            pd.setMessage("Please wait....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            get_TowerNoList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            try{
                // If get_TowerNoList got no 200 reply, viewresult06 is null and startsWith
                // throws. The catch below only shows a toast and leaves the
                // sections as they were.
                if (viewresult06.startsWith("null",0)){
                    // A tower list reply starting with null hides the location section as well as
                    // the tower section and everything below.
                    Toast.makeText(ViewPhotoStatus.this, "Location Annexure list not found!", Toast.LENGTH_LONG).show();
                    viewlocationannexurelinear.setVisibility(View.GONE);
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    viewtowernolinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);
                    editviewtowerno.setText("");
                }else{
                    viewtowernolinear.setVisibility(View.VISIBLE);
                    final ScrollView viewlocationannexurescroll = ViewPhotoStatus.this.findViewById(R.id.scrollViewStatus);
                    viewlocationannexurescroll.post(new Runnable() {
                        @Override
                        public void run() {
                            viewlocationannexurescroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);

                    // TowerNoAdapterClass wraps plain strings, so getItem returns the tower number
                    // itself.
                    towerno_adpaterclass=new TowerNoAdapterClass(ViewPhotoStatus.this,0,towerno_value_list);
                    view_tower_list_spin.setAdapter(new NothingSelectedSpinnerAdapter(towerno_adpaterclass,R.layout.towerno_list,ViewPhotoStatus.this));
                    view_tower_list_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            position=position-1;
                            if (position!=-1 && position>=0){
                                // towerno_value is what every later request sends as TowerNo; the
                                // construction type list comes next.
                                towerno_value = towerno_adpaterclass.getItem(position);
                                viewtowernolinear.setVisibility(View.VISIBLE);
                                new ViewGetConstructionTypeList().execute();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });
                }
            } catch (Exception e){
                Toast.makeText(ViewPhotoStatus.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds two fixed project type names in the background, with no request, and shows the
     * project type spinner. Any choice starts the tower number step; which type was chosen is not
     * stored.
     */
    class GetProjectType extends AsyncTask<Void,Void,Void>{
        ProgressDialog pd;
        ProjectTypeAdapterClass ptac;
        ArrayList projecttype_list;
        @Override
        protected void onPreExecute() {
            pd=new ProgressDialog(ViewPhotoStatus.this);
            pd.setMessage("Please wait....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
            // strresult_projecttype is given this fixed text and nothing else in the class, so the
            // check for a reply starting with null in onPostExecute does not match.
            strresult_projecttype="I from local";
        }

        @Override
        protected Void doInBackground(Void... params) {
            projecttype_list=new ArrayList<>();
            projecttype_list.add("Land Existing Slum");
            projecttype_list.add("Green Field Land");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            try{
                // Because of that fixed text, this branch is not taken; only an exception reaches
                // the hiding code in the catch.
                if (strresult_projecttype.startsWith("null",0)){
                    Toast.makeText(ViewPhotoStatus.this, "Land Type details not found!", Toast.LENGTH_LONG).show();
                    linearLandtype.setVisibility(View.GONE);
                    linearPmayProjectType.setVisibility(View.GONE);
                }else{
                    linearPmayProjectType.setVisibility(View.VISIBLE);
                    ptac=new ProjectTypeAdapterClass(ViewPhotoStatus.this,0,projecttype_list);
                    spinnerpmayprojecttype.setAdapter(new NothingSelectedSpinnerAdapter(ptac,R.layout.projecttype_list,ViewPhotoStatus.this));
                    spinnerpmayprojecttype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            position=position-1;
                            if (position!=-1 && position>=0){
                                new GetTowerNo().execute();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });
                }
            } catch (Exception e){
                Toast.makeText(ViewPhotoStatus.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
                linearLandtype.setVisibility(View.GONE);
                linearPmayProjectType.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Makes no request: doInBackground returns at once, and onPostExecute rebuilds the tower
     * spinner from the viewresult06 and towerno_value_list left by the last get_TowerNoList. If
     * that has not run, viewresult06 is null, startsWith throws, and only the toast appears.
     */
    class LandType extends AsyncTask<Void,Void,Void>{
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd=new ProgressDialog(ViewPhotoStatus.this);
            pd.setMessage("Please wait....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            try{
                if (viewresult06.startsWith("null",0)){
                    Toast.makeText(ViewPhotoStatus.this, "Location Annexure list not found!", Toast.LENGTH_LONG).show();
                    viewlocationannexurelinear.setVisibility(View.GONE);
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    viewtowernolinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);
                    editviewtowerno.setText("");
                }else{
                    viewtowernolinear.setVisibility(View.VISIBLE);
                    final ScrollView viewlocationannexurescroll = ViewPhotoStatus.this.findViewById(R.id.scrollViewStatus);
                    viewlocationannexurescroll.post(new Runnable() {
                        @Override
                        public void run() {
                            viewlocationannexurescroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    viewconstructiontypelinear.setVisibility(View.GONE);
                    viewconstructionstatuslinear.setVisibility(View.GONE);
                    submitbtn.setVisibility(View.GONE);

                    // This repeats the GetTowerNo adapter and listener, so a tower choice here
                    // also starts the construction type list.
                    towerno_adpaterclass=new TowerNoAdapterClass(ViewPhotoStatus.this,0,towerno_value_list);
                    view_tower_list_spin.setAdapter(new NothingSelectedSpinnerAdapter(towerno_adpaterclass,R.layout.towerno_list,ViewPhotoStatus.this));
                    view_tower_list_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            position=position-1;
                            if (position!=-1 && position>=0){
                                towerno_value = towerno_adpaterclass.getItem(position);
                                viewtowernolinear.setVisibility(View.VISIBLE);
                                new ViewGetConstructionTypeList().execute();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });
                }
            } catch (Exception e){
                Toast.makeText(ViewPhotoStatus.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Offers two fixed land types. The choice branches on the mission code: 02 leads to the
     * project type spinner, 04 goes straight to tower numbers, and any other code starts nothing.
     */
    class GetLandTypeList extends AsyncTask<Void,Void,Void>{
        ProgressDialog pd;
        ArrayList landtype_list;
        LandTypeAdapterClass ltac;
        @Override
        protected void onPreExecute() {
            pd=new ProgressDialog(ViewPhotoStatus.this);
            pd.setMessage("Please wait....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
            // As in GetProjectType, the fixed text keeps the check for a reply starting with null
            // from matching.
            strresult_landtype="I from local";
        }

        @Override
        protected Void doInBackground(Void... params) {
            landtype_list=new ArrayList<>();
            landtype_list.add("Private Land");
            landtype_list.add("Public Land");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            try{
                if (strresult_landtype.startsWith("null",0)){
                    Toast.makeText(ViewPhotoStatus.this, "Land Type details not found!", Toast.LENGTH_LONG).show();
                    linearLandtype.setVisibility(View.GONE);
                    linearPmayProjectType.setVisibility(View.GONE);
                }else{
                    linearLandtype.setVisibility(View.VISIBLE);
                    // The project type section stays hidden until GetProjectType shows it.
                    linearPmayProjectType.setVisibility(View.GONE);
                    ltac=new LandTypeAdapterClass(ViewPhotoStatus.this,0,landtype_list);
                    spinnerpmaylandtype.setAdapter(new NothingSelectedSpinnerAdapter(ltac,R.layout.landtype_list,ViewPhotoStatus.this));
                    spinnerpmaylandtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            position=position-1;
                            if (position!=-1 && position>=0){
                                // sharemissioncode comes from the mission component preferences,
                                // or from the saved filter when one was restored.
                                if (sharemissioncode.equals("02")){
                                    new GetProjectType().execute();
                                }else if(sharemissioncode.equals("04")) {
                                    new GetTowerNo().execute();
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });
                }
            } catch (Exception e){
                Toast.makeText(ViewPhotoStatus.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
                linearLandtype.setVisibility(View.GONE);
                linearPmayProjectType.setVisibility(View.GONE);
            }
        }
    }
}
