/*
 * Robolectric tests for PostFilterActivity, which lists posts by the category extra, or by the
 * author extra when the f preference filter is author. Each test writes posts with post, starts
 * the screen and checks row texts, icons and counts. It also checks the intents a tap starts, with
 * their extras, and what taps write back to the database or the f preferences. Rows come in
 * reverse key order, so with posts p1 to p6 the first row is p6.
 */
package com.ElbeLor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostFilterActivityTest extends Screens {

	/** A post by uid, written by author in category, made ageMillis ago; more are extra fields. */
	static void post(String key, String uid, String author, String category, long ageMillis, String... more) {
		// Writes every field a row reads. time is now minus ageMillis, so an age of 5000 means
		// five seconds ago, and read starts at 4.
		put("Post/" + key, "pushkey", key, "uid", uid, "name", "Poster " + uid, "author", author, "category", category,
				"title", "Title " + key, "msg", "Message " + key, "read", "4", "time", String.valueOf(System.currentTimeMillis() - ageMillis));
		// Extra pairs go in a second write to the same node. For example, "u3", "true" marks u3 as
		// a liker, and "msg" with a text replaces the message.
		if (more.length > 0) put("Post/" + key, more);
	}

	private static PostFilterActivity byCategory(String category) {
		return start(PostFilterActivity.class, "category", category);
	}

	private static List<String> titles(PostFilterActivity screen) {
		List<String> titles = new ArrayList<>();
		for (View row : rows(screen)) titles.add(text(row, R.id.title));
		return titles;
	}

	@Test
	public void filtersByAuthorOrByCategoryNewestFirst() {
		post("p1", "u1", "Ana", "History", 5000);
		post("p2", "u1", "Ana", "Faith", 5000);
		post("p3", "u3", "Ben", "History", 5000);
		// With filter set to author, the author extra picks Ana's posts p1 and p2 across
		// categories and leaves Ben's p3 out.
		prefs("f", "filter", "author");
		PostFilterActivity byAuthor = start(PostFilterActivity.class, "author", "Ana");
		assertEquals("Ana's articles", text(byAuthor.getWindow().getDecorView(), R.id.heading));
		assertEquals(Arrays.asList("Title p2", "Title p1"), titles(byAuthor));

		// An empty filter switches back to the category extra.
		prefs("f", "filter", "");
		PostFilterActivity byCategory = byCategory("History");
		assertEquals("Category : History", text(byCategory.getWindow().getDecorView(), R.id.heading));
		assertEquals(Arrays.asList("Title p3", "Title p1"), titles(byCategory));
		// The progress panel hides once rows arrive. The next test shows that it stays when
		// nothing matches.
		assertEquals(View.GONE, byCategory.findViewById(R.id.progress_linear).getVisibility());
	}

	@Test
	public void nothingFoundKeepsTheProgressPanel() {
		post("p1", "u1", "Ana", "History", 5000);
		PostFilterActivity screen = byCategory("Poetry");
		assertEquals(0, rows(screen).size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.progress_linear).getVisibility());
	}

	@Test
	public void aStoppedScreenHearsNoChangesUntilItStartsAgain() {
		post("p1", "u1", "Ana", "History", 5000);
		// p2, written while the screen is stopped, is not counted until start and idle run, after
		// which both posts are listed.
		ActivityController<PostFilterActivity> screen = started(PostFilterActivity.class, "category", "History");
		RecyclerView list = screen.get().findViewById(R.id.recyclerview1);
		screen.stop();
		post("p2", "u1", "Ana", "History", 5000);
		assertEquals(1, list.getAdapter().getItemCount());
		screen.start();
		idle();
		assertEquals(2, list.getAdapter().getItemCount());
	}

	@Test
	public void rowShowsThePostItsCommentsAndLikes() {
		// p1 has two true likers, and the signed-in user ME is set to false, so it counts 2 and
		// shows fave1_60. p2 has ME set to true and shows fave2_60. Comments are counted by
		// pushkey: two for p1, one for p2.
		post("p1", "u1", "Ana", "History", 5000, "u1", "true", "u3", "true", ME, "false");
		post("p2", "u1", "Ana", "History", 5000, ME, "true");
		put("comments/c1", "pushkey", "p1", "msg", "a");
		put("comments/c2", "pushkey", "p1", "msg", "b");
		put("comments/c3", "pushkey", "p2", "msg", "c");
		List<View> rows = rows(byCategory("History"));
		// Rows are reversed, so p1 is row 1.
		View p1 = rows.get(1);
		assertEquals("Title p1", text(p1, R.id.title));
		assertEquals("Message p1", text(p1, R.id.content));
		assertEquals("Read 4 times", text(p1, R.id.read_num));
		assertEquals("Poster u1", text(p1, R.id.poster));
		assertEquals("Ana", text(p1, R.id.author));
		assertEquals("History", text(p1, R.id.category));
		assertEquals("2", text(p1, R.id.comments_num));
		assertEquals("2 users liked this", text(p1, R.id.likes_num));
		assertEquals(R.drawable.fave1_60, shadowOf(((ImageView) p1.findViewById(R.id.like)).getDrawable()).getCreatedFromResId());
		View p2 = rows.get(0);
		assertEquals("1", text(p2, R.id.comments_num));
		assertEquals(R.drawable.fave2_60, shadowOf(((ImageView) p2.findViewById(R.id.like)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void rowFallsBackToUntitledAndCutsLongMessages() {
		StringBuilder longMessage = new StringBuilder();
		while (longMessage.length() < 200) longMessage.append("word ");
		post("p1", "u1", "Ana", "History", 5000, "msg", longMessage.toString());
		remove("Post/p1/title");
		View row = rows(byCategory("History")).get(0);
		assertEquals("Untitled", text(row, R.id.title));
		// The row keeps the first 199 characters and appends the See more suffix. With its title
		// removed, the row shows Untitled.
		assertEquals(longMessage.substring(0, 199) + "... See more", text(row, R.id.content));
	}

	@Test
	public void timeAgoSaysSecsMinsHrsDaysOrMonths() {
		long minute = 60000, hour = 60 * minute, day = 24 * hour;
		post("p1", "u1", "Ana", "History", 30000);
		post("p2", "u1", "Ana", "History", 10 * minute);
		post("p3", "u1", "Ana", "History", 61 * minute);
		post("p4", "u1", "Ana", "History", 5 * hour);
		post("p5", "u1", "Ana", "History", 3 * day);
		post("p6", "u1", "Ana", "History", 70 * day);
		List<String> times = new ArrayList<>();
		for (View row : rows(byCategory("History"))) times.add(text(row, R.id.time));
		// Rows run from p6 to p1. Ages map to whole units: 70 days is 2 months and 61 minutes is 1
		// hr. Thirty seconds may show as a few more secs because time passes before the row is
		// drawn, hence the pattern.
		assertEquals(Arrays.asList("2 months ago", "3 days ago", "5 hrs ago", "1 hr ago", "10 mins ago"), times.subList(0, 5));
		assertTrue(times.get(5), times.get(5).matches("[3-5][0-9] secs ago"));
	}

	@Test
	public void tappingTheMessageOpensTheReaderAndCountsTheRead() throws Exception {
		post("p1", "u1", "Ana", "History", 5000);
		PostFilterActivity screen = byCategory("History");
		tap(rows(screen).get(0), R.id.content);
		afterTimer();
		Intent reader = started(screen);
		assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("Title p1", reader.getStringExtra("title"));
		assertEquals("Ana", reader.getStringExtra("author"));
		assertEquals("Message p1", reader.getStringExtra("content"));
		assertEquals("History", reader.getStringExtra("category"));
		// Opening the reader raised read from 4 to 5, and the count is kept as a string.
		assertEquals("5", ((HashMap<?, ?>) stored("Post/p1")).get("read"));
	}

	@Test
	public void commentIconAndLabelOpenTheComments() throws Exception {
		post("p1", "u1", "Ana", "History", 5000);
		prefs("f", "name", "Me");
		PostFilterActivity screen = byCategory("History");
		// The comment icon and the textview6 label must both open the comments screen with the
		// same extras. name comes from the f preference, not from the post.
		for (int control : new int[] {R.id.comment, R.id.textview6}) {
			tap(rows(screen).get(0), control);
			afterTimer();
			Intent comments = started(screen);
			assertEquals(CommentViewActivity.class.getName(), comments.getComponent().getClassName());
			assertEquals("p1", comments.getStringExtra("key"));
			assertEquals("u1", comments.getStringExtra("seconduser"));
			assertEquals("Me", comments.getStringExtra("name"));
			assertEquals("Title p1", comments.getStringExtra("title"));
			assertEquals("Message p1", comments.getStringExtra("msg"));
		}
	}

	/** Reads, comments on, edits and saves the first row's post p1, which has no msg nor read count. */
	static void readCommentEditAndSaveTheFirstRow(Activity screen) throws Exception {
		tap(rows(screen).get(0), R.id.content);
		afterTimer();
		assertEquals("No content", started(screen).getStringExtra("content"));
		assertEquals("1", ((HashMap<?, ?>) stored("Post/p1")).get("read"));
		for (int control : new int[] {R.id.comment, R.id.textview6}) {
			tap(rows(screen).get(0), control);
			afterTimer();
			assertEquals("No content", started(screen).getStringExtra("msg"));
		}
		tap(rows(screen).get(0), R.id.options);
		choose("Edit");
		assertEquals("", started(screen).getStringExtra("msg"));
		tap(rows(screen).get(0), R.id.save_outline);
		assertFalse(pref("f", "saveposts").contains("\"msg\""));
	}

	@Test
	public void aPostWithoutMessageReadsTitleOrNameIsStillReadCommentedEditedSavedAndVisited() throws Exception {
		post("p1", "u1", "Ana", "History", 5000);
		// Removing msg, read, title and name covers every fallback at once.
		for (String field : new String[] {"msg", "read", "title", "name"}) remove("Post/p1/" + field);
		prefs("f", "role", "Publisher");
		PostFilterActivity screen = byCategory("History");
		readCommentEditAndSaveTheFirstRow(screen);
		// The saved copy carries the Untitled fallback, and the poster tap still passes uid
		// although name is gone.
		assertTrue(pref("f", "saveposts").contains("\"title\":\"Untitled\""));
		tap(rows(screen).get(0), R.id.poster);
		assertEquals("u1", started(screen).getStringExtra("uid"));
	}

	@Test
	public void likeTogglesTheSignedInUsersKey() {
		post("p1", "u1", "Ana", "History", 5000);
		PostFilterActivity screen = byCategory("History");
		// Each tap flips ME's key: absent becomes true, then false, then true.
		for (String expected : new String[] {"true", "false", "true"}) {
			tap(rows(screen).get(0), R.id.like);
			idle();
			assertEquals(expected, ((HashMap<?, ?>) stored("Post/p1")).get(ME));
		}
	}

	@Test
	public void tappingTheLikesCountListsTheLikers() {
		post("p1", "u1", "Ana", "History", 5000, "u3", "true", "u4", "false");
		PostFilterActivity screen = byCategory("History");
		tap(rows(screen).get(0), R.id.likes_num);
		Intent likers = started(screen);
		assertEquals(LikersViewActivity.class.getName(), likers.getComponent().getClassName());
		// Only true likers go into likedby, each as an object with a liked key, so u4 is left out.
		assertEquals("[{\"liked\":\"u3\"}]", likers.getStringExtra("likedby"));
	}

	@Test
	public void saveAddsThePostToTheSavedOnesAndTheSavedIconUnmarksIt() {
		post("p1", "u1", "Ana", "History", 5000);
		// An existing saved entry p0 must stay first, with p1 appended after it.
		prefs("f", "saveposts", "[{\"pushkey\":\"p0\"}]");
		View row = rows(byCategory("History")).get(0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.save_outline).getVisibility());
		tap(row, R.id.save_outline);
		assertTrue(pref("f", "saveposts").startsWith("[{\"pushkey\":\"p0\"},{"));
		assertTrue(pref("f", "saveposts").contains("\"pushkey\":\"p1\""));
		assertTrue(pref("f", "saveposts").contains("\"title\":\"Title p1\""));
		// Alongside the list, a per-post key named after the pushkey is set to checked, and the
		// filled save icon replaces the outline.
		assertEquals("checked", pref("f", "p1"));
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, row.findViewById(R.id.save_inline).getVisibility());
		tap(row, R.id.save_inline);
		// Unsaving flips the key to notchecked and brings the outline icon back. The saved list
		// entry is not checked here.
		assertEquals("notchecked", pref("f", "p1"));
		assertEquals(View.VISIBLE, row.findViewById(R.id.save_outline).getVisibility());
	}

	@Test
	public void menuOffersEditAndDeleteToPublishersOnly() {
		post("p1", "u1", "Ana", "History", 5000);
		tap(rows(byCategory("History")).get(0), R.id.options);
		// With no role, only Report is offered. The Developer role adds Edit and Delete before it.
		assertEquals(Arrays.asList("Report"), menu());
		prefs("f", "role", "Developer");
		tap(rows(byCategory("History")).get(0), R.id.options);
		assertEquals(Arrays.asList("Edit", "Delete", "Report"), menu());
	}

	@Test
	public void editOpensThePostInTheEditor() {
		post("p1", "u1", "Ana", "History", 5000);
		prefs("f", "role", "Publisher");
		PostFilterActivity screen = byCategory("History");
		tap(rows(screen).get(0), R.id.options);
		choose("Edit");
		Intent editor = started(screen);
		assertEquals(AddPostActivity.class.getName(), editor.getComponent().getClassName());
		// Edit also sets the f preference mode to edit and passes the post key as position.
		assertEquals("edit", pref("f", "mode"));
		assertEquals("Poster u1", editor.getStringExtra("name"));
		assertEquals("Ana", editor.getStringExtra("author"));
		assertEquals("Title p1", editor.getStringExtra("title"));
		assertEquals("Message p1", editor.getStringExtra("msg"));
		assertEquals("p1", editor.getStringExtra("position"));
		assertEquals("u1", editor.getStringExtra("seconduser"));
	}

	@Test
	public void deleteRemovesThePostAfterConfirming() {
		post("p1", "u1", "Ana", "History", 5000);
		post("p2", "u1", "Ana", "History", 5000);
		prefs("f", "role", "Publisher");
		PostFilterActivity screen = byCategory("History");
		// Row 1 is p1, since rows come in reverse key order.
		tap(rows(screen).get(1), R.id.options);
		choose("Delete");
		confirm();
		// After confirming, p1 is gone from the database and the list keeps only p2.
		assertNull(stored("Post/p1"));
		assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Title p2"), titles(screen));
	}

	@Test
	public void reportSendsMailOnlyWithABodyAndCancelCloses() {
		post("p1", "u1", "Ana", "History", 5000);
		PostFilterActivity screen = byCategory("History");
		tap(rows(screen).get(0), R.id.options);
		choose("Report");
		AlertDialog report = dialog();
		((android.widget.EditText) report.findViewById(R.id.subjectmail)).setText("Spam");
		// The typed subject ends the mail subject, and the body given to mailWithBody becomes the
		// mail text. Sending closes the dialog.
		Intent mail = mailWithBody(screen, "Please look");
		assertEquals("reports@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Spam"));
		assertEquals("Please look", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(report.isShowing());

		tap(rows(screen).get(0), R.id.options);
		choose("Report");
		// A second Report dialog is closed with its cancel button instead.
		dialog().findViewById(R.id.cancel).performClick();
		assertFalse(dialog().isShowing());
	}

	@Test
	public void posterOpensThePublisherAndBackCloses() {
		post("p1", "u1", "Ana", "History", 5000);
		PostFilterActivity screen = byCategory("History");
		tap(rows(screen).get(0), R.id.poster);
		Intent publisher = started(screen);
		assertEquals(PublishersActivity.class.getName(), publisher.getComponent().getClassName());
		assertEquals("Poster u1", publisher.getStringExtra("name"));
		assertEquals("u1", publisher.getStringExtra("uid"));
		// imageview1 acts as the back button and finishes the screen.
		screen.findViewById(R.id.imageview1).performClick();
		assertTrue(screen.isFinishing());
	}
}
