package net.zentario.minecraftyourself;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.text.TextDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import min3d.core.RendererActivity;
import net.zentario.minecraftyourself.models.response.LoginResponse;
import net.zentario.minecraftyourself.util.CustomMultiPartEntity;
import net.zentario.minecraftyourself.util.Store_pref;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MainActivity extends RendererActivity {

	public static Bitmap b;
	boolean isMoreUpload = false;


	Gson mGson;

String type = TextDecoder.decode("");

	String skinstring = TextDecoder.decode("");
	String eyesstring = TextDecoder.decode("");
	String jacketstring = TextDecoder.decode("");
	String hairstring = TextDecoder.decode("");
	String pantsstring = TextDecoder.decode("");
	String hatstring = TextDecoder.decode("");


	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 1: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				} else {
					Toast.makeText(MainActivity.this, TextDecoder.decode(""), Toast.LENGTH_LONG).show();
				}
			}

			break;
		}
	}

	Store_pref mStore_pref;

	@Override
	protected void onPause() {
		super.onPause();
		SaveFileWithNameIndata();

	}

	public File SaveFileWithNameIndata() {

		String root = this.getCacheDir().toString();



		File myDir = new File(root + TextDecoder.decode(""));
		myDir.mkdirs();
		String fname = TextDecoder.decode("");

		fname = TextDecoder.decode("") + System.currentTimeMillis() + TextDecoder.decode("");
		mStore_pref.setlast(fname);

		File file = null;


		try {
			file = new File(myDir, fname);
			if (file.exists())
				file.delete();
			FileOutputStream out = new FileOutputStream(file);
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();

			Log.i(TextDecoder.decode(""), file.getAbsolutePath() + TextDecoder.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return file;

	}


	public void randomskin()
	{


		if(getRandomnumber(2)==1) {
				skinstring = TextDecoder.decode("") + getRandomnumber(45);
				eyesstring = TextDecoder.decode("") + getRandomnumber(35);
				hairstring = TextDecoder.decode("") + getRandomnumber(12);
				hatstring = TextDecoder.decode("") + getRandomnumber(25);

				jacketstring = TextDecoder.decode("") + getRandomnumber(48);
				pantsstring = TextDecoder.decode("") + getRandomnumber(45);

		}
		else
		{
			skinstring = TextDecoder.decode("") + getRandomnumber(27);
			eyesstring = TextDecoder.decode("") + getRandomnumber(31);
			hairstring = TextDecoder.decode("") + getRandomnumber(58);
			hatstring = TextDecoder.decode("") + getRandomnumber(16);

			jacketstring = TextDecoder.decode("") + getRandomnumber(74);
			pantsstring = TextDecoder.decode("") + getRandomnumber(70);
		}
			type = TextDecoder.decode("");
		beforeCreate();
			updateRender();

		}







	public int getRandomnumber(int to) {
		int min = 1;
		int max = to;

		Random r = new Random();
		int i1 = r.nextInt(max - min + 1) + min;

		return i1;
	}


	public boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(TextDecoder.decode(""));
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase(TextDecoder.decode("")))
				if (ni.isConnected() && ni.isAvailable())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase(TextDecoder.decode("")))
				if (ni.isConnected() && ni.isAvailable())
					haveConnectedMobile = true;
		}
		Log.i(TextDecoder.decode(""), TextDecoder.decode("") + haveConnectedWifi);
		Log.i(TextDecoder.decode(""), TextDecoder.decode("") + haveConnectedMobile);
		return haveConnectedWifi || haveConnectedMobile;
	}

	public class UploadimgUpdated extends AsyncTask<String, Integer, String> {

		long totalSize;

		File mFile;
		File mFile2;
		ProgressDialog mProgressDialog;

		UploadimgUpdated(File mfile) {
			mFile = mfile;
			mFile2 = buttonSharegetfile();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setMessage(TextDecoder.decode(""));
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				try {
					mProgressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (result != null) {
				try {
				LoginResponse mLoginResponse = mGson.fromJson(result, LoginResponse.class);
				ShowToast(mLoginResponse.getMessage());
				Log.i(TextDecoder.decode(""), TextDecoder.decode("") + result);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
		}


		@Override
		protected String doInBackground(String... args) {
			String urlString = TextDecoder.decode("");
			Log.i(TextDecoder.decode(""), urlString + TextDecoder.decode(""));

			HttpClient client;
			HttpResponse response;
			HttpEntity resEntity;
			String s = null;
			try {
				client = new DefaultHttpClient();
				HttpPost post = new HttpPost(urlString);
				FileBody bin1 = null;
				FileBody bin2 = null;
				if (mFile != null)
					if (mFile2 != null) {
						bin1 = new FileBody(mFile);
						bin2 = new FileBody(mFile2);
					}

				CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(
						new CustomMultiPartEntity.ProgressListener() {
							@Override
							public void transferred(long num) {
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});
				if (mFile != null) {
					multipartContent.addPart(TextDecoder.decode(""), bin2);
					multipartContent.addPart(TextDecoder.decode(""), bin1);
				}

				multipartContent.addPart(TextDecoder.decode(""), new StringBody(mStore_pref.getUser().getId() + TextDecoder.decode("")));
				multipartContent.addPart(TextDecoder.decode(""), new StringBody(isMoreUpload + TextDecoder.decode("")));

				totalSize = multipartContent.getContentLength();


				post.setEntity(multipartContent);
				response = client.execute(post);
				resEntity = response.getEntity();

				s = EntityUtils.toString(resEntity);


			} catch (Exception e) {
				Log.e(TextDecoder.decode(""), TextDecoder.decode("") + e.getMessage(), e);
				e.printStackTrace();
			}
			return s;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			Log.i(TextDecoder.decode(""), values[0] + TextDecoder.decode(""));
			mProgressDialog.setProgress(values[0]);
		}
	}


}
