/*
 * Each thread has its own stack of frames. start and startParam push a frame, and stop and
 * stopParam pop it, turning it into a snapshot stored in the parent frame's body or params. Calls
 * must nest: a stop has to match the frame on top, and parameter frames are told apart by their
 * null kind. A frame with no parent is dropped when it closes, although stopParam still returns
 * its snapshot. getSnapshot reads the open frame's timing so far.
 */
package com.torneno.environments.core;

import com.torneno.core.monitoring.ReevaluationMetrics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Keeps the timing tree of each thread's evaluation on a stack of open parts.
 */
public class DefaultReevaluationMetrics implements ReevaluationMetrics {

  /**
   * A frame's clock starts when the frame is created, that is, when its part is started.
   */
  private static final class Frame {
    final Kind kind;
    final String name;
    final long startNanos = System.nanoTime();
    final List<Snapshot> params = new ArrayList<>();
    final List<Snapshot> body = new ArrayList<>();

    Frame(Kind kind, String name) {
      this.kind = kind;
      this.name = name;
    }

    /**
     * The lists are copied so the snapshot does not change when more children are added to this
     * frame later. Snapshots made here are never synthetic.
     */
    Snapshot snapshot() {
      return new Snapshot(kind, name, System.nanoTime() - startNanos, new ArrayList<>(params), new ArrayList<>(body),
          false);
    }
  }

  private final ThreadLocal<Deque<Frame>> frames = ThreadLocal.withInitial(ArrayDeque::new);
  /** The evaluation-status id the timings belong to. */
  private volatile String esId;

  @Override
  public void setEsId(String esId) {
    this.esId = esId;
  }

  @Override
  public void start(Kind kind) {
    start(kind, null);
  }

  @Override
  public void start(Kind kind, String name) {
    frames.get().push(new Frame(kind, name));
  }

  @Override
  public void stop(Kind kind) {
    stop(kind, null);
  }

  /** Closes the innermost part, which must be of this kind, and records it in its parent's body. */
  @Override
  public void stop(Kind kind, String name) {
    Deque<Frame> stack = frames.get();
    Frame frame = stack.peek();
    // Parameter frames have a null kind, so stop can never close an open parameter. On a mismatch
    // the exception is thrown before anything is popped, which leaves the stack unchanged.
    if (frame == null || frame.kind != kind) {
      throw new IllegalStateException("Stopping " + kind + " but the open part is " + (frame == null ? "none" : frame.kind));
    }
    stack.pop();
    Frame parent = stack.peek();
    if (parent != null) {
      parent.body.add(frame.snapshot());
    }
  }

  @Override
  public void startParam(int position, String key) {
    // With no key, the position names the frame: parameter 2 without a key is named "2".
    frames.get().push(new Frame(null, key == null ? String.valueOf(position) : key));
  }

  @Override
  public Snapshot stopParam(int position, String key) {
    Deque<Frame> stack = frames.get();
    Frame frame = stack.peek();
    if (frame == null || frame.kind != null) {
      throw new IllegalStateException("Stopping parameter " + position + " but no parameter is open");
    }
    stack.pop();
    Snapshot snapshot = frame.snapshot();
    Frame parent = stack.peek();
    if (parent != null) {
      parent.params.add(snapshot);
    }
    return snapshot;
  }

  @Override
  public void addParam(Snapshot snapshot) {
    Frame frame = frames.get().peek();
    if (frame != null && snapshot != null) {
      frame.params.add(snapshot);
    }
  }

  @Override
  public void clearParams() {
    Frame frame = frames.get().peek();
    if (frame != null) {
      frame.params.clear();
    }
  }

  @Override
  public void addBody(Snapshot snapshot) {
    Frame frame = frames.get().peek();
    if (frame != null && snapshot != null) {
      // A snapshot added this way is always stored as synthetic, copied with the flag set when
      // needed. removeNonSyntheticMetricsFromBody then keeps it while dropping the children that
      // stop recorded.
      frame.body.add(snapshot.isSynthetic() ? snapshot
          : new Snapshot(snapshot.getKind(), snapshot.getName(), snapshot.getElapsedNanos(), snapshot.getParams(),
              snapshot.getBody(), true));
    }
  }

  @Override
  public void removeNonSyntheticMetricsFromBody() {
    Frame frame = frames.get().peek();
    if (frame != null) {
      frame.body.removeIf(s -> !s.isSynthetic());
    }
  }

  @Override
  public Snapshot getSnapshot() {
    Frame frame = frames.get().peek();
    return frame == null ? null : frame.snapshot();
  }
}
