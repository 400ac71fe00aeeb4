/*
 * Tests the screen that replaces both photos of a rejected record, reached through the status
 * list's update button, and checks the record the MIS service keeps afterwards. Record 2 is the
 * seeded rejected one, and an accepted update resets its status to P.
 */
package in.nic.surojit.pmayurban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.GridView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UpdateRecordTest extends AppTestBase {

    /** Lists the seeded records and taps the update button of the rejected one. */
    UpdateRecord openRejected() {
        // With the choices that listPhotos(status, 1, 2) makes, row 1 of the grid is the rejected
        // record, the only row that shows the update button.
        ViewPhotoStatus status = openTask(1, ViewPhotoStatus.class);
        GridView photos = listPhotos(status, 1, 2);
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.buttViewStatusUpdate).performClick();
        assertTrue(status.isFinishing());
        return next(status, UpdateRecord.class);
    }

    @Test
    public void newPhotosOfARejectedRecordMakeItPendingAgain() throws Exception {
        String rejected = service.photo("2").getString("Image1");
        allowLocation();
        UpdateRecord update = openRejected();
        locate(23.3, 87.9);
        // Two distinct colours give two different images, so the stored Image1 and Image2 differ.
        takePhoto(update, R.id.buttUpdateCapturePhoto, Color.MAGENTA);
        takePhoto(update, R.id.buttUpdateCapturePhoto, Color.CYAN);
        click(update, R.id.buttUpdatePhoto);

        JSONObject record = service.photo("2");
        assertEquals("P", record.getString("Status"));
        assertNotEquals(rejected, record.getString("Image1"));
        assertNotEquals(record.getString("Image1"), record.getString("Image2"));
        ViewPhotoStatus status = next(update, ViewPhotoStatus.class);
        assertEquals("T1", status.towerno_value);
        // Back on the list, row 1 now shows Pending in blue with no update button.
        assertEquals("Pending " + Integer.toHexString(Color.BLUE), ViewPhotoStatusTest.row(shownPhotos(), 1));
    }

    @Test
    public void anUpdateWithOnePhotoIsRefusedAndBackReturnsToTheList() throws Exception {
        allowLocation();
        UpdateRecord update = openRejected();
        takePhoto(update, R.id.buttUpdateCapturePhoto, Color.MAGENTA);
        click(update, R.id.buttUpdatePhoto);
        // /updatephoto refuses a request without both images, so the message names Image2 and the
        // status stays R.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Image2"));
        assertEquals("R", service.photo("2").getString("Status"));
        update.onBackPressed();
        // No listener may stay registered once the screen is left.
        assertEquals(0, listenersAfterLeaving());
        next(update, ViewPhotoStatus.class);
    }
}
