/*
 * Shows one publisher's profile and their posts from a Firebase Realtime Database, with mail
 * dialogs for contacting the publisher or sending reports. onCreate binds the views and attaches
 * child listeners on usersdata, Post and comments; the usersdata listener fills the profile header
 * from the record whose uid matches the intent's "uid" extra. onStart runs a Post query filtered
 * by that uid into listmap and pushkeys, while _getAllLikesComments counts comments per post into
 * comments_map; both callbacks install a new Recyclerview1Adapter over listmap. Rows show listmap
 * in reverse and write likes, reads, saves and deletions back to Post or to the private
 * preferences file "f". onStop detaches the query and onDestroy detaches the child listeners and
 * cancels the shared timer.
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
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity keeps its working state in fields shared by every callback and every adapter row,
 * so a value written by one handler (subject, body, i, intent, imail, mapvar, cal) is still there
 * when the next handler reads it.
 */
public class PublishersActivity extends AppCompatActivity {
	
	/**
	 * _timer is the one Timer behind every delayed navigation in the rows. Its TimerTasks run on
	 * the timer's own background thread. onDestroy cancels it, and java.util.Timer throws
	 * IllegalStateException if anything is scheduled on it after that.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout progress_linear;
	private NestedScrollView vscroll2;
	private ProgressBar progressbar1;
	private LinearLayout linear8;
	private LinearLayout linear1;
	private LinearLayout bio_rootlinear;
	private TextView textview13;
	private RecyclerView recyclerview1;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout logo_linear;
	private TextView name;
	private LinearLayout linear10;
	private LinearLayout linear9;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private ImageView imageview1;
	private TextView role;
	private TextView textview10;
	private TextView textview11;
	private TextView email;
	private TextView textview5;
	private TextView article_num;
	private TextView textview14;
	private TextView joinedtv;
	private LinearLayout article_linearbutton;
	private TextView send_email;
	private TextView textview12;
	private ScrollView vscroll1;
	private LinearLayout linear7;
	private TextView textview8;
	private TextView bio_content;
	private TextView textview9;
	private TextView quote_content;
	
	/**
	 * _firebase supplies the three database references declared below; they are resolved when the
	 * activity object is constructed, before onCreate runs.
	 */
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	/**
	 * prefs is bound in initialize to the private preferences file "f". It is read for the
	 * viewer's role and name and written for the saved-post JSON under "saveposts", the "mode" and
	 * "filter" flags read by other screens, and the per-pushkey "checked"/"notchecked" save marks.
	 */
	private SharedPreferences prefs;
	private AlertDialog.Builder dialogBuilder;
	/**
	 * emailString copies the profile email whenever the usersdata listener finds one; the send
	 * dialog does not read it but reads the email TextView, which is filled at the same moment.
	 */
	private String emailString = "";
	private String notif_path = "";
	private FirebaseAuth auth;
	private OnCompleteListener<AuthResult> _auth_create_user_listener;
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;
	private OnCompleteListener<Void> _auth_reset_password_listener;
	private HashMap<String, Object> map = new HashMap<>();
	private String uid = "";
	
	/**
	 * comments_map maps a post's pushkey to its comment count, stored as a decimal string such as
	 * "3". _getAllLikesComments replaces it with a new map on each load, and onBindViewHolder
	 * shows "0" for any pushkey that has no entry.
	 */
	private HashMap<String, Object> comments_map = new HashMap<>();
	private double com_count = 0;
	/**
	 * publisher holds the "uid" extra copied in initializeLogic; onStart uses it as the equalTo
	 * value of the Post query, so it must be set before onStart runs.
	 */
	private String publisher = "";
	/**
	 * position is overwritten on every bind with the reversed listmap index of the row being
	 * bound, so after a scroll it only reflects the last row bound.
	 */
	private double position = 0;
	/**
	 * postLikes points at the post map of the row being bound while its like fields are counted;
	 * it is the same map object held in listmap.
	 */
	private HashMap<String, Object> postLikes = new HashMap<>();
	private HashMap<String, Object> savedMap = new HashMap<>();
	private double postTime = 0;
	private double deference = 0;
	private double n = 0;
	/**
	 * n and likes are the index and running total of the like count in onBindViewHolder; both are
	 * reset to 0 before each row's scan.
	 */
	private double likes = 0;
	private double like_n = 0;
	/**
	 * monthDays, time_source, months and difference are scratch values of _time_ago_mine and are
	 * recomputed on every call.
	 */
	private double monthDays = 0;
	private double time_source = 0;
	private String months = "";
	private double difference = 0;
	private String a = "";
	private HashMap<String, Object> mapvar = new HashMap<>();
	private HashMap<String, Object> likemap = new HashMap<>();
	/**
	 * object_clicked receives the text under the last tapped ProfileSpan; since updateSpan places
	 * spans only on "See more" matches, that is the text it receives.
	 */
	private String object_clicked = "";
	/**
	 * subject and body are written by the text watchers of whichever mail dialog is open and read
	 * by its Send button; they keep their last value after a dialog closes.
	 */
	private String subject = "";
	private String body = "";
	
	/**
	 * listmap holds the publisher's posts in query order, one map per post, and pushkeys holds
	 * their database keys at the same indexes, so pushkeys[k] is the key of listmap[k]. Both are
	 * cleared and refilled on each query callback. Rows read listmap directly and reverse it:
	 * adapter position 0 shows the last element.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<String> pushkeys = new ArrayList<>();
	/**
	 * temp_lm is the scratch list of raw comment maps that _getAllLikesComments fills and clears
	 * within one pass.
	 */
	private ArrayList<HashMap<String, Object>> temp_lm = new ArrayList<>();
	private ArrayList<String> postKeys = new ArrayList<>();
	/**
	 * likepost_keys and likers serve the likes_num handler: the keys of the tapped post, and the
	 * list of {"liked": uid} maps built from them.
	 */
	private ArrayList<String> likepost_keys = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> likers = new ArrayList<>();
	/**
	 * savelist is the parsed form of the "saveposts" JSON; it is reloaded from prefs before every
	 * change and written back whole afterwards.
	 */
	private ArrayList<HashMap<String, Object>> savelist = new ArrayList<>();
	
	/**
	 * i is one Intent shared by the reader, edit, likers and author-filter launches; each launch
	 * sets its target class and the extras it needs, and extras put by earlier launches remain on
	 * the object.
	 */
	private Intent i = new Intent();
	
	private DatabaseReference usersdata = _firebase.getReference("usersdata");
	private ChildEventListener _usersdata_child_listener;
	private DatabaseReference Post = _firebase.getReference("Post");
	private ChildEventListener _Post_child_listener;
	private ValueEventListener _Post_value_listener;
	
	private Intent visit = new Intent();
	private DatabaseReference comments = _firebase.getReference("comments");
	private ChildEventListener _comments_child_listener;
	
	/**
	 * intent is the Intent shared by both comment buttons; it is re-targeted and given fresh
	 * extras on each use.
	 */
	private Intent intent = new Intent();
	/**
	 * t holds only the most recently created TimerTask; each click creates and schedules a new
	 * one, so earlier tasks are no longer referenced here.
	 */
	private TimerTask t;
	private OnCompleteListener<Void> auth_updateEmailListener;
	private OnCompleteListener<Void> auth_updatePasswordListener;
	private OnCompleteListener<Void> auth_emailVerificationSentListener;
	private OnCompleteListener<Void> auth_deleteUserListener;
	private OnCompleteListener<AuthResult> auth_phoneAuthListener;
	private OnCompleteListener<AuthResult> auth_googleSignInListener;
	private OnCompleteListener<Void> auth_updateProfileListener;
	
	/**
	 * The dialogs built in the click handlers declare their own local sendDialog, which shadows
	 * this field; their Cancel and Send listeners close the local one.
	 */
	private AlertDialog sendDialog;
	/**
	 * cal is reset to the current time by _time_ago_mine on every bind, and the save handler
	 * formats cal for its "Saved on" text; now is the reference instant for each age calculation.
	 */
	private Calendar cal = Calendar.getInstance();
	private Calendar now = Calendar.getInstance();
	/**
	 * imail is one ACTION_SEND Intent reused by every mail and report dialog; each Send overwrites
	 * its action, recipient, subject, text, type and package before the chooser is built from it.
	 */
	private Intent imail = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// The views and listeners are set up in initialize before initializeLogic reads the intent
		// and styles the views. onStart, which issues the post query, runs only after onCreate
		// returns, so publisher is already set when the query is built.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.publishers);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds every view of R.layout.publishers, opens prefs, creates the shared dialog builder and
	 * the auth instance, installs the two mail-button handlers and registers child listeners on
	 * usersdata, Post and comments. Those child listeners stay attached until onDestroy removes
	 * them.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		progress_linear = findViewById(R.id.progress_linear);
		vscroll2 = findViewById(R.id.vscroll2);
		progressbar1 = findViewById(R.id.progressbar1);
		linear8 = findViewById(R.id.linear8);
		linear1 = findViewById(R.id.linear1);
		bio_rootlinear = findViewById(R.id.bio_rootlinear);
		textview13 = findViewById(R.id.textview13);
		recyclerview1 = findViewById(R.id.recyclerview1);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		logo_linear = findViewById(R.id.logo_linear);
		name = findViewById(R.id.name);
		linear10 = findViewById(R.id.linear10);
		linear9 = findViewById(R.id.linear9);
		linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		imageview1 = findViewById(R.id.imageview1);
		role = findViewById(R.id.role);
		textview10 = findViewById(R.id.textview10);
		textview11 = findViewById(R.id.textview11);
		email = findViewById(R.id.email);
		textview5 = findViewById(R.id.textview5);
		article_num = findViewById(R.id.article_num);
		textview14 = findViewById(R.id.textview14);
		joinedtv = findViewById(R.id.joinedtv);
		article_linearbutton = findViewById(R.id.article_linearbutton);
		send_email = findViewById(R.id.send_email);
		textview12 = findViewById(R.id.textview12);
		vscroll1 = findViewById(R.id.vscroll1);
		linear7 = findViewById(R.id.linear7);
		textview8 = findViewById(R.id.textview8);
		bio_content = findViewById(R.id.bio_content);
		textview9 = findViewById(R.id.textview9);
		quote_content = findViewById(R.id.quote_content);
		prefs = getSharedPreferences("f", Activity.MODE_PRIVATE);
		dialogBuilder = new AlertDialog.Builder(this);
		auth = FirebaseAuth.getInstance();
		
		// The report button opens a dialog from R.layout.reportview: text watchers copy the typed
		// subject and body into the activity fields, Cancel closes the dialog and Send starts a
		// mail chooser addressed to the fixed report recipient.
		article_linearbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The dialog is created, given its view and shown before the backgrounds are
				// styled. The window background is made transparent so only the rounded white
				// root_linear shows, and setCancelable(false) means back presses and outside taps
				// do not close it, leaving Cancel and Send as the only ways out.
				AlertDialog sendDialog = new AlertDialog.Builder(PublishersActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.reportview, null);
				sendDialog.setView(inflate);
				
				LinearLayout root_linear = inflate.findViewById(R.id.root_linear);
				LinearLayout linear3 = inflate.findViewById(R.id.linear3);
				LinearLayout linear4 = inflate.findViewById(R.id.linear4);
				TextView cancel = inflate.findViewById(R.id.cancel);
				TextView send = inflate.findViewById(R.id.send);
				EditText subjectmail = inflate.findViewById(R.id.subjectmail);
				EditText bodymail = inflate.findViewById(R.id.bodymail);
				sendDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				sendDialog.setCancelable(false);
				sendDialog.show();
				
				// root_linear gets a white shape with 25 px corners and the two input containers
				// pale shapes with 15 px corners. Each setElevation call sits behind an API 21
				// check because View.setElevation does not exist on earlier releases.
				android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
				SketchUi.setColor(0xffffffff);
				SketchUi.setCornerRadius((float) 25);
				SketchUi.setStroke((int) 0, 0xffffffff);
				root_linear.setBackground(SketchUi);
				if (android.os.Build.VERSION.SDK_INT >= 21) {root_linear.setElevation((float) 0);
				}
				
