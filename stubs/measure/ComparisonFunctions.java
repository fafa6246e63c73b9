// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement script engine's comparison group.
package measure;

import java.util.ArrayList;
import java.util.Objects;

import ads.ScriptContext;

public final class ComparisonFunctions extends FunctionGroup {
    public ComparisonFunctions() {
        super(Command.EQUALS, Command.NOT_EQUALS, Command.LESS_THAN, Command.LESS_THAN_EQUALS,
                Command.GREATER_THAN, Command.GREATER_THAN_EQUALS);
    }

    @Override
    public Value evaluate(String name, ScriptContext scope, ArrayList<Value> args) {
        Command c = command(name);
        arity(c, args, 2);
        Value a = scope.evaluate(args.get(0));
        Value b = scope.evaluate(args.get(1));
        switch (c) {
            case EQUALS: return new Value(same(a, b));
            case NOT_EQUALS: return new Value(!same(a, b));
            case LESS_THAN: return new Value(a.number() < b.number());
            case LESS_THAN_EQUALS: return new Value(a.number() <= b.number());
            case GREATER_THAN: return new Value(a.number() > b.number());
            case GREATER_THAN_EQUALS: return new Value(a.number() >= b.number());
            default: throw new IllegalArgumentException("Command not supported: " + name);
        }
    }

    private static boolean same(Value a, Value b) {
        if (a.value instanceof Number && b.value instanceof Number) return a.number() == b.number();
        return Objects.equals(a.value, b.value);
    }
}
