/*
 * Robolectric tests of the publisher profile screen, which is started with a uid extra: the
 * usersdata record shown for that uid, that user's posts in a list, and the row menus, save icons,
 * author filter and two mail dialogs. Each test seeds the in-memory database or the f preferences
 * through the Screens helpers before starting the screen, so its first reads already see the data.
 * Screens empties the database and signs in as ME before every test.
 */
package com.ElbeLor;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.ElbeLor.PostFilterActivityTest.post;
import static com.ElbeLor.PostFilterActivityTest.readCommentEditAndSaveTheFirstRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PublishersActivityTest extends Screens {

	/**
	 * The name extra is always Someone, so any name the screen shows, such as Ana below, has to
	 * come from the database record and not from the intent.
	 */
	private static PublishersActivity profile(String uid) {
		return start(PublishersActivity.class, "uid", uid, "name", "Someone");
	}

	private static String shown(PublishersActivity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	@Test
	public void showsTheProfileFromUsersdata() {
		// Record keys differ from the uids, and u3's record sits beside u1's, so the screen must
		// pick the record by its uid child.
		put("usersdata/x1", "uid", "u1", "username", "Ana", "role", "Publisher", "bio", "Writes", "email", "ana@example.org", "quote", "Be kind", "signed", "Jan/01/2024");
		put("usersdata/x3", "uid", "u3", "username", "Ben");
		PublishersActivity screen = profile("u1");
		assertEquals("Ana", shown(screen, R.id.name));
		assertEquals("Publisher", shown(screen, R.id.role));
		assertEquals("Writes", shown(screen, R.id.bio_content));
		assertEquals("ana@example.org", shown(screen, R.id.email));
		assertEquals("Be kind", shown(screen, R.id.quote_content));
		assertEquals("Jan/01/2024", shown(screen, R.id.joinedtv));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linear11).getVisibility());
	}

	@Test
	public void missingFieldsShowTheirFallbacksAndGuestsHideTheContactPanel() {
		// u3 has a role, so the role fallback is checked on u4, which has nothing but its uid.
		put("usersdata/x3", "uid", "u3", "role", "Guest");
		put("usersdata/x4", "uid", "u4");
		PublishersActivity guest = profile("u3");
		assertEquals(View.GONE, guest.findViewById(R.id.linear11).getVisibility());
		assertEquals("Can't access name", shown(guest, R.id.name));
		assertEquals("No information provided", shown(guest, R.id.bio_content));
		assertEquals("Can't access email", shown(guest, R.id.email));
		assertEquals("No message provided.", shown(guest, R.id.quote_content));
		assertEquals("No record found", shown(guest, R.id.joinedtv));
		assertEquals("Can't access role", shown(profile("u4"), R.id.role));
	}

	@Test
	public void listsThePublishersPostsNewestFirst() {
		// p2 belongs to u3, so only two of the three posts count; p3, posted last, is expected on
		// top.
		post("p1", "u1", "Ana", "History", 5000);
		post("p2", "u3", "Ben", "History", 5000);
		post("p3", "u1", "Ana", "Faith", 5000);
		PublishersActivity screen = profile("u1");
		assertEquals("2 Articles", shown(screen, R.id.article_num));
		assertEquals("Title p3", text(rows(screen).get(0), R.id.title));
		assertEquals("Title p1", text(rows(screen).get(1), R.id.title));
		assertEquals("Read 4 times", text(rows(screen).get(1), R.id.read_num));
	}

	@Test
	public void aStoppedScreenHearsNoChangesUntilItStartsAgain() {
		post("p1", "u1", "Ana", "History", 5000);
		ActivityController<PublishersActivity> screen = started(PublishersActivity.class, "uid", "u1");
		// The post written while stopped must not reach the screen: the count has to stay at 1
		// until start, so the screen may only listen while started.
		screen.stop();
		post("p2", "u1", "Ana", "History", 5000);
		assertEquals("1 Articles", shown(screen.get(), R.id.article_num));
		screen.start();
		// The first event of a new listener is posted to the main looper, so the count only
		// updates after idling.
		idle();
		assertEquals("2 Articles", shown(screen.get(), R.id.article_num));
	}

	@Test
	public void aPostWithoutMessageReadsOrAuthorIsStillReadCommentedEditedSavedAndFiltered() throws Exception {
		post("p1", ME, "Me", "History", 5000);
		// Deleting the three fields exercises the fallbacks; the saved JSON must then carry
		// Unknown as the author.
		for (String field : new String[] {"msg", "read", "author"}) remove("Post/p1/" + field);
		PublishersActivity screen = profile(ME);
		readCommentEditAndSaveTheFirstRow(screen);
		assertTrue(pref("f", "saveposts").contains("\"author\":\"Unknown\""));
		tap(rows(screen).get(0), R.id.author);
		// The author tap starts the next screen from a timer, so the test waits before reading the
		// started intent.
		afterTimer();
		assertEquals("Unknown", started(screen).getStringExtra("author"));
	}

	@Test
	public void menuOffersEditAndDeleteToDevelopersAndToThePostsAuthor() {
		post("p1", "u1", "Ana", "History", 5000);
		post("p2", ME, "Me", "History", 5000);
		// u1 is not the signed-in ME, so only Report is offered; ME's own post and a Developer
		// role in the f preferences each add Edit and Delete.
		tap(rows(profile("u1")).get(0), R.id.options);
		assertEquals(Arrays.asList("Report"), menu());
		tap(rows(profile(ME)).get(0), R.id.options);
		assertEquals(Arrays.asList("Edit", "Delete", "Report"), menu());
		prefs("f", "role", "Developer");
		tap(rows(profile("u1")).get(0), R.id.options);
		assertEquals(Arrays.asList("Edit", "Delete", "Report"), menu());
	}

	@Test
	public void deleteRemovesThePost() {
		post("p1", ME, "Me", "History", 5000);
		post("p2", ME, "Me", "History", 5000);
		PublishersActivity screen = profile(ME);
		// Rows are newest first, so row 1 is p1 and row 0 is p2, which must survive the delete.
		tap(rows(screen).get(1), R.id.options);
		choose("Delete");
		confirm();
		assertNull(stored("Post/p1"));
		assertEquals("Post deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows(screen).size());
		assertEquals("Title p2", text(rows(screen).get(0), R.id.title));
	}

	@Test
	public void saveKeepsTheSavedPostsAndTheSavedIconUnsaves() {
		post("p1", "u1", "Ana", "History", 5000);
		// An earlier saved entry p0 is stored first; saving must append after it rather than
		// replace the list.
		prefs("f", "saveposts", "[{\"pushkey\":\"p0\"}]");
		View row = rows(profile("u1")).get(0);
		tap(row, R.id.save_outline);
		// Only the prefix is pinned, so the exact JSON of the appended post is left free.
		assertTrue(pref("f", "saveposts").startsWith("[{\"pushkey\":\"p0\"},{"));
		assertEquals("checked", pref("f", "p1"));
		tap(row, R.id.save_inline);
		assertEquals("notchecked", pref("f", "p1"));
		assertEquals("Unsaved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendEmailMailsThePublisherOnlyWithABody() {
		put("usersdata/x1", "uid", "u1", "email", "ana@example.org");
		PublishersActivity screen = profile("u1");
		screen.findViewById(R.id.send_email).performClick();
		Intent sent = mailWithBody(screen, "Hello");
		assertEquals("ana@example.org", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Hello", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void reportButtonMailsAReportOnlyWithABody() {
		PublishersActivity screen = profile("u1");
		screen.findViewById(R.id.article_linearbutton).performClick();
		assertEquals("reports@app.example", mailWithBody(screen, "Wrong facts").getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void tappingAnAuthorFiltersPostsByThatAuthor() throws Exception {
		post("p1", "u1", "Ana", "History", 5000);
		PublishersActivity screen = profile("u1");
		tap(rows(screen).get(0), R.id.author);
		afterTimer();
		Intent filter = started(screen);
		assertEquals(PostFilterActivity.class.getName(), filter.getComponent().getClassName());
		assertEquals("Ana", filter.getStringExtra("author"));
		assertEquals("author", pref("f", "filter"));
	}
}
