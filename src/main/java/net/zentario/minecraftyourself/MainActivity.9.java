package net.zentario.minecraftyourself;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import text.TextUtil;
import min3d.core.RendererActivity;

public class MainActivity extends RendererActivity {
	static boolean mSubscribedToSpecial = false;

	public static String skinname=TextUtil.decode("");
	Drawable drawable;
	ImageView image1;
	Dialog popcatdialog;
	Dialog popchardialog;
	Dialog popcharstartdialog;
	Context context = this;
	String type=TextUtil.decode(""),pantsstring = TextUtil.decode("");
	Boolean doubleBackToExitPressedOnce = false,isEdit = false;
	
	ImageView imageViewpantss;
	TextView textViewpants,textViewjacket,textViewhat,textViewskin,textViewface,textViewhair,text1,textViewhatg,textViewfaceg,textViewhairg,text2;
	TextView textViewpantsg,textViewjacketg,textViewpantss,textViewsking,text3;

	@SuppressLint({ "NewApi", "" })
	public void backSpecialPantsButtonPressed(View view){
		if(Constants.nextspecialpantsnumber>1)
			Constants.nextspecialpantsnumber--;
		else
			Constants.nextspecialpantsnumber = Constants.maxspecialpantsnumber;
		textViewpantss.setText(TextUtil.decode("")+ Constants.nextspecialpantsnumber+TextUtil.decode("")+Constants.maxspecialpantsnumber);
		Constants.nextspecialnumber = Constants.nextspecialpantsnumber;
		PopChar.findSpecialName();
		Resources res = getResources();
		String mDrawableName = TextUtil.decode("")+ Constants.nextspecialpantsnumber;
		int resID = res.getIdentifier(mDrawableName , TextUtil.decode(""), getPackageName());
		if (android.os.Build.VERSION.SDK_INT >= 21) {
	        drawable = res.getDrawable(resID, context.getTheme() );
	    }
	    else {
	        drawable = res.getDrawable(resID);
	    }
		imageViewpantss.setImageDrawable(drawable);
		pantsstring = TextUtil.decode("")+ Constants.nextspecialpantsnumber;

		beforeCreate();

		updateRender();
	}

