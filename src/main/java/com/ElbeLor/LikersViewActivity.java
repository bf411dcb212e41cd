/*
 * Parses the likedby extra into a list of maps and shows each map's liked value as one line of a
 * plain list.
 */
package com.ElbeLor;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the users it is handed in "likedby", a JSON list of {"liked": uid}.
 */
public class LikersViewActivity extends AppCompatActivity {
	
	private ArrayList<HashMap<String, Object>> likers = new ArrayList<>();
	
	private ListView listview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.likers_view);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		listview1 = findViewById(R.id.listview1);
	}
	
	private void initializeLogic() {
		// Gson needs the TypeToken to know the element type. Each JSON object becomes one map, so
		// the text [{"liked":"u3"}] yields a single row reading u3.
		likers = new Gson().fromJson(getIntent().getStringExtra("likedby"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		listview1.setAdapter(new SimpleAdapter(this, likers, android.R.layout.simple_list_item_1, new String[] {"liked"}, new int[] {android.R.id.text1}));
	}
}
