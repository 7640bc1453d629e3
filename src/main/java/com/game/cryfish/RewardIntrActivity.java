/*
 * Shows the description string that RewardActivity passes in the show extra, after a fixed label.
 */
package com.game.cryfish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

public class RewardIntrActivity extends Activity {
	TextView showText;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_intr);
        showText=(TextView)findViewById(R.id.show);
        Intent intent=getIntent();
        Bundle myBundle = intent.getExtras();
        // Reads the extras Bundle built in RewardActivity.onListItemClick; the label and that
        // string are joined with no separator.
        showText.setText("说明："+myBundle.getString("show"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.reward_intr, menu);
        return true;
    }
}
