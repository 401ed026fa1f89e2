package com.torneno.core.monitoring;

import java.util.Collections;
import java.util.List;

/**
 * Times the parts of an evaluation as a tree: each started kind (the UI, a rule, a function, the
 * body of a let) holds the timings of its parameters and of what its body ran.
 */
public interface ReevaluationMetrics {

  /** What a timed part of an evaluation is. */
  enum Kind {
    UI,
    BODY,
    FUNCTION,
    RULE,
    SYSTEM_RULE,
    HIDE_INTERNALS_RULE,
    LAMBDA,
    LOAD,
    SAVE,
    TYPE_CONSTRUCTOR
  }

  /** The timings of one finished (or running) part. */
  final class Snapshot {
    private final Kind kind;
    private final String name;
    private final long elapsedNanos;
    private final List<Snapshot> params;
    private final List<Snapshot> body;
    private final boolean synthetic;

    public Snapshot(Kind kind, String name, long elapsedNanos, List<Snapshot> params, List<Snapshot> body,
        boolean synthetic) {
      this.kind = kind;
      this.name = name;
      this.elapsedNanos = elapsedNanos;
      this.params = Collections.unmodifiableList(params);
      this.body = Collections.unmodifiableList(body);
      this.synthetic = synthetic;
    }

    public Kind getKind() {
      return kind;
    }

    public String getName() {
      return name;
    }

    public long getElapsedNanos() {
      return elapsedNanos;
    }

    public List<Snapshot> getParams() {
      return params;
    }

    public List<Snapshot> getBody() {
      return body;
    }

    /** Whether the snapshot was measured elsewhere (another thread) and added afterwards. */
    public boolean isSynthetic() {
      return synthetic;
    }
  }

  void setEsId(String esId);

  void start(Kind kind);

  void start(Kind kind, String name);

  void stop(Kind kind);

  void stop(Kind kind, String name);

  void startParam(int position, String key);

  Snapshot stopParam(int position, String key);

  void addParam(Snapshot snapshot);

  void clearParams();

  void addBody(Snapshot snapshot);

  /** Drops what the current part's body measured itself, keeping what was added. */
  void removeNonSyntheticMetricsFromBody();

  /** The current part as timed so far. */
  Snapshot getSnapshot();

  /** Adds the parameters and the body parts of the snapshot to the current part. */
  default void mergeBodyAndParams(Snapshot snapshot) {
    if (snapshot == null) {
      return;
    }
    if (snapshot.getParams() != null) {
      for (Snapshot p : snapshot.getParams()) {
        addParam(p);
      }
    }
    if (snapshot.getBody() != null) {
      for (Snapshot b : snapshot.getBody()) {
        addBody(b);
      }
    }
  }
}
