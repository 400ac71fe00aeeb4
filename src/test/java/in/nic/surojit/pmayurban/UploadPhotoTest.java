/*
 * Covers the upload screen, where a chain of spinners and the tower field are filled in order
 * before two geotagged photos are sent to /uploadphoto. Each choice leads to the next list
 * request, so a not-found reply hides every step below it. Success is checked on the new record
 * the MIS service stores and then on the status screen.
 */
package in.nic.surojit.pmayurban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UploadPhotoTest extends AppTestBase {

    /** Chooses year 2019-2020, the first quarter, project and location, types the tower and picks the first type and stage. */
    static void chooseChain(UploadPhoto upload, String tower) {
        // Choices go from top to bottom because the later lists depend on earlier choices:
        // /anexureid takes the year, /anexurelocation the project and /constructiontype the
        // location.
        choose(upload.findViewById(R.id.spinnerpmayfinancialyear), 2);
        choose(upload.findViewById(R.id.spinnerpmayquarter), 1);
        choose(upload.findViewById(R.id.spinnerpmayprojectannexure), 1);
        choose(upload.findViewById(R.id.spinnerpmaylocationannexure), 1);
        EditText towerno = upload.findViewById(R.id.editPmayPhotoTowerNo);
        towerno.setText(tower);
        // The tower number is committed with the Done action, and idle() lets the work it starts
        // finish before the construction type is chosen.
        towerno.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        choose(upload.findViewById(R.id.spinnerpmayconstructiontype), 1);
        choose(upload.findViewById(R.id.spinnerpmayconstructionstatus), 1);
    }

    @Test
    public void uploadsTwoGeotaggedPhotosAsAPendingRecordThatTheStatusScreenLists() throws Exception {
        allowLocation();
        UploadPhoto upload = openTask(0, UploadPhoto.class);
        // The location is set after the screen opens, and the capture is tagged with 23.25, 87.85.
        locate(23.25, 87.85);
        assertEquals("Affordable Housing in Partnership", text(upload, R.id.textPmaySelectTitle));
        assertEquals("Bardhaman", text(upload, R.id.textpmayuploadulbname));
        chooseChain(upload, "T7");
        assertEquals(View.VISIBLE, upload.findViewById(R.id.linearPMAYFinalButton).getVisibility());
        takePhoto(upload, R.id.buttPmayCapturePhoto, Color.RED);
        takePhoto(upload, R.id.buttPmayCapturePhoto, Color.GREEN);
        assertTrue(text(upload, R.id.textPmayPhotoCaptrePlaceName).contains("23.25"));
        click(upload, R.id.buttPmayPhotoUpload);

        // /uploadphoto numbers a new record one past the highest Record_ID it holds, which gives
        // record 4 here.
        JSONObject record = service.photo("4");
        assertEquals("P", record.getString("Status"));
        assertEquals("T7", record.getString("TowerNo"));
        // Component 03 comes from openTask; 7B1001, L1001 and 11 come from the first-entry choices
        // of the project, location and stage spinners.
        assertEquals("03", record.getString("ComponentType"));
        assertEquals("7B1001", record.getString("Annexure_ID"));
        assertEquals("L1001", record.getString("LocationCode"));
        assertEquals("11", record.getString("Construction_Stage"));
        assertEquals(USER, record.getString("userID"));
        assertEquals("23.25", record.getString("Latitude"));
        assertEquals("87.85", record.getString("Longitude"));
        assertNotEquals(record.getString("Image1"), record.getString("Image2"));
        // The capture area hides after a successful upload.
        assertEquals(View.GONE, upload.findViewById(R.id.linearPmayPhotoCapture).getVisibility());

        upload.onBackPressed();
        assertEquals(0, listenersAfterLeaving());
        // Back clears the saved component code before returning to the dashboard.
        assertEquals("", context.getSharedPreferences("com.pmayapp.missioncomponent", Context.MODE_PRIVATE).getString("ComponentCode", ""));
        Dashboard dashboard = next(upload, Dashboard.class);
        pick(dashboard, 2, 1);
        ViewPhotoStatus status = next(dashboard, ViewPhotoStatus.class);
        // The choices made by listPhotos(status, 2, 1) match only the new record, which shows
        // Pending in blue.
        assertEquals("Pending " + Integer.toHexString(Color.BLUE), ViewPhotoStatusTest.row(listPhotos(status, 2, 1), 0));
    }

    @Test
    public void aNotFoundReplyHidesTheStepsBelowIt() {
        UploadPhoto upload = openTask(0, UploadPhoto.class);
        choose(upload.findViewById(R.id.spinnerpmayfinancialyear), 1);
        choose(upload.findViewById(R.id.spinnerpmayquarter), 1);
        // Year 1 with quarter 1 yields no project list, so the toast reports it as not found.
        assertEquals("Project Annexure list not found!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, upload.findViewById(R.id.linearPmayProjectAnnexure).getVisibility());
        assertEquals(View.GONE, upload.findViewById(R.id.linearPmayTowerNo).getVisibility());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.linearPmayQuarter).getVisibility());
    }

    @Test
    public void anUploadWithOnePhotoIsRefusedWithTheServiceMessage() throws Exception {
        allowLocation();
        UploadPhoto upload = openTask(0, UploadPhoto.class);
        locate(23.25, 87.85);
        chooseChain(upload, "T7");
        takePhoto(upload, R.id.buttPmayCapturePhoto, Color.RED);
        click(upload, R.id.buttPmayPhotoUpload);
        // /uploadphoto names every missing key in its message, so Image2 must appear, and no
        // record 4 may be created.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Image2"));
        assertNull(service.photo("4"));
        // The capture area stays visible after a refused upload.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.linearPmayPhotoCapture).getVisibility());
    }
}
