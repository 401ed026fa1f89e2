package com.torneno.suiteapi.expression;

/**
 * A write an evaluation defers until its save has completed.
 */
public interface Writer {

  void execute() throws Exception;
}
