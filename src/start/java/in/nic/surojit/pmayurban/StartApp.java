/*
 * The single test starts the stub service, builds the launcher activity, and prints its title. It
 * then walks the content view tree depth-first, printing every shown view that has text or a
 * description. The service is stopped in a finally block, so the port is released even when the
 * activity fails to build.
 */
package in.nic.surojit.pmayurban;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;

import mis.MisService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: serves the stub web service on 127.0.0.1:8086, launches the manifest's
 * launcher activity, LoginPage, under Robolectric, and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MisService service = MisService.start(8086, Paths.get("stubs/mis/seed.json"));
        try {
            // setup() takes the activity through create, start and resume, so its views are laid
            // out and visible before they are printed.
            LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
            System.out.println("== " + login.getTitle() + " ==");
            print(login.findViewById(android.R.id.content));
        } finally {
            service.stop();
        }
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree, so children of a gone or invisible
        // parent never print.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The hint is appended in brackets only when one is set; an empty field therefore
            // prints as "EditText:  [hint]".
            System.out.println(view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null ? " [" + text.getHint() + "]" : ""));
        } else if (view.getContentDescription() != null) {
            System.out.println(view.getClass().getSimpleName() + ": " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                print(group.getChildAt(k));
            }
        }
    }
}
