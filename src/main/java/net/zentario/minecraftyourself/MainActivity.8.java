package net.zentario.minecraftyourself;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import strings.StringDecoder;
import min3d.core.RendererActivity;

public class MainActivity extends RendererActivity {
    Context context = this;
    Drawable drawable;
    ImageView image1;
    Dialog popcatdialog;

    String jacketstring = StringDecoder.decode("");
    String hairstring = StringDecoder.decode("");
    String pantsstring = StringDecoder.decode("");
    String hatstring = StringDecoder.decode("");

    ImageView imageViewhats;
    ImageView imageViewfaces;
    ImageView imageViewjackets;
    ImageView imageViewpantss;
    TextView textViewhats;
    TextView textViewfaces;
    TextView textViewjackets;
    TextView textViewpantss;

    TextView text1;
    TextView text2;

    // HATS

    @SuppressLint({ "NewApi", "" })
    public void nextSpecialHatButtonPressed(View v){
        if(Constants.nextspecialhatnumber < Constants.maxspecialhatnumber){
            Constants.nextspecialhatnumber = Constants.nextspecialhatnumber + 1;
        } else{
            Constants.nextspecialhatnumber = 1;
        }

        textViewhats.setText(StringDecoder.decode("") + Constants.nextspecialhatnumber + StringDecoder.decode("") + Constants.maxspecialhatnumber);

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialhatnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewhats.setImageDrawable(drawable);

        hatstring = StringDecoder.decode("") + Constants.nextspecialhatnumber;

        beforeCreate();
        updateRender();
    }

    @SuppressLint({ "NewApi", "" })
    public void backSpecialHatButtonPressed(View v){
        if(Constants.nextspecialhatnumber > 1){
            Constants.nextspecialhatnumber = Constants.nextspecialhatnumber - 1;
        } else{
            Constants.nextspecialhatnumber = Constants.maxspecialhatnumber;
        }

        textViewhats.setText(StringDecoder.decode("") + Constants.nextspecialhatnumber + StringDecoder.decode("") + Constants.maxspecialhatnumber);

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialhatnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewhats.setImageDrawable(drawable);

        hatstring = StringDecoder.decode("") + Constants.nextspecialhatnumber;

        beforeCreate();
        updateRender();
    }

    // HAIR

