// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement script engine's logic group (AND and OR stop at the
// first argument that decides).
package measure;

import java.util.ArrayList;

import ads.ScriptContext;

public final class LogicFunctions extends FunctionGroup {
    public LogicFunctions() {
        super(Command.AND, Command.OR, Command.NOT);
    }

    @Override
    public Value evaluate(String name, ScriptContext scope, ArrayList<Value> args) {
        Command c = command(name);
        if (c == Command.NOT) {
            arity(c, args, 1);
            return new Value(!scope.evaluate(args.get(0)).truth());
        }
        arity(c, args, 2);
        Value a = scope.evaluate(args.get(0));
        if (c == Command.AND) return a.truth() ? scope.evaluate(args.get(1)) : a;
        if (c == Command.OR) return a.truth() ? a : scope.evaluate(args.get(1));
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
