// The README's language example: configure the client environment, then evaluate one expression.
import com.torneno.core.expr.*;
com.torneno.environments.client.expr.ClientEvaluationEnvironment.configure();
System.out.println(Expressions.eval(TalsatraScriptContextBuilder.init().build(), EvalPath.init(),
    "with(local!n: {3, 4}, \"Sum: \" & local!n[1] + local!n[2] * 10)"));
/exit
