/*
 * Holds two stateless static methods that the screens call from click handlers and Volley error
 * listeners. One hides the soft keyboard and the other turns a VolleyError's class into a toast.
 * Each call takes the caller's own context, and no state is kept between calls.
 */
package torronor.saurashtrakadvapatel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Helpers shared by the screens.
 */
public class StaticMethod {

    public static void hideKeyboardFrom(Context context, View view) {
        // The window token comes from the passed view, so that view must be attached to the window
        // that has the keyboard; flag 0 requests no special hide mode.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The screens' toast for a failed request. NoConnectionError is a NetworkError, so it is
     * tested first; an error of no listed type shows no toast.
     */
    public static void showVolleyError(Context context, VolleyError error) {
        if (error instanceof TimeoutError) {
            // Only the timeout toast is short; every other listed case uses LENGTH_LONG.
            Toast.makeText(context, "slow internet connection", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NoConnectionError) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(context, "Authentication Error please try again..", Toast.LENGTH_LONG).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(context, "Server Error please try again..", Toast.LENGTH_LONG).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(context, "Network please try again..", Toast.LENGTH_LONG).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(context, "Parse Error please try again..", Toast.LENGTH_LONG).show();
        }
    }
}
