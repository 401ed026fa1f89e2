/*
 * Configures the offline environment before the tests and resets the offline form evaluator after
 * them. A save of a text value into pv!comment is handled with a listener that returns the side
 * effect's new value and records each event it is offered. Handling ends by throwing
 * SaveCompleted. The request then reads as handled, and exactly one event was offered, with
 * pv!comment as its source.
 */
package com.torneno.core.expr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.environments.client.sail.OfflineFormEvaluator;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A save request offered to its listener and marked handled, which signals that the save
 * completed.
 */
public class SaveRequestTest {

  @BeforeClass
  public static void start() {
    LanguageTestEnvironment.configure();
  }

  @AfterClass
  public static void reset() {
    // Resets the evaluation environment once all tests in the class have run.
    OfflineFormEvaluator.resetEvaluationEnvironment();
  }

  @Test
  public void aSaveIntoADomainVariableIsOfferedToTheListenerAndCompletes() {
    TalsatraScriptContext context = LanguageTestEnvironment.context();
    SaveRequest request = SaveRequest.createSaveRequest("pv!comment", Type.STRING.valueOf("done"), context);
    List<SaveRequestEvent> offered = new ArrayList<>();
    LocalSideEffectListener listener = new LocalSideEffectListener() {
      @Override
      public Value<?> onSave(LocalSideEffect sideEffect, boolean currentSaveRequestNotNull, SaveRequest saveRequest) {
        // Returns the requested value unchanged, so the save stores what was asked for.
        return sideEffect.getNewValue();
      }

      @Override
      public void onSaveRequest(SaveRequestEvent saveRequestEvent) {
        offered.add(saveRequestEvent);
      }
    };
    // handled is expected to throw; returning normally fails the test.
    try {
      request.handled(context, listener);
      fail("the save did not complete");
    } catch (SaveCompleted expected) {
      // the signal that the save ran
    }
    // Checked after the throw: the handled flag is set and exactly one event was offered.
    assertTrue(request.isHandled());
    assertEquals(1, offered.size());
    assertEquals("pv!comment", String.valueOf(offered.get(0).getSource()));
  }
}
