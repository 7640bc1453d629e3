/*
 * Shows the player's progress from the private file usefulData: how far each of five worlds has
 * been entered, plus the total score and play time. onCreate loads the map and puts a zero BaseGet
 * under any of the seven keys it reads that is missing. It then copies each value into a
 * ProgressBar or TextView. The defaults stay only in the in-memory map, since nothing here calls
 * saveUserData.
 */
package com.game.cryfish;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.common.BaseGet;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class SettingActivity extends Activity {

	TextView sumScoreText;
	TextView playTimeText;
	
	private ProgressBar w1LevelPar;
	private ProgressBar w21LevelPar;
	private ProgressBar w22LevelPar;
	private ProgressBar w23LevelPar;
	private ProgressBar w3LevelPar;
	
	private TextView aboutW1;
	private TextView aboutW21;
	private TextView aboutW22;
	private TextView aboutW23;
	private TextView aboutW3;
	
    int voiceChose;
    
	/**
	 * Loaded once in onCreate; after the defaults below, all seven keys that onCreate reads are
	 * non-null.
	 */
	HashMap<String ,BaseGet> userData;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        
	    w1LevelPar=(ProgressBar)findViewById(R.id.word1level);
	    w21LevelPar=(ProgressBar)findViewById(R.id.word21level);
	    w22LevelPar=(ProgressBar)findViewById(R.id.word22level);
	    w23LevelPar=(ProgressBar)findViewById(R.id.word23level);
	    w3LevelPar=(ProgressBar)findViewById(R.id.word3level);
	    
	    aboutW1=(TextView)findViewById(R.id.aboutw1);
	    aboutW21=(TextView)findViewById(R.id.aboutw21);
	    aboutW22=(TextView)findViewById(R.id.aboutw22);
	    aboutW23=(TextView)findViewById(R.id.aboutw23);
	    aboutW3=(TextView)findViewById(R.id.aboutw3);
	    
        sumScoreText=(TextView)findViewById(R.id.test1);
        playTimeText=(TextView)findViewById(R.id.test2);
        
        // Each key must be present before the .key reads further down, which would otherwise throw
        // on a null entry from a file lacking that key or from the empty map returned on a read
        // error.
        userData=getUserData();
        if(userData.get("world1level")==null){
        	userData.put("world1level", new BaseGet(0));
        }
        if(userData.get("world21level")==null){
        	userData.put("world21level", new BaseGet(0));
        }
        if(userData.get("world22level")==null){
        	userData.put("world22level", new BaseGet(0));
        }
        if(userData.get("world23level")==null){
        	userData.put("world23level", new BaseGet(0));
        }
        if(userData.get("world3level")==null){
        	userData.put("world3level", new BaseGet(0));
        }
        if(userData.get("sumcode")==null){
        	userData.put("sumcode", new BaseGet(0));
        }
        if(userData.get("time")==null){
        	userData.put("time", new BaseGet(0));
        }
        // A zero level leaves the label's layout text unchanged; a nonzero level such as 3
        // replaces it with text that embeds the number 3.
        if(userData.get("world1level").key!=0){
        	aboutW1.setText("已进入"+userData.get("world1level").key+"层");
        }
        if(userData.get("world21level").key!=0){
        	aboutW21.setText("已进入"+userData.get("world21level").key+"层");
        }
        if(userData.get("world22level").key!=0){
        	aboutW22.setText("已进入"+userData.get("world22level").key+"层");
        }
        if(userData.get("world23level").key!=0){
        	aboutW23.setText("已进入"+userData.get("world23level").key+"层");
        }
        if(userData.get("world3level").key!=0){
        	aboutW3.setText("已进入"+userData.get("world3level").key+"层");
        }
        // ProgressBar.setProgress clamps the value to the bar's range, so a level above its
        // maximum shows as a full bar.
        w1LevelPar.setProgress(userData.get("world1level").key);
        w21LevelPar.setProgress(userData.get("world21level").key);
        w22LevelPar.setProgress(userData.get("world22level").key);
        w23LevelPar.setProgress(userData.get("world23level").key);
        w3LevelPar.setProgress(userData.get("world3level").key);
        // Plain string concatenation: a sumcode key of 1200 shows as the label followed directly
        // by 1200, with no separator.
        sumScoreText.setText("总分"+userData.get("sumcode").key);
        playTimeText.setText("游戏时长"+userData.get("time").key);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.setting, menu);
        return true;
    }
    
    @SuppressWarnings("unchecked")
	private HashMap<String ,BaseGet> getUserData()
    {
    	HashMap<String ,BaseGet> fileMap;
    	// Same loader as in RewardActivity: any exception falls back to an empty map, which the
    	// null checks in onCreate then fill.
    	try (FileInputStream fin = openFileInput("usefulData"))
        {   
            ObjectInputStream cin = new ObjectInputStream(fin);
            fileMap=(HashMap<String, BaseGet>) (cin.readObject());
        }catch(Exception ef){
        	ef.printStackTrace();
        	fileMap=new HashMap<String ,BaseGet>();
        }
    	return fileMap;
    }
    
    public void saveUserData(HashMap<String ,BaseGet> userData){
    	// Overwrites the whole file with the given map.
    	try (FileOutputStream fout = openFileOutput("usefulData",MODE_PRIVATE)){
            ObjectOutputStream cout = new ObjectOutputStream(fout);
            
            cout.writeObject(userData);
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
}
