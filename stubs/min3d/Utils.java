/*
 * Stand-in for the min3d 3D library, which no registry serves. A renderer is not rebuilt here: the
 * scene is plain data that the app's calls fill, and nothing is drawn.
 */
package min3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {

	public static Bitmap makeBitmapFromResourceId(Context context, int id) {
		return BitmapFactory.decodeResource(context.getResources(), id);
	}
}
