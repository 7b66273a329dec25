package gta.auto.theft.gangster.gangstertheftamerican2018;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

public class ActivityMain extends AppCompatActivity {


    Activity act;
    private static String file_url;
    String dir_location, file_location;

    LinearLayout layout_download_bar, layout_start, layout_progress_download;
    TextView txt_download_status, txt_warning;
    Button btn_start_game, btn_start_download, butn_readtips;
    private ProgressBar progressbar;

    String txt_warning_1 = "You need to download this game's assets to be played. Please turn on your internet connection and press the download button below to download game assets.";
    String txt_warning_2 = "Please allow permission to write and read your storage to download game asset.";

    int min_file_size = 150; //in mb

    FrameLayout ad_native_0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        act = this;

        if (Function_Init.AdsOn(this) == 1) {
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        }

        setContentView(R.layout.activity_main);

        if (Function_Init.AdsOn(this) == 1) {

            Function_Init.init(this);
            Function_Init.ApplovinInisialize(this);

            Function_Init.loadLoopNative(0, 2, this);
        }

        byte[] data = Base64.decode("aHR0cDovLzQ1LjYzLjIyLjEwOC9pc28vaXNvX2d0YS5pc28=", Base64.DEFAULT);
        try {
            file_url = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        dir_location = Environment.getExternalStorageDirectory() + "/Android/obb/" + getPackageName() + "/";
        file_location = dir_location + "tkn.iso";

        ad_native_0 = findViewById( R.id.ads_native_0);
        layout_download_bar = findViewById(R.id.layout_download_bar);
        layout_progress_download = findViewById(R.id.layout_progress_download);
        txt_download_status = findViewById(R.id.txtx_download_status);
        txt_warning = findViewById(R.id.txt_warning);
        progressbar = findViewById(R.id.h_progressbar);

        layout_start = findViewById(R.id.layout_play);
        btn_start_game = findViewById(R.id.btn_start_game);
        btn_start_download = findViewById(R.id.download_file);
        butn_readtips = findViewById(R.id.btn_read_tips);

        layout_progress_download.setVisibility(View.GONE);

        progressbar.setMax(100);

        File file = new File(file_location);

        if (!file.exists()) {
            layout_start.setVisibility(View.GONE);
        } else {
            long fileSizeInMB = file.length() / (1024 * 1024);
            if (fileSizeInMB < min_file_size) {

                file.delete();
                layout_start.setVisibility(View.GONE);

            } else {
                layout_download_bar.setVisibility(View.GONE);
                if (getIntent().getBooleanExtra("play_game", false)) {
                    playGame();
                }
            }
        }

        butn_readtips.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(act, ActivityTips.class));
                Function_Init.InterstitialAds(act);
            }
        });


        btn_start_game.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                playGame();
                Function_Init.InterstitialAdsNoApplovin(ActivityMain.this);
            }
        });

        btn_start_download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

                    txt_warning.setText(txt_warning_1);
                    startDownloadEtc();

                } else {

                    ActivityCompat.requestPermissions(act,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                    txt_warning.setText(txt_warning_2);
                }

            }
        });
    }

    public void startDownloadEtc() {

        File folder_location_0 = new File(Environment.getExternalStorageDirectory() + "/Android/obb");
        if (!folder_location_0.exists()) {
            folder_location_0.mkdir();
        }

        File folder_location = new File(Environment.getExternalStorageDirectory() + "/Android/obb/" + this.getPackageName());
        if (!folder_location.exists()) {
            folder_location.mkdir();
        }

        new DownloadFileFromURL().execute(file_url);

        ad_native_0.setVisibility( View.GONE);
        btn_start_download.setVisibility( View.GONE);

        layout_progress_download.setVisibility( View.VISIBLE);

        Function_Init.InterstitialAdsNoApplovin(ActivityMain.this);
    }

    private void playGame() {

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(file_location)), ActivityMain.this, Class.forName("org.ppsspp.ppsspp.PpssppActivity"));
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();

                input = new BufferedInputStream(conection.getInputStream(),
                        8192);

                output = new FileOutputStream(file_location);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    int pros = lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : 0;
                    publishProgress("" + pros);
                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                input.close();
                if (total < lenghtOfFile) {
                    throw new IOException("Download ended at " + total + " of " + lenghtOfFile + " bytes");
                }

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                new File(file_location).delete();
                return e.toString();
            }

            return null;
        }

        protected void onProgressUpdate(String... progress) {
            txt_download_status.setText("Download Progress: " +progress[0]+ "%");
            progressbar.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String error) {
            if (error != null) {
                txt_download_status.setText("Download failed: " + error);
                btn_start_download.setVisibility(View.VISIBLE);
                return;
            }
            txt_download_status.setText("Extraction Progress: 0%");
            runExtractor(0);
            progressbar.setProgress(0);
        }

    }

    // Advances the progress by one percent every 400 ms, then shows the play button at 100.
    public void runExtractor(final int x){
        if(x >= 100){
            layout_download_bar.setVisibility(View.GONE);
            layout_start.setVisibility(View.VISIBLE);
        }else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int nx = x+1;
                    progressbar.setProgress(nx);
                    runExtractor(nx);
                    txt_download_status.setText("Extraction File: "+nx+"%");
                }
            }, 400);
        }

        if( x == 50 ){
            Function_Init.InterstitialAdsNoApplovin(ActivityMain.this);
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();

        File file = new File(file_location);

        if (file.exists()) {

            long fileSizeInMB = file.length() / (1024 * 1024);
            if (fileSizeInMB < min_file_size) {

                file.delete();
            }

        }
    }
}
