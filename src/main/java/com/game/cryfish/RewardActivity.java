/*
 * Builds a list of the rewards the player has earned, using the serialized map stored in the
 * private file usefulData, and opens a detail screen for the tapped entry. onCreate walks seven
 * reward categories in a fixed order. From each category it takes as many goal labels from the
 * matching GoalLab array as that category's stored key says. It records each row's description in
 * nameString under the same index, and onListItemClick looks that index up and passes the text to
 * RewardIntrActivity.
 */
package com.game.cryfish;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.game.common.BaseGet;
import com.game.common.GoalLab;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class RewardActivity extends ListActivity {

	/**
	 * Maps each list position to the description string from the matching resource array; onCreate
	 * fills it and the click handler reads it.
	 */
	HashMap<Integer,String> nameString=new HashMap<Integer,String>();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

        getListView().setBackgroundResource(R.drawable.rewardback);
        HashMap<String ,BaseGet> userData=getUserData();
	    // The array length comes from GoalLab.sumReward, while the seven loops below write
	    // consecutive slots through indexItem, so their keys together decide how many rows get
	    // filled.
	    int ListLong=GoalLab.sumReward(userData);
	    String []rewardItem=new String[ListLong];
	    int indexItem=0;
	    // Each category continues where the previous one stopped: with a scoreGrand key of 2 and a
	    // timeGrand key of 1, rows 0 and 1 get SCOREGOAL[0] and [1], row 2 gets TIMEGOAL[0], and
	    // nameString maps 2 to the first timeGrand resource string.
	    for(int i=0;i<userData.get("scoreGrand").key;i++){
	    	rewardItem[indexItem]=GoalLab.SCOREGOAL[i];
	    	nameString.put(indexItem, getResources().getStringArray(R.array.scoreGrand)[i]);
	    	indexItem++;
	    }
	    for(int i=0;i<userData.get("timeGrand").key;i++){
	    	rewardItem[indexItem]=GoalLab.TIMEGOAL[i];
	    	nameString.put(indexItem, getResources().getStringArray(R.array.timeGrand)[i]);
	    	indexItem++;
	    }
	    for(int i=0;i<userData.get("colorGreenGrand").key;i++){
	    	// The three color categories share COLORGOAL and differ only in the color word placed
	    	// before the label and in their resource array.
	    	rewardItem[indexItem]="绿色"+GoalLab.COLORGOAL[i];
	    	nameString.put(indexItem, getResources().getStringArray(R.array.colorGreenGrand)[i]);
	    	indexItem++;
	    }
	    for(int i=0;i<userData.get("colorRedGrand").key;i++){
	    	rewardItem[indexItem]="红色"+GoalLab.COLORGOAL[i];
	    	nameString.put(indexItem, getResources().getStringArray(R.array.colorRedGrand)[i]);
	    	indexItem++;
	    }
	    for(int i=0;i<userData.get("colorBlueGrand").key;i++){
	    	rewardItem[indexItem]="蓝色"+GoalLab.COLORGOAL[i];
	    	nameString.put(indexItem, getResources().getStringArray(R.array.colorBlueGrand)[i]);
	    	indexItem++;
	    }
	    for(int i=0;i<userData.get("rateGrand").key;i++){
	    	rewardItem[indexItem]=GoalLab.RATEGOAL[i];
	    	nameString.put(indexItem, getResources().getStringArray(R.array.rateGrand)[i]);
	    	indexItem++;
	    }
	    for(int i=0;i<userData.get("thisScore").key;i++){
	    	rewardItem[indexItem]=GoalLab.THISSCOREGOAL[i];
	    	nameString.put(indexItem, getResources().getStringArray(R.array.thisScore)[i]);
	    	indexItem++;
	    }
	    
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  
	        android.R.layout.simple_list_item_single_choice, rewardItem);  
	 
	    setListAdapter(adapter);  
	}  
	
	@Override  
	protected void onListItemClick(ListView l, View v, int position, long id) {  
	    super.onListItemClick(l, v, position, id);  
	    // Adapter positions equal the indexItem values used in onCreate, so this returns the
	    // description for the tapped row.
	    String result=nameString.get(position);  
	      
	    Intent intent=new Intent(RewardActivity.this,RewardIntrActivity.class);  
	    Bundle myBundle = new Bundle();
	    myBundle.putString("show",result);
	    intent.putExtras(myBundle);
	    startActivity(intent);  
	}  

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.reward, menu);
        return true;
    }
    
    @SuppressWarnings("unchecked")
	private HashMap<String ,BaseGet> getUserData()
    {
    	HashMap<String ,BaseGet> fileMap;
    	// Any failure, including a missing file or a class mismatch during deserialization, yields
    	// an empty map instead of an exception.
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
    	// MODE_PRIVATE replaces the file's contents with the whole map on each call.
    	try (FileOutputStream fout = openFileOutput("usefulData",MODE_PRIVATE)){
            ObjectOutputStream cout = new ObjectOutputStream(fout);
            
            cout.writeObject(userData);
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
}
