/*
 * Shows the title and msg extras above a live list of the comments whose pushkey equals the key
 * extra. A value listener on the filtered comments query hands over the whole matching set on
 * every change. Each time, the list is emptied, refilled from that set and given a new adapter, so
 * the rows mirror the current query result.
 */
package com.ElbeLor;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the post it is handed (title, msg) and the comments whose "pushkey" is its key.
 */
public class CommentViewActivity extends AppCompatActivity {
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	/**
	 * Shared by every snapshot callback and cleared at the start of each one, so earlier results
	 * never pile up.
	 */
	private ArrayList<HashMap<String, Object>> commentsList = new ArrayList<>();
	
	private TextView title;
	private TextView msg;
	private ListView listview1;
	
	private DatabaseReference comments = _firebase.getReference("comments");
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.comment_view);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		title = findViewById(R.id.title);
		msg = findViewById(R.id.msg);
		listview1 = findViewById(R.id.listview1);
	}
	
	private void initializeLogic() {
		title.setText(getIntent().getStringExtra("title"));
		msg.setText(getIntent().getStringExtra("msg"));
		// Filtering happens in the query, so a comment under another post never reaches the
		// callback. Comments that tie on pushkey come back in key order, e.g. c1 before c3.
		comments.orderByChild("pushkey").equalTo(getIntent().getStringExtra("key")).addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				commentsList.clear();
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				for (DataSnapshot _data : _dataSnapshot.getChildren()) {
					commentsList.add(_data.getValue(_ind));
				}
				listview1.setAdapter(new SimpleAdapter(CommentViewActivity.this, commentsList, android.R.layout.simple_list_item_2, new String[] {"name", "msg"}, new int[] {android.R.id.text1, android.R.id.text2}));
			}
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
	}
}
