/*
 * Wraps a single list of strings, kept under the tokens key of the underlying typed value;
 * ParseModel holds a list of these as its tokens.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ParseModelTokensConstants;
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
@XmlRootElement(name = "parseModelTokens", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    name = "ParseModelTokens",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createParseModelTokens",
    propOrder = {"tokens"})

public class ParseModelTokens extends GeneratedCdt
{
  public ParseModelTokens(TypedValue tv, ExtendedDataTypeProvider dtp)
  {
    super(tv, dtp);
  }
  
  public ParseModelTokens(IsTypedValue itv, ExtendedDataTypeProvider dtp)
  {
    super(itv, dtp);
  }
  
  // Creates an empty wrapper from the datatype the provider registers under the parse-model-tokens
  // qualified name.
  public ParseModelTokens(ExtendedDataTypeProvider dtp)
  {
    super(dtp.getTypeByQualifiedName(ParseModelTokensConstants.QNAME), dtp);
  }
  
  protected ParseModelTokens(Datatype cdtType, ExtendedDataTypeProvider dtp)
  {
    super(cdtType, dtp);
  }
  
  public void setTokens(List<String> tokens)
  {
    setProperty("tokens", tokens);
  }
  
  // Non-nillable in the XML mapping, so a null list is left out of the output rather than written
  // as an explicit nil element.
  @XmlElement(nillable = false)
  public List<String> getTokens()
  {
    return getListProperty("tokens");
  }
  
  @Override
  public int hashCode()
  {
    // Equality and hashing depend only on the token list, so two wrappers holding equal lists are
    // equal and hash alike.
    return hash(getTokens());
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof ParseModelTokens))
    {
      return false;
    }
    if (this == obj)
    {
      return true;
    }
    ParseModelTokens that = (ParseModelTokens) obj;
    return equal(this.getTokens(), that.getTokens());
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T create(IsTypedValue itv)
  {
    // Unchecked cast of the factory result; a wrong T surfaces as ClassCastException where the
    // caller uses it.
    return (T) CdtModelFactory.create(itv, getDatatypeProvider());
  }
}
