// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement script engine's variable group: VAR declares, ASSIGN
// changes and GET reads a variable of the scope (names are string values).
package measure;

import java.util.ArrayList;

import ads.ScriptContext;

public final class VariableFunctions extends FunctionGroup {
    public VariableFunctions() {
        super(Command.VAR, Command.ASSIGN, Command.GET);
    }

    @Override
    public Value evaluate(String name, ScriptContext scope, ArrayList<Value> args) {
        Command c = command(name);
        String variable = scope.evaluate(args.get(0)).toString();
        switch (c) {
            case VAR: {
                Value v = args.size() > 1 ? scope.evaluate(args.get(1)) : new Value(null);
                scope.declare(variable, v);
                return v;
            }
            case ASSIGN: {
                arity(c, args, 2);
                Value v = scope.evaluate(args.get(1));
                scope.assign(variable, v);
                return v;
            }
            case GET:
                arity(c, args, 1);
                return scope.get(variable);
            default:
                throw new IllegalArgumentException("Command not supported: " + name);
        }
    }
}
