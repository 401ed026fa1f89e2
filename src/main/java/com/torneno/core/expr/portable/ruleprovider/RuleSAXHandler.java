package com.torneno.core.expr.portable.ruleprovider;

import com.torneno.core.expr.Expression;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a rule file. The uuid comes from the file name; the file holds the rest:
 *
 * <pre>
 * &lt;rule type="FREEFORM"&gt;
 *   &lt;name&gt;addTen&lt;/name&gt;
 *   &lt;parameter name="x" type="1"/&gt;
 *   &lt;definition&gt;ri!x + 10&lt;/definition&gt;
 * &lt;/rule&gt;
 * </pre>
 *
 * The name stands in the rule's name element, where the quick handlers that index rule files
 * read it. The type attribute of the rule is a {@link RuleType} name (FREEFORM when absent). A parameter
 * type is a type id or a qualified name ("{namespace}Name"); without one the parameter takes any
 * type. The definition is the expression in stored form. A document whose root is not a rule
 * gives a rule without uuid, which callers treat as no rule.
 */
public final class RuleSAXHandler extends DefaultHandler {
  private final String uuid;
  private final boolean system;

  private final List<String> parameterNames = new ArrayList<>();
  private final List<Type> parameterTypes = new ArrayList<>();
  private final StringBuilder definition = new StringBuilder();
  private boolean isRule;
  private boolean inDefinition;
  private boolean inName;
  private final StringBuilder nameText = new StringBuilder();
  private String name;
  private RuleType ruleType = RuleType.FREEFORM;

  public RuleSAXHandler(String uuid, boolean system) {
    this.uuid = uuid;
    this.system = system;
  }

  @Override
  public void startElement(String namespaceUri, String localName, String qName, Attributes attributes) throws SAXException {
    String element = localName == null || localName.isEmpty() ? qName : localName;
    switch (element) {
      case "rule":
        isRule = true;
        String type = attributes.getValue("type");
        if (type != null) {
          try {
            ruleType = RuleType.valueOf(type);
          } catch (IllegalArgumentException e) {
            throw new SAXException("Unknown rule type: " + type, e);
          }
        }
        break;
      case "parameter":
        String parameterName = attributes.getValue("name");
        if (parameterName == null) {
          throw new SAXException("A parameter needs a name");
        }
        parameterNames.add(parameterName);
        parameterTypes.add(parameterType(attributes.getValue("type")));
        break;
      case "definition":
        inDefinition = true;
        break;
      case "name":
        inName = isRule && name == null;
        break;
      default:
        break;
    }
  }

  private static Type parameterType(String type) {
    if (type == null || type.isEmpty()) {
      return Type.VARIANT;
    }
    if (type.chars().allMatch(Character::isDigit)) {
      return Type.getType(Long.valueOf(type));
    }
    return Type.getType(QName.valueOf(type));
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    if (inDefinition) {
      definition.append(ch, start, length);
    } else if (inName) {
      nameText.append(ch, start, length);
    }
  }

  @Override
  public void endElement(String namespaceUri, String localName, String qName) {
    String element = localName == null || localName.isEmpty() ? qName : localName;
    if ("definition".equals(element)) {
      inDefinition = false;
    } else if (inName && "name".equals(element)) {
      inName = false;
      name = nameText.toString().trim();
    }
  }

  /**
   * The rule read; its uuid is null when the document held no rule.
   */
  public Rule getResult() {
    Rule.RuleBuilder builder = new Rule.RuleBuilder();
    builder.setSystem(system);
    if (!isRule) {
      return builder.build();
    }
    builder.setName(name).setUuid(uuid).setType(ruleType)
        .setParameterNames(parameterNames.toArray(new String[0]))
        .setParameterTypes(parameterTypes.toArray(new Type[0]));
    String text = definition.toString().trim();
    if (!text.isEmpty()) {
      builder.setExpression(Expression.fromStoredForm(text));
    }
    return builder.build();
  }
}
