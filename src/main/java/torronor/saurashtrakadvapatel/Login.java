/*
 * Checks that both fields are filled, then posts Action=Login with the mobile number and password
 * through Volley. A non-cancelable progress dialog stays up until either listener runs. The
 * server's Msg is toasted before Status is read. Status "1" stores the returned FamilyID with
 * SessionManager.createLoginSession and finishes, so a caller's next isLoggedIn check sees the
 * login. Request errors go to StaticMethod.showVolleyError, and JSON that can't be parsed only
 * prints a stack trace, so the user stays on the screen.
 */
package torronor.saurashtrakadvapatel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs a family in with its mobile number and password, checked by the server. On success the
 * family id is kept by SessionManager and the screen closes.
 */
public class Login extends AppCompatActivity {
    String TAG = Login.class.getName();
    EditText edtMobileNo, edtPassword;
    Button btnLogin;
    SessionManager session;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(getResources().getString(R.string.Login_Title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        session = new SessionManager(Login.this);

        // Built once and reused by every attempt; not cancelable, so back can't hide it while a
        // request is open, and only the listeners dismiss it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        edtMobileNo = (EditText) findViewById(R.id.edtMobileNo);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden on every tap, even when validation stops the login.
                StaticMethod.hideKeyboardFrom(Login.this, v);
                // The mobile number is checked first, so one tap flags at most one field;
                // TextUtils.isEmpty is only true for null or zero length, so spaces pass.
                if (TextUtils.isEmpty(edtMobileNo.getText().toString())) {
                    edtMobileNo.setError("Mobile number is required!");
                } else if (TextUtils.isEmpty(edtPassword.getText().toString())) {
                    edtPassword.setError("Password is required!");
                } else {
                    // Clears errors left from an earlier tap before sending.
                    edtMobileNo.setError(null);
                    edtPassword.setError(null);
                    LoginUser();
                }
            }
        });
    }

    public void LoginUser() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://www.community-app.example/appapi/app_api.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.wtf(TAG, "Response: " + response);
                        // Hidden before parsing, so a JSONException below still leaves the dialog
                        // closed.
                        hidepDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(Login.this, jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
                            // Status is compared as text; any value but "1", such as "0", keeps
                            // the screen open with only the toast.
                            if (jsonObject.getString("Status").equals("1")) {
                                // FamilyID is read only on success, so a failure answer doesn't
                                // need that key.
                                session.createLoginSession(jsonObject.getString("FamilyID"));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidepDialog();
                StaticMethod.showVolleyError(Login.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the form body, so the text is read at send time
                // rather than at click time.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Action", "Login");
                params.put("Mobile", edtMobileNo.getText().toString());
                params.put("Password", edtPassword.getText().toString());
                return params;
            }
        };
        // Volley.newRequestQueue starts the new queue, so the request goes out as soon as it is
        // added.
        RequestQueue requestQueue = Volley.newRequestQueue(Login.this);
        requestQueue.add(stringRequest);
    }

    private void showpDialog() {
        // The guard keeps a second tap from showing the already visible dialog again.
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
