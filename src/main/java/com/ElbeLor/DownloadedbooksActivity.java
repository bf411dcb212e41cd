/*
 * Lists the books the user has downloaded. The list is kept as a JSON array of maps in shared
 * preferences under "downbooks", and each book's PDF is looked up in the public Download folder by
 * its title. onCreate asks for storage permissions, initializeLogic styles the window, and onStart
 * rebuilds the list from preferences every time the screen returns. Each row can open the PDF in
 * PdfreaderActivity, redownload it through a hidden WebView and DownloadManager when the file is
 * gone, or open a menu to copy, share, report or delete the book. Deleting writes the shorter list
 * back to preferences, so the next onStart shows the same state.
 */
package com.ElbeLor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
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
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class DownloadedbooksActivity extends AppCompatActivity {

	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();

	private double lineCount = 0;
	private HashMap<String, Object> readbook = new HashMap<>();
	private String shareLink = "";
	private ArrayList<HashMap<String, Object>> downlist = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> bookslistmap = new ArrayList<>();
	private ArrayList<String> bookString = new ArrayList<>();

	/**
	 * One intent is reused for every READ tap; its "path" extra is overwritten before each start.
	 */
	private Intent pdfIntent = new Intent();
	private Intent downloadIntent = new Intent();

	private LinearLayout linear1;
	private LinearLayout action;
	private TextView textview1;
	private NestedScrollView vscroll1;
	private ImageView saves;
	private TextView top_title;
	private RecyclerView recyclerview1;

	private SharedPreferences prefs;
	private SharedPreferences downloadPrefs;
	private AlertDialog.Builder downloadDialog;
	private AlertDialog.Builder deleteDialog;
	private AlertDialog.Builder infoDialog;
	/**
	 * The child listener watches this node from initialize until onDestroy removes it.
	 */
	private DatabaseReference books = _firebase.getReference("books");
	private ChildEventListener _books_child_listener;
	/**
	 * Holds the receivers still waiting for a redownload to finish. Each one removes itself when
	 * its download completes, and onDestroy unregisters whatever is left so none outlive the
	 * activity.
	 */
	private ArrayList<BroadcastReceiver> downloadReceivers = new ArrayList<>();

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.downloadedbooks);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);

		// If either permission is missing, both are requested at once. initializeLogic then waits
		// for onRequestPermissionsResult, so the window styling runs on only one of the two paths.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the request code is checked, not grantResults, so initializeLogic runs whether the
		// user grants or denies.
		if (requestCode == 1000) {
			initializeLogic();
		}
	}

	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);

		action = findViewById(R.id.action);

		textview1 = findViewById(R.id.textview1);

		vscroll1 = findViewById(R.id.vscroll1);

		saves = findViewById(R.id.saves);

		top_title = findViewById(R.id.top_title);

		recyclerview1 = findViewById(R.id.recyclerview1);

		prefs = getSharedPreferences("f", Activity.MODE_PRIVATE);
		// Holds the saved book list under the key "downbooks"; onStart reads it and the delete
		// action writes it.
		downloadPrefs = getSharedPreferences("downl", Activity.MODE_PRIVATE);
		downloadDialog = new AlertDialog.Builder(this);
		deleteDialog = new AlertDialog.Builder(this);
		infoDialog = new AlertDialog.Builder(this);

		// Each callback decodes the child into a map of strings to objects. The listener is
		// attached here, before any permission check, and detached in onDestroy.
		_books_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();

				HashMap<String, Object> _childValue = _param1.getValue(_ind);

			}

			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();

				HashMap<String, Object> _childValue = _param1.getValue(_ind);

			}

			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {

			}

			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();

				HashMap<String, Object> _childValue = _param1.getValue(_ind);

			}

			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();

			}
		};
		books.addChildEventListener(_books_child_listener);
	}

	private void initializeLogic() {
		// On API 21 and up the window draws the status bar itself in opaque white. The
		// light-status-bar flag below makes the bar's icons dark so they stay visible on white.
		if (Build.VERSION.SDK_INT >= 21) {
			Window w = getWindow(); // status bar
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.setStatusBarColor(0xFFFFFFFF);
		}
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(0xFFFFFFFF);
		GG.setCornerRadius((float) 0);
		GG.setStroke((int) 0, 0xFFFFFFFF);
		// Gives the top bar a plain white square background, raised by elevation 15 on API 21+ so
		// it casts a shadow over the list.
		action.setBackground(GG);
		if (Build.VERSION.SDK_INT >= 21) action.setElevation((float)15);
		// When this runs from onCreate, onStart has not yet loaded the list, so bookslistmap is
		// empty and the empty label shows. Binding rows later calls _savedlabel_gone again and
		// hides it.
		_savedlabel_gone();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		books.removeEventListener(_books_child_listener);
		// Each onComplete removes itself from this list before unregistering, so this loop only
		// sees receivers whose download has not finished; unregistering the same receiver twice
		// would throw.
		for (BroadcastReceiver _receiver : downloadReceivers) unregisterReceiver(_receiver);
	}

	@Override
	public void onStart() {
		super.onStart();
		// An empty string means nothing was ever saved. In that case no adapter is set and
		// bookslistmap keeps its current contents.
		if (!downloadPrefs.getString("downbooks", "").equals("")) {
			// Gson rebuilds an ArrayList of HashMaps. The adapter is given this same list object,
			// so removing from bookslistmap also changes the adapter's item count.
			bookslistmap = new Gson().fromJson(downloadPrefs.getString("downbooks", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			recyclerview1.setAdapter(new Recyclerview1Adapter(bookslistmap));
			recyclerview1.setLayoutManager(new LinearLayoutManager(DownloadedbooksActivity.this));
		}
	}

	/**
	 * Rows read from bookslistmap in reverse, so the last saved book appears at the top; _data
	 * only supplies the count.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {

		ArrayList<HashMap<String, Object>> _data;

		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The row is inflated without a parent, so its root gets no layout params from XML;
			// the params set next make the row span the full width.
			View _v = _inflater.inflate(R.layout.books, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}

		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;

			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout border2 = _view.findViewById(R.id.border2);
			final TextView download = _view.findViewById(R.id.download);
			final ImageView book_img = _view.findViewById(R.id.book_img);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final TextView book_author = _view.findViewById(R.id.book_author);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final TextView book_description = _view.findViewById(R.id.book_description);
			final LinearLayout border1 = _view.findViewById(R.id.border1);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final TextView book_title = _view.findViewById(R.id.book_title);
			final ImageView book_dots = _view.findViewById(R.id.book_dots);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final TextView language = _view.findViewById(R.id.language);
			final TextView booksize = _view.findViewById(R.id.booksize);
			final TextView download_num = _view.findViewById(R.id.download_num);

			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_view.setLayoutParams(_lp);
			// Blue rounded background wrapped in a grey ripple, so a tap shows feedback over the
			// button colour.
			android.graphics.drawable.GradientDrawable download_color3 = new android.graphics.drawable.GradientDrawable();
			download_color3.setColor(0xFF2196F3);
			download_color3.setCornerRadius((float) 10);
			download_color3.setStroke((int) 0, 0xFF2196F3);
			if (Build.VERSION.SDK_INT >= 21) {
				download.setElevation((float)0);
			}
			ColorStateList download_ripclr3 = new ColorStateList(
			new int[][] { new int[] {}, },
			new int[] { Color.parseColor("#9e9e9e") });
			RippleDrawable download_rip3 = new RippleDrawable(download_ripclr3, download_color3, null);
			download.setClickable(true);
			download.setBackground(download_rip3);
			// Shrinks the button to 90 percent on press and restores it on release, with zero
			// duration so it snaps. Returning false passes the event on to the click listener
			// below.
			download.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction()) {
						case MotionEvent.ACTION_DOWN: 
							android.animation.ObjectAnimator a1 = new android.animation.ObjectAnimator();{
								a1.setTarget(download);
								a1.setPropertyName("scaleX");
								a1.setFloatValues((float)0.9);
								a1.setDuration((int)0);
								a1.start();
							}
							android.animation.ObjectAnimator a2 = new android.animation.ObjectAnimator();{
								a2.setTarget(download);
								a2.setPropertyName("scaleY");
								a2.setFloatValues((float)0.9);
								a2.setDuration((int)0);
								a2.start();
							}
							break;
						case MotionEvent.ACTION_UP: 
						android.animation.ObjectAnimator b1 = new android.animation.ObjectAnimator();{
							b1.setTarget(download);
							b1.setPropertyName("scaleX");
							b1.setFloatValues((float)1);
							b1.setDuration((int)0);
							b1.start();
						}
						android.animation.ObjectAnimator b2 = new android.animation.ObjectAnimator();{
							b2.setTarget(download);
							b2.setPropertyName("scaleY");
							b2.setFloatValues((float)1);
							b2.setDuration((int)0);
							b2.start();
						}
						break;
						default:
							break;
					}
					return false;
				}
			});
			// Called for every bound row, so the empty label hides as soon as any row exists.
			_savedlabel_gone();
			booksize.setVisibility(View.GONE);
			// The index is size-1-position: with 3 saved books, row 0 shows entry 2 and row 2
			// shows entry 0. Title, author and description must be present, because a missing key
			// makes toString throw NullPointerException.
			book_title.setText(bookslistmap.get(bookslistmap.size() - 1 - _position).get("title").toString());
			book_author.setText("Author: ".concat(bookslistmap.get(bookslistmap.size() - 1 - _position).get("author").toString()));
			book_description.setText("Description: ".concat(bookslistmap.get(bookslistmap.size() - 1 - _position).get("description").toString()));
			// Glide loads the thumbnail URL; entries without one show the bundled pdf drawable.
			if (bookslistmap.get(bookslistmap.size() - 1 - _position).containsKey("thumbnail")) {
				Glide.with(getApplicationContext()).load(Uri.parse(bookslistmap.get(bookslistmap.size() - 1 - _position).get("thumbnail").toString())).into(book_img);
			}
			else {
				book_img.setImageResource(R.drawable.pdf);
			}
			if (bookslistmap.get(bookslistmap.size() - 1 - _position).containsKey("language")) {
				language.setText(bookslistmap.get(bookslistmap.size() - 1 - _position).get("language").toString());
			}
			else {
				language.setText("Uncategorised");
			}
			// "read" is parsed as a number only to choose singular or plural: "1" gives "1
			// download" and "4" gives "4 downloads". The text itself is shown as stored.
			if (bookslistmap.get(bookslistmap.size() - 1 - _position).containsKey("read")) {
				if (Double.parseDouble(bookslistmap.get(bookslistmap.size() - 1 - _position).get("read").toString()) > 1) {
					download_num.setText(bookslistmap.get(bookslistmap.size() - 1 - _position).get("read").toString().concat(" downloads"));
				}
				else {
					download_num.setText(bookslistmap.get(bookslistmap.size() - 1 - _position).get("read").toString().concat(" download"));
				}
			}
			else {
				download_num.setText("No download data");
			}
			// Posted so it runs after layout, when getLineCount reflects the wrapped text.
			book_description.post(new Runnable(){
				public void run() {
					int lineCount = book_description.getLineCount();
					// This test amounts to "more than five lines": six or more lines are cut to
					// five with an ellipsis, and five or fewer get the full text set again.
					if ((lineCount != 5) && (lineCount >= 5)) {
						book_description.setEllipsize(TextUtils.TruncateAt.END);
						book_description.setMaxLines(5);
					}
					else {
						book_description.setText(bookslistmap.get(bookslistmap.size() - 1 - _position).get("description").toString());
					}
				}
			});
			// Tapping lifts the line limit, so a cut description expands in place.
			book_description.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					book_description.setMaxLines(Integer.MAX_VALUE);
				}
			});
			// The path is the external storage root plus /Download/ plus the title plus .pdf; a
			// title "Notes" maps to <root>/Download/Notes.pdf. Reading, redownloading and deleting
			// all rebuild this same path, so the file name must stay equal to the stored title.
			if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Download/").concat(bookslistmap.get(bookslistmap.size() - 1 - _position).get("title").toString().concat(".pdf")))) {
				download.setText("READ");
			}
			else {
				download.setText("NOT FOUND");
			}
			download.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// The file is checked again at tap time because it may have been removed since
					// the label was set.
					if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Download/").concat(bookslistmap.get(bookslistmap.size() - 1 - _position).get("title").toString().concat(".pdf")))) {
						pdfIntent.setClass(getApplicationContext(), PdfreaderActivity.class);
						pdfIntent.putExtra("path", FileUtil.getExternalStorageDir().concat("/Download/").concat(bookslistmap.get(bookslistmap.size() - 1 - _position).get("title").toString().concat(".pdf")));
						startActivity(pdfIntent);
					}
					else {
						downloadDialog.setTitle("BOOK CAN'T BE FOUND");
						downloadDialog.setMessage("Do you want to redownload this book?");
						downloadDialog.setPositiveButton("Redownload", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								// This WebView is never shown. It only loads the book link so that
								// the page's download reaches the listener below with the final
								// URL, content disposition and MIME type.
								WebView webview = new WebView(DownloadedbooksActivity.this);
								webview.setDownloadListener(new DownloadListener(){
									@Override
									public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
										DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
										// Passing the WebView's cookies and user agent lets the
										// server treat the DownloadManager fetch as the same
										// session that opened the page.
										request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
										request.addRequestHeader("User-Agent", userAgent);
										request.setDescription("Downloading file...");
										// The notification title is guessed from the URL and
										// headers; the saved file name is set separately from the
										// book title below.
										request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
										request.allowScanningByMediaScanner();
										request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

										// Creates the public Download folder if it is missing. A
										// failure here is only logged, and the destination call
										// below may then throw.
										File direct = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" );
										if (!direct.exists()) {
											if (direct.mkdirs()) { 
												} else {
												Log.e("TravellerLog ::", "Problem creating Image folder");
											}
										}
										// Saving as title plus .pdf in the public Download
										// directory matches the path the row checks. If this call
										// throws, the standard downloads directory name is tried
										// with the same file name.
										try {
											request.setDestinationInExternalPublicDir("/Download/", bookslistmap.get(bookslistmap.size() - 1 - _position).get("title").toString().concat(".pdf"));
										}
										catch (Exception e) {
											request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, bookslistmap.get(bookslistmap.size() - 1 - _position).get("title").toString().concat(".pdf"));
										}
										DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
										// enqueue returns the id that the completion receiver
										// compares with the broadcast's download id extra.
										final long downloadId = dm.enqueue(request);
										download.setText("DOWNLOADING...");
										// ACTION_DOWNLOAD_COMPLETE is broadcast for any finished
										// download, failed ones too; this receiver waits for this
										// download's id, labels the row by whether the file is
										// there and then unregisters itself, so it fires at most once.
										BroadcastReceiver onComplete = new BroadcastReceiver() {
											public void onReceive(Context ctxt, Intent intent) {
												if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
													download.setText(FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Download/").concat(bookslistmap.get(bookslistmap.size() - 1 - _position).get("title").toString().concat(".pdf"))) ? "READ" : "NOT FOUND");
													downloadReceivers.remove(this);
													unregisterReceiver(this);
												}
											}
										};
										// The receiver is also kept in downloadReceivers, so
										// onDestroy can unregister it if the activity ends before
										// this download finishes.
										registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
										downloadReceivers.add(onComplete);
									}
								});
								// Loading the link starts the chain: the page's download reaches
								// onDownloadStart above, which enqueues the file. Every entry
								// needs a "link" key for this to work.
								webview.loadUrl(bookslistmap.get(bookslistmap.size() - 1 - _position).get("link").toString());
							}
						});
						downloadDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								
							}
						});
						downloadDialog.create().show();
					}
				}
			});
			book_dots.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Builds the share text. For title "A", author "B", description "C" and link
					// "L" it gives A, a newline, "Author: B", a blank line, C, a blank line, then
					// L. It is stored in shareLink so the "Share link" item can send it.
					shareLink = bookslistmap.get(bookslistmap.size() - 1 - _position).get("title").toString().concat("\nAuthor: ".concat(bookslistmap.get(bookslistmap.size() - 1 - _position).get("author").toString().concat("\n\n".concat(bookslistmap.get(bookslistmap.size() - 1 - _position).get("description").toString().concat("\n\n")).concat(bookslistmap.get(bookslistmap.size() - 1 - _position).get("link").toString()))));
					PopupMenu popup = new PopupMenu(DownloadedbooksActivity.this, book_dots);
					Menu menu = popup.getMenu();
					menu.add("Copy");
					menu.add("Share link");
					menu.add("Report");
					menu.add("Delete");
					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem v1) {
							// Items are matched by their title string, so each case must use
							// exactly the text passed to menu.add.
							switch (v1.getTitle().toString()) {
								case "Copy": {
									((android.content.ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", bookslistmap.get(bookslistmap.size() - 1 - _position).get("link").toString()));
									SketchwareUtil.showMessage(getApplicationContext(), "Copied");
									return true;
								}
								case "Share link": {
									Intent shareIntent = new Intent(Intent.ACTION_SEND);
									shareIntent.setType("text/plain");
									shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
									startActivity(Intent.createChooser(shareIntent, "Share using"));
									return true;
								}
								case "Report": {
									// Builds a mail intent with fixed recipients and a fixed
									// subject; setPackage limits it to one mail app.
									Intent gmail = new Intent(android.content.Intent.ACTION_SEND);
									gmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@bookapp.example"});
									gmail.putExtra(Intent.EXTRA_SUBJECT, "IslamTalk report Book [Do not remove]");
									gmail.putExtra(Intent.EXTRA_CC, new String[]{"cc@bookapp.example"});
									gmail.setType("text/html");
									gmail.setPackage("com.google.android.gm");
									startActivity(Intent.createChooser(gmail, "Send mail"));
									SketchwareUtil.showMessage(getApplicationContext(),"You are redirected to Gmail.");
									return true;
								}
								case "Delete": {
									deleteDialog.setTitle("Delete Book?");
									deleteDialog.setMessage("are you sure to delete this Book?");
									deleteDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface _dialog, int _which) {
											// The file is deleted first if present; the list entry
											// is removed even when the file is already missing.
											if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Download/").concat(bookslistmap.get(bookslistmap.size() - 1 - _position).get("title").toString().concat(".pdf")))) {
												FileUtil.deleteFile(FileUtil.getExternalStorageDir().concat("/Download/").concat(bookslistmap.get(bookslistmap.size() - 1 - _position).get("title").toString().concat(".pdf")));
											}
											bookslistmap.remove(bookslistmap.size() - 1 - _position);
											// commit writes synchronously, so the next onStart
											// reads the list without this entry.
											downloadPrefs.edit().putString("downbooks", new Gson().toJson(bookslistmap)).commit();
											// Setting a new layout manager makes the RecyclerView
											// lay its rows out again from the adapter, which holds
											// this same list.
											_refresh();
											_savedlabel_gone();
											SketchwareUtil.showMessage(getApplicationContext(), "Book deleted");
										}
									});
									deleteDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface _dialog, int _which) {
											
										}
									});
									deleteDialog.create().show();
									return true;
								}
							}
							return false;
						}
					});
					popup.show();
				}
			});
		}

		@Override
		public int getItemCount() {
			// _data is the same bookslistmap object that onStart passes in, so the count follows
			// additions and removals made through either name.
			return _data.size();
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}

	/**
	 * The empty-list label is shown only when no book is saved.
	 */
	public void _savedlabel_gone() {
		if (bookslistmap.size() == 0) {
			textview1.setVisibility(View.VISIBLE);
		}
		else {
			textview1.setVisibility(View.GONE);
		}
	}

	/**
	 * Replacing the layout manager lays the rows out from scratch instead of notifying the adapter
	 * of a change.
	 */
	public void _refresh() {
		recyclerview1.setLayoutManager(new LinearLayoutManager(DownloadedbooksActivity.this));
	}

	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns a coordinate relative to the window, not the screen.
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
	 * The range is inclusive: min 1 and max 3 give nextInt(3), which is 0 to 2, plus 1, so 1 to 3.
	 * A max below min gives a non-positive bound, and nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}

	/**
	 * Returns only positions whose checked flag is true, as doubles, in the sparse array's key
	 * order.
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
	 * Converts dp to pixels using the screen density: at density 2.0, 8 dp gives 16.0.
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
}
