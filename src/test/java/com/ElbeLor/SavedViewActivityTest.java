/*
 * Robolectric tests of the saved-posts screen, which takes its list from the JSON array stored
 * under saveposts in the f preferences, with no database involved. saved builds one post map as
 * the tests expect it stored, save writes several as that array in the order given, and chars
 * gives predictable text of an exact length for the cut-off checks.
 */
package com.ElbeLor;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class SavedViewActivityTest extends Screens {

	private static HashMap<String, Object> saved(String pushkey, String title, String msg) {
		HashMap<String, Object> post = new HashMap<>();
		post.put("pushkey", pushkey);
		post.put("title", title);
		post.put("author", "Author of " + title);
		// Leaving msg out, not storing null, is what the Nothing and No content fallbacks are
		// tested against.
		if (msg != null) post.put("msg", msg);
		return post;
	}

	@SafeVarargs
	private static void save(HashMap<String, Object>... posts) {
		prefs("f", "saveposts", new Gson().toJson(Arrays.asList(posts)));
	}

	private static String chars(int n) {
		StringBuilder text = new StringBuilder();
		while (text.length() < n) text.append((char) ('a' + text.length() % 26));
		return text.toString();
	}

	@Test
	public void listsTheSavedPostsNewestFirstCuttingLongMessages() {
		// Saved in the order p1, p2, p3 and shown p3 first; 199 characters show whole, while 200
		// show only their first 199 plus the See more suffix.
		save(saved("p1", "First", chars(199)), saved("p2", "Second", chars(200)), saved("p3", "Third", null));
		SavedViewActivity screen = start(SavedViewActivity.class);
		List<View> rows = rows(screen);
		assertEquals(3, rows.size());
		assertEquals("Third", text(rows.get(0), R.id.title));
		assertEquals("Author of Third", text(rows.get(0), R.id.author));
		assertEquals("Nothing", text(rows.get(0), R.id.content));
		assertEquals(chars(199) + "... See more", text(rows.get(1), R.id.content));
		assertEquals(chars(199), text(rows.get(2), R.id.content));
		assertEquals(View.GONE, screen.findViewById(R.id.textview1).getVisibility());
	}

	@Test
	public void showsTheEmptyLabelWhileNothingIsSaved() {
		SavedViewActivity screen = start(SavedViewActivity.class);
		assertEquals(0, rows(screen).size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.textview1).getVisibility());
	}

	@Test
	public void rowMenuCopiesSharesAndDeletesThatRowsPost() {
		save(saved("p1", "First", "one"), saved("p2", "Second", "two"));
		SavedViewActivity screen = start(SavedViewActivity.class);
		// Rows are newest first, so row 1 is First.
		View older = rows(screen).get(1);
		// Copy and share both give the title, a line with the author after a sign, an empty line,
		// then the message.
		String text = "First\n\u270d\ufe0fAuthor of First\n\none";

		tap(older, R.id.options);
		assertEquals(Arrays.asList("Copy", "Share", "Delete"), menu());
		choose("Copy");
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied", ShadowToast.getTextOfLatestToast());

		tap(older, R.id.options);
		choose("Share");
		assertEquals(text, chosen(screen).getStringExtra(Intent.EXTRA_TEXT));

		tap(older, R.id.options);
		choose("Delete");
		confirm();
		assertEquals("notchecked", pref("f", "p1"));
		// The expected JSON is what save would write for p2 alone, so p1's entry must be gone and
		// p2's kept as stored.
		assertEquals(new Gson().toJson(Arrays.asList(saved("p2", "Second", "two"))), pref("f", "saveposts"));
		assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
		// The row count is read after a further idle, so the list may refresh through a posted
		// step.
		idle();
		assertEquals(1, rows(screen).size());
		assertEquals("Second", text(rows(screen).get(0), R.id.title));
	}

	@Test
	public void copyAndShareOfAPostWithoutMessageSayNoContent() {
		save(saved("p1", "First", null));
		SavedViewActivity screen = start(SavedViewActivity.class);
		// A missing message reads No content here, while its row shows Nothing.
		String text = "First\n\u270d\ufe0fAuthor of First\n\nNo content";
		tap(rows(screen).get(0), R.id.options);
		choose("Copy");
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		tap(rows(screen).get(0), R.id.options);
		choose("Share");
		assertEquals(text, chosen(screen).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void deletingTheLastPostBringsBackTheEmptyLabel() {
		save(saved("p1", "First", "one"));
		SavedViewActivity screen = start(SavedViewActivity.class);
		tap(rows(screen).get(0), R.id.options);
		choose("Delete");
		confirm();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.textview1).getVisibility());
	}

	@Test
	public void tappingTheMessageOpensTheReader() {
		save(saved("p1", "First", "one"));
		SavedViewActivity screen = start(SavedViewActivity.class);
		tap(rows(screen).get(0), R.id.content);
		Intent reader = started(screen);
		assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("First", reader.getStringExtra("title"));
		assertEquals("Author of First", reader.getStringExtra("author"));
		assertEquals("one", reader.getStringExtra("content"));
		// saved never stores a category, so Uncategorised is the expected fallback.
		assertEquals("Uncategorised", reader.getStringExtra("category"));
	}
}
