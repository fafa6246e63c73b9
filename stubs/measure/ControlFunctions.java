// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement script engine's control group: TERNARY evaluates one
// branch only; BLOCK evaluates its statements in order and gives the last.
package measure;

import java.util.ArrayList;

import ads.ScriptContext;

public final class ControlFunctions extends FunctionGroup {
    public ControlFunctions() {
        super(Command.TERNARY, Command.BLOCK);
    }

    @Override
    public Value evaluate(String name, ScriptContext scope, ArrayList<Value> args) {
        Command c = command(name);
        if (c == Command.TERNARY) {
            arity(c, args, 3);
            return scope.evaluate(scope.evaluate(args.get(0)).truth() ? args.get(1) : args.get(2));
        }
        if (c == Command.BLOCK) {
            Value last = new Value(null);
            for (Value statement : args) last = scope.evaluate(statement);
            return last;
        }
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
