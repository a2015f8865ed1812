package torronor.saurashtrakadvapatel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start under Robolectric, its host here (README: "Start the app"): launches
 * MainActivity and, once the server has answered, prints what its screen shows.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager slider = main.findViewById(R.id.viewPager);
        waitFor(() -> slider.getAdapter() != null);
        System.out.println("Title: " + main.getTitle());
        System.out.println("Slider pages: " + slider.getAdapter().getCount());
        print(main.findViewById(R.id.main));
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
