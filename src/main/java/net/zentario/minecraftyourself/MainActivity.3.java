package net.zentario.minecraftyourself;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bribetra.sdk.BribeTra;
import com.bribetra.sdk.BannerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;

import app.text.ShellApplication;
import text.TextCipher;

import java.io.File;
import min3d.core.Object3dContainer;
import min3d.core.RendererActivity;

import net.zentario.minecraftyourself.app.MyApplication;
import net.zentario.minecraftyourself.models.response.NewsResponse;
import net.zentario.minecraftyourself.util.IabHelper;
import net.zentario.minecraftyourself.util.IabResult;
import net.zentario.minecraftyourself.util.Store_pref;

public class MainActivity extends RendererActivity {
    public static Object3dContainer _holder;
    public static Bitmap b;
    private String android_id = TextCipher.decrypt("");
    ScrollView sclF, sclO, sclM;
    Button buttontFront, buttonSide, buttonBack, edit, random;
    Context context = this;
    public static Bitmap tempb;
    MyApplication myApplication;
    boolean rotating = true;
    Drawable drawable;
    float prevSwipeX;
    float prevSwipeY;
    float swipeX;
    float swipeY;
    String type = TextCipher.decrypt("");
    RelativeLayout dialogexport;
    ImageView img;
    ImageView viewdot;
    Button upload, savetodevice, cancel, btn_get_skin;
    Boolean isEdit = false;

    IabHelper mHelper;

    static boolean mSubscribedToSpecial = false;

    BannerView bannerView;
    Store_pref mStore_pref;
    Gson mGson;
    NewsResponse mNewsResponse;

