package net.zentario.minecraftyourself;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.text.TextHelper;
import min3d.core.RendererActivity;

/**
 * This is the main activity that displays the character render.
 */
public class MainActivity extends RendererActivity {
	ImageView imageViewskin, imageViewjacket, imageViewhair, imageViewpants,
			imageViewfaceg, imageViewsking, imageViewface, imageViewhairg,
			imageViewjacketg, imageViewpantsg, imageViewhat, imageViewhatg;
	TextView text1, textViewskin, textViewjacket, textViewhair, textViewpants,
			textViewfaceg, textViewsking, textViewface, textViewhairg,
			textViewjacketg, textViewpantsg, textViewhat, textViewhatg;
	Drawable drawable;
	Context context = this;
	String eyesstring = TextHelper.decode(""), skinstring = TextHelper.decode(""),
			jacketstring = TextHelper.decode(""), hairstring = TextHelper.decode(""),
			pantsstring = TextHelper.decode(""), hatstring = TextHelper.decode("");

	@SuppressLint({ "NewApi", "" })
	public void backCategoriesButtonPressed(View v) {
		displayInterstitial();
		Constants.tempDrawable = v.getTag().toString().trim();
		String tempDrawable = Constants.tempDrawable;

		// Map the tag to the part whose number is stepped back
		int category = -1;
		switch (tempDrawable.hashCode()) {
		case -1194544650:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 8;
			break;
		case -1193754505:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 10;
			break;
		case -699940867:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 2;
			break;
		case -223397056:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 0;
			break;
		case -223330624:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 1;
			break;
		case -222993317:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 5;
			break;
		case 57398390:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 12;
			break;
		case 57802129:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 13;
			break;
		case 184711212:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 3;
			break;
		case 1476204435:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 9;
			break;
		case 1623754855:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 6;
			break;
		case 1623821287:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 7;
			break;
		case 1624158594:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 11;
			break;
		case 1674078398:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 4;
			break;
		default:
			break;
		}

		switch (category) {
		case 11:
			if (Constants.nextb > 1)
				Constants.nextb--;
			else
				Constants.nextb = Constants.maxskinnumber;
			Constants.tempNumber = Constants.nextb;
			skinstring = TextHelper.decode("") + Constants.nextb;
			textViewskin.setText(TextHelper.decode("") + Constants.nextb + TextHelper.decode("")
					+ Constants.maxskinnumber);
			break;
		case 9:
			if (Constants.nextjacketnumber > 1)
				Constants.nextjacketnumber--;
			else
				Constants.nextjacketnumber = Constants.maxjacketnumber;
			Constants.tempNumber = Constants.nextjacketnumber;
			jacketstring = TextHelper.decode("") + Constants.nextjacketnumber;
			textViewjacket.setText(TextHelper.decode("") + Constants.nextjacketnumber
					+ TextHelper.decode("") + Constants.maxjacketnumber);
			break;
		case 6:
			if (Constants.nexteyesnumber > 1)
				Constants.nexteyesnumber--;
			else
				Constants.nexteyesnumber = Constants.maxeyesnumber;
			Constants.tempNumber = Constants.nexteyesnumber;
			eyesstring = TextHelper.decode("") + Constants.nexteyesnumber;
			textViewface.setText(TextHelper.decode("") + Constants.nexteyesnumber + TextHelper.decode("")
					+ Constants.maxeyesnumber);
			break;
		case 7:
			if (Constants.nexthairnumber > 1)
				Constants.nexthairnumber--;
			else
				Constants.nexthairnumber = Constants.maxhairnumber;
			Constants.tempNumber = Constants.nexthairnumber;
			hairstring = TextHelper.decode("") + Constants.nexthairnumber;
			textViewhair.setText(TextHelper.decode("") + Constants.nexthairnumber + TextHelper.decode("")
					+ Constants.maxhairnumber);
			break;
		case 10:
			if (Constants.nextpantsnumber > 1)
				Constants.nextpantsnumber--;
			else
				Constants.nextpantsnumber = Constants.maxpantsnumber;
			Constants.tempNumber = Constants.nextpantsnumber;
			pantsstring = TextHelper.decode("") + Constants.nextpantsnumber;
			textViewpants.setText(TextHelper.decode("") + Constants.nextpantsnumber + TextHelper.decode("")
					+ Constants.maxpantsnumber);
			break;
		case 8:
			if (Constants.nexthatnumber > 1)
				Constants.nexthatnumber--;
			else
				Constants.nexthatnumber = Constants.maxhatnumber;
			Constants.tempNumber = Constants.nexthatnumber;
			hatstring = TextHelper.decode("") + Constants.nexthatnumber;
			textViewhat.setText(TextHelper.decode("") + Constants.nexthatnumber + TextHelper.decode("")
					+ Constants.maxhatnumber);
			break;
		case 4:
			if (Constants.nextgirlpantsnumber > 1)
				Constants.nextgirlpantsnumber--;
			else
				Constants.nextgirlpantsnumber = Constants.maxgirlpantsnumber;
			Constants.tempNumber = Constants.nextgirlpantsnumber;
			pantsstring = TextHelper.decode("")
					+ Constants.nextgirlpantsnumber;
			textViewpantsg.setText(TextHelper.decode("") + Constants.nextgirlpantsnumber
					+ TextHelper.decode("") + Constants.maxgirlpantsnumber);
			break;
		case 1:
			if (Constants.nextgirlhairnumber > 1)
				Constants.nextgirlhairnumber--;
			else
				Constants.nextgirlhairnumber = Constants.maxgirlhairnumber;
			Constants.tempNumber = Constants.nextgirlhairnumber;
			hairstring = TextHelper.decode("") + Constants.nextgirlhairnumber;
			textViewhairg.setText(TextHelper.decode("") + Constants.nextgirlhairnumber
					+ TextHelper.decode("") + Constants.maxgirlhairnumber);
			break;
		case 0:
			if (Constants.nextgirleyesnumber > 1)
				Constants.nextgirleyesnumber--;
			else
				Constants.nextgirleyesnumber = Constants.maxgirleyesnumber;
			Constants.tempNumber = Constants.nextgirleyesnumber;
			eyesstring = TextHelper.decode("") + Constants.nextgirleyesnumber;
			textViewfaceg.setText(TextHelper.decode("") + Constants.nextgirleyesnumber + TextHelper.decode("")
					+ Constants.maxgirleyesnumber);
			break;
		case 2:
			if (Constants.nextgirlhatnumber > 1)
				Constants.nextgirlhatnumber--;
			else
				Constants.nextgirlhatnumber = Constants.maxgirlhatnumber;
			Constants.tempNumber = Constants.nextgirlhatnumber;
			hatstring = TextHelper.decode("") + Constants.nextgirlhatnumber;
			textViewhatg.setText(TextHelper.decode("") + Constants.nextgirlhatnumber + TextHelper.decode("")
					+ Constants.maxgirlhatnumber);
			break;

		case 5:
			if (Constants.nextgirlskin > 1)
				Constants.nextgirlskin--;
			else
				Constants.nextgirlskin = Constants.maxgirlskinnumber;
			Constants.tempNumber = Constants.nextgirlskin;
			skinstring = TextHelper.decode("") + Constants.nextgirlskin;
			textViewsking.setText(TextHelper.decode("") + Constants.nextgirlskin + TextHelper.decode("")
					+ Constants.maxgirlskinnumber);
			break;
		case 3:
			if (Constants.nextgirljacketnumber > 1)
				Constants.nextgirljacketnumber--;
			else
				Constants.nextgirljacketnumber = Constants.maxgirljacketnumber;
			Constants.tempNumber = Constants.nextgirljacketnumber;
			jacketstring = TextHelper.decode("")
					+ Constants.nextgirljacketnumber;
			textViewjacketg.setText(TextHelper.decode("") + Constants.nextgirljacketnumber
					+ TextHelper.decode("") + Constants.maxgirljacketnumber);
			break;
		case 13:
			if (Constants.nextotherskin > 1)
				Constants.nextotherskin--;
			else
				Constants.nextotherskin = Constants.maxotherskinnumber;
			Constants.tempNumber = Constants.nextotherskin;
			skinstring = TextHelper.decode("")
					+ Constants.nextgirlskin;
			text1.setText(TextHelper.decode("") + Constants.nextotherskin
					+ TextHelper.decode("") + Constants.maxotherskinnumber);
			break;
		case 12:
			if (Constants.nextothereyesnumber > 1)
				Constants.nextothereyesnumber--;
			else
				Constants.nextothereyesnumber = Constants.maxothereyesnumber;
			Constants.tempNumber = Constants.nextothereyesnumber;
			eyesstring = TextHelper.decode("")
					+ Constants.nextothereyesnumber;
			text1.setText(TextHelper.decode("") + Constants.nextothereyesnumber
					+ TextHelper.decode("") + Constants.maxothereyesnumber);
			break;
		default:
			break;
		}

		Resources res = getResources();
		String mDrawableName = Constants.tempDrawable + Constants.tempNumber;
		int resID = res.getIdentifier(mDrawableName, TextHelper.decode(""), getPackageName());
		if (Build.VERSION.SDK_INT >= 21)
			drawable = res.getDrawable(resID, context.getTheme());
		else
			drawable = res.getDrawable(resID);

		// Map the tag to the view or string that takes the new drawable
		String tempDrawable1 = Constants.tempDrawable;
		int target = -1;
		switch (tempDrawable1.hashCode()) {
		case -2020306320:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 15;
			break;
		case -1512002343:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 16;
			break;
		case -1194544650:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 8;
			break;
		case -1193754505:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 10;
			break;
		case -699940867:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 2;
			break;
		case -223397056:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 0;
			break;
		case -223330624:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 1;
			break;
		case -222993317:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 5;
			break;
		case -181769615:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 17;
			break;
		case 57398390:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 12;
			break;
		case 57802129:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 13;
			break;
		case 184711212:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 3;
			break;
		case 1476204435:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 9;
			break;
		case 1623754855:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 6;
			break;
		case 1623821287:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 7;
			break;
		case 1624158594:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 11;
			break;
		case 1674078398:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 4;
			break;
		case 1795013293:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 14;
			break;
		default:
			break;
		}

		switch (target) {
		case 11:
			imageViewskin.setImageDrawable(drawable);
			break;
		case 9:
			imageViewjacket.setImageDrawable(drawable);
			break;
		case 6:
			imageViewface.setImageDrawable(drawable);
			break;
		case 7:
			imageViewhair.setImageDrawable(drawable);
			break;
		case 10:
			imageViewpants.setImageDrawable(drawable);
			break;
		case 8:
			imageViewhat.setImageDrawable(drawable);
			break;
		case 4:
			imageViewpantsg.setImageDrawable(drawable);
			break;
		case 1:
			imageViewhairg.setImageDrawable(drawable);
			break;
		case 0:
			imageViewfaceg.setImageDrawable(drawable);
			break;
		case 2:
			imageViewhatg.setImageDrawable(drawable);
			break;
		case 5:
			imageViewsking.setImageDrawable(drawable);
			break;
		case 3:
			imageViewjacketg.setImageDrawable(drawable);
			break;
		case 13:
			skinstring = TextHelper.decode("");
			break;
		case 12:
			eyesstring = TextHelper.decode("");
			break;
		case 14:
			hairstring = TextHelper.decode("");
			break;
		case 15:
			hatstring = TextHelper.decode("");
			break;
		case 16:
			jacketstring = TextHelper.decode("");
			break;
		case 17:
			pantsstring = TextHelper.decode("");
			break;
		default:
			break;
		}
		beforeCreate();
		updateRender();
	}
}
