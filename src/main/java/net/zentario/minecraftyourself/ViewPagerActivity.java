/*
 * Full-screen image browser. The starting intent carries a JSON image list and a start index, and
 * Gson turns the JSON into GetImgResponse. MyPagerAdapter then builds one black-backed ImageView
 * per image, and Glide loads each image from a base address plus its path as the ViewPager
 * requests pages.
 */
package net.zentario.minecraftyourself;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import text.Text;

import java.util.List;

import net.zentario.minecraftyourself.models.img;
import net.zentario.minecraftyourself.models.response.GetImgResponse;

public class ViewPagerActivity extends Activity {
    ViewPager viewpager;
    GetImgResponse mGetImgResponse;
    List<img> mImages;
    Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        String data = this.getIntent().getStringExtra(Text.get(""));

        mGson = new Gson();
        // The string extra must be present and valid JSON. If the extra is missing, fromJson
        // returns null and the next line fails.
        mGetImgResponse = mGson.fromJson(data, GetImgResponse.class);
        mImages = mGetImgResponse.getImgs();

        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new MyPagerAdapter());
        // Opens on the page given by the int extra, or on the first page when that extra is
        // absent.
        viewpager.setCurrentItem(this.getIntent().getIntExtra(Text.get(""), 0));
    }

    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            LayoutInflater inflater = (LayoutInflater) collection.getContext().getSystemService(Text.get(""));
            ImageView itemView = new ImageView(getApplicationContext());
            itemView.setBackgroundColor(Color.rgb(0, 0, 0));
            Glide.with(getApplicationContext()).load(Text.get("") + mImages.get(position).getImgpath()).crossFade().into(itemView);
            // The view is added to the container before it is returned so the ViewPager can show
            // it; destroyItem later removes the same view.
            collection.addView(itemView, 0);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}
