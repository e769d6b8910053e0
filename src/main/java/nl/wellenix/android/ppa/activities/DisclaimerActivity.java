/*
 * Shows a welcome document with an agree button. Accepting stores DisClaimerAccepted as true in
 * the private XLW-Settings preferences, opens MainActivity and finishes this screen. PPA's
 * document UI manager lays out the document content into info_root; if that fails, the error is
 * only printed and the button stays usable.
 */
package nl.wellenix.android.ppa.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;

/**
 * Disclaimer welcome screen
 * Displayed when started the application
 * Accepting will start the application
 */
public class DisclaimerActivity extends Activity {

    private LinearLayout _infoRoot;
    /**
     * Lets the anonymous click listener use the activity as Intent context.
     */
    private Activity _activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;

        getLayoutInflater();

        setContentView(R.layout.activity_disclaimer);

        _infoRoot = (LinearLayout)findViewById(R.id.info_root);

        Button acceptbutton = (Button) findViewById(R.id.agree_button);

        acceptbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Save status in shared prefs to Accept terms
                SharedPreferences sharedPref = getSharedPreferences("XLW-Settings",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("DisClaimerAccepted", true);
                // commit writes synchronously and before the activity switch, so the flag is
                // stored before MainActivity starts.
                editor.commit();
                //switch activity to map
                Intent i = new Intent(_activity, MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        try
        {
            // Loads the document named WelcomeDocument into info_root, with an empty second string
            // and centre-vertical gravity.
            PPA.getDocumentUIManager(getApplicationContext()).createDocumentLayout(_infoRoot, this,"WelcomeDocument", "", Gravity.CENTER_VERTICAL, null);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Back navigation is disabled
     * */
    @Override
    public void onBackPressed() {
    }
}
