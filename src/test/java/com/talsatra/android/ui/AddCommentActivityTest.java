package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.talsatra.android.StandInSignIn;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.model.EntryComment;
import com.talsatra.standin.ServerStandIn;

import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Job A13, comments: the comment screen posts the text written to the entry's comment address on
 * the signed-in server and tells the feed that a comment was posted; a refused post keeps the
 * screen open.
 */
@RunWith(AppHostTestRunner.class)
public class AddCommentActivityTest {

  @Test
  public void postsTheCommentToTheEntry() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("bea", "secret");
      StandInSignIn.signIn(server, "bea", "secret");
      AddCommentActivity screen = open(server.getBaseUrl() + "/api/feed/tempo/entry/t-7/comments");
      assertTrue(send(screen, "Looks good"));
      assertEquals(List.of("Looks good"), server.getComments("t-7"));
      assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
      assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("COMMENT_WAS_POSTED", false));

      AddCommentActivity refused = open(server.getBaseUrl() + "/api/feed/tempo/entry/t-7/nowhere");
      assertFalse(send(refused, "Again"));
      assertEquals(List.of("Looks good"), server.getComments("t-7"));
    }
  }

  private static AddCommentActivity open(String commentUrl) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class)
        .putExtra("ENTRY_ID", "t-7")
        .putExtra("ENTRY_COMMENT_URL", Uri.parse(commentUrl))
        .putExtra("ENTRY_COMMENT_TYPE", EntryComment.CommentType.TYPE_COMMENT);
    return Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
  }

  /** Writes the comment, presses send and tells whether the screen closed. */
  private static boolean send(AddCommentActivity screen, String comment) throws InterruptedException {
    ((EditText) screen.findViewById(R.id.input_comment)).setText(comment);
    screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_send_messages));
    for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return screen.isFinishing();
  }
}
