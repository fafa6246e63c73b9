// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement script engine's arithmetic group.
package measure;

import java.util.ArrayList;

import ads.ScriptContext;

public final class MathFunctions extends FunctionGroup {
    public MathFunctions() {
        super(Command.ADD, Command.SUBTRACT, Command.MULTIPLY, Command.DIVIDE, Command.MODULUS, Command.NEGATE);
    }

    @Override
    public Value evaluate(String name, ScriptContext scope, ArrayList<Value> args) {
        Command c = command(name);
        if (c == Command.NEGATE) {
            arity(c, args, 1);
            return new Value(-scope.evaluate(args.get(0)).number());
        }
        arity(c, args, 2);
        Value a = scope.evaluate(args.get(0));
        Value b = scope.evaluate(args.get(1));
        switch (c) {
            case ADD:
                if (a.value instanceof String || b.value instanceof String) return new Value(a.toString() + b);
                return new Value(a.number() + b.number());
            case SUBTRACT: return new Value(a.number() - b.number());
            case MULTIPLY: return new Value(a.number() * b.number());
            case DIVIDE: return new Value(a.number() / b.number());
            case MODULUS: return new Value(a.number() % b.number());
            default: throw new IllegalArgumentException("Command not supported: " + name);
        }
    }
}
