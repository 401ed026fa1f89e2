package com.torneno.environments.client.sail;

import com.torneno.core.expr.portable.CdtSerializer;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.environment.EvaluationEnvironmentBuilder;
import com.torneno.core.expr.portable.json.JsonContext;
import com.torneno.core.expr.portable.json.JsonConverter;
import com.torneno.core.expr.portable.json.PortableExtendedDatatypeProviderImpl;
import com.torneno.core.type.PortableDatatype;
import com.torneno.environments.core.DefaultThunk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Reads the system types the server sends for offline evaluation: typed JSON of the types as a
 * list of maps, in the form the offline bundle gives designer types.
 */
public class ServerThunkTypeProviderInitializer {

  private final InputStream systemTypes;

  public ServerThunkTypeProviderInitializer(InputStream systemTypes) {
    this.systemTypes = systemTypes;
  }

  public List<PortableDatatype> getDatatypes() throws IOException {
    ByteArrayOutputStream json = new ByteArrayOutputStream();
    try (InputStream in = systemTypes) {
      byte[] buffer = new byte[8192];
      for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
        json.write(buffer, 0, n);
      }
    }
    // The types are read before any environment exists: a bootstrap environment with the built-in
    // types serves the reading and is taken down again, so the real one can be configured after.
    boolean ownBootstrap = !EvaluationEnvironment.bootstrapIsConfigured();
    DefaultThunk thunk = new DefaultThunk();
    if (ownBootstrap) {
      EvaluationEnvironment.setBootstrapEvaluationEnvironment(EvaluationEnvironmentBuilder.init("client").setThunk(thunk).build());
    }
    try {
      JsonContext bootstrapContext = new JsonContext(new PortableExtendedDatatypeProviderImpl(thunk));
      return CdtSerializer.deserializeDatatypesFromValue(JsonConverter.fromJson(json.toString(StandardCharsets.UTF_8.name()), bootstrapContext))
          .collect(Collectors.toList());
    } finally {
      if (ownBootstrap) {
        EvaluationEnvironment.setBootstrapEvaluationEnvironment(null);
      }
    }
  }
}
