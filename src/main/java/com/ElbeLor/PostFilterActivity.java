/*
 * Shows the posts in the "Post" node of a Firebase Realtime Database that match one author or one
 * category, in a RecyclerView, with like, comment, save, read, edit, delete and report actions on
 * each row. onCreate binds the views and reads the "author" and "category" extras. onStart picks
 * the query from the "filter" preference and attaches a value listener that refills listmap; it
 * also starts a one-time read of "comments" that fills comments_map with a count per post key.
 * Each snapshot and the comment read build a new adapter, whose rows read listmap by reversed
 * index. Likes and read counts are written back to the post node through updateChildren, while
 * saved posts live only in the private preferences as per-key flags plus a JSON list. onStop
 * detaches the value listener, and onDestroy detaches the child listeners and cancels the shared
 * timer.
 */
package com.ElbeLor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Nearly all state sits in activity fields shared by every row and callback. A click handler
 * therefore reads listmap, prefs and the reused intents as they are when it runs, not as they were
 * when its row was bound.
 */
public class PostFilterActivity extends AppCompatActivity {

	/**
	 * One timer thread serves every delayed click. Each task posts its work back with
	 * runOnUiThread, since views and startActivity belong to the main thread. onDestroy cancels
	 * the timer so no queued task fires afterwards.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout action;
	private LinearLayout progress_linear;
	private NestedScrollView vscroll1;
	private ImageView imageview1;
	private TextView heading;
	private ProgressBar progressbar1;
	private TextView textview7;
	private RecyclerView recyclerview1;
	
	/**
	 * The database references below are built during field initialization, which runs before
	 * onCreate.
	 */
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private FirebaseAuth auth;
	private OnCompleteListener<AuthResult> _auth_create_user_listener;
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;
	private OnCompleteListener<Void> _auth_reset_password_listener;
	private OnCompleteListener<Void> auth_updateEmailListener;
	private OnCompleteListener<Void> auth_updatePasswordListener;
	private OnCompleteListener<Void> auth_emailVerificationSentListener;
	private OnCompleteListener<Void> auth_deleteUserListener;
	private OnCompleteListener<AuthResult> auth_phoneAuthListener;
	private OnCompleteListener<Void> auth_updateProfileListener;
	private OnCompleteListener<AuthResult> auth_googleSignInListener;
	
	/**
	 * Holds only the most recently scheduled task. Each click replaces it, while earlier tasks
	 * stay queued on _timer.
	 */
	private TimerTask t;
	/**
	 * Private preference file opened in initialize. It holds the "filter" mode, the user's "role"
	 * and "name", one "checked"/"notchecked" flag per saved post key, the "saveposts" JSON list,
	 * and position-based mark flags.
	 */
	private SharedPreferences prefs;
	/**
	 * Shared builder reused by every delete prompt. Title, message and both buttons are set again
	 * before each create, so a new prompt never keeps an earlier row's positive action.
	 */
	private AlertDialog.Builder dialogBuilder;
	
	/**
	 * Listeners are kept in fields so the same instances can be passed to removeEventListener
	 * later. The value listener is replaced on every onStart.
	 */
	private ChildEventListener _Post_child_listener;
	private ValueEventListener _Post_value_listener;
	private DatabaseReference usersdata = _firebase.getReference("usersdata");
	private ChildEventListener _usersdata_child_listener;
	private DatabaseReference comments = _firebase.getReference("comments");
	private ChildEventListener _comments_child_listener;
	private Calendar cal = Calendar.getInstance();
	private DatabaseReference Post = _firebase.getReference("Post");
	
	/**
	 * Maps a post key to its comment count, stored as a decimal string. Each _getAllLikesComments
	 * read rebuilds it, and onBindViewHolder reads it.
	 */
	private HashMap<String, Object> comments_map = new HashMap<>();
	/**
	 * Index into temp_lm while comments are counted; it advances in step with the loop counter.
	 */
	private double com_count = 0;
	private double postTime = 0;
	private double deference = 0;
	private double position = 0;
	/**
	 * Scratch map for a single updateChildren call, replaced with a new map before each use.
	 */
	private HashMap<String, Object> mapvar = new HashMap<>();
	private double par = 0;
	private HashMap<String, Object> postLikes = new HashMap<>();
	private double n = 0;
	private double likes = 0;
	private HashMap<String, Object> likemap = new HashMap<>();
	private double like_n = 0;
	private String a = "";
	private String months = "";
	private double monthDays = 0;
	private double time_source = 0;
	private double difference = 0;
	/**
	 * One saved-post entry, built on each save tap and appended to the stored list.
	 */
	private HashMap<String, Object> savedMap = new HashMap<>();
	private String name = "";
	private String category = "";
	private String subject = "";
	private String body = "";
	private String recipients = "";
	/**
	 * Text of the last "See more" span the user tapped, set by ProfileSpan.
	 */
	private String object_clicked = "";
	
	/**
	 * Scratch list. The value listener fills it beside listmap, and _getAllLikesComments replaces
	 * it with raw comment entries and empties it once counting ends.
	 */
	private ArrayList<HashMap<String, Object>> temp_lm = new ArrayList<>();
	/**
	 * Current query result in snapshot order. Rows display it reversed, and every click handler
	 * indexes it at click time.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Key list that the like-count loop uses to look up entries of the bound post map;
	 * likepost_keys plays the same role for the likers list.
	 */
	private ArrayList<String> postKeys = new ArrayList<>();
	private ArrayList<String> likepost_keys = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> likers = new ArrayList<>();
	private ArrayList<String> sample = new ArrayList<>();
	/**
	 * Snapshot keys in the same order as listmap, so one index addresses the same post in both
	 * lists.
	 */
	private ArrayList<String> pushkeys = new ArrayList<>();
	/**
	 * Parsed form of the "saveposts" preference. It is reloaded from JSON before every change, so
	 * each edit starts from the stored list.
	 */
	private ArrayList<HashMap<String, Object>> savelist = new ArrayList<>();
	
	/**
	 * These intents are reused fields, so extras from an earlier launch stay on them unless the
	 * next launch overwrites the same key.
	 */
	private Intent i = new Intent();
	private Intent intent = new Intent();
	private Intent visit = new Intent();
	private Calendar now = Calendar.getInstance();
	private AlertDialog sendDialog;
	/**
	 * Send intent for reports; its action, recipients, subject, text, type and target package are
	 * all set again before each use.
	 */
	private Intent imail = new Intent();
	
