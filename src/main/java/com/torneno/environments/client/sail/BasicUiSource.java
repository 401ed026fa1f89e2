/*
 * Evaluates a designer interface expression on the client by handing the UiSource base class what
 * it asks for. It supplies the designer expression, one bindings object per instance, an
 * OfflineUiStateSerializer seeded from the initial context, form formats read from the client
 * state, an empty link list and warning-level logging of expression errors. The public constructor
 * makes a source with no actions, checked domains, clearing actions or initial context, while
 * subclasses pass these through the protected constructor. Each instance also carries its own
 * random salt.
 */
package com.torneno.environments.client.sail;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Expression;
import com.torneno.core.expr.SaveRequestEvent;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.sail.ContextContainer;
import com.torneno.sail.FormFormats;
import com.torneno.sail.UiSource;
import com.torneno.sail.contracts.SailClientState;
import com.torneno.sail.contracts.SailEnvironment;
import com.torneno.sail.contracts.SailLink;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A UI source for a designer expression evaluated on the client: its state lives in the context
 * the client carries, it has no hypermedia links, and expression errors are only logged.
 */
public class BasicUiSource extends UiSource {

  private static final Logger LOG = LoggerFactory.getLogger(BasicUiSource.class);

  private final Expression designerUiExpression;
  /**
   * Final and created empty with the instance, so every call to getUiSourceSpecificBindings
   * returns this same bindings object.
   */
  private final TalsatraBindings uiSourceSpecificBindings = new TalsatraBindings();
  private final OfflineUiStateSerializer uiStateSerializer;
  /**
   * Drawn once per instance from a random UUID and fixed afterwards, so each source has its own
   * value.
   */
  private final String encryptionSalt = UUID.randomUUID().toString();

  public BasicUiSource(Expression designerUiExpression, SailClientState clientState, SailEnvironment sailEnvironment) {
    // Passes null for actions, checked domains, clearing actions and initial context, so the
    // serializer starts with no saved state.
    this(designerUiExpression, clientState, sailEnvironment, null, null, null, null);
  }

  protected BasicUiSource(Expression designerUiExpression, SailClientState clientState, SailEnvironment sailEnvironment,
      SaveRequestEvent.Action[] actions, Domain[] checkedDomains, SaveRequestEvent.Action[] clearingActions,
      ContextContainer initialContext) {
    // Actions, domains and clearing actions reach the base class unchanged, and the second
    // argument is null in both constructors of this class.
    super(actions, null, checkedDomains, clearingActions, clientState, sailEnvironment);
    this.designerUiExpression = designerUiExpression;
    // A SERIALIZED context with data restores its bindings. A null context, or any other kind,
    // leaves the serializer empty.
    this.uiStateSerializer = new OfflineUiStateSerializer(initialContext);
  }

  @Override
  protected OfflineUiStateSerializer getUiStateSerializer() {
    return uiStateSerializer;
  }

  @Override
  protected TalsatraBindings getUiSourceSpecificBindings() {
    return uiSourceSpecificBindings;
  }

  @Override
  protected Expression getDesignerUiExpression() {
    return designerUiExpression;
  }

  @Override
  public FormFormats getFormFormats() {
    // The format is not cached here, so each call asks the client state again.
    return getSailClientState().getFormFormat();
  }

  @Override
  protected List<SailLink> getHypermediaControls(String baseUri) {
    return Collections.emptyList();
  }

  @Override
  protected void logExpressionError(ExpressionRuntimeException ee) {
    // Logged as a warning with the exception attached, and nothing is rethrown here.
    LOG.warn("Expression error in a client interface", ee);
  }

  public String getEncryptionSalt() {
    return encryptionSalt;
  }
}
