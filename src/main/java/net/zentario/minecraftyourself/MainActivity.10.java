package net.zentario.minecraftyourself;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import text.StringCipher;
import min3d.core.RendererActivity;

public class MainActivity extends RendererActivity {
    Drawable drawable;
    ImageView imageViewface;
    ImageView imageViewfaceg;
    ImageView imageViewhair;
    ImageView imageViewhairg;
    ImageView imageViewhat;
    ImageView imageViewhatg;
    ImageView imageViewjacket;
    ImageView imageViewjacketg;
    ImageView imageViewpants;
    ImageView imageViewpantsg;
    ImageView imageViewskin;
    ImageView imageViewsking;
    TextView text1;
    TextView textViewface;
    TextView textViewfaceg;
    TextView textViewhair;
    TextView textViewhairg;
    TextView textViewhat;
    TextView textViewhatg;
    TextView textViewjacket;
    TextView textViewjacketg;
    TextView textViewpants;
    TextView textViewpantsg;
    TextView textViewskin;
    TextView textViewsking;
    Context context = this;

    String skinstring = StringCipher.decode("");
    String eyesstring = StringCipher.decode("");
    String jacketstring = StringCipher.decode("");
    String hairstring = StringCipher.decode("");
    String pantsstring = StringCipher.decode("");
    String hatstring = StringCipher.decode("");

