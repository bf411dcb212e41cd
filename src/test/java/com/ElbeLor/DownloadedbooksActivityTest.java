/*
 * Robolectric tests for the downloaded-books screen. Each test seeds the downbooks key of the
 * downl preferences with a JSON list, starts the screen and checks its rows, buttons, menus and
 * dialogs. A PDF counts as present once an empty file exists under the Download folder. The
 * LastWebView shadow lets the redownload test reach the screen's WebView and feed it a download
 * the way a server would.
 */
package com.ElbeLor;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs LastWebView for these tests, so every WebView the screen makes records itself when it
 * loads a URL.
 */
@Config(shadows = DownloadedbooksActivityTest.LastWebView.class)
public class DownloadedbooksActivityTest extends Screens {

	/** Keeps the WebView that loaded a link last, so the test can answer it as a server would. */
	@Implements(WebView.class)
	public static class LastWebView extends ShadowWebView {
		/**
		 * Static and overwritten by each loadUrl, so it holds the latest WebView across the whole
		 * run.
		 */
		static LastWebView last;

		@Implementation
		protected void loadUrl(String url) {
			// Calling super keeps the shadow's record of the URL, which the test reads through
			// getLastLoadedUrl.
			super.loadUrl(url);
			last = this;
		}
	}

	/**
	 * Fills title, author, description and link from the title, then adds more as key and value
	 * pairs. For example, book("B", "read", "2") adds read = 2. more must have even length.
	 */
	private static HashMap<String, Object> book(String title, String... more) {
		HashMap<String, Object> book = new HashMap<>();
		book.put("title", title);
		book.put("author", title + " author");
		book.put("description", "About " + title);
		book.put("link", "http://localhost/" + title + ".pdf");
		for (int i = 0; i < more.length; i += 2) book.put(more[i], more[i + 1]);
		return book;
	}

	@SafeVarargs
	private static String books(HashMap<String, Object>... books) {
		// Gson writes the list as a JSON array in argument order. The delete test compares the
		// stored preference to this exact text.
		return new Gson().toJson(Arrays.asList(books));
	}

	private static File pdf(String title) {
		// The place where the screen is expected to find a book: Download/<title>.pdf under the
		// external storage root.
		return new File(Environment.getExternalStorageDirectory(), "Download/" + title + ".pdf");
	}

	@Before
	public void grantStorage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@Test
	public void listsTheDownloadedBooksNewestFirst() {
		// Stored order A, B, C is shown reversed, so row 0 is C. C has neither read nor language
		// and gets the fallback texts. B's read of 2 gives the plural and A's read of 1 the
		// singular.
		prefs("downl", "downbooks", books(book("A", "read", "1"), book("B", "read", "2", "language", "English"), book("C")));
		DownloadedbooksActivity screen = start(DownloadedbooksActivity.class);
		List<View> rows = rows(screen);
		assertEquals(3, rows.size());
		assertEquals("C", text(rows.get(0), R.id.book_title));
		assertEquals("Author: C author", text(rows.get(0), R.id.book_author));
		assertEquals("About C", text(rows.get(0), R.id.book_description));
		assertEquals("Uncategorised", text(rows.get(0), R.id.language));
		assertEquals("No download data", text(rows.get(0), R.id.download_num));
		assertEquals(R.drawable.pdf, shadowOf(((ImageView) rows.get(0).findViewById(R.id.book_img)).getDrawable()).getCreatedFromResId());
		assertEquals("English", text(rows.get(1), R.id.language));
		assertEquals("2 downloads", text(rows.get(1), R.id.download_num));
		assertEquals("1 download", text(rows.get(2), R.id.download_num));
		assertEquals(View.GONE, screen.findViewById(R.id.textview1).getVisibility());
	}