				android.graphics.drawable.GradientDrawable SketchUi1 = new android.graphics.drawable.GradientDrawable();
				SketchUi1.setColor(0xfff0f2ff);
				SketchUi1.setCornerRadius((float) 15);
				SketchUi1.setStroke((int) 0, 0xfff5f5f5);
				linear3.setBackground(SketchUi1);
				if (android.os.Build.VERSION.SDK_INT >= 21) {linear3.setElevation((float) 0);
				}
				
				android.graphics.drawable.GradientDrawable SketchUi2 = new android.graphics.drawable.GradientDrawable();
				SketchUi2.setColor(0xfff0f2ff);
				SketchUi2.setCornerRadius((float) 15);
				SketchUi2.setStroke((int) 0, 0xfff5f5f5);
				linear4.setBackground(SketchUi2);
				if (android.os.Build.VERSION.SDK_INT >= 21) {linear4.setElevation((float) 0);
				}
				
				// Send and Cancel each get a white 15 px-corner shape as the content layer of a
				// RippleDrawable, so a press shows a gray ripple over the white button.
				android.graphics.drawable.GradientDrawable RD = new android.graphics.drawable.GradientDrawable(); 
				RD.setColor(0xffffffff); RD.setCornerRadius((float)15); 
				RD.setStroke((int) 0, 0xffffffff);
				if (android.os.Build.VERSION.SDK_INT >= 21) {send.setElevation((float) 0);
				}
				// The ColorStateList pairs a single empty state set with the gray; an empty set
				// matches every state, so the ripple is this gray whatever the button's state.
				android.content.res.ColorStateList RE = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{0xff9e9e9e});
				android.graphics.drawable.RippleDrawable RDD = new android.graphics.drawable.RippleDrawable(RE, RD, null);
				send.setClickable(true); send.setBackground(RDD);
				// ACTION_DOWN shrinks the button to 90% on both axes and ACTION_UP restores 100%,
				// each with zero duration so the change is immediate; other actions fall to the
				// empty default. Returning false leaves the event unconsumed, so the ripple and
				// the click listener still receive it.
				send.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View _view, MotionEvent _motionEvent) {
						switch (_motionEvent.getAction()) {
							case MotionEvent.ACTION_DOWN: {
								android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
								b.setTarget(send);
								b.setPropertyName("scaleX");
								b.setFloatValues((float) 0.90d);
								b.setDuration((int) (0));
								b.start();
								android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
								b2.setTarget(send);
								b2.setPropertyName("scaleY");
								b2.setFloatValues((float) 0.90d);
								b2.setDuration((int) (0));
								b2.start();
								break;
							
						} case MotionEvent.ACTION_UP: {
								android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
								b.setTarget(send);
								b.setPropertyName("scaleX");
								b.setFloatValues((float) 1);
								b.setDuration((int) (0));
								b.start();
								android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
								b2.setTarget(send);
								b2.setPropertyName("scaleY");
								b2.setFloatValues((float) 1);
								b2.setDuration((int) (0));
								b2.start();
								
								break;
							}
						default: {
								
								break;
							}
						}
						return false;
					}
				});
				
				
				android.graphics.drawable.GradientDrawable RD1 = new android.graphics.drawable.GradientDrawable(); 
				RD1.setColor(0xffffffff); RD1.setCornerRadius((float)15); 
				RD1.setStroke((int) 0, 0xffffffff);
				if (android.os.Build.VERSION.SDK_INT >= 21) {cancel.setElevation((float) 0);
				}
				android.content.res.ColorStateList RE1 = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{0xff9e9e9e});
				android.graphics.drawable.RippleDrawable RDD1 = new android.graphics.drawable.RippleDrawable(RE1, RD1, null);
				cancel.setClickable(true); cancel.setBackground(RDD1);
				cancel.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View _view, MotionEvent _motionEvent) {
						switch (_motionEvent.getAction()) {
							case MotionEvent.ACTION_DOWN: {
								android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
								b.setTarget(cancel);
								b.setPropertyName("scaleX");
								b.setFloatValues((float) 0.90d);
								b.setDuration((int) (0));
								b.start();
								android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
								b2.setTarget(cancel);
								b2.setPropertyName("scaleY");
								b2.setFloatValues((float) 0.90d);
								b2.setDuration((int) (0));
								b2.start();
								break;
							
						} case MotionEvent.ACTION_UP: {
								android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
								b.setTarget(cancel);
								b.setPropertyName("scaleX");
								b.setFloatValues((float) 1);
								b.setDuration((int) (0));
								b.start();
								android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
								b2.setTarget(cancel);
								b2.setPropertyName("scaleY");
								b2.setFloatValues((float) 1);
								b2.setDuration((int) (0));
								b2.start();
								
								break;
							}
						default: {
								
								break;
							}
						}
						return false;
					}
				});
				
				
				// Each watcher copies the whole field into subject or body on every edit. Send
				// reads those fields, not the EditTexts, so they hold the last text typed into any
				// of these dialogs.
				subjectmail.addTextChangedListener(new TextWatcher() { public void onTextChanged(final CharSequence set, int start, int before, int count) {
						subject = subjectmail.getText().toString();
					} @Override
					public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
					} @Override
					public void afterTextChanged(Editable _param1) {
					} });
				bodymail.addTextChangedListener(new TextWatcher() { public void onTextChanged(final CharSequence set, int start, int before, int count) {
						body = bodymail.getText().toString(); } 
					@Override
					public void beforeTextChanged(CharSequence _p1, int _p2, int _p3, int _p4) {
					} @Override 
					public void afterTextChanged(Editable _p1) {
					} });
				// Cancel only dismisses the dialog; subject and body keep what was typed.
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						sendDialog.dismiss();
					}
				});
				send.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// An empty body makes Send do nothing and the dialog stays open. The check
						// reads the EditText directly, while the sent text comes from the body
						// field.
						if (bodymail.getText().toString().equals("")) {
							
						}
						else {
							// The mail is built on the shared imail: a one-element recipient
							// array, the subject as a fixed tag followed by the typed subject, and
							// the body as the text. setPackage restricts the chooser to that
							// single mail app package, and the dialog closes right after the
							// chooser starts.
							imail.setAction(Intent.ACTION_SEND);
							imail.putExtra(Intent.EXTRA_EMAIL, new String[]{"reports@app.example"});
							imail.putExtra(Intent.EXTRA_SUBJECT, "[via IslamTalk PH Report] ".concat(subject));
							imail.putExtra(Intent.EXTRA_TEXT, body);
							imail.setType("text/html");
							imail.setPackage("com.google.android.gm");
							startActivity(Intent.createChooser(imail, "Send mail"));
							sendDialog.dismiss();
						}
					}
				});
			}
		});
		
		// The send button opens the same styled dialog from R.layout.sendmsg with its own title
		// text, but Send addresses the message to the text currently shown in the profile's email
		// view and uses a different subject tag.
		send_email.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View _view) {
				AlertDialog sendDialog = new AlertDialog.Builder(PublishersActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.sendmsg, null);
				sendDialog.setView(inflate);
				
				LinearLayout root_linear = inflate.findViewById(R.id.root_linear);
				LinearLayout linear3 = inflate.findViewById(R.id.linear3);
				LinearLayout linear4 = inflate.findViewById(R.id.linear4);
				TextView cancel = inflate.findViewById(R.id.cancel);
				TextView send = inflate.findViewById(R.id.send);
				TextView textview1 = inflate.findViewById(R.id.textview1);
				EditText subjectmail = inflate.findViewById(R.id.subjectmail);
				EditText bodymail = inflate.findViewById(R.id.bodymail);
				sendDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				sendDialog.setCancelable(false);
				sendDialog.show();
				
				android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
				SketchUi.setColor(0xffffffff);
				SketchUi.setCornerRadius((float)25);
				SketchUi.setStroke((int) 0,0xffffffff);
				root_linear.setBackground(SketchUi);
				if (Build.VERSION.SDK_INT >= 21) {root_linear.setElevation((float)0);
				}
				
				android.graphics.drawable.GradientDrawable SketchUi1 = new android.graphics.drawable.GradientDrawable();
				SketchUi1.setColor(0xfff0f2ff);
				SketchUi1.setCornerRadius((float)15);
				SketchUi1.setStroke((int) 0,0xfff5f5f5);
				linear3.setBackground(SketchUi1);
				if (Build.VERSION.SDK_INT >= 21) {linear3.setElevation((float)0);
				}
				
				android.graphics.drawable.GradientDrawable SketchUi2 = new android.graphics.drawable.GradientDrawable();
				SketchUi2.setColor(0xfff0f2ff);
				SketchUi2.setCornerRadius((float)15);
				SketchUi2.setStroke((int) 0,0xfff5f5f5);
				linear4.setBackground(SketchUi2);
				if (Build.VERSION.SDK_INT >= 21) {linear4.setElevation((float)0);
				}
				
				
				android.graphics.drawable.GradientDrawable RD = new android.graphics.drawable.GradientDrawable(); 
				RD.setColor(0xffffffff); RD.setCornerRadius((float)15); 
				RD.setStroke((int) 0,0xffffffff);
				if (Build.VERSION.SDK_INT >= 21) {send.setElevation((float)0);
				}
				android.content.res.ColorStateList RE = new android.content.res.ColorStateList(
				new int[][]{
				new int[]{}
				},
				new int[]{0xff9e9e9e}
				); android.graphics.drawable.RippleDrawable RDD = new android.graphics.drawable.RippleDrawable(RE, RD, null);
				send.setClickable(true); send.setBackground(RDD);
				send.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View _view, MotionEvent _motionEvent) {
						switch (_motionEvent.getAction()) {
							case MotionEvent.ACTION_DOWN: {
								android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
								b.setTarget(send);
								b.setPropertyName("scaleX");
								b.setFloatValues((float)0.90d);
								b.setDuration((int)(0));
								b.start();
								android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
								b2.setTarget(send);
								b2.setPropertyName("scaleY");
								b2.setFloatValues((float)0.90d);
								b2.setDuration((int)(0));
								b2.start();
								break;
								
							}case MotionEvent.ACTION_UP:
							{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
								b.setTarget(send);
								b.setPropertyName("scaleX");
								b.setFloatValues((float)1);
								b.setDuration((int)(0));
								b.start();
								android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
								b2.setTarget(send);
								b2.setPropertyName("scaleY");
								b2.setFloatValues((float)1);
								b2.setDuration((int)(0));
								b2.start();
								
								break;
							}default:{
								
								break;
							}
						}return false;
					}
				});
				
				android.graphics.drawable.GradientDrawable RD1 = new android.graphics.drawable.GradientDrawable(); 
				RD1.setColor(0xffffffff); RD1.setCornerRadius((float)15); 
				RD1.setStroke((int) 0,0xffffffff);
				if (Build.VERSION.SDK_INT >= 21) {cancel.setElevation((float)0);
				}
				android.content.res.ColorStateList RE1 = new android.content.res.ColorStateList(
				new int[][]{
				new int[]{}
				},
				new int[]{0xff9e9e9e}
				); android.graphics.drawable.RippleDrawable RDD1 = new android.graphics.drawable.RippleDrawable(RE1, RD1, null);
				cancel.setClickable(true); cancel.setBackground(RDD1);
				cancel.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View _view, MotionEvent _motionEvent) {
						switch (_motionEvent.getAction()) {
							case MotionEvent.ACTION_DOWN: {
								android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
								b.setTarget(cancel);
								b.setPropertyName("scaleX");
								b.setFloatValues((float)0.90d);
								b.setDuration((int)(0));
								b.start();
								android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
								b2.setTarget(cancel);
								b2.setPropertyName("scaleY");
								b2.setFloatValues((float)0.90d);
								b2.setDuration((int)(0));
								b2.start();
								break;
								
							}case MotionEvent.ACTION_UP:
							{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
								b.setTarget(cancel);
								b.setPropertyName("scaleX");
								b.setFloatValues((float)1);
								b.setDuration((int)(0));
								b.start();
								android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
								b2.setTarget(cancel);
								b2.setPropertyName("scaleY");
								b2.setFloatValues((float)1);
								b2.setDuration((int)(0));
								b2.start();
								
								break;
							}default:{
								
								break;
							}
						}return false;
					}
				});
				// The dialog title is set in code after inflation, replacing whatever text the
				// layout gives textview1.
				textview1.setText("Magsend ng Email");
				subjectmail.addTextChangedListener(new TextWatcher() { public void onTextChanged(final CharSequence set, int start, int before, int count) {
						subject = subjectmail.getText().toString();
					} @Override
					public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
					} @Override
					public void afterTextChanged(Editable _param1) {
					} });
				bodymail.addTextChangedListener(new TextWatcher() { public void onTextChanged(final CharSequence set, int start, int before, int count) {
						body = bodymail.getText().toString(); } 
					@Override
					public void beforeTextChanged(CharSequence _p1, int _p2, int _p3, int _p4) {
					} @Override 
					public void afterTextChanged(Editable _p1) {
					} });
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						sendDialog.dismiss();
					}
				});
				send.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						if (bodymail.getText().toString().equals("")) {
							
						}
						else {
							imail.setAction(Intent.ACTION_SEND);
							// The recipient is read from the email view at the moment Send is
							// pressed, so it follows the latest usersdata update for this
							// publisher, including the placeholder text when no email field
							// exists.
							imail.putExtra(Intent.EXTRA_EMAIL, new String[]{email.getText().toString()});
							imail.putExtra(Intent.EXTRA_SUBJECT,"[via IslamTalk PH] ".concat(subject));
							imail.putExtra(Intent.EXTRA_TEXT, body);
							imail.setType("text/html");
							imail.setPackage("com.google.android.gm");
							startActivity(Intent.createChooser(imail, "Send mail"));
							sendDialog.dismiss();
						}
					}
				});
			}
		});
		
		// onChildAdded fires once for every existing child of usersdata and then for each new
		// child, so the whole user set is scanned and only the record whose "uid" field equals the
		// intent's "uid" extra fills the header. The extra and each record's uid field must both
		// be present, since equals and toString are called on them.
		_usersdata_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Each header field falls back to a placeholder text when its key is absent from
				// the matching record, so a partial record still fills every view.
				if (getIntent().getStringExtra("uid").equals(_childValue.get("uid").toString())) {
					if (_childValue.containsKey("username")) {
						name.setText(_childValue.get("username").toString());
					}
					else {
						name.setText("Can't access name");
					}
					
					// A role of exactly "Guest" hides linear11 and any other role shows it; when
					// the role key is missing, linear11 keeps its previous visibility and only the
					// placeholder text changes.
					if (_childValue.containsKey("role")) {
						role.setText(_childValue.get("role").toString());
						if (_childValue.get("role").toString().equals("Guest")) {
							linear11.setVisibility(View.GONE);
						}
						else {
							linear11.setVisibility(View.VISIBLE);
						}
						
					}
					else {
						role.setText("Can't access role");
					}
					
					if (_childValue.containsKey("bio")) {
						bio_content.setText(_childValue.get("bio").toString());
					}
					else {
						bio_content.setText("No information provided");
					}
					
					// emailString is only updated when the record has an email; otherwise it keeps
					// any earlier value while the view shows the placeholder.
					if (_childValue.containsKey("email")) {
						email.setText(_childValue.get("email").toString());
						emailString = _childValue.get("email").toString();
					}
					else {
						email.setText("Can't access email");
					}
					
					if (_childValue.containsKey("quote")) {
						quote_content.setText(_childValue.get("quote").toString());
					}
					else {
						quote_content.setText("No message provided.");
					}
					// The "signed" value is shown as stored, with no date formatting.
					if (_childValue.containsKey("signed")) {
						joinedtv.setText(_childValue.get("signed").toString());
					}
					else {
						joinedtv.setText("No record found");
					}
					
				}
			}
			
			// onChildChanged repeats the onChildAdded fill so edits to the publisher's record
			// update the header while the screen is open; changes to other users' records fail the
			// uid test and change nothing.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (getIntent().getStringExtra("uid").equals(_childValue.get("uid").toString())) {
					if (_childValue.containsKey("username")) {
						name.setText(_childValue.get("username").toString());
					}
					else {
						name.setText("Can't access name");
					}
					
					if (_childValue.containsKey("role")) {
						role.setText(_childValue.get("role").toString());
						if (_childValue.get("role").toString().equals("Guest")) {
							linear11.setVisibility(View.GONE);
						}
						else {
							linear11.setVisibility(View.VISIBLE);
						}
						
					}
					else {
						role.setText("Can't access role");
					}
					
					if (_childValue.containsKey("bio")) {
						bio_content.setText(_childValue.get("bio").toString());
					}
					else {
						bio_content.setText("No information provided");
					}
					
					if (_childValue.containsKey("email")) {
						email.setText(_childValue.get("email").toString());
						emailString = _childValue.get("email").toString();
					}
					else {
						email.setText("Can't access email");
					}
					
					if (_childValue.containsKey("quote")) {
						quote_content.setText(_childValue.get("quote").toString());
					}
					else {
						quote_content.setText("No message provided.");
					}
					if (_childValue.containsKey("signed")) {
						joinedtv.setText(_childValue.get("signed").toString());
					}
					else {
						joinedtv.setText("No record found");
					}
					
				}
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
		usersdata.addChildEventListener(_usersdata_child_listener);
		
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
		// This child listener on Post and the one on comments below are attached here and removed
		// in onDestroy; the post list itself is driven by the filtered value listener added in
		// onStart.
		Post.addChildEventListener(_Post_child_listener);
		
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
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		_auth_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				
			}
		};
	}
	
	/**
	 * Colors the status bar on API 21 and later, copies the publisher uid from the intent and
	 * styles the header and the two mail buttons through _GradientDrawable.
	 */
	private void initializeLogic() {
		if (Build.VERSION.SDK_INT >= 21) {
			
			Window w = getWindow();
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.setStatusBarColor(0xff448aff);
		}
		// The same "uid" extra is compared against every usersdata record by the child listener,
		// so the header and the post list always describe the same account.
		publisher = getIntent().getStringExtra("uid");
		
		
		
		
		// textview10 is hidden at start and nothing in this activity shows it again.
		textview10.setVisibility(View.GONE);
		// logo_linear gets a corner radius of 360 px; GradientDrawable caps the radius at half the
		// shorter side, so any view up to 720 px on its shorter side becomes fully rounded at its
		// ends.
		_GradientDrawable(logo_linear, 360, 0, 10, "#ffffff", "#ffffff", false, false, 0.0d);
		_GradientDrawable(bio_rootlinear, 30, 0, 10, "#ffffff", "#ffffff", false, false, 0.0d);
		_GradientDrawable(bio_content, 10, 0, 0, "#ffffff", "#ffffff", false, false, 0.0d);
		_GradientDrawable(quote_content, 10, 0, 0, "#ffffff", "#ffffff", false, false, 0.0d);
		// send_email and article_linearbutton get a white ripple background with a fully
		// transparent stroke of width 0, elevation 8 and a press scale animated over 200 ms.
		_GradientDrawable(send_email, 8, 0, 8, "#ffffff", "#00000000", true, true, 200);
		_GradientDrawable(article_linearbutton, 8, 0, 8, "#ffffff", "#00000000", true, true, 200);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			
			default:
			break;
		}
	}
	
	/**
	 * Each onStart attaches a fresh value listener on the query "Post where child uid equals
	 * publisher" and keeps it in _Post_value_listener so onStop can remove exactly this listener;
	 * together they keep one active query while the activity is started.
	 */
	@Override
	public void onStart() {
		super.onStart();
		_Post_value_listener = Post.orderByChild("uid").equalTo(publisher).addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				
				try {
					// Every callback delivers the whole current query result, not a delta, so both
					// lists are cleared and refilled in snapshot order, keeping pushkeys[k] as the
					// key of listmap[k].
					pushkeys.clear();
					listmap.clear();
					GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
					for (DataSnapshot _data : _dataSnapshot.getChildren()) {
						pushkeys.add(_data.getKey());
						HashMap<String, Object> _map = _data.getValue(_ind);
						listmap.add(_map);
					}
					
					// With no posts the adapter is still replaced, so removed rows disappear, the
					// count reads "0 Articles" and the section heading is hidden. With 3 posts the
					// count reads "3 Articles" and the heading shows. Either way the progress
					// container is hidden once a result arrives.
					if (listmap.size() == 0) {
						recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
						article_num.setText(String.valueOf((long)(listmap.size())).concat(" Articles"));
						textview13.setVisibility(View.GONE);
						progress_linear.setVisibility(View.GONE);
					}
					else {
						recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
						recyclerview1.setLayoutManager(new LinearLayoutManager(PublishersActivity.this));
						article_num.setText(String.valueOf((long)(listmap.size())).concat(" Articles"));
						textview13.setVisibility(View.VISIBLE);
						progress_linear.setVisibility(View.GONE);
					}
					
				}catch (Exception e)	{
					e.printStackTrace();
				}
			}
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
		
		// Comment counts are loaded once per onStart, in parallel with the query. Both callbacks
		// install an adapter over listmap, so whichever arrives second leaves one that sees both
		// the posts and comments_map.
		_getAllLikesComments();
	}
	
	/**
	 * Removing the query listener stops updates while the activity is stopped; onStart adds a new
	 * one, so the posts and comment counts are loaded again each time the screen returns.
	 */
	@Override
	public void onStop() {
		super.onStop();
		Post.removeEventListener(_Post_value_listener);
	}
	
	/**
	 * The three child listeners attached in initialize are removed here, and cancelling _timer
	 * drops any navigation still waiting on its 200 ms delay.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		usersdata.removeEventListener(_usersdata_child_listener);
		Post.removeEventListener(_Post_child_listener);
		comments.removeEventListener(_comments_child_listener);
		_timer.cancel();
	}
	
	/**
	 * Gives _view a rounded solid background: _round is the corner radius and _stroke the border
	 * width in px, _color and _strokeC are strings for Color.parseColor such as "#ffffff", and
	 * _elevation applies on API 21 and later. With _ripple the shape becomes the content of a gray
	 * RippleDrawable and the view is made clickable; without it the plain shape is the background.
	 * With _touchAnim the view scales to 90% on press and back to 100% on release over _duration
	 * ms.
	 */
	public void _GradientDrawable(final View _view, final double _round, final double _stroke, final double _elevation, final String _color, final String _strokeC, final boolean _ripple, final boolean _touchAnim, final double _duration) {
		if (_ripple) {
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable(); 
			SketchUi.setColor(Color.parseColor(_color)); 
			SketchUi.setCornerRadius((int) _round); 
			SketchUi.setStroke((int) _stroke, Color.parseColor(_strokeC));
			if (android.os.Build.VERSION.SDK_INT >= 21) {_view.setElevation((int)_elevation); }
			// The single empty state set matches every state, so the ripple color is always the
			// parsed gray.
			android.content.res.ColorStateList RE = new android.content.res.ColorStateList(new int[][]{ new int[]{} }, new int[]{ Color.parseColor("#9e9e9e") }); 
			android.graphics.drawable.RippleDrawable RDD = new android.graphics.drawable.RippleDrawable(RE, SketchUi, null);
			_view.setClickable(true); 
			_view.setBackground(RDD);
		}
		else {
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable(); 
			SketchUi.setColor(Color.parseColor(_color)); 
			SketchUi.setCornerRadius((int) _round); 
			SketchUi.setStroke((int) _stroke, Color.parseColor(_strokeC)); 
			_view.setBackground(SketchUi);
			if (android.os.Build.VERSION.SDK_INT >= 21) {_view.setElevation((int)_elevation); }
		}
		if (_touchAnim) {
			// Each ObjectAnimator is given one target value, so it animates from the view's
			// current scale to that value. The listener returns false, leaving the touch
			// unconsumed so the view's click listener still fires.
			_view.setOnTouchListener(new View.OnTouchListener() { public boolean onTouch(View v, MotionEvent event) { switch (event.getAction()) { case MotionEvent.ACTION_DOWN: { android.animation.ObjectAnimator b = new android.animation.ObjectAnimator(); b.setTarget(_view); 
					b.setPropertyName("scaleX"); 
					b.setFloatValues((float) 0.90d); 
					b.setDuration((int)_duration); 
					b.start();
					android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator(); b2.setTarget(_view); 
					b2.setPropertyName("scaleY"); 
					b2.setFloatValues((float) 0.90d); 
					b2.setDuration((int)_duration); 
					b2.start(); break; } 
				case MotionEvent.ACTION_UP:
				{
					android.animation.ObjectAnimator b = new android.animation.ObjectAnimator(); b.setTarget(_view); 
					b.setPropertyName("scaleX"); 
					b.setFloatValues((float) 1); 
					b.setDuration((int)_duration); 
					b.start(); android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator(); b2.setTarget(_view); 
					b2.setPropertyName("scaleY"); b2.setFloatValues((float) 1); 
					b2.setDuration((int)_duration);
					b2.start(); break; } 
				default:
				break; } return false; } });
		}
	}
	
	
	/**
	 * Writes a relative age such as "5 mins ago" into _view for the post at listmap index _v,
	 * treating its "time" field as epoch milliseconds. The unit is chosen by thresholds: under 60
	 * s seconds, under 1 h minutes, under 1 day hours, under monthDays days days, under 365 days
	 * months of monthDays days, otherwise years. Values are truncated by the long cast, and the
	 * singular word is used while the quotient is below 2.
	 */
	public void _time_ago_mine(final double _v, final TextView _view) {
		// monthDays is the length of the current calendar month, taken from the "MM" text of the
		// current date, with February always counted as 28. It sets both the day-to-month boundary
		// and the length of the month unit.
		cal = Calendar.getInstance(); months = new SimpleDateFormat("MM").format(cal.getTime());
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
													}}}}}}}}}}}}
		// _v is the already reversed index passed in by onBindViewHolder. The call sits outside
		// the bind's try block, so a "time" value that does not parse as a number throws out of
		// the bind.
		time_source = Double.parseDouble(listmap.get((int)_v).get("time").toString());
		now = Calendar.getInstance();
		difference = (double)(now.getTimeInMillis() - time_source);
		// Example: a difference of 90,000 ms is not under 60,000 but is under 3,600,000, and
		// 90,000 / 60,000 = 1.5 is below 2, so the text is "1 min ago"; 150,000 ms gives 2.5 and
		// "2 mins ago".
		if (difference < 60000) {
			if ((double)((difference/1000)) < 2) {
				_view.setText(String.valueOf((long)((difference/1000))).concat(" sec ago"));
			}
			else {
				_view.setText(String.valueOf((long)((difference/1000))).concat(" secs ago"));
			}
		}
		else {
			if (difference < 3600000) {
				if ((double)((difference/60000)) <  2) {
					_view.setText(String.valueOf((long)((difference/60000))).concat(" min ago"));
				}
				else {
					_view.setText(String.valueOf((long)((difference/60000))).concat(" mins ago"));
				}
			}
			else {
				// Example: 5,400,000 ms is past the one-hour limit and under 86,400,000, and
				// 5,400,000 / 3,600,000 = 1.5, so the text is "1 hr ago".
				if (difference < (86400000)) {
					if ((double)((difference/3600000)) < 2) {
						_view.setText(String.valueOf((long)((difference/3600000))).concat(" hr ago"));
					}
					else {
						_view.setText(String.valueOf((long)((difference/3600000))).concat(" hrs ago"));
					}
				}
				else {
					// Example in a 30-day month: 45 days is past the 30-day boundary and under 365
					// days, and 45 / 30 = 1.5 gives "1 month ago"; 400 days falls through to
					// years, where 400 / 365 ≈ 1.1 gives "1 year ago".
					if (difference <  ((86400000) * monthDays)) {	
						if ((double)((difference/(86400000))) < 2) {
							_view.setText(String.valueOf((long)((difference/(86400000)))).concat(" day ago"));
						}
						else {
							_view.setText(String.valueOf((long)((difference/(86400000)))).concat(" days ago"));
						}
					}
					else {
						// The year limit uses 86400000.0 so the product is computed in double: as
						// int arithmetic, 86,400,000 × 365 = 31,536,000,000 would overflow the int
						// range. The month limits are already double because monthDays is a
						// double.
						if (difference < ((86400000.0) * 365)) {
							if ((double)((difference/((86400000) * monthDays))) < 2) {
								_view.setText(String.valueOf((long)((difference/((86400000) * monthDays)))).concat(" month ago"));
							}
							else {
								_view.setText(String.valueOf((long)((difference/((86400000) * monthDays)))).concat(" months ago"));
							}
						}
						else {
							if ((double)((difference/((86400000.0) * 365))) < 2) {
								_view.setText(String.valueOf((long)((difference/((86400000.0) * 365)))).concat(" year ago"));
							}
							else {
								_view.setText(String.valueOf((long)((difference/((86400000.0) * 365)))).concat(" years ago"));
							}
						}
					}
				}
			}
		}
		
	}
	
	public void _pop_up_recycler1(final double _position) {
	}
	
	/**
	 * Shows _checked and hides _not_checked when prefs holds "checked" under _key followed by the
	 * position as a whole number; for example key "like" and position 3.0 read "like3". Any other
	 * stored value, or none, shows _not_checked instead.
	 */
	public void _marked1(final double _position, final String _key, final ImageView _checked, final ImageView _not_checked) {
		if (prefs.getString(_key.concat(String.valueOf((long)(_position))), "").equals("checked")) {
			_not_checked.setVisibility(View.GONE);
			_checked.setVisibility(View.VISIBLE);
		}
		else {
			_not_checked.setVisibility(View.VISIBLE);
			_checked.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Stores "checked" under the same composite key as _marked1 and shows _checked. commit writes
	 * the preferences synchronously, so a later read sees the value at once.
	 */
	public void _marked_img1(final double _position, final String _key, final ImageView _checked, final ImageView _not_checked) {
		prefs.edit().putString(_key.concat(String.valueOf((long)(_position))), "checked").commit();
		_not_checked.setVisibility(View.GONE);
		_checked.setVisibility(View.VISIBLE);
	}
	/**
	 * Stores "notchecked" under the composite key and shows _not_checked, the reverse of
	 * _marked_img1.
	 */
	public void _marked_img2(final double _position, final String _key, final ImageView _checked, final ImageView _not_checked) {
		prefs.edit().putString(_key.concat(String.valueOf((long)(_position))), "notchecked").commit();
		_not_checked.setVisibility(View.VISIBLE);
		_checked.setVisibility(View.GONE);
	}
	/**
	 * The adapter counts its rows from the list it was given, while onBindViewHolder reads the
	 * activity's listmap field. Every construction in this activity passes listmap, so both are
	 * the same list and row k shows listmap element size - 1 - k.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		ArrayList<HashMap<String, Object>> _data;
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		@Override
		public Recyclerview1Adapter.ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			// The row layout is inflated without a parent, so the root's layout attributes from
			// XML are not applied; MATCH_PARENT width and WRAP_CONTENT height are set explicitly
			// so each row spans the list width.
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _v = _inflater.inflate(R.layout.view, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		/**
		 * Fills one row from the post at listmap index size - 1 - _position: with 5 posts,
		 * position 0 binds index 4 and position 4 binds index 0. The handlers installed here
		 * capture _position and recompute that index when tapped, so they read listmap as it is at
		 * tap time.
		 */
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			LinearLayout linear5 = _view.findViewById(R.id.linear5);
			LinearLayout posted_linear = _view.findViewById(R.id.posted_linear);
			LinearLayout linear10 = _view.findViewById(R.id.linear10);
			LinearLayout root_linear = _view.findViewById(R.id.root_linear);
			LinearLayout linear7 = _view.findViewById(R.id.linear7);
			LinearLayout linear6 = _view.findViewById(R.id.linear6);
			LinearLayout linear9 = _view.findViewById(R.id.linear9);
			TextView content = _view.findViewById(R.id.content);
			LinearLayout linear8 = _view.findViewById(R.id.linear8);
			LinearLayout border = _view.findViewById(R.id.border);
			TextView title = _view.findViewById(R.id.title);
			ImageView options = _view.findViewById(R.id.options);
			TextView textview1 = _view.findViewById(R.id.textview1);
			TextView author = _view.findViewById(R.id.author);
			TextView textview5 = _view.findViewById(R.id.textview5);
			TextView category = _view.findViewById(R.id.category);
			TextView likes_num = _view.findViewById(R.id.likes_num);
			ImageView imageview1 = _view.findViewById(R.id.imageview1);
			TextView comments_num = _view.findViewById(R.id.comments_num);
			TextView textview6 = _view.findViewById(R.id.textview6);
			ImageView img_circle = _view.findViewById(R.id.img_circle);
			TextView read_num = _view.findViewById(R.id.read_num);
			ImageView like = _view.findViewById(R.id.like);
			ImageView comment = _view.findViewById(R.id.comment);
			ImageView save_inline = _view.findViewById(R.id.save_inline);
			ImageView save_outline = _view.findViewById(R.id.save_outline);
			LinearLayout border2 = _view.findViewById(R.id.border2);
			LinearLayout linear3 = _view.findViewById(R.id.linear3);
			TextView textview4 = _view.findViewById(R.id.textview4);
			TextView poster = _view.findViewById(R.id.poster);
			TextView time = _view.findViewById(R.id.time);
			// The layout params are set again on every bind, so a recycled row keeps full width
			// and content height whatever happened to it before.
			_view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			position = (double)(listmap.size() - 1 - _position);
			_time_ago_mine((double)(listmap.size() - 1 - _position), time);
			poster.setTextColor(0xff757575);
			// Any exception while reading the post's fields, such as calling toString on a key
			// that is present with a null value, switches the row to the error texts in the catch
			// block; category is not reset there and keeps its earlier text.
			try {		
				if (listmap.get(listmap.size() - 1 - _position).containsKey("msg")) {
					
					// Messages of 200 characters or more are cut to their first 199 and given "...
					// See more", which _textview_mh turns into a styled tappable span. Example: a
					// 250-character message becomes 199 + 12 = 211 characters.
					if (listmap.get(listmap.size() - 1 - _position).get("msg").toString().length() < 200) {
						content.setText(listmap.get(listmap.size() - 1 - _position).get("msg").toString());
					}
					else {
						_textview_mh(content, listmap.get(listmap.size() - 1 - _position).get("msg").toString().substring(0, 199).concat("... See more"));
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
				
				// The read count is shown as stored, so "4" gives "Read 4 times".
				if (listmap.get(listmap.size() - 1 - _position).containsKey("read")) {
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
			}catch (Exception e) {
				// The catch block sets placeholders on title, content, author, read_num and
				// poster.
				title.setText("Account Error");
				content.setText("Somthing went wrong on this post.");
				author.setText("Unknown");
				read_num.setText("Not availble");
				poster.setText("Not availble");
			}
			
			content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					
					// Tapping the text waits 200 ms on the shared timer, then starts
					// ReaderActivity with the row's author, title, content and category and
					// updates the read counter. TimerTask.run executes on the timer thread, so all
					// view and intent work is handed to runOnUiThread.
					t = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									i.setClass(getApplicationContext(), ReaderActivity.class);
									i.putExtra("author", author.getText().toString().trim());
									i.putExtra("title", title.getText().toString().trim());
									// Content and category are read again from listmap at tap time
									// rather than from the row's views, so the full untruncated
									// message is passed to the reader.
									if (listmap.get(listmap.size() - 1 - _position).containsKey("msg")) {
										i.putExtra("content",  listmap.get(listmap.size() - 1 - _position).get("msg").toString());
									}
									else {
										i.putExtra("content", "No content");
									}
									
									if (listmap.get(listmap.size() - 1 - _position).containsKey("category")) {
										i.putExtra("category",  listmap.get(listmap.size() - 1 - _position).get("category").toString());
									}
									else {
										i.putExtra("category", "Uncategorised");
									}
									
									startActivity(i);
									// The update sends pushkey, uid and read plus one as a
									// whole-number string: a stored "4" becomes "5" and a missing
									// read becomes "1". updateChildren writes only these keys of
									// the post, and the query listener then refreshes the list
									// with the new count. The post needs pushkey and uid fields,
									// since toString is called on both.
									mapvar = new HashMap<>();
									mapvar.put("pushkey", listmap.get(listmap.size() - 1 - _position).get("pushkey").toString());
									mapvar.put("uid", listmap.get(listmap.size() - 1 - _position).get("uid").toString());
									mapvar.put("read", String.valueOf((long)((listmap.get(listmap.size() - 1 - _position).containsKey("read") ? Double.parseDouble(listmap.get(listmap.size() - 1 - _position).get("read").toString()) : 0) + 1)));
									Post.child(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).updateChildren(mapvar);
									mapvar.clear();
								}
							}); }  }; _timer.schedule(t, (int)(200));
				}
			});
			// Both comment controls open CommentViewActivity after the same 200 ms delay, passing
			// the post key, the post owner's uid as "seconduser", the viewer's stored name, the
			// shown title and the message, or "No content" when it has none.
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
							}); }  }; _timer.schedule(t, (int)(200));
				}
			});
			// Same action as textview6, bound to the comment icon so either control opens the
			// comment screen.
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
									intent.putExtra("key", listmap.get(listmap.size() - 1 - _position).get("pushkey").toString());
									intent.putExtra("seconduser", listmap.get(listmap.size() - 1 - _position).get("uid").toString());
									intent.putExtra("name", prefs.getString("name", ""));
									intent.putExtra("title", title.getText().toString());
									intent.putExtra("msg", listmap.get(listmap.size() - 1 - _position).containsKey("msg") ? listmap.get(listmap.size() - 1 - _position).get("msg").toString() : "No content");
									startActivity(intent);
								}
							}); }  }; _timer.schedule(t, (int)(200));
				}
			});
			// The menu depends on the viewer: a stored role of "Developer" gets Edit, Delete and
			// Report for any post, the post's owner (signed-in uid equals the post's uid) gets the
			// same three, and everyone else gets only Report. Outside the Developer case
			// getCurrentUser() is dereferenced, so a signed-in user is required there.
			options.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (prefs.getString("role", "").equals("Developer")) {
						PopupMenu popupmenu =  new PopupMenu(PublishersActivity.this, options); 
						Menu menu = popupmenu.getMenu();
						menu.add("Edit");
						menu.add("Delete");
						menu.add("Report");
						popupmenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
							@Override
							public boolean onMenuItemClick(MenuItem _item) {
								// Items are matched by their title text, so the strings given to
								// menu.add and the case labels must stay identical; unmatched
								// items return false.
								switch (_item.getTitle().toString()) {
									case "Edit": {
										// Edit stores "mode" = "edit" in prefs before starting
										// AddPostActivity and passes the shown name, author and
										// title with the stored message; the post key travels in
										// the extra named "position".
										i.setClass(getApplicationContext(), AddPostActivity.class);
										prefs.edit().putString("mode", "edit").commit();
										i.putExtra("name", poster.getText().toString().trim());
										i.putExtra("author", author.getText().toString().trim());
										i.putExtra("title", title.getText().toString().trim());
										i.putExtra("msg",  listmap.get(listmap.size() - 1 - _position).containsKey("msg") ? listmap.get(listmap.size() - 1 - _position).get("msg").toString() : "");
										i.putExtra("position",  listmap.get(listmap.size() - 1 - _position).get("pushkey").toString());
										i.putExtra("seconduser", listmap.get(listmap.size() - 1 - _position).get("uid").toString());
										startActivity(i);
										return true;
									}
									case "Delete": {
										try {
											// dialogBuilder is the one shared builder, so each
											// Delete overwrites its title, message and both
											// buttons before creating a new dialog. Confirming
											// removes the post node and drops the item at the
											// reversed index from listmap; the query listener then
											// rebuilds the list from the database.
											dialogBuilder.setTitle("Delete post?");
											dialogBuilder.setMessage("are you sure to delete this post?");
											dialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface _dialog, int _which) {
													Post.child(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).removeValue();
													listmap.remove(listmap.size() - 1 - _position);
													SketchwareUtil.showMessage(getApplicationContext(), "Post deleted");
												}});
											dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface _dialog, int _which) {
													
												}});
											dialogBuilder.create().show();
										}
										catch (Exception e) {
										}
										return true;
									}
									case "Report": {
										
										// The report dialog built here has the same styling and
										// watchers as the profile's report button, but its Send
										// has no empty-body check and always sends.
										AlertDialog sendDialog = new AlertDialog.Builder(PublishersActivity.this).create();
										View inflate = getLayoutInflater().inflate(R.layout.reportview, null);
										sendDialog.setView(inflate);
										
										LinearLayout root_linear = inflate.findViewById(R.id.root_linear);
										LinearLayout linear3 = inflate.findViewById(R.id.linear3);
										LinearLayout linear4 = inflate.findViewById(R.id.linear4);
										TextView cancel = inflate.findViewById(R.id.cancel);
										TextView send = inflate.findViewById(R.id.send);
										EditText subjectmail = inflate.findViewById(R.id.subjectmail);
										EditText bodymail = inflate.findViewById(R.id.bodymail);
										sendDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
										sendDialog.setCancelable(false);
										sendDialog.show();
										
										android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
										SketchUi.setColor(0xffffffff);
										SketchUi.setCornerRadius((float) 25);
										SketchUi.setStroke((int) 0, 0xffffffff);
										root_linear.setBackground(SketchUi);
										if (android.os.Build.VERSION.SDK_INT >= 21) {root_linear.setElevation((float) 0);
										}
										
										android.graphics.drawable.GradientDrawable SketchUi1 = new android.graphics.drawable.GradientDrawable();
										SketchUi1.setColor(0xfff0f2ff);
										SketchUi1.setCornerRadius((float) 15);
										SketchUi1.setStroke((int) 0, 0xfff5f5f5);
										linear3.setBackground(SketchUi1);
										if (android.os.Build.VERSION.SDK_INT >= 21) {linear3.setElevation((float) 0);
										}
										
										android.graphics.drawable.GradientDrawable SketchUi2 = new android.graphics.drawable.GradientDrawable();
										SketchUi2.setColor(0xfff0f2ff);
										SketchUi2.setCornerRadius((float) 15);
										SketchUi2.setStroke((int) 0, 0xfff5f5f5);
										linear4.setBackground(SketchUi2);
										if (android.os.Build.VERSION.SDK_INT >= 21) {linear4.setElevation((float) 0);
										}
										
										android.graphics.drawable.GradientDrawable RD = new android.graphics.drawable.GradientDrawable(); 
										RD.setColor(0xffffffff); RD.setCornerRadius((float)15); 
										RD.setStroke((int) 0, 0xffffffff);
										if (android.os.Build.VERSION.SDK_INT >= 21) {send.setElevation((float) 0);
										}
										android.content.res.ColorStateList RE = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{0xff9e9e9e});
										android.graphics.drawable.RippleDrawable RDD = new android.graphics.drawable.RippleDrawable(RE, RD, null);
										send.setClickable(true); send.setBackground(RDD);
										send.setOnTouchListener(new View.OnTouchListener() {
											public boolean onTouch(View _view, MotionEvent _motionEvent) {
												switch (_motionEvent.getAction()) {
													case MotionEvent.ACTION_DOWN: {
														android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
														b.setTarget(send);
														b.setPropertyName("scaleX");
														b.setFloatValues((float) 0.90d);
														b.setDuration((int) (0));
														b.start();
														android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
														b2.setTarget(send);
														b2.setPropertyName("scaleY");
														b2.setFloatValues((float) 0.90d);
														b2.setDuration((int) (0));
														b2.start();
														break;
														
													} case MotionEvent.ACTION_UP:
													{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
														b.setTarget(send);
														b.setPropertyName("scaleX");
														b.setFloatValues((float) 1);
														b.setDuration((int) (0));
														b.start();
														android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
														b2.setTarget(send);
														b2.setPropertyName("scaleY");
														b2.setFloatValues((float) 1);
														b2.setDuration((int) (0));
														b2.start();
														
														break;
													}default:{
														
														break;
													}
												}return false;
											}
										});
										
										android.graphics.drawable.GradientDrawable RD1 = new android.graphics.drawable.GradientDrawable(); 
										RD1.setColor(0xffffffff); RD1.setCornerRadius((float)15); 
										RD1.setStroke((int) 0, 0xffffffff);
										if (android.os.Build.VERSION.SDK_INT >= 21) {cancel.setElevation((float) 0);
										}
										android.content.res.ColorStateList RE1 = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{0xff9e9e9e});
										android.graphics.drawable.RippleDrawable RDD1 = new android.graphics.drawable.RippleDrawable(RE1, RD1, null);
										cancel.setClickable(true); cancel.setBackground(RDD1);
										cancel.setOnTouchListener(new View.OnTouchListener() {
											public boolean onTouch(View _view, MotionEvent _motionEvent) {
												switch (_motionEvent.getAction()) {
													case MotionEvent.ACTION_DOWN: {
														android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
														b.setTarget(cancel);
														b.setPropertyName("scaleX");
														b.setFloatValues((float) 0.90d);
														b.setDuration((int) (0));
														b.start();
														android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
														b2.setTarget(cancel);
														b2.setPropertyName("scaleY");
														b2.setFloatValues((float) 0.90d);
														b2.setDuration((int) (0));
														b2.start();
														break;
														
													} case MotionEvent.ACTION_UP:
													{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
														b.setTarget(cancel);
														b.setPropertyName("scaleX");
														b.setFloatValues((float) 1);
														b.setDuration((int) (0));
														b.start();
														android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
														b2.setTarget(cancel);
														b2.setPropertyName("scaleY");
														b2.setFloatValues((float) 1);
														b2.setDuration((int) (0));
														b2.start();
														
														break;
													}default:{
														
														break;
													}
												}return false;
											}
										});
										
										
										subjectmail.addTextChangedListener(new TextWatcher() { public void onTextChanged(final CharSequence set, int start, int before, int count) {
												subject = subjectmail.getText().toString();
											} @Override
											public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
											} @Override
											public void afterTextChanged(Editable _param1) {
											} });
										bodymail.addTextChangedListener(new TextWatcher() { public void onTextChanged(final CharSequence set, int start, int before, int count) {
												body = bodymail.getText().toString(); } 
											@Override
											public void beforeTextChanged(CharSequence _p1, int _p2, int _p3, int _p4) {
											} @Override 
											public void afterTextChanged(Editable _p1) {
											} });
										cancel.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View _view) {
												sendDialog.dismiss();
											}
										});
										// Send always builds the report mail from the current
										// subject and body fields and closes the dialog after
										// starting the chooser.
										send.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View _view) {
												
												imail.setAction(Intent.ACTION_SEND);
												imail.putExtra(Intent.EXTRA_EMAIL, new String[]{"reports@app.example"});
												imail.putExtra(Intent.EXTRA_SUBJECT, "[via IslamTalk PH Report] ".concat(subject));
												imail.putExtra(Intent.EXTRA_TEXT, body);
												imail.setType("text/html");
												imail.setPackage("com.google.android.gm");
												startActivity(Intent.createChooser(imail, "Send mail"));
												sendDialog.dismiss();
												
											}
										});
										return true;
									}
								}
								return false;
							}
						});
						popupmenu.show();
					}
					else {
						// Ownership is decided by comparing the signed-in uid with the post's
						// "uid" field, so the post must carry that field.
						if (FirebaseAuth.getInstance().getCurrentUser().getUid().equals(listmap.get(listmap.size() - 1 - _position).get("uid").toString())) {
							
							PopupMenu popupmenu =  new PopupMenu(PublishersActivity.this, options); 
							Menu menu = popupmenu.getMenu();
							menu.add("Edit");
							menu.add("Delete");
							menu.add("Report");
							
							
							popupmenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
								@Override
								public boolean onMenuItemClick(MenuItem _item) {
									switch (_item.getTitle().toString()) {
										case "Edit": {
											i.setClass(getApplicationContext(), AddPostActivity.class);
											prefs.edit().putString("mode", "edit").commit();
											i.putExtra("name", poster.getText().toString().trim());
											i.putExtra("author", author.getText().toString().trim());
											i.putExtra("title", title.getText().toString().trim());
											i.putExtra("msg",  listmap.get(listmap.size() - 1 - _position).containsKey("msg") ? listmap.get(listmap.size() - 1 - _position).get("msg").toString() : "");
											i.putExtra("position",  listmap.get(listmap.size() - 1 - _position).get("pushkey").toString());
											i.putExtra("seconduser", listmap.get(listmap.size() - 1 - _position).get("uid").toString());
											startActivity(i);
											return true;
										}
										case "Delete": {
											try {
												dialogBuilder.setTitle("Delete post?");
												dialogBuilder.setMessage("are you sure to delete this post?");
												dialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface _dialog, int _which) {
														Post.child(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).removeValue();
														listmap.remove(listmap.size() - 1 - _position);
														SketchwareUtil.showMessage(getApplicationContext(), "Post deleted");
													}});
												dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface _dialog, int _which) {
														
													}});
												dialogBuilder.create().show();
											}
											catch (Exception e) {
											}
											return true;
										}
										case "Report": {
											
											AlertDialog sendDialog = new AlertDialog.Builder(PublishersActivity.this).create();
											View inflate = getLayoutInflater().inflate(R.layout.reportview, null);
											sendDialog.setView(inflate);
											
											LinearLayout root_linear = inflate.findViewById(R.id.root_linear);
											LinearLayout linear3 = inflate.findViewById(R.id.linear3);
											LinearLayout linear4 = inflate.findViewById(R.id.linear4);
											TextView cancel = inflate.findViewById(R.id.cancel);
											TextView send = inflate.findViewById(R.id.send);
											EditText subjectmail = inflate.findViewById(R.id.subjectmail);
											EditText bodymail = inflate.findViewById(R.id.bodymail);
											sendDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
											sendDialog.setCancelable(false);
											sendDialog.show();
											
											android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
											SketchUi.setColor(0xffffffff);
											SketchUi.setCornerRadius((float) 25);
											SketchUi.setStroke((int) 0, 0xffffffff);
											root_linear.setBackground(SketchUi);
											if (android.os.Build.VERSION.SDK_INT >= 21) {root_linear.setElevation((float) 0);
											}
											
											android.graphics.drawable.GradientDrawable SketchUi1 = new android.graphics.drawable.GradientDrawable();
											SketchUi1.setColor(0xfff0f2ff);
											SketchUi1.setCornerRadius((float) 15);
											SketchUi1.setStroke((int) 0, 0xfff5f5f5);
											linear3.setBackground(SketchUi1);
											if (android.os.Build.VERSION.SDK_INT >= 21) {linear3.setElevation((float) 0);
											}
											
											android.graphics.drawable.GradientDrawable SketchUi2 = new android.graphics.drawable.GradientDrawable();
											SketchUi2.setColor(0xfff0f2ff);
											SketchUi2.setCornerRadius((float) 15);
											SketchUi2.setStroke((int) 0, 0xfff5f5f5);
											linear4.setBackground(SketchUi2);
											if (android.os.Build.VERSION.SDK_INT >= 21) {linear4.setElevation((float) 0);
											}
											
											android.graphics.drawable.GradientDrawable RD = new android.graphics.drawable.GradientDrawable(); 
											RD.setColor(0xffffffff); RD.setCornerRadius((float)15); 
											RD.setStroke((int) 0, 0xffffffff);
											if (android.os.Build.VERSION.SDK_INT >= 21) {send.setElevation((float) 0);
											}
											android.content.res.ColorStateList RE = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{0xff9e9e9e});
											android.graphics.drawable.RippleDrawable RDD = new android.graphics.drawable.RippleDrawable(RE, RD, null);
											send.setClickable(true); send.setBackground(RDD);
											send.setOnTouchListener(new View.OnTouchListener() {
												public boolean onTouch(View _view, MotionEvent _motionEvent) {
													switch (_motionEvent.getAction()) {
														case MotionEvent.ACTION_DOWN: {
															android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
															b.setTarget(send);
															b.setPropertyName("scaleX");
															b.setFloatValues((float) 0.90d);
															b.setDuration((int) (0));
															b.start();
															android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
															b2.setTarget(send);
															b2.setPropertyName("scaleY");
															b2.setFloatValues((float) 0.90d);
															b2.setDuration((int) (0));
															b2.start();
															break;
															
														} case MotionEvent.ACTION_UP:
														{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
															b.setTarget(send);
															b.setPropertyName("scaleX");
															b.setFloatValues((float) 1);
															b.setDuration((int) (0));
															b.start();
															android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
															b2.setTarget(send);
															b2.setPropertyName("scaleY");
															b2.setFloatValues((float) 1);
															b2.setDuration((int) (0));
															b2.start();
															
															break;
														}default:{
															
															break;
														}
													}return false;
												}
											});
											
											android.graphics.drawable.GradientDrawable RD1 = new android.graphics.drawable.GradientDrawable(); 
											RD1.setColor(0xffffffff); RD1.setCornerRadius((float)15); 
											RD1.setStroke((int) 0, 0xffffffff);
											if (android.os.Build.VERSION.SDK_INT >= 21) {cancel.setElevation((float) 0);
											}
											android.content.res.ColorStateList RE1 = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{0xff9e9e9e});
											android.graphics.drawable.RippleDrawable RDD1 = new android.graphics.drawable.RippleDrawable(RE1, RD1, null);
											cancel.setClickable(true); cancel.setBackground(RDD1);
											cancel.setOnTouchListener(new View.OnTouchListener() {
												public boolean onTouch(View _view, MotionEvent _motionEvent) {
													switch (_motionEvent.getAction()) {
														case MotionEvent.ACTION_DOWN: {
															android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
															b.setTarget(cancel);
															b.setPropertyName("scaleX");
															b.setFloatValues((float) 0.90d);
															b.setDuration((int) (0));
															b.start();
															android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
															b2.setTarget(cancel);
															b2.setPropertyName("scaleY");
															b2.setFloatValues((float) 0.90d);
															b2.setDuration((int) (0));
															b2.start();
															break;
															
														} case MotionEvent.ACTION_UP:
														{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
															b.setTarget(cancel);
															b.setPropertyName("scaleX");
															b.setFloatValues((float) 1);
															b.setDuration((int) (0));
															b.start();
															android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
															b2.setTarget(cancel);
															b2.setPropertyName("scaleY");
															b2.setFloatValues((float) 1);
															b2.setDuration((int) (0));
															b2.start();
															
															break;
														}default:{
															
															break;
														}
													}return false;
												}
											});
											
											
											subjectmail.addTextChangedListener(new TextWatcher() { public void onTextChanged(final CharSequence set, int start, int before, int count) {
													subject = subjectmail.getText().toString();
												} @Override
												public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
												} @Override
												public void afterTextChanged(Editable _param1) {
												} });
											bodymail.addTextChangedListener(new TextWatcher() { public void onTextChanged(final CharSequence set, int start, int before, int count) {
													body = bodymail.getText().toString(); } 
												@Override
												public void beforeTextChanged(CharSequence _p1, int _p2, int _p3, int _p4) {
												} @Override 
												public void afterTextChanged(Editable _p1) {
												} });
											cancel.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View _view) {
													sendDialog.dismiss();
												}
											});
											send.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View _view) {
													
													imail.setAction(Intent.ACTION_SEND);
													imail.putExtra(Intent.EXTRA_EMAIL, new String[]{"reports@app.example"});
													imail.putExtra(Intent.EXTRA_SUBJECT, "[via IslamTalk PH Report] ".concat(subject));
													imail.putExtra(Intent.EXTRA_TEXT, body);
													imail.setType("text/html");
													imail.setPackage("com.google.android.gm");
													startActivity(Intent.createChooser(imail, "Send mail"));
													sendDialog.dismiss();
													
												}
											});
											return true;
										}
									}
									return false;
								}
							});
							popupmenu.show();
						}
						else {
							
							// Viewers who are neither "Developer" nor the post's owner get a menu
							// with only Report.
							PopupMenu popupmenu =  new PopupMenu(PublishersActivity.this, options); 
							Menu menu = popupmenu.getMenu();
							menu.add("Report");
							popupmenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
								@Override
								public boolean onMenuItemClick(MenuItem _item) {
									switch (_item.getTitle().toString()) {
										case "Report": {
											AlertDialog sendDialog = new AlertDialog.Builder(PublishersActivity.this).create();
											View inflate = getLayoutInflater().inflate(R.layout.reportview, null);
											sendDialog.setView(inflate);
											
											LinearLayout root_linear = inflate.findViewById(R.id.root_linear);
											LinearLayout linear3 = inflate.findViewById(R.id.linear3);
											LinearLayout linear4 = inflate.findViewById(R.id.linear4);
											TextView cancel = inflate.findViewById(R.id.cancel);
											TextView send = inflate.findViewById(R.id.send);
											EditText subjectmail = inflate.findViewById(R.id.subjectmail);
											EditText bodymail = inflate.findViewById(R.id.bodymail);
											sendDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
											sendDialog.setCancelable(false);
											sendDialog.show();
											
											android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
											SketchUi.setColor(0xffffffff);
											SketchUi.setCornerRadius((float) 25);
											SketchUi.setStroke((int) 0, 0xffffffff);
											root_linear.setBackground(SketchUi);
											if (android.os.Build.VERSION.SDK_INT >= 21) {root_linear.setElevation((float) 0);
											}
											
											android.graphics.drawable.GradientDrawable SketchUi1 = new android.graphics.drawable.GradientDrawable();
											SketchUi1.setColor(0xfff0f2ff);
											SketchUi1.setCornerRadius((float) 15);
											SketchUi1.setStroke((int) 0, 0xfff5f5f5);
											linear3.setBackground(SketchUi1);
											if (android.os.Build.VERSION.SDK_INT >= 21) {linear3.setElevation((float) 0);
											}
											
											android.graphics.drawable.GradientDrawable SketchUi2 = new android.graphics.drawable.GradientDrawable();
											SketchUi2.setColor(0xfff0f2ff);
											SketchUi2.setCornerRadius((float) 15);
											SketchUi2.setStroke((int) 0, 0xfff5f5f5);
											linear4.setBackground(SketchUi2);
											if (android.os.Build.VERSION.SDK_INT >= 21) {linear4.setElevation((float) 0);
											}
											
											
											android.graphics.drawable.GradientDrawable RD = new android.graphics.drawable.GradientDrawable(); 
											RD.setColor(0xffffffff); RD.setCornerRadius((float)15); 
											RD.setStroke((int) 0, 0xffffffff);
											if (android.os.Build.VERSION.SDK_INT >= 21) {send.setElevation((float) 0);
											}
											android.content.res.ColorStateList RE = new android.content.res.ColorStateList(
											new int[][]{
											new int[]{}
											},
											new int[]{0xff9e9e9e}
											); android.graphics.drawable.RippleDrawable RDD = new android.graphics.drawable.RippleDrawable(RE, RD, null);
											send.setClickable(true); send.setBackground(RDD);
											send.setOnTouchListener(new View.OnTouchListener() {
												public boolean onTouch(View _view, MotionEvent _motionEvent) {
													switch (_motionEvent.getAction()) {
														case MotionEvent.ACTION_DOWN: {
															android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
															b.setTarget(send);
															b.setPropertyName("scaleX");
															b.setFloatValues((float) 0.90d);
															b.setDuration((int) (0));
															b.start();
															android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
															b2.setTarget(send);
															b2.setPropertyName("scaleY");
															b2.setFloatValues((float) 0.90d);
															b2.setDuration((int) (0));
															b2.start();
															break;
															
														} case MotionEvent.ACTION_UP:
														{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
															b.setTarget(send);
															b.setPropertyName("scaleX");
															b.setFloatValues((float) 1);
															b.setDuration((int) (0));
															b.start();
															android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
															b2.setTarget(send);
															b2.setPropertyName("scaleY");
															b2.setFloatValues((float) 1);
															b2.setDuration((int) (0));
															b2.start();
															
															break;
														}default:{
															
															break;
														}
													}return false;
												}
											});
											
											android.graphics.drawable.GradientDrawable RD1 = new android.graphics.drawable.GradientDrawable(); 
											RD1.setColor(0xffffffff); RD1.setCornerRadius((float)15); 
											RD1.setStroke((int) 0, 0xffffffff);
											if (android.os.Build.VERSION.SDK_INT >= 21) {cancel.setElevation((float) 0);
											}
											android.content.res.ColorStateList RE1 = new android.content.res.ColorStateList(
											new int[][]{
											new int[]{}
											},
											new int[]{0xff9e9e9e}
											); android.graphics.drawable.RippleDrawable RDD1 = new android.graphics.drawable.RippleDrawable(RE1, RD1, null);
											cancel.setClickable(true); cancel.setBackground(RDD1);
											cancel.setOnTouchListener(new View.OnTouchListener() {
												public boolean onTouch(View _view, MotionEvent _motionEvent) {
													switch (_motionEvent.getAction()) {
														case MotionEvent.ACTION_DOWN: {
															android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
															b.setTarget(cancel);
															b.setPropertyName("scaleX");
															b.setFloatValues((float) 0.90d);
															b.setDuration((int) (0));
															b.start();
															android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
															b2.setTarget(cancel);
															b2.setPropertyName("scaleY");
															b2.setFloatValues((float) 0.90d);
															b2.setDuration((int) (0));
															b2.start();
															break;
															
														} case MotionEvent.ACTION_UP:
														{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
															b.setTarget(cancel);
															b.setPropertyName("scaleX");
															b.setFloatValues((float) 1);
															b.setDuration((int) (0));
															b.start();
															android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
															b2.setTarget(cancel);
															b2.setPropertyName("scaleY");
															b2.setFloatValues((float) 1);
															b2.setDuration((int) (0));
															b2.start();
															
															break;
														}default:{
															
															break;
														}
													}return false;
												}
											});
											
											
											subjectmail.addTextChangedListener(new TextWatcher() { public void onTextChanged(final CharSequence set, int start, int before, int count) {
													subject = subjectmail.getText().toString();
												} @Override
												public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
												} @Override
												public void afterTextChanged(Editable _param1) {
												} });
											bodymail.addTextChangedListener(new TextWatcher() { public void onTextChanged(final CharSequence set, int start, int before, int count) {
													body = bodymail.getText().toString(); } 
												@Override
												public void beforeTextChanged(CharSequence _p1, int _p2, int _p3, int _p4) {
												} @Override 
												public void afterTextChanged(Editable _p1) {
												} });
											cancel.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View _view) {
													sendDialog.dismiss();
												}
											});
											send.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View _view) {
													
													imail.setAction(Intent.ACTION_SEND);
													imail.putExtra(Intent.EXTRA_EMAIL, new String[]{"reports@app.example"});
													imail.putExtra(Intent.EXTRA_SUBJECT, "[via IslamTalk PH Report] ".concat(subject));
													imail.putExtra(Intent.EXTRA_TEXT, body);
													imail.setType("text/html");
													imail.setPackage("com.google.android.gm");
													startActivity(Intent.createChooser(imail, "Send mail"));
													sendDialog.dismiss();
													
												}
											});
											return true;
										}
									}
									return false;
								}
							});
							popupmenu.show();
						}
					}
				}
			});
			
			// The save, comment, like, options and author controls each get a white rippled
			// background with 50 px corners (2 px for author) and the same immediate 90% press
			// scale. Their touch listeners return false, so the click listeners set later in this
			// bind still fire.
			android.graphics.drawable.GradientDrawable RD = new android.graphics.drawable.GradientDrawable(); 
			RD.setColor(0xffffffff); RD.setCornerRadius((float)50); 
			RD.setStroke((int) 0, 0xffffffff);
			if (android.os.Build.VERSION.SDK_INT >= 21) {save_outline.setElevation((float) 0);
			}
			android.content.res.ColorStateList RE = new android.content.res.ColorStateList(
			new int[][]{
			new int[]{}
			},
			new int[]{0xff9e9e9e}
			); android.graphics.drawable.RippleDrawable RDD = new android.graphics.drawable.RippleDrawable(RE, RD, null);
			save_outline.setClickable(true); save_outline.setBackground(RDD);
			save_outline.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View _view, MotionEvent _motionEvent) {
					switch (_motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
							b.setTarget(save_outline);
							b.setPropertyName("scaleX");
							b.setFloatValues((float) 0.90d);
							b.setDuration((int) (0));
							b.start();
							android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
							b2.setTarget(save_outline);
							b2.setPropertyName("scaleY");
							b2.setFloatValues((float) 0.90d);
							b2.setDuration((int) (0));
							b2.start();
							break;
							
						} case MotionEvent.ACTION_UP:
						{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
							b.setTarget(save_outline);
							b.setPropertyName("scaleX");
							b.setFloatValues((float) 1);
							b.setDuration((int) (0));
							b.start();
							android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
							b2.setTarget(save_outline);
							b2.setPropertyName("scaleY");
							b2.setFloatValues((float) 1);
							b2.setDuration((int) (0));
							b2.start();
							
							break;
						}default:{
							
							break;
						}
					}return false;
				}
			});
			
			android.graphics.drawable.GradientDrawable RD1 = new android.graphics.drawable.GradientDrawable(); 
			RD1.setColor(0xffffffff); RD1.setCornerRadius((float)50); 
			RD1.setStroke((int) 0, 0xffffffff);
			if (android.os.Build.VERSION.SDK_INT >= 21) {comment.setElevation((float) 0);
			}
			android.content.res.ColorStateList RE1 = new android.content.res.ColorStateList(
			new int[][]{
			new int[]{}
			},
			new int[]{0xff9e9e9e}
			); android.graphics.drawable.RippleDrawable RDD1 = new android.graphics.drawable.RippleDrawable(RE1, RD1, null);
			comment.setClickable(true); comment.setBackground(RDD1);
			comment.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View _view, MotionEvent _motionEvent) {
					switch (_motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
							b.setTarget(comment);
							b.setPropertyName("scaleX");
							b.setFloatValues((float) 0.90d);
							b.setDuration((int) (0));
							b.start();
							android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
							b2.setTarget(comment);
							b2.setPropertyName("scaleY");
							b2.setFloatValues((float) 0.90d);
							b2.setDuration((int) (0));
							b2.start();
							break;
							
						} case MotionEvent.ACTION_UP:
						{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
							b.setTarget(comment);
							b.setPropertyName("scaleX");
							b.setFloatValues((float) 1);
							b.setDuration((int) (0));
							b.start();
							android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
							b2.setTarget(comment);
							b2.setPropertyName("scaleY");
							b2.setFloatValues((float) 1);
							b2.setDuration((int) (0));
							b2.start();
							
							break;
						}default:{
							
							break;
						}
					}return false;
				}
			});
			
			android.graphics.drawable.GradientDrawable RD2 = new android.graphics.drawable.GradientDrawable(); 
			RD2.setColor(0xffffffff); RD2.setCornerRadius((float)50); 
			RD2.setStroke((int) 0, 0xffffffff);
			if (android.os.Build.VERSION.SDK_INT >= 21) {like.setElevation((float) 0);
			}
			android.content.res.ColorStateList RE2 = new android.content.res.ColorStateList(
			new int[][]{
			new int[]{}
			},
			new int[]{0xff9e9e9e}
			); android.graphics.drawable.RippleDrawable RDD2 = new android.graphics.drawable.RippleDrawable(RE2, RD2, null);
			like.setClickable(true); like.setBackground(RDD2);
			like.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View _view, MotionEvent _motionEvent) {
					switch (_motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
							b.setTarget(like);
							b.setPropertyName("scaleX");
							b.setFloatValues((float) 0.90d);
							b.setDuration((int) (0));
							b.start();
							android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
							b2.setTarget(like);
							b2.setPropertyName("scaleY");
							b2.setFloatValues((float) 0.90d);
							b2.setDuration((int) (0));
							b2.start();
							break;
							
						} case MotionEvent.ACTION_UP:
						{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
							b.setTarget(like);
							b.setPropertyName("scaleX");
							b.setFloatValues((float) 1);
							b.setDuration((int) (0));
							b.start();
							android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
							b2.setTarget(like);
							b2.setPropertyName("scaleY");
							b2.setFloatValues((float) 1);
							b2.setDuration((int) (0));
							b2.start();
							
							break;
						}default:{
							
							break;
						}
					}return false;
				}
			});
			
			android.graphics.drawable.GradientDrawable RD3 = new android.graphics.drawable.GradientDrawable(); 
			RD3.setColor(0xffffffff); RD3.setCornerRadius((float)50); 
			RD3.setStroke((int) 0, 0xffffffff);
			if (android.os.Build.VERSION.SDK_INT >= 21) {options.setElevation((float) 0);
			}
			android.content.res.ColorStateList RE3 = new android.content.res.ColorStateList(
			new int[][]{
			new int[]{}
			},
			new int[]{0xff9e9e9e}
			); android.graphics.drawable.RippleDrawable RDD3 = new android.graphics.drawable.RippleDrawable(RE3, RD3, null);
			options.setClickable(true); options.setBackground(RDD3);
			options.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View _view, MotionEvent _motionEvent) {
					switch (_motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
							b.setTarget(options);
							b.setPropertyName("scaleX");
							b.setFloatValues((float) 0.90d);
							b.setDuration((int) (0));
							b.start();
							android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
							b2.setTarget(options);
							b2.setPropertyName("scaleY");
							b2.setFloatValues((float) 0.90d);
							b2.setDuration((int) (0));
							b2.start();
							break;
							
						} case MotionEvent.ACTION_UP:
						{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
							b.setTarget(options);
							b.setPropertyName("scaleX");
							b.setFloatValues((float) 1);
							b.setDuration((int) (0));
							b.start();
							android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
							b2.setTarget(options);
							b2.setPropertyName("scaleY");
							b2.setFloatValues((float) 1);
							b2.setDuration((int) (0));
							b2.start();
							
							break;
						}default:{
							
							break;
						}
					}return false;
				}
			});
			
			android.graphics.drawable.GradientDrawable RD4 = new android.graphics.drawable.GradientDrawable(); 
			RD4.setColor(0xffffffff); RD4.setCornerRadius((float)2); 
			RD4.setStroke((int) 0, 0xffffffff);
			if (android.os.Build.VERSION.SDK_INT >= 21) {author.setElevation((float) 0);
			}
			android.content.res.ColorStateList RE4 = new android.content.res.ColorStateList(
			new int[][]{
			new int[]{}
			},
			new int[]{0xff9e9e9e}
			); android.graphics.drawable.RippleDrawable RDD4 = new android.graphics.drawable.RippleDrawable(RE4, RD4, null);
			author.setClickable(true); author.setBackground(RDD4);
			author.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View _view, MotionEvent _motionEvent) {
					switch (_motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
							b.setTarget(author);
							b.setPropertyName("scaleX");
							b.setFloatValues((float) 0.90d);
							b.setDuration((int) (0));
							b.start();
							android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
							b2.setTarget(author);
							b2.setPropertyName("scaleY");
							b2.setFloatValues((float) 0.90d);
							b2.setDuration((int) (0));
							b2.start();
							break;
							
						} case MotionEvent.ACTION_UP:
						{android.animation.ObjectAnimator b = new android.animation.ObjectAnimator();
							b.setTarget(author);
							b.setPropertyName("scaleX");
							b.setFloatValues((float) 1);
							b.setDuration((int) (0));
							b.start();
							android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();
							b2.setTarget(author);
							b2.setPropertyName("scaleY");
							b2.setFloatValues((float) 1);
							b2.setDuration((int) (0));
							b2.start();
							
							break;
						}default:{
							
							break;
						}
					}return false;
				}
			});
			// The comment count comes from comments_map by the post's pushkey; it shows "0" until
			// _getAllLikesComments has counted the post or when it has no comments.
			if (comments_map.containsKey(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString())) {
				comments_num.setText(comments_map.get(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).toString());
			}
			else {
				comments_num.setText("0");
			}
			// The like count scans every field of the post and counts those whose value prints as
			// "true"; the like button stores likes as fields named by a user's uid with "true" or
			// "false". Example: {title: "x", u1: "true", u2: "false", u3: "true"} gives "2 users
			// liked this".
			postLikes = listmap.get(listmap.size() - 1 - _position);
			// postKeys is filled from postLikes by the utility call and then read as that map's
			// keys; n walks the same indexes as the loop counter.
			SketchwareUtil.getAllKeysFromMap(postLikes, postKeys);
			n=0;
			likes=0;
			for(int _repeat156 = 0;_repeat156<postKeys.size();_repeat156++) {
				if (postLikes.get(postKeys.get((int)(n))).toString().equals("true")) {
					likes++;
				}
				n++;
			}
			likes_num.setText(String.valueOf((long)(likes)).concat(" users liked this"));
			// The viewer's own uid field picks the filled heart for "true" and the outline for
			// "false" or absence; any other value leaves whatever image the recycled row had.
			if (listmap.get(listmap.size() - 1 - _position).containsKey(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
				if (listmap.get(listmap.size() - 1 - _position).get(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString().equals("true")) {
					like.setImageResource(R.drawable.fave2_60);
				}
				else {
					if (listmap.get(listmap.size() - 1 - _position).get(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString().equals("false")) {
						like.setImageResource(R.drawable.fave1_60);
					}}
			}
			else {
				like.setImageResource(R.drawable.fave1_60);
			}
			// Tapping toggles the viewer's field on the post: "true" writes "false", "false"
			// writes "true", and a missing field writes "true"; other values write nothing. Only
			// the database is written, and the icon and count change when the query listener
			// delivers the updated post.
			like.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (listmap.get(listmap.size() - 1 - _position).containsKey(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
						if (listmap.get(listmap.size() - 1 - _position).get(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString().equals("true")) {
							mapvar = new HashMap<>();
							mapvar.put(FirebaseAuth.getInstance().getCurrentUser().getUid(),"false");
							Post.child(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).updateChildren(mapvar);
						}
						else {
							if (listmap.get(listmap.size() - 1 - _position).get(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString().equals("false")) {
								mapvar = new HashMap<>();
								mapvar.put(FirebaseAuth.getInstance().getCurrentUser().getUid(),"true");
								Post.child(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).updateChildren(mapvar);
							}}
					}
					else {
						mapvar = new HashMap<>();
						mapvar.put(FirebaseAuth.getInstance().getCurrentUser().getUid(),"true");
						Post.child(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()).updateChildren(mapvar);
					}
				}
			});
			// Builds one {"liked": uid} map for each field whose value is "true" and passes the
			// list to LikersViewActivity as a Gson JSON string in the "likedby" extra.
			likes_num.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					likers.clear();
					likemap = listmap.get(listmap.size() - 1 - _position);
					SketchwareUtil.getAllKeysFromMap(likemap, likepost_keys);
					like_n = 0;
					for(int _repeat14 = 0; _repeat14<likepost_keys.size() ; _repeat14++) {
						if (likemap.get(likepost_keys.get((int)(like_n))).toString().equals("true")) {
							
							HashMap<String, Object> likex = new HashMap<>();
							likex.put("liked", likepost_keys.get((int)(like_n)));
							likers.add(likex);
						}
						like_n++;
					}
					i.setClass(getApplicationContext(), LikersViewActivity.class);
					i.putExtra("likedby", new Gson().toJson(likers));
					startActivity(i);
				}
			});
			
			// save_inline is hidden first, then _savedmark1 shows it instead of save_outline when
			// prefs marks this pushkey "checked", so a recycled row starts from the correct icon.
			save_inline.setVisibility(View.GONE);
			_savedmark1(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString(), save_inline, save_outline);
			save_outline.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Saving builds a map of the row's shown name, author and title, the message
					// when present, a "Saved on" text, uid and pushkey, appends it to the
					// "saveposts" list and marks the pushkey "checked". The list is read, extended
					// and rewritten whole, so saving the same post twice stores two entries.
					savedMap = new HashMap<>();
					savedMap.put("name", poster.getText().toString());
					savedMap.put("author", author.getText().toString());
					savedMap.put("title", title.getText().toString());
					if (listmap.get(listmap.size() - 1 - _position).containsKey("msg")) {
						savedMap.put("msg", listmap.get(listmap.size() - 1 - _position).get("msg").toString());
					}
					// The date comes from the cal field, which _time_ago_mine set to the current
					// time when a row was last bound, formatted as a short month name, two-digit
					// day and four-digit year separated by slashes.
					savedMap.put("time", "Saved on ".concat(new SimpleDateFormat("MMM/dd/yyyy").format(cal.getTime())));
					savedMap.put("uid", listmap.get(listmap.size() - 1 - _position).get("uid").toString());
					savedMap.put("pushkey", listmap.get(listmap.size() - 1 - _position).get("pushkey").toString());
					// A missing "saveposts" entry defaults to "[]", so the first save starts from
					// an empty list.
					savelist = new Gson().fromJson(prefs.getString("saveposts", "[]"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					savelist.add(savedMap);
					prefs.edit().putString("saveposts", new Gson().toJson(savelist)).commit();
					SketchwareUtil.showMessage(getApplicationContext(), "saved");
					_savedmark2(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString(), save_inline, save_outline);
				}
			});
			// Unsaving removes every saved entry for this pushkey and marks it "notchecked",
			// swapping the icons back.
			save_inline.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					_savedmark3(listmap.get(listmap.size() - 1 - _position).get("pushkey").toString(), save_inline, save_outline);
					SketchwareUtil.showMessage(getApplicationContext(), "Unsaved");
				}
			});
			
			// Tapping the author starts PostFilterActivity after 200 ms with "filter" = "author"
			// stored in prefs and the shown author text as an extra.
			author.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					t = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									i.setClass(getApplicationContext(), PostFilterActivity.class);
									prefs.edit().putString("filter", "author").commit();
									i.putExtra("author", author.getText().toString());
									startActivity(i);
								}
							}); }  }; _timer.schedule(t, (int)(200));
				}
			});
		}
		
		/**
		 * The row count is the size of the list passed to the constructor, which is listmap for
		 * every adapter created here.
		 */
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		/**
		 * The holder keeps only the row view; onBindViewHolder looks up every child view again on
		 * each bind.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
		
	}
	/**
	 * Reads the whole comments node once, counts comments per post by their "pushkey" field into a
	 * new comments_map, then installs a fresh adapter over listmap so the counts show. Example:
	 * comments whose pushkeys are A, A and B give {A: "2", B: "1"}; comments without a pushkey
	 * field are skipped.
	 */
	public void _getAllLikesComments() {
		temp_lm.clear();
		// addListenerForSingleValueEvent delivers one snapshot and then detaches itself, so
		// nothing needs removing later and the counts do not follow new comments until the next
		// onStart.
		comments.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				// temp_lm is replaced with a new list here and cleared after counting, since it
				// only holds the maps for this pass.
				temp_lm = new ArrayList<>();
				try {
					GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
					for (DataSnapshot _data : _dataSnapshot.getChildren()) {
						HashMap<String, Object> _map = _data.getValue(_ind);
						temp_lm.add(_map);
					}
				}catch (Exception e)	{
					e.printStackTrace();
				}
				comments_map = new HashMap<>();
				com_count = 0;
				// com_count walks the same indexes as the loop counter, and each comment adds one
				// to the count under its pushkey.
				for(int _repeat22 = 0; _repeat22<temp_lm.size(); _repeat22++) {
					if (temp_lm.get((int)(com_count)).containsKey("pushkey")) {
						if (comments_map.containsKey(temp_lm.get((int)(com_count)).get("pushkey").toString())) {
							// Counts are kept as strings: an existing "2" is parsed, increased to
							// 3 and stored as "3" through the long cast, which drops the ".0" that
							// a double would print.
							comments_map.put(temp_lm.get((int)(com_count)).get("pushkey").toString(), String.valueOf((long)(Double.parseDouble(comments_map.get(temp_lm.get((int)(com_count)).get("pushkey").toString()).toString()) + 1)));
						}
						else {
							comments_map.put(temp_lm.get((int)(com_count)).get("pushkey").toString(), "1");
						}
					}
					com_count++;
				}
				temp_lm.clear();
				// Setting a new adapter and layout manager makes every visible row bind again, now
				// with the counts in comments_map.
				recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
				recyclerview1.setLayoutManager(new LinearLayoutManager(PublishersActivity.this));
				
			}
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
	}
	
	/**
	 * Shows _checked (the filled save icon at the call site) when prefs holds "checked" under the
	 * pushkey itself, and _not_checked otherwise, including for posts never saved.
	 */
	public void _savedmark1(final String _key, final ImageView _checked, final ImageView _not_checked) {
		if (prefs.getString(_key, "").equals("checked")) {
			_not_checked.setVisibility(View.GONE);
			_checked.setVisibility(View.VISIBLE);
		}
		else {
			_not_checked.setVisibility(View.VISIBLE);
			_checked.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Marks the pushkey "checked" with a synchronous commit and shows the filled icon; the saved
	 * list itself is appended by the caller.
	 */
	public void _savedmark2(final String _key, final ImageView _checked, final ImageView _not_checked) {
		prefs.edit().putString(_key, "checked").commit();
		_not_checked.setVisibility(View.GONE);
		_checked.setVisibility(View.VISIBLE);
	}
	/**
	 * Marks _key "notchecked", removes every saved entry whose pushkey equals _key from the
	 * "saveposts" list and writes the list back before swapping the icons.
	 */
	public void _savedmark3(final String _key, final ImageView _checked, final ImageView _not_checked) {
		prefs.edit().putString(_key, "notchecked").commit();
		savelist = new Gson().fromJson(prefs.getString("saveposts", "[]"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		// The loop runs from the end so removing index i does not shift the indexes still to be
		// visited; e.g. entries [A, B, A] with key A remove index 2, then index 0, leaving [B].
		for (int _i = savelist.size() - 1; _i > -1; _i--) {
			if (_key.equals(savelist.get(_i).get("pushkey"))) {
				savelist.remove(_i);
			}
		}
		prefs.edit().putString("saveposts", new Gson().toJson(savelist)).commit();
		_not_checked.setVisibility(View.VISIBLE);
		_checked.setVisibility(View.GONE);
	}
	
	
	/**
	 * Clickable span for the "See more" marker: a tap on a TextView whose text is Spannable copies
	 * the text between this span's start and end into object_clicked.
	 */
	private class ProfileSpan extends ClickableSpan { 
		@Override 
		public void onClick(View p1) {
			if(p1 instanceof TextView) {
				if (((TextView) p1).getText() instanceof Spannable) {
					Spannable s = (Spannable) ((TextView) p1).getText();
					// The span finds its own range in the text with getSpanStart and getSpanEnd,
					// so one class serves every match without storing offsets.
					int start = s.getSpanStart(this);
					int end = s.getSpanEnd(this);
					object_clicked = s.subSequence(start, end).toString();
				}
				
			}
		} 
		/**
		 * The span draws in bold blue without the default link underline.
		 */
		@Override 
		public void updateDrawState(TextPaint p1) { 
			p1.setUnderlineText(false); 
			p1.setColor(Color.parseColor("#2196F3")); 
			p1.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)); 
		}
	}
	
	/**
	 * Wraps str in a SpannableString and attaches a new ProfileSpan to every literal "See more"
	 * match, so a message that itself contains the phrase gets a span there too;
	 * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
	 */
	private void updateSpan(String str, TextView textview) {
		final SpannableString spannableString = new SpannableString(str);
		Pattern pattern = Pattern.compile("See more");
		Matcher matcher = pattern.matcher(str);
		while (matcher.find()) {
			final int start = matcher.start();
			final int end = matcher.end();
			spannableString.setSpan(new ProfileSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textview.setText(spannableString);
	}
	/**
	 * LinkMovementMethod is required for ClickableSpan taps to reach the span; it is set on the
	 * view before the spanned text is applied.
	 */
	public void _textview_mh(final TextView _textview, final String _string) {
		_textview.setMovementMethod(LinkMovementMethod.getInstance());
		
		updateSpan(_string, _textview);
	}
	
	/**
	 * Shows _s in a short toast using the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's left edge in window coordinates, the first element that
	 * getLocationInWindow writes; getLocationY returns the second, the top edge.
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
	 * Returns a value from _min to _max inclusive: nextInt(_max - _min + 1) yields 0 to _max -
	 * _min and _min is added, so 3 and 5 give nextInt(3) + 3, that is 3, 4 or 5. _max below _min
	 * makes the bound zero or negative and nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked flag is true, as doubles; the sparse array also holds
	 * unchecked entries, which are skipped. Example: flags {1: true, 3: false, 4: true} give [1.0,
	 * 4.0].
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
	 * Converts dp to px with the current display density; at density 2.0, 16 dp gives 32.0 px.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width and height are the display metrics of the current resources in pixels, so they change
	 * with orientation.
	 */
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