	public void otherClick(View view)
	{
		
		displayInterstitial();
		showOtherCreate();
	}
	public void showOtherCreate(){
		popchardialog = new Dialog(this);
		popchardialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popchardialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popchardialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.create_other_main, null);
		popchardialog.setContentView(dialogView);
		popchardialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popchardialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popchardialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popchardialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popchardialog.show();
		
	}

	public void specialClick(View view)
	{
		
		displayInterstitial();
		if(mSubscribedToSpecial==false)
		showSpecialCreate();
	}

	
	public void showSpecialCreate(){
		popchardialog = new Dialog(this);
		popchardialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popchardialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popchardialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.create_special_main, null);
		popchardialog.setContentView(dialogView);
		popchardialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popchardialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popchardialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popchardialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popchardialog.show();

	}

	public void showGirlCreate(){
		popchardialog = new Dialog(this);
		popchardialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popchardialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popchardialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.create_girl_main, null);
		popchardialog.setContentView(dialogView);
		popchardialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popchardialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popchardialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popchardialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popchardialog.show();

	}
	
	public void girlClick(View view) {

		displayInterstitial();
		showGirlCreate();
	}
	public void boyClick(View view) {

		displayInterstitial();
		showCreate();
	}
	public void showCreate(){
		popchardialog = new Dialog(this);
		popchardialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popchardialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popchardialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.create_main, null);
		popchardialog.setContentView(dialogView);
		popchardialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popchardialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popchardialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popchardialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popchardialog.show();

	}
	public void showCreateStart(){
		popcharstartdialog = new Dialog(this);
		popcharstartdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popcharstartdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popcharstartdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.create_start, null);
		popcharstartdialog.setContentView(dialogView);
		popcharstartdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popcharstartdialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popcharstartdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popcharstartdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popcharstartdialog.show();

	}
	public void popStartDialogClose(View view) {
		
		popcharstartdialog.dismiss();
	}
	public void buttonCreateClicked() {

		displayInterstitial();
		type = TextUtil.decode("");
		isEdit = false;
		showCreateStart();
	}
	public void buttonPopCharClicked() {

		type = TextUtil.decode("");
		isEdit = false;
		showPopChar();
		displayInterstitial();
	}
	@SuppressLint("")
	public void showPopChar() {
		popchardialog = new Dialog(this);
		popchardialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popchardialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popchardialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.dialog_popchar, null);
		popchardialog.setContentView(dialogView);
		popchardialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popchardialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popchardialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popchardialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popchardialog.show();
		text1 = (TextView)popchardialog.findViewById(R.id.textView1);
		text2 = (TextView)popchardialog.findViewById(R.id.textView2);
		text3 = (TextView)popchardialog.findViewById(R.id.textView3);
		
		Typeface tf = Typeface.createFromAsset(getAssets(), TextUtil.decode(""));
		text1.setTypeface(tf);
		text2.setTypeface(tf);
		text3.setTypeface(tf);
		text1.setText(TextUtil.decode("")+ Constants.nextpopnumber+TextUtil.decode("")+Constants.maxpopnumber);
		text2.setText(TextUtil.decode("")+PopChar.character_name);
		text3.setText(TextUtil.decode("")+PopChar.character_category);
		 
	}
	@SuppressLint({ "NewApi", "" })
	public void nextPopButtonPressed(View view){
		displayInterstitial();
		if(Constants.nextpopnumber < Constants.maxpopnumber)
			Constants.nextpopnumber++;
		else
			Constants.nextpopnumber = 1;
		PopChar.findName();
		PopChar.findCategory();
		text1.setText(TextUtil.decode("")+ Constants.nextpopnumber+TextUtil.decode("")+Constants.maxpopnumber);
		text2.setText(TextUtil.decode("")+PopChar.character_name);
		text3.setText(TextUtil.decode("")+PopChar.character_category);
		skinname = TextUtil.decode("")+ Constants.nextpopnumber;
		updateRender();
	}

	@SuppressLint({ "NewApi", "" })
	public void backPopButtonPressed(View view){
		displayInterstitial();
		if(Constants.nextpopnumber > 1)
			Constants.nextpopnumber--;
		else
			Constants.nextpopnumber = Constants.maxpopnumber;
		PopChar.findName();
		PopChar.findCategory();
		text1.setText(TextUtil.decode("")+ Constants.nextpopnumber+TextUtil.decode("")+Constants.maxpopnumber);
		text2.setText(TextUtil.decode("")+PopChar.character_name);
		text3.setText(TextUtil.decode("")+PopChar.character_category);
		skinname = TextUtil.decode("")+ Constants.nextpopnumber;
		updateRender();
	}
	public void popDialogClose(View view) {
		popchardialog.dismiss();
		if(checkMemoryPermission()){
			exportSkin();
		}
		else{
			ActivityCompat.requestPermissions(this,new String[]{TextUtil.decode("")}, 1);
		}
	}
	

	@SuppressLint("")
	public void showCategories(){
		popcatdialog = new Dialog(this);
		popcatdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popcatdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popcatdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.activity_create, null);
		popcatdialog.setContentView(dialogView);
		popcatdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popcatdialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popcatdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popcatdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popcatdialog.show();
		text1 = (TextView)popcatdialog.findViewById(R.id.textView1);
		Typeface tf = Typeface.createFromAsset(getAssets(), TextUtil.decode(""));
		text1.setTypeface(tf);

		
		image1 = (ImageView) popcatdialog.findViewById(R.id.imageView1);
		String tempDrawable = Constants.tempDrawable;
		// match the drawable prefix by hash first, then by value
		int caseIndex;
		switch (tempDrawable.hashCode()) {
		case -1194544650:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 8;
				break;
			}
			caseIndex = -1;
			break;
		case -1193754505:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 10;
				break;
			}
			caseIndex = -1;
			break;
		case -699940867:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 2;
				break;
			}
			caseIndex = -1;
			break;
		case -223397056:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 0;
				break;
			}
			caseIndex = -1;
			break;
		case -223330624:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 1;
				break;
			}
			caseIndex = -1;
			break;
		case -222993317:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 5;
				break;
			}
			caseIndex = -1;
			break;
		case 57398390:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 12;
				break;
			}
			caseIndex = -1;
			break;
		case 57802129:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 13;
				break;
			}
			caseIndex = -1;
			break;
		case 184711212:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 3;
				break;
			}
			caseIndex = -1;
			break;
		case 1476204435:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 9;
				break;
			}
			caseIndex = -1;
			break;
		case 1623754855:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 6;
				break;
			}
			caseIndex = -1;
			break;
		case 1623821287:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 7;
				break;
			}
			caseIndex = -1;
			break;
		case 1624158594:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 11;
				break;
			}
			caseIndex = -1;
			break;
		case 1674078398:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 4;
				break;
			}
			caseIndex = -1;
			break;
		default:
			caseIndex = -1;
			break;
		}
		switch(caseIndex){
		case 0:
			Constants.tempNumber = Constants.nextgirleyesnumber;
			textViewfaceg.setText(TextUtil.decode("")+Constants.nextgirleyesnumber+TextUtil.decode("")+Constants.maxgirleyesnumber);
			break;
		case 1:
			Constants.tempNumber = Constants.nextgirlhairnumber;
			textViewhairg.setText(TextUtil.decode("")+Constants.nextgirlhairnumber+TextUtil.decode("")+Constants.maxgirlhairnumber);
			break;
		case 2:
			Constants.tempNumber = Constants.nextgirlhatnumber;
			textViewhatg.setText(TextUtil.decode("")+Constants.nextgirlhatnumber+TextUtil.decode("")+Constants.maxgirlhatnumber);
			break;
		case 3:
			Constants.tempNumber = Constants.nextgirljacketnumber;
			textViewjacketg.setText(TextUtil.decode("")+Constants.nextgirljacketnumber+TextUtil.decode("")+Constants.maxgirljacketnumber);
			break;
		case 4:
			Constants.tempNumber = Constants.nextgirlpantsnumber;
			textViewpantsg.setText(TextUtil.decode("")+Constants.nextgirlpantsnumber+TextUtil.decode("")+Constants.maxgirlpantsnumber);
			break;
		case 5:
			Constants.tempNumber = Constants.nextgirlskin;
			textViewsking.setText(TextUtil.decode("")+Constants.nextgirlskin+TextUtil.decode("")+Constants.maxgirlskinnumber);
			break;
		case 6:
			Constants.tempNumber = Constants.nexteyesnumber;
			textViewface.setText(TextUtil.decode("")+Constants.nexteyesnumber+TextUtil.decode("")+Constants.maxeyesnumber);
			break;
		case 7:
			Constants.tempNumber = Constants.nexthairnumber;
			textViewhair.setText(TextUtil.decode("")+Constants.nexthairnumber+TextUtil.decode("")+Constants.maxhairnumber);
			break;
		case 8:
			Constants.tempNumber = Constants.nexthatnumber;
			textViewhat.setText(TextUtil.decode("")+Constants.nexthatnumber+TextUtil.decode("")+Constants.maxhatnumber);
			break;
		case 9:
			Constants.tempNumber = Constants.nextjacketnumber;
			textViewjacket.setText(TextUtil.decode("")+Constants.nextjacketnumber+TextUtil.decode("")+Constants.maxjacketnumber);
			break;
		case 10:
			Constants.tempNumber = Constants.nextpantsnumber;
			textViewpants.setText(TextUtil.decode("")+Constants.nextpantsnumber+TextUtil.decode("")+Constants.maxpantsnumber);
			break;
		case 11:
			Constants.tempNumber = Constants.nextb;
			textViewskin.setText(TextUtil.decode("")+ Constants.nextb+TextUtil.decode("")+Constants.maxskinnumber);
			break;
		case 12:
			Constants.tempNumber = Constants.nextothereyesnumber;
			text1.setText(TextUtil.decode("")+Constants.nextothereyesnumber+TextUtil.decode("")+Constants.maxothereyesnumber);
			break;
		case 13:
			Constants.tempNumber = Constants.nextotherskin;
			text1.setText(TextUtil.decode("")+Constants.nextotherskin+TextUtil.decode("")+Constants.maxotherskinnumber);
			break;
		default:
			break;
		}
		Resources res = getResources();
		String mDrawableName = Constants.tempDrawable + Constants.tempNumber;
		int resID = res.getIdentifier(mDrawableName , TextUtil.decode(""), getPackageName());
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			drawable = res.getDrawable(resID, context.getTheme() );
		}
		else {
			drawable = res.getDrawable(resID);
		}
		image1.setImageDrawable(drawable);
	}
	
	@Override
	public void onBackPressed() {
	    if (doubleBackToExitPressedOnce) {
	        super.onBackPressed();
	    }
	    else{
	    	doubleBackToExitPressedOnce = true;
	        Toast.makeText(this, TextUtil.decode(""), Toast.LENGTH_SHORT).show();

	        new Handler().postDelayed(new Runnable() {

	            @Override
	            public void run() {
	                doubleBackToExitPressedOnce=false;                       
	            }
	        }, 2000);
	    }
	}
	
}