    // Cycles to the next item of the category named by the button's tag, updates its
    // counter label and preview image, then refreshes the rendered model.
    @SuppressLint({"NewApi", ""})
    public void nextCategoriesButtonPressed(View view) {
        displayInterstitial();

        String tempstring = view.getTag().toString().trim();
        Constants.tempDrawable = tempstring;

        String tempDrawable = Constants.tempDrawable;
        int categoryIndex;
        switch (tempDrawable.hashCode()) {
            case -1194544650:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 8 : -1;
                break;
            case -1193754505:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 10 : -1;
                break;
            case -699940867:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 2 : -1;
                break;
            case -223397056:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 0 : -1;
                break;
            case -223330624:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 1 : -1;
                break;
            case -222993317:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 5 : -1;
                break;
            case 57398390:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 12 : -1;
                break;
            case 57802129:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 13 : -1;
                break;
            case 184711212:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 3 : -1;
                break;
            case 1476204435:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 9 : -1;
                break;
            case 1623754855:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 6 : -1;
                break;
            case 1623821287:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 7 : -1;
                break;
            case 1624158594:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 11 : -1;
                break;
            case 1674078398:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 4 : -1;
                break;
            default:
                categoryIndex = -1;
                break;
        }

        switch (categoryIndex) {
            case 0:
                if (Constants.nextgirleyesnumber < Constants.maxgirleyesnumber) {
                    ++Constants.nextgirleyesnumber;
                } else {
                    Constants.nextgirleyesnumber = 1;
                }
                Constants.tempNumber = Constants.nextgirleyesnumber;
                eyesstring = StringCipher.decode("") + Constants.nextgirleyesnumber;

                textViewfaceg.setText(StringCipher.decode("") + Constants.nextgirleyesnumber
                        + StringCipher.decode("") + Constants.maxgirleyesnumber);

                break;
            case 1:
                if (Constants.nextgirlhairnumber < Constants.maxgirlhairnumber) {
                    ++Constants.nextgirlhairnumber;
                } else {
                    Constants.nextgirlhairnumber = 1;
                }
                Constants.tempNumber = Constants.nextgirlhairnumber;
                hairstring = StringCipher.decode("") + Constants.nextgirlhairnumber;

                textViewhairg.setText(StringCipher.decode("") + Constants.nextgirlhairnumber
                        + StringCipher.decode("") + Constants.maxgirlhairnumber);

                break;
            case 2:
                if (Constants.nextgirlhatnumber < Constants.maxgirlhatnumber) {
                    ++Constants.nextgirlhatnumber;
                } else {
                    Constants.nextgirlhatnumber = 1;
                }
                Constants.tempNumber = Constants.nextgirlhatnumber;
                hatstring = StringCipher.decode("") + Constants.nextgirlhatnumber;

                textViewhatg.setText(StringCipher.decode("") + Constants.nextgirlhatnumber
                        + StringCipher.decode("") + Constants.maxgirlhatnumber);

                break;
            case 3:
                if (Constants.nextgirljacketnumber < Constants.maxgirljacketnumber) {
                    ++Constants.nextgirljacketnumber;
                } else {
                    Constants.nextgirljacketnumber = 1;
                }
                Constants.tempNumber = Constants.nextgirljacketnumber;
                jacketstring = StringCipher.decode("") + Constants.nextgirljacketnumber;

                textViewjacketg.setText(StringCipher.decode("") + Constants.nextgirljacketnumber
                        + StringCipher.decode("") + Constants.maxgirljacketnumber);

                break;
            case 4:
                if (Constants.nextgirlpantsnumber < Constants.maxgirlpantsnumber) {
                    ++Constants.nextgirlpantsnumber;
                } else {
                    Constants.nextgirlpantsnumber = 1;
                }
                Constants.tempNumber = Constants.nextgirlpantsnumber;
                pantsstring = StringCipher.decode("") + Constants.nextgirlpantsnumber;

                textViewpantsg.setText(StringCipher.decode("") + Constants.nextgirlpantsnumber
                        + StringCipher.decode("") + Constants.maxgirlpantsnumber);

                break;
            case 5:
                if (Constants.nextgirlskin < Constants.maxgirlskinnumber) {
                    ++Constants.nextgirlskin;
                } else {
                    Constants.nextgirlskin = 1;
                }
                Constants.tempNumber = Constants.nextgirlskin;
                skinstring = StringCipher.decode("") + Constants.nextgirlskin;

                textViewsking.setText(StringCipher.decode("") + Constants.nextgirlskin
                        + StringCipher.decode("") + Constants.maxgirlskinnumber);

                break;
            case 6:
                if (Constants.nexteyesnumber < Constants.maxeyesnumber) {
                    ++Constants.nexteyesnumber;
                } else {
                    Constants.nexteyesnumber = 1;
                }
                Constants.tempNumber = Constants.nexteyesnumber;
                eyesstring = StringCipher.decode("") + Constants.nexteyesnumber;

                textViewface.setText(StringCipher.decode("") + Constants.nexteyesnumber
                        + StringCipher.decode("") + Constants.maxeyesnumber);

                break;
            case 7:
                if (Constants.nexthairnumber < Constants.maxhairnumber) {
                    ++Constants.nexthairnumber;
                } else {
                    Constants.nexthairnumber = 1;
                }
                Constants.tempNumber = Constants.nexthairnumber;
                hairstring = StringCipher.decode("") + Constants.nexthairnumber;

                textViewhair.setText(StringCipher.decode("") + Constants.nexthairnumber
                        + StringCipher.decode("") + Constants.maxhairnumber);

                break;
            case 8:
                if (Constants.nexthatnumber < Constants.maxhatnumber) {
                    ++Constants.nexthatnumber;
                } else {
                    Constants.nexthatnumber = 1;
                }
                Constants.tempNumber = Constants.nexthatnumber;
                hatstring = StringCipher.decode("") + Constants.nexthatnumber;

                textViewhat.setText(StringCipher.decode("") + Constants.nexthatnumber
                        + StringCipher.decode("") + Constants.maxhatnumber);

                break;
            case 9:
                if (Constants.nextjacketnumber < Constants.maxjacketnumber) {
                    ++Constants.nextjacketnumber;
                } else {
                    Constants.nextjacketnumber = 1;
                }
                Constants.tempNumber = Constants.nextjacketnumber;
                jacketstring = StringCipher.decode("") + Constants.nextjacketnumber;

                textViewjacket.setText(StringCipher.decode("") + Constants.nextjacketnumber
                        + StringCipher.decode("") + Constants.maxjacketnumber);

                break;
            case 10:
                if (Constants.nextpantsnumber < Constants.maxpantsnumber) {
                    ++Constants.nextpantsnumber;
                } else {
                    Constants.nextpantsnumber = 1;
                }
                Constants.tempNumber = Constants.nextpantsnumber;
                pantsstring = StringCipher.decode("") + Constants.nextpantsnumber;

                textViewpants.setText(StringCipher.decode("") + Constants.nextpantsnumber
                        + StringCipher.decode("") + Constants.maxpantsnumber);

                break;
            case 11:
                if (Constants.nextb < Constants.maxskinnumber) {
                    ++Constants.nextb;
                } else {
                    Constants.nextb = 1;
                }
                Constants.tempNumber = Constants.nextb;
                skinstring = StringCipher.decode("") + Constants.nextb;

                textViewskin.setText(StringCipher.decode("") + Constants.nextb
                        + StringCipher.decode("") + Constants.maxskinnumber);

                break;
            case 12:
                if (Constants.nextothereyesnumber < Constants.maxothereyesnumber) {
                    ++Constants.nextothereyesnumber;
                } else {
                    Constants.nextothereyesnumber = 1;
                }
                Constants.tempNumber = Constants.nextothereyesnumber;
                eyesstring = StringCipher.decode("") + Constants.nextothereyesnumber;

                text1.setText(StringCipher.decode("") + Constants.nextothereyesnumber
                        + StringCipher.decode("") + Constants.maxothereyesnumber);

                break;
            case 13:
                if (Constants.nextotherskin < Constants.maxotherskinnumber) {
                    ++Constants.nextotherskin;
                } else {
                    Constants.nextotherskin = 1;
                }
                Constants.tempNumber = Constants.nextotherskin;
                skinstring = StringCipher.decode("") + Constants.nextotherskin;

                text1.setText(StringCipher.decode("") + Constants.nextotherskin
                        + StringCipher.decode("") + Constants.maxotherskinnumber);

                break;
            default:
                break;
        }

        Resources res = getResources();
        String mDrawableName = Constants.tempDrawable + Constants.tempNumber;
        int resID = res.getIdentifier(mDrawableName, StringCipher.decode(""), getPackageName());

        if (Build.VERSION.SDK_INT >= 21) {
            drawable = res.getDrawable(resID, context.getTheme());
        } else {
            drawable = res.getDrawable(resID);
        }

        String tempDrawable1 = Constants.tempDrawable;
        int imageIndex;
        switch (tempDrawable1.hashCode()) {
            case -2020306320:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 15 : -1;
                break;
            case -1512002343:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 16 : -1;
                break;
            case -1194544650:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 8 : -1;
                break;
            case -1193754505:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 10 : -1;
                break;
            case -699940867:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 2 : -1;
                break;
            case -223397056:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 0 : -1;
                break;
            case -223330624:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 1 : -1;
                break;
            case -222993317:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 5 : -1;
                break;
            case -181769615:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 17 : -1;
                break;
            case 57398390:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 12 : -1;
                break;
            case 57802129:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 13 : -1;
                break;
            case 184711212:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 3 : -1;
                break;
            case 1476204435:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 9 : -1;
                break;
            case 1623754855:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 6 : -1;
                break;
            case 1623821287:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 7 : -1;
                break;
            case 1624158594:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 11 : -1;
                break;
            case 1674078398:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 4 : -1;
                break;
            case 1795013293:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 14 : -1;
                break;
            default:
                imageIndex = -1;
                break;
        }

        switch (imageIndex) {
            case 0:
                imageViewfaceg.setImageDrawable(drawable);
                break;
            case 1:
                imageViewhairg.setImageDrawable(drawable);
                break;
            case 2:
                imageViewhatg.setImageDrawable(drawable);
                break;
            case 3:
                imageViewjacketg.setImageDrawable(drawable);
                break;
            case 4:
                imageViewpantsg.setImageDrawable(drawable);
                break;
            case 5:
                imageViewsking.setImageDrawable(drawable);
                break;
            case 6:
                imageViewface.setImageDrawable(drawable);
                break;
            case 7:
                imageViewhair.setImageDrawable(drawable);
                break;
            case 8:
                imageViewhat.setImageDrawable(drawable);
                break;
            case 9:
                imageViewjacket.setImageDrawable(drawable);
                break;
            case 10:
                imageViewpants.setImageDrawable(drawable);
                break;
            case 11:
                imageViewskin.setImageDrawable(drawable);
                break;
            case 12:
                eyesstring = StringCipher.decode("");
                break;
            case 13:
                skinstring = StringCipher.decode("");
                break;
            case 14:
                hairstring = StringCipher.decode("");
                break;
            case 15:
                hatstring = StringCipher.decode("");
                break;
            case 16:
                jacketstring = StringCipher.decode("");
                break;
            case 17:
                pantsstring = StringCipher.decode("");
                break;
            default:
                break;
        }
        beforeCreate();
        updateRender();
    }
}
