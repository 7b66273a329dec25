package gta.auto.theft.gangster.gangstertheftamerican2018;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStart extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.USER_DEFINED)
                        .setCustomScreen(R.layout.activity_splash)
        );
        setContentView(R.layout.activity_start);
        checkNetworkOn();

        Button start = findViewById(R.id.btn_start_game);
        Button howplay = findViewById(R.id.btn_how_to_play);
        Button playgame = findViewById(R.id.btn_paly_game);
        Button shareit = findViewById(R.id.btn_share_friend);
        Button aboutus = findViewById(R.id.btn_about_us);
        Button tips = findViewById(R.id.btn_tips_trick);

        start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(ActivityStart.this, ActivityMain.class));
                Function_Init.InterstitialAdsNoApplovin(ActivityStart.this);
                finish();
            }
        });

        howplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(ActivityStart.this, ActivityHowPlay.class));
                Function_Init.InterstitialAdsNoApplovin(ActivityStart.this);
                finish();
            }
        });

        playgame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(ActivityStart.this, ActivityMain.class);
                i.putExtra("play_game", true);
                startActivity(i);
                Function_Init.InterstitialAdsNoApplovin(ActivityStart.this);
            }
        });

        aboutus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(ActivityStart.this, ActivityAbout.class));
                Function_Init.InterstitialAdsNoApplovin(ActivityStart.this);
            }
        });

        tips.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(ActivityStart.this, ActivityTips.class));
                Function_Init.InterstitialAdsNoApplovin(ActivityStart.this);
            }
        });

        shareit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check it Out \"" + getString(R.string.app_name) + "\"");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
            }
        });

    }


    public static int jsonPass(String jsn, String key) {
        int out = 0;
        try {
            out = new JSONObject(jsn).getInt(key);
        } catch (JSONException e) {
        } catch (NullPointerException e) {
            out = 1;
        }
        return out;
    }


    public boolean checkNetworkOn() {
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        boolean out;
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            new LoadAds().execute();
            out = true;
        } else {
            messageNoNetwork();
            out = false;
        }
        return out;
    }

    public void messageNoNetwork() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please turn on your internet connections, some part of game must be downloaded.")
                .setCancelable(false)
                .setTitle("")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Try again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        new LoadAds().execute();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private class LoadAds extends AsyncTask<String, Void, String> {

        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(ActivityStart.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String out = null;
            try {
                URL url = new URL("http://203.0.113.10/appdata.json");
                Scanner scanner = new Scanner(url.openStream(), "UTF-8");
                out = scanner.useDelimiter("\\A").next();
                scanner.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return out;
        }

        @Override
        protected void onPostExecute(String out) {
            mProgressDialog.dismiss();
            int outs = ActivityStart.jsonPass(out, "appgta");
            LinearLayout lay_loading = findViewById(R.id.lay_loading);
            lay_loading.setVisibility(View.GONE);
            Function_Init.setIsData(ActivityStart.this, outs);
            if (outs == 1) {
                if (Function_Init.AdsOn(ActivityStart.this) == 1) {

                    Function_Init.init(ActivityStart.this);
                    Function_Init.ApplovinInisialize(ActivityStart.this);
                    Function_Init.loadLoopNative(0, 1, ActivityStart.this);
                }
            }
        }

    }


}
