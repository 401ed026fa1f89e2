/*
 * Models a scoreboard component with a label, an integer score, a score colour and a list of
 * actions, each kept in the inherited property store by key. getLabel and getActions carry
 * @Override and serve the HasLabel and Component contracts. JAXB maps the four getters to elements
 * in propOrder order, and equals and hashCode share the same four getter results.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.ScoreboardConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "scoreboard", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createScoreboard", name = "Scoreboard", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "label",
        "score",
        "scoreColor",
        "actions"})
public class Scoreboard extends Component implements HasLabel {

  public Scoreboard(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public Scoreboard(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  public Scoreboard(ExtendedDataTypeProvider edtp) {
    // Resolves the scoreboard datatype by its qualified-name constant before handing it to
    // Component.
    super(edtp.getTypeByQualifiedName(ScoreboardConstants.QNAME), edtp);
  }

  protected Scoreboard(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  /** -1:1 */
  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  // The int is boxed when stored, and getScore reads it back through Number, so a different
  // numeric type placed in the store is still accepted.
  public void setScore(int score) {
    setProperty("score", score);
  }

  /** -1:1, default: 0 */
  public int getScore() {
    // An absent score gives 0. Any stored Number is narrowed by intValue, so 7L yields 7 and 3.9
    // yields 3, while a non-numeric stored value fails the cast.
    return ((Number) getProperty("score", 0)).intValue();
  }

  public void setScoreColor(String scoreColor) {
    setProperty("scoreColor", scoreColor);
  }

  /** -1:1 */
  public String getScoreColor() {
    return getStringProperty("scoreColor");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  /** -1:N */
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
public int hashCode() {
    return hash(getLabel(), getScore(), getScoreColor(), getActions());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Scoreboard)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    Scoreboard that = (Scoreboard) o;
    // The score is compared by value after the default is applied, so a board with no stored score
    // equals one with a stored 0 when the other fields match.
    return equal(this.getLabel(), that.getLabel()) && equal(this.getScore(), that.getScore())
          && equal(this.getScoreColor(), that.getScoreColor()) && equal(this.getActions(), that.getActions());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    // Delegates to CdtModelFactory with this component's provider, with an unchecked cast to T.
    return (T)CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
