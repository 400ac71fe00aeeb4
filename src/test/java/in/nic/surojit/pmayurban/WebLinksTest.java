/*
 * Checks that the help, FAQ, Facebook and Twitter icons each open WebUrlPage on a page of their
 * own, and that the dashboard and status screens open the same four pages, in the same order, as
 * the login screen.
 */
package in.nic.surojit.pmayurban;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class WebLinksTest extends AppTestBase {

    /** Taps the four link icons of a screen and gives the page that WebUrlPage loads for each. */
    static List<String> pages(Activity screen, int... icons) {
        // Each tap must start WebUrlPage, and the page is read as the last URL its WebView loaded.
        List<String> pages = new ArrayList<>();
        for (int icon : icons) {
            screen.findViewById(icon).performClick();
            WebUrlPage page = next(screen, WebUrlPage.class);
            pages.add(shadowOf((WebView) page.findViewById(R.id.webViewPMAYSocialSite)).getLastLoadedUrl());
        }
        return pages;
    }

    @Test
    public void eachLinkOfEachScreenOpensItsOwnPage() {
        LoginPage login = start(LoginPage.class);
        List<String> fromLogin = pages(login, R.id.imageViewLoginHelp, R.id.imageViewLoginFAQ,
                R.id.imageViewLoginFacebook, R.id.imageViewLoginTwiter);
        // A set of size four proves that no two icons share a page.
        assertEquals(4, new HashSet<>(fromLogin).size());
        Dashboard dashboard = logIn();
        assertEquals(fromLogin, pages(dashboard, R.id.imageViewDashboardHelp, R.id.imageViewDashboardFAQ,
                R.id.imageViewDashboardFacebook, R.id.imageViewDashboardTwiter));
        // Row 2 with task 1 leads to ViewPhotoStatus, the third screen checked.
        pick(dashboard, 2, 1);
        ViewPhotoStatus status = next(dashboard, ViewPhotoStatus.class);
        assertEquals(fromLogin, pages(status, R.id.imageViewStatusPhotoHelp, R.id.imageViewStatusPhotoFAQ,
                R.id.imageViewStatusPhotoFacebook, R.id.imageViewStatusPhotoTwiter));
    }
}
