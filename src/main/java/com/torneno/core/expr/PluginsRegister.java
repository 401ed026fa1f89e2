package com.torneno.core.expr;

import com.torneno.common.monitoring.Stopwatch;
import com.torneno.core.evaluationstatus.ESMemorySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps track of the customer plugin functions running now (which plugin instance, which
 * function, since when), so that long-running plugin calls can be reported. A call registers
 * itself and closes the registration when it ends.
 */
public class PluginsRegister {

  /** One running plugin call. */
  public static final class RunningPlugin {
    private final long id;
    private final String pluginInstanceKey;
    private final String functionName;
    private final Stopwatch stopwatch;
    private final ESMemorySnapshot memorySnapshot;

    RunningPlugin(long id, String pluginInstanceKey, String functionName, Stopwatch stopwatch,
        ESMemorySnapshot memorySnapshot) {
      this.id = id;
      this.pluginInstanceKey = pluginInstanceKey;
      this.functionName = functionName;
      this.stopwatch = stopwatch;
      this.memorySnapshot = memorySnapshot;
    }

    public String getPluginInstanceKey() {
      return pluginInstanceKey;
    }

    public String getFunctionName() {
      return functionName;
    }

    public Stopwatch getStopwatch() {
      return stopwatch;
    }

    public ESMemorySnapshot getMemorySnapshot() {
      return memorySnapshot;
    }

    @Override
    public String toString() {
      return functionName + " (" + pluginInstanceKey + ")";
    }
  }

  private final AtomicLong ids = new AtomicLong();
  private final Map<Long, RunningPlugin> running = new ConcurrentHashMap<>();

  /** Registers a plugin call; closing the result removes it. */
  public AutoCloseable register(String pluginInstanceKey, String functionName, Stopwatch stopwatch,
      ESMemorySnapshot memorySnapshot) {
    long id = ids.incrementAndGet();
    running.put(id, new RunningPlugin(id, pluginInstanceKey, functionName, stopwatch, memorySnapshot));
    return () -> running.remove(id);
  }

  /** The plugin calls running now. */
  public List<RunningPlugin> getRunningPlugins() {
    return Collections.unmodifiableList(new ArrayList<>(running.values()));
  }

  public int getRunningCount() {
    return running.size();
  }
}
