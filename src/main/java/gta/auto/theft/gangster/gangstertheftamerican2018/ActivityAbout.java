package gta.auto.theft.gangster.gangstertheftamerican2018;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ActivityAbout extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Function_Init.AdsOn(this) == 1) {
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        }

        setContentView(R.layout.activity_about);
    }
}
