/*
 * Starts the whole job from its constructor, which stores the context, URL and folder name and
 * starts one new thread that runs download. download opens an HTTP connection and turns any status
 * other than 200 into a failure. It copies the body to the file in 8 KB chunks and picks a success
 * or failure message. The message is posted to the main looper, because a Toast needs a thread
 * with a looper and the worker thread has none.
 */
package torronor.saurashtrakadvapatel;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL, started by its constructor, into the named folder on external storage under the
 * URL's file name, off the main thread, and tells the user in a toast when it is saved or failed.
 */
public class DownloadTask {
    String TAG = DownloadTask.class.getName();
    Context context;
    String downloadUrl, folderName;

    public DownloadTask(Context context, String downloadUrl, String folderName) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.folderName = folderName;
        // The fields are set before start(), so the new thread sees them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        String message;
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), folderName);
            // Returns false when the folder already exists or can't be made; in the second case,
            // opening the file below throws and leads to the failure message.
            folder.mkdirs();
            // Only the path's last segment names the file, so a URL ending in "/docs/a.pdf?v=2"
            // saves as "a.pdf", overwriting any file of that name.
            File file = new File(folder, Uri.parse(downloadUrl).getLastPathSegment());
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            try {
                // A 404, for example, becomes an IOException, so it reaches the same catch as
                // network and file errors.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // read returns -1 at end of stream, and only the bytes actually read are
                    // written, since the last chunk is usually shorter than 8192.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } finally {
                // Runs whether the copy finished or threw, before the catch below builds the
                // message.
                connection.disconnect();
            }
            message = "Saved to " + file.getAbsolutePath();
        } catch (IOException e) {
            Log.d(TAG, "Exception: " + e);
            message = "Download failed, please try again..";
        }
        final String toast = message;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
            }
        });
    }
}