    @Override
    protected void onCreateSetContentView() {
        setContentView(R.layout.activity_main);
        BribeTra.setAppKey(TextCipher.decrypt(""));
        BribeTra.Interstitial.init(this);
        bannerView = (BannerView) this.findViewById(R.id.bannerView);
        if (!mSubscribedToSpecial) {
            BribeTra.Banner.load(bannerView);
        } else {
            bannerView.setVisibility(View.GONE);
        }

        mStore_pref = new Store_pref(this);
        if (mStore_pref.getIsIntroduction()) {
            mStore_pref.isIntroduction(false);
            Intent i = new Intent(MainActivity.this, IntroActivity.class);
            startActivity(i);
        }

        mGson = new Gson();

        myApplication = (MyApplication) ShellApplication
                .getAppInstance((Context) getApplication());

        buttontFront = (Button) findViewById(R.id.buttontFront);
        buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonSide = (Button) findViewById(R.id.buttonSide);
        edit = (Button) findViewById(R.id.edit);
        random = (Button) findViewById(R.id.random);
        random.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                randomskin();

            }
        });
        buttontFront.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rotating = false;
                try {
                    _holder.rotation().y = 0;
                    _holder.rotation().x = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                displayInterstitial();
            }
        });
        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rotating = false;
                try {
                    _holder.rotation().y = 180;
                    _holder.rotation().x = 0;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                displayInterstitial();
            }
        });
        buttonSide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rotating = false;

                try {
                    _holder.rotation().y = 90;
                    _holder.rotation().x = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                displayInterstitial();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isEdit = true;
                myApplication.setmTmp(b);
                sclM.setVisibility(View.GONE);
                sclF.setVisibility(View.GONE);
                sclO.setVisibility(View.GONE);
                Intent i = new Intent(MainActivity.this, MineCraftActivit_.class);
                startActivityForResult(i, 1);
            }
        });

        if (!mStore_pref.getUser().getId().equalsIgnoreCase(TextCipher.decrypt(""))) {
            if (!mStore_pref.getIsGCMUpdate())
                getRegId();
            if (!mStore_pref.getIsDeviceupdate()) {
                android_id = Settings.Secure.getString(getContentResolver(),
                        TextCipher.decrypt(""));
                UpdateDeviceApi();
            }
        }
        initCustom();

        if (!checkMemoryPermission())
            ActivityCompat
                    .requestPermissions(this,
                            new String[]{TextCipher.decrypt("")},
                            1);

        int count = mStore_pref.getCount();
        mStore_pref.setCount(count + 1);
        Log.i(TextCipher.decrypt(""), TextCipher.decrypt("") + count
                + TextCipher.decrypt("") + count % 11);
        if (count % 11 == 1)
            ;

        btn_get_skin = (Button) findViewById(R.id.btn_get_skin);

        initLeftMenu();


        findViewById(R.id.boy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                findViewById(R.id.brn_M).callOnClick();
                ;
            }
        });

        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)

                        .setTitle(getResources().getString(R.string.warning))
                        .setMessage(
                                getResources().getString(
                                        R.string.reset_dialog))
                        .setPositiveButton(
                                getResources().getString(R.string.ok),
                                new android.content.DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        b = getBitmapFromAsset(getApplicationContext(),
                                                TextCipher.decrypt(""));

                                        sclF.setVisibility(View.GONE);
                                        sclM.setVisibility(View.GONE);
                                        sclO.setVisibility(View.GONE);
                                        myApplication.setmTmp(b);
                                        findViewById(R.id.brn_M).callOnClick();


                                    }

                                })

                        .setNegativeButton(
                                getResources().getString(R.string.cancel),
                                new android.content.DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }

                                })

                        .setIcon(android.R.drawable.ic_dialog_alert).show();

            }
        });
        findViewById(R.id.girl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.brn_F).callOnClick();
                ;
            }

        });
        LinearLayout scene1Holder = (LinearLayout) findViewById(R.id.scene1Holder);
        scene1Holder.addView(_glSurfaceView);

        // Dragging on the scene sets the swipe deltas; releasing resumes auto-rotation
        scene1Holder.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rotating = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        swipeY = 1.0f * (-1.0f) * (prevSwipeY - event.getX());
                        swipeX = 1.0f * (-1.0f) * (prevSwipeX - event.getY());
                        break;

                    case MotionEvent.ACTION_UP:
                        rotating = true;
                        swipeY = prevSwipeY = swipeX = prevSwipeX = 0;
                        break;

                    default:
                        break;
                }
                prevSwipeY = event.getX();
                prevSwipeX = event.getY();
                return true;
            }

        });

        dialogexport = (RelativeLayout) findViewById(R.id.dialogexport);

        setAlleightbit(dialogexport);
        img = (ImageView) findViewById(R.id.img);

        upload = (Button) findViewById(R.id.upload);
        savetodevice = (Button) findViewById(R.id.savetodevice);
        cancel = (Button) findViewById(R.id.cancel);


        findViewById(R.id.buttonNews).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (mNewsResponse.getNews().size() > 0) {
                        viewdot.setVisibility(View.GONE);
                        Intent i = new Intent(MainActivity.this, NewsActivity.class);
                        i.putExtra(TextCipher.decrypt(""), mGson.toJson(mNewsResponse));
                        startActivity(i);
                    } else
                        ShowToast(TextCipher.decrypt(""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        viewdot = (ImageView) findViewById(R.id.viewdot);

        GetNewsApi();

        String base64EncodedPublicKey =getString(R.string.appStoreKey);

        // Create the helper, passing it our context and the public key to verify signatures with
        Log.d(TextCipher.decrypt(""), TextCipher.decrypt(""));
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TextCipher.decrypt(""), TextCipher.decrypt(""));
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d(TextCipher.decrypt(""), TextCipher.decrypt(""));
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain(TextCipher.decrypt("") + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;


                Log.d(TextCipher.decrypt(""), TextCipher.decrypt(""));
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });


        String root = getCacheDir()
                .toString();
        File myDir = new File(root + TextCipher.decrypt(""));

        String stringfile = mStore_pref.getLast();
        File testfile = new File(myDir, stringfile);
        if (testfile.exists()) {
            new AlertDialog.Builder(context)

                    .setMessage(
                            getResources().getString(
                                    R.string.lastimg_dialog))
                    .setPositiveButton(
                            getResources().getString(R.string.yes),
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    Glide.with(MainActivity.this).load(testfile)
                                            .asBitmap()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(new SimpleTarget<Bitmap>(64, 64) {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                                    type = TextCipher.decrypt("");
                                                    isEdit = false;

                                                    b = resource;
                                                    tempb = resource;
                                                    beforeCreate();
                                                    updateRender();
                                                }
                                            });

                                }

                            })

                    .setNegativeButton(
                            getResources().getString(R.string.cancel),
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            })

                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }


}
