/*
 * Signs the user in with a value read from Settings.Secure, then optionally sends a second request
 * with a code the user typed. onCreate skips straight to StartActivity when the stored user
 * already has a positive numeric id. Otherwise it resets the stored user when the id cannot be
 * read and then shows the form. The button handler records whether the code field is non-blank,
 * checks connectivity and calls LoginCallApi. That request's success handler stores the returned
 * user and then either calls callImportCollection, which sends the stored user's id, or opens
 * StartActivity.
 */
package net.zentario.minecraftyourself;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import app.text.bbbee;

import java.util.HashMap;
import java.util.Map;

import net.zentario.minecraftyourself.models.User;
import net.zentario.minecraftyourself.models.response.LoginResponse;
import net.zentario.minecraftyourself.util.Store_pref;

public class LoginPage extends Activity {
    Button btn_guest;
    EditText code;
    Gson mGson;
    Store_pref mStore_pref;
    /**
     * The initial value is replaced in onCreate before the button can send any request.
     */
    private String android_id = bbbee.spu("");
    /**
     * Set on each click before LoginCallApi runs and read in its success callback, while the code
     * text itself is read again only when the import request is built.
     */
    Boolean isCodeavalable = false;
    ProgressDialog progress_dialog;

    /**
     * Returns true when at least one NetworkInfo whose type name matches either of two fixed names
     * is both connected and available; networks of any other type are ignored, and both flags are
     * logged before returning.
     */
    public boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(bbbee.spu(""));
        for (NetworkInfo ni : cm.getAllNetworkInfo()) {
            if (ni.getTypeName().equalsIgnoreCase(bbbee.spu("")) && ni.isConnected() && ni.isAvailable()) {
                haveConnectedWifi = true;
            }
            if (ni.getTypeName().equalsIgnoreCase(bbbee.spu("")) && ni.isConnected() && ni.isAvailable()) {
                haveConnectedMobile = true;
            }
        }
        Log.i(bbbee.spu(""), bbbee.spu("") + haveConnectedWifi);
        Log.i(bbbee.spu(""), bbbee.spu("") + haveConnectedMobile);
        if (haveConnectedWifi || haveConnectedMobile) {
            return true;
        }
        return false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mGson = new Gson();
        this.mStore_pref = new Store_pref(this);
        // This value becomes the deviceid argument that LoginCallApi posts.
        this.android_id = Settings.Secure.getString(getContentResolver(), bbbee.spu(""));
        // Any exception while reading or parsing the stored id lands in the catch, which replaces
        // the stored user with a new one holding fixed id and email values.
        try {
            // Example: a stored id "12" parses to 12, which is greater than 0, so StartActivity
            // opens; "0" or "-3" fails the test and the form is shown with the stored user kept.
            if (Integer.parseInt(this.mStore_pref.getUser().getId()) > 0) {
                startActivity(new Intent(this, StartActivity.class));
                // finish() does not return from onCreate, so the layout and listener below are
                // still set up.
                finish();
            }
        } catch (Exception e) {
            User mUser = new User();
            mUser.setId(bbbee.spu(""));
            mUser.setEmail(bbbee.spu(""));
            this.mStore_pref.setUser(mUser);
            e.printStackTrace();
        }
        setContentView(R.layout.activity_login);
        this.btn_guest = (Button) findViewById(R.id.btn_guest);
        this.code = (EditText) findViewById(R.id.code);
        this.progress_dialog = new ProgressDialog(this);
        this.progress_dialog.setMessage(bbbee.spu(""));
        this.btn_guest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Whitespace-only input counts as no code.
                if (LoginPage.this.code.getText().toString().trim().length() > 0) {
                    LoginPage.this.isCodeavalable = true;
                } else {
                    LoginPage.this.isCodeavalable = false;
                }
                // Without connectivity only a toast is shown and no request is queued.
                if (LoginPage.this.haveNetworkConnection()) {
                    LoginPage.this.LoginCallApi(LoginPage.this.android_id);
                } else {
                    LoginPage.this.ShowToast(bbbee.spu(""));
                }
            }
        });
    }

    /**
     * Posts the device value as the only form parameter and parses the reply as a LoginResponse. A
     * progress dialog stays up until either callback dismisses it. On status true the returned
     * user is stored before the import call, because callImportCollection reads that stored user's
     * id.
     */
    public void LoginCallApi(final String deviceid) {
        final ProgressDialog mProgressDialog = ProgressDialog.show(this, bbbee.spu(""), bbbee.spu(""));
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest myReq = new StringRequest(Request.Method.POST, bbbee.spu(""), new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.e(bbbee.spu(""), bbbee.spu("") + response);
                mProgressDialog.dismiss();
                try {
                    LoginResponse mLoginResponse = LoginPage.this.mGson.fromJson(response, LoginResponse.class);
                    // With status false nothing is stored and only the server's message is shown.
                    if (mLoginResponse.isStatus()) {
                        LoginPage.this.mStore_pref.setUser(mLoginResponse.getUser());
                        if (LoginPage.this.isCodeavalable) {
                            LoginPage.this.callImportCollection(LoginPage.this.code.getText().toString().trim());
                        } else {
                            LoginPage.this.startActivity(new Intent(LoginPage.this, StartActivity.class));
                            LoginPage.this.finish();
                        }
                    }
                    // Runs on both outcomes, including after finish() or after the import request
                    // has been queued.
                    LoginPage.this.ShowToast(mLoginResponse.getMessage());
                } catch (Exception e) {
                    LoginPage.this.ShowToast(bbbee.spu(""));
                }
            }
        }, new Response.ErrorListener() {
            // Errors are only logged and the dialog dismissed; the user gets no toast.
            public void onErrorResponse(VolleyError error) {
                Log.e(bbbee.spu(""), bbbee.spu("") + error.getMessage());
                mProgressDialog.dismiss();
            }
        }) {
            // When the server sent a body, the error is replaced by one whose message is that body
            // decoded with the platform default charset, so the log shows the server's reply.
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                if (!(volleyError.networkResponse == null || volleyError.networkResponse.data == null)) {
                    volleyError = new VolleyError(new String(volleyError.networkResponse.data));
                }
                return volleyError;
            }

            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap();
                params.put(bbbee.spu(""), bbbee.spu("") + deviceid);
                return params;
            }
        };
        // Timeout of 10000 ms, 0 retries and a backoff multiplier of 1.0, which means a single
        // attempt lasting up to 10 seconds.
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        myReq.setShouldCache(false);
        queue.add(myReq);
    }

    private void ShowToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the stored user id and the given code. On status true it opens StartActivity and
     * finishes; otherwise, or on a parse failure, it shows a fixed toast. It must run after
     * LoginCallApi has stored a user.
     */
    public void callImportCollection(final String s) {
        final ProgressDialog mProgressDialog = ProgressDialog.show(this, bbbee.spu(""), bbbee.spu(""));
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest myReq = new StringRequest(Request.Method.POST, bbbee.spu(""), new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.e(bbbee.spu(""), bbbee.spu("") + response);
                mProgressDialog.dismiss();
                try {
                    LoginResponse mLoginResponse = LoginPage.this.mGson.fromJson(response, LoginResponse.class);
                    if (mLoginResponse.isStatus()) {
                        LoginPage.this.startActivity(new Intent(LoginPage.this, StartActivity.class));
                        LoginPage.this.finish();
                        // The return skips the failure toast below.
                        return;
                    }
                    LoginPage.this.ShowToast(bbbee.spu(""));
                } catch (Exception e) {
                    LoginPage.this.ShowToast(bbbee.spu(""));
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // As in LoginCallApi, errors are only logged and the dialog is closed.
                Log.e(bbbee.spu(""), bbbee.spu("") + error.getMessage());
                mProgressDialog.dismiss();
            }
        }) {
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                if (!(volleyError.networkResponse == null || volleyError.networkResponse.data == null)) {
                    volleyError = new VolleyError(new String(volleyError.networkResponse.data));
                }
                return volleyError;
            }

            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap();
                // The id is read when the body is built, so it comes from the user that
                // LoginCallApi just saved.
                params.put(bbbee.spu(""), bbbee.spu("") + LoginPage.this.mStore_pref.getUser().getId());
                params.put(bbbee.spu(""), bbbee.spu("") + s);
                return params;
            }
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        myReq.setShouldCache(false);
        queue.add(myReq);
    }
}
