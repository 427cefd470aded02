package net.zentario.minecraftyourself;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import text.TextUtil;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import min3d.core.RendererActivity;
import net.zentario.minecraftyourself.models.response.LoginResponse;
import net.zentario.minecraftyourself.util.Store_pref;

public class MainActivity extends RendererActivity  {

    Store_pref mStore_pref;
    public static int REQUEST_CODE_SELECT_FILE_FROM_STORAGE = 1256;

    GoogleCloudMessaging gcm;
    ProgressDialog mProgressDialog;
    Gson mGson;

    String PROJECT_NUMBER=TextUtil.decode("");
    String regid=TextUtil.decode("");

    private String android_id = TextUtil.decode("");

    public void getRegId(){
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(MainActivity.this);
                mProgressDialog.setMessage(TextUtil.decode(""));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                String msg = TextUtil.decode("");
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }
                    regid = gcm.register(PROJECT_NUMBER);
                    msg = TextUtil.decode("") + regid;
                    Log.i(TextUtil.decode(""), msg);

                } catch (Exception ex) {
                    msg = TextUtil.decode("") + ex.getMessage();
                }
                return msg;
            }
            @Override
            protected void onPostExecute(String msg) {
                try{
                    mProgressDialog.dismiss();
                    UpdateCallApi();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.execute(null, null, null);

    }

    public void UpdateCallApi() {
        final ProgressDialog mProgressDialog = ProgressDialog.show(MainActivity.this, TextUtil.decode(""), TextUtil.decode(""));
        RequestQueue queue = Volley.newRequestQueue(this);

        StringRequest myReq = new StringRequest(Request.Method.POST,  TextUtil.decode(""), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                try {
                    LoginResponse mLoginResponse = mGson.fromJson(response, LoginResponse.class);
                    if (mLoginResponse.isStatus()) {
                        mStore_pref.isGCMupdate(true);
                    }

                } catch (Exception e) {
                    ShowToast(TextUtil.decode(""));
                }
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TextUtil.decode(""), TextUtil.decode("") + error.getMessage());
                        mProgressDialog.dismiss();
                    }
                }

        ) {
            // Uses the response body, when there is one, as the error message
            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {

                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    VolleyError error = new VolleyError(new String(volleyError.networkResponse.data));
                    volleyError = error;
                }

                return volleyError;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(TextUtil.decode(""), TextUtil.decode("") + mStore_pref.getUser().getEmail());
                params.put(TextUtil.decode(""), TextUtil.decode("") + regid);

                return params;
            }

        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myReq.setShouldCache(false);
        queue.add(myReq);


    }

    public void callImportCollection(final String url) {
        final ProgressDialog mProgressDialog = ProgressDialog.show(MainActivity.this, TextUtil.decode(""), TextUtil.decode(""));
        RequestQueue queue = Volley.newRequestQueue(this);

        StringRequest myReq = new StringRequest(Request.Method.POST,  TextUtil.decode(""), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                try {
                    LoginResponse mLoginResponse = mGson.fromJson(response, LoginResponse.class);
                    if (mLoginResponse.isStatus()) {
                        ShowToast(TextUtil.decode(""));
                    } else {
                        ShowToast(TextUtil.decode(""));
                    }

                } catch (Exception e) {
                    ShowToast(TextUtil.decode(""));
                }
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TextUtil.decode(""), TextUtil.decode("") + error.getMessage());
                        mProgressDialog.dismiss();
                    }
                }

        ) {
            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {

                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    VolleyError error = new VolleyError(new String(volleyError.networkResponse.data));
                    volleyError = error;
                }

                return volleyError;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(TextUtil.decode(""), TextUtil.decode("") + mStore_pref.getUser().getId());
                params.put(TextUtil.decode(""), TextUtil.decode("") + url);

                return params;
            }

        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myReq.setShouldCache(false);
        queue.add(myReq);


    }

    public void UpdateDeviceApi() {
        final ProgressDialog mProgressDialog = ProgressDialog.show(MainActivity.this, TextUtil.decode(""), TextUtil.decode(""));
        RequestQueue queue = Volley.newRequestQueue(this);

        StringRequest myReq = new StringRequest(Request.Method.POST,  TextUtil.decode(""), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TextUtil.decode(""), TextUtil.decode("") + response);
                mProgressDialog.dismiss();

                try {
                    LoginResponse mLoginResponse = mGson.fromJson(response, LoginResponse.class);
                    if (mLoginResponse.isStatus()) {
                        mStore_pref.isDeviceupdate(true);
                        mStore_pref.setUser(mLoginResponse.getUser());
                    }

                } catch (Exception e) {
                    ShowToast(TextUtil.decode(""));
                }
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TextUtil.decode(""), TextUtil.decode("") + error.getMessage());
                        mProgressDialog.dismiss();
                    }
                }

        ) {
            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {

                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    VolleyError error = new VolleyError(new String(volleyError.networkResponse.data));
                    volleyError = error;
                }

                return volleyError;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(TextUtil.decode(""), TextUtil.decode("") + mStore_pref.getUser().getEmail());
                params.put(TextUtil.decode(""), TextUtil.decode("") + android_id);

                return params;
            }

        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myReq.setShouldCache(false);
        queue.add(myReq);


    }

    public void importfrommobile(View view) {
        getImageFromGalary();

    }

    public void getImageFromGalary() {

        if (checkMemoryPermission()) {
            Intent i = new Intent();
            if (Build.VERSION.SDK_INT >= 19) {
                // For Android KitKat and later, we use a different intent
                i.setAction( TextUtil.decode(""));
                i.addCategory( TextUtil.decode(""));
                i.putExtra( TextUtil.decode(""), true);
                i.setType( TextUtil.decode(""));

            } else {
                i.setAction( TextUtil.decode(""));
                i.setType( TextUtil.decode(""));
            }

            startActivityForResult(i, REQUEST_CODE_SELECT_FILE_FROM_STORAGE);

        }
        else {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{ TextUtil.decode("")},
                    1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    // Interleaves random characters with the user id and pads the result to at least five characters
    public String getMyShareCode() {
        TextUtil.decode("");
        int N = TextUtil.decode("").length();

        String userid= mStore_pref.getUser().getId();

        Log.i( TextUtil.decode(""),userid);
        int lengthofuserid=userid.length();
        Random r = new Random();
        String createdshareis = TextUtil.decode("");

        for(int i = 0; i < lengthofuserid; i++) {
            createdshareis = createdshareis + TextUtil.decode("").charAt(r.nextInt(N))+ TextUtil.decode("")+userid.charAt(i);

        }


        if(createdshareis.length()<5)
        {
            do {
                createdshareis = createdshareis + TextUtil.decode("").charAt(r.nextInt(N));

            } while(createdshareis.length()<5);
        }

        Log.i( TextUtil.decode(""),createdshareis);


        return createdshareis;
    }

    public boolean checkMemoryPermission() {
        String permission =  TextUtil.decode("");
        int res = checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }
}
