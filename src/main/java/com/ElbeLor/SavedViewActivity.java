/*
 * Shows the user's saved posts, newest first, in a RecyclerView. The posts are read from a JSON
 * list stored under "saveposts" in the private preferences file "f". onStart parses that JSON into
 * listmap and puts a Recyclerview1Adapter over the same list, so the adapter's item count and the
 * row handlers always see one shared list. Each row offers Copy, Share and Delete from a popup
 * menu, and a tap on the row's text opens ReaderActivity with the post's fields. Delete marks the
 * post's pushkey as "notchecked", rewrites "saveposts" from the shortened list, then calls
 * _refresh and _savedlabel_gone so the screen matches the stored data.
 */
package com.ElbeLor;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SavedViewActivity extends AppCompatActivity {
	
	/**
	 * Data index of the row bound most recently, written on every onBindViewHolder call.
	 */
	private double position = 0;
	/**
	 * Text built for the share intent; it is rebuilt each time Share is picked.
	 */
	private String shareText = "";
	/**
	 * Holds the text of the span last tapped through ProfileSpan; updateSpan only creates spans
	 * over "See more", so that is the only value it can receive.
	 */
	private String object_clicked = "";
	
	private ArrayList<HashMap<String, Object>> savedList = new ArrayList<>();
	/**
	 * The saved posts as parsed from "saveposts", kept in the order they were stored; rows read it
	 * back to front.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<String> userString = new ArrayList<>();
	
	/**
	 * One intent is reused for every ReaderActivity launch; each launch overwrites the same four
	 * extras, so no value from an earlier tap is carried over.
	 */
	private Intent openIntent = new Intent();
	/**
	 * Private preferences file "f", which holds the "saveposts" JSON and one "notchecked" flag per
	 * deleted post's pushkey.
	 */
	private SharedPreferences prefs;
	/**
	 * One builder is shared by all delete dialogs; each Delete pick sets its title, message and
	 * both buttons again before creating the dialog.
	 */
	private AlertDialog.Builder dialogBuilder;
	
	private LinearLayout action;
	private TextView textview1;
	private NestedScrollView vscroll1;
	private ImageView saves;
	private TextView top_title;
	private RecyclerView recyclerview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.saved_view);
		// Views and preferences must be looked up before initializeLogic, which styles the action
		// view and the saves icon.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		action = findViewById(R.id.action);
		textview1 = findViewById(R.id.textview1);
		vscroll1 = findViewById(R.id.vscroll1);
		saves = findViewById(R.id.saves);
		top_title = findViewById(R.id.top_title);
		recyclerview1 = findViewById(R.id.recyclerview1);
		prefs = getSharedPreferences("f", Activity.MODE_PRIVATE);
		dialogBuilder = new AlertDialog.Builder(this);
	}
	
	private void initializeLogic() {
		// The status bar colour API exists only from API 21, so it is guarded; the
		// light-status-bar flag on the next line makes the status icons dark on the white bar.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(0xFFFFFFFF);
		}
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		GradientDrawable action_gd = new GradientDrawable();
		action_gd.setColor(0xFFFFFFFF);
		action_gd.setCornerRadius(0);
		// getDip(0) is zero pixels, so the white stroke draws nothing visible.
		action_gd.setStroke((int) getDip(0), 0xFFFFFFFF);
		action.setBackground(action_gd);
		if (Build.VERSION.SDK_INT >= 21) {action.setElevation(10);
		}
		saves.setColorFilter(0xFF424242, PorterDuff.Mode.SRC_ATOP);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// This check runs before listmap is reloaded below, so on the first start it sees the
		// empty initial list. Rows bound later call _savedlabel_gone, which sets the label again
		// from the loaded list.
		if (listmap.size() == 0) {
			textview1.setVisibility(View.VISIBLE);
		}
		else {
			textview1.setVisibility(View.GONE);
		}
		// When nothing is saved, no adapter is set and listmap keeps its earlier contents.
		if (!prefs.getString("saveposts", "").equals("")) {
			// Gson rebuilds the stored list as maps from string keys to plain objects. Each start
			// replaces listmap with a new list, and the new adapter is built over that same list.
			listmap = new Gson().fromJson(prefs.getString("saveposts", ""), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
			recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
			recyclerview1.setLayoutManager(new LinearLayoutManager(this));
		}
	}
	
	
	/**
	 * Gives a view a rounded background from colour strings, optionally wrapped in a grey ripple,
	 * with an optional press-to-shrink effect. Color.parseColor throws IllegalArgumentException on
	 * strings it cannot parse.
	 */
	public void _GradientDrawable(final View _view, final double _radii, final double _stroke, final double _shadown, final String _color, final String _strokecolor, final boolean _ripple, final boolean _animate, final double _animDuration) {
		GradientDrawable SketchUi = new GradientDrawable();
		
		if (_ripple) {
			SketchUi.setColor(Color.parseColor(_color)); SketchUi.setCornerRadius((int)_radii);
			// With a ripple, the shape becomes the ripple's content layer, and the view is made
			// clickable so the ripple can show on touch.
			SketchUi.setStroke((int) _stroke, Color.parseColor(_strokecolor)); if (android.os.Build.VERSION.SDK_INT >= 21) _view.setElevation((int) _shadown); android.content.res.ColorStateList clrSt = new android.content.res.ColorStateList(new int[][]{
					new int[]{}}, new int[]{Color.parseColor("#9e9e9e")}); android.graphics.drawable.RippleDrawable rp = new android.graphics.drawable.RippleDrawable(clrSt, SketchUi, null); _view.setClickable(true); _view.setBackground(rp);
		} else {
			SketchUi.setColor(Color.parseColor(_color)); SketchUi.setCornerRadius((int)_radii);
			SketchUi.setStroke((int) _stroke, Color.parseColor(_strokecolor)); _view.setBackground(SketchUi); if (android.os.Build.VERSION.SDK_INT >= 21) _view.setElevation((int) _shadown);
		}
		if (_animate) {
			// On press the view scales to 0.9 in both axes and on release back to 1. The listener
			// returns false so the touch still reaches click handlers.
			_view.setOnTouchListener(new View.OnTouchListener() { public boolean onTouch(View v, MotionEvent event){ switch (event.getAction()){case MotionEvent.ACTION_DOWN: ObjectAnimator animY = new ObjectAnimator(); animY.setTarget(_view); animY.setPropertyName("scaleX"); animY.setFloatValues(0.9f); animY.setDuration((int) _animDuration); animY.start();
					ObjectAnimator animX = new ObjectAnimator(); animX.setTarget(_view); animX.setPropertyName("scaleY"); animX.setFloatValues(0.9f); animX.setDuration((int) _animDuration); animX.start();
					break;
					case MotionEvent.ACTION_UP: ObjectAnimator animY1 = new ObjectAnimator(); animY1.setTarget(_view); animY1.setPropertyName("scaleX"); animY1.setFloatValues((float) 1); animY1.setDuration((int) _animDuration); animY1.start();
						ObjectAnimator animX1 = new ObjectAnimator(); animX1.setTarget(_view); animX1.setPropertyName("scaleY"); animX1.setFloatValues((float) 1); animX1.setDuration((int) _animDuration); animX1.start();
						break;
					default:
					break;
				}return false;}});
		}
	}
	
	
	/**
	 * Replacing the layout manager recycles the current rows and lays them out again, which
	 * rebinds them from listmap after a delete without any adapter notify calls.
	 */
	public void _refresh() {
		recyclerview1.setLayoutManager(new LinearLayoutManager(this));
	}
	
	
	public void _color_image(final ImageView _view, final String _color) {
		_view.setColorFilter(Color.parseColor(_color), PorterDuff.Mode.SRC_ATOP);
	}
	
	
	/**
	 * Shows the empty-list label only while listmap has no entries; delete and every row bind call
	 * this so the label follows the list.
	 */
	public void _savedlabel_gone() {
		if (listmap.size() == 0) {
			textview1.setVisibility(View.VISIBLE);
		}
		else {
			textview1.setVisibility(View.GONE);
		}
	}
	
	
	public void _textview_mh(final TextView _textview, final String _txt) {
		// LinkMovementMethod is what passes taps to the ClickableSpan set by updateSpan; without
		// it the "See more" span would not react.
		_textview.setMovementMethod(LinkMovementMethod.getInstance()); updateSpan(_txt, _textview);
	}
	/**
	 * Clickable span for the "See more" marker; a tap only records the spanned text in
	 * object_clicked.
	 */
	private class ProfileSpan extends ClickableSpan {
		@Override
		public void onClick(View widget) {
			if (widget instanceof TextView) {
				TextView tv = (TextView) widget;
				if (tv.getText() instanceof Spannable) {
					Spannable spanText = (Spannable) tv.getText();
					// The span looks up its own range in the view's text, so the recorded text is
					// exactly what the span covers.
					int start = spanText.getSpanStart(this); int end = spanText.getSpanEnd(this);
					object_clicked = spanText.subSequence(start, end).toString();
				}
			}
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {
			// Draws the marker in bold blue without an underline, unlike the default link style.
			ds.setUnderlineText(false);
			ds.setColor(Color.parseColor("#2196F3"));
			ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		}
	}
	
	
	private void updateSpan(final String text, final TextView textView) {
		// The pattern has no special regex characters, so it matches the literal words. Every
		// occurrence is spanned, including any inside the message's own first 199 characters.
		SpannableString strSpan = new SpannableString(text); String regexPattern = "See more"; Matcher matcher = Pattern.compile(regexPattern).matcher(text);
		while (matcher.find()) {
			strSpan.setSpan(new ProfileSpan(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(strSpan);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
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
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: for min 1 and max 6, nextInt(6) gives 0 to 5, and adding 1
		// gives 1 to 6. If max is less than min the bound is not positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		// The sparse array can hold positions that were unchecked later, so only entries whose
		// value is true are returned, as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts a dp count to pixels for this display, e.g. 10 dp on a 2.0-density screen gives
		// 20.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Adapter over the same list object as listmap, so getItemCount and the index arithmetic in
	 * onBindViewHolder stay in step after removals.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _parent, int _vt) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with no parent drops the layout's root params, so full-width, wrap-height
			// params are set by hand.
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
			
			// Called on every bind, so the empty label is hidden once any row has been bound.
			_savedlabel_gone();
			_view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Saved rows hide the counters, like, comment, save icons and borders this layout
			// shares with other lists.
			comments_num.setVisibility(View.GONE);
			save_inline.setVisibility(View.GONE);
			save_outline.setVisibility(View.GONE);
			likes_num.setVisibility(View.GONE);
			read_num.setVisibility(View.GONE);
			linear8.setVisibility(View.GONE);
			linear3.setVisibility(View.GONE);
			border.setVisibility(View.GONE);
			border2.setVisibility(View.GONE);
			like.setVisibility(View.GONE);
			comment.setVisibility(View.GONE);
			// Items are shown in reverse order, newest saved post first
			position = listmap.size() - 1 - _position;
			title.setText(listmap.get(listmap.size() - 1 - _position).get("title").toString());
			if (listmap.get(listmap.size() - 1 - _position).containsKey("msg")) {
				// Messages under 200 characters are shown in full. Longer ones keep their first
				// 199 characters plus "... See more": a 250-character message becomes 199 + 12 =
				// 211 characters, with the marker made clickable.
				if (listmap.get(listmap.size() - 1 - _position).get("msg").toString().length() < 200) {
					content.setText(listmap.get(listmap.size() - 1 - _position).get("msg").toString());
				}
				else {
					_textview_mh(content, listmap.get(listmap.size() - 1 - _position).get("msg").toString().substring(0, 199).concat("... See more"));
				}
			}
			else {
				// A post with no "msg" key shows the fixed text "Nothing".
				content.setText("Nothing");
			}
			author.setText(listmap.get(listmap.size() - 1 - _position).get("author").toString());
			// The next blocks give save_outline, comment, like, options and author each a white
			// rounded background with a grey ripple, radius 50 for the icons and 2 for author.
			GradientDrawable GG = new GradientDrawable(); GG.setColor(0xFFFFFFFF);
			GG.setCornerRadius(50); GG.setStroke(0, 0xFFFFFFFF); if (android.os.Build.VERSION.SDK_INT >= 21) save_outline.setElevation(0); android.content.res.ColorStateList cl = new android.content.res.ColorStateList(new int[][]{
					new int[]{}}, new int[]{Color.parseColor("#9e9e9e")}); android.graphics.drawable.RippleDrawable rd = new android.graphics.drawable.RippleDrawable(cl, GG, null); save_outline.setClickable(true); save_outline.setBackground(rd);
			// With zero duration the press effect jumps to 0.9 scale at once and back to 1 on
			// release. Returning false leaves the click to the view's own listener, as the options
			// button needs.
			save_outline.setOnTouchListener(new View.OnTouchListener() { public boolean onTouch(View v, MotionEvent event){ switch (event.getAction()){case MotionEvent.ACTION_DOWN: ObjectAnimator animY = new ObjectAnimator(); animY.setTarget(save_outline); animY.setPropertyName("scaleX"); animY.setFloatValues(0.9f); animY.setDuration((int) 0); animY.start();
					ObjectAnimator animX = new ObjectAnimator(); animX.setTarget(save_outline); animX.setPropertyName("scaleY"); animX.setFloatValues(0.9f); animX.setDuration((int) 0); animX.start();
					break;
					case MotionEvent.ACTION_UP: ObjectAnimator animY1 = new ObjectAnimator(); animY1.setTarget(save_outline); animY1.setPropertyName("scaleX"); animY1.setFloatValues((float) 1); animY1.setDuration((int) 0); animY1.start();
						ObjectAnimator animX1 = new ObjectAnimator(); animX1.setTarget(save_outline); animX1.setPropertyName("scaleY"); animX1.setFloatValues((float) 1); animX1.setDuration((int) 0); animX1.start();
						break;
					default:
					break;
				}return false;}});
			GradientDrawable GG2 = new GradientDrawable(); GG2.setColor(0xFFFFFFFF);
			GG2.setCornerRadius(50); GG2.setStroke(0, 0xFFFFFFFF); if (android.os.Build.VERSION.SDK_INT >= 21) comment.setElevation(0); android.content.res.ColorStateList cl2 = new android.content.res.ColorStateList(new int[][]{
					new int[]{}}, new int[]{Color.parseColor("#9e9e9e")}); android.graphics.drawable.RippleDrawable rd2 = new android.graphics.drawable.RippleDrawable(cl2, GG2, null); comment.setClickable(true); comment.setBackground(rd2);
			comment.setOnTouchListener(new View.OnTouchListener() { public boolean onTouch(View v, MotionEvent event){ switch (event.getAction()){case MotionEvent.ACTION_DOWN: ObjectAnimator animY = new ObjectAnimator(); animY.setTarget(comment); animY.setPropertyName("scaleX"); animY.setFloatValues(0.9f); animY.setDuration((int) 0); animY.start();
					ObjectAnimator animX = new ObjectAnimator(); animX.setTarget(comment); animX.setPropertyName("scaleY"); animX.setFloatValues(0.9f); animX.setDuration((int) 0); animX.start();
					break;
					case MotionEvent.ACTION_UP: ObjectAnimator animY1 = new ObjectAnimator(); animY1.setTarget(comment); animY1.setPropertyName("scaleX"); animY1.setFloatValues((float) 1); animY1.setDuration((int) 0); animY1.start();
						ObjectAnimator animX1 = new ObjectAnimator(); animX1.setTarget(comment); animX1.setPropertyName("scaleY"); animX1.setFloatValues((float) 1); animX1.setDuration((int) 0); animX1.start();
						break;
					default:
					break;
				}return false;}});
			GradientDrawable GG3 = new GradientDrawable(); GG3.setColor(0xFFFFFFFF);
			GG3.setCornerRadius(50); GG3.setStroke(0, 0xFFFFFFFF); if (android.os.Build.VERSION.SDK_INT >= 21) like.setElevation(0); android.content.res.ColorStateList cl3 = new android.content.res.ColorStateList(new int[][]{
					new int[]{}}, new int[]{Color.parseColor("#9e9e9e")}); android.graphics.drawable.RippleDrawable rd3 = new android.graphics.drawable.RippleDrawable(cl3, GG3, null); like.setClickable(true); like.setBackground(rd3);
			like.setOnTouchListener(new View.OnTouchListener() { public boolean onTouch(View v, MotionEvent event){ switch (event.getAction()){case MotionEvent.ACTION_DOWN: ObjectAnimator animY = new ObjectAnimator(); animY.setTarget(like); animY.setPropertyName("scaleX"); animY.setFloatValues(0.9f); animY.setDuration((int) 0); animY.start();
					ObjectAnimator animX = new ObjectAnimator(); animX.setTarget(like); animX.setPropertyName("scaleY"); animX.setFloatValues(0.9f); animX.setDuration((int) 0); animX.start();
					break;
					case MotionEvent.ACTION_UP: ObjectAnimator animY1 = new ObjectAnimator(); animY1.setTarget(like); animY1.setPropertyName("scaleX"); animY1.setFloatValues((float) 1); animY1.setDuration((int) 0); animY1.start();
						ObjectAnimator animX1 = new ObjectAnimator(); animX1.setTarget(like); animX1.setPropertyName("scaleY"); animX1.setFloatValues((float) 1); animX1.setDuration((int) 0); animX1.start();
						break;
					default:
					break;
				}return false;}});
			GradientDrawable GG4 = new GradientDrawable(); GG4.setColor(0xFFFFFFFF);
			GG4.setCornerRadius(50); GG4.setStroke(0, 0xFFFFFFFF); if (android.os.Build.VERSION.SDK_INT >= 21) options.setElevation(0); android.content.res.ColorStateList cl4 = new android.content.res.ColorStateList(new int[][]{
					new int[]{}}, new int[]{Color.parseColor("#9e9e9e")}); android.graphics.drawable.RippleDrawable rd4 = new android.graphics.drawable.RippleDrawable(cl4, GG4, null); options.setClickable(true); options.setBackground(rd4);
			options.setOnTouchListener(new View.OnTouchListener() { public boolean onTouch(View v, MotionEvent event){ switch (event.getAction()){case MotionEvent.ACTION_DOWN: ObjectAnimator animY = new ObjectAnimator(); animY.setTarget(options); animY.setPropertyName("scaleX"); animY.setFloatValues(0.9f); animY.setDuration((int) 0); animY.start();
					ObjectAnimator animX = new ObjectAnimator(); animX.setTarget(options); animX.setPropertyName("scaleY"); animX.setFloatValues(0.9f); animX.setDuration((int) 0); animX.start();
					break;
					case MotionEvent.ACTION_UP: ObjectAnimator animY1 = new ObjectAnimator(); animY1.setTarget(options); animY1.setPropertyName("scaleX"); animY1.setFloatValues((float) 1); animY1.setDuration((int) 0); animY1.start();
						ObjectAnimator animX1 = new ObjectAnimator(); animX1.setTarget(options); animX1.setPropertyName("scaleY"); animX1.setFloatValues((float) 1); animX1.setDuration((int) 0); animX1.start();
						break;
					default:
					break;
				}return false;}});
			GradientDrawable GG5 = new GradientDrawable(); GG5.setColor(0xFFFFFFFF);
			GG5.setCornerRadius(2); GG5.setStroke(0, 0xFFFFFFFF); if (android.os.Build.VERSION.SDK_INT >= 21) author.setElevation(0); android.content.res.ColorStateList cl5 = new android.content.res.ColorStateList(new int[][]{
					new int[]{}}, new int[]{Color.parseColor("#9e9e9e")}); android.graphics.drawable.RippleDrawable rd5 = new android.graphics.drawable.RippleDrawable(cl5, GG5, null); author.setClickable(true); author.setBackground(rd5);
			author.setOnTouchListener(new View.OnTouchListener() { public boolean onTouch(View v, MotionEvent event){ switch (event.getAction()){case MotionEvent.ACTION_DOWN: ObjectAnimator animY = new ObjectAnimator(); animY.setTarget(author); animY.setPropertyName("scaleX"); animY.setFloatValues(0.9f); animY.setDuration((int) 0); animY.start();
					ObjectAnimator animX = new ObjectAnimator(); animX.setTarget(author); animX.setPropertyName("scaleY"); animX.setFloatValues(0.9f); animX.setDuration((int) 0); animX.start();
					break;
					case MotionEvent.ACTION_UP: ObjectAnimator animY1 = new ObjectAnimator(); animY1.setTarget(author); animY1.setPropertyName("scaleX"); animY1.setFloatValues((float) 1); animY1.setDuration((int) 0); animY1.start();
						ObjectAnimator animX1 = new ObjectAnimator(); animX1.setTarget(author); animX1.setPropertyName("scaleY"); animX1.setFloatValues((float) 1); animX1.setDuration((int) 0); animX1.start();
						break;
					default:
					break;
				}return false;}});
			options.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View _view) {
					// The menu items are matched by title below, so the strings added here and the
					// case labels must stay identical.
					PopupMenu m = new PopupMenu(SavedViewActivity.this, options); m.getMenu().add("Copy");
					m.getMenu().add("Share"); m.getMenu().add("Delete"); m.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() { 
						public boolean onMenuItemClick(MenuItem item) {
							switch (item.getTitle().toString()) {
								case "Copy":
								((ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard",listmap.get(listmap.size() - 1 - _position).get("title").toString().concat("\n\u270d\ufe0f".concat(listmap.get(listmap.size() - 1 - _position).get("author").toString().concat("\n\n".concat(listmap.get(listmap.size() - 1 - _position).containsKey("msg") ? listmap.get(listmap.size() - 1 - _position).get("msg").toString() : "No content")))))); SketchwareUtil.showMessage(getApplicationContext(), "Copied");
								return true;
								case "Share":
								// The shared text has the same layout as the copied text; the
								// chooser lets the user pick the receiving app each time.
								shareText = listmap.get(listmap.size() - 1 - _position).get("title").toString().concat("\n\u270d\ufe0f".concat(listmap.get(listmap.size() - 1 - _position).get("author").toString().concat("\n\n".concat(listmap.get(listmap.size() - 1 - _position).containsKey("msg") ? listmap.get(listmap.size() - 1 - _position).get("msg").toString() : "No content")))); Intent shareIntent = new Intent(Intent.ACTION_SEND);
									shareIntent.setType("text/plain"); shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
									startActivity(Intent.createChooser(shareIntent, "Share using"));
									return true;
									case "Delete":
									// The entry is located when Delete is confirmed, from
									// listmap's size at that moment and the position captured at
									// bind time.
									dialogBuilder.setTitle("Delete post?"); dialogBuilder.setMessage("are you sure to delete this post?"); dialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
										 
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// The pushkey flag must be written before the remove
											// below, because it reads the map that the remove
											// drops. commit writes synchronously, so the flag is
											// stored before the list is rewritten.
											prefs.edit().putString((listmap.get(listmap.size() - 1 - _position).get("pushkey").toString()), "notchecked").commit();
											// Removing from listmap also shrinks the adapter's
											// list, since both names refer to the same object.
											listmap.remove(listmap.size() - 1 - _position);
											// The shortened list is serialised back to
											// "saveposts", so onStart reloads it without the
											// deleted post.
											prefs.edit().putString("saveposts", new Gson().toJson(listmap)).commit();
											// Rebinds the rows so the remaining posts get indexes
											// and click handlers that match the shortened list.
											_refresh();
											
											_savedlabel_gone();
											SketchwareUtil.showMessage(getApplicationContext(), "Deleted");
										}
									}); dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
										 
										@Override
										public void onClick(DialogInterface dialog, int which) {}
									}); dialogBuilder.create().show();
									return true;
									default:
									return false;
								}
							} }); m.show();
					}
					});
					// A tap on the text opens ReaderActivity with the full message, not the
					// 199-character preview. Author and title come trimmed from the row's views.
					content.setOnClickListener(new View.OnClickListener() { 
						public void onClick(View _view) {
							openIntent.setClass(getApplicationContext(), ReaderActivity.class); openIntent.putExtra("author", author.getText().toString().trim()); openIntent.putExtra("title", title.getText().toString().trim());
							if (listmap.get(listmap.size() - 1 - _position).containsKey("msg")) {
								openIntent.putExtra("content", listmap.get(listmap.size() - 1 - _position).get("msg").toString());
							}
							else {
								openIntent.putExtra("content", "No content");
							}
							// Posts without a "category" key are sent as "Uncategorised".
							if (listmap.get(listmap.size() - 1 - _position).containsKey("category")) {
								openIntent.putExtra("category", listmap.get(listmap.size() - 1 - _position).get("category").toString());
							}
							else {
								openIntent.putExtra("category", "Uncategorised");
							} startActivity(openIntent);
							
						} })
						;}
						
						@Override
						public int getItemCount() {
							// Counts _data, which is the same list bound from listmap, so the
							// count drops as soon as a delete removes an entry.
							return _data.size();
						}
						
						/**
						 * Holds no view references, so onBindViewHolder looks up every child view
						 * again on each bind.
						 */
						public class ViewHolder extends RecyclerView.ViewHolder {
							public ViewHolder(View v) {
								super(v);
							}
						}
					}
				}
