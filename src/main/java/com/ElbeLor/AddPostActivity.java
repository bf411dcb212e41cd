/*
 * Prefills three edit fields from the title, author and msg extras. A Save tap merges their text
 * into the Post child keyed by the position extra, shows a toast and closes the screen. initialize
 * must find the views before initializeLogic writes the extras into them.
 */
package com.ElbeLor;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

/**
 * Edits the post it is handed: Save writes title, author and msg to Post/<position>.
 */
public class AddPostActivity extends AppCompatActivity {
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	/**
	 * Replaced on every Save tap, so each write carries exactly the three current field values.
	 */
	private HashMap<String, Object> mapvar = new HashMap<>();
	
	private EditText title;
	private EditText author;
	private EditText msg;
	private TextView save;
	
	private DatabaseReference Post = _firebase.getReference("Post");
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.add_post);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		title = findViewById(R.id.title);
		author = findViewById(R.id.author);
		msg = findViewById(R.id.msg);
		save = findViewById(R.id.save);
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				mapvar = new HashMap<>();
				mapvar.put("title", title.getText().toString());
				mapvar.put("author", author.getText().toString());
				mapvar.put("msg", msg.getText().toString());
				// updateChildren overwrites only these three keys, so other fields of the post,
				// such as its read count, keep their values.
				Post.child(getIntent().getStringExtra("position")).updateChildren(mapvar);
				SketchwareUtil.showMessage(getApplicationContext(), "Post updated");
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		title.setText(getIntent().getStringExtra("title"));
		author.setText(getIntent().getStringExtra("author"));
		msg.setText(getIntent().getStringExtra("msg"));
	}
}
