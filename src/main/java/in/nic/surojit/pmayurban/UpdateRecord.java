/*
 * Lets the user retake two photos for one record and send them with the current position. onCreate
 * reads the record ID from the photo-status preferences, starts location updates through
 * UploadPhoto's PositionListener and wires the capture and update buttons. onActivityResult fills
 * the two image slots through UploadPhoto.showCapture. UpdatePhoto then posts the ID, the photos
 * and the position with UploadPhoto.sendRequest. Location updates run from onCreate until
 * onDestroy.
 */
package in.nic.surojit.pmayurban;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that sends two new photos for the rejected record that ViewPhotoStatus saved under
 * RecordID. After a successful update, and on Back, it returns to ViewPhotoStatus, which finds
 * statusaccess and lists the saved filter again.
 */
public class UpdateRecord extends Activity {
    /**
     * Set from the class name in onCreate and used as the log tag.
     */
    static String TAG;
    String url_updatephoto_sent;
    String recordid;
    /** The two photos as Base64 JPEG text, null until taken. */
    String image_byte_str1;
    String image_byte_str2;
    ImageView capturephoto1;
    ImageView capturephoto2;
    Button capturebtn;
    Button updatebtn;
    ConnectionDetector cd;
    LocationManager lm;
    UploadPhoto.PositionListener ll;
    Intent itn = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_record);
        TAG = this.getClass().getSimpleName();
        url_updatephoto_sent = getResources().getString(R.string.url_updatephoto_sent);
        // A missing RecordID gives an empty string, which is sent as it stands.
        recordid = getSharedPreferences("com.pmayapp.getphotostatus", Context.MODE_PRIVATE).getString("RecordID", "");

        capturephoto1 = findViewById(R.id.imageUpdateCapturePhoto1);
        capturephoto2 = findViewById(R.id.imageUpdateCapturePhoto2);
        capturebtn = findViewById(R.id.buttUpdateCapturePhoto);
        updatebtn = findViewById(R.id.buttUpdatePhoto);

        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        ll = new UploadPhoto.PositionListener(this);
        // Without a location permission, start returns at once and the listener's latitude and
        // longitude stay null.
        ll.start(lm);
        cd = new ConnectionDetector(this);

        capturebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), UploadPhoto.CAMERA_REQUEST);
            }
        });

        updatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cd.isConnectingToInternet()) {
                    new UpdatePhoto().execute();
                } else {
                    Toast.makeText(UpdateRecord.this, "No Internet Connection", Toast.LENGTH_LONG).show();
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
        // A cancelled camera, or a result with no data, leaves both photos as they were.
        if (requestCode == UploadPhoto.CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
            if (image_byte_str1 == null) {
                image_byte_str1 = UploadPhoto.showCapture(data, capturephoto1);
            } else {
                image_byte_str2 = UploadPhoto.showCapture(data, capturephoto2);
            }
        }
    }

    @Override
    public void onBackPressed() {
        backToStatus();
    }

    void backToStatus() {
        // itn is a single Intent reused for this navigation; only its target class is set here.
        itn.setClass(this, ViewPhotoStatus.class);
        startActivity(itn);
        finish();
    }

    /** Ends the location updates that onCreate started, however the screen was left. */
    @Override
    protected void onDestroy() {
        lm.removeUpdates(ll);
        super.onDestroy();
    }

    /**
     * Sends the record's new photos and position, and shows the reply's message.
     */
    class UpdatePhoto extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(UpdateRecord.this);
            pd.setMessage("Please wait....");
            pd.show();
            // The dialog cannot be dismissed with Back; onPostExecute closes it.
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Record_ID", recordid);
                // Any field still null, such as a photo not yet taken or a position with no fix,
                // is left out of the JSON, since JSONObject.put with a null value removes the key.
                jsonObject.put("Image1", image_byte_str1);
                jsonObject.put("Image2", image_byte_str2);
                jsonObject.put("Latitude", ll.latitude);
                jsonObject.put("Longitude", ll.longitude);
                // A null from sendRequest, meaning no reply or a non-200 status, reaches
                // onPostExecute as null.
                return UploadPhoto.sendRequest(url_updatephoto_sent, jsonObject);
            } catch (JSONException e) {
                Log.d(TAG, "Exception JSON");
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is closed before parsing, so it closes on every outcome.
            pd.cancel();
            try {
                // A null result makes this constructor throw, so a missing reply ends in the
                // "Server Not Responding!" toast, as does a reply without a response or status
                // key.
                JSONObject jsonObject = new JSONObject(result);
                Toast.makeText(UpdateRecord.this, jsonObject.getString("response"), Toast.LENGTH_LONG).show();
                // Only status "1" leaves the screen; any other status keeps the photos for another
                // try.
                if (jsonObject.getString("status").equals("1")) {
                    backToStatus();
                }
            } catch (Exception e) {
                Toast.makeText(UpdateRecord.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
