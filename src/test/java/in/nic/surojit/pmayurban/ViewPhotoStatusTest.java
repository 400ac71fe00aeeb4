/*
 * Checks the status screen, which loads the user's state, district and city, walks a chain of
 * spinners and lists the photo records that /photostatus matches, each with its review status.
 * row() flattens one grid row into text, so a single string compares the label, the colour and the
 * update button. The other tests cover going back, a not-found list reply and a missing network.
 */
package in.nic.surojit.pmayurban;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ViewPhotoStatusTest extends AppTestBase {

    /** The status text, its colour and whether the update button shows, of one photo row. */
    static String row(GridView photos, int position) {
        // Builds the row view fresh from the adapter instead of reading it from the screen.
        View row = photos.getAdapter().getView(position, null, photos);
        TextView status = row.findViewById(R.id.textImageStatus);
        // The colour is printed in hex, so Color.BLUE gives ff0000ff, and " update" is added only
        // when the button is visible.
        return status.getText() + " " + Integer.toHexString(status.getCurrentTextColor())
                + (row.findViewById(R.id.buttViewStatusUpdate).getVisibility() == View.VISIBLE ? " update" : "");
    }

    @Test
    public void theChosenChainListsEachPhotoWithItsReviewStatus() {
        ViewPhotoStatus status = openTask(1, ViewPhotoStatus.class);
        assertEquals("Affordable Housing in Partnership", text(status, R.id.textPmayViewStatusSelectTitle));
        assertEquals("West Bengal", text(status, R.id.textpmayviewstatusstate));
        assertEquals("Purba Bardhaman", text(status, R.id.textpmayviewstatusdistrict));
        assertEquals("Bardhaman", text(status, R.id.textpmayviewstatusulbname));
        GridView photos = listPhotos(status, 1, 2);
        assertEquals(3, photos.getAdapter().getCount());
        // /photostatus keeps the seed's order: an approved record in #006600, then a rejected one
        // in red with the update button, then a pending one in blue.
        assertEquals("Approved " + Integer.toHexString(Color.parseColor("#006600")), row(photos, 0));
        assertEquals("Reject " + Integer.toHexString(Color.RED) + " update", row(photos, 1));
        assertEquals("Pending " + Integer.toHexString(Color.BLUE), row(photos, 2));
    }

    @Test
    public void backClearsTheComponentAndReturnsToTheDashboard() {
        allowLocation();
        ViewPhotoStatus status = openTask(1, ViewPhotoStatus.class);
        status.onBackPressed();
        assertEquals(0, listenersAfterLeaving());
        assertEquals("", context.getSharedPreferences("com.pmayapp.missioncomponent", Context.MODE_PRIVATE).getString("ComponentCode", ""));
        next(status, Dashboard.class);
    }

    @Test
    public void aNotFoundReplyHidesTheStepsBelowIt() {
        ViewPhotoStatus status = openTask(1, ViewPhotoStatus.class);
        choose(status.findViewById(R.id.spinnerpmayviewstatusfinancialyear), 1);
        // Choosing a year reveals the quarter step.
        assertEquals(View.VISIBLE, status.findViewById(R.id.linearPmayViewStatusQuarter).getVisibility());
        choose(status.findViewById(R.id.spinnerpmayviewstatusquarter), 1);
        assertEquals("Project Annexure list not found!", ShadowToast.getTextOfLatestToast());
        // Every step below the failed project list hides, including the view button.
        assertEquals(View.GONE, status.findViewById(R.id.linearPmayViewStatusProjectAnnexure).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.linearPmayViewStatusLocationAnnexure).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.buttPmayViewStatus).getVisibility());
    }

    @Test
    public void noNetworkLoadsNothing() {
        logIn();
        // The component code is written directly instead of being picked on the dashboard.
        context.getSharedPreferences("com.pmayapp.missioncomponent", Context.MODE_PRIVATE).edit().putString("ComponentCode", "03").apply();
        noNetwork(context);
        ViewPhotoStatus status = start(ViewPhotoStatus.class);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(status, R.id.textpmayviewstatusstate));
        // With no request made, the state text stays empty and even the first spinner stays
        // hidden.
        assertEquals(View.GONE, status.findViewById(R.id.linearPmayViewStatusFinancialYear).getVisibility());
    }
}
