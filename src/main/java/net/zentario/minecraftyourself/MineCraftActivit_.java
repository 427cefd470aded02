/*
 * Edits a 64x64 character skin sheet one face at a time and shows it as a rotatable 3D model. The
 * sheet lives in screen, which is taken from the application object and handed back to it on save.
 * Each get*ViewBitmap method cuts one direction's faces of the visible parts out of screen and
 * composes them into a small view (16x32, 8x32 or 16x8 skin pixels). It then scales that view by
 * ratio into resizedBitmap, which the grid image view shows and the touch tools paint or sample.
 * The matching set*ViewBitmap method reverses the mapping, writing the edited view into a new
 * sheet; currentview (1 to 6 per face, plus 10 on the second layer) chooses which pair runs. View
 * switches and the visibility dialog call saveView before changing currentview or the flags;
 * stroke starts push the old sheet onto an undo list, and the preview republishes the sheet
 * through the static skin field before restarting the GL renderer.
 */
package net.zentario.minecraftyourself;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.bribetra.sdk.BribeTra;
import com.bribetra.sdk.BannerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import shell.StringDecoder;
import app.text.ShellApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import min3d.Shared;
import min3d.Utils;
import min3d.core.Object3dContainer;
import min3d.core.RendererActivity;
import min3d.objectPrimitives.Box;
import min3d.vos.Light;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.CustomView.Gridimgview;
import net.zentario.minecraftyourself.app.MyApplication;
import net.zentario.minecraftyourself.color.ColorPickerDialog;
import net.zentario.minecraftyourself.models.minecraftedit.Body;
import net.zentario.minecraftyourself.models.minecraftedit.Hat;
import net.zentario.minecraftyourself.models.minecraftedit.Head;
import net.zentario.minecraftyourself.models.minecraftedit.Jacket;
import net.zentario.minecraftyourself.models.minecraftedit.LeftArm;
import net.zentario.minecraftyourself.models.minecraftedit.LeftLeg;
import net.zentario.minecraftyourself.models.minecraftedit.LeftPants;
import net.zentario.minecraftyourself.models.minecraftedit.LeftSleeve;
import net.zentario.minecraftyourself.models.minecraftedit.RightArm;
import net.zentario.minecraftyourself.models.minecraftedit.RightLeg;
import net.zentario.minecraftyourself.models.minecraftedit.RightPants;
import net.zentario.minecraftyourself.models.minecraftedit.RightSleeve;
import net.zentario.minecraftyourself.touch.MultiTouchListener;
import net.zentario.minecraftyourself.util.FileUtils;
import net.zentario.minecraftyourself.util.Store_pref;

/**
 * Built on the min3d RendererActivity, which supplies _glSurfaceView, scene and the
 * onCreateSetContentView, initScene and updateScene hooks this class overrides, so one object is
 * both the 2D editor and the 3D preview.
 */
public class MineCraftActivit_ extends RendererActivity {

    int colorValue = Color.WHITE;

    /**
     * Cleared while a finger is down on the 3D preview and set again when it lifts; the preview
     * touch handler is the only code here that changes it.
     */
    boolean rotating = true;

    /**
     * Visibility per body part. A part's getters return null when its flag is false, which leaves
     * the part out of the composed view, and the side, top and bottom save methods read these
     * flags to decide which part a shared strip is written back to.
     */
    Boolean isHeadVisible = true;
    Boolean isBodyVisible = true;
    Boolean isLeftArmVisible = true;
    Boolean isRightArmVisible = true;
    Boolean isLeftLegVisible = true;
    Boolean isRightLegVisible = true;
    /**
     * True while the second layer is edited; currentview then carries an offset of 10 (11 to 16
     * instead of 1 to 6).
     */
    Boolean isBody2 = false;

    /**
     * Sheet most recently published for the 3D preview. updateRender and initScene copy screen
     * into it, and SaveFileWithNameIndata writes it out as PNG when the activity pauses; being
     * static, it is shared by every instance of this activity.
     */
    public static Bitmap skin;

    /**
     * Face being edited: 1 front, 2 back, 3 left, 4 right, 5 top, 6 bottom, and the same plus 10
     * on the second layer. The dispatch switches in saveView, undo, reset, the visibility dialog,
     * the layer toggle and import cover exactly these twelve codes; any other value makes them do
     * nothing.
     */
    int currentview = 1;

    /**
     * Screen pixels per skin pixel in the editing view. The 16x32 front view is shown as 320x640,
     * and touches are snapped to multiples of 20 so one touch covers exactly one skin pixel.
     */
    int ratio = 20;

    /**
     * Front and back views are width x height skin pixels (16x32); left and right views use 8
     * columns (width / 2) and top and bottom views use 8 rows at the same width.
     */
    int width = 16;
    int height = 32;
    /**
     * Working 64x64 sheet. Code here only reads it: every set*ViewBitmap draws it into a new
     * bitmap and then reassigns screen, so references kept in undoBitmap stay as they were when
     * pushed.
     */
    Bitmap screen = null;
    /**
     * Grid lines on the image view are shown while this is true; the grid button flips it.
     */
    Boolean isGridVisible = true;

    Button chagnecolor;
    BannerView bannerView;

    /**
     * Preference store; SaveFileWithNameIndata records the name of each cached PNG in it.
     */
    Store_pref mStore_pref;

    /**
     * Request code for the file picker; onActivityResult matches it by its literal value 1256.
     */
    public static int REQUEST_CODE_SELECT_FILE_FROM_STORAGE = 1256;
    MyApplication myApplication;

    /**
     * Shows resizedBitmap and receives whichever touch listener the move, eyedropper or paint
     * button installed last.
     */
    Gridimgview imageView;
    /**
     * Current view scaled up by ratio. Painting writes into it, and the set*ViewBitmap methods
     * scale it back down to skin pixels to pick up the edits.
     */
    Bitmap resizedBitmap;

    /**
     * Paint colour for the paint tool. It starts from a colour resource and is replaced by the
     * eyedropper and by the colour picker.
     */
    int color;
    Button colorselect;
    Button eyedropper;
    Button move;
    Button grid;

    /**
     * Earlier sheets, pushed at the start of each paint or eyedropper touch. Undo removes the last
     * entry; reset reads the first one without removing it.
     */
    ArrayList<Bitmap> undoBitmap;
    /**
     * Holds the GL surface of the 3D preview; hidden until the preview button shows it.
     */
    LinearLayout ll;

    /**
     * Layout hook called by the base renderer activity. Sets up the banner, reads the sheet, wires
     * every button and tool, then calls init() so the front view is on screen.
     */
    @Override
    protected void onCreateSetContentView() {
        setContentView(R.layout.activity_minecraft);
        // Gives the ad SDK its key and prepares its interstitial before the banner decision below.
        BribeTra.setAppKey(StringDecoder.decode(""));
        BribeTra.Interstitial.init(this);
        bannerView = (BannerView) findViewById(R.id.bannerView);
        // Banner ads load only while the subscription flag on MainActivity is false; otherwise the
        // banner view is removed from the layout.
        if (MainActivity.mSubscribedToSpecial == false) {
            // show ads
            BribeTra.Banner.load(bannerView);
        } else {
            bannerView.setVisibility(View.GONE);
        }
        mStore_pref = new Store_pref(this);
        color = getResources().getColor(R.color.blk3);
        imageView = (Gridimgview) findViewById(R.id.imageView);

        // Takes the sheet the caller left in the application object; the save button stores the
        // edited sheet back in the same place.
        myApplication = (MyApplication) ShellApplication.getApp(getApplication());
        screen = myApplication.getmTmp();

        // Undo history starts empty each time the activity is created.
        undoBitmap = new ArrayList<>();
        move = (Button) findViewById(R.id.move);
        eyedropper = (Button) findViewById(R.id.eyedropper);
        chagnecolor = (Button) findViewById(R.id.chagnecolor);
        colorselect = (Button) findViewById(R.id.colorselect);
        grid = (Button) findViewById(R.id.grid);
        ll = (LinearLayout) findViewById(R.id.scene1Holder);
        // The renderer's GL surface goes into this holder and stays hidden until a preview is
        // asked for.
        ll.addView(_glSurfaceView);
        ll.setVisibility(View.GONE);
        // Turns drags on the preview into rotation deltas. The handler only stores them;
        // updateScene applies and clears them on the renderer's side.
        ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rotating = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Horizontal motion drives rotation about the y axis and vertical motion
                        // about the x axis. With prevSwipeY 100 and a new x of 130, swipeY = (100
                        // - 130) * -1 = 30, which updateScene adds to the y rotation.
                        swipeY = (prevSwipeY - event.getX()) * -1f * 1.0f;
                        swipeX = (prevSwipeX - event.getY()) * -1f * 1.0f;
                        break;

                    // Lifting the finger discards any delta not yet applied and clears the stored
                    // position.
                    case MotionEvent.ACTION_UP:
                        rotating = true;
                        swipeY = swipeX = 0;
                        prevSwipeY = prevSwipeX = 0;
                        break;
                }