	/**
	 * The layout must be set before initialize looks up views, and initializeLogic styles views
	 * and reads extras only after they exist.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.post_filter);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds the views, opens the "f" preferences, and creates and attaches three child listeners
	 * that stay attached until onDestroy.
	 */
	private void initialize(Bundle _savedInstanceState) {
		action = findViewById(R.id.action);
		progress_linear = findViewById(R.id.progress_linear);
		vscroll1 = findViewById(R.id.vscroll1);
		imageview1 = findViewById(R.id.imageview1);
		heading = findViewById(R.id.heading);
		progressbar1 = findViewById(R.id.progressbar1);
		textview7 = findViewById(R.id.textview7);
		recyclerview1 = findViewById(R.id.recyclerview1);
		prefs = getSharedPreferences("f", Activity.MODE_PRIVATE);
		dialogBuilder = new AlertDialog.Builder(this);
		auth = FirebaseAuth.getInstance();
		
		// The back arrow closes this screen; onStop and onDestroy then detach the listeners.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		_usersdata_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				// The anonymous subclass keeps the full HashMap<String, Object> type at runtime,
				// which getValue needs because plain generic types are erased.
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// The same listener object must reach removeEventListener in onDestroy, which is why it is
		// held in a field.
		usersdata.addChildEventListener(_usersdata_child_listener);
		
		_comments_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		comments.addChildEventListener(_comments_child_listener);
		
		_Post_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		Post.addChildEventListener(_Post_child_listener);
		
		// Each completion listener below turns its task into a success flag and a message, using
		// an empty message when the task has no exception.
		auth_updateEmailListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_updatePasswordListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_emailVerificationSentListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_deleteUserListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_phoneAuthListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_updateProfileListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_googleSignInListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		_auth_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		_auth_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				
			}
		};
	}
	
	/**
	 * On API 21 and later the status bar is colored white. The code then asks for dark status bar
	 * icons, styles the toolbar, and stores the filter values that onStart passes to equalTo.
	 */
	private void initializeLogic() {
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(0xFFFFFFFF);
		};
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// White toolbar background with square corners, zero stroke, elevation 10 on API 21 and
		// later, and neither ripple nor press animation.
		_GradientDrawable(action, 0, 0, 10, "#ffffff", "#00000000", false, false, 0);
		// These extras become the equalTo values in onStart. onStart runs after onCreate, so they
		// are in place before the query is built.
		name = getIntent().getStringExtra("author");
		category = getIntent().getStringExtra("category");
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Attaches a fresh value listener on every start, and onStop removes it, so returning to the
	 * screen reloads the list. Only the stored value "author" selects the author query; any other
	 * value, or none, filters by category.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (prefs.getString("filter", "").equals("author")) {
			// orderByChild plus equalTo keeps only posts whose "author" child equals name exactly.
			// The listener fires once with the current data and again on every change inside the
			// match.
			_Post_value_listener = Post.orderByChild("author").equalTo(name).addValueEventListener(new ValueEventListener() {
				@Override
				public void onDataChange(DataSnapshot _dataSnapshot) {
					try {
						// Each snapshot carries the whole match set, so the lists are emptied
						// first and rebuilt rather than appended to.
						pushkeys.clear();
						listmap.clear();
						temp_lm.clear();
						GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
						// Children with equal ordering values come back sorted by key, so listmap
						// and pushkeys share that key order.
						for (DataSnapshot _data : _dataSnapshot.getChildren()) {
							pushkeys.add(_data.getKey());
							HashMap<String, Object> _map = _data.getValue(_ind);
							listmap.add(_map);
							HashMap<String, Object> _map2 = _data.getValue(_ind);
							temp_lm.add(_map2);
						}
						// With no matches, the empty adapter clears any old rows and
						// progress_linear is shown. No layout manager is set in this branch;
						// _getAllLikesComments sets one when its read completes.
						if (listmap.size() == 0) {
							recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
							progress_linear.setVisibility(View.VISIBLE);
						}
						else {
							// Each snapshot gets a new adapter over the same listmap, so every
							// visible row is bound again.
							recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
							recyclerview1.setLayoutManager(new LinearLayoutManager(PostFilterActivity.this));
							progress_linear.setVisibility(View.GONE);
						}
					}
					catch (Exception _e) {
						// A failure while copying the snapshot is printed, and the lists keep
						// whatever was added before it.
						_e.printStackTrace();
					}
				}
				@Override
				public void onCancelled(DatabaseError _databaseError) {
				}
			});
			// Example: an "author" extra of "abc" gives the heading "abc's articles" and the
			// message "Filtering all abc's articles".
			heading.setText(getIntent().getStringExtra("author").concat("'s articles"));
			textview7.setText("Filtering all ".concat(getIntent().getStringExtra("author").concat("'s articles")));
		}
		else {
			// Works like the author query, but matches the "category" child against the category
			// extra.
			_Post_value_listener = Post.orderByChild("category").equalTo(category).addValueEventListener(new ValueEventListener() {
				@Override
				public void onDataChange(DataSnapshot _dataSnapshot) {
					try {
						pushkeys.clear();
						listmap.clear();
						temp_lm.clear();
						GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
						for (DataSnapshot _data : _dataSnapshot.getChildren()) {
							pushkeys.add(_data.getKey());
							HashMap<String, Object> _map = _data.getValue(_ind);
							listmap.add(_map);
							HashMap<String, Object> _map2 = _data.getValue(_ind);
							temp_lm.add(_map2);
						}
						if (listmap.size() == 0) {
							recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
							progress_linear.setVisibility(View.VISIBLE);
						}
						else {
							recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
							recyclerview1.setLayoutManager(new LinearLayoutManager(PostFilterActivity.this));
							progress_linear.setVisibility(View.GONE);
						}
					}
					catch (Exception _e) {
						_e.printStackTrace();
					}
				}
				@Override
				public void onCancelled(DatabaseError _databaseError) {
				}
			});
			// Example: a "category" extra of "News" gives "Category : News" and "Filtering all
			// News's categories".
			heading.setText("Category : ".concat(getIntent().getStringExtra("category")));
			textview7.setText("Filtering all ".concat(getIntent().getStringExtra("category").concat("'s categories")));
		}
		// Starts independently of the value listener. Each result sets a new adapter, so whichever
		// arrives last decides the bound rows. Comment counts show "0" until this read finishes.
		_getAllLikesComments();
	}
	
	/**
	 * Only the query listener is detached here; the three child listeners remain until onDestroy.
	 * Pairing this with onStart keeps a single query listener attached across restarts.
	 */
	@Override
	public void onStop() {
		super.onStop();
		Post.removeEventListener(_Post_value_listener);
	}
	
	/**
	 * Child listeners are removed using the exact instances attached in initialize. Cancelling
	 * _timer drops every queued click task, and the timer cannot schedule again afterwards.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		usersdata.removeEventListener(_usersdata_child_listener);
		comments.removeEventListener(_comments_child_listener);
		Post.removeEventListener(_Post_child_listener);
		_timer.cancel();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the position in window coordinates, which differ from screen coordinates when the
	 * window is offset.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Both bounds are inclusive. Example: min 2 and max 5 give nextInt(4), a value from 0 to 3,
	 * plus 2, so 2 to 5. Equal bounds always return min, and max below min makes nextInt throw
	 * IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * The sparse array can keep entries for positions that were unchecked, so only true values are
	 * copied, each widened to a double.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts density-independent pixels to pixels; for example, 16 at a display density of 2.0
	 * gives 32.0.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Builds a GradientDrawable from a fill color, corner radius and stroke; radius, stroke and
	 * elevation are cut to whole pixels. Color.parseColor throws IllegalArgumentException on a
	 * malformed color string. With _ripple the drawable sits under a gray ripple and the view
	 * becomes clickable; without it the drawable is set directly.
	 */
	public void _GradientDrawable (final View _view, final double _round, final double _stroke, final double _shadow, final String _color, final String _strokecolor, final boolean _ripple, final boolean _animation, final double _animationtime) {
		if (_ripple) {
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor(_color));
			gd.setCornerRadius((int)_round);
			gd.setStroke((int)_stroke, Color.parseColor(_strokecolor));
			if (android.os.Build.VERSION.SDK_INT >= 21)
			{
				_view.setElevation((int)_shadow);
			}
			// A single empty state set matches every view state, so the ripple color is gray
			// #9e9e9e in all states.
			android.content.res.ColorStateList clrs = new android.content.res.ColorStateList(new int[][] {new int[] {}}, new int[] {Color.parseColor("#9e9e9e")});
			android.graphics.drawable.RippleDrawable ripdr = new android.graphics.drawable.RippleDrawable(clrs,gd,null);
			_view.setClickable(true);
			_view.setBackground(ripdr);
		}
		else {
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor(_color));
			gd.setCornerRadius((int)_round);
			gd.setStroke((int)_stroke, Color.parseColor(_strokecolor));
			_view.setBackground(gd);
			if (android.os.Build.VERSION.SDK_INT >= 21)
			{
				_view.setElevation((int)_shadow);
			}
		}
		// Replaces any touch listener already on the view. A press scales it to 0.9 and a release
		// scales it back to 1.0 over _animationtime ms. Returning false leaves the event
		// unconsumed, so click listeners still fire.
		if (_animation) {
			_view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View _view, MotionEvent _motionEvent) {
					switch (_motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
						android.animation.ObjectAnimator scaleDown1 = new android.animation.ObjectAnimator();
						scaleDown1.setTarget(_view); scaleDown1.setPropertyName("scaleX"); scaleDown1.setFloatValues((float)0.9);
						scaleDown1.setDuration((int)_animationtime); scaleDown1.start();
						android.animation.ObjectAnimator scaleDown2 = new android.animation.ObjectAnimator();
						scaleDown2.setTarget(_view); scaleDown2.setPropertyName("scaleY"); scaleDown2.setFloatValues((float)0.9);
						scaleDown2.setDuration((int)_animationtime); scaleDown2.start(); break;
						case MotionEvent.ACTION_UP:
						android.animation.ObjectAnimator scaleDown3 = new android.animation.ObjectAnimator();
						scaleDown3.setTarget(_view); scaleDown3.setPropertyName("scaleX"); scaleDown3.setFloatValues((float)1.0);
						scaleDown3.setDuration((int)_animationtime); scaleDown3.start();
						android.animation.ObjectAnimator scaleDown4 = new android.animation.ObjectAnimator();
						scaleDown4.setTarget(_view); scaleDown4.setPropertyName("scaleY"); scaleDown4.setFloatValues((float)1.0);
						scaleDown4.setDuration((int)_animationtime); scaleDown4.start(); break;
						default: break;
					}
					return false;
				}
			});
		}
	}
	
	
	/**
	 * Reads the whole "comments" node once and counts entries per "pushkey" into comments_map. It
	 * then rebinds the list so every row picks up its count.
	 */
	public void _getAllLikesComments() {
		temp_lm.clear();
		comments.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				// A fresh list replaces temp_lm here, so entries the value listener placed in it
				// do not mix into the count.
				temp_lm = new ArrayList<>();
				// A child that fails to parse stops the copy, but entries read before it are still
				// counted.
				try {
					for (DataSnapshot _data : _param1.getChildren()) {
						HashMap<String, Object> _map = _data.getValue(_ind);
						temp_lm.add(_map);
					}
				}
				catch (Exception _e) {
					_e.printStackTrace();
				}
				comments_map = new HashMap<>();
				com_count = 0;
				// Example: entries with pushkey A, B, A give {A: "2", B: "1"}. An increment parses
				// "2" to 2.0, adds 1 and stores "3". Entries without a "pushkey" key are skipped.
				for(int _repeat18 = 0; _repeat18 < temp_lm.size(); _repeat18++) {
					if (temp_lm.get((int)com_count).containsKey("pushkey")) {
						if (comments_map.containsKey(temp_lm.get((int)com_count).get("pushkey").toString())) {
							comments_map.put(temp_lm.get((int)com_count).get("pushkey").toString(), String.valueOf((long)(Double.parseDouble(comments_map.get(temp_lm.get((int)com_count).get("pushkey").toString()).toString()) + 1)));
						}
						else {
							comments_map.put(temp_lm.get((int)com_count).get("pushkey").toString(), "1");
						}
					}
					com_count++;
				}
				// Counting is done, so the scratch list is emptied and a new adapter over listmap
				// rebinds each row against the new comments_map.
				temp_lm.clear();
				recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
				recyclerview1.setLayoutManager(new LinearLayoutManager(PostFilterActivity.this));
			}
			@Override
			public void onCancelled(DatabaseError _param1) {
				// A cancelled read leaves comments_map as it was before this call, so rows keep
				// their earlier counts or "0".
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
			}
		});
	}
	
	
	/**
	 * Gives the text view a blue rounded ripple and the five images round ripples, each with a 200
	 * ms press scale. The first and third images get a pale fill and the others a white one.
	 */
	public void _views_and_buttons(final View _view2, final View _view3, final TextView _textview1, final ImageView _imageview1, final ImageView _imageview2, final ImageView _imageview3, final ImageView _imageview4, final ImageView _imageview5) {
		_GradientDrawable(_textview1, 10, 0, 0, "#FF2196F3", "#FF2196F3", true, true, 200);
		_GradientDrawable(_imageview1, 50, 0, 0, "#FDFBDD", "#ffffff", true, true, 200);
		_GradientDrawable(_imageview2, 50, 0, 0, "#ffffff", "#ffffff", true, true, 200);
		_GradientDrawable(_imageview3, 50, 0, 0, "#FDFBDD", "#ffffff", true, true, 200);
		_GradientDrawable(_imageview4, 50, 0, 0, "#ffffff", "#ffffff", true, true, 200);
		_GradientDrawable(_imageview5, 50, 0, 0, "#ffffff", "#ffffff", true, true, 200);
	}
	
	
	/**
	 * Gives the image a round white ripple and the text view a nearly square one, both with a 200
	 * ms press scale.
	 */
	public void _author_and_option_click(final ImageView _imageview1, final TextView _textview1) {
		_GradientDrawable(_imageview1, 50, 0, 0, "#ffffff", "#ffffff", true, true, 200);
		_GradientDrawable(_textview1, 2, 0, 0, "#ffffff", "#ffffff", true, true, 200);
	}
	
	
	/**
	 * Looks up a flag stored under the tag followed by the position as a whole number; for
	 * example, tag "m" and position 3.0 give key "m3". "checked" shows _imageview7, and any other
	 * value or none shows _imageview8.
	 */
	public void _marked1(final double _position, final String _markPostTag, final ImageView _imageview7, final ImageView _imageview8) {
		if (prefs.getString(_markPostTag.concat(String.valueOf((long)(_position))), "").equals("checked")) {
			_imageview8.setVisibility(View.GONE);
			_imageview7.setVisibility(View.VISIBLE);
		}
		else {
			_imageview8.setVisibility(View.VISIBLE);
			_imageview7.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * commit writes the flag synchronously before the icons swap. _marked_img2 stores "notchecked"
	 * under the same key, which _marked1 treats like a missing flag.
	 */
	public void _marked_img1(final double _position, final String _markPostTag, final ImageView _check, final ImageView _uncheck) {
		prefs.edit().putString(_markPostTag.concat(String.valueOf((long)(_position))), "checked").commit();
		_uncheck.setVisibility(View.GONE);
		_check.setVisibility(View.VISIBLE);
	}
	
	
	public void _marked_img2(final double _position, final String _markPostTag, final ImageView _check, final ImageView _uncheck) {
		prefs.edit().putString(_markPostTag.concat(String.valueOf((long)(_position))), "notchecked").commit();
		_uncheck.setVisibility(View.VISIBLE);
		_check.setVisibility(View.GONE);
	}
	
	
	/**
	 * Writes the age of the post at listmap index _pos into _t. The unit is seconds, minutes,
	 * hours, days, months or years, chosen by the first threshold the age falls under.
	 */
	public void _time_ago_mine(final double _pos, final TextView _t) {
		cal = Calendar.getInstance();
		// Month length comes from the device's current month, not the post's, and February counts
		// as 28 days. So in a 30-day month the day-to-month boundary is 30 days.
		months = new java.text.SimpleDateFormat("MM").format(cal.getTime());
		if (months.equals("01")) {
			monthDays = 31;
		}
		else {
			if (months.equals("02")) {
				monthDays = 28;
			}
			else {
				if (months.equals("03")) {
					monthDays = 31;
				}
				else {
					if (months.equals("04")) {
						monthDays = 30;
					}
					else {
						if (months.equals("05")) {
							monthDays = 31;
						}
						else {
							if (months.equals("06")) {
								monthDays = 30;
							}
							else {
								if (months.equals("07")) {
									monthDays = 31;
								}
								else {
									if (months.equals("08")) {
										monthDays = 31;
									}
									else {
										if (months.equals("09")) {
											monthDays = 30;
										}
										else {
											if (months.equals("10")) {
												monthDays = 31;
											}
											else {
												if (months.equals("11")) {
													monthDays = 30;
												}
												else {
													if (months.equals("12")) {
														monthDays = 31;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// "time" holds epoch milliseconds. _pos is already a listmap index, reversed by the
		// caller.
		time_source = Double.parseDouble(listmap.get((int)_pos).get("time").toString());
		now = Calendar.getInstance();
		// Example: an age of 90,000 ms is past 60,000 but under 3,600,000, and 90,000 / 60,000 =
		// 1.5 is below 2, so the text is "1 min ago". A post time ahead of the device clock gives
		// a negative age, which lands in the seconds branch.
		difference = now.getTimeInMillis() - time_source;
		if (difference < 60000) {
			// Values under 2 take the singular word, so an age below one second prints "0 sec
			// ago".
			if (difference / 1000 < 2) {
				_t.setText(String.valueOf((long)(difference / 1000)).concat(" sec ago"));
			}
			else {
				_t.setText(String.valueOf((long)(difference / 1000)).concat(" secs ago"));
			}
		}
		else {
			if (difference < 3600000) {
				if (difference / 60000 < 2) {
					_t.setText(String.valueOf((long)(difference / 60000)).concat(" min ago"));
				}
				else {
					_t.setText(String.valueOf((long)(difference / 60000)).concat(" mins ago"));
				}
			}
			else {
				if (difference < 86400000) {
					if (difference / 3600000 < 2) {
						_t.setText(String.valueOf((long)(difference / 3600000)).concat(" hr ago"));
					}
					else {
						_t.setText(String.valueOf((long)(difference / 3600000)).concat(" hrs ago"));
					}
				}
				else {
					// monthDays is a double, so the product is computed in floating point and
					// cannot overflow int. Example: 45 days in a 30-day month is past the 30-day
					// boundary, and 45 / 30 = 1.5 prints "1 month ago".
					if (difference < (monthDays * 86400000)) {
						if (difference / 86400000 < 2) {
							_t.setText(String.valueOf((long)(difference / 86400000)).concat(" day ago"));
						}
						else {
							_t.setText(String.valueOf((long)(difference / 86400000)).concat(" days ago"));
						}
					}
					else {
						// Years are 365 days; an age of 800 days gives about 2.19 and prints "2
						// years ago".
						if (difference < (86400000.0 * 365)) {
							if (difference / (monthDays * 86400000) < 2) {
								_t.setText(String.valueOf((long)(difference / (monthDays * 86400000))).concat(" month ago"));
							}
							else {
								_t.setText(String.valueOf((long)(difference / (monthDays * 86400000))).concat(" months ago"));
							}
						}
						else {
							if (difference / (86400000.0 * 365) < 2) {
								_t.setText(String.valueOf((long)(difference / (86400000.0 * 365))).concat(" year ago"));
							}
							else {
								_t.setText(String.valueOf((long)(difference / (86400000.0 * 365))).concat(" years ago"));
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * The post key itself is the preference key, in the same file as "filter" and "role". Only
	 * "checked" shows _checked.
	 */
	public void _savedmark1(final String _post_key, final ImageView _checked, final ImageView _uncheck) {
		if (prefs.getString(_post_key, "").equals("checked")) {
			_uncheck.setVisibility(View.GONE);
			_checked.setVisibility(View.VISIBLE);
		}
		else {
			_uncheck.setVisibility(View.VISIBLE);
			_checked.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Sets only the flag and the icons; the caller has already appended the post to the
	 * "saveposts" list.
	 */
	public void _savedmark2(final String _postkey, final ImageView _checked, final ImageView _uncheck) {
		prefs.edit().putString(_postkey, "checked").commit();
		_uncheck.setVisibility(View.GONE);
		_checked.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Clears the flag, then removes every "saveposts" entry whose "pushkey" matches. The loop
	 * walks from the end so a removal never shifts an index still to be visited. Example: keys [A,
	 * B, A] with A: index 2 goes, index 1 stays, index 0 goes, leaving [B].
	 */
	public void _savedmark3(final String _postkey, final ImageView _checked, final ImageView _uncheck) {
		prefs.edit().putString(_postkey, "notchecked").commit();
		// A missing preference parses from "[]" into an empty list.
		savelist = new Gson().fromJson(prefs.getString("saveposts", "[]"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		for (int _i = savelist.size() - 1; _i > -1; _i--) {
			if (_postkey.equals(savelist.get(_i).get("pushkey"))) {
				savelist.remove(_i);
			}
		}
		prefs.edit().putString("saveposts", new Gson().toJson(savelist)).commit();
		_uncheck.setVisibility(View.VISIBLE);
		_checked.setVisibility(View.GONE);
	}
	
	
	/**
	 * LinkMovementMethod routes taps to clickable spans; without it the "See more" span would not
	 * respond.
	 */
	public void _textview_mh(final TextView _textview, final String _text) {
		_textview.setMovementMethod( LinkMovementMethod.getInstance() );
		updateSpan(_text, _textview);
	}
	/**
	 * "See more" contains no regex metacharacters, so it matches literally. Every occurrence gets
	 * a span, including any that appear inside the message text.
	 */
	private void updateSpan(String _text, TextView _textview){
		SpannableString spannableString = new SpannableString(_text);
		String term= "See more";
		Matcher matcher = Pattern.compile(term).matcher(_text);
		while(matcher.find()){
			spannableString.setSpan(new ProfileSpan(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		_textview.setText(spannableString);
	}
	/**
	 * Clickable span drawn blue, bold and without underline; a tap stores the span's own text in
	 * object_clicked.
	 */
	private class ProfileSpan extends ClickableSpan {
		@Override
		public void onClick(View widget) {
			if (widget instanceof TextView) {
				TextView tv = ((TextView) widget);
				if (tv.getText() instanceof Spannable) {
					Spannable sp = ((Spannable) tv.getText());
					// The span looks up its own range in the view's text, which works only when
					// that text is Spannable.
					int start = sp.getSpanStart(this);
					int end = sp.getSpanEnd(this);
					object_clicked = sp.subSequence(start, end).toString(); // GET THE CLICKED TEXT HERE
				}
			}
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setUnderlineText(false);
			ds.setColor(Color.parseColor("#2196F3"));
			ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		}
	}
	
	
	/**
	 * getItemCount reads the list passed in, while rows read listmap. Every construction in this
	 * class passes listmap, so both refer to the same list.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public Recyclerview1Adapter.ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			// Inflating with a null parent drops the root's XML layout params, so full width and
			// wrapped height are set explicitly.
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _v = _inflater.inflate(R.layout.view, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final LinearLayout posted_linear = _view.findViewById(R.id.posted_linear);
			final LinearLayout linear10 = _view.findViewById(R.id.linear10);
			final LinearLayout root_linear = _view.findViewById(R.id.root_linear);
			final LinearLayout linear7 = _view.findViewById(R.id.linear7);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final LinearLayout linear9 = _view.findViewById(R.id.linear9);
			final TextView content = _view.findViewById(R.id.content);
			final LinearLayout linear8 = _view.findViewById(R.id.linear8);
			final LinearLayout border = _view.findViewById(R.id.border);
			final TextView title = _view.findViewById(R.id.title);
			final ImageView options = _view.findViewById(R.id.options);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final TextView author = _view.findViewById(R.id.author);
			final TextView textview5 = _view.findViewById(R.id.textview5);
			final TextView category = _view.findViewById(R.id.category);
			final TextView likes_num = _view.findViewById(R.id.likes_num);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView comments_num = _view.findViewById(R.id.comments_num);
			final TextView textview6 = _view.findViewById(R.id.textview6);
			final ImageView img_circle = _view.findViewById(R.id.img_circle);
			final TextView read_num = _view.findViewById(R.id.read_num);
			final ImageView like = _view.findViewById(R.id.like);
			final ImageView comment = _view.findViewById(R.id.comment);
			final ImageView save_inline = _view.findViewById(R.id.save_inline);
			final ImageView save_outline = _view.findViewById(R.id.save_outline);
			final LinearLayout border2 = _view.findViewById(R.id.border2);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final TextView textview4 = _view.findViewById(R.id.textview4);
			final TextView poster = _view.findViewById(R.id.poster);
			final TextView time = _view.findViewById(R.id.time);
			
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
			_view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
			// Items are shown newest first, so each row reads listmap from the end
			position = (listmap.size() - 1) - _position;
			// Example: with 5 posts, adapter position 0 binds listmap index 4 and position 4 binds
			// index 0.
			_time_ago_mine((listmap.size() - 1) - _position, time);
			// Missing fields get fallback text. Any exception while reading them shows the error
			// texts instead.
			try {
				if (listmap.get(listmap.size() - 1 - _position).containsKey("msg")) {
					// Messages under 200 characters appear whole. Longer ones keep characters 0 to
					// 198 and end with "... See more"; a 250-character message becomes 199
					// characters plus that suffix.
					if (listmap.get(listmap.size() - 1 - _position).get("msg").toString().length() < 200) {
						content.setText(listmap.get(listmap.size() - 1 - _position).get("msg").toString());
					}
					else {
						_textview_mh(content, listmap.get(listmap.size() - 1 - _position).get("msg").toString().substring(0, 200 - 1).concat("... See more"));
					}
				}
				else {
					content.setText("Nothing");
				}
				if (listmap.get(listmap.size() - 1 - _position).containsKey("title")) {
					title.setText(listmap.get(listmap.size() - 1 - _position).get("title").toString());
				}
				else {
					title.setText("Untitled");
				}
				if (listmap.get(listmap.size() - 1 - _position).containsKey("read")) {
					// Example: a "read" value of "7" shows "Read 7 times".
					read_num.setText("Read ".concat(listmap.get(listmap.size() - 1 - _position).get("read").toString().concat(" times")));
				}
				else {
					read_num.setText("Not availble");
				}
				if (listmap.get(listmap.size() - 1 - _position).containsKey("name")) {
					poster.setText(listmap.get(listmap.size() - 1 - _position).get("name").toString());
				}
				else {
					poster.setText("Unknown");
				}
				if (listmap.get(listmap.size() - 1 - _position).containsKey("author")) {
					author.setText(listmap.get(listmap.size() - 1 - _position).get("author").toString());
				}
				else {
					author.setText("Unknown");
				}
				if (listmap.get(listmap.size() - 1 - _position).containsKey("category")) {
					category.setText(listmap.get(listmap.size() - 1 - _position).get("category").toString());
				}
				else {
					category.setText("Unknown");
				}
			}
			catch (Exception _e) {
				title.setText("Account Error");
				content.setText("Somthing went wrong on this post.");
				author.setText("Unknown");
				read_num.setText("Not availble");
				poster.setText("Not availble");
			}
			// The tap is handled 200 ms later on the timer thread and posted back to the main
			// thread. The listmap index is computed at that point, against the list as it is then.
			content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					t = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Author and title come from the row's views; content and
									// category come from listmap, with fallbacks.
									i.setClass(getApplicationContext(), ReaderActivity.class);
									i.putExtra("author", author.getText().toString().trim());
									i.putExtra("title", title.getText().toString().trim());
									if (listmap.get(listmap.size() - 1 - _position).containsKey("msg")) {
										i.putExtra("content", listmap.get(listmap.size() - 1 - _position).get("msg").toString());
									}
									else {
										i.putExtra("content", "No content");
									}
									if (listmap.get(listmap.size() - 1 - _position).containsKey("category")) {
										i.putExtra("category", listmap.get(listmap.size() - 1 - _position).get("category").toString());
									}
									else {
										i.putExtra("category", "Uncategorised");
									}
									startActivity(i);
									// Raises the read count by one after opening the reader: no
									// "read" key gives "1", and "4" gives "5", stored as a string.
									// updateChildren writes pushkey, uid and read under the post's
									// key, which fires the value listener and rebinds the list.
									mapvar = new HashMap<>();
									mapvar.put("pushkey", listmap.get(listmap.size() - 1 - _position).get("pushkey").toString());
									mapvar.put("uid", listmap.get(listmap.size() - 1 - _position).get("uid").toString());
									mapvar.put("read", String.valueOf((long)((listmap.get(listmap.size() - 1 - _position).containsKey("read") ? Double.parseDouble(listmap.get(listmap.size() - 1 - _position).get("read").toString()) : 0) + 1)));
									Post.child(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).updateChildren(mapvar);
									mapvar.clear();
								}
							});
						}
					};
					_timer.schedule(t, (int)(200));
				}
			});
			// The comment icon and textview6 open the same comment screen with the same extras.
			comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					t = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									intent.setClass(getApplicationContext(), CommentViewActivity.class);
									// The comment screen receives the post key, the poster's uid,
									// the signed-in user's stored name, the row title and the
									// message.
									intent.putExtra("key", listmap.get(listmap.size() - 1 - _position).get("pushkey").toString());
									intent.putExtra("seconduser", listmap.get(listmap.size() - 1 - _position).get("uid").toString());
									intent.putExtra("name", prefs.getString("name", ""));
									intent.putExtra("title", title.getText().toString());
									intent.putExtra("msg", listmap.get(listmap.size() - 1 - _position).containsKey("msg") ? listmap.get(listmap.size() - 1 - _position).get("msg").toString() : "No content");
									startActivity(intent);
								}
							});
						}
					};
					_timer.schedule(t, (int)(200));
				}
			});
			textview6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					t = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									intent.setClass(getApplicationContext(), CommentViewActivity.class);
									intent.putExtra("key", listmap.get(listmap.size() - 1 - _position).get("pushkey").toString());
									intent.putExtra("seconduser", listmap.get(listmap.size() - 1 - _position).get("uid").toString());
									intent.putExtra("name", prefs.getString("name", ""));
									intent.putExtra("title", title.getText().toString());
									intent.putExtra("msg", listmap.get(listmap.size() - 1 - _position).containsKey("msg") ? listmap.get(listmap.size() - 1 - _position).get("msg").toString() : "No content");
									startActivity(intent);
								}
							});
						}
					};
					_timer.schedule(t, (int)(200));
				}
			});
			options.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// A stored role of "Developer" or "Publisher" gets Edit, Delete and Report;
					// any other role, or none, gets only Report.
					if (prefs.getString("role", "").equals("Developer") || prefs.getString("role", "").equals("Publisher")) {
						final PopupMenu popupMenu = new PopupMenu(PostFilterActivity.this, options);
						Menu menu = popupMenu.getMenu();
						menu.add("Edit");
						menu.add("Delete");
						menu.add("Report");
						popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
							@Override
							public boolean onMenuItemClick(MenuItem item) {
								// The switch matches menu titles, so a label changed without
								// changing its case falls through to return false.
								switch (item.getTitle().toString()) {
									case "Edit":
									i.setClass(getApplicationContext(), AddPostActivity.class);
									// Stores "mode" = "edit" in the shared preferences before
									// launching the editor with the row's fields. The "position"
									// extra carries the post key, not a list index.
									prefs.edit().putString("mode", "edit").commit();
									i.putExtra("name", poster.getText().toString().trim());
									i.putExtra("author", author.getText().toString().trim());
									i.putExtra("title", title.getText().toString().trim());
									i.putExtra("msg", listmap.get(listmap.size() - 1 - _position).containsKey("msg") ? listmap.get(listmap.size() - 1 - _position).get("msg").toString() : "");
									i.putExtra("position", listmap.get(listmap.size() - 1 - _position).get("pushkey").toString());
									i.putExtra("seconduser", listmap.get(listmap.size() - 1 - _position).get("uid").toString());
									startActivity(i);
									return true;
									
									case "Delete":
									// The positive button deletes the post node; the value
									// listener then receives the smaller result and rebuilds the
									// list. pushkeys.remove takes the same reversed index, since
									// pushkeys follows listmap's order.
									try {
										dialogBuilder.setTitle("Delete post?");
										dialogBuilder.setMessage("are you sure to delete this post?");
										dialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface _dialog, int _which) {
												Post.child(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).removeValue();
												pushkeys.remove(listmap.size() - 1 - _position);
												SketchwareUtil.showMessage(getApplicationContext(), "Deleted");
											}
										});
										dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface _dialog, int _which) {
											}
										});
										dialogBuilder.create().show();
									}
									catch (Exception _e) {
									}
									// Any exception while building the prompt is swallowed, and
									// the item still counts as handled.
									return true;
									case "Report":
									// Each report gets a fresh, non-cancelable dialog that shadows
									// the field of the same name. It closes only through its
									// cancel or send button.
									final AlertDialog sendDialog = new AlertDialog.Builder(PostFilterActivity.this).create();
									View dialogView = getLayoutInflater().inflate(R.layout.reportview, null);
									sendDialog.setView(dialogView);
									final LinearLayout root_linear = dialogView.findViewById(R.id.root_linear);
									final LinearLayout linear3 = dialogView.findViewById(R.id.linear3);
									final LinearLayout linear4 = dialogView.findViewById(R.id.linear4);
									final TextView cancel = dialogView.findViewById(R.id.cancel);
									final TextView send = dialogView.findViewById(R.id.send);
									final EditText subjectmail = dialogView.findViewById(R.id.subjectmail);
									final EditText bodymail = dialogView.findViewById(R.id.bodymail);
									
									// A transparent window background lets the rounded root
									// drawable show its corners.
									sendDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
									sendDialog.setCancelable(false);
									sendDialog.show();
									
									// The root gets a white card with a 25 px radius and the two
									// field containers a pale 15 px fill; zero elevation keeps
									// them flat.
									GradientDrawable gd = new GradientDrawable();
									gd.setColor(0xFFFFFFFF);
									gd.setCornerRadius(25);
									gd.setStroke((int) 0, 0xFFFFFFFF);
									root_linear.setBackground(gd);
									if (android.os.Build.VERSION.SDK_INT >= 21)
									{
										root_linear.setElevation((int) 0);
									}GradientDrawable gd1 = new GradientDrawable();
									gd1.setColor(0xFFF0F2FF);
									gd1.setCornerRadius(15);
									gd1.setStroke((int) 0, 0xFFF5F5F5);
									linear3.setBackground(gd1);
									if (android.os.Build.VERSION.SDK_INT >= 21)
									{
										linear3.setElevation((int) 0);
									}GradientDrawable gd2 = new GradientDrawable();
									gd2.setColor(0xFFF0F2FF);
									gd2.setCornerRadius(15);
									gd2.setStroke((int) 0, 0xFFF5F5F5);
									linear4.setBackground(gd2);
									if (android.os.Build.VERSION.SDK_INT >= 21)
									{
										linear4.setElevation((int) 0);
									}GradientDrawable gd3 = new GradientDrawable();
									gd3.setColor(0xFFFFFFFF);
									gd3.setCornerRadius(15);
									gd3.setStroke((int) 0, 0xFFFFFFFF);
									if (android.os.Build.VERSION.SDK_INT >= 21)
									{
										send.setElevation((int) 0);
									}android.content.res.ColorStateList clr3 = new android.content.res.ColorStateList(new int[][] {new int[] {}}, new int[] {Color.parseColor("#9e9e9e")});
									android.graphics.drawable.RippleDrawable rip3 = new android.graphics.drawable.RippleDrawable(clr3,gd3,null);
									send.setClickable(true);
									send.setBackground(rip3);
									send.setOnTouchListener(new View.OnTouchListener() {
										@Override
										public boolean onTouch(View _view, MotionEvent _motionEvent) {
											switch (_motionEvent.getAction()) {
												case MotionEvent.ACTION_DOWN:
												android.animation.ObjectAnimator kanim1 = new android.animation.ObjectAnimator();
												kanim1.setTarget(send); kanim1.setPropertyName("scaleX"); kanim1.setFloatValues((float)0.9);
												kanim1.setDuration((int)0); kanim1.start();
												android.animation.ObjectAnimator kanim2 = new android.animation.ObjectAnimator();
												kanim2.setTarget(send); kanim2.setPropertyName("scaleY"); kanim2.setFloatValues((float)0.9);
												kanim2.setDuration((int)0); kanim2.start(); break;
												case MotionEvent.ACTION_UP:
												android.animation.ObjectAnimator kanim3 = new android.animation.ObjectAnimator();
												kanim3.setTarget(send); kanim3.setPropertyName("scaleX"); kanim3.setFloatValues((float)1.0);
												kanim3.setDuration((int)0); kanim3.start();
												android.animation.ObjectAnimator kanim4 = new android.animation.ObjectAnimator();
												kanim4.setTarget(send); kanim4.setPropertyName("scaleY"); kanim4.setFloatValues((float)1.0);
												kanim4.setDuration((int)0); kanim4.start(); break;
												default: break;
											}
											return false;
										}
									});
									GradientDrawable gd4 = new GradientDrawable();
									gd4.setColor(0xFFFFFFFF);
									gd4.setCornerRadius(15);
									gd4.setStroke((int) 0, 0xFFFFFFFF);
									if (android.os.Build.VERSION.SDK_INT >= 21)
									{
										cancel.setElevation((int) 0);
									}android.content.res.ColorStateList clr2 = new android.content.res.ColorStateList(new int[][] {new int[] {}}, new int[] {Color.parseColor("#9e9e9e")});
									android.graphics.drawable.RippleDrawable rip2 = new android.graphics.drawable.RippleDrawable(clr2,gd4,null);
									cancel.setClickable(true);
									cancel.setBackground(rip2);
									cancel.setOnTouchListener(new View.OnTouchListener() {
										@Override
										public boolean onTouch(View _view, MotionEvent _motionEvent) {
											switch (_motionEvent.getAction()) {
												case MotionEvent.ACTION_DOWN:
												android.animation.ObjectAnimator kanim1 = new android.animation.ObjectAnimator();
												kanim1.setTarget(cancel); kanim1.setPropertyName("scaleX"); kanim1.setFloatValues((float)0.9);
												kanim1.setDuration((int)0); kanim1.start();
												android.animation.ObjectAnimator kanim2 = new android.animation.ObjectAnimator();
												kanim2.setTarget(cancel); kanim2.setPropertyName("scaleY"); kanim2.setFloatValues((float)0.9);
												kanim2.setDuration((int)0); kanim2.start(); break;
												case MotionEvent.ACTION_UP:
												android.animation.ObjectAnimator kanim3 = new android.animation.ObjectAnimator();
												kanim3.setTarget(cancel); kanim3.setPropertyName("scaleX"); kanim3.setFloatValues((float)1.0);
												kanim3.setDuration((int)0); kanim3.start();
												android.animation.ObjectAnimator kanim4 = new android.animation.ObjectAnimator();
												kanim4.setTarget(cancel); kanim4.setPropertyName("scaleY"); kanim4.setFloatValues((float)1.0);
												kanim4.setDuration((int)0); kanim4.start(); break;
												default: break;
											}
											return false;
										}
									});
									// Each keystroke copies the field into subject or body, so the
									// send handler reads the latest text from those fields.
									subjectmail.addTextChangedListener(new TextWatcher() {
										
										@Override
										public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
											subject = subjectmail.getText().toString();
										}
										
										@Override
										public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
										}
										
										@Override
										public void afterTextChanged(Editable _param1) {
										}
									});
									bodymail.addTextChangedListener(new TextWatcher() {
										
										@Override
										public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
											body = bodymail.getText().toString();
										}
										
										@Override
										public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
										}
										
										@Override
										public void afterTextChanged(Editable _param1) {
										}
									});
									cancel.setOnClickListener(new View.OnClickListener() {
										public void onClick(View _view) {
											sendDialog.dismiss();
										}
									});
									send.setOnClickListener(new View.OnClickListener() {
										public void onClick(View _view) {
											// Sends only when the body is non-empty; an empty
											// subject is allowed and yields only the fixed prefix.
											// The mail intent is limited to one package and
											// wrapped in a chooser, and the dialog closes once the
											// chooser starts.
											if (!bodymail.getText().toString().equals("")) {
												imail.setAction(Intent.ACTION_SEND);
												String [] ss = {"reports@support.example"};
												imail.putExtra(Intent.EXTRA_EMAIL, ss);
												imail.putExtra(Intent.EXTRA_SUBJECT, "[via IslamTalk PH Report] ".concat(subject));
												imail.putExtra(Intent.EXTRA_TEXT, body);
												imail.setType("text/html");
												imail.setPackage("com.google.android.gm");
												startActivity(Intent.createChooser(imail, "Send mail"));
												sendDialog.dismiss();
											}
										}
									});
									return true;
								}
								return false;
							}
						});
						popupMenu.show();
					}
					else {
						// Same report dialog and send flow as the privileged menu, offered here as
						// the only item.
						final PopupMenu popupMenu = new PopupMenu(PostFilterActivity.this, options);
						popupMenu.getMenu().add("Report");
						popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
							@Override
							public boolean onMenuItemClick(MenuItem item) {
								switch (item.getTitle().toString()) {
									case "Report":
									final AlertDialog sendDialog = new AlertDialog.Builder(PostFilterActivity.this).create();
									View dialogView = getLayoutInflater().inflate(R.layout.reportview, null);
									sendDialog.setView(dialogView);
									final LinearLayout root_linear = dialogView.findViewById(R.id.root_linear);
									final LinearLayout linear3 = dialogView.findViewById(R.id.linear3);
									final LinearLayout linear4 = dialogView.findViewById(R.id.linear4);
									final TextView cancel = dialogView.findViewById(R.id.cancel);
									final TextView send = dialogView.findViewById(R.id.send);
									final EditText subjectmail = dialogView.findViewById(R.id.subjectmail);
									final EditText bodymail = dialogView.findViewById(R.id.bodymail);
									
									sendDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
									sendDialog.setCancelable(false);
									sendDialog.show();
									
									GradientDrawable gd = new GradientDrawable();
									gd.setColor(0xFFFFFFFF);
									gd.setCornerRadius(25);
									gd.setStroke((int) 0, 0xFFFFFFFF);
									root_linear.setBackground(gd);
									if (android.os.Build.VERSION.SDK_INT >= 21)
									{
										root_linear.setElevation((int) 0);
									}GradientDrawable gd1 = new GradientDrawable();
									gd1.setColor(0xFFF0F2FF);
									gd1.setCornerRadius(15);
									gd1.setStroke((int) 0, 0xFFF5F5F5);
									linear3.setBackground(gd1);
									if (android.os.Build.VERSION.SDK_INT >= 21)
									{
										linear3.setElevation((int) 0);
									}GradientDrawable gd2 = new GradientDrawable();
									gd2.setColor(0xFFF0F2FF);
									gd2.setCornerRadius(15);
									gd2.setStroke((int) 0, 0xFFF5F5F5);
									linear4.setBackground(gd2);
									if (android.os.Build.VERSION.SDK_INT >= 21)
									{
										linear4.setElevation((int) 0);
									}GradientDrawable gd3 = new GradientDrawable();
									gd3.setColor(0xFFFFFFFF);
									gd3.setCornerRadius(15);
									gd3.setStroke((int) 0, 0xFFFFFFFF);
									if (android.os.Build.VERSION.SDK_INT >= 21)
									{
										send.setElevation((int) 0);
									}android.content.res.ColorStateList clr3 = new android.content.res.ColorStateList(new int[][] {new int[] {}}, new int[] {Color.parseColor("#9e9e9e")});
									android.graphics.drawable.RippleDrawable rip3 = new android.graphics.drawable.RippleDrawable(clr3,gd3,null);
									send.setClickable(true);
									send.setBackground(rip3);
									send.setOnTouchListener(new View.OnTouchListener() {
										@Override
										public boolean onTouch(View _view, MotionEvent _motionEvent) {
											switch (_motionEvent.getAction()) {
												case MotionEvent.ACTION_DOWN:
												android.animation.ObjectAnimator kanim1 = new android.animation.ObjectAnimator();
												kanim1.setTarget(send); kanim1.setPropertyName("scaleX"); kanim1.setFloatValues((float)0.9);
												kanim1.setDuration((int)0); kanim1.start();
												android.animation.ObjectAnimator kanim2 = new android.animation.ObjectAnimator();
												kanim2.setTarget(send); kanim2.setPropertyName("scaleY"); kanim2.setFloatValues((float)0.9);
												kanim2.setDuration((int)0); kanim2.start(); break;
												case MotionEvent.ACTION_UP:
												android.animation.ObjectAnimator kanim3 = new android.animation.ObjectAnimator();
												kanim3.setTarget(send); kanim3.setPropertyName("scaleX"); kanim3.setFloatValues((float)1.0);
												kanim3.setDuration((int)0); kanim3.start();
												android.animation.ObjectAnimator kanim4 = new android.animation.ObjectAnimator();
												kanim4.setTarget(send); kanim4.setPropertyName("scaleY"); kanim4.setFloatValues((float)1.0);
												kanim4.setDuration((int)0); kanim4.start(); break;
												default: break;
											}
											return false;
										}
									});
									GradientDrawable gd4 = new GradientDrawable();
									gd4.setColor(0xFFFFFFFF);
									gd4.setCornerRadius(15);
									gd4.setStroke((int) 0, 0xFFFFFFFF);
									if (android.os.Build.VERSION.SDK_INT >= 21)
									{
										cancel.setElevation((int) 0);
									}android.content.res.ColorStateList clr2 = new android.content.res.ColorStateList(new int[][] {new int[] {}}, new int[] {Color.parseColor("#9e9e9e")});
									android.graphics.drawable.RippleDrawable rip2 = new android.graphics.drawable.RippleDrawable(clr2,gd4,null);
									cancel.setClickable(true);
									cancel.setBackground(rip2);
									cancel.setOnTouchListener(new View.OnTouchListener() {
										@Override
										public boolean onTouch(View _view, MotionEvent _motionEvent) {
											switch (_motionEvent.getAction()) {
												case MotionEvent.ACTION_DOWN:
												android.animation.ObjectAnimator kanim1 = new android.animation.ObjectAnimator();
												kanim1.setTarget(cancel); kanim1.setPropertyName("scaleX"); kanim1.setFloatValues((float)0.9);
												kanim1.setDuration((int)0); kanim1.start();
												android.animation.ObjectAnimator kanim2 = new android.animation.ObjectAnimator();
												kanim2.setTarget(cancel); kanim2.setPropertyName("scaleY"); kanim2.setFloatValues((float)0.9);
												kanim2.setDuration((int)0); kanim2.start(); break;
												case MotionEvent.ACTION_UP:
												android.animation.ObjectAnimator kanim3 = new android.animation.ObjectAnimator();
												kanim3.setTarget(cancel); kanim3.setPropertyName("scaleX"); kanim3.setFloatValues((float)1.0);
												kanim3.setDuration((int)0); kanim3.start();
												android.animation.ObjectAnimator kanim4 = new android.animation.ObjectAnimator();
												kanim4.setTarget(cancel); kanim4.setPropertyName("scaleY"); kanim4.setFloatValues((float)1.0);
												kanim4.setDuration((int)0); kanim4.start(); break;
												default: break;
											}
											return false;
										}
									});
									subjectmail.addTextChangedListener(new TextWatcher() {
										
										@Override
										public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
											subject = subjectmail.getText().toString();
										}
										
										@Override
										public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
										}
										
										@Override
										public void afterTextChanged(Editable _param1) {
										}
									});
									bodymail.addTextChangedListener(new TextWatcher() {
										
										@Override
										public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
											body = bodymail.getText().toString();
										}
										
										@Override
										public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
										}
										
										@Override
										public void afterTextChanged(Editable _param1) {
										}
									});
									cancel.setOnClickListener(new View.OnClickListener() {
										public void onClick(View _view) {
											sendDialog.dismiss();
										}
									});
									send.setOnClickListener(new View.OnClickListener() {
										public void onClick(View _view) {
											if (!bodymail.getText().toString().equals("")) {
												imail.setAction(Intent.ACTION_SEND);
												String [] ss = {"reports@support.example"};
												imail.putExtra(Intent.EXTRA_EMAIL, ss);
												imail.putExtra(Intent.EXTRA_SUBJECT, "[via IslamTalk PH Report] ".concat(subject));
												imail.putExtra(Intent.EXTRA_TEXT, body);
												imail.setType("text/html");
												imail.setPackage("com.google.android.gm");
												startActivity(Intent.createChooser(imail, "Send mail"));
												sendDialog.dismiss();
											}
										}
									});
									return true;
								}
								return false;
							}
						});
						popupMenu.show();
					}
				}
			});
			// The next blocks give save_outline, comment, like and options a round white ripple
			// and author a nearly square one, each with a zero-duration press scale. Each touch
			// listener returns false so the click listeners still run.
			android.graphics.drawable.GradientDrawable gd_hw2 = new android.graphics.drawable.GradientDrawable();
			gd_hw2.setColor(Color.parseColor("#FFFFFF"));
			gd_hw2.setCornerRadius(50);
			gd_hw2.setStroke((int)0, Color.parseColor("#FFFFFF"));
			if (android.os.Build.VERSION.SDK_INT >= 21) {
				save_outline.setElevation((int)0);
			} android.content.res.ColorStateList csl_hw2 = new android.content.res.ColorStateList(new int[][] { new int[]{} }, new int[] {Color.parseColor("#9e9e9e")});
			android.graphics.drawable.RippleDrawable ripdr_hw2 = new android.graphics.drawable.RippleDrawable(csl_hw2, gd_hw2, null);
			save_outline.setClickable(true); save_outline.setBackground(ripdr_hw2);
			save_outline.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View _view, MotionEvent _motionEvent) {
					switch (_motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
						android.animation.ObjectAnimator scaleDown1 = new android.animation.ObjectAnimator();
						scaleDown1.setTarget(save_outline); scaleDown1.setPropertyName("scaleX"); scaleDown1.setFloatValues((float)0.9);
						scaleDown1.setDuration((int)0); scaleDown1.start();
						android.animation.ObjectAnimator scaleDown2 = new android.animation.ObjectAnimator();
						scaleDown2.setTarget(save_outline); scaleDown2.setPropertyName("scaleY"); scaleDown2.setFloatValues((float)0.9);
						scaleDown2.setDuration((int)0); scaleDown2.start(); break;
						case MotionEvent.ACTION_UP:
						android.animation.ObjectAnimator scaleDown3 = new android.animation.ObjectAnimator();
						scaleDown3.setTarget(save_outline); scaleDown3.setPropertyName("scaleX"); scaleDown3.setFloatValues((float)1.0);
						scaleDown3.setDuration((int)0); scaleDown3.start();
						android.animation.ObjectAnimator scaleDown4 = new android.animation.ObjectAnimator();
						scaleDown4.setTarget(save_outline); scaleDown4.setPropertyName("scaleY"); scaleDown4.setFloatValues((float)1.0);
						scaleDown4.setDuration((int)0); scaleDown4.start(); break;
						default: break;
					}
					return false;
				}
			});
			android.graphics.drawable.GradientDrawable gd_hw1 = new android.graphics.drawable.GradientDrawable();
			gd_hw1.setColor(Color.parseColor("#FFFFFF"));
			gd_hw1.setCornerRadius(50);
			gd_hw1.setStroke((int)0, Color.parseColor("#FFFFFF"));
			if (android.os.Build.VERSION.SDK_INT >= 21) {
				comment.setElevation((int)0);
			} android.content.res.ColorStateList csl_hw1 = new android.content.res.ColorStateList(new int[][] { new int[]{} }, new int[] {Color.parseColor("#9e9e9e")});
			android.graphics.drawable.RippleDrawable ripdr_hw1 = new android.graphics.drawable.RippleDrawable(csl_hw1, gd_hw1, null);
			comment.setClickable(true); comment.setBackground(ripdr_hw1);
			comment.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View _view, MotionEvent _motionEvent) {
					switch (_motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
						android.animation.ObjectAnimator scaleDown1 = new android.animation.ObjectAnimator();
						scaleDown1.setTarget(comment); scaleDown1.setPropertyName("scaleX"); scaleDown1.setFloatValues((float)0.9);
						scaleDown1.setDuration((int)0); scaleDown1.start();
						android.animation.ObjectAnimator scaleDown2 = new android.animation.ObjectAnimator();
						scaleDown2.setTarget(comment); scaleDown2.setPropertyName("scaleY"); scaleDown2.setFloatValues((float)0.9);
						scaleDown2.setDuration((int)0); scaleDown2.start(); break;
						case MotionEvent.ACTION_UP:
						android.animation.ObjectAnimator scaleDown3 = new android.animation.ObjectAnimator();
						scaleDown3.setTarget(comment); scaleDown3.setPropertyName("scaleX"); scaleDown3.setFloatValues((float)1.0);
						scaleDown3.setDuration((int)0); scaleDown3.start();
						android.animation.ObjectAnimator scaleDown4 = new android.animation.ObjectAnimator();
						scaleDown4.setTarget(comment); scaleDown4.setPropertyName("scaleY"); scaleDown4.setFloatValues((float)1.0);
						scaleDown4.setDuration((int)0); scaleDown4.start(); break;
						default: break;
					}
					return false;
				}
			});
			android.graphics.drawable.GradientDrawable gd_mw1 = new android.graphics.drawable.GradientDrawable();
			gd_mw1.setColor(Color.parseColor("#FFFFFF"));
			gd_mw1.setCornerRadius(50);
			gd_mw1.setStroke((int)0, Color.parseColor("#FFFFFF"));
			if (android.os.Build.VERSION.SDK_INT >= 21) {
				like.setElevation((int)0);
			} android.content.res.ColorStateList csl_mw1 = new android.content.res.ColorStateList(new int[][] { new int[]{} }, new int[] {Color.parseColor("#9e9e9e")});
			android.graphics.drawable.RippleDrawable ripdr_mw1 = new android.graphics.drawable.RippleDrawable(csl_mw1, gd_mw1, null);
			like.setClickable(true); like.setBackground(ripdr_mw1);
			like.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View _view, MotionEvent _motionEvent) {
					switch (_motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
						android.animation.ObjectAnimator scaleDown1 = new android.animation.ObjectAnimator();
						scaleDown1.setTarget(like); scaleDown1.setPropertyName("scaleX"); scaleDown1.setFloatValues((float)0.9);
						scaleDown1.setDuration((int)0); scaleDown1.start();
						android.animation.ObjectAnimator scaleDown2 = new android.animation.ObjectAnimator();
						scaleDown2.setTarget(like); scaleDown2.setPropertyName("scaleY"); scaleDown2.setFloatValues((float)0.9);
						scaleDown2.setDuration((int)0); scaleDown2.start(); break;
						case MotionEvent.ACTION_UP:
						android.animation.ObjectAnimator scaleDown3 = new android.animation.ObjectAnimator();
						scaleDown3.setTarget(like); scaleDown3.setPropertyName("scaleX"); scaleDown3.setFloatValues((float)1.0);
						scaleDown3.setDuration((int)0); scaleDown3.start();
						android.animation.ObjectAnimator scaleDown4 = new android.animation.ObjectAnimator();
						scaleDown4.setTarget(like); scaleDown4.setPropertyName("scaleY"); scaleDown4.setFloatValues((float)1.0);
						scaleDown4.setDuration((int)0); scaleDown4.start(); break;
						default: break;
					}
					return false;
				}
			});
			android.graphics.drawable.GradientDrawable gd_options = new android.graphics.drawable.GradientDrawable();
			gd_options.setColor(Color.parseColor("#FFFFFF"));
			gd_options.setCornerRadius(50);
			gd_options.setStroke((int)0, Color.parseColor("#FFFFFF"));
			if (android.os.Build.VERSION.SDK_INT >= 21) {
				options.setElevation((int)0);
			} android.content.res.ColorStateList csl_options = new android.content.res.ColorStateList(new int[][] { new int[]{} }, new int[] {Color.parseColor("#9e9e9e")});
			android.graphics.drawable.RippleDrawable ripdr_options = new android.graphics.drawable.RippleDrawable(csl_options, gd_options, null);
			options.setClickable(true); options.setBackground(ripdr_options);
			options.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View _view, MotionEvent _motionEvent) {
					switch (_motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
						android.animation.ObjectAnimator scaleDown1 = new android.animation.ObjectAnimator();
						scaleDown1.setTarget(options); scaleDown1.setPropertyName("scaleX"); scaleDown1.setFloatValues((float)0.9);
						scaleDown1.setDuration((int)0); scaleDown1.start();
						android.animation.ObjectAnimator scaleDown2 = new android.animation.ObjectAnimator();
						scaleDown2.setTarget(options); scaleDown2.setPropertyName("scaleY"); scaleDown2.setFloatValues((float)0.9);
						scaleDown2.setDuration((int)0); scaleDown2.start(); break;
						case MotionEvent.ACTION_UP:
						android.animation.ObjectAnimator scaleDown3 = new android.animation.ObjectAnimator();
						scaleDown3.setTarget(options); scaleDown3.setPropertyName("scaleX"); scaleDown3.setFloatValues((float)1.0);
						scaleDown3.setDuration((int)0); scaleDown3.start();
						android.animation.ObjectAnimator scaleDown4 = new android.animation.ObjectAnimator();
						scaleDown4.setTarget(options); scaleDown4.setPropertyName("scaleY"); scaleDown4.setFloatValues((float)1.0);
						scaleDown4.setDuration((int)0); scaleDown4.start(); break;
						default: break;
					}
					return false;
				}
			});
			android.graphics.drawable.GradientDrawable gd_author = new android.graphics.drawable.GradientDrawable();
			gd_author.setColor(Color.parseColor("#FFFFFF"));
			gd_author.setCornerRadius(2);
			gd_author.setStroke((int)0, Color.parseColor("#FFFFFF"));
			if (android.os.Build.VERSION.SDK_INT >= 21) {
				author.setElevation((int)0);
			} android.content.res.ColorStateList csl_author = new android.content.res.ColorStateList(new int[][] { new int[]{} }, new int[] {Color.parseColor("#9e9e9e")});
			android.graphics.drawable.RippleDrawable ripdr_author = new android.graphics.drawable.RippleDrawable(csl_author, gd_author, null);
			author.setClickable(true); author.setBackground(ripdr_author);
			author.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View _view, MotionEvent _motionEvent) {
					switch (_motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
						android.animation.ObjectAnimator scaleDown1 = new android.animation.ObjectAnimator();
						scaleDown1.setTarget(author); scaleDown1.setPropertyName("scaleX"); scaleDown1.setFloatValues((float)0.9);
						scaleDown1.setDuration((int)0); scaleDown1.start();
						android.animation.ObjectAnimator scaleDown2 = new android.animation.ObjectAnimator();
						scaleDown2.setTarget(author); scaleDown2.setPropertyName("scaleY"); scaleDown2.setFloatValues((float)0.9);
						scaleDown2.setDuration((int)0); scaleDown2.start(); break;
						case MotionEvent.ACTION_UP:
						android.animation.ObjectAnimator scaleDown3 = new android.animation.ObjectAnimator();
						scaleDown3.setTarget(author); scaleDown3.setPropertyName("scaleX"); scaleDown3.setFloatValues((float)1.0);
						scaleDown3.setDuration((int)0); scaleDown3.start();
						android.animation.ObjectAnimator scaleDown4 = new android.animation.ObjectAnimator();
						scaleDown4.setTarget(author); scaleDown4.setPropertyName("scaleY"); scaleDown4.setFloatValues((float)1.0);
						scaleDown4.setDuration((int)0); scaleDown4.start(); break;
						default: break;
					}
					return false;
				}
			});
			// comments_map is empty until _getAllLikesComments finishes, so rows bound before then
			// show "0" until that read rebinds them.
			if (comments_map.containsKey(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString())) {
				comments_num.setText(comments_map.get(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).toString());
			}
			else {
				comments_num.setText("0");
			}
			// postLikes refers to the row's own map. Each key in postKeys whose value in that map
			// prints as "true" adds one like. Example: keys title, uidA "true", uidB "false" and
			// uidC "true" give "2 users liked this".
			postLikes = listmap.get(listmap.size() - 1 - _position);
			SketchwareUtil.getAllKeysFromMap(postLikes, postKeys);
			// n and likes are reset because they are fields shared across binds.
			n = 0;
			likes = 0;
			for(int _repeat58 = 0; _repeat58 < postKeys.size(); _repeat58++) {
				if (postLikes.get(postKeys.get((int)n)).toString().equals("true")) {
					likes++;
				}
				n++;
			}
			likes_num.setText(String.valueOf((long)(likes)).concat(" users liked this"));
			// The signed-in user's uid is the like key. "true" shows fave2_60, "false" or a
			// missing key shows fave1_60, and any other value leaves the image unchanged.
			if (listmap.get(listmap.size() - 1 - _position).containsKey(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
				if (listmap.get(listmap.size() - 1 - _position).get(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString().equals("true")) {
					like.setImageResource(R.drawable.fave2_60);
				}
				else {
					if (listmap.get(listmap.size() - 1 - _position).get(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString().equals("false")) {
						like.setImageResource(R.drawable.fave1_60);
					}
				}
			}
			else {
				like.setImageResource(R.drawable.fave1_60);
			}
			// Toggles the user's flag between "true" and "false", writing "true" when it is
			// absent. The icon changes only after the value listener delivers the updated post and
			// the row is bound again.
			like.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (listmap.get(listmap.size() - 1 - _position).containsKey(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
						if (listmap.get(listmap.size() - 1 - _position).get(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString().equals("true")) {
							mapvar = new HashMap<>();
							mapvar.put(FirebaseAuth.getInstance().getCurrentUser().getUid(), "false");
							Post.child(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).updateChildren(mapvar);
						}
						else {
							if (listmap.get(listmap.size() - 1 - _position).get(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString().equals("false")) {
								mapvar = new HashMap<>();
								mapvar.put(FirebaseAuth.getInstance().getCurrentUser().getUid(), "true");
								Post.child(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).updateChildren(mapvar);
							}
						}
					}
					else {
						mapvar = new HashMap<>();
						mapvar.put(FirebaseAuth.getInstance().getCurrentUser().getUid(), "true");
						Post.child(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).updateChildren(mapvar);
					}
				}
			});
			// Clears likers first because the field is reused. It then builds one {"liked": key}
			// map for each key in likepost_keys whose value is "true" and passes the list as JSON.
			likes_num.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					likers.clear();
					// likemap refers to the row's own map.
					likemap = listmap.get(listmap.size() - 1 - _position);
					SketchwareUtil.getAllKeysFromMap(likemap, likepost_keys);
					like_n = 0;
					for(int _repeat5 = 0; _repeat5 < likepost_keys.size(); _repeat5++) {
						if (likemap.get(likepost_keys.get((int)like_n)).toString().equals("true")) {
							HashMap<String, Object> b = new HashMap<String, Object>();
							b.put("liked", likepost_keys.get((int)like_n));
							likers.add(b);
						}
						like_n++;
					}
					i.setClass(getApplicationContext(), LikersViewActivity.class);
					i.putExtra("likedby", new Gson().toJson(likers));
					startActivity(i);
				}
			});
			// The outline icon starts visible; _savedmark1 then picks the icon from the stored
			// flag.
			save_inline.setVisibility(View.GONE);
			_savedmark1(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString(), save_inline, save_outline);
			save_outline.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Copies the shown text plus message, uid and key into a new entry. The "Saved
					// on" date uses cal, which _time_ago_mine last set during a bind, formatted as
					// month abbreviation/day/year.
					savedMap = new HashMap<>();
					savedMap.put("name", poster.getText().toString());
					savedMap.put("author", author.getText().toString());
					savedMap.put("title", title.getText().toString());
					if (listmap.get(listmap.size() - 1 - _position).containsKey("msg")) {
						savedMap.put("msg", listmap.get(listmap.size() - 1 - _position).get("msg").toString());
					}
					savedMap.put("time", "Saved on ".concat(new java.text.SimpleDateFormat("MMM/dd/yyyy").format(cal.getTime())));
					savedMap.put("uid", listmap.get(listmap.size() - 1 - _position).get("uid").toString());
					savedMap.put("pushkey", listmap.get(listmap.size() - 1 - _position).get("pushkey").toString());
					// Reads the list, appends and writes it back in one step, with no duplicate
					// check. _savedmark3 later removes every entry with that key.
					savelist = new Gson().fromJson(prefs.getString("saveposts", "[]"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					savelist.add(savedMap);
					prefs.edit().putString("saveposts", new Gson().toJson(savelist)).commit();
					SketchwareUtil.showMessage(getApplicationContext(), "saved");
					_savedmark2(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString(), save_inline, save_outline);
				}
			});
			save_inline.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					_savedmark3(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString(), save_inline, save_outline);
				}
			});
			// Opens the poster's page with the displayed name and the post's uid.
			poster.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					visit.setClass(getApplicationContext(), PublishersActivity.class);
					visit.putExtra("name", poster.getText().toString());
					visit.putExtra("uid", listmap.get(listmap.size() - 1 - _position).get("uid").toString());
					startActivity(visit);
				}
			});
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		
		/**
		 * Plain holder; each bind looks up the row's views again with findViewById.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
}
