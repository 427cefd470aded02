package net.zentario.minecraftyourself;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import min3d.core.RendererActivity;

// Holds the layout's scroll views, text views and image views; initCustom looks each one up by its resource id.
public class MainActivity extends RendererActivity{
	TextView text2, textViewface, textViewskin, textViewhair, textViewglasses, textViewhat, textViewjacket, textViewpants,
			textViewfaces, textViewhats, textViewjackets, textViewpantss, textViewfaceg, textViewsking, textViewhairg, textViewglassesg, textViewhatg, textViewjacketg, textViewpantsg;

	ScrollView sclM, sclF, sclO;
	ImageView imageViewface, imageViewskin, imageViewhair, imageViewglasses, imageViewhat, imageViewjacket , imageViewpants,
			imageViewfaces, imageViewhats, imageViewjackets, imageViewpantss, imageViewfaceg, imageViewsking, imageViewhairg, imageViewglassesg, imageViewhatg, imageViewjacketg, imageViewpantsg;
	
	/**
	 * findViewById searches only the view hierarchy already attached, so this must run after the
	 * activity's content view is set, or every field stays null. No result is checked, so an id
	 * missing from the layout leaves its field null and fails only when that field is later used.
	 */
	private void initCustom(){
		
		// Each cast assumes the layout gives that id a matching widget type. A mismatch throws
		// ClassCastException here rather than where the view is used.
		sclM = (ScrollView)findViewById(R.id.sclM);
		sclF = (ScrollView)findViewById(R.id.sclF);
		sclO = (ScrollView)findViewById(R.id.sclO);
		
		text2 = (TextView)findViewById(R.id.textView2);
		textViewface = (TextView)findViewById(R.id.textViewface);
		textViewskin = (TextView)findViewById(R.id.textViewskin);
		textViewhair = (TextView)findViewById(R.id.textViewhair);
		textViewglasses = (TextView)findViewById(R.id.textViewglasses);
		textViewhat = (TextView)findViewById(R.id.textViewhat);
		textViewjacket = (TextView)findViewById(R.id.textViewjacket);
		textViewpants = (TextView)findViewById(R.id.textViewpants);		
		
		// This group has only face, hats, jackets and pants, with no skin, hair or glasses entry,
		// the same as its image views below.
		textViewfaces = (TextView)findViewById(R.id.textViewfaces);
		textViewhats = (TextView)findViewById(R.id.textViewhats);
		textViewjackets = (TextView)findViewById(R.id.textViewjackets);
		textViewpantss = (TextView)findViewById(R.id.textViewpantss);	
		
		textViewfaceg = (TextView)findViewById(R.id.textViewfaceg);
		textViewsking = (TextView)findViewById(R.id.textViewsking);
		textViewhairg = (TextView)findViewById(R.id.textViewhairg);
		textViewglassesg = (TextView)findViewById(R.id.textViewglassesg);
		textViewhatg = (TextView)findViewById(R.id.textViewhatg);
		textViewjacketg = (TextView)findViewById(R.id.textViewjacketg);
		textViewpantsg = (TextView)findViewById(R.id.textViewpantsg);
		
		
		
		
		// The image views follow the same three groups and names as the text views above. Adding
		// an item means adding a field, a layout id and a lookup in each place.
		imageViewface = (ImageView)findViewById(R.id.imageViewface);
		imageViewskin = (ImageView)findViewById(R.id.imageViewskin);
		imageViewhair = (ImageView)findViewById(R.id.imageViewhair);
		imageViewglasses = (ImageView)findViewById(R.id.imageViewglasses);
		imageViewhat = (ImageView)findViewById(R.id.imageViewhat);
		imageViewjacket = (ImageView)findViewById(R.id.imageViewjacket);
		imageViewpants = (ImageView)findViewById(R.id.imageViewpants);
		
		imageViewfaces = (ImageView)findViewById(R.id.imageViewfaces);
		imageViewhats = (ImageView)findViewById(R.id.imageViewhats);
		imageViewjackets = (ImageView)findViewById(R.id.imageViewjackets);
		imageViewpantss = (ImageView)findViewById(R.id.imageViewpantss);
		
		imageViewfaceg = (ImageView)findViewById(R.id.imageViewfaceg);
		imageViewsking = (ImageView)findViewById(R.id.imageViewsking);
		imageViewhairg = (ImageView)findViewById(R.id.imageViewhairg);
		imageViewglassesg = (ImageView)findViewById(R.id.imageViewglassesg);
		imageViewhatg = (ImageView)findViewById(R.id.imageViewhatg);
		imageViewjacketg = (ImageView)findViewById(R.id.imageViewjacketg);
		imageViewpantsg = (ImageView)findViewById(R.id.imageViewpantsg);
		

	}
	
}