                // Recorded after every event, including the down event, so the first move is
                // measured from where the finger landed.
                prevSwipeY = event.getX();
                prevSwipeX = event.getY();
                // Returning true claims the whole gesture, so the move and up events keep
                // arriving.
                return true;
            }
        });
        // Move mode is the starting tool: its button is highlighted and the image view gets the
        // multi-touch listener.
        move.setBackgroundResource(R.color.greeen);
        imageView.setOnTouchListener(new MultiTouchListener());

        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGridVisible = !isGridVisible;
                // White grid lines when shown; otherwise Color.alpha(0), which evaluates to 0, a
                // fully transparent colour, so the lines disappear. The view is then redrawn.
                if (isGridVisible)
                    imageView.setColor(Color.WHITE);
                else
                    imageView.setColor(Color.alpha(0));
                imageView.invalidate();
            }
        });
        // Eyedropper mode: highlights its own button and replaces the image view's touch listener,
        // so touches sample colours instead of painting or moving.
        findViewById(R.id.eyedropper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chagnecolor.setBackgroundResource(R.drawable.selector_green);
                move.setBackgroundResource(R.drawable.selector_green);
                eyedropper.setBackgroundResource(R.color.greeen);
                imageView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = MotionEventCompat.getActionMasked(motionEvent);
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                // Stores the current sheet reference on the undo list, as the
                                // paint tool does at the start of a stroke.
                                undoBitmap.add(screen);
                                // Snaps the touch to the top-left corner of its block. The cast
                                // happens before the division, so a touch at (173.6, 245.2) gives
                                // x = 173 / 20 * 20 = 160 and y = 240, the block for view pixel
                                // (8, 12).
                                int x = (int) motionEvent.getX() / ratio * ratio;
                                int y = (int) motionEvent.getY() / ratio * ratio;
                                Log.i(StringDecoder.decode(""), x + StringDecoder.decode("") + y + StringDecoder.decode(""));


                                // Only blocks that fit inside the view's width and height are
                                // sampled.
                                if ((x + ratio) <= imageView.getWidth() && (y + ratio) <= imageView.getHeight()) {
                                    // Every pixel of the block is read, and each overwrites color
                                    // and the button background, so the last one read wins. Views
                                    // are scaled up without filtering and painting fills whole
                                    // blocks, so all pixels of a block share one colour.
                                    for (int i = x; i < x + ratio; i++) {
                                        for (int j = y; j < y + ratio; j++) {
                                            int pixel = resizedBitmap.getPixel(i, j);
                                            int aaalfa = Color.alpha(pixel);
                                            color = Color.argb(aaalfa, Color.red(pixel),
                                                    Color.green(pixel), Color.blue(pixel));
                                            colorselect.setBackgroundColor(color);
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + motionEvent.getX());
                                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + motionEvent.getY());
                                x = (int) motionEvent.getX() / ratio * ratio;
                                y = (int) motionEvent.getY() / ratio * ratio;
                                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + x);
                                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + y);
                                // During a drag the finger can leave the view to the left or top,
                                // so negative block corners are rejected as well.
                                if (x >= 0 && y >= 0 && (x + ratio) <= imageView.getWidth() && (y + ratio) <= imageView.getHeight()) {
                                    for (int i = x; i < x + ratio; i++) {
                                        for (int j = y; j < y + ratio; j++) {
                                            int pixel = resizedBitmap.getPixel(i, j);
                                            int aaalfa = Color.alpha(pixel);
                                            color = Color.argb(aaalfa, Color.red(pixel),
                                                    Color.green(pixel), Color.blue(pixel));
                                            colorselect.setBackgroundColor(color);
                                        }
                                    }
                                }
                                break;
                        }
                        return true;
                    }
                });
            }
        });


        // Undo: restores the most recently pushed sheet, then redraws the current face and the
        // preview. With an empty list the face is simply rebuilt from the current sheet.
        findViewById(R.id.undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (undoBitmap.size() > 0) {
                    // The last entry holds the sheet as it was before the latest stroke, because
                    // sheets are replaced rather than changed.
                    screen = undoBitmap.get(undoBitmap.size() - 1);
                    undoBitmap.remove(undoBitmap.size() - 1);
                }

                // Rebuilds the scaled view from the restored sheet; without this the image view
                // would keep showing the edited pixels.
                switch (currentview) {
                    case 1:
                        getFrontViewBitmap();
                        break;
                    case 2:
                        getBackViewBitmap();
                        break;
                    case 3:
                        getLeftViewBitmap();
                        break;
                    case 4:
                        getRightViewBitmap();
                        break;
                    case 5:
                        getTopViewBitmap();
                        break;
                    case 6:
                        getBtmViewBitmap();
                        break;
                    case 11:
                        getFront2ViewBitmap();
                        break;
                    case 12:
                        getBack2ViewBitmap();
                        break;
                    case 13:
                        getLeft2ViewBitmap();
                        break;
                    case 14:
                        getRight2ViewBitmap();
                        break;
                    case 15:
                        getTop2ViewBitmap();
                        break;
                    case 16:
                        getBtm2ViewBitmap();
                        break;
                }
                updateRender();
            }
        });

        // Reset: returns to the oldest pushed sheet, the one from before the first stroke of this
        // session. The list itself is left as it is, so a later undo still starts from the newest
        // entry.
        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (undoBitmap.size() > 0) {
                    screen = undoBitmap.get(0);
                }

                switch (currentview) {
                    case 1:
                        getFrontViewBitmap();
                        break;
                    case 2:
                        getBackViewBitmap();
                        break;
                    case 3:
                        getLeftViewBitmap();
                        break;
                    case 4:
                        getRightViewBitmap();
                        break;
                    case 5:
                        getTopViewBitmap();
                        break;
                    case 6:
                        getBtmViewBitmap();
                        break;
                    case 11:
                        getFront2ViewBitmap();
                        break;
                    case 12:
                        getBack2ViewBitmap();
                        break;
                    case 13:
                        getLeft2ViewBitmap();
                        break;
                    case 14:
                        getRight2ViewBitmap();
                        break;
                    case 15:
                        getTop2ViewBitmap();
                        break;
                    case 16:
                        getBtm2ViewBitmap();
                        break;
                }
                updateRender();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns without storing anything in the application object, so the caller
                // keeps the sheet it passed in.
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open face is written into screen first, so an edit not yet saved by a finger
                // lift or a view switch is included in what the caller receives.
                saveView();
                myApplication.setmTmp(screen);
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the open face so the preview shows the latest edits. Showing calls
                // updateRender before making the holder visible; hiding only removes the holder
                // from view.
                saveView();
                if (ll.getVisibility() == View.GONE) {
                    updateRender();
                    ll.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.GONE);
                }
            }
        });
        // Opens a checklist of the six body parts, ticked from the visibility flags; OK applies
        // the ticks, while the negative button does nothing.
        findViewById(R.id.visibleornot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence[] dialogList = {StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode("")};
                AlertDialog.Builder builderDialog = new AlertDialog.Builder(MineCraftActivit_.this);
                builderDialog.setTitle(StringDecoder.decode(""));
                int count = dialogList.length;
                // Index order here (head, body, left arm, right arm, left leg, right leg) has to
                // match the dialog items and the switch in the OK handler.
                boolean[] is_checked = new boolean[count];
                is_checked[0] = isHeadVisible;
                is_checked[1] = isBodyVisible;
                is_checked[2] = isLeftArmVisible;
                is_checked[3] = isRightArmVisible;
                is_checked[4] = isLeftLegVisible;
                is_checked[5] = isRightLegVisible;

                // Creating multiple selection by using setMultiChoiceItems method
                builderDialog.setMultiChoiceItems(dialogList, is_checked,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            // Nothing to do per tick: the dialog's list keeps the check states,
                            // and the OK handler reads them all at once.
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which, boolean isChecked) {
                            }
                        });

                builderDialog.setPositiveButton(StringDecoder.decode(""),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // saveView runs before any flag changes, because the side, top and
                                // bottom save methods use the flags to choose which part each
                                // strip belongs to; saving under the new flags could send edits to
                                // a different part.
                                ListView list = ((AlertDialog) dialog).getListView();
                                saveView();
                                // Copies each row's check state into the flag at the same index.
                                for (int i = 0; i < list.getCount(); i++) {
                                    boolean checked = list.isItemChecked(i);
                                    switch (i) {
                                        case 0:
                                            isHeadVisible = checked;
                                            break;
                                        case 1:
                                            isBodyVisible = checked;
                                            break;
                                        case 2:
                                            isLeftArmVisible = checked;
                                            break;
                                        case 3:
                                            isRightArmVisible = checked;
                                            break;
                                        case 4:
                                            isLeftLegVisible = checked;
                                            break;
                                        case 5:
                                            isRightLegVisible = checked;
                                            break;
                                    }

                                }
                                // Rebuilds the face under the new flags, so newly hidden parts
                                // drop out, and refreshes the preview.
                                switch (currentview) {
                                    case 1:
                                        getFrontViewBitmap();
                                        break;
                                    case 2:
                                        getBackViewBitmap();
                                        break;
                                    case 3:
                                        getLeftViewBitmap();
                                        break;
                                    case 4:
                                        getRightViewBitmap();
                                        break;
                                    case 5:
                                        getTopViewBitmap();
                                        break;
                                    case 6:
                                        getBtmViewBitmap();
                                        break;
                                    case 11:
                                        getFront2ViewBitmap();
                                        break;
                                    case 12:
                                        getBack2ViewBitmap();
                                        break;
                                    case 13:
                                        getLeft2ViewBitmap();
                                        break;
                                    case 14:
                                        getRight2ViewBitmap();
                                        break;
                                    case 15:
                                        getTop2ViewBitmap();
                                        break;
                                    case 16:
                                        getBtm2ViewBitmap();
                                        break;
                                }
                                updateRender();
                            }
                        });

                builderDialog.setNegativeButton(StringDecoder.decode(""),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });
                AlertDialog alert = builderDialog.create();
                alert.show();
            }
        });
        // Front view button. The face being left is saved unless it already is the front of the
        // active layer, then currentview changes and the front is rebuilt from screen. The five
        // face buttons below follow the same pattern with codes 2 to 6 and 12 to 16.
        findViewById(R.id.buttontFront).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isBody2) {
                    if (currentview != 11)
                        saveView();
                    currentview = 11;
                    getFront2ViewBitmap();
                } else {
                    if (currentview != 1)
                        saveView();
                    currentview = 1;
                    getFrontViewBitmap();
                }

            }
        });
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBody2) {
                    if (currentview != 12)
                        saveView();
                    currentview = 12;
                    getBack2ViewBitmap();
                } else {
                    if (currentview != 2)
                        saveView();
                    currentview = 2;
                    getBackViewBitmap();
                }

            }
        });
        findViewById(R.id.buttonSideL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBody2) {
                    if (currentview != 13)
                        saveView();
                    currentview = 13;
                    getLeft2ViewBitmap();
                } else {
                    if (currentview != 3)
                        saveView();
                    currentview = 3;
                    getLeftViewBitmap();
                }

            }
        });
        findViewById(R.id.buttonSideR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBody2) {
                    if (currentview != 14)
                        saveView();
                    currentview = 14;
                    getRight2ViewBitmap();
                } else {
                    if (currentview != 4)
                        saveView();
                    currentview = 4;
                    getRightViewBitmap();
                }

            }
        });
        findViewById(R.id.buttonTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBody2) {
                    if (currentview != 15)
                        saveView();
                    currentview = 15;
                    getTop2ViewBitmap();
                } else {
                    if (currentview != 5)
                        saveView();
                    currentview = 5;
                    getTopViewBitmap();
                }

            }
        });
        findViewById(R.id.buttonBtm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBody2) {
                    if (currentview != 16)
                        saveView();
                    currentview = 16;
                    getBtm2ViewBitmap();
                } else {
                    if (currentview != 6)
                        saveView();
                    currentview = 6;
                    getBtmViewBitmap();
                }

            }
        });
        // Switches layers while keeping the same face: from currentview 3 (left) the toggle to the
        // second layer gives 13, and toggling back from 15 gives 5. The face is then rebuilt for
        // the new layer and the preview refreshed.
        findViewById(R.id.body2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBody2 = !isBody2;

                // The range checks stop the offset of 10 from being added or removed twice.
                if (isBody2 && currentview < 7) {
                    currentview = currentview + 10;
                }
                if (!isBody2 && currentview > 10 && currentview < 17) {
                    currentview = currentview - 10;
                }
                switch (currentview) {
                    case 1:
                        getFrontViewBitmap();
                        break;
                    case 2:
                        getBackViewBitmap();
                        break;
                    case 3:
                        getLeftViewBitmap();
                        break;
                    case 4:
                        getRightViewBitmap();
                        break;
                    case 5:
                        getTopViewBitmap();
                        break;
                    case 6:
                        getBtmViewBitmap();
                        break;
                    case 11:
                        getFront2ViewBitmap();
                        break;
                    case 12:
                        getBack2ViewBitmap();
                        break;
                    case 13:
                        getLeft2ViewBitmap();
                        break;
                    case 14:
                        getRight2ViewBitmap();
                        break;
                    case 15:
                        getTop2ViewBitmap();
                        break;
                    case 16:
                        getBtm2ViewBitmap();
                        break;
                }
                updateRender();
            }
        });
        // Move mode: highlights its button and puts the multi-touch listener back on the image
        // view, replacing a paint or eyedropper listener.
        move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chagnecolor.setBackgroundResource(R.drawable.selector_green);
                move.setBackgroundResource(R.color.greeen);
                eyedropper.setBackgroundResource(R.drawable.selector_green);
                imageView.setOnTouchListener(new MultiTouchListener());
            }
        });
        // Paint mode: touches fill ratio-sized blocks of resizedBitmap with color, and lifting the
        // finger writes the face back into the sheet.
        chagnecolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chagnecolor.setBackgroundResource(R.color.greeen);
                move.setBackgroundResource(R.drawable.selector_green);
                eyedropper.setBackgroundResource(R.drawable.selector_green);
                imageView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = MotionEventCompat.getActionMasked(motionEvent);
                        int x, y;

                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                // The sheet from before the stroke goes onto the undo list; the
                                // stroke's pixels only reach screen at ACTION_UP, when saveView
                                // replaces it with a new bitmap.
                                undoBitmap.add(screen);
                                // Same block snapping as the eyedropper: a touch at (45, 10) fills
                                // x 40 to 59 and y 0 to 19, which is view pixel (2, 0).
                                x = (int) motionEvent.getX() / ratio * ratio;
                                y = (int) motionEvent.getY() / ratio * ratio;
                                Log.i(StringDecoder.decode(""), x + StringDecoder.decode("") + y + StringDecoder.decode(""));

                                // Fills the whole block pixel by pixel and hands the bitmap back
                                // to the view so it redraws. A pixel outside the bitmap throws
                                // inside the try and is skipped.
                                if ((x + ratio) <= imageView.getWidth() && (y + ratio) <= imageView.getHeight()) {
                                    for (int i = x; i < x + ratio; i++) {
                                        for (int j = y; j < y + ratio; j++) {
                                            try {
                                                resizedBitmap.setPixel(i, j, color);
                                                imageView.setImageBitmap(resizedBitmap);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                break;
                            case MotionEvent.ACTION_MOVE:
                                x = (int) motionEvent.getX() / ratio * ratio;
                                y = (int) motionEvent.getY() / ratio * ratio;

                                // Drag painting adds the non-negative check, since the finger may
                                // slide past the view's top or left edge.
                                if (x >= 0 && y >= 0 && (x + ratio) <= imageView.getWidth() && (y + ratio) <= imageView.getHeight()) {
                                    for (int i = x; i < x + ratio; i++) {
                                        for (int j = y; j < y + ratio; j++) {
                                            try {
                                                resizedBitmap.setPixel(i, j, color);
                                                imageView.setImageBitmap(resizedBitmap);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // Ends the stroke by writing the painted face into a new sheet
                                // through saveView.
                                saveView();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
            }
        });
        // Runs after all listeners are wired and shows the front view of the loaded sheet.
        init();

        // Opens a colour picker that starts from the current paint colour; the chosen colour
        // becomes the paint colour and this button's background.
        findViewById(R.id.colorselect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(MineCraftActivit_.this, color, new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int colorselect) {
                        color = colorselect;
                        v.setBackgroundColor(colorselect);

                    }
                });
                colorPickerDialog.show();
            }
        });
    }

    /**
     * Writes the face being edited back into screen through the set*ViewBitmap method matching
     * currentview. Each of them builds a new 64x64 sheet, so after this call screen refers to a
     * different bitmap.
     */
    private void saveView() {
        switch (currentview) {
            case 1:
                setFrontViewBitmap();
                break;
            case 2:
                setBackViewBitmap();
                break;
            case 3:
                setLeftViewBitmap();
                break;
            case 4:
                setRightViewBitmap();
                break;
            case 5:
                setTopViewBitmap();
                break;
            case 6:
                setBtmViewBitmap();
                break;
            case 11:
                setFront2ViewBitmap();
                break;
            case 12:
                setBack2ViewBitmap();
                break;
            case 13:
                setLeft2ViewBitmap();
                break;
            case 14:
                setRight2ViewBitmap();
                break;
            case 15:
                setTop2ViewBitmap();
                break;
            case 16:
                setBtm2ViewBitmap();
                break;
        }
    }


    /**
     * Rotation deltas written by the preview touch handler and consumed by updateScene; the prev
     * pair holds the last touch position, x in prevSwipeY and y in prevSwipeX.
     */
    float swipeX, swipeY, prevSwipeX, prevSwipeY;

    /**
     * Per-frame hook of the renderer: adds any pending swipe delta to the container's rotation and
     * zeroes it, so each delta is applied once. Nothing happens until initScene has created
     * _holder.
     */
    @Override
    public void updateScene() {

        if (_holder != null) {
            if (swipeY != 0)
                _holder.rotation().y += swipeY;
            swipeY = 0;

            if (swipeX != 0)
                _holder.rotation().x += swipeX;
            swipeX = 0;
        }
    }

    /**
     * Publishes screen as skin, then cycles pause and resume on the base activity and on the GL
     * surface so the preview is set up again with the new sheet. The explicit super.onPause() goes
     * straight to the base class, so this class's onPause, and its PNG write, does not run here.
     */
    public void updateRender() {
        skin = screen;

        super.onPause();
        _glSurfaceView.onPause();
        super.onResume();
        _glSurfaceView.onResume();
    }

    /**
     * Scene set-up: a black background, one light, a textured backdrop box, and a container for
     * the body parts that the preview rotates.
     */
    @Override
    public void initScene() {
        scene.backgroundColor().setAll(0x000000);

        Light l = new Light();
        scene.lights().add(l);

        // A flat 16x20 box placed 10 units behind the origin serves as the backdrop, textured from
        // the backgroundford drawable.
        Box title = new Box(16, 20, 0);
        title.position().setAll(0, 0, -10);
        scene.addChild(title);

        Bitmap t = Utils.makeBitmapFromResourceId(this, R.drawable.backgroundford);
        // The backdrop bitmap is registered with the texture manager under a name and then
        // recycled; the TextureVo below refers to the texture by that same name.
        Shared.textureManager().addTextureId(t, StringDecoder.decode(""), false);
        t.recycle();
        TextureVo texturetitle = new TextureVo(StringDecoder.decode(""));
        title.textures().add(texturetitle);
        // Create a container for the objects, so that we can rotate them all together
        _holder = new Object3dContainer(0, 0);
        scene.addChild(_holder);
        // skin is refreshed from screen before any part is drawn, so the model uses the current
        // sheet.
        skin = screen;
        // Base-layer parts are added only when their flag is set; the six second-layer parts below
        // are drawn whatever the flags say.
        if (isHeadVisible) {
            Head.draw();
        }
        if (isBodyVisible)
            Body.draw();

        if (isRightLegVisible)
            RightLeg.draw();

        if (isLeftLegVisible)
            LeftLeg.draw();

        if (isLeftArmVisible)
            LeftArm.draw();

        if (isRightArmVisible)
            RightArm.draw();

        Hat.draw();
        Jacket.draw();
        RightPants.draw();
        LeftPants.draw();
        LeftSleeve.draw();
        RightSleeve.draw();


    }

    /**
     * Container holding the model parts and carrying the preview's rotation; static, and replaced
     * each time initScene runs.
     */
    public static Object3dContainer _holder;

    /**
     * Back closes the editor without storing the sheet in the application object.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shows the base-layer front view, matching currentview's starting value 1.
     */
    public void init() {
        getFrontViewBitmap();
    }

    /**
     * Crop from a 16x32 front or back view: the head area, 8x8 at (4, 0).
     */
    public Bitmap getFaceFrontCurrentimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 4, 0, 8, 8);
        return Front;
    }

    /**
     * The body area of a 16x32 view, 8x12 at (4, 8).
     */
    public Bitmap getBodyFrontCurrentimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 4, 8, 8, 12);
        return Front;
    }

    /**
     * The arm column on the view's left edge, 4x12 at (0, 8). The save methods send it to
     * whichever sheet region was drawn there, for the front (44, 20).
     */
    public Bitmap getLeftArmFrontCurrentimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 0, 8, 4, 12);
        return Front;
    }

    /**
     * The arm column on the view's right edge, 4x12 at (12, 8); for the front it goes back to
     * sheet (36, 52).
     */
    public Bitmap getRightArmCurrentimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 12, 8, 4, 12);
        return Front;
    }

    /**
     * Leg area at (4, 20), 4x12; for the front it goes back to sheet (4, 20).
     */
    public Bitmap getLeftLegCurrentimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 4, 20, 4, 12);
        return Front;
    }

    /**
     * Leg area at (8, 20), 4x12; for the front it goes back to sheet (20, 52).
     */
    public Bitmap getRightLegCurrentimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 8, 20, 4, 12);
        return Front;
    }

    /**
     * From an 8x32 side view: the head, 8x8 at the top-left corner.
     */
    public Bitmap getFaceSideCurrentimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 0, 0, 8, 8);
        return Front;
    }

    /**
     * The 4x12 strip at (2, 8) of a side view, where body and both arms are stacked.
     */
    public Bitmap getBodyArmSideCurrentimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 2, 8, 4, 12);
        return Front;
    }

    /**
     * The 4x12 strip at (2, 20) of a side view, where both legs are stacked.
     */
    public Bitmap getLegSideCurrentimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 2, 20, 4, 12);
        return Front;
    }

    /**
     * From a 16x8 top or bottom view: the 4x4 square at (0, 2), where both views draw the right
     * arm's face.
     */
    public Bitmap getTopBtmLeftimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 0, 2, 4, 4);
        return Front;
    }

    /**
     * The 4x4 square at (12, 2), where top and bottom views draw the left arm's face.
     */
    public Bitmap getTopBtmRightimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 12, 2, 4, 4);
        return Front;
    }

    /**
     * The 8x4 band at (4, 2), where the body's top or bottom face sits.
     */
    Bitmap getTopBtmBodyimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 4, 2, 8, 4);
        return Front;
    }

    /**
     * The 8x8 head area at (4, 0), which also covers the body band and both leg squares.
     */
    public Bitmap getTopBtmCenterimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 4, 0, 8, 8);
        return Front;
    }

    /**
     * The 4x4 square at (4, 2): left leg in the top view, right leg in the bottom view.
     */
    public Bitmap getLeftimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 4, 2, 4, 4);
        return Front;
    }

    /**
     * The 4x4 square at (8, 2): right leg in the top view, left leg in the bottom view.
     */
    public Bitmap getRightimg(Bitmap mBitmap) {
        Bitmap Front = Bitmap.createBitmap(mBitmap, 8, 2, 4, 4);
        return Front;
    }

    /**
     * The getters below cut one face of one part out of screen at fixed sheet coordinates and
     * return null when that part is hidden; the view builders rely on that null to leave the part
     * out. Head faces are 8x8, with the front at (8, 8).
     */
    public Bitmap getHeadFront() {

        return isHeadVisible ? Bitmap.createBitmap(screen, 8, 8, 8, 8) : null;
    }

    public Bitmap getHeadBack() {
        return isHeadVisible ? Bitmap.createBitmap(screen, 24, 8, 8, 8) : null;
    }

    public Bitmap getHeadleftSide() {
        return isHeadVisible ? Bitmap.createBitmap(screen, 0, 8, 8, 8) : null;
    }

    public Bitmap getHeadRightSide() {
        return isHeadVisible ? Bitmap.createBitmap(screen, 16, 8, 8, 8) : null;
    }

    /**
     * Head top and bottom sit in the row above the side faces: top at (8, 0), bottom at (16, 0).
     */
    public Bitmap getHeadTop() {
        return isHeadVisible ? Bitmap.createBitmap(screen, 8, 0, 8, 8) : null;
    }

    public Bitmap getHeadBtm() {
        return isHeadVisible ? Bitmap.createBitmap(screen, 16, 0, 8, 8) : null;
    }

    /**
     * Second-layer head faces follow the same pattern 32 columns to the right: front at (40, 8)
     * instead of (8, 8).
     */
    public Bitmap getHead2Front() {
        return isHeadVisible ? Bitmap.createBitmap(screen, 40, 8, 8, 8) : null;
    }

    public Bitmap getHead2Back() {
        return isHeadVisible ? Bitmap.createBitmap(screen, 56, 8, 8, 8) : null;
    }

    public Bitmap getHead2leftSide() {
        return isHeadVisible ? Bitmap.createBitmap(screen, 32, 8, 8, 8) : null;
    }

    public Bitmap getHead2RightSide() {
        return isHeadVisible ? Bitmap.createBitmap(screen, 48, 8, 8, 8) : null;
    }

    public Bitmap getHead2Top() {
        return isHeadVisible ? Bitmap.createBitmap(screen, 40, 0, 8, 8) : null;
    }

    public Bitmap getHead2Btm() {
        return isHeadVisible ? Bitmap.createBitmap(screen, 48, 0, 8, 8) : null;
    }

    /**
     * Body faces are 8x12 (front, back) or 4x12 (sides) starting at row 20; top and bottom are 8x4
     * at row 16.
     */
    public Bitmap getBodyFront() {
        return isBodyVisible ? Bitmap.createBitmap(screen, 20, 20, 8, 12) : null;
    }

    public Bitmap getBodyBack() {
        return isBodyVisible ? Bitmap.createBitmap(screen, 32, 20, 8, 12) : null;
    }

    public Bitmap getBodyleftSide() {
        return isBodyVisible ? Bitmap.createBitmap(screen, 16, 20, 4, 12) : null;
    }

    public Bitmap getBodyRightSide() {
        return isBodyVisible ? Bitmap.createBitmap(screen, 28, 20, 4, 12) : null;
    }


    public Bitmap getBodyTop() {
        return isBodyVisible ? Bitmap.createBitmap(screen, 20, 16, 8, 4) : null;
    }

    public Bitmap getBodyBtm() {
        return isBodyVisible ? Bitmap.createBitmap(screen, 28, 16, 8, 4) : null;
    }

    /**
     * Second-layer body faces repeat the body layout 16 rows lower: front at (20, 36) instead of
     * (20, 20).
     */
    public Bitmap getBody2Front() {
        return isBodyVisible ? Bitmap.createBitmap(screen, 20, 36, 8, 12) : null;
    }

    public Bitmap getBody2Back() {
        return isBodyVisible ? Bitmap.createBitmap(screen, 32, 36, 8, 12) : null;
    }

    public Bitmap getBody2leftSide() {
        return isBodyVisible ? Bitmap.createBitmap(screen, 16, 36, 4, 12) : null;
    }

    public Bitmap getBody2RightSide() {
        return isBodyVisible ? Bitmap.createBitmap(screen, 28, 36, 4, 12) : null;
    }


    public Bitmap getBody2Top() {
        return isBodyVisible ? Bitmap.createBitmap(screen, 20, 32, 8, 4) : null;
    }

    public Bitmap getBody2Btm() {
        return isBodyVisible ? Bitmap.createBitmap(screen, 28, 32, 8, 4) : null;
    }

    /**
     * Limb faces at row 52, 4x12, with 4x4 top and bottom at row 48; front at (36, 52), which the
     * front view draws at (12, 8).
     */
    public Bitmap getLeftArmFront() {
        return isLeftArmVisible ? Bitmap.createBitmap(screen, 36, 52, 4, 12) : null;
    }

    public Bitmap getLeftArmBack() {
        return isLeftArmVisible ? Bitmap.createBitmap(screen, 44, 52, 4, 12) : null;
    }

    public Bitmap getLeftArmleftSide() {
        return isLeftArmVisible ? Bitmap.createBitmap(screen, 32, 52, 4, 12) : null;
    }

    public Bitmap getLeftArmRightSide() {
        return isLeftArmVisible ? Bitmap.createBitmap(screen, 40, 52, 4, 12) : null;
    }


    public Bitmap getLeftArmTop() {
        return isLeftArmVisible ? Bitmap.createBitmap(screen, 36, 48, 4, 4) : null;
    }

    public Bitmap getLeftArmBtm() {
        return isLeftArmVisible ? Bitmap.createBitmap(screen, 40, 48, 4, 4) : null;
    }

    /**
     * Second-layer set for the same flag, 16 columns further right: front at (52, 52).
     */
    public Bitmap getLeftArm2Front() {
        return isLeftArmVisible ? Bitmap.createBitmap(screen, 52, 52, 4, 12) : null;
    }

    public Bitmap getLeftArm2Back() {
        return isLeftArmVisible ? Bitmap.createBitmap(screen, 60, 52, 4, 12) : null;
    }

    public Bitmap getLeftArm2leftSide() {
        return isLeftArmVisible ? Bitmap.createBitmap(screen, 48, 52, 4, 12) : null;
    }

    public Bitmap getLeftArm2RightSide() {
        return isLeftArmVisible ? Bitmap.createBitmap(screen, 56, 52, 4, 12) : null;
    }


    public Bitmap getLeftArm2Top() {
        return isLeftArmVisible ? Bitmap.createBitmap(screen, 52, 48, 4, 4) : null;
    }

    public Bitmap getLeftArm2Btm() {
        return isLeftArmVisible ? Bitmap.createBitmap(screen, 56, 48, 4, 4) : null;
    }

    /**
     * Limb faces at rows 20 and 16 with front at (44, 20); the front view draws it in its left
     * column at (0, 8).
     */
    public Bitmap getRightArmFront() {
        return isRightArmVisible ? Bitmap.createBitmap(screen, 44, 20, 4, 12) : null;
    }

    public Bitmap getRightArmBack() {
        return isRightArmVisible ? Bitmap.createBitmap(screen, 52, 20, 4, 12) : null;
    }

    public Bitmap getRightArmleftSide() {
        return isRightArmVisible ? Bitmap.createBitmap(screen, 40, 20, 4, 12) : null;
    }

    public Bitmap getRightArmRightSide() {
        return isRightArmVisible ? Bitmap.createBitmap(screen, 48, 20, 4, 12) : null;
    }


    public Bitmap getRightArmTop() {
        return isRightArmVisible ? Bitmap.createBitmap(screen, 44, 16, 4, 4) : null;
    }

    public Bitmap getRightArmBtm() {
        return isRightArmVisible ? Bitmap.createBitmap(screen, 48, 16, 4, 4) : null;
    }

    /**
     * Second-layer set, 16 rows lower: front at (44, 36).
     */
    public Bitmap getRightArm2Front() {
        return isRightArmVisible ? Bitmap.createBitmap(screen, 44, 36, 4, 12) : null;
    }

    public Bitmap getRightArm2Back() {
        return isRightArmVisible ? Bitmap.createBitmap(screen, 52, 36, 4, 12) : null;
    }

    public Bitmap getRightArm2leftSide() {
        return isRightArmVisible ? Bitmap.createBitmap(screen, 40, 36, 4, 12) : null;
    }

    public Bitmap getRightArm2RightSide() {
        return isRightArmVisible ? Bitmap.createBitmap(screen, 48, 36, 4, 12) : null;
    }


    public Bitmap getRightArm2Top() {
        return isRightArmVisible ? Bitmap.createBitmap(screen, 44, 32, 4, 4) : null;
    }

    public Bitmap getRightArm2Btm() {
        return isRightArmVisible ? Bitmap.createBitmap(screen, 48, 32, 4, 4) : null;
    }

    /**
     * Leg faces at rows 52 and 48 with front at (20, 52); the front view draws it at (8, 20).
     */
    public Bitmap getLeftLegFront() {
        return isLeftLegVisible ? Bitmap.createBitmap(screen, 20, 52, 4, 12) : null;
    }

    public Bitmap getLeftLegBack() {
        return isLeftLegVisible ? Bitmap.createBitmap(screen, 28, 52, 4, 12) : null;
    }

    public Bitmap getLeftLegleftSide() {
        return isLeftLegVisible ? Bitmap.createBitmap(screen, 16, 52, 4, 12) : null;
    }

    public Bitmap getLeftLegRightSide() {
        return isLeftLegVisible ? Bitmap.createBitmap(screen, 24, 52, 4, 12) : null;
    }


    public Bitmap getLeftLegTop() {
        return isLeftLegVisible ? Bitmap.createBitmap(screen, 20, 48, 4, 4) : null;
    }

    public Bitmap getLeftLegBtm() {
        return isLeftLegVisible ? Bitmap.createBitmap(screen, 24, 48, 4, 4) : null;
    }

    /**
     * Second-layer set, 16 columns further left: front at (4, 52).
     */
    public Bitmap getLeftLeg2Front() {
        return isLeftLegVisible ? Bitmap.createBitmap(screen, 4, 52, 4, 12) : null;
    }

    public Bitmap getLeftLeg2Back() {
        return isLeftLegVisible ? Bitmap.createBitmap(screen, 12, 52, 4, 12) : null;
    }

    public Bitmap getLeftLeg2leftSide() {
        return isLeftLegVisible ? Bitmap.createBitmap(screen, 0, 52, 4, 12) : null;
    }

    public Bitmap getLeftLeg2RightSide() {
        return isLeftLegVisible ? Bitmap.createBitmap(screen, 8, 52, 4, 12) : null;
    }


    public Bitmap getLeftLeg2Top() {
        return isLeftLegVisible ? Bitmap.createBitmap(screen, 4, 48, 4, 4) : null;
    }

    public Bitmap getLeftLeg2Btm() {
        return isLeftLegVisible ? Bitmap.createBitmap(screen, 8, 48, 4, 4) : null;
    }

    /**
     * Leg faces at rows 20 and 16 with front at (4, 20); the front view draws it at (4, 20).
     */
    public Bitmap getRightLegFront() {
        return isRightLegVisible ? Bitmap.createBitmap(screen, 4, 20, 4, 12) : null;
    }

    public Bitmap getRightLegBack() {
        return isRightLegVisible ? Bitmap.createBitmap(screen, 12, 20, 4, 12) : null;
    }

    public Bitmap getRightLegleftSide() {
        return isRightLegVisible ? Bitmap.createBitmap(screen, 0, 20, 4, 12) : null;
    }

    public Bitmap getRightLegRightSide() {
        return isRightLegVisible ? Bitmap.createBitmap(screen, 8, 20, 4, 12) : null;
    }


    public Bitmap getRightLegTop() {
        return isRightLegVisible ? Bitmap.createBitmap(screen, 4, 16, 4, 4) : null;
    }

    public Bitmap getRightLegBtm() {
        return isRightLegVisible ? Bitmap.createBitmap(screen, 8, 16, 4, 4) : null;
    }

    /**
     * Second-layer set, 16 rows lower: front at (4, 36).
     */
    public Bitmap getRightLeg2Front() {
        return isRightLegVisible ? Bitmap.createBitmap(screen, 4, 36, 4, 12) : null;
    }

    public Bitmap getRightLeg2Back() {
        return isRightLegVisible ? Bitmap.createBitmap(screen, 12, 36, 4, 12) : null;
    }

    public Bitmap getRightLeg2leftSide() {
        return isRightLegVisible ? Bitmap.createBitmap(screen, 0, 36, 4, 12) : null;
    }

    public Bitmap getRightLeg2RightSide() {
        return isRightLegVisible ? Bitmap.createBitmap(screen, 8, 36, 4, 12) : null;
    }


    public Bitmap getRightLeg2Top() {
        return isRightLegVisible ? Bitmap.createBitmap(screen, 4, 32, 4, 4) : null;
    }

    public Bitmap getRightLeg2Btm() {
        return isRightLegVisible ? Bitmap.createBitmap(screen, 8, 32, 4, 4) : null;
    }

    /**
     * Builds the 16x32 front view: head at (4, 0), body at (4, 8), the (44, 20) arm face at (0,
     * 8), the (36, 52) arm face at (12, 8), and legs at (4, 20) and (8, 20). Each draw has its own
     * try, so a hidden part's null makes only that draw throw and leaves its area transparent.
     */
    public void getFrontViewBitmap() {
        // ARGB_4444 with alpha, so the areas of hidden parts stay transparent.
        Bitmap finalbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        finalbitmap.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(finalbitmap);
        screenshotImage.drawColor(Color.TRANSPARENT);
        try {
            screenshotImage.drawBitmap(getHeadFront(), 4, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getBodyFront(), 4, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArmFront(), 12, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArmFront(), 0, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLegFront(), 8, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLegFront(), 4, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scaled by ratio without filtering into 320x640, keeping each skin pixel a sharp 20x20
        // block that the touch tools can address.
        resizedBitmap = Bitmap.createScaledBitmap(finalbitmap, width * ratio,
                height * ratio, false);
        imageView.setImageBitmap(resizedBitmap);
    }

    /**
     * Second-layer front view. The layer-2 faces go into finalbitmap with the same layout as the
     * base front view.
     */
    public void getFront2ViewBitmap() {
        Bitmap finalbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        finalbitmap.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(finalbitmap);
        screenshotImage.drawColor(Color.TRANSPARENT);
        try {
            screenshotImage.drawBitmap(getHead2Front(), 4, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getBody2Front(), 4, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArm2Front(), 12, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArm2Front(), 0, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLeg2Front(), 8, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLeg2Front(), 4, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getFrontViewBitmap leaves the scaled base-layer front in resizedBitmap, and that bitmap
        // becomes the image view's background, so the base layer shows through transparent layer-2
        // pixels. Only then is resizedBitmap replaced by the scaled layer-2 view, which painting
        // and saving use.
        getFrontViewBitmap();
        BitmapDrawable ob = new BitmapDrawable(getResources(), resizedBitmap);
        imageView.setBackground(ob);
        resizedBitmap = Bitmap.createScaledBitmap(finalbitmap, width * ratio,
                height * ratio, false);
        imageView.setImageBitmap(resizedBitmap);
    }

    /**
     * Writes the edited front view back into a new sheet: the old sheet is copied first, then each
     * area of the scaled-down view is drawn over the sheet region it was read from.
     */
    public void setFrontViewBitmap() {
        Bitmap mTmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        mTmp.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(mTmp);
        screenshotImage.drawColor(Color.TRANSPARENT);

        // Scaling 320x640 back to 16x32 without filtering collapses each 20x20 block to one skin
        // pixel.
        Bitmap currentimage = Bitmap.createScaledBitmap(resizedBitmap,
                width, height, false);

        try {
            // Copying the old sheet first keeps every region this view does not cover. Drawing
            // uses the default source-over mode, so transparent view pixels leave the copied sheet
            // unchanged.
            screenshotImage.drawBitmap(screen, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // View head area (4, 0) goes back to sheet (8, 8), the region getHeadFront reads.
            screenshotImage.drawBitmap(getFaceFrontCurrentimg(currentimage), 8, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getBodyFrontCurrentimg(currentimage), 20, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // View column (0, 8) goes to (44, 20) and column (12, 8) to (36, 52), undoing where
            // getFrontViewBitmap placed the two arm faces.
            screenshotImage.drawBitmap(getLeftArmFrontCurrentimg(currentimage), 44, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArmCurrentimg(currentimage), 36, 52, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // View leg area (4, 20) goes to sheet (4, 20) and (8, 20) to (20, 52), the regions
            // those faces came from.
            screenshotImage.drawBitmap(getLeftLegCurrentimg(currentimage), 4, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLegCurrentimg(currentimage), 20, 52, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // screen now refers to the new sheet; the previous one was only read, which lets undo
        // return to it.
        screen = mTmp;
    }

    /**
     * Same write-back for the second-layer front: head to (40, 8), body to (20, 36), arm columns
     * to (44, 36) and (52, 52), legs to (4, 36) and (4, 52).
     */
    public void setFront2ViewBitmap() {
        Bitmap mTmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        mTmp.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(mTmp);
        screenshotImage.drawColor(Color.TRANSPARENT);

        Bitmap currentimage = Bitmap.createScaledBitmap(resizedBitmap,
                width, height, false);

        try {
            screenshotImage.drawBitmap(screen, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getFaceFrontCurrentimg(currentimage), 40, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getBodyFrontCurrentimg(currentimage), 20, 36, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArmFrontCurrentimg(currentimage), 44, 36, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArmCurrentimg(currentimage), 52, 52, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLegCurrentimg(currentimage), 4, 36, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLegCurrentimg(currentimage), 4, 52, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        screen = mTmp;
    }

    /**
     * Back-view write-back. The back view draws the (44, 52) arm face in its left column and the
     * (52, 20) face in its right, so the columns return there; head goes to (24, 8), body to (32,
     * 20), legs to (28, 52) and (12, 20).
     */
    public void setBackViewBitmap() {
        Bitmap mTmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        mTmp.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(mTmp);
        screenshotImage.drawColor(Color.TRANSPARENT);

        Bitmap currentimage = Bitmap.createScaledBitmap(resizedBitmap,
                width, height, false);

        try {
            screenshotImage.drawBitmap(screen, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getFaceFrontCurrentimg(currentimage), 24, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getBodyFrontCurrentimg(currentimage), 32, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArmFrontCurrentimg(currentimage), 44, 52, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArmCurrentimg(currentimage), 52, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLegCurrentimg(currentimage), 28, 52, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLegCurrentimg(currentimage), 12, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        screen = mTmp;
    }

    /**
     * Second-layer back: head (56, 8), body (32, 36), arm columns (60, 52) and (52, 36), legs (12,
     * 52) and (12, 36).
     */
    public void setBack2ViewBitmap() {
        Bitmap mTmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        mTmp.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(mTmp);
        screenshotImage.drawColor(Color.TRANSPARENT);

        Bitmap currentimage = Bitmap.createScaledBitmap(resizedBitmap,
                width, height, false);

        try {
            screenshotImage.drawBitmap(screen, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getFaceFrontCurrentimg(currentimage), 56, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getBodyFrontCurrentimg(currentimage), 32, 36, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArmFrontCurrentimg(currentimage), 60, 52, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArmCurrentimg(currentimage), 52, 36, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLegCurrentimg(currentimage), 12, 52, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLegCurrentimg(currentimage), 12, 36, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        screen = mTmp;

    }

    /**
     * Left side write-back from an 8x32 view. One strip holds several parts, so each strip goes to
     * the part drawn on top in getLeftViewBitmap, where later draws cover earlier ones: left arm,
     * else body, else right arm; left leg, else right leg.
     */
    public void setLeftViewBitmap() {
        Bitmap mTmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        mTmp.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(mTmp);
        screenshotImage.drawColor(Color.TRANSPARENT);

        // Side views are 8 skin pixels wide, so the 160x640 view scales back to 8x32.
        Bitmap currentimage = Bitmap.createScaledBitmap(resizedBitmap,
                8, height, false);

        try {
            screenshotImage.drawBitmap(screen, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // In this writer every target is gated by a flag, so a hidden part's region is left as
            // it was in the copied sheet.
            if (isHeadVisible)
                screenshotImage.drawBitmap(getFaceSideCurrentimg(currentimage), 16, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // With the left arm hidden and the body shown, the strip goes to (28, 20), the face
            // getBodyRightSide reads.
            if (isLeftArmVisible) {
                screenshotImage.drawBitmap(getBodyArmSideCurrentimg(currentimage), 40, 52, null);
            } else if (isBodyVisible) {
                screenshotImage.drawBitmap(getBodyArmSideCurrentimg(currentimage), 28, 20, null);
            } else if (isRightArmVisible) {
                screenshotImage.drawBitmap(getBodyArmSideCurrentimg(currentimage), 48, 20, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isLeftLegVisible) {
                screenshotImage.drawBitmap(getLegSideCurrentimg(currentimage), 24, 52, null);
            } else if (isRightLegVisible) {
                screenshotImage.drawBitmap(getLegSideCurrentimg(currentimage), 8, 20, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        screen = mTmp;
    }


    /**
     * Second-layer left side: head to (48, 8), strip to (56, 52), (28, 36) or (48, 36), legs to
     * (8, 52) or (8, 36), with the same priority.
     */
    public void setLeft2ViewBitmap() {
        Bitmap mTmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        mTmp.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(mTmp);
        screenshotImage.drawColor(Color.TRANSPARENT);

        Bitmap currentimage = Bitmap.createScaledBitmap(resizedBitmap,
                8, height, false);

        try {
            screenshotImage.drawBitmap(screen, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isHeadVisible)
                screenshotImage.drawBitmap(getFaceSideCurrentimg(currentimage), 48, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isLeftArmVisible) {
                screenshotImage.drawBitmap(getBodyArmSideCurrentimg(currentimage), 56, 52, null);
            } else if (isBodyVisible) {
                screenshotImage.drawBitmap(getBodyArmSideCurrentimg(currentimage), 28, 36, null);
            } else if (isRightArmVisible) {
                screenshotImage.drawBitmap(getBodyArmSideCurrentimg(currentimage), 48, 36, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isLeftLegVisible) {
                screenshotImage.drawBitmap(getLegSideCurrentimg(currentimage), 8, 52, null);
            } else if (isRightLegVisible) {
                screenshotImage.drawBitmap(getLegSideCurrentimg(currentimage), 8, 36, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        screen = mTmp;
    }

    /**
     * Right side write-back. getRightViewBitmap draws the right arm last, so the strip goes to the
     * right arm (40, 20), else the body (16, 20), else the left arm (32, 52); legs go to the right
     * leg (0, 20), else the left leg (16, 52); head goes to (0, 8).
     */
    public void setRightViewBitmap() {
        Bitmap mTmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        mTmp.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(mTmp);
        screenshotImage.drawColor(Color.TRANSPARENT);

        Bitmap currentimage = Bitmap.createScaledBitmap(resizedBitmap,
                8, height, false);

        try {
            screenshotImage.drawBitmap(screen, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isHeadVisible)
                screenshotImage.drawBitmap(getFaceSideCurrentimg(currentimage), 0, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isRightArmVisible) {
                screenshotImage.drawBitmap(getBodyArmSideCurrentimg(currentimage), 40, 20, null);
            } else if (isBodyVisible) {
                screenshotImage.drawBitmap(getBodyArmSideCurrentimg(currentimage), 16, 20, null);
            } else if (isLeftArmVisible) {
                screenshotImage.drawBitmap(getBodyArmSideCurrentimg(currentimage), 32, 52, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isRightLegVisible) {
                screenshotImage.drawBitmap(getLegSideCurrentimg(currentimage), 0, 20, null);
            } else if (isLeftLegVisible) {
                screenshotImage.drawBitmap(getLegSideCurrentimg(currentimage), 16, 52, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        screen = mTmp;
    }

    /**
     * Second-layer right side: head (32, 8), strip (40, 36), (16, 36) or (48, 52), legs (0, 36) or
     * (0, 52).
     */
    public void setRight2ViewBitmap() {
        Bitmap mTmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        mTmp.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(mTmp);
        screenshotImage.drawColor(Color.TRANSPARENT);

        Bitmap currentimage = Bitmap.createScaledBitmap(resizedBitmap,
                8, height, false);

        try {
            screenshotImage.drawBitmap(screen, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isHeadVisible)
                screenshotImage.drawBitmap(getFaceSideCurrentimg(currentimage), 32, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isRightArmVisible) {
                screenshotImage.drawBitmap(getBodyArmSideCurrentimg(currentimage), 40, 36, null);
            } else if (isBodyVisible) {
                screenshotImage.drawBitmap(getBodyArmSideCurrentimg(currentimage), 16, 36, null);
            } else if (isLeftArmVisible) {
                screenshotImage.drawBitmap(getBodyArmSideCurrentimg(currentimage), 48, 52, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isRightLegVisible) {
                screenshotImage.drawBitmap(getLegSideCurrentimg(currentimage), 0, 36, null);
            } else if (isLeftLegVisible) {
                screenshotImage.drawBitmap(getLegSideCurrentimg(currentimage), 0, 52, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        screen = mTmp;
    }

    /**
     * Top write-back from a 16x8 view. In getTopViewBitmap the head is drawn over the body, which
     * is drawn over the legs, so the centre goes to the head top (8, 0) if visible, else the body
     * top (20, 16), else to each visible leg top separately. Arm squares are written whenever
     * their arm is visible.
     */
    public void setTopViewBitmap() {
        Bitmap mTmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        mTmp.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(mTmp);
        screenshotImage.drawColor(Color.TRANSPARENT);

        // Top and bottom views are 320x160 on screen and 16x8 in skin pixels.
        Bitmap currentimage = Bitmap.createScaledBitmap(resizedBitmap,
                16, 8, false);
        try {
            screenshotImage.drawBitmap(screen, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isHeadVisible) {
                screenshotImage.drawBitmap(getTopBtmCenterimg(currentimage), 8, 0, null);
            } else if (isBodyVisible) {
                // With the head hidden and the body shown, only the 8x4 band at (4, 2) is written,
                // to (20, 16).
                screenshotImage.drawBitmap(getTopBtmBodyimg(currentimage), 20, 16, null);
            } else {
                if (isLeftLegVisible) {
                    screenshotImage.drawBitmap(getLeftimg(currentimage), 20, 48, null);
                }
                if (isRightLegVisible) {
                    screenshotImage.drawBitmap(getRightimg(currentimage), 4, 16, null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isRightArmVisible) {
                screenshotImage.drawBitmap(getTopBtmLeftimg(currentimage), 44, 16, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isLeftArmVisible) {
                screenshotImage.drawBitmap(getTopBtmRightimg(currentimage), 36, 48, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        screen = mTmp;
    }

    /**
     * Second-layer top: head (40, 0), body (20, 32), legs (4, 48) and (4, 32), arms (44, 32) and
     * (52, 48).
     */
    public void setTop2ViewBitmap() {
        Bitmap mTmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        mTmp.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(mTmp);
        screenshotImage.drawColor(Color.TRANSPARENT);

        Bitmap currentimage = Bitmap.createScaledBitmap(resizedBitmap,
                16, 8, false);
        try {
            screenshotImage.drawBitmap(screen, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isHeadVisible) {
                screenshotImage.drawBitmap(getTopBtmCenterimg(currentimage), 40, 0, null);
            } else if (isBodyVisible) {
                screenshotImage.drawBitmap(getTopBtmBodyimg(currentimage), 20, 32, null);
            } else {
                if (isLeftLegVisible) {
                    screenshotImage.drawBitmap(getLeftimg(currentimage), 4, 48, null);
                }
                if (isRightLegVisible) {
                    screenshotImage.drawBitmap(getRightimg(currentimage), 4, 32, null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isRightArmVisible) {
                screenshotImage.drawBitmap(getTopBtmLeftimg(currentimage), 44, 32, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isLeftArmVisible) {
                screenshotImage.drawBitmap(getTopBtmRightimg(currentimage), 52, 48, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        screen = mTmp;
    }

    /**
     * Bottom write-back. getBtmViewBitmap draws the legs last, so when any leg is visible the
     * centre goes to the leg bottoms (24, 48) and (8, 16). Only with both legs hidden does it go
     * to the body bottom (28, 16) or, failing that, the head bottom (16, 0).
     */
    public void setBtmViewBitmap() {
        Bitmap mTmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        mTmp.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(mTmp);
        screenshotImage.drawColor(Color.TRANSPARENT);

        Bitmap currentimage = Bitmap.createScaledBitmap(resizedBitmap,
                16, 8, false);
        try {
            screenshotImage.drawBitmap(screen, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!isLeftLegVisible && !isRightLegVisible) {
                if (isBodyVisible) {
                    screenshotImage.drawBitmap(getTopBtmBodyimg(currentimage), 28, 16, null);
                } else if (isHeadVisible) {
                    screenshotImage.drawBitmap(getTopBtmCenterimg(currentimage), 16, 0, null);
                }
            } else {
                if (isLeftLegVisible) {
                    // getRightimg covers view (8, 2), where the bottom view puts the (24, 48)
                    // face, so the crops are on the opposite legs compared with the top view.
                    screenshotImage.drawBitmap(getRightimg(currentimage), 24, 48, null);
                }
                if (isRightLegVisible) {
                    screenshotImage.drawBitmap(getLeftimg(currentimage), 8, 16, null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isRightArmVisible) {
                screenshotImage.drawBitmap(getTopBtmLeftimg(currentimage), 48, 16, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isLeftArmVisible) {
                screenshotImage.drawBitmap(getTopBtmRightimg(currentimage), 40, 48, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        screen = mTmp;
    }

    /**
     * Second-layer bottom: legs (8, 48) and (8, 32), else body (28, 32) or head (48, 0); arms (48,
     * 32) and (56, 48).
     */
    public void setBtm2ViewBitmap() {
        Bitmap mTmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        mTmp.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(mTmp);
        screenshotImage.drawColor(Color.TRANSPARENT);

        Bitmap currentimage = Bitmap.createScaledBitmap(resizedBitmap,
                16, 8, false);
        try {
            screenshotImage.drawBitmap(screen, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!isLeftLegVisible && !isRightLegVisible) {
                if (isBodyVisible) {
                    screenshotImage.drawBitmap(getTopBtmBodyimg(currentimage), 28, 32, null);
                } else if (isHeadVisible) {
                    screenshotImage.drawBitmap(getTopBtmCenterimg(currentimage), 48, 0, null);
                }
            } else {
                if (isLeftLegVisible) {
                    screenshotImage.drawBitmap(getRightimg(currentimage), 8, 48, null);
                }
                if (isRightLegVisible) {
                    screenshotImage.drawBitmap(getLeftimg(currentimage), 8, 32, null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isRightArmVisible) {
                screenshotImage.drawBitmap(getTopBtmLeftimg(currentimage), 48, 32, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isLeftArmVisible) {
                screenshotImage.drawBitmap(getTopBtmRightimg(currentimage), 56, 48, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        screen = mTmp;
    }

    /**
     * Builds the 8x32 left side view from the *RightSide getters. Head sits at the top; right arm,
     * body and left arm go into the same 4x12 strip at (2, 8) and both legs into (2, 20), so the
     * last visible part covers the others. setLeftViewBitmap writes back in the same priority.
     */
    public void getLeftViewBitmap() {
        Bitmap finalbitmap = Bitmap.createBitmap(8, height, Bitmap.Config.ARGB_4444);
        finalbitmap.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(finalbitmap);
        screenshotImage.drawColor(Color.TRANSPARENT);

        try {
            screenshotImage.drawBitmap(getHeadRightSide(), 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArmRightSide(), 2, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            screenshotImage.drawBitmap(getBodyRightSide(), 2, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArmRightSide(), 2, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLegRightSide(), 2, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLegRightSide(), 2, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // width / 2 * ratio = 16 / 2 * 20 = 160 screen pixels wide, by 32 * 20 = 640 tall.
        resizedBitmap = Bitmap.createScaledBitmap(finalbitmap, width / 2 * ratio,
                height * ratio, false);
        imageView.setImageBitmap(resizedBitmap);
    }

    /**
     * Second-layer left side, built like the front pair: layer-2 faces into finalbitmap, the base
     * left view as background, then the scaled layer-2 view as the editable image.
     */
    public void getLeft2ViewBitmap() {
        Bitmap finalbitmap = Bitmap.createBitmap(8, height, Bitmap.Config.ARGB_4444);
        finalbitmap.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(finalbitmap);
        screenshotImage.drawColor(Color.TRANSPARENT);


        try {
            screenshotImage.drawBitmap(getHead2RightSide(), 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArm2RightSide(), 2, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            screenshotImage.drawBitmap(getBody2RightSide(), 2, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArm2RightSide(), 2, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLeg2RightSide(), 2, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLeg2RightSide(), 2, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getLeftViewBitmap();
        BitmapDrawable ob = new BitmapDrawable(getResources(), resizedBitmap);
        imageView.setBackground(ob);
        resizedBitmap = Bitmap.createScaledBitmap(finalbitmap, width / 2 * ratio,
                height * ratio, false);
        imageView.setImageBitmap(resizedBitmap);

    }

    /**
     * Right side view from the *leftSide getters. Draw order is left arm, body, right arm, then
     * left leg, right leg, so the right-hand parts end on top.
     */
    public void getRightViewBitmap() {
        Bitmap finalbitmap = Bitmap.createBitmap(8, height, Bitmap.Config.ARGB_4444);
        finalbitmap.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(finalbitmap);
        screenshotImage.drawColor(Color.TRANSPARENT);

        try {
            screenshotImage.drawBitmap(getHeadleftSide(), 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArmleftSide(), 2, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            screenshotImage.drawBitmap(getBodyleftSide(), 2, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArmleftSide(), 2, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLegleftSide(), 2, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLegleftSide(), 2, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resizedBitmap = Bitmap.createScaledBitmap(finalbitmap, width / 2 * ratio,
                height * ratio, false);
        imageView.setImageBitmap(resizedBitmap);
    }

    /**
     * Second-layer right side, with the base right view shown behind it.
     */
    public void getRight2ViewBitmap() {
        Bitmap finalbitmap = Bitmap.createBitmap(8, height, Bitmap.Config.ARGB_4444);
        finalbitmap.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(finalbitmap);
        screenshotImage.drawColor(Color.TRANSPARENT);

        try {
            screenshotImage.drawBitmap(getHead2leftSide(), 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArm2leftSide(), 2, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            screenshotImage.drawBitmap(getBody2leftSide(), 2, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArm2leftSide(), 2, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLeg2leftSide(), 2, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLeg2leftSide(), 2, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRightViewBitmap();
        BitmapDrawable ob = new BitmapDrawable(getResources(), resizedBitmap);
        imageView.setBackground(ob);
        resizedBitmap = Bitmap.createScaledBitmap(finalbitmap, width / 2 * ratio,
                height * ratio, false);
        imageView.setImageBitmap(resizedBitmap);
    }

    /**
     * Back view. Compared with the front, arm and leg faces change sides: the (44, 52) arm face
     * goes to (0, 8), the (52, 20) face to (12, 8), and the legs swap between (4, 20) and (8, 20).
     */
    public void getBackViewBitmap() {
        Bitmap finalbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        finalbitmap.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(finalbitmap);
        screenshotImage.drawColor(Color.TRANSPARENT);
        try {
            screenshotImage.drawBitmap(getHeadBack(), 4, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getBodyBack(), 4, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArmBack(), 0, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArmBack(), 12, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLegBack(), 4, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLegBack(), 8, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resizedBitmap = Bitmap.createScaledBitmap(finalbitmap, width * ratio,
                height * ratio, false);
        imageView.setImageBitmap(resizedBitmap);
    }

    /**
     * Second-layer back, with the base back view shown behind it.
     */
    public void getBack2ViewBitmap() {
        Bitmap finalbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        finalbitmap.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(finalbitmap);
        screenshotImage.drawColor(Color.TRANSPARENT);


        try {
            screenshotImage.drawBitmap(getHead2Back(), 4, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getBody2Back(), 4, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArm2Back(), 0, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArm2Back(), 12, 8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLeg2Back(), 4, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLeg2Back(), 8, 20, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getBackViewBitmap();
        BitmapDrawable ob = new BitmapDrawable(getResources(), resizedBitmap);
        imageView.setBackground(ob);
        resizedBitmap = Bitmap.createScaledBitmap(finalbitmap, width * ratio,
                height * ratio, false);
        imageView.setImageBitmap(resizedBitmap);
    }

    /**
     * Top view, 16x8: arm tops at (0, 2) and (12, 2), leg tops at (4, 2) and (8, 2), then the body
     * top over the legs and the 8x8 head top over all of them; a hidden part lets the one below
     * show.
     */
    public void getTopViewBitmap() {
        Bitmap finalbitmap = Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_4444);
        finalbitmap.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(finalbitmap);
        screenshotImage.drawColor(Color.TRANSPARENT);
        try {
            screenshotImage.drawBitmap(getLeftLegTop(), 4, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLegTop(), 8, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArmTop(), 0, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArmTop(), 12, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getBodyTop(), 4, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getHeadTop(), 4, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resizedBitmap = Bitmap.createScaledBitmap(finalbitmap, width * ratio,
                8 * ratio, false);
        imageView.setImageBitmap(resizedBitmap);
    }

    /**
     * Second-layer top, with the base top view shown behind it.
     */
    public void getTop2ViewBitmap() {
        Bitmap finalbitmap = Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_4444);
        finalbitmap.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(finalbitmap);
        screenshotImage.drawColor(Color.TRANSPARENT);

        try {
            screenshotImage.drawBitmap(getLeftLeg2Top(), 4, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLeg2Top(), 8, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightArm2Top(), 0, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArm2Top(), 12, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getBody2Top(), 4, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getHead2Top(), 4, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTopViewBitmap();
        BitmapDrawable ob = new BitmapDrawable(getResources(), resizedBitmap);
        imageView.setBackground(ob);
        resizedBitmap = Bitmap.createScaledBitmap(finalbitmap, width * ratio,
                8 * ratio, false);
        imageView.setImageBitmap(resizedBitmap);
    }

    /**
     * Bottom view: head first, then body, arms and finally the leg bottoms, so the legs end on
     * top, the reverse of the top view's stacking.
     */
    public void getBtmViewBitmap() {
        Bitmap finalbitmap = Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_4444);
        finalbitmap.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(finalbitmap);
        screenshotImage.drawColor(Color.TRANSPARENT);
        try {
            screenshotImage.drawBitmap(getHeadBtm(), 4, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getBodyBtm(), 4, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            screenshotImage.drawBitmap(getRightArmBtm(), 0, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArmBtm(), 12, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLegBtm(), 4, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLegBtm(), 8, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resizedBitmap = Bitmap.createScaledBitmap(finalbitmap, width * ratio,
                8 * ratio, false);
        imageView.setImageBitmap(resizedBitmap);
    }

    /**
     * Second-layer bottom, with the base bottom view shown behind it.
     */
    public void getBtm2ViewBitmap() {
        Bitmap finalbitmap = Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_4444);
        finalbitmap.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(finalbitmap);
        screenshotImage.drawColor(Color.TRANSPARENT);

        try {
            screenshotImage.drawBitmap(getHead2Btm(), 4, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            screenshotImage.drawBitmap(getBody2Btm(), 4, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            screenshotImage.drawBitmap(getRightArm2Btm(), 0, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftArm2Btm(), 12, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getRightLeg2Btm(), 4, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenshotImage.drawBitmap(getLeftLeg2Btm(), 8, 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getBtmViewBitmap();
        BitmapDrawable ob = new BitmapDrawable(getResources(), resizedBitmap);
        imageView.setBackground(ob);
        resizedBitmap = Bitmap.createScaledBitmap(finalbitmap, width * ratio,
                8 * ratio, false);
        imageView.setImageBitmap(resizedBitmap);
    }


    /**
     * Decodes an image from the app's assets; returns null when the file cannot be opened.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        Bitmap bitmap = null;
        try {
            InputStream istr = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
        }

        return bitmap;
    }

    /**
     * Starts an import if checkMemoryPermission passes, otherwise requests a permission under
     * request code 1.
     */
    public void importfrommobile(View v) {
        if (checkMemoryPermission()) {
            getImageFromGalary();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{StringDecoder.decode("")},
                    1);
        }
    }

    /**
     * Opens a document picker from KitKat on, or a content picker before it; the result comes back
     * to onActivityResult under REQUEST_CODE_SELECT_FILE_FROM_STORAGE.
     */
    public void getImageFromGalary() {
        if (checkMemoryPermission()) {
            Intent intent = new Intent();
            // From KitKat on use the document picker, otherwise fall back to the content picker.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setAction(StringDecoder.decode(""));
                intent.addCategory(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), true);
                intent.setType(StringDecoder.decode(""));
            } else {
                intent.setAction(StringDecoder.decode(""));
                intent.setType(StringDecoder.decode(""));
            }
            startActivityForResult(intent, REQUEST_CODE_SELECT_FILE_FROM_STORAGE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{StringDecoder.decode("")},
                    1);

        }
    }

    /**
     * True when this process holds the permission whose name is decoded here.
     */
    public boolean checkMemoryPermission() {
        String permission = StringDecoder.decode("");
        int res = this.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Only request code 1 is handled. A denial shows a toast, and a grant does nothing more, so
     * the user has to start the import again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(MineCraftActivit_.this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
                break;
            }

        }
    }

    /**
     * Handles the picker result: resolves the returned Uri to a file, has Glide decode it with a
     * 64x64 target size, and accepts it only if the decoded bitmap is exactly 64x64. An accepted
     * image replaces the sheet in the application object and in screen, then the current face and
     * the preview are rebuilt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1256:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();

                    // get the file
                    File mFile = FileUtils.getFile(MineCraftActivit_.this, uri);
                    // A Uri that FileUtils cannot turn into a file gets a toast instead of a load.
                    if (mFile != null) {
                        Glide.with(MineCraftActivit_.this)
                                .load(mFile)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>(64, 64) {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                        // Every getter crops at fixed coordinates up to column and
                                        // row 64, so anything other than 64x64 is refused with a
                                        // toast rather than used as the sheet.
                                        if (bitmap.getWidth() == 64 && bitmap.getHeight() == 64) {
                                            myApplication.setmTmp(bitmap);
                                            screen = myApplication.getmTmp();
                                            switch (currentview) {
                                                case 1:
                                                    getFrontViewBitmap();
                                                    break;
                                                case 2:
                                                    getBackViewBitmap();
                                                    break;
                                                case 3:
                                                    getLeftViewBitmap();
                                                    break;
                                                case 4:
                                                    getRightViewBitmap();
                                                    break;
                                                case 5:
                                                    getTopViewBitmap();
                                                    break;
                                                case 6:
                                                    getBtmViewBitmap();
                                                    break;
                                                case 11:
                                                    getFront2ViewBitmap();
                                                    break;
                                                case 12:
                                                    getBack2ViewBitmap();
                                                    break;
                                                case 13:
                                                    getLeft2ViewBitmap();
                                                    break;
                                                case 14:
                                                    getRight2ViewBitmap();
                                                    break;
                                                case 15:
                                                    getTop2ViewBitmap();
                                                    break;
                                                case 16:
                                                    getBtm2ViewBitmap();
                                                    break;
                                            }
                                            updateRender();
                                        } else {
                                            ShowToast(StringDecoder.decode(""));
                                        }
                                    }
                                });

                    } else {
                        ShowToast(StringDecoder.decode(""));
                    }
                }
                break;
        }
    }

    private void ShowToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * After the base pause, the published skin is written to the cache. updateRender calls
     * super.onPause() directly, so only real pauses of the activity reach this method.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SaveFileWithNameIndata();
    }

    /**
     * Writes skin as a PNG into a folder under the cache directory, named with the current time in
     * milliseconds so each pause makes a new file, and stores that name through mStore_pref before
     * writing. Any failure is caught and printed, and the File is returned whether or not the
     * write worked.
     */
    public File SaveFileWithNameIndata() {
        String root = getCacheDir().toString();
        File myDir = new File(root + StringDecoder.decode(""));
        myDir.mkdirs();
        String fname = StringDecoder.decode("");
        fname = StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode("");
        mStore_pref.setlast(fname);
        File file = null;
        try {

            file = new File(myDir, fname);
            if (file.exists()) file.delete();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            skin.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            Log.i(StringDecoder.decode(""), file.getAbsolutePath() + StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

}
