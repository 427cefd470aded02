/*
 * Shows the signed-in user's saved images in a grid or a list, one of which is visible at a time,
 * fetching them from a server when the screen is created. onCreate gives both adapters the same
 * mImages list and then calls GetimgApi, which posts the user id, parses the reply with Gson,
 * appends the images and notifies both adapters. Each row's buttons can save the skin bitmap
 * through savePicture, delete it through deleteImg, open its URL with an intent, or copy it to the
 * clipboard. Tapping a whole row opens ViewPagerActivity. mGetImgResponse is shared state: each
 * fetch reply replaces it, and it is sent whole to the pager.
 */
package net.zentario.minecraftyourself;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;

import app.text.TextDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zentario.minecraftyourself.models.img;
import net.zentario.minecraftyourself.models.response.DeleteResponse;
import net.zentario.minecraftyourself.models.response.GetImgResponse;
import net.zentario.minecraftyourself.util.Store_pref;

public class ListImageActivity extends Activity {


    /**
     * Holds the last parsed fetch reply. It starts as an empty object so the pager and delete
     * handlers have something to read before the first reply arrives.
     */
    GetImgResponse mGetImgResponse;
    Gson mGson;
    GridView gridview;
    ListView listview;
    ImageView back, change;
    GridAdapter mGridAdapter;
    Store_pref mStore_pref;
    ListAdapter mListAdapter;
    /**
     * Backing list for both adapters, since each constructor hands it to ArrayAdapter. After
     * changing it, call notifyDataSetChanged on both adapters so the grid and the list stay in
     * step.
     */
    List<img> mImages;
    /**
     * True while the grid is visible. The change button swaps visibility first and flips this flag
     * last. The flag starts non-null, so unboxing it in the click handler cannot fail.
     */
    Boolean isGrid = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_image);
        mGetImgResponse = new GetImgResponse();
        mGson = new Gson();
        mStore_pref = new Store_pref(this);
        gridview = (GridView) findViewById(R.id.gridview);
        listview = (ListView) findViewById(R.id.listview);
        back = (ImageView) findViewById(R.id.back);
        change = (ImageView) findViewById(R.id.change);
        // This must run before the adapters are built on the next lines, because their
        // constructors pass the mImages field to super; building them earlier would give them
        // null.
        mImages = new ArrayList<>();
        mListAdapter = new ListAdapter(this,R.layout.single_item_add_image_);
        mGridAdapter = new GridAdapter(this, R.layout.single_item_add_image);
        gridview.setAdapter(mGridAdapter);
        listview.setAdapter(mListAdapter);
        // Called only after both adapters are attached, so the response handler's
        // notifyDataSetChanged calls reach adapters that are already bound to their views.
        GetimgApi();
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid is showing, so switch to the list and load the other drawable into the
                // toggle button. The else branch does the reverse, and the flag flip below keeps
                // the two states alternating.
                if (isGrid){
                    listview.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.GONE);
                    Glide.with(getApplicationContext())
                            .load(R.drawable.ic_action_action_view_module)
                            .crossFade()
                            .into(change);
                }else{
                    listview.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .load(R.drawable.ic_action_action_reorder)
                            .crossFade()
                            .into(change);
                }
                isGrid = !isGrid;
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Builds a plain-text clip whose label and content prefix are decoded strings, with path
     * appended. It sets the clip as the primary clip and confirms with a toast from string
     * resources. The system service is looked up by a decoded name and cast to ClipboardManager.
     */
    private void copytoclipbord(String path) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(TextDecoder.decode(""));
        ClipData clip = ClipData.newPlainText(TextDecoder.decode(""), TextDecoder.decode("") + path);
        clipboard.setPrimaryClip(clip);
        ShowToast(getResources().getString(R.string.copytoclipbord));
    }

    /**
     * Grid cell adapter over mImages. Each cell is inflated from itemLayout, and its image and
     * four buttons are cached in a ViewHolder stored as the view tag, so recycled cells skip
     * findViewById.
     */
    class GridAdapter extends ArrayAdapter<img> {
        private final LayoutInflater inflater;
        private final int itemLayout;

        public GridAdapter(Context context, int itemLayout) {
            super(context, itemLayout, mImages);
            inflater = LayoutInflater.from(context);
            this.itemLayout = itemLayout;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only new inflations create a holder. Recycled views already carry the tag set here,
            // so the getTag cast below finds a holder for any view this adapter produced.
            if (convertView == null) {
                convertView = inflater.inflate(itemLayout, null);
                ViewHolder holder = new ViewHolder();
                holder.mImageView = (ImageView) convertView.findViewById(R.id.imageview);
                holder.savetodevice = (Button) convertView.findViewById(R.id.savetodevice);
                holder.delete = (Button) convertView.findViewById(R.id.delete);
                holder.uploadminecraft = (Button) convertView.findViewById(R.id.uploadminecraft);
                holder.copytoclipbord = (Button) convertView.findViewById(R.id.copytoclipbord);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // The preview URL is a decoded prefix plus getImgpath. Glide loading into a recycled
            // ImageView replaces whatever request that view had before.
            Glide.with(getContext()).load(TextDecoder.decode("") + getItem(position).getImgpath()).crossFade().into(holder.mImageView);
            // Listeners are assigned again on every bind so they capture this call's position; the
            // listeners of a recycled view are overwritten, not stacked.
            holder.savetodevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fetches the skin URL as a 64 by 64 bitmap and saves it when ready. The
                    // success toast appears only when savePicture returns true; a failed save
                    // shows nothing here.
                    Glide.with(ListImageActivity.this)
                            .load(TextDecoder.decode("") + getItem(position).getSkin())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(64, 64) {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                    if (savePicture(bitmap)) {
                                        ShowToast(TextDecoder.decode(""));
                                    }
                                }
                            });
                }
            });

            // Asks for confirmation first. On the positive button it sends the delete request,
            // then updates the local lists and both adapters at once, without waiting for the
            // server's reply.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListImageActivity.this);
                    alertDialog.setMessage(TextDecoder.decode(""));
                    alertDialog.setPositiveButton(TextDecoder.decode(""), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            deleteImg(getItem(position).getId());
                            mGetImgResponse.getImgs().remove(getItem(position));
                            mImages.remove(getItem(position));
                            mListAdapter.notifyDataSetChanged();
                            mGridAdapter.notifyDataSetChanged();
                            dialog.dismiss();

                        }
                    });
                    alertDialog.setNegativeButton(TextDecoder.decode(""), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            });

            holder.uploadminecraft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String url = TextDecoder.decode("") + getItem(position).getSkin();
                        // The intent's action is a decoded string and its data is the skin URL. If
                        // no activity handles it, startActivity throws, and the catch turns that
                        // into a toast instead of a crash.
                        Intent i = new Intent(TextDecoder.decode(""));
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (Exception ex) {
                        ShowToast(TextDecoder.decode(""));
                    }
                }
            });

            holder.copytoclipbord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copytoclipbord((TextDecoder.decode("") + getItem(position).getSkin()));
                }
            });

            // Tapping the cell outside its buttons opens the pager with the whole mGetImgResponse
            // as JSON plus this position. The pager therefore reads the response's image list, not
            // mImages.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewpager = new Intent(ListImageActivity.this, ViewPagerActivity.class);
                    viewpager.putExtra(TextDecoder.decode(""), mGson.toJson(mGetImgResponse));
                    viewpager.putExtra(TextDecoder.decode(""), position);
                    startActivity(viewpager);
                }
            });

            return convertView;
        }

        /**
         * Caches one cell's subviews. It is stored with setTag on the inflated view and read back
         * with getTag.
         */
        class ViewHolder {
            ImageView mImageView;
            Button savetodevice, delete, uploadminecraft, copytoclipbord;
        }
    }

    /**
     * Row adapter for the list mode, backed by the same mImages. Its binding and button handlers
     * match GridAdapter line for line and only the layout differs, so a change to one adapter's
     * row behaviour needs the same edit here.
     */
    class ListAdapter extends ArrayAdapter<img> {
        private final LayoutInflater inflater;
        private final int itemLayout;

        public ListAdapter(Context context, int itemLayout) {
            super(context, itemLayout, mImages);
            inflater = LayoutInflater.from(context);

            this.itemLayout = itemLayout;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Same recycling scheme as the grid: a holder is created only for a freshly inflated
            // row and reused through the view tag afterwards.
            if (convertView == null) {
                convertView = inflater.inflate(itemLayout, null);
                ViewHolder holder = new ViewHolder();
                holder.mImageView = (ImageView) convertView.findViewById(R.id.imageview);
                holder.savetodevice = (Button) convertView.findViewById(R.id.savetodevice);
                holder.delete = (Button) convertView.findViewById(R.id.delete);
                holder.uploadminecraft = (Button) convertView.findViewById(R.id.uploadminecraft);
                holder.copytoclipbord = (Button) convertView.findViewById(R.id.copytoclipbord);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            Glide.with(getContext()).load(TextDecoder.decode("") + getItem(position).getImgpath()).crossFade().into(holder.mImageView);
            holder.savetodevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same save path as the grid: a 64 by 64 skin bitmap is handed to savePicture,
                    // and a toast follows only on success.
                    Glide.with(ListImageActivity.this)
                            .load(TextDecoder.decode("") + getItem(position).getSkin())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(64, 64) {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                    if (savePicture(bitmap)) {
                                        ShowToast(TextDecoder.decode(""));
                                    }
                                }
                            });
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListImageActivity.this);
                    alertDialog.setMessage(TextDecoder.decode(""));
                    alertDialog.setPositiveButton(TextDecoder.decode(""), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete request is sent before the local removals, and both
                            // adapters are refreshed so the hidden view also drops the item.
                            deleteImg(getItem(position).getId());
                            mGetImgResponse.getImgs().remove(getItem(position));
                            mImages.remove(getItem(position));
                            mListAdapter.notifyDataSetChanged();
                            mGridAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                            
                        }
                    });
                    alertDialog.setNegativeButton(TextDecoder.decode(""), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            });

            holder.uploadminecraft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from building or starting the intent is caught here, so an
                    // unhandled URL shows a toast instead of ending the activity.
                    try {
                        String url = TextDecoder.decode("") + getItem(position).getSkin();
                        Intent i = new Intent(TextDecoder.decode(""));
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (Exception ex) {
                        ShowToast(TextDecoder.decode(""));
                    }
                }
            });

            holder.copytoclipbord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copytoclipbord((TextDecoder.decode("") + getItem(position).getSkin()));
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the grid, this passes the serialized response and the row position to
                    // the pager.
                    Intent viewpager = new Intent(ListImageActivity.this, ViewPagerActivity.class);
                    viewpager.putExtra(TextDecoder.decode(""), mGson.toJson(mGetImgResponse));
                    viewpager.putExtra(TextDecoder.decode(""), position);
                    startActivity(viewpager);
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView mImageView;
            Button savetodevice, delete, uploadminecraft, copytoclipbord;
        }
    }

    /**
     * Shows a modal progress dialog and POSTs the stored user's id on a new request queue. The
     * response and error handlers both dismiss the dialog. On a true status the images are
     * appended, not replaced, so a second call adds duplicates unless mImages is cleared first.
     */
    public void GetimgApi() {
        final ProgressDialog mProgressDialog = ProgressDialog.show(ListImageActivity.this, TextDecoder.decode(""), TextDecoder.decode(""));
        RequestQueue queue = Volley.newRequestQueue(ListImageActivity.this);
        StringRequest myReq = new StringRequest(Request.Method.POST,
                TextDecoder.decode(""),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TextDecoder.decode(""), TextDecoder.decode("") + response);
                        mProgressDialog.dismiss();

                        try {
                            // The reply replaces mGetImgResponse even when its status is false. A
                            // malformed body makes Gson throw, and the catch below shows a generic
                            // toast.
                            mGetImgResponse = mGson.fromJson(response, GetImgResponse.class);
                            if (mGetImgResponse.isStatus()) {
                                mImages.addAll(mGetImgResponse.getImgs());
                                mGridAdapter.notifyDataSetChanged();
                                mListAdapter.notifyDataSetChanged();
                            }
                            // The server message is shown whatever the status, so the user also
                            // sees failure texts that the server sends back.
                            ShowToast(mGetImgResponse.getMessage());

                        } catch (Exception e) {
                            ShowToast(TextDecoder.decode(""));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures are only logged and end the progress dialog; the grid
                        // and the list stay as they were.
                        Log.e(TextDecoder.decode(""), TextDecoder.decode("") + error.getMessage());
                        mProgressDialog.dismiss();

                    }
                }) {
            // When the server sent a body with an error status, that body becomes the error
            // message, so the log line shows the server's text instead of a bare status. new
            // String uses the platform default charset.
            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    volleyError = new VolleyError(new String(volleyError.networkResponse.data));
                }
                return volleyError;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The user id is read when Volley builds the request body, not when the request is
                // created.
                params.put(TextDecoder.decode(""), TextDecoder.decode("") + mStore_pref.getUser().getId());
                return params;
            }

        };

        // Uses a 10 second timeout and zero retries, so each fetch is a single attempt; disabling
        // the cache forces every call to reach the network.
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myReq.setShouldCache(false);
        queue.add(myReq);
    }

    /**
     * Same pattern as GetimgApi: a modal progress dialog, a new queue, and one POST carrying the
     * image id. The caller has already removed the item locally, so a failed request does not
     * bring it back.
     */
    public void deleteImg(final String id) {
        final ProgressDialog mProgressDialog = ProgressDialog.show(ListImageActivity.this, TextDecoder.decode(""), TextDecoder.decode(""));
        RequestQueue queue = Volley.newRequestQueue(ListImageActivity.this);
        StringRequest myReq = new StringRequest(Request.Method.POST,
                TextDecoder.decode(""),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TextDecoder.decode(""), TextDecoder.decode("") + response);
                        mProgressDialog.dismiss();

                        try {
                            DeleteResponse mDeleteResponse = mGson.fromJson(response, DeleteResponse.class);
                            // A toast appears only for a true status. A false status, or a reply
                            // that fails to parse, leaves the local removal in place.
                            if (mDeleteResponse.isStatus()) {
                                ShowToast(mGetImgResponse.getMessage());
                            }

                        } catch (Exception e) {
                            ShowToast(TextDecoder.decode(""));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TextDecoder.decode(""), TextDecoder.decode("") + error.getMessage());
                        mProgressDialog.dismiss();

                    }
                }) {
            // This mirrors the fetch request: an error body becomes the message that
            // onErrorResponse logs.
            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    volleyError = new VolleyError(new String(volleyError.networkResponse.data));
                }
                return volleyError;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(TextDecoder.decode(""), TextDecoder.decode("") + id);
                return params;
            }

        };

        // Delete also makes one 10 second attempt with no retries and no cache.
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myReq.setShouldCache(false);
        queue.add(myReq);
    }

    /**
     * Helper that shows a short toast tied to this activity, so it should be called from the UI
     * thread, as all the callers here are.
     */
    private void ShowToast(String msg) {
        Toast.makeText(ListImageActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the bitmap as a PNG under external storage and returns true on success. It returns
     * false after printing the stack trace when the stream cannot be opened or written. A media
     * scan is started so other apps can find the new file.
     */
    private boolean savePicture(Bitmap bm) {
        // The name is built from whole seconds, for example 12,345 ms becomes 12. Two saves within
        // the same second get the same name, and the second save overwrites the first.
        String fileName = TextDecoder.decode("") + System.currentTimeMillis() / 1000 + TextDecoder.decode("");
        File dir = new File(Environment.getExternalStorageDirectory() + TextDecoder.decode(""));

        // The result of mkdirs is ignored; if the folder cannot be made, opening the stream fails
        // and the method returns false.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(Environment.getExternalStorageDirectory().getPath() + TextDecoder.decode(""), fileName);
        try {
            OutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();

            // The scan runs asynchronously and its completion callback does nothing, so true is
            // returned before the scan finishes.
            MediaScannerConnection.scanFile(
                    this,
                    new String[]{file.getAbsolutePath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    }
            );
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
