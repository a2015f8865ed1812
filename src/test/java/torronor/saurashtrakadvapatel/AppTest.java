package torronor.saurashtrakadvapatel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric against the stand-in server (stubs/server.py), which it starts
 * unless one already listens on the proxy port that the build points the app's hosts at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        String port = System.getProperty("http.proxyPort");
        if (listening(port)) {
            return;
        }
        Process server = new ProcessBuilder("python3", System.getProperty("stub.dir") + "/server.py", port)
                .redirectErrorStream(true).redirectOutput(new File("target/stub.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 200 && !listening(port); i++) {
            Thread.sleep(50);
        }
    }

    static boolean listening(String port) {
        try (Socket socket = new Socket("127.0.0.1", Integer.parseInt(port))) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper, with its clock, until the condition holds: network answers come from other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row at that position of a list, once the server's answer has filled it. */
    public static View row(View root, int listId, int position) throws InterruptedException {
        waitFor(() -> root.findViewById(listId) != null
                && ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position) != null);
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent the app started last, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the app asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = started();
        assertTrue(type.getName() + " was not started", intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
