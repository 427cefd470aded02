/*
 * Launch activity that shows its own layout, publishes itself in the static start field so
 * SplashActivity can close it later, and at once opens SplashActivity on top.
 */
package net.zentario.minecraftyourself;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class StartActivity extends Activity {

public static Activity start;
    static Dialog startdialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        start = this;
        startActivity(new Intent(this,SplashActivity.class));

    }


    public void buttonYourselfClicked(View v) {

        showStartDialog();
    }

    public void showStartDialog(){
    }



}
