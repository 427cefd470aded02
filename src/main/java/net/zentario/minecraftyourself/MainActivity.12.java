package net.zentario.minecraftyourself;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribetra.sdk.BribeTra;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import text.TextUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import min3d.core.RendererActivity;

import net.zentario.minecraftyourself.app.MyApplication;
import net.zentario.minecraftyourself.models.News;
import net.zentario.minecraftyourself.models.response.NewsResponse;
import net.zentario.minecraftyourself.util.Store_pref;

public class MainActivity extends RendererActivity {


    int timeClicked = 0;

    // Character dialog UIs
    Dialog popcatdialog;
    ScrollView sclM, sclF, sclO;

    public static Bitmap b;
    public static Bitmap tempb;

    static boolean mSubscribedToSpecial = false;

    Gson mGson;
    NewsResponse mNewsResponse;

    // DIALOG Upload export image
    RelativeLayout dialogexport;
    Button savetodevice, cancel, upload;
    ImageView img, viewdot;
    Store_pref mStore_pref;
    MyApplication myApplication;
    Context context = this;

    String skinstring = TextUtil.decode("");
    String eyesstring = TextUtil.decode("");
    String jacketstring = TextUtil.decode("");
    String hairstring = TextUtil.decode("");
    String pantsstring = TextUtil.decode("");
    String glassesstring = TextUtil.decode("");
    String hatstring = TextUtil.decode("");
    Boolean isEdit = false;

    // Resets the character part named by the clicked view's tag
    public void emptyClick(View arg0) {
        String tempstring = arg0.getTag().toString().trim();
        Constants.tempDrawable = tempstring;
        String tempDrawable = Constants.tempDrawable;
        if (tempDrawable.equals(TextUtil.decode(""))) {
            eyesstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            hairstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            hatstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            jacketstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            pantsstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            skinstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            eyesstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            hairstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            hatstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            jacketstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            pantsstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            skinstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            eyesstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            skinstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            hairstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            hatstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            jacketstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            pantsstring = TextUtil.decode("");
        }
        beforeCreate();
        updateRender();
    }

    public void characterDialogClose(View arg0) {
        popcatdialog.dismiss();
    }

    //interstitial AD Cube ads
    public void displayInterstitial() {
        if (!mSubscribedToSpecial) {
            timeClicked++;
            if (timeClicked % 50 == 0) {
                BribeTra.Interstitial.show(this);
            }
        }
    }

    public void minecraft() {
        if (Integer.parseInt(mStore_pref.getUser().getId()) > 0) {
            Intent i = new Intent(this, ListImageActivity.class);
            startActivity(i);
        } else
            ShowToast(TextUtil.decode(""));
    }

    public void saveCustomedit(View view) {
        isEdit = true;
        sclM.setVisibility(View.GONE);
        sclF.setVisibility(View.GONE);
        sclO.setVisibility(View.GONE);


        myApplication.setmTmp(b);
        eyesstring = TextUtil.decode("");
        hairstring = TextUtil.decode("");
        hatstring = TextUtil.decode("");
        jacketstring = TextUtil.decode("");
        pantsstring = TextUtil.decode("");
        skinstring = TextUtil.decode("");
        glassesstring = TextUtil.decode("");
        if (checkMemoryPermission()) {
            exportSkin();
        } else {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{
                            TextUtil.decode(""),},
                    1);
        }
        updateRender();
    }

    public void special(View view) {
        findViewById(R.id.brn_O).callOnClick();
    }

    public void cancelCustomedit(View view) {
        isEdit = true;


        b = tempb;

        sclM.setVisibility(View.GONE);
        sclF.setVisibility(View.GONE);
        sclO.setVisibility(View.GONE);
        eyesstring = TextUtil.decode("");
        hairstring = TextUtil.decode("");
        hatstring = TextUtil.decode("");
        jacketstring = TextUtil.decode("");
        pantsstring = TextUtil.decode("");
        skinstring = TextUtil.decode("");
        glassesstring = TextUtil.decode("");
        updateRender();
    }

    private void ShowToast(final String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    public void GetNewsApi() {
        RequestQueue queue = Volley.newRequestQueue(this);
        //Params to post to server
        StringRequest myReq = new StringRequest(Request.Method.POST,
                TextUtil.decode(""),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            mNewsResponse = mGson.fromJson(response, NewsResponse.class);
                            if (mNewsResponse.isStatus() && mNewsResponse.getNews().size() > 0) {
                                int lastpos = Integer.parseInt(mStore_pref.getLastNewsid());
                                int mNewsPos = Integer.parseInt(((News) mNewsResponse.getNews().get(0)).getId());
                                if (mNewsPos > lastpos) {
                                    mStore_pref.setLastNewsid(mNewsPos + TextUtil.decode(""));
                                    viewdot.setVisibility(View.VISIBLE);

                                } else {
                                    viewdot.setVisibility(View.GONE);
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TextUtil.decode(""), TextUtil.decode("") + error.getMessage());

                    }
                }) {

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

                return params;
            }
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        myReq.setShouldCache(false);
        queue.add(myReq);

    }

    public void ExportDialog(final File file) {
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogexport.setVisibility(View.GONE);
                if (Integer.parseInt(mStore_pref.getUser().getId()) > 0) {
                    if (haveNetworkConnection()) {
                        new UploadimgUpdated(file).execute();
                    } else
                        ShowToast(TextUtil.decode(""));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(TextUtil.decode(""));

                    builder.setPositiveButton(TextUtil.decode(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent i = new Intent(MainActivity.this, LoginPage.class);
                            startActivity(i);
                            finish();
                        }
                    }).setNegativeButton(TextUtil.decode(""), null).show();
                }
            }
        });
        savetodevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowToast(TextUtil.decode(""));
                dialogexport.setVisibility(View.GONE);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogexport.setVisibility(View.GONE);
            }
        });
        dialogexport.setVisibility(View.VISIBLE);
    }

    protected void setAlleightbit(View view) {
        if ((view instanceof ViewGroup)
                && (((ViewGroup) view).getChildCount() != 0))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setAlleightbit(((ViewGroup) view).getChildAt(i));
            }
        else if (view instanceof TextView)
            ((TextView) view)
                    .setTypeface(Typeface.createFromAsset(getAssets(),
                            TextUtil.decode("")));
    }

}
