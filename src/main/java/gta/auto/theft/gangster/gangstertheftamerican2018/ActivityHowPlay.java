package gta.auto.theft.gangster.gangstertheftamerican2018;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ActivityHowPlay extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Function_Init.AdsOn(this) == 1) {
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        }

        setContentView(R.layout.activity_how_play);

        if (Function_Init.AdsOn(this) == 1) {

            Function_Init.init(this);
            Function_Init.ApplovinInisialize(this);

            Function_Init.loadLoopNative(0, 0, this);
        }

        Button start = findViewById(R.id.btn_start_game);
        start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(ActivityHowPlay.this, ActivityMain.class));
                Function_Init.InterstitialAdsNoApplovin(ActivityHowPlay.this);
                finish();
            }
        });
    }
}