	@Test
	public void asksForStorageThenShowsTheEmptyLabel() {
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		DownloadedbooksActivity screen = start(DownloadedbooksActivity.class);
		// Without read permission the screen asks with request code 1000. Answering with empty
		// arrays, as Android does for an interrupted request, must still leave the empty label
		// showing.
		assertEquals(1000, shadowOf(screen).getLastRequestedPermission().requestCode);
		screen.onRequestPermissionsResult(1000, new String[0], new int[0]);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.textview1).getVisibility());
	}

	@Test
	public void saysReadOnlyWhenThePdfIsInTheDownloadFolder() throws Exception {
		// Only A's file exists. With the list reversed, row 0 is B and reads NOT FOUND, while row
		// 1 is A and reads READ.
		pdf("A").getParentFile().mkdirs();
		pdf("A").createNewFile();
		prefs("downl", "downbooks", books(book("A"), book("B")));
		DownloadedbooksActivity screen = start(DownloadedbooksActivity.class);
		assertEquals("NOT FOUND", text(rows(screen).get(0), R.id.download));
		assertEquals("READ", text(rows(screen).get(1), R.id.download));

		tap(rows(screen).get(1), R.id.download);
		Intent reader = started(screen);
		assertEquals(PdfreaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(pdf("A").getPath(), reader.getStringExtra("path"));
	}

	@Test
	public void notFoundRedownloadsTheBookIntoTheDownloadFolder() throws Exception {
		prefs("downl", "downbooks", books(book("A")));
		DownloadedbooksActivity screen = start(DownloadedbooksActivity.class);
		View row = rows(screen).get(0);
		tap(row, R.id.download);
		assertEquals("BOOK CAN'T BE FOUND", shadowOf(dialog()).getTitle());
		confirm();
		// Confirming the dialog loads the book's link in a WebView rather than downloading it
		// directly.
		assertEquals("http://localhost/A.pdf", LastWebView.last.getLastLoadedUrl());

		// Plays the server's answer. The screen must hand the download to DownloadManager with
		// Download/A.pdf as its target and relabel the row.
		LastWebView.last.getDownloadListener().onDownloadStart("http://localhost/files/A.pdf", "agent", "", "application/pdf", 10);
		DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = shadowOf(downloads).getRequest(0);
		assertEquals("http://localhost/files/A.pdf", shadowOf(request).getUri().toString());
		assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/A.pdf"));
		assertEquals("DOWNLOADING...", text(row, R.id.download));

		pdf("A").getParentFile().mkdirs();
		pdf("A").createNewFile();
		// The file is created first, as the READ label earlier depended on it existing. idle lets
		// the broadcast be handled before the label is checked.
		screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		idle();
		assertEquals("READ", text(row, R.id.download));
	}

	@Test
	public void rowMenuCopiesSharesReportsAndDeletesThatRowsBook() throws Exception {
		pdf("A").getParentFile().mkdirs();
		pdf("A").createNewFile();
		prefs("downl", "downbooks", books(book("A"), book("B")));
		DownloadedbooksActivity screen = start(DownloadedbooksActivity.class);
		// Row 1 is A, the book with a file.
		View older = rows(screen).get(1);

		tap(older, R.id.book_dots);
		assertEquals(Arrays.asList("Copy", "Share link", "Report", "Delete"), menu());
		choose("Copy");
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://localhost/A.pdf", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		tap(older, R.id.book_dots);
		choose("Share link");
		// The share text is the title, the author line, a blank line, the description, a blank
		// line and the link.
		assertEquals("A\nAuthor: A author\n\nAbout A\n\nhttp://localhost/A.pdf", chosen(screen).getStringExtra(Intent.EXTRA_TEXT));

		tap(older, R.id.book_dots);
		choose("Report");
		assertEquals("support@bookapp.example", chosen(screen).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		tap(older, R.id.book_dots);
		choose("Delete");
		// Confirming removes the file and A's entry. The preference must equal the JSON that books
		// writes for B alone.
		confirm();
		assertFalse(pdf("A").exists());
		assertEquals(books(book("B")), pref("downl", "downbooks"));
		assertEquals("Book deleted", ShadowToast.getTextOfLatestToast());
		idle();
		assertEquals(1, rows(screen).size());
		assertEquals("B", text(rows(screen).get(0), R.id.book_title));
	}

	@Test
	public void tappingADescriptionLiftsItsCap() {
		prefs("downl", "downbooks", books(book("A")));
		DownloadedbooksActivity screen = start(DownloadedbooksActivity.class);
		TextView description = rows(screen).get(0).findViewById(R.id.book_description);
		// The cap is set by hand so the click has something to lift.
		description.setMaxLines(5);
		description.performClick();
		assertEquals(Integer.MAX_VALUE, description.getMaxLines());
	}
}
