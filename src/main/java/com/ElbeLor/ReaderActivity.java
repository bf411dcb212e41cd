/*
 * Copies the title, author, category and content extras into four text views once, when the screen
 * is created. A missing extra leaves its view empty.
 */
package com.ElbeLor;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

/**
 * Shows the post it is handed: title, author, category and content.
 */
public class ReaderActivity extends AppCompatActivity {
	
	private TextView title;
	private TextView author;
	private TextView category;
	private TextView content;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.reader);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		title = findViewById(R.id.title);
		author = findViewById(R.id.author);
		category = findViewById(R.id.category);
		content = findViewById(R.id.content);
	}
	
	/**
	 * Runs after initialize because it writes into the views found there.
	 */
	private void initializeLogic() {
		title.setText(getIntent().getStringExtra("title"));
		author.setText(getIntent().getStringExtra("author"));
		category.setText(getIntent().getStringExtra("category"));
		content.setText(getIntent().getStringExtra("content"));
	}
}