    public void hairClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showCategories();
    }

    public void girlHairClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showCategories();
    }

    public void specialHairClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showSpecialHair();
    }

    @SuppressLint({ "NewApi", "" })
    public void showSpecialHair() {
        popcatdialog = new Dialog(this);
        popcatdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
        popcatdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popcatdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context,R.layout.create_special_hair, null);

        popcatdialog.setContentView(view);

        popcatdialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        popcatdialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.START);
        popcatdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popcatdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        popcatdialog.show();

        Constants.nextspecialnumber = Constants.nextspecialhairnumber;

        text1 = popcatdialog.findViewById(R.id.textView1);
        text2 = popcatdialog.findViewById(R.id.textView2);

        Typeface tf = Typeface.createFromAsset(getAssets(),StringDecoder.decode(""));

        text1.setTypeface(tf);
        text2.setTypeface(tf);

                                    PopChar.findSpecialName();

        text1.setText(StringDecoder.decode("") + Constants.nextspecialhairnumber + StringDecoder.decode("") + Constants.maxspecialhairnumber);
        text2.setText(StringDecoder.decode("") + PopChar.character_name);

        image1 = popcatdialog.findViewById(R.id.imageView1);

        Resources res1 = getResources();
        String mDrawableName1 = StringDecoder.decode("") + Constants.nextspecialhairnumber;
        int resID1 = res1.getIdentifier(mDrawableName1 , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res1.getDrawable(resID1, context.getTheme());
        }
        else{
            drawable = res1.getDrawable(resID1);
        }
        image1.setImageDrawable(drawable);
    }

    @SuppressLint({ "NewApi", "" })
    public void nextSpecialHairButtonPressed(View v){
        if(Constants.nextspecialhairnumber < Constants.maxspecialhairnumber){
            Constants.nextspecialhairnumber = Constants.nextspecialhairnumber + 1;
        } else{
            Constants.nextspecialhairnumber = 1;
        }

        textViewfaces.setText(StringDecoder.decode("") + Constants.nextspecialhairnumber + StringDecoder.decode("") + Constants.maxspecialhairnumber);

        Constants.nextspecialnumber = Constants.nextspecialhairnumber;
        PopChar.findSpecialName();

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialhairnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewfaces.setImageDrawable(drawable);

        hairstring = StringDecoder.decode("") + Constants.nextspecialhairnumber;

        beforeCreate();
        updateRender();
    }

    @SuppressLint({ "NewApi", "" })
    public void backSpecialHairButtonPressed(View v){
        if(Constants.nextspecialhairnumber > 1){
            Constants.nextspecialhairnumber = Constants.nextspecialhairnumber - 1;
        } else{
            Constants.nextspecialhairnumber = Constants.maxspecialhairnumber;
        }

        textViewfaces.setText(StringDecoder.decode("") + Constants.nextspecialhairnumber + StringDecoder.decode("") + Constants.maxspecialhairnumber);

        Constants.nextspecialnumber = Constants.nextspecialhairnumber;
        PopChar.findSpecialName();

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialhairnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewfaces.setImageDrawable(drawable);

        hairstring = StringDecoder.decode("") + Constants.nextspecialhairnumber;

        beforeCreate();
        updateRender();
    }

    // JACKETS

    public void jacketClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showCategories();
    }

    public void girlJacketClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showCategories();
    }

    public void specialJacketClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showSpecialJacket();
    }

    @SuppressLint({ "NewApi", "" })
    public void showSpecialJacket() {
        popcatdialog = new Dialog(this);
        popcatdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
        popcatdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popcatdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context,R.layout.create_special_jacket, null);

        popcatdialog.setContentView(view);

        popcatdialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        popcatdialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.START);
        popcatdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popcatdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        popcatdialog.show();

        Constants.nextspecialnumber = Constants.nextspecialjacketnumber;

        text1 = popcatdialog.findViewById(R.id.textView1);
        text2 = popcatdialog.findViewById(R.id.textView2);

        Typeface tf = Typeface.createFromAsset(getAssets(),StringDecoder.decode(""));

        text1.setTypeface(tf);
        text2.setTypeface(tf);

                                    PopChar.findSpecialName();

        text1.setText(StringDecoder.decode("") + Constants.nextspecialjacketnumber + StringDecoder.decode("") + Constants.maxspecialjacketnumber);
        text2.setText(StringDecoder.decode("") + PopChar.character_name);

        image1 = popcatdialog.findViewById(R.id.imageView1);

        Resources res2 = getResources();
        String mDrawableName2 = StringDecoder.decode("") + Constants.nextspecialjacketnumber;
        int resID2 = res2.getIdentifier(mDrawableName2 , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res2.getDrawable(resID2, context.getTheme());
        }
        else{
            drawable = res2.getDrawable(resID2);
        }
        image1.setImageDrawable(drawable);
    }

    @SuppressLint({ "NewApi", "" })
    public void nextSpecialJacketButtonPressed(View v){
        if(Constants.nextspecialjacketnumber < Constants.maxspecialjacketnumber){
            Constants.nextspecialjacketnumber = Constants.nextspecialjacketnumber + 1;
        } else{
            Constants.nextspecialjacketnumber = 1;
        }

        textViewjackets.setText(StringDecoder.decode("") + Constants.nextspecialjacketnumber + StringDecoder.decode("") + Constants.maxspecialjacketnumber);

        Constants.nextspecialnumber = Constants.nextspecialjacketnumber;
        PopChar.findSpecialName();

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialjacketnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewjackets.setImageDrawable(drawable);

        jacketstring = StringDecoder.decode("") + Constants.nextspecialjacketnumber;

        beforeCreate();
        updateRender();
    }

    @SuppressLint({ "NewApi", "" })
    public void backSpecialJacketButtonPressed(View v){
        if(Constants.nextspecialjacketnumber > 1){
            Constants.nextspecialjacketnumber = Constants.nextspecialjacketnumber - 1;
        } else{
            Constants.nextspecialjacketnumber = Constants.maxspecialjacketnumber;
        }

        textViewjackets.setText(StringDecoder.decode("") + Constants.nextspecialjacketnumber + StringDecoder.decode("") + Constants.maxspecialjacketnumber);

        Constants.nextspecialnumber = Constants.nextspecialjacketnumber;
        PopChar.findSpecialName();

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialjacketnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewjackets.setImageDrawable(drawable);

        jacketstring = StringDecoder.decode("") + Constants.nextspecialjacketnumber;

        beforeCreate();
        updateRender();
    }

    // PANTS

    public void pantsClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showCategories();
    }

    public void girlPantsClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showCategories();
    }

    public void specialPantsClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showSpecialPants();
    }

    @SuppressLint({ "NewApi", "" })
    public void showSpecialPants() {
        popcatdialog = new Dialog(this);
        popcatdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
        popcatdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popcatdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context,R.layout.create_special_pants, null);

        popcatdialog.setContentView(view);

        popcatdialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        popcatdialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.START);
        popcatdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popcatdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        popcatdialog.show();

        Constants.nextspecialnumber = Constants.nextspecialpantsnumber;

        text1 =  popcatdialog.findViewById(R.id.textView1);
        text2 =  popcatdialog.findViewById(R.id.textView2);

        Typeface tf = Typeface.createFromAsset(getAssets(),StringDecoder.decode(""));

        text1.setTypeface(tf);
        text2.setTypeface(tf);

                                    PopChar.findSpecialName();

        text1.setText(StringDecoder.decode("") + Constants.nextspecialpantsnumber + StringDecoder.decode("") + Constants.maxspecialpantsnumber);
        text2.setText(StringDecoder.decode("") + PopChar.character_name);

        image1 =  popcatdialog.findViewById(R.id.imageView1);

        Resources res3 = getResources();
        String mDrawableName3 = StringDecoder.decode("") + Constants.nextspecialpantsnumber;
        int resID3 = res3.getIdentifier(mDrawableName3 , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res3.getDrawable(resID3, context.getTheme());
        }
        else{
            drawable = res3.getDrawable(resID3);
        }
        image1.setImageDrawable(drawable);
    }

    @SuppressLint({ "NewApi", "" })
    public void nextSpecialPantsButtonPressed(View v){
        if(Constants.nextspecialpantsnumber < Constants.maxspecialpantsnumber){
            Constants.nextspecialpantsnumber = Constants.nextspecialpantsnumber + 1;
        } else{
            Constants.nextspecialpantsnumber = 1;
        }

        textViewpantss.setText(StringDecoder.decode("") + Constants.nextspecialpantsnumber + StringDecoder.decode("") + Constants.maxspecialpantsnumber);

        Constants.nextspecialnumber = Constants.nextspecialpantsnumber;
        PopChar.findSpecialName();

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialpantsnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewpantss.setImageDrawable(drawable);

        pantsstring = StringDecoder.decode("") + Constants.nextspecialpantsnumber;

        beforeCreate();
        updateRender();
    }

}
