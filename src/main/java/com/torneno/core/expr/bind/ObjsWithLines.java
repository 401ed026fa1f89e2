/*
 * Wraps each thing discovery finds with the line where it was found, one final subclass of a
 * shared generic base per kind of thing, made through the static factories because the subclass
 * constructors are package-private. Equality and hashing live in the base and compare the exact
 * class, the thing and the line, so kinds holding the same Java type stay apart. The literal uuid
 * kind also carries an object type and a relationship path and adds both to equality.
 */
package com.torneno.core.expr.bind;

import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.discovery.TopLevelDiscoveryBindings;
import com.torneno.core.expr.portable.Type;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.xml.namespace.QName;

/**
 * Things found by discovery together with the line of the expression where they were found (null
 * when unknown). Two entries are equal when both the thing and the line are.
 */
public final class ObjsWithLines {
  /**
   * Only a holder for the nested types and factories, so it is never instantiated.
   */
  private ObjsWithLines() {
  }

  /** A found thing and its line. */
  public abstract static class ObjWithLine<T> {
    private final T obj;
    private final Integer line;

    protected ObjWithLine(T obj, Integer line) {
      this.obj = obj;
      this.line = line;
    }

    public T get() {
      return obj;
    }

    /** The line (1-based), or null. */
    public Integer line() {
      return line;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // Compares exact classes rather than using instanceof: a RuleIdWithLine(5L, 3) and a
      // TypeIdWithLine(5L, 3) hold equal values yet are unequal, and a subclass equals can cast o
      // once this check has passed.
      if (o == null || o.getClass() != getClass()) {
        return false;
      }
      ObjWithLine<?> other = (ObjWithLine<?>) o;
      // Objects.equals lets either the thing or the line be null; two entries with null lines and
      // equal things are equal.
      return Objects.equals(obj, other.obj) && Objects.equals(line, other.line);
    }

    @Override
    public int hashCode() {
      // Mixes the same two fields equals compares, so equal entries hash alike; with a hash of 7
      // for the thing and a null line this gives 7 * 31 + 0 = 217.
      return Objects.hashCode(obj) * 31 + Objects.hashCode(line);
    }

    @Override
    public String toString() {
      // Prints the thing alone when the line is unknown, otherwise the thing, "@" and the line,
      // for example "x@12".
      return obj + (line == null ? "" : "@" + line);
    }
  }

  public static final class IdWithLine extends ObjWithLine<Id> {
    IdWithLine(Id id, Integer line) {
      super(id, line);
    }
  }

  public static final class TypeWithLine extends ObjWithLine<Type> {
    TypeWithLine(Type type, Integer line) {
      super(type, line);
    }
  }

  public static final class EvaluableWithLine extends ObjWithLine<Evaluable> {
    EvaluableWithLine(Evaluable evaluable, Integer line) {
      super(evaluable, line);
    }
  }

  /** A rule by its content id. */
  public static final class RuleIdWithLine extends ObjWithLine<Long> {
    RuleIdWithLine(Long id, Integer line) {
      super(id, line);
    }
  }

  public static final class RuleUuidWithLine extends ObjWithLine<String> {
    RuleUuidWithLine(String uuid, Integer line) {
      super(uuid, line);
    }
  }

  public static final class QNameWithLine extends ObjWithLine<QName> {
    QNameWithLine(QName qName, Integer line) {
      super(qName, line);
    }
  }

  public static final class TypeIdWithLine extends ObjWithLine<Long> {
    TypeIdWithLine(Long typeId, Integer line) {
      super(typeId, line);
    }
  }

  public static final class TypeInfoWithLine extends ObjWithLine<TopLevelDiscoveryBindings.TypeInfo> {
    TypeInfoWithLine(TopLevelDiscoveryBindings.TypeInfo typeInfo, Integer line) {
      super(typeInfo, line);
    }
  }

  /** A literal object reference's uuid, with the type of object and the relationship path. */
  public static final class LiteralUuidWithLine extends ObjWithLine<String> {
    private final Type type;
    private final List<String> relationshipPath;

    LiteralUuidWithLine(Type type, String uuid, Integer line, List<String> relationshipPath) {
      super(uuid, line);
      this.type = type;
      // A null path becomes the empty list so equals and hashCode need no null check; a given list
      // is wrapped in a read-only view.
      this.relationshipPath = relationshipPath == null ? Collections.emptyList()
          : Collections.unmodifiableList(relationshipPath);
    }

    public Type getType() {
      return type;
    }

    public String getUuid() {
      // The uuid is the thing held by the base.
      return get();
    }

    public List<String> getRelationshipPath() {
      return relationshipPath;
    }

    @Override
    public boolean equals(Object o) {
      // super.equals runs first and has already checked that o is a non-null instance of this
      // exact class, so the casts after it cannot fail.
      return super.equals(o) && Objects.equals(type, ((LiteralUuidWithLine) o).type)
          && relationshipPath.equals(((LiteralUuidWithLine) o).relationshipPath);
    }

    @Override
    public int hashCode() {
      // Adds the type and path to the base hash, the same fields equals compares.
      return super.hashCode() * 31 + Objects.hashCode(type) * 7 + relationshipPath.hashCode();
    }
  }

  public static IdWithLine id(Id id, Integer line) {
    return new IdWithLine(id, line);
  }

  public static TypeWithLine type(Type type, Integer line) {
    return new TypeWithLine(type, line);
  }

  public static EvaluableWithLine evaluable(Evaluable evaluable, Integer line) {
    return new EvaluableWithLine(evaluable, line);
  }

  public static RuleIdWithLine ruleId(Long id, Integer line) {
    return new RuleIdWithLine(id, line);
  }

  public static RuleUuidWithLine ruleUuid(String uuid, Integer line) {
    return new RuleUuidWithLine(uuid, line);
  }

  public static QNameWithLine qName(QName qName, Integer line) {
    return new QNameWithLine(qName, line);
  }

  public static TypeIdWithLine typeId(Long typeId, Integer line) {
    return new TypeIdWithLine(typeId, line);
  }

  public static TypeInfoWithLine typeInfo(TopLevelDiscoveryBindings.TypeInfo typeInfo, Integer line) {
    return new TypeInfoWithLine(typeInfo, line);
  }

  public static LiteralUuidWithLine literalUuid(Type type, String uuid, Integer line, List<String> relationshipPath) {
    return new LiteralUuidWithLine(type, uuid, line, relationshipPath);
  }
}
