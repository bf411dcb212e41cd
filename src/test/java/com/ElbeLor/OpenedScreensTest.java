/*
 * Each test seeds posts, comments or saved posts, then taps a row control on PostFilterActivity or
 * SavedViewActivity. It opens the intent that tap started and checks the texts the opened screen
 * shows or the data it writes.
 */
package com.ElbeLor;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.ElbeLor.PostFilterActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens the four open, each started with the intent its caller builds. */
public class OpenedScreensTest extends Screens {

	/**
	 * Lists the History category, where the seeded posts are filed.
	 */
	private static PostFilterActivity history() {
		return start(PostFilterActivity.class, "category", "History");
	}

	/**
	 * Reads the ListView's laid-out children. A two-line row becomes text1, a colon and text2,
	 * e.g. Ben: Nice, while a one-line row is just text1.
	 */
	private static List<String> lines(Activity screen) {
		ListView list = screen.findViewById(R.id.listview1);
		List<String> lines = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			String line = text(row, android.R.id.text1);
			if (row.findViewById(android.R.id.text2) != null) line += ": " + text(row, android.R.id.text2);
			lines.add(line);
		}
		return lines;
	}

	@Test
	public void readerShowsThePostItIsHanded() throws Exception {
		// One saved post in the f preferences. Tapping its content must open ReaderActivity with
		// the post's fields.
		prefs("f", "saveposts", "[{\"pushkey\":\"p1\",\"title\":\"Dawn\",\"author\":\"Ana\",\"msg\":\"Light comes\",\"category\":\"Faith\"}]");
		SavedViewActivity saved = start(SavedViewActivity.class);
		tap(rows(saved).get(0), R.id.content);
		Activity reader = open(started(saved));
		View shown = reader.getWindow().getDecorView();
		assertEquals("Dawn", text(shown, R.id.title));
		assertEquals("Ana", text(shown, R.id.author));
		assertEquals("Faith", text(shown, R.id.category));
		assertEquals("Light comes", text(shown, R.id.content));
	}

	@Test
	public void commentsShowThePostAndOnlyItsComments() throws Exception {
		post("p1", "u1", "Ana", "History", 5000);
		put("comments/c1", "pushkey", "p1", "name", "Ben", "msg", "Nice");
		// c2 belongs to p2 and must not be listed. c1 and c3 tie on pushkey, so they come back in
		// key order.
		put("comments/c2", "pushkey", "p2", "name", "Cy", "msg", "Other post");
		put("comments/c3", "pushkey", "p1", "name", "Di", "msg", "Thanks");
		PostFilterActivity posts = history();
		tap(rows(posts).get(0), R.id.comment);
		afterTimer();
		Activity comments = open(started(posts));
		assertEquals("Title p1", text(comments.getWindow().getDecorView(), R.id.title));
		assertEquals("Message p1", text(comments.getWindow().getDecorView(), R.id.msg));
		List<String> expected = new ArrayList<>();
		expected.add("Ben: Nice");
		expected.add("Di: Thanks");
		assertEquals(expected, lines(comments));
	}

	@Test
	public void editorSavesTheEditToThePost() throws Exception {
		post("p1", "u1", "Ana", "History", 5000);
		// The Publisher role puts Edit in the row menu. Without a role, only Report is offered.
		prefs("f", "role", "Publisher");
		PostFilterActivity posts = history();
		tap(rows(posts).get(0), R.id.options);
		choose("Edit");
		Activity editor = open(started(posts));
		assertEquals("Ana", text(editor.getWindow().getDecorView(), R.id.author));
		assertEquals("Message p1", text(editor.getWindow().getDecorView(), R.id.msg));
		((android.widget.EditText) editor.findViewById(R.id.title)).setText("Better title");
		editor.findViewById(R.id.save).performClick();
		idle();
		// The save merges: title changes, msg is kept and read stays at the seeded 4.
		HashMap<?, ?> stored = (HashMap<?, ?>) stored("Post/p1");
		assertEquals("Better title", stored.get("title"));
		assertEquals("Message p1", stored.get("msg"));
		assertEquals("4", stored.get("read"));
		assertEquals("Post updated", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());
		// The open list shows the new title after the save without being restarted.
		assertEquals("Better title", text(rows(posts).get(0), R.id.title));
	}

	@Test
	public void likersListTheUsersWhoLiked() throws Exception {
		// Of the three uid keys, only u3 and u5 are true, so only they are listed. The lines are
		// sorted because the test does not fix the row order.
		post("p1", "u1", "Ana", "History", 5000, "u3", "true", "u4", "false", "u5", "true");
		PostFilterActivity posts = history();
		tap(rows(posts).get(0), R.id.likes_num);
		List<String> expected = new ArrayList<>();
		expected.add("u3");
		expected.add("u5");
		List<String> likers = lines(open(started(posts)));
		java.util.Collections.sort(likers);
		assertEquals(expected, likers);
	}
}
